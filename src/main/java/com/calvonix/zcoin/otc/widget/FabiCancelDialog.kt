/*
 * A confirmation dialog for cancelling an order: the right button runs its callback only while the
 * required checkboxes are ticked. Normally only the main checkbox is required; resetBuyFlag can
 * also require a second limit checkbox, show or hide it, and set the message. The message comes
 * from one of two string templates, chosen by the buy flag, with a formatted substring colored
 * red. The right button's text color follows the checkbox state through updateButtonColor. Each
 * dismiss unticks both boxes, so the next showing starts unconfirmed. Call resetBuyFlag before
 * showing so that the message and the limit box match the order.
 */
package com.calvonix.zcoin.otc.widget

import android.app.Activity
import android.app.Dialog
import android.text.SpannableString
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.iter.IBasicDIalogListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.utils.XjToastUtils

/**
 * 订单详情按钮 信息弹窗
 */

class FabiCancelDialog(private val activity: Activity,mRightCallBack: View.OnClickListener,flag:Boolean)
    : Dialog(activity, R.style.style_dialog_shoot),View.OnClickListener,IBasicDIalogListener {

    private var titleView: TextView?=null
    private var messageView:TextView?=null
    private var leftButton:TextView?=null
    private var rightButton:TextView?=null
    private var limitView:TextView?=null
    private var data:String?=null
    private lateinit var checkBox: CheckBox
    private lateinit var limitCheckBox: CheckBox
    /**
     * False until resetBuyFlag sets it; while false, only checkBox gates the right action.
     */
    private var cancelLimit = false

    var position = 0

    private var buyFlag = true

    private var leftCallBack:View.OnClickListener?=null
    private var rightCallBack:View.OnClickListener?=null

    /**
     * initView must run after setContentView and before the dismiss listener, which reads the
     * lateinit checkboxes.
     */
    init {
         val rootView = LayoutInflater.from(activity).inflate(R.layout.layout_odetail_cancel_dialog, null)
         rightCallBack = mRightCallBack
         setContentView(rootView)
         buyFlag = flag
         setCanceledOnTouchOutside(true)
        initView()
        applyWindowSize()
        // Unticking a ticked box fires its change listener, so updateButtonColor also returns the
        // right button to the disabled color.
        setOnDismissListener { dialog->
            checkBox.isChecked = false
            limitCheckBox.isChecked = false
        }
     }

    /**
     * The right text gets btn_or_special only when every required box is ticked: with cancelLimit
     * on, checked + unchecked limit gives unable_txt. With cancelLimit off, checkBox alone
     * decides.
     */
    private fun updateButtonColor() {
        if (cancelLimit) {
            rightButton?.let {
                if (checkBox.isChecked) {
                    if (limitCheckBox.isChecked) {
                        it.textColor(R.color.btn_or_special)
                    } else {
                        it.textColor(R.color.unable_txt)
                    }
                } else {
                    it.textColor(R.color.unable_txt)
                }
            }
        } else {
            rightButton?.let {
                if (checkBox.isChecked) {
                    it.textColor(R.color.btn_or_special)
                } else {
                    it.textColor(R.color.unable_txt)
                }
            }
        }
    }

    /**
     * Same sizing as the single dialog: 1080 px gives a 899 px wide window.
     */
    private fun applyWindowSize(){
         val dm = DisplayMetrics()
         this@FabiCancelDialog.window!!.windowManager.defaultDisplay.getMetrics(dm)
         val params = this@FabiCancelDialog.window!!.attributes
         // dialog spans five sixths of the screen width
         params.width = (dm.widthPixels * 0.8333333f).toInt()
         params.height = WindowManager.LayoutParams.WRAP_CONTENT
         this@FabiCancelDialog.window!!.attributes = params
     }

     override fun getData(): String? {
         return data
     }
     /**
      * Both buttons route to this dialog's onClick, which switches on the view id.
      */
     override fun initView() {
         this.apply {
             titleView = findViewById(R.id.tv_title)
             messageView = findViewById(R.id.tv_msg2)
             leftButton = findViewById(R.id.cancel_btn)
             rightButton = findViewById(R.id.right_btn)
             limitCheckBox = findViewById(R.id.ck_limit)
             limitView = findViewById(R.id.tv_limit)
             checkBox = findViewById(R.id.ck_bb)
             leftButton!!.setOnClickListener(this@FabiCancelDialog)
             rightButton!!.setOnClickListener(this@FabiCancelDialog)
             checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                 updateButtonColor()
             }
             limitCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                 updateButtonColor()
             }
         }
     }

     /**
      * Cancel dismisses first, then calls leftCallBack if it is set.
      */
     override fun onClick(v: View) {
         when(v.id){
             R.id.cancel_btn->{
                 dismiss()
                 leftCallBack?.onClick(v)
             }
             R.id.right_btn->{
                 // The main checkbox, and the limit box when cancelLimit is set, gate the right
                 // action. While a required box is unticked, a toast shows and the dialog stays open.
                 if(!checkBox.isChecked || (cancelLimit && !limitCheckBox.isChecked)){
                     XjToastUtils.showToastCenter(context.getString(R.string.detail_cancel_box_warn), context)
                 }else{
                     // With no right callback, nothing happens and the dialog stays open. dismiss
                     // runs first, so the dismiss listener unticks the boxes before the callback
                     // runs.
                     rightCallBack?.run {
                         dismiss()
                         this.onClick(v)
                     }

                 }
             }
         }
     }

    //resetFlag
    fun resetBuyFlag(flag:Boolean,
                     cancel_limit:Boolean,
                     count: Int,
                     totalCount: Int){
        // Sets the flags and limit-box visibility, then builds the message for the buy or sale
        // case.
        buyFlag = flag
        cancelLimit = cancel_limit
        appear(limitCheckBox, cancelLimit)
        limitView?.let {
            appear(it, cancelLimit)
        }
        // Both branches look up a formatted substring inside the full message and color that range
        // red. If the substring is not found, indexOf gives -1 and the text stays plain.
        if (buyFlag) {
            val msg=context.getString(R.string.detail_cancel_tip,totalCount,count)
            val part=context.getString(R.string.detail_cancel_part,totalCount,count)
            val partStart=msg.indexOf(part)

            val spannableString = SpannableString(msg)
            if(partStart!=-1){
                ViewUtil.getForground(spannableString, null, context.resources.getColor(R.color.special_redcolor), partStart, partStart + part.length)
            }
            messageView?.text=spannableString
        } else {
            // The sale template takes only totalCount, and this branch also replaces the checkbox
            // label with the sale wording.
            val msg=context.getString(R.string.detail_cancel_tip2,totalCount)
            val part=context.getString(R.string.detail_cancel_part2,totalCount)
            val partStart=msg.indexOf(part)

            val spannableString = SpannableString(msg)
            if(partStart!=-1){
                ViewUtil.getForground(spannableString, null, context.resources.getColor(R.color.special_redcolor), partStart, partStart + part.length)
            }
            messageView?.text=spannableString
            checkBox?.text = context.getString(R.string.detail_cancel_box_tip_sale)
        }
    }

     /**
      * Stores the value that getData returns; nothing else in this class reads it.
      */
     override fun setData(data: String) {
         this.data = data
     }

     /**
      * Only hides the buttons and never shows them again, so a button hidden once stays hidden for
      * the life of this dialog.
      */
     override fun updateView(isConfirmVisible: Boolean, isCancelVisible: Boolean) {
        if(!isCancelVisible) leftButton!!.visibility = View.GONE
        if(!isConfirmVisible) rightButton!!.visibility = View.GONE
     }

 }
