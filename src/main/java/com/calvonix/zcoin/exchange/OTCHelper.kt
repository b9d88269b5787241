/*
 * Gates OTC and withdrawal actions on login, identity verification and withdrawal-password state
 * read from MyApplication.instance.userInfo, and calls two OTC endpoints. Each check method
 * returns false after sending the user to login, showing a toast, or showing one shared
 * SimpleConfirmDialog that leads to the password or identity screen. reqCheck stores its parsed
 * result in the static FabitNewsActivity.fabiInfo, which checkInterface reads and reqNick updates.
 * The dialog can only be built when the callback is an Activity, or a Fragment attached to one.
 * releaseSource disposes both requests, dismisses the dialogs and drops the callback; after that,
 * no dialog can be built and results no longer reach the host.
 */
package com.calvonix.zcoin.exchange

import android.app.Activity
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.UserInfo
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.otc.bean.FabiCheckBean
import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity
import com.calvonix.zcoin.otc.widget.FabRegisterDialog
import com.calvonix.zcoin.personal.activity.AssetPwdActivity
import com.calvonix.zcoin.personal.activity.NewIdentityActiivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.SimpleConfirmDialog

import io.reactivex.disposables.Disposable

/**
 * The host is nulled in releaseSource, so every use of callback_fuck must tolerate null.
 */
class OTCHelper(var callback_fuck: NickCallback?) {
    private var fabRegisterDialog: FabRegisterDialog? = null

    /**
     * Built lazily and shared by showIdentityDialog and showDialogData, so whichever of them ran
     * last decides the texts and the right-button action.
     */
    private var confirmDialog: SimpleConfirmDialog? = null

    /**
     * Handles for the in-flight check and nickname requests, disposed in releaseSource.
     */
    private var checkDisposable: Disposable? = null
    private var nickDisposable: Disposable? = null

    /**
     * 校验当前用户是否有权限操作
     */
    fun judgeIdentiy(): Boolean {
        // Returns true only for a verified identity. See checkIdentity for what each other state
        // triggers.
        return checkIdentity(MyApplication.instance.userInfo)
    }

    /**
     * True only once reqCheck has stored a result whose exist flag is set. Before the first
     * successful check it returns false.
     */
    fun checkInterface(): Boolean {
        if (null == FabitNewsActivity.fabiInfo) {
            return false
        }
        val fabeInfo = FabitNewsActivity.fabiInfo!!
        if (fabeInfo.exist) {
            return true
        } else {
            return false
        }
    }

    /**
     * Requires login and a withdrawal password; identity status is not checked here. A missing
     * password opens the dialog in its password mode.
     */
    fun checkTibi(): Boolean {
        var info = MyApplication.instance.userInfo

        if (null == info) {
            callback_fuck?.goLogin()
            return false
        }

        if (!info.isSetWithdrawPwd) {
            showIdentityDialog(true)
            return false
        }


        return true
    }

    /**
     * 身份验证
     */
    private fun checkIdentity(info: UserInfo?): Boolean {
        // The states are tested in order, so a verified flag wins over pending or failed. Verified
        // returns true, pending shows a toast, failed shows the re-verify dialog, and any other
        // state shows the verify dialog. Every path except verified returns false.
        if (null == info) {
            callback_fuck?.goLogin()
            return false
        }
//        判断审核
        if (info.isIdentity) {
            return true
        } else if (info.isIdentityLoadding) {
            callback_fuck?.toastAlert( R.string.me_indentity_lodding)
        } else if (info.isIdentiy_failed) {
            showIdentityDialog(false, true)
        } else {
            showIdentityDialog(false)
        }

        return false
    }


    /**
     * 显示认证弹框
     * false 去认证
     * true 去重新认证
     * @param isIdentityFailed
     */
    private fun showIdentityDialog(isPwdUnset: Boolean, isIdentityFailed: Boolean = false) {
        // The host Activity is either the callback itself or a Fragment's activity, which is null
        // while the fragment is detached. If neither yields an Activity, no dialog is built and
        // the next check returns.
        if (null == confirmDialog) {
            var activity: Activity? = null
            if (null != (callback_fuck as? Activity)) {
                activity = (callback_fuck as? Activity)
            } else if (null != (callback_fuck as? Fragment)) {
                activity = (callback_fuck as? Fragment)?.activity
            }
            if (null != activity) {
                confirmDialog = SimpleConfirmDialog(activity!!, false)
            }
        }

        if (null == confirmDialog) return

        // isPwdUnset wins over isIdentityFailed. checkTibi passes true, and checkIdentity passes
        // false or (false, true).
        if (isPwdUnset) {
            confirmDialog!!.apply {
                // A null application context gives empty strings instead of a crash.
                this.bindBtnRightTxt(MyApplication.context?.getString(R.string.method_set_add)
                        ?: "").bindBoldView(MyApplication.context?.getString(R.string.unsetpwd_alert)
                        ?: "", true, true)
            }
        } else if (isIdentityFailed) {
            confirmDialog!!.apply {
                this.bindBtnRightTxt(MyApplication.context?.getString(R.string.identiy_re)
                        ?: "").bindBoldView(MyApplication.context?.getString(R.string.identity_failed_go_tip)
                        ?: "", true, true)
            }
        } else {
            confirmDialog!!.apply {
                this.bindBtnRightTxt(MyApplication.context?.getString(R.string.identity_go)
                        ?: "").bindBoldView(MyApplication.context?.getString(R.string.unidentiy_oper_alert)
                        ?: "", true, true)
            }
        }

        // The right-button action is rebound on every call so that it matches the current mode.
        // Only the password screen gets request code 1119; the identity screen gets null.
        confirmDialog!!.bindRight {
            if (callback_fuck == null) return@bindRight

            if (isPwdUnset) {
                callback_fuck?.goToActivity(AssetPwdActivity::class.java, 1119)
            } else {
                callback_fuck?.goToActivity(NewIdentityActiivity::class.java, null)
            }
        }


        // A dialog that is already visible is not shown again, but its texts and action have still
        // been updated.
        if (!confirmDialog!!.isShowing)
            confirmDialog!!.show()
    }


    /**
     * Clears all references so the host is not retained. A later showIdentityDialog finds no
     * callback, builds nothing and returns.
     */
    fun releaseSource() {
        checkDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        checkDisposable = null


        nickDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        nickDisposable = null


        if (null != fabRegisterDialog && fabRegisterDialog!!.isShowing) {
            fabRegisterDialog!!.dismiss()
        }

        fabRegisterDialog = null


        if (null != confirmDialog && confirmDialog!!.isShowing) {
            confirmDialog!!.dismiss()
        }

        confirmDialog = null

        callback_fuck = null
    }

    /**
     * CHECK 接口
     */
    fun reqCheck() {
        // Fetches the OTC user status with no parameters. Only a non-null success body changes
        // state, by replacing the static fabiInfo. A failure shows the server message when it is
        // non-empty.
        checkDisposable = HttpProxy.createBuilder()
                .setMap(null)
                .setUrl(Constants.getOTCUrl("user/check"))
                .setMthod(HttpMethod.GET)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onComplete() {

                    }

                    override fun onFailed(code: String, msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(msg, MyApplication.context)
                        }
                    }

                    // On token expiry it shows a toast and, if a host is still attached, sends the
                    // user to login.
                    override fun onTokenExpired(code: Int) {
                        XjToastUtils.showToastCenter("登陆过期,请重新登陆", MyApplication.context)
                        callback_fuck?.goLogin()
                    }

                    override fun onNext(t: String?) {
                        if (t != null) {
                            // TypeToken gives Gson the target type. Malformed JSON makes fromJson
                            // throw instead of leaving the old fabiInfo in place.
                            val mType = object : TypeToken<FabiCheckBean>() {}.type
                            FabitNewsActivity.fabiInfo = Gson().fromJson<FabiCheckBean>(t, mType)
                        }
                    }
                }).build().executeIt()
    }

    /**
     * Posts the nickname and phone, converted by DataUtils.getDataConverter, to create the OTC
     * user.
     */
    fun reqNick(nickname: String, phone: String) {
        val map = hashMapOf<String, String>()
        map["nick_name"] = nickname
        map["phone"] = phone


        nickDisposable = HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl("user/createUser"))
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onComplete() {
                    }

                    override fun onFailed(code: String, msg: String?) {
                        XjToastUtils.showToastCenter(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                        callback_fuck?.goLogin()
                    }

                    override fun onNext(t: String?) {
                        // On success it closes the register dialog and sets OTCExist on the cached
                        // fabiInfo, so later reads see the user as created without another
                        // reqCheck. It then notifies the host. If fabiInfo is still null, the flag
                        // is not recorded anywhere.
                        if (null != fabRegisterDialog) fabRegisterDialog!!.dismiss()
                        if (null != FabitNewsActivity.fabiInfo) {
                            FabitNewsActivity.fabiInfo!!.OTCExist = true
                        }

                        callback_fuck?.nickSuccess()
                    }

                }).build().executeIt()
    }

    /**
     * Reuses the same confirmDialog as showIdentityDialog and turns it into a plain message with
     * no right-button action. It therefore overwrites any texts and action left by an earlier
     * identity prompt.
     */
    fun showDialogData(msg: String) {
        if (null == confirmDialog) {
            var activity: Activity? = null
            if (null != (callback_fuck as? Activity)) {
                activity = (callback_fuck as? Activity)
            } else if (null != (callback_fuck as? Fragment)) {
                activity = (callback_fuck as? Fragment)?.activity
            }
            if (null != activity) {
                confirmDialog = SimpleConfirmDialog(activity!!, false)
            }
        }

        if (null == confirmDialog) return

        confirmDialog!!.apply {
            this.bindBtnText("", context.getString(R.string.i_know))
            // bindRight(null) clears the navigation action an earlier identity prompt may have
            // bound.
            this.bindView(msg, false, true, false).bindRight(null)
            this.setMsg(msg, true)
            if (!this.isShowing) {
                show()
            }
        }

    }
}
