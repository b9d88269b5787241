/*
 * Bottom popup that shows a scrollable contract, a "read" checkbox, an identity-verification link
 * and an open button. Ticking the checkbox enables the button. Pressing it requires a verified
 * identity, then puts the button into loading state, locks the checkbox and POSTs a contract
 * registration. On success the user is marked as registered and `SiteUtils.loginWithContract`
 * runs. On failure the button and checkbox are restored. `updateUserData` restyles the identity
 * link from the current user state, and `updateContract` shows or hides the close icon.
 */
package com.calvonix.zcoin.exchange.widget

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.TextView
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.SiteUtils
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.personal.activity.IdentityFailureActivity2
import com.calvonix.zcoin.personal.activity.NewIdentityActiivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.WebHelper
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.ProgressButton

class ContractDialog(var context: Context, var isCancelable: Boolean, var above_dimession: Int) : PopupWindow(context) {

    private val openView: ProgressButton
    /**
     * Holds screen height minus the navigation bar height; it is set by `setDialogWidth`.
     */
    var  hh_loc: Int = 0
    init{
        animationStyle = R.style.dialog_animation
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_contract_bottom, null, false)
        contentView = view
        isOutsideTouchable = false
        // Runs before the views are wired. `above_dimession` is a constructor property, so it is
        // already set when the height is computed here.
        setDialogWidth(context)
        setBackgroundDrawable(ColorDrawable(0))
        // `openView` must be assigned before `initViews`, which attaches listeners to it.
        openView = view.findViewById(R.id.tv_open)
        initViews(view)
    }

    private fun initViews(view: View) {
        // The close icon is visible only when `isCancelable` is true; tapping it dismisses the
        // popup.
        view.findViewById<View>(R.id.iv_cancle).run {
            appear(isCancelable)
            setOnClickListener{ dismiss() }
        }
        // Checks run in this order. A verified user gets no action. A failed verification opens
        // the failure screen and dismisses the popup. A pending one shows a toast. Anyone else is
        // sent to the identity flow and the popup is dismissed. With no app instance or no user
        // info, nothing happens.
        contentView.findViewById<View>(R.id.tv_identity).setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                MyApplication.getInstance()?.let { instance ->
                    instance.mUserInfo?.let {
                        if (it.isIdentity()) {
                            return
                        }
                        if (it.isIdentiy_failed()) {
                            context.startActivity(Intent(context, IdentityFailureActivity2::class.java))
                            dismiss()
                            return
                        }
                        if (it.isIdentityLoadding()) {
                            XjToastUtils.showToastCenter(instance.getString(R.string.me_indentity_lodding), context)
                            return
                        }
                        context.startActivity(Intent(context, NewIdentityActiivity::class.java))
                        dismiss()
                    }
                }
            }

        })
        val ck_read: CheckBox = view.findViewById(R.id.ck_read)
        view.findViewById<TextView>(R.id.tv_contract_content).run {
            // Lets the contract text scroll inside its own `TextView`.
            movementMethod = ScrollingMovementMethod()

        }

        // Unchecking disables the open button again; the starting state comes from the layout.
        ck_read.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, z: Boolean) {
                openView.isEnabled = z
            }
        })
        openView.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                MyApplication.getInstance()?.let { instance ->
                    instance.mUserInfo?.let {
                        // An unverified user only gets a toast, and no request is sent.
                        if (!it.isIdentity()) {
                            XjToastUtils.showToastCenter(instance.getString(R.string.me_identi_first), context)
                            return
                        }
                        openView.showLoadding()
                        // The checkbox is locked so it cannot be unticked while the request runs.
                        // Only `onFailed` unlocks it.
                        ck_read.isEnabled = false
                        registerContract()
                    }
                }
            }
        })
    }

    fun setDialogWidth(context: Context) {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, with a screen height of 2000, a navigation bar of 100 and `above_dimession`
        // of 300, `hh_loc` is 1900 and the popup height is 1600.
        hh_loc = MyApplication.SCREENHEIGHT - WebHelper.getNavigationBarHeightIfRoom(context!!)
        height = hh_loc - above_dimession
    }

    fun updateContract(isCancelable: Boolean) {
        contentView?.run {
            findViewById<View>(R.id.iv_cancle).run {
                appear(isCancelable)
            }
        }
    }

    /**
     * Uses the same check order as the identity link: verified, then pending, then failed, then
     * the default "go verify" state. Each branch sets the colour, the text and the right icon. The
     * `return` inside `run` leaves `updateUserData` itself, so later branches are skipped. Nothing
     * changes when the app instance or user info is null.
     */
    fun updateUserData(){
        MyApplication.getInstance()?.let { instance ->
            instance.mUserInfo?.let {
                contentView.findViewById<TextView>(R.id.tv_identity).run {
                    if (it.isIdentity()) {
                        textColor(R.color.font_b3)
                        text = instance.getString(R.string.pay_finish)
                        imgToRight(null)
                        return
                    }

                    if (it.isIdentityLoadding()) {
                        textColor(R.color.fuck_yellow)
                        text = instance.getString(R.string.pay_loadding)
                        imgToRight(null)
                        return
                    }

                    if (it.isIdentiy_failed()) {
                        textColor(R.color.special_redcolor)
                        text = instance.getString(R.string.identiy_failed)
                        imgToRight(R.mipmap.icon_right_red)
                        return
                    }

                    textColor(R.color.btn_or_special)
                    text = instance.getString(R.string.identity_go)
                    imgToRight(R.mipmap.icon_right_blue)
                }
            }
        }
    }


    /**
     * Sends a POST with no parameters. Only `onNext` and `onFailed` change any state.
     */
    private fun registerContract() {
        HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/contract/register"))
                .setMthod(HttpMethod.POST)
                .setMap(null)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(result: String?) {
                        // The button text is reset, but the checkbox stays disabled after success.
                        // The registration flag is updated before `loginWithContract` runs.
                        openView.resetTxt()
                        MyApplication.getInstance()?.let {
                            it.getUserInfo()?.updateContractRegister(true)
                            SiteUtils.loginWithContract()
                        }
                    }

                    override fun onFailed(code: String, msg: String?) {
                        // The toast uses the application context, not the popup's context.
                        XjToastUtils.showToastCenter(msg, MyApplication.getContext())
                        openView.resetTxt()
                        // The checkbox is looked up again through `contentView` because the local
                        // reference from `initViews` is not in scope here.
                        contentView.findViewById<CheckBox>(R.id.ck_read).isEnabled = true
                    }

                    override fun onComplete() {
                    }

                    override fun onTokenExpired(code: Int) {
                    }

                }).build().executeIt()
    }


}
