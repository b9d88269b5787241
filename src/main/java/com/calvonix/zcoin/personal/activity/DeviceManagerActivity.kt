/*
 * Lists the signed-in account's devices and lets the user take one offline. onCreate first
 * requests the account's security settings, which fill validateBean, and installs a DeivceAdapter
 * whose removal callback opens a confirm dialog; loadListData fetches the device list into the
 * list base class. Removing the entry that matches this phone signs out locally, while any other
 * device goes through a verification-code dialog and a POST to user/device/offline, followed by
 * onRefreshData. Each request's disposable joins one CompositeDisposable that is cleared in
 * onDestroy.
 */
package com.calvonix.zcoin.personal.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.request.HttpRequest
import com.mivanix.work.baselib.utils.BaseTools
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.bean.CommonPwd
import com.calvonix.zcoin.common_func.bean.DeviceBean
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.common_func.iter.IObtainMsgListener
import com.calvonix.zcoin.personal.adapter.DeivceAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import com.calvonix.zcoin.widget.TibiDialog
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Class Note: 设备管理
 */
class DeviceManagerActivity : BaseKtListActivity<DeviceBean>() {
    private var validateBean: ValidateBean? = null
    /**
     * Collects the subscriptions from loadListData, loadSecuritySet and removeDevice so onDestroy
     * can dispose of them all at once.
     */
    private val disposables = CompositeDisposable()

    override fun needToolbar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_manager)
        initToolbar(null, getString(R.string.device_manager_title), R.mipmap.icon_return_back, null, null,null)
        // Runs before the adapter exists; until its response arrives, validateBean stays null and
        // is passed that way to any password dialog opened in the meantime.
        loadSecuritySet()
        // The second lambda receives the tapped row position, looks the bean up in mAdapter and
        // does nothing for a null item.
        initAdapter(DeivceAdapter(this, null, { loadListData() }, { position ->
            mAdapter?.let {
                val deviceInfo = it.getItem(position) as DeviceBean?
                deviceInfo?.let { infoIt -> showRemoveConfirm(infoIt) }
            }
        }))

    }

    override fun onDestroy() {
        // Disposes of any pending requests so their callbacks stop reaching this activity once it
        // is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    override fun loadMoreEnable(): Boolean {
        return false
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }


    /**
     * GETs user/device and converts it as a LIST of DeviceBean; a result goes to setAdapterData, a
     * failure message to onFailedLoad and an expired token to onExpiredLoad.
     */
    override fun loadListData() {
        disposables.add(
            HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/device"))
                .setMap(null)
                .setMthod(HttpMethod.GET)
                .build(
                    ConvertType.LIST,
                    DeviceBean::class.java,
                    object :
                        ConvertCallbackImpl<ArrayList<DeviceBean>?>() {
                        override fun onNext(t: ArrayList<DeviceBean>?) {
                            setAdapterData(t, null)
                        }

                        override fun onFailed(code: String, msg: String?) {
                            onFailedLoad(msg)
                        }

                        override fun onTokenExpired(code: Int) {
                            onExpiredLoad()
                        }

                        override fun onComplete() {
                        }
                    })
                .executeIt()
        )
    }

    fun loadSecuritySet() {
        val request: HttpRequest<*, *>? = HttpProxy.createBuilder().setUrl(Constants.getUrl("user/security"))
            .setMthod(HttpMethod.GET).setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onComplete() {
                }

                override fun onNext(t: String?) {
                    // An empty body leaves validateBean unchanged.
                    if (TextUtils.isEmpty(t)) return
                    var bind_ga = false
                    var customize_email = false
                    var customize_sms = false
                    try {
                        val jsonParse = JSONArray(t)
                        for (index in 0 until jsonParse.length()) {
                            val jsonArr: JSONObject = jsonParse.optJSONObject(index)
                            // Each entry's type sets one flag: 0 for email, 1 for SMS and 2 for
                            // the two-step flag, while other values are ignored. For
                            // [{"type":0},{"type":2}] the result is ValidateBean(true, true,
                            // false), because the constructor takes email, two-step and SMS in
                            // that order.
                            when (jsonArr.optInt("type")) {
                                0 -> customize_email = true
                                1 -> customize_sms = true
                                2 -> bind_ga = true
                            }
                        }
                        validateBean = ValidateBean(customize_email, bind_ga, customize_sms)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onTokenExpired(code: Int) {
                    // An expired token on this request leads to goLogin, whereas removeDevice
                    // ignores the same case.
                    goLogin()
                }

                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) XjToastUtils.showToastCenter(msg, applicationContext)
                }
            }).build()
        disposables.add(request!!.executeIt())
    }

    private fun showRemoveConfirm(bean: DeviceBean) {
        val dialog = SimpleConfirmDialog(this, false)
        dialog.setDataTitle(getString(R.string.device_remove_title))
            .bindBoldView(getString(R.string.device_remove_content,bean.platform),true,true)
            .bindBtnText(
                getString(R.string.dialog_cancel),
                getString(R.string.delete)
            ).bindRight { onRemoveDevice(bean) }
        // Skips showing the dialog when the activity is already finishing, since its window may no
        // longer accept one.
        if (!isFinishing) dialog.show()
    }

    private fun onRemoveDevice(bean: DeviceBean) {
        // Confirming on this phone's own entry asks for no codes and makes no server call; it
        // signs out instead.
        if (isCurrentDevice(bean)) {
            exitLogin()
        } else showPasswordDialog(bean.device_id)
    }

    private fun showPasswordDialog(deviceId: String) {
        // The dialog receives validateBean together with the arguments false and 22, and the
        // CommonPwd it submits supplies the codes that removeDevice posts.
        val dialog = TibiDialog(this, object : IObtainMsgListener {
            override fun submit(pwd: CommonPwd) {
                removeDevice(pwd, deviceId)
            }
        }, validateBean, false, 22)
        if (!isFinishing) dialog.show()
    }

    private fun isCurrentDevice(bean: DeviceBean): Boolean {
        // Joins id and platform on both sides, so "id1&ModelX" equals "id1&ModelX" only when
        // device_id matches BaseTools.getDeviceId and platform matches BaseTools.getPhoneModel.
        return bean.device_id + "&" + bean.platform == BaseTools.getDeviceId(this) + "&" + BaseTools.getPhoneModel()
    }

    private fun removeDevice(pwd: CommonPwd, deviceId: String) {
        // All three verification codes are sent with device_id every time, and the map passes
        // through DataUtils.getDataConverter before it is posted.
        val hashMap = HashMap<String, String>()
        hashMap["sms_code"] = pwd.phone_pwd
        hashMap["email_code"] = pwd.email_pwd
        hashMap["two_step_code"] = pwd.google_pwd
        hashMap["device_id"] = deviceId
        val request = HttpProxy.createBuilder().setUrl(Constants.getUrl("user/device/offline"))
            .setMap(DataUtils.getDataConverter(hashMap))
            .setMthod(HttpMethod.POST)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onComplete() {
                }

                override fun onNext(t: String?) {
                    XjToastUtils.showToastTop(getString(R.string.clear_success), applicationContext)
                    // Calls onRefreshData after the success toast.
                    onRefreshData()
                }

                // An expired token here is ignored, with no redirect to login.
                override fun onTokenExpired(code: Int) {}
                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) XjToastUtils.showToastCenter(msg, applicationContext)
                }
            }).build()
        disposables.add(request.executeIt())
    }


    private fun exitLogin() {
        val myApplication: MyApplication? = application as MyApplication
        // Reports the logout event with bindNum only when the application holds user info, and
        // does so before loginExit runs.
        myApplication?.userInfo?.let { UmengEventUtils.toLogoutClick(applicationContext, it.bindNum) }
        MyApplication.loginExit()
        val i = Intent(this, MainActivity::class.java)
        // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity in this task to the
        // front and closes the activities above it, instead of stacking a new instance.
        i.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(i)
        finishIt()
    }

}
