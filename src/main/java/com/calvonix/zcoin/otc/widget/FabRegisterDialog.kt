/*
 * Shows a bottom sheet that collects a nickname and a contact number and submits them to create
 * the user's OTC account. The constructor inflates the layout, docks the window to the bottom and
 * wires every listener once; each time the dialog is shown, updateUserData refreshes the
 * identity-status label and initData prefills the nickname and locks or unlocks the inputs. Text
 * watchers call checkData after every edit to keep the open button's enabled state in step with
 * the fields. Tapping the open button validates the input, then reqNick posts it; on success it
 * marks the shared FabitNewsActivity.fabiInfo, runs the success callback and dismisses. All
 * identity decisions read the global MyApplication user info, so nothing is enabled when that info
 * is null.
 */
package com.calvonix.zcoin.otc.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.swipebacklayout.BGAKeyboardUtil
import com.mivanix.work.baselib.utils.ValidateUtils
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.hintColor
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity
import com.calvonix.zcoin.personal.activity.IdentityFailureActivity2
import com.calvonix.zcoin.personal.activity.NewIdentityActiivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.ProgressButton

/**
 * 注册必须的信息：昵称以及联系方式
 */
class FabRegisterDialog : Dialog , View.OnClickListener{

    var mContext : Context
    /**
     * Set through updateCallback and invoked only from the request's onNext, just before
     * dismissing; when null, a successful submit only dismisses.
     */
    private var mSuccessCallback: (() -> Unit)? = null

    constructor(mContext: Context) : super(mContext, R.style.style_dialog_bottom){
        this.mContext = mContext

        // Inflated with no parent, so the root's own layout params are dropped; window size and
        // position come from setDialogWidth instead.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_fab_register_bottom, null, false)
        setContentView(rootView)
        // Touches outside do not cancel the sheet; it closes only through the close icon, the
        // identity flows or a successful submit.
        setCanceledOnTouchOutside(false)
        setDialogWidth(context)

        bindViews(rootView)

        // The listener fires on every show, not once, so a reused dialog re-reads identity state
        // and resets the fields each time it appears.
        setOnShowListener(
            object : DialogInterface.OnShowListener {
                override fun onShow(di: DialogInterface?) {
                    updateUserData()
                    initData()
                }
            }
        )
    }

    /**
     * 是否点击了EditText之外的地方
     */
    private fun isTouchOutside(v: View?, event: MotionEvent): Boolean {
        // Only a focused EditText counts; a null or non-EditText focus returns false, so the
        // keyboard is left alone. For example, a field at left 40, top 300, width 200 and height
        // 50 has right 240 and bottom 350: a touch at (100, 320) is inside and returns false,
        // while (100, 360) returns true. The comparisons are strict, so a touch exactly on an edge
        // counts as outside.
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            // 获取输入框当前的 location 位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                // 点击的是输入框区域，保留点击 EditText 的事件
                return false
            } else {
                return true
            }
        }
        return false
    }

    /**
     * 检测输入框数据是否OK，同时设置开通OTC 按扭的状态,目前就两个所以检测量不大
     */
    public fun checkData() {
        var enableOTC = false
        MyApplication.getInstance()?.apply {
            mUserInfo?.apply {
                // Requires a verified identity plus a nickname and a contact that are non-empty
                // after trim, so whitespace-only input leaves the button disabled.
                if(isIdentity() && !TextUtils.isEmpty(findViewById<EditText>(R.id.et_nick).text.toString().trim())){
                    if(!TextUtils.isEmpty(findViewById<EditText>(R.id.et_communication).text.toString().trim())){
                        enableOTC = true
                    }
                }
                // Writes isEnabled only when the computed value differs from the current one.
                if(enableOTC != findViewById<ProgressButton>(R.id.tv_open).isEnabled){
                    findViewById<ProgressButton>(R.id.tv_open).isEnabled = enableOTC
                }
                // Returning here skips the fallback below, which is reached only when the app
                // instance or its user info is null and always disables the button.
                return
            }
        }

        findViewById<ProgressButton>(R.id.tv_open).isEnabled = false

    }
    /**
     * Closes the keyboard on ACTION_DOWN outside the focused input, but still passes the event on
     * so the tapped view receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if(ev.action == MotionEvent.ACTION_DOWN){
            if(isTouchOutside(this.currentFocus, ev)){
                BGAKeyboardUtil.closeKeyboard(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Registered on the two inputs only while setEnableFocus(false) has locked them. A focusable
     * input returns at once; otherwise control falls through to the identity check, and an
     * unverified user gets the verify-first toast.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.et_nick -> {
                if(findViewById<EditText>(R.id.et_nick).isFocusable)
                    return
            }
            R.id.et_communication -> {
                if(findViewById<EditText>(R.id.et_communication).isFocusable)
                    return
            }
            else -> {

            }
        }

        // toast 提示先实名认证
        MyApplication.getInstance()?.apply {
            mUserInfo?.apply {
                if(!isIdentity()){
                    XjToastUtils.showToastCenter(
                        getString(R.string.me_identi_first),
                        this@FabRegisterDialog.context
                    )
                    return
                }
            }
        }

    }

    /**
     * 提交基本信息给服务器
     */
    public fun reqNick(nickname : String, communication : String){
        // The contact value is sent under the "phone" key whatever kind of contact the user typed.
        val map = hashMapOf(
            "nick_name" to nickname,
            "phone" to communication
        )
        HttpProxy.createBuilder()
            .setUrl(Constants.getOTCUrl("user/createUser"))
            .setMthod(HttpMethod.POST)
            .setMap(DataUtils.getDataConverter(map))
            .setCallback(object : AbsApiCallbackImpl(){
                override fun onFailed(code: String, msg: String?) {
                    // Restores the button that the open click switched to its loading state with
                    // showLoadding.
                    findViewById<ProgressButton>(R.id.tv_open).resetTxt()
                    // Shows the toast only when the server message is non-empty; otherwise the
                    // failure is silent apart from the button reset.
                    if(!TextUtils.isEmpty(msg)){
                        XjToastUtils.showToastCenter(msg, MyApplication.getContext())
                    }
                }

                override fun onNext(t: String?) {
                    findViewById<ProgressButton>(R.id.tv_open).resetTxt()

                    // 通知用户 已经拥有了OTC账户了
                    FabitNewsActivity.fabiInfo?.apply {
                        isOTCExist = true
                    }

                    // The callback runs before dismiss, while the dialog and its views are still
                    // attached.
                    mSuccessCallback?.invoke()
                    this@FabRegisterDialog.dismiss()
                }

                override fun onComplete() {

                }

                override fun onTokenExpired(code: Int) {

                }

            })
            .build()
            .executeIt()
    }

    /**
     * Makes the window full width with wrap-content height and bottom gravity, so the sheet docks
     * to the bottom edge; nothing changes when the dialog has no window.
     */
    public fun setDialogWidth(context : Context){
        var window = window
        if (window != null){
            var localLayoutParams  = window!!.attributes

            localLayoutParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            localLayoutParams!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            localLayoutParams!!.gravity = Gravity.BOTTOM
            // The attributes are assigned back so the window applies the changed values.
            window!!.attributes = localLayoutParams
        }
    }


    /**
     * With true, the inputs become editable and their click listener is removed; with false, they
     * cannot take focus and taps go to onClick, which shows the verify-first toast to unverified
     * users.
     */
    public fun setEnableFocus(focus : Boolean){
        if(focus) {
            findViewById<EditText>(R.id.et_nick).setOnClickListener(null)
            findViewById<EditText>(R.id.et_nick).isFocusableInTouchMode = true
            findViewById<EditText>(R.id.et_nick).isFocusable = true

            findViewById<EditText>(R.id.et_communication).setOnClickListener(null)
            findViewById<EditText>(R.id.et_communication).isFocusableInTouchMode = true
            findViewById<EditText>(R.id.et_communication).isFocusable = true
        }
        else{
            findViewById<EditText>(R.id.et_nick).isFocusable = false
            findViewById<EditText>(R.id.et_nick).isFocusableInTouchMode = false
            findViewById<EditText>(R.id.et_nick).setOnClickListener(this)

            findViewById<EditText>(R.id.et_communication).isFocusable = false
            findViewById<EditText>(R.id.et_communication).isFocusableInTouchMode = false
            findViewById<EditText>(R.id.et_communication).setOnClickListener(this)
        }
    }

    /**
     * Replaces any earlier callback; passing null clears it.
     */
    public fun updateCallback(callback : (() -> Unit)?){
        mSuccessCallback = callback
    }

    /**
     * 更新认证状态信息
     */
    public fun updateUserData(){
        // Checks the states in order (verified, pending, failed, otherwise not started), and the
        // first match sets the label's colour, text and right-hand icon. Only the failed and
        // not-started states show an arrow icon, which matches the tap handler that opens an
        // identity screen in just those two cases. With no user info the label keeps its current
        // look.
        MyApplication.getInstance()?.apply {
            mUserInfo?.apply {
                if(isIdentity()){
                    findViewById<TextView>(R.id.tv_identity_tip).textColor(R.color.font_b3)
                    findViewById<TextView>(R.id.tv_identity_tip).text = getString(R.string.pay_finish)
                    findViewById<TextView>(R.id.tv_identity_tip).imgToRight(null)
                }
                else if(isIdentityLoadding()){
                    findViewById<TextView>(R.id.tv_identity_tip).textColor(R.color.fuck_yellow)
                    findViewById<TextView>(R.id.tv_identity_tip).text = getString(R.string.pay_loadding)
                    findViewById<TextView>(R.id.tv_identity_tip).imgToRight(null)
                }
                else if(isIdentiy_failed()){
                    findViewById<TextView>(R.id.tv_identity_tip).textColor(R.color.special_redcolor)
                    findViewById<TextView>(R.id.tv_identity_tip).text = getString(R.string.identiy_failed)
                    findViewById<TextView>(R.id.tv_identity_tip).imgToRight(R.mipmap.icon_right_red)
                }else{
                    findViewById<TextView>(R.id.tv_identity_tip).textColor(R.color.btn_or_special)
                    findViewById<TextView>(R.id.tv_identity_tip).text = getString(R.string.identity_go)
                    findViewById<TextView>(R.id.tv_identity_tip).imgToRight(R.mipmap.icon_right_blue)
                }
            }
        }
    }

    private fun bindViews(view: View){
        view.apply {
            val ivClose = findViewById<View>(R.id.iv_close)
            ivClose.appear(true)
            ivClose.setOnClickListener {
                this@FabRegisterDialog.dismiss()
            }

            val tvIdent = findViewById<TextView>(R.id.tv_identity_tip)
            val tvPlustip = findViewById<TextView>(R.id.tv_plustip)
            val tvLimitContent = findViewById<TextView>(R.id.tv_limit_content)
            // The tip and limit text show only when withdraw_tn_limit is exactly true; false or
            // null hides them, and a null setting leaves the layout's default visibility.
            MyApplication.getSetting()?.apply {
                if(withdraw_tn_limit == true){
                    tvPlustip.visit()
                    tvLimitContent.visit()
                }
                else{
                    tvPlustip.hide(true)
                    tvLimitContent.hide(true)
                }
            }

            // A verified user's tap does nothing and a pending one gets a toast; failed and
            // not-started users are sent to the matching identity screen, and the sheet is
            // dismissed so it is not left behind that screen.
            tvIdent.setOnClickListener(
                object : SubClickListener(""){
                    override fun singleClick() {
                        MyApplication.getInstance()?.apply {
                            mUserInfo?.apply {
                                if(isIdentity()){
                                    return
                                }
                                else{
                                    if(isIdentiy_failed()){
                                        this@FabRegisterDialog.context.startActivity(
                                            Intent(this@FabRegisterDialog.context, IdentityFailureActivity2::class.java)
                                        )
                                        this@FabRegisterDialog.dismiss()
                                    }
                                    else if(isIdentityLoadding()){
                                        XjToastUtils.showToastCenter(
                                            getString(R.string.me_indentity_lodding),
                                            this@FabRegisterDialog.context
                                        )
                                    }else{
                                        this@FabRegisterDialog.context.startActivity(
                                            Intent(this@FabRegisterDialog.context, NewIdentityActiivity::class.java)
                                        )
                                        this@FabRegisterDialog.dismiss()
                                    }

                                }
                            }
                        }
                    }
                }
            )

            // Checks run in order (identity, nickname rule, contact rule), and the first failure
            // stops the chain, turning only that field's error label red. The labels go back to
            // the hint colour only after both rules pass, and no user info means the tap does
            // nothing.
            findViewById<ProgressButton>(R.id.tv_open).setOnClickListener(
                object : SubClickListener(""){
                    override fun singleClick() {
                        MyApplication.getInstance()?.apply {
                            mUserInfo?.apply {
                                if(!isIdentity()){
                                    XjToastUtils.showToastCenter(
                                        getString(R.string.me_identi_first),
                                        this@FabRegisterDialog.context)
                                    return
                                }

                                if(!ValidateUtils.isNicknameAvaliable(findViewById<EditText>(R.id.et_nick).text.toString().trim())){
                                    findViewById<TextView>(R.id.tv_err_nick).textColor(R.color.special_redcolor)
                                    return
                                }

                                if(!ValidateUtils.isCommunicationAvalible(findViewById<EditText>(R.id.et_communication).text.toString().trim())){
                                    findViewById<TextView>(R.id.tv_err_communication).textColor(R.color.special_redcolor)
                                    return
                                }
                                findViewById<TextView>(R.id.tv_err_nick).textColor(R.color.chat_input_hint)
                                findViewById<TextView>(R.id.tv_err_communication).textColor(R.color.chat_input_hint)

                                // The loading state set here is cleared only by the request
                                // callbacks, in both onFailed and onNext.
                                findViewById<ProgressButton>(R.id.tv_open).showLoadding()
                                reqNick(
                                    findViewById<EditText>(R.id.et_nick).text.toString().trim(),
                                    findViewById<EditText>(R.id.et_communication).text.toString().trim()
                                )
                            }
                        }
                    }
                }
            )

            // Re-evaluates the open button after each edit to the contact field.
            findViewById<EditText>(R.id.et_communication).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    checkData()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })

            // Re-evaluates the open button after each edit to the nickname field.
            findViewById<EditText>(R.id.et_nick).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    checkData()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })

            // Gaining focus clears the red error state from the nickname label; losing focus
            // leaves it as it is.
            findViewById<EditText>(R.id.et_nick).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if(hasFocus){
                    findViewById<TextView>(R.id.tv_err_nick).textColor(R.color.chat_input_hint)
                }
            }

            // Gaining focus clears the red error state from the contact label; losing focus leaves
            // it as it is.
            findViewById<EditText>(R.id.et_communication).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if(hasFocus){
                    findViewById<TextView>(R.id.tv_err_communication).textColor(R.color.chat_input_hint)
                }
            }
        }

    }

    /**
     * Runs on every show, after updateUserData. It prefills the nickname, unlocks the inputs only
     * for a verified user, picks hint colours to match, and then recomputes the button state.
     */
    private fun initData(){
        // Uses an empty string when there is no account info. The setText also fires the nickname
        // watcher, but checkData runs again below once focus and hint state are settled.
        findViewById<EditText>(R.id.et_nick).setText(FabitNewsActivity.fabiInfo?.nickname ?: "")

        MyApplication.getInstance()?.apply {
            mUserInfo?.apply {
                // Passing the identity flag straight in keeps the inputs editable only for a
                // verified user.
                setEnableFocus(isIdentity())
                if(isIdentity()){
                    findViewById<EditText>(R.id.et_communication).hintColor(R.color.edit_bg_hint)
                    findViewById<EditText>(R.id.et_nick).hintColor(R.color.edit_bg_hint)
                }
                else{
                    findViewById<EditText>(R.id.et_nick).hintColor(R.color.chat_input_hint_unable)
                    findViewById<EditText>(R.id.et_communication).hintColor(R.color.chat_input_hint_unable)
                }
                checkData()

                return
            }
        }

        // Reached only when the app instance or its user info is null: the inputs are locked,
        // dimmed and the button disabled.
        setEnableFocus(false)
        findViewById<EditText>(R.id.et_nick).hintColor(R.color.chat_input_hint_unable)
        findViewById<EditText>(R.id.et_communication).hintColor(R.color.chat_input_hint_unable)
        checkData()
    }
}
