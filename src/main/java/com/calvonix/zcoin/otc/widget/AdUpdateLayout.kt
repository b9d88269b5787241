/*
 * A LinearLayout for editing an ad's price and its accepted payment methods, which also lists the
 * ad's past price updates. setData fills the form from a ManagerAd and enables only the methods
 * that the supported list reports with status 0. Each checkbox toggle rebuilds payMethod as a
 * digit string. Confirm checks the price text and payMethod, then passes both to the update
 * callback together with this view. The caller reports progress back through resetStatus, and
 * updateRecordList feeds the history into the inner adapter.
 */
package com.calvonix.zcoin.otc.widget

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.iter.OnUpdateEnableListener
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.otc.bean.ManagerAd
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import com.calvonix.zcoin.otc.bean.RecordAdPrice
import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.utils.XjToastUtils

/**
 * callback is run when cancel is tapped and when resetStatus asks to close, so the caller decides
 * how the view is dismissed.
 */
class AdUpdateLayout(context: Context, var callback: (() -> Unit)?)
    : LinearLayout(context), OnUpdateEnableListener {

    private val mRecyclerView: RecyclerView by lazy {findViewById<RecyclerView>(R.id.rl_data_ist)  }

    private var adapter: MyAdapter ?= null

    private var managerAd: ManagerAd ?= null

    /**
     * Receives the raw price text, the payMethod digits and this view, so the caller can later
     * call resetStatus on the same instance.
     */
    private var updateCallback:((newPrice:String,payMethod:String,currentView:AdUpdateLayout) -> Unit) ?= null

    /**
     * Holds one digit per checked method: bank "0", zhi "1", vx "2", always in that order. For
     * example, bank plus vx checked gives "02", and an empty string means nothing is selected.
     */
    private var payMethod: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_ad_update,this)
        initRecyclerView()
        // singleClick runs its checks in order (empty price, then empty payMethod, then
        // non-positive price), and only input that passes all three reaches updateCallback.
        findViewById<TextView>(R.id.confirm_btn).setOnClickListener(object : SubClickListener(context.getString(R.string.toast_fast_error)) {
            override fun singleClick() {
                findViewById<EditText>(R.id.et_price).apply {
                    val priceText = text.toString()
                    if (TextUtils.isEmpty(priceText)) {
                        XjToastUtils.showToastCenter(context.getString(R.string.params_null_check),context)
                        // apply takes an inline lambda, so this return leaves singleClick itself,
                        // not just the apply block.
                        return
                    }
                    //判断支付方式
                    if (TextUtils.isEmpty(payMethod)){
                        XjToastUtils.showToastCenter(context.getString(R.string.please_check_method),context)
                        return
                    }

                    // Text that does not parse, such as "abc", becomes 0.0. It is dropped here
                    // with no toast, the same as "0" or "-1".
                    if ((priceText.toDoubleOrNull() ?: 0.0) <= 0) return

                    updateCallback?.invoke(priceText,payMethod,this@AdUpdateLayout)
                }
            }
        })

        findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            callback?.invoke()
        }



        // payMethod still holds the selection from before this toggle. If the user presses to
        // uncheck while it has length 1, the box is re-checked and the rest is skipped, so one
        // method stays selected. Requiring isPressed lets the calls from setData through
        // unchanged. Re-checking fires this listener again with isChecked true, which restores the
        // icon and payMethod.
        findViewById<CheckBox>(R.id.ck_zhi_dialog).setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed && !isChecked && payMethod.length == 1) {
                findViewById<CheckBox>(R.id.ck_zhi_dialog).isChecked = true
                return@setOnCheckedChangeListener
            }
            // The icon follows the checked state, and payMethod is then rebuilt from all three
            // boxes, not just this one.
            findViewById<ImageView>(R.id.iv_zhi).appear(isChecked)
            updatePayMethod()
        }
        findViewById<CheckBox>(R.id.ck_bank_dialog).setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed && !isChecked && payMethod.length == 1) {
                findViewById<CheckBox>(R.id.ck_bank_dialog).isChecked = true
                return@setOnCheckedChangeListener
            }
            findViewById<ImageView>(R.id.iv_bank).appear(isChecked)
            updatePayMethod()
        }
        findViewById<CheckBox>(R.id.ck_vx_dialog).setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed && !isChecked && payMethod.length == 1) {
                findViewById<CheckBox>(R.id.ck_vx_dialog).isChecked = true
                return@setOnCheckedChangeListener
            }
            findViewById<ImageView>(R.id.iv_vx).appear(isChecked)
            updatePayMethod()
        }
    }

    /**
     * Runs in init after the inflate, because the lazy mRecyclerView looks the list up in the
     * inflated layout.
     */
    private fun initRecyclerView(){
        mRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            // Inside apply, adapter means the RecyclerView property, so this@AdUpdateLayout is
            // needed to also keep the instance for updateRecordList.
            adapter = MyAdapter().also {
                this@AdUpdateLayout.adapter = it
            }
        }
    }

    /**
     * The digits follow a fixed bank, zhi, vx order whatever the click order, so checking vx and
     * then bank still gives "02".
     */
    private fun updatePayMethod(){
        val stringBuilder = StringBuilder("")
        if (findViewById<CheckBox>(R.id.ck_bank_dialog).isChecked) {
            stringBuilder.append("0")
        }
        if (findViewById<CheckBox>(R.id.ck_zhi_dialog).isChecked) {
            stringBuilder.append("1")
        }
        if (findViewById<CheckBox>(R.id.ck_vx_dialog).isChecked) {
            stringBuilder.append("2")
        }
        payMethod = stringBuilder.toString()
    }

    fun getData():ManagerAd? = this.managerAd

    /**
     * Left empty: the confirm button's enabled state is driven only by resetStatus.
     */
    override fun updateBtnEnable(flag: Boolean) {
    }

    /**
     * loadding_flag true disables confirm while a request is pending, and close_flag true hands
     * closing to callback.
     */
    override fun resetStatus(loadding_flag: Boolean,close_flag:Boolean) {
        findViewById<TextView>(R.id.confirm_btn).apply {
            isEnabled = !loadding_flag
        }
        if (close_flag){
            //关闭由外部进行处理
            callback?.invoke()
        }
    }

    /**
     * A null bean only clears managerAd and leaves the form as it was. Otherwise all three methods
     * are first disabled and then re-enabled per supported entry. when takes only the first
     * matching branch for each entry.
     */
    fun setData(bean:ManagerAd?,all_support_methods:ArrayList<OTCPayMethod>?):AdUpdateLayout {
        this.managerAd = bean
        bean?.apply {
            //处理支持列表
            findViewById<CheckBox>(R.id.ck_bank_dialog).apply {
                isEnabled = false
            }
            findViewById<TextView>(R.id.tv_bank_dialog).apply {
                isEnabled = false
            }
            findViewById<CheckBox>(R.id.ck_zhi_dialog).apply {
                isEnabled = false
            }
            findViewById<TextView>(R.id.tv_zhi_dialog).apply {
                isEnabled = false
            }
            findViewById<CheckBox>(R.id.ck_vx_dialog).apply {
                isEnabled = false
            }
            findViewById<TextView>(R.id.tv_vx_dialog).apply {
                isEnabled = false
            }

            all_support_methods?.forEach{
                when {
                    it.isBank && it.status == 0 -> {
                        findViewById<CheckBox>(R.id.ck_bank_dialog).apply {
                            isEnabled = true
                        }
                        findViewById<TextView>(R.id.tv_bank_dialog).apply {
                            isEnabled = true
                        }
                    }
                    it.isZhi && it.status == 0 -> {
                        findViewById<CheckBox>(R.id.ck_zhi_dialog).apply {
                            isEnabled = true
                        }
                        findViewById<TextView>(R.id.tv_zhi_dialog).apply {
                            isEnabled = true
                        }
                    }
                    it.isWx && it.status == 0 -> {
                        findViewById<CheckBox>(R.id.ck_vx_dialog).apply {
                            isEnabled = true
                        }
                        findViewById<TextView>(R.id.tv_vx_dialog).apply {
                            isEnabled = true
                        }
                    }
                }
            }
            // These assignments fire the checkbox listeners with isPressed false, so no guard
            // applies. payMethod is then set straight from the bean, so it matches pay_method
            // exactly.
            findViewById<CheckBox>(R.id.ck_bank_dialog).isChecked = pay_method.contains("0")
            findViewById<CheckBox>(R.id.ck_zhi_dialog).isChecked = pay_method.contains("1")
            findViewById<CheckBox>(R.id.ck_vx_dialog).isChecked = pay_method.contains("2")
            payMethod = bean.pay_method

            findViewById<TextView>(R.id.tv_danwei).text = bean.currency
            // With no cached currency list, the method returns here, before the price field and
            // tip are filled.
            val mCurrencyData = FabitNewsActivity.mCurrencyList ?: return this@AdUpdateLayout

            // lastOrNull picks the last entry whose code matches the ad's currency.
            val currencyBean = mCurrencyData.lastOrNull {
                it.currency_code == bean.currency
            }
            findViewById<EditText>(R.id.et_price).setText(bean.price.toString())
            if (currencyBean != null) {
                for (item in currencyBean.price!!) {
                    // The first price entry whose asset matches shows its market price and the
                    // currency code, and a null price shows as 0.0. Returning at that point skips
                    // the "--" fallback below.
                    if (item.asset == bean.asset) {
                        //对应币种一致 显示 市场价
                        findViewById<TextView>(R.id.tv_tip_price).text = context.getString(R.string.otc_update_news_tag,"${item.price ?: 0.0} ${currencyBean.currency_code}")
                        return this@AdUpdateLayout
                    }
                }
                // Reached when the currency exists but none of its prices matches the ad's asset.
                // When no currency matches at all, the tip text is not touched.
                findViewById<TextView>(R.id.tv_tip_price).text = context.getString(R.string.otc_update_news_tag,"-- ${currencyBean.currency_code}")
            }
        }
        return this
    }

    fun setUpdateCallback(updateCallback:((newPrice:String,payMethod:String,currentView:AdUpdateLayout) -> Unit)?):AdUpdateLayout{
        this.updateCallback = updateCallback
        return this
    }

    /**
     * A non-null list is copied into a new ArrayList before it reaches the adapter, and null is
     * passed through to resetList.
     */
    fun updateRecordList(list:List<RecordAdPrice>?):AdUpdateLayout{
        if (list != null)
            adapter?.resetList(ArrayList(list))
        else
            adapter?.resetList(null)
        return this
    }

    /**
     * Being an inner class lets bindView read managerAd for the currency label and use the
     * layout's context for strings.
     */
    private inner class MyAdapter : BaseListAdapter<RecordAdPrice>(context,null)  {

        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val timeView = itemView.findViewById<TextView>(R.id.tv_time)
            private val contentView = itemView.findViewById<TextView>(R.id.tv_content)

            /**
             * A null bean leaves the recycled row's old text in place. Otherwise the row shows the
             * new price, adds a line break only when methods follow, then lists the methods joined
             * by "/" in bank, zhi, wx order. For example, pay_method "12" gives zhi/wx.
             */
            fun bindView(bean:RecordAdPrice?){
                if (bean != null){
                    timeView.text = StringUtil.changeDate2(bean.UpdatedAt)
                    contentView.text = ""
                    if (!TextUtils.isEmpty(bean.price)){
                        contentView.text = context.getString(R.string.otc_ad_update_after_tip,"${bean.price} ${managerAd?.currency}")
                        if (!TextUtils.isEmpty(bean.pay_method)){
                            contentView.append("\n")
                        }
                    }
                    bean.pay_method?.apply {
                        val stringBuilder = StringBuilder()
                        var hasprevious = false
                        if(this.contains("0")){
                            stringBuilder.append(context.getString(R.string.otc_method_bank))
                            hasprevious = true
                        }

                        if(this.contains("1")) {
                            if (hasprevious){
                                stringBuilder.append("/")
                            }
                            stringBuilder.append(context.getString(R.string.otc_method_zhi))
                            hasprevious = true
                        }
                        if(this.contains("2")) {
                            if (hasprevious){
                                stringBuilder.append("/")
                            }
                            stringBuilder.append(context.getString(R.string.otc_method_wx))
                        }
                        contentView.append(context.getString(R.string.otc_update_str,stringBuilder.toString()))
                    }
                }

            }
        }

        /**
         * The cast relies on onCreateViewHolder always returning a MyViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as MyViewHolder).bindView(getItem(position))
        }

        /**
         * mInflater comes from BaseListAdapter. Passing false keeps the row unattached so the
         * RecyclerView can add it itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MyViewHolder(mInflater.inflate(R.layout.item_ad_price_update,parent,false))
        }
    }
}
