/*
 * Shows a bottom sheet for redeeming an item with points. The first screen shows the item and lets
 * the user pick a quantity with plus/minus buttons or by typing. On confirm, an item whose type is
 * not 1 is handed straight back. A type 1 item instead gets a second layout in the same dialog
 * that collects receiver, address and contact details. Both screens share the view field and
 * data_bean, which is built from the chosen quantity and later filled from the form. The dismiss
 * listener calls goExchagne with next=false, so a completed exchange (true) is followed by a false
 * call when the dialog closes.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.swipebacklayout.BGAKeyboardUtil
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseWatcher
import com.calvonix.zcoin.common_func.bean.IntegraShoplDetailBean
import com.calvonix.zcoin.common_func.bean.IntegralExchagneBean
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.changeTintColor
import com.calvonix.zcoin.ext.partSize
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.MyInputFilter
import com.calvonix.zcoin.utils.XjToastUtils

/**
 * bean supplies the item's display data and quantity limits; data_bean may carry an earlier choice
 * used to prefill both screens, and goExchagne receives the result.
 */
class IntegralShopDialog(context: Context, bean: IntegralExchagneBean, data_bean: IntegraShoplDetailBean?, goExchagne: ( it: IntegraShoplDetailBean?, next: Boolean) -> Unit) : Dialog(context, R.style.style_custom_dialog3) {
    /**
     * Inflated in init before initViews reads it, then replaced by showReceiverForm when the
     * second layout is shown.
     */
    lateinit var view: View
    var goExchagne =  goExchagne
    var bean = bean
    /**
     * Stays null until the first confirm unless a bean was passed in; the same object is passed to
     * goExchagne on success and on dismiss.
     */
    var data_bean = data_bean

    private fun initViews(){
        setContentView(view)
        val btn_exchange = view.findViewById<ProgressButton>(R.id.tv_next)
        val ll_detail = view.findViewById<View>(R.id.detail_layout)
        val tv_make_plus = view.findViewById<ImageView>(R.id.tv_make_plus)
        val tv_make_deduct = view.findViewById<ImageView>(R.id.tv_make_deduct)
        val et_make_num = view.findViewById<EditText>(R.id.et_make_num)
        val tv_detail_title = view.findViewById<TextView>(R.id.tv_detail_title)
        val tv_baoyou = view.findViewById<View>(R.id.tv_baoyou)
        val tv_exchagne_time = view.findViewById<TextView>(R.id.tv_time)
        val tv_score_price = view.findViewById<TextView>(R.id.tv_price)
        val iv_header_img = view.findViewById<ImageView>(R.id.iv_Head)
        val iv_close = view.findViewById<View>(R.id.tv_cancel)
        val tv_sale_num_tip = view.findViewById<TextView>(R.id.tv_sale_num_tip)
      val tv_goods_detail = view.findViewById<TextView>(R.id.tv_goods_detail)
        // Only items whose type is not 1 get a decimal keyboard and MyInputFilter(4);
        // setAmountText likewise keeps four decimals for them, while type 1 amounts are cut to
        // whole numbers.
        val isVirtual = bean.type!=1
        if (isVirtual){
            et_make_num.apply {
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                filters = arrayOf(MyInputFilter(4))
            }
        }
        // The limit tip is only visible when the item has a positive limit, though its text is
        // always filled.
        tv_sale_num_tip.appear(bean.limit>0)
        tv_sale_num_tip.text = context.getString(R.string.score_exchange_limit,bean.maxExchange().toString())
        tv_goods_detail.text = Html.fromHtml(StringUtil.replaseNull(bean.product_desc,context.getString(R.string.no_data)))
        // imgs may hold several comma-separated URLs; only the first is loaded, so "a.png,b.png"
        // loads "a.png".
        var url = bean.imgs
        if (bean.imgs.contains(",")){
            url =  url.split(",")[0]
        }
        Glide.with(context).load(url).apply (
            RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(R.mipmap.icon_head_default)).into(iv_header_img)
        val discountView = view.findViewById<TextView>(R.id.tv_discount)
        ll_detail.shapeBg(R.color.bar_bg,ScreenUtil.dip2px(context,10f))
        tv_baoyou.shapeBg(R.color.dialog_tag,ScreenUtil.dip2px(context,5f))
        discountView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tv_detail_title.text = bean.product_name
        val score =context.getString(R.string.score_mark_score)
        val startStr = "${bean.price}${score}"
        tv_exchagne_time.text = context.getString(R.string.score_exchange_end_time,StringUtil.convertTargetToLocalTimeAllStr(bean.end))
        discountView.text = "${bean.original_price}${score}"
        // Styles only the suffix at 12dp: with price 120 and a 3-character suffix, startStr has
        // length 6, so characters 3 to 6 get the smaller size.
        tv_score_price.partSize(startStr.length-score.length,startStr.length,startStr,ScreenUtil.dip2px(context,12f))

        // Button states come from the layout's default text here, because the text watcher is
        // attached further down and the setText calls at the end will refresh them through it.
        val defaultStr = et_make_num.text.toString().trim()
        tv_make_plus.isEnabled = canIncrease(defaultStr)
        tv_make_deduct.isEnabled = canDecrease(defaultStr)
        tv_make_plus.changeTintColor(R.mipmap.icon_fuhao_plus,if (tv_make_plus.isEnabled) R.color.font_b1 else R.color.font_b3)
        tv_make_deduct.changeTintColor(R.mipmap.icon_fuhao_deduct,if (tv_make_deduct.isEnabled) R.color.font_b1 else R.color.font_b3)
        iv_close.setOnClickListener {
            this@IntegralShopDialog.dismiss()
        }
            tv_make_plus.setOnClickListener(object : SubClickListener("" , 500){
                override fun singleClick() {
                    val numStr = et_make_num.text.toString()
                    val amount = numStr.trim()
                    // An empty field jumps to min_amount instead of adding a step to nothing.
                    if (TextUtils.isEmpty(amount)){
                        et_make_num.setText(IntegralExchagneBean.min_amount.toString())
                        return
                    }
                    setAmountText(et_make_num,amount.toDouble().plus(IntegralExchagneBean.step_amount),isVirtual)
                }

            })
                tv_make_deduct.setOnClickListener(object : SubClickListener("" , 500){
                    override fun singleClick() {

                        val numStr = et_make_num.text.toString()
                        val amount = numStr.trim()
                        // Minus does nothing on an empty field; otherwise the watcher disables it
                        // once a further step would fall below min_amount.
                        if (TextUtils.isEmpty(amount)){
                            return
                        }

                        setAmountText(et_make_num,amount.toDouble().minus(IntegralExchagneBean.step_amount),isVirtual)
                    }

                })
        btn_exchange.setOnClickListener(object : SubClickListener(""){
            override fun singleClick() {
                val numStr = et_make_num.text.toString()
                if (TextUtils.isEmpty(numStr.trim())){
                    XjToastUtils.showToastCenter(context.getString(R.string.otc_input_tip))
                    return
                }
                // A new bean is made on first confirm; an existing one is updated in place so
                // receiver, address and contact values typed earlier survive a return to this
                // screen.
                data_bean = if (data_bean==null){
                    IntegraShoplDetailBean(et_make_num.text.toString().trim().toDouble(), bean.ID, "", "", "", isVirtual)
                }else{
                    data_bean?.num = et_make_num.text.toString().trim().toDouble()
                    data_bean?.isVirtual = isVirtual
                    data_bean
                }

                // Non-type-1 items finish here; type 1 items stay open and move on to the address
                // form with data_bean already set.
                if (isVirtual){
                    goExchagne.invoke( data_bean,true)
                    this@IntegralShopDialog.dismiss()
                }else{
                    showReceiverForm()
                }
            }
        })
        // Runs on every edit, including the programmatic setText calls, and recomputes all three
        // button states from the current text.
        et_make_num.addTextChangedListener(object : BaseWatcher(){
            override fun afterTextChanged(s: Editable?) {
                val marketPrice = et_make_num.text.toString()
                var amount = marketPrice.trim()
                var flag = true
                if (TextUtils.isEmpty(amount)){
                    flag = false
                }
                btn_exchange.isEnabled = flag && bean.max_amount()>=amount.toDouble()
                tv_make_plus.isEnabled = canIncrease(amount)
                tv_make_deduct.isEnabled = canDecrease(amount)
                tv_make_plus.changeTintColor(R.mipmap.icon_fuhao_plus,if (tv_make_plus.isEnabled) R.color.font_b1 else R.color.font_b3)
                tv_make_deduct.changeTintColor(R.mipmap.icon_fuhao_deduct,if (tv_make_deduct.isEnabled) R.color.font_b1 else R.color.font_b3)

            }
        })
        // When a bean was passed in, the field is prefilled only if its num is at least
        // min_amount; either way the method returns, so the "1" default below is used only when no
        // bean was given.
        if (data_bean!=null){
            if (data_bean!!.num>= IntegralExchagneBean.min_amount){
                data_bean?.let {
                    setAmountText(et_make_num,it.num,isVirtual)
                }
            }
            return
        }
        // This setText fires the watcher, which sets the exchange, plus and minus states for the
        // value 1.
        et_make_num.setText("1")

    }

    /**
     * Virtual amounts are formatted with four decimals by DataUtils.loadDecimal; others are
     * truncated, so 2.9 becomes "2".
     */
    private fun setAmountText(text:EditText,amount:Double,virtual:Boolean){
        if (virtual){
            text.setText(DataUtils.loadDecimal(amount,4))
        }else{
            text.setText(amount.toInt().toString())
        }

    }

   /**
    * Empty text allows plus if one step fits under max_amount; otherwise current plus step must
    * not exceed it, e.g. max 5, step 1: "4" gives 5 and is allowed, "5" is not.
    */
   private  fun canIncrease(  cash:String):Boolean{
        return  (bean.max_amount()>= IntegralExchagneBean.step_amount&& TextUtils.isEmpty(cash)) || (!TextUtils.isEmpty(cash)&&  bean.max_amount()>= (cash.toDouble().plus( IntegralExchagneBean.step_amount)))
        }
    /**
     * Empty text never allows minus; otherwise current minus step must stay at least min_amount,
     * e.g. min 1, step 1: "2" is allowed, "1" is not.
     */
    private  fun canDecrease(   cash:String):Boolean{
        return !TextUtils.isEmpty(cash)&&  cash.toDouble().minus( IntegralExchagneBean.step_amount)>= IntegralExchagneBean.min_amount
    }

    /**
     * Runs after the constructor properties are assigned, so bean and data_bean are ready; view
     * must be inflated before initViews looks up its children.
     */
    init {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_integral_shop ,null)
        setContentView(view)
        setWindowLayout()
        setCanceledOnTouchOutside(false)//点外部不消失
        setOnDismissListener {
            goExchagne.invoke(data_bean,false)
        }
        initViews()

    }
    /**
     * getLocationInWindow gives window coordinates to match the dialog-level event; strict
     * comparisons count a touch on the edge as outside, and a focus that is not an EditText never
     * counts.
     */
    private fun isTouchOutsideEditText(v: View?, ev: MotionEvent): Boolean {
        if ( v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(ev.x > left && ev.x < right
                    && ev.y > top && ev.y < bottom)
        }
        return false
    }
    /**
     * Swapping the content view drops the first screen's views and listeners; every widget here is
     * looked up again from the second layout.
     */
    private fun showReceiverForm(){
        view = LayoutInflater.from(context).inflate(R.layout.dialog_integral_shop2 ,null)
        setContentView(view)
        val ll_detail = view.findViewById<View>(R.id.ll_detail)
        val iv_close = view.findViewById<View>(R.id.tv_cancel)
        val et_reciever = view.findViewById<EditText>(R.id.et_reciever)
        val et_address = view.findViewById<EditText>(R.id.et_address)
        val et_commni = view.findViewById<EditText>(R.id.et_commni)
        val tv_title = view.findViewById<TextView>(R.id.tv_detail_title)
        val tv_price = view.findViewById<TextView>(R.id.tv_score_price)
        val tv_amount = view.findViewById<TextView>(R.id.tv_num)
        val iv_header_img = view.findViewById<ImageView>(R.id.iv_head)
        val btn_next = view.findViewById<View>(R.id.tv_exchange)
        var url = bean.imgs
        if (bean.imgs.contains(",")){
            url =  url.split(",")[0]
        }
        Glide.with(context).load(url).apply (
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_head_default)).into(iv_header_img)
        val score =context.getString(R.string.score_mark_score)
        val startStr = "${bean.price}${score}"
        tv_price.partSize(startStr.length-score.length,startStr.length,startStr,ScreenUtil.dip2px(context,12f))
        tv_title.text = bean.product_name
        ll_detail.shapeBg(R.color.bar_bg, ScreenUtil.dip2px(context,10f))

        // Prefills the form from an earlier bean so values typed before closing reappear.
        data_bean?.let {
            tv_amount.text = "×${it.num}"
            et_reciever.setText(it.receiver)
            et_address.setText(it.address)
            et_commni.setText(it.communication)
        }
        iv_close.setOnClickListener {
            this@IntegralShopDialog.dismiss()
        }
        // Fields are checked in order (receiver, address, contact), and only the first empty one
        // gets its toast.
        btn_next.setOnClickListener(object : SubClickListener(""){
            override fun singleClick() {
                val name = et_reciever.text.toString()
                if (TextUtils.isEmpty(name.trim())){
                    XjToastUtils.showToastCenter(context.getString(R.string.score_shop_receiver_hint))
                    return
                }
                val address = et_address.text.toString()
                if (TextUtils.isEmpty(address.trim())){
                    XjToastUtils.showToastCenter(context.getString(R.string.score_shop_input_address_alert))
                    return
                }
                val communi = et_commni.text.toString()
                if (TextUtils.isEmpty(communi.trim())){
                    XjToastUtils.showToastCenter(context.getString(R.string.score_shop_communi_hint))
                    return
                }
                // data_bean is non-null here because the first screen's confirm assigned it before
                // calling showReceiverForm.
                this@IntegralShopDialog.data_bean.let {
                    it?.let {
                        it.receiver = et_reciever.text.toString().trim()
                        it.address = et_address.text.toString().trim()
                        it.communication = et_commni.text.toString().trim()
                        goExchagne.invoke( it,true)
                        this@IntegralShopDialog.dismiss()
                    }
                }
            }
        })
    }
    /**
     * Full width, content height, pinned to the bottom of the screen; skipped if the dialog has no
     * window.
     */
    private fun setWindowLayout() {
        val window = window
        if (window != null) {
            val params = window.attributes
            params.width =WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
    }

    /**
     * Only ACTION_DOWN is checked, and the event is always passed on, so closing the keyboard
     * never blocks the touch itself.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            var v: View? = getCurrentFocus()
            if (isTouchOutsideEditText(v, ev)) { //调用工具类BGAKeyboardUtil的隐藏软键盘方法
                BGAKeyboardUtil.closeKeyboard(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
