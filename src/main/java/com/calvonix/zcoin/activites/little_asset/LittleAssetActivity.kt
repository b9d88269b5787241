/*
 * Loads the small-asset exchange activity's info from the server, lists the convertible assets
 * through a LittleExchangeAdapter and keeps running totals of what the user has ticked. A
 * successful loadListData resets the totals in initViews, fills the tip text and hands the asset
 * list to the adapter. Each tick in the adapter calls back into checkItem, which updates
 * exchangeAmount and selectedValue and enables or disables the exchange button against
 * detailBean's valuation_up. The button runs requestValuation, whose result opens a confirm dialog
 * that calls exchange, after which the list is refreshed. Every request goes into disposables,
 * which onDestroy clears.
 */
package com.calvonix.zcoin.activites.little_asset

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.bean.LittleAsset
import com.calvonix.zcoin.common_func.bean.LittleBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.ConfirmListener
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.forgroundNOK
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.otc.widget.FabiCustomConfirmDialog
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.XTextView

import io.reactivex.disposables.CompositeDisposable

/**
 * Also acts as the listener for the select-all checkbox, but is only attached to it from
 * initViews.
 */
class LittleAssetActivity : BaseKtListActivity<LittleAsset>(), CompoundButton.OnCheckedChangeListener {

    // 选中资产可兑换的数量
    private var exchangeAmount = 0.0
    // 已经选择的额度累加和
    private var selectedValue = 0.0
    /**
     * Last loaded activity info, null until the first successful load; valuation_up caps the
     * selected value and to_asset titles the confirm dialog.
     */
    private var detailBean: LittleBean? = null

    /**
     * Holds every request made here, so clearing it in onDestroy drops responses that arrive after
     * the screen is gone.
     */
    private var disposables = CompositeDisposable()

    override fun needToolbar(): Boolean =true
    /**
     * Load-more is off because the whole asset list comes back from a single request.
     */
    override fun loadMoreEnable(): Boolean = false
    override fun needPlaceHolder(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_little_asset)

        // The right-hand toolbar icon opens the exchange record screen.
        initToolbar(null,getString(R.string.little_chagne_title),R.mipmap.icon_return_back,null
        ,R.mipmap.icon_hua_record, View.OnClickListener {
            goToActivity(Intent(this,LittleExchangeRecordActivity::class.java))
        })
        // Starts from zero: a count of 0 forces both totals to 0 and leaves the button disabled.
        checkItem(0,0.0,0.0,false)
        // The adapter's trailing callback passes its four values, in order, as checkItem's count,
        // value, amount and checked flag.
        initAdapter(LittleExchangeAdapter(this,null,{onRefreshData()}){bb,aa,cc,dd->
                this.checkItem(bb,aa,cc,dd)
        })
        findViewById<XTextView>(R.id.tv_tip).setDrawableRightListener(object :XTextView.DrawableRightListener{
            override fun onDrawableRightClick(view: View?) {
                findViewById<XTextView>(R.id.tv_tip).hide(true)
                // 不再显示
                close_flag = true
            }

        })
        findViewById<TextView>(R.id.tv_exchange_btn).setOnClickListener(object :SubClickListener(""){
            override fun singleClick() {
                if (exchangeAmount<=0){
                    return
                }
                mAdapter?.let {
                    // The keys of mStatusMap are joined with commas as the asset list, and its
                    // size is the count shown in the dialog.
                    val checkMap = (it as LittleExchangeAdapter).mStatusMap
                    if (checkMap.isEmpty()) {
                        return
                    }
                    requestValuation(TextUtils.join(",",checkMap.keys)
                            ,checkMap.size)
                }

            }

        })
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // 重刷页面
        onRefreshData()
    }

    /**
     * Applies the select-all state to every adapter item; it can only fire after initViews has
     * attached this listener.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        mAdapter?.let {
            (it as LittleExchangeAdapter).checkAll(isChecked)
        }
    }

    override fun loadListData() {
        disposables.add(HttpProxy.createBuilder()
                .setUrl(Constants.getActivityUrl("activity/assetExchange/GetActivityInfo"))
                .setMthod(HttpMethod.GET).setMap(null)
                .build(ConvertType.SINGLE, LittleBean::class.java, object : ConvertCallbackImpl<LittleBean>() {
                    override fun onNext(target: LittleBean?) {
                        // Totals are reset before detailBean is replaced, so the reset's checkItem
                        // still reads the old limit; this is harmless because a count of 0 always
                        // disables the button.
                        initViews()
                        mAdapter?.let {
                            (it as LittleExchangeAdapter).clearFuckDataCheck()
                        }
                        detailBean = target
                        detailBean?.let {
                            findViewById<TextView>(R.id.tv_tag_fuck).text = getString(R.string.little_exchagne_fuck_tag,it.to_asset)
                            findViewById<XTextView>(R.id.tv_tip).appear(!close_flag)
                            // The remaining quota is valuation_up minus total_amount, floored at
                            // 0: 100 and 30 show 70, while 100 and 120 show 0, followed by the
                            // valuation_asset unit.
                            findViewById<XTextView>(R.id.tv_tip).text = getString(R.string.little_change_tip,
                                    DataUtils.loadCommon(Math.max(
                                            StringUtil.deduct(it.valuation_up,it.total_amount),0.0
                                    ))+" "+it.valuation_asset)

                            // A non-empty list shows the tip and operation frames and an empty one
                            // hides them; a null list or a null response only clears the adapter
                            // and leaves the frames as they were.
                            it.assets?.let {asss->
                                if (asss.size>0){
                                    findViewById<FrameLayout>(R.id.fl_tip).appear(true)
                                    findViewById<FrameLayout>(R.id.fl_oper).appear(true)
                                }else{
                                    findViewById<FrameLayout>(R.id.fl_tip).appear(false)
                                    findViewById<FrameLayout>(R.id.fl_oper).appear(false)
                                }
                                setAdapterData(asss,null)
                            } ?:setAdapterData(null,null)
                        } ?: setAdapterData(null,null)
                    }

                    override fun onFailed(code: String, msg: String?) {
                        // 设置未显示所有
                        findViewById<FrameLayout>(R.id.fl_tip).appear(false)
                        findViewById<FrameLayout>(R.id.fl_oper).appear(false)
                        this@LittleAssetActivity.onFailedLoad(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                        onExpiredLoad()
                    }

                    override fun onComplete() {
                    }
                }).executeIt())
    }

    private fun initViews() {
        exchangeAmount = 0.0
        selectedValue = 0.0
        // The listener is removed before unticking so that resetting the checkbox does not call
        // checkAll(false) on the adapter; it is attached again afterwards.
        findViewById<CheckBox>(R.id.ck_all).setOnCheckedChangeListener(null)
        findViewById<CheckBox>(R.id.ck_all).isChecked = false
        checkItem(0,0.0,0.0,false)
        findViewById<CheckBox>(R.id.ck_all).setOnCheckedChangeListener(this)
    }

    private fun showConfirmDialog(checkedAsset:String,showNum:Int,exchangeNum:String,exchangeValue:String) {
        val confirmDialog = FabiCustomConfirmDialog(this, object : ConfirmListener {
            // Returning true from the confirm handler starts the exchange with the same asset list
            // that was valued.
            override fun clickConfirm(): Boolean {
                exchange(checkedAsset)
                return true
            }
        })
        confirmDialog.addViewToContainer(R.layout.layout_little_confirm)
                .setTitle(getString(R.string.little_alert_title,detailBean?.to_asset)).getContainerView()?.apply {
            findViewById<TextView>(R.id.tv_select_num).text = showNum.toString()
            findViewById<TextView>(R.id.tv_exchange_num).text = exchangeNum
            findViewById<TextView>(R.id.tv_fee).text = exchangeValue
        }
        // Skipped when the activity is finishing, because the valuation response can arrive after
        // the user has left.
        if (!isFinishing){
            confirmDialog.show()
        }

    }

    // 发起兑换
    private fun exchange(checkedAsset:String) {
        showProgressDialog(true)
        val parameterMap = HashMap<String, String>().apply {
            put("assets", checkedAsset)
            // The exchange request sends the joined assets under "assets" together with the client
            // source.
            put("source","android")
        }
        disposables.add(HttpProxy.createBuilder().setUrl(Constants.getActivityUrl("activity/assetExchange/Exchange"))
                .setMthod(HttpMethod.POST).setMap(parameterMap).setCallback(object : AbsApiCallbackImpl() {
                    override fun onTokenExpired(code: Int) {
                        goLogin()
                    }

                    override fun onComplete() {
                    }

                    override fun onNext(t: String?) {
                        showProgressDialog(false)
                        // Totals and the select-all box are reset before autoRefresh reloads the
                        // list.
                        initViews()
                        XjToastUtils.showToastTop(getString(R.string.little_exchange_success_alert), MyApplication.getContext())
                        mRefreshLayout?.autoRefresh()
                    }

                    override fun onFailed(code: String, msg: String?) {
                        showProgressDialog(false)
                        XjToastUtils.showToastCenter(msg, MyApplication.getContext())
                    }

                }).build().executeIt())
    }

    // 选中不同的item需要显示的效果
    private fun checkItem(checkNum:Int,checkValue:Double,checkAmount:Double,isCheck:Boolean){
        // 选中的数量
        val selectStr = getString(R.string.little_select_tag,checkNum)
        // The count is highlighted by finding its first occurrence in the formatted string; a
        // count of 3 colours the single character "3".
        var start = selectStr.indexOf(checkNum.toString())
        forgroundNOK(findViewById<TextView>(R.id.tv_select),start,start+checkNum.toString().length,selectStr,R.color.btn_or_special)

        // Ticking adds the item's value and amount and unticking subtracts them, e.g. a selected
        // value of 5.0 plus 2.5 gives 7.5, and unticking that item brings it back to 5.0.
        if (isCheck){
            exchangeAmount = StringUtil.add(exchangeAmount,checkAmount)
            selectedValue = StringUtil.add(selectedValue,checkValue)
        }else{
            selectedValue = StringUtil.deduct(selectedValue,checkValue)
            exchangeAmount = StringUtil.deduct(exchangeAmount,checkAmount)
        }
        // With nothing selected, both totals are forced to 0 whatever the arithmetic left;
        // otherwise they are clamped so they never go below 0.
        if (checkNum<=0){
            exchangeAmount = 0.0
            selectedValue = 0.0
        }else{
            exchangeAmount = Math.max(exchangeAmount,0.0)
            selectedValue = Math.max(selectedValue,0.0)
        }
        // 兑换数量
        val exchangeStr = getString(R.string.little_exchagne_fuck_tag,""+exchangeAmount)
        // The highlight span is found from the Double's own toString, so the same text has to
        // appear in the formatted string.
        start = exchangeStr.indexOf(exchangeAmount.toString())
        forgroundNOK(findViewById<TextView>(R.id.tv_exchange),start,start+exchangeAmount.toString().length,exchangeStr,R.color.btn_or_special)

        // 底部按钮状态控制
        val enableChange = checkNum>0&& selectedValue<=(detailBean?.valuation_up?:0.0)
        findViewById<TextView>(R.id.tv_exchange_btn).isEnabled = enableChange
        findViewById<TextView>(R.id.tv_exchange_btn).setBackgroundResource(if (enableChange) R.drawable.selector_btn else R.drawable.selector_cancel)
    }

    // 查询兑换估值，成功后弹出确认框
    private fun requestValuation(checkdAsset:String,showNum:Int) {
        showProgressDialog(true)
        val parameterMap = HashMap<String, String>().apply {
            // The valuation request sends the same comma-joined list under the key "asset".
            put("asset", checkdAsset)
        }
        disposables.add(HttpProxy.createBuilder().setUrl(Constants.getActivityUrl("activity/assetExchange/GetValuation"))
                .setMthod(HttpMethod.GET).setMap(parameterMap).setCallback(object : AbsApiCallbackImpl() {
                    override fun onTokenExpired(code: Int) {
                        goLogin()
                    }

                    override fun onComplete() {
                    }

                    override fun onNext(t: String?) {
                        showProgressDialog(false)
                        t?.let {
                            // The response is parsed with fastjson; "amount" is shown as the
                            // exchange quantity and "price" as the fee.
                            val jobj = JSON.parseObject(it)
                            val result = jobj.getString("amount")
                            // 手续费
                            val charge = jobj.getString("price")
                            // A limit_status of 1 shows a toast and no dialog; the return leaves
                            // onNext, because let is inline.
                            if (jobj.getIntValue("limit_status")==1) {
                                XjToastUtils.showToastCenter(getString(R.string.little_over_toast), MyApplication.getContext())
                                return
                            }
                            showConfirmDialog(checkdAsset,showNum,result,charge)
                        }
                    }

                    override fun onFailed(code: String, msg: String?) {
                        XjToastUtils.showToastCenter(msg, MyApplication.getContext())
                        showProgressDialog(false)
                    }

                }).build().executeIt())
    }

    /**
     * Companion state is shared by every instance of this activity for the life of the process.
     */
    companion object {
        // 用户是否已关闭顶部提示
        var close_flag = false
    }
}
