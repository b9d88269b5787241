/*
 * Lets the user view and change six notification settings stored on the server, numbered as fields
 * 1 to 6: fields 1 and 2 are check boxes, and fields 3 to 6 are images that show an on or off
 * icon. On create and on restart the screen is reset to a disabled default, then loadData fetches
 * the list and applyNotifySettings writes each value into its view through updateSwitchView, which
 * also records it in hashMap. A toggle calls postNotifySetting, and only its success callback
 * writes the new value to the view and the map. hashMap therefore keeps the last confirmed state,
 * used both to revert and to work out the next toggle. Fields 3 to 6 also need system
 * notifications enabled for the app, which checkComponentOpen checks.
 */
package com.calvonix.zcoin.personal.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.NotifyBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_notify_manager.*

class NotifyManagerActivity : BaseKtActivity(), CompoundButton.OnCheckedChangeListener {
    private val disposables: CompositeDisposable = CompositeDisposable()
    // Last confirmed value for each field number 1 to 6. Only updateSwitchView writes it, so it
    // lags behind a check box the user just clicked until the server answers.
    private var hashMap = hashMapOf(Pair(1, false),
            Pair(2, false), Pair(3, false),
            Pair(4, false), Pair(5, false), Pair(6, false)
    )

    // Returns whether the app may post notifications. When it may not, it also shows a dialog that
    // can't be dismissed by back or outside touch; its right button opens system settings with
    // request code 3309, so onActivityResult can check again. The dialog isn't shown while the
    // activity is finishing.
    private fun checkComponentOpen(): Boolean {
        val result = MyApplication.isNotificationEnabled(this)
        if (!result) {
            //没有打开通知服务
            //弹出引导
            val simpleConfirmDialog = SimpleConfirmDialog(this, false)
            simpleConfirmDialog.setCancelable(false)
            simpleConfirmDialog.setCanceledOnTouchOutside(false)
            simpleConfirmDialog.setDataTitle(getString(R.string.kline_alarm_open_title))
                    .bindBtnText(getString(R.string.notify_exit), getString(R.string.notify_open))
                    .bindView(getString(R.string.kline_alarm_open_tip), true, true, false)
                    .bindRight {
                        val intent = Intent()
                        try {
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            // From Android O the platform's package extra is used; from Lollipop
                            // to N_MR1 the app_package and app_uid extras are passed instead. If
                            // starting that screen throws, the catch block falls back to the app's
                            // details page in system settings.
                            when {
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                                    // android 8.0引导
                                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                                    intent.putExtra("android.provider.extra.CHANNEL_ID", applicationInfo.uid)
                                    startActivityForResult(intent, 3309)
                                }
                                Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.N_MR1 ->
                                {
                                    intent.putExtra("app_package", packageName)
                                    intent.putExtra("app_uid", applicationInfo.uid)
                                    startActivityForResult(intent, 3309)
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            intent.data = Uri.fromParts("package", packageName, null)
                            startActivityForResult(intent, 3309)

                        }
                    }
            if (!isFinishing) {
                simpleConfirmDialog.show()
            }
        }
        return result
    }

    private fun bindListenrs() {
        box_otc_phone.setOnCheckedChangeListener(this)
        box_bit_phone.setOnCheckedChangeListener(this)
        // Each image toggle inverts the last confirmed value from hashMap; for example, field 3
        // stored as true posts false. Nothing is sent while system notifications are off, and the
        // dialog appears instead.
        iv_app_otc.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                if (!checkComponentOpen()) {
                    return
                }
                if (hashMap.containsKey(3)) {
                    postNotifySetting(3, !hashMap[3]!!)
                }
            }
        })
        iv_app_bit.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                if (!checkComponentOpen()) {
                    return
                }
                if (hashMap.containsKey(4)) {
                    postNotifySetting(4, !hashMap[4]!!)
                }
            }
        })
        iv_app_inner.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                if (!checkComponentOpen()) {
                    return
                }
                if (hashMap.containsKey(5)) {
                    postNotifySetting(5, !hashMap[5]!!)
                }
            }
        })
        iv_app_price.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                if (!checkComponentOpen()) {
                    return
                }
                if (hashMap.containsKey(6)) {
                    postNotifySetting(6, !hashMap[6]!!)

                }
            }
        })
    }

    // Fetches the whole settings list. A failure shows the retry view, whose onRetry calls
    // loadData again, and an expired token sends the user to login. A null list only hides the
    // placeholder and leaves every control disabled.
    private fun loadData() {
        disposables.add(HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/settings"))
                .setMap(null)
                .setMthod(HttpMethod.GET)
                .build(ConvertType.LIST, NotifyBean::class.java, object : ConvertCallbackImpl<ArrayList<NotifyBean>>() {
                    override fun onFailed(code: String, msg: String?) {
                        showRetryView()
                    }

                    override fun onTokenExpired(errorCode: Int) {
                        goLoginActivity()
                    }

                    override fun onNext(t: ArrayList<NotifyBean>?) {
                        hidePlaceHolder()
                        if (t != null) {
                            applyNotifySettings(t)
                        }
                    }

                    override fun onComplete() {
                    }

                }).executeIt())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coming back from the settings screen checks again, so the dialog reappears if
        // notifications are still off.
        if (requestCode == 3309) {
            checkComponentOpen()
        }
    }

    // Fires only on user clicks, because updateSwitchView detaches this listener while it sets a
    // box programmatically. The box already shows the new state here, and postNotifySetting puts
    // it back if the request fails.
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.id == R.id.box_otc_phone) {
            postNotifySetting(1, isChecked)
        } else if (buttonView.id == R.id.box_bit_phone) {

            postNotifySetting(2, isChecked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notify_manager)
        initToolbarHide(null, getString(R.string.setting_notify_txt), R.mipmap.icon_return_back, null, null, null)
        // Starts with all controls disabled and default values until loadData answers, so no
        // toggle can be posted against an unknown state.
        applyNotifySettings(null)
        showLoadding()
        bindListenrs()
        loadData()
    }

    override fun onDestroy() {
        // Disposes every request this activity still holds.
        disposables.clear()
        super.onDestroy()
    }

    override fun needToolbar(): Boolean {
        return true
    }

    override fun needPlaceHolder(): Boolean {
        return true
    }

    // Resets and reloads whenever the activity returns to the front, for example after the system
    // settings screen, because both the notification permission and the server values may have
    // changed meanwhile.
    override fun onRestart() {
        super.onRestart()
        applyNotifySettings(null)
        showLoadding()
        loadData()
    }

    override fun onRetry() {
        super.onRetry()
        loadData()
    }

    // Sends one setting as strings; for example, key 4 with value false becomes field "4" and
    // value "false". The view and hashMap change only in onNext, once the server has accepted the
    // value.
    private fun postNotifySetting(key: Int, value: Boolean) {
        val map = HashMap<String, String>()
        map["field"] = key.toString()
        map["value"] = value.toString()
        showLoadding()
        disposables.add(HttpProxy.createBuilder()
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(map))
                .setUrl(Constants.getUrl("user/setting"))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(t: String?) {
                        hidePlaceHolder()
                        when (key) {

                            1 -> {
                                updateSwitchView(box_otc_phone, value, key)
                            }

                            2 -> {
                                updateSwitchView(box_bit_phone, value, key)
                            }

                            3 -> {
                                updateSwitchView(iv_app_otc, value, key)
                            }

                            4 -> {
                                updateSwitchView(iv_app_bit, value, key)
                            }
                            5 -> {
                                updateSwitchView(iv_app_inner, value, key)
                            }
                            6 -> {
                                updateSwitchView(iv_app_price, value, key)
                            }
                        }
                    }

                    override fun onFailed(code: String, msg: String?) {
                        hidePlaceHolder()
                        showToast(msg)
                        // Only the check boxes need reverting, because they already show the
                        // user's click while hashMap still holds the value from before it. Image
                        // toggles 3 to 6 are never changed before success, so they keep their old
                        // icon.
                        when (key) {
                            1 -> updateSwitchView(box_otc_phone, hashMap[1]!!, key)
                            2 -> updateSwitchView(box_bit_phone, hashMap[2]!!, key)
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }


                })
                .build()
                .executeIt())
    }

    // With a null list, the four image toggles show the system notification state, boxes 1 and 2
    // show checked, and every control is disabled. With a list, all controls are enabled and each
    // entry overrides the default drawn above; a field missing from the list keeps that default.
    private fun applyNotifySettings(list: java.util.ArrayList<NotifyBean>?) {
        val notificationEnabled = MyApplication.isNotificationEnabled(this)
        updateSwitchView(iv_app_otc, notificationEnabled, 3)
        updateSwitchView(iv_app_bit, notificationEnabled, 4)
        updateSwitchView(iv_app_inner, notificationEnabled, 5)
        updateSwitchView(iv_app_price, notificationEnabled, 6)
        if (list == null) {
            box_otc_phone.setEnabled(false)
            box_bit_phone.setEnabled(false)
            iv_app_otc.setEnabled(false)
            iv_app_bit.setEnabled(false)
            iv_app_inner.setEnabled(false)
            iv_app_price.setEnabled(false)
            updateSwitchView(box_otc_phone, true, 1)
            updateSwitchView(box_bit_phone, true, 2)
        } else {
            box_otc_phone.setEnabled(true)
            box_bit_phone.setEnabled(true)
            iv_app_otc.setEnabled(true)
            iv_app_bit.setEnabled(true)
            iv_app_inner.setEnabled(true)
            iv_app_price.setEnabled(true)
            run {
                // Fields outside 1 to 6 are ignored. If a field repeats, the last entry wins.
                // Fields 3 to 6 are applied only when notifications are on.
                for (bean in list) {
                    if (!notificationEnabled && bean.field in 3..6) continue
                    when (bean.field) {
                        1 -> {
                            updateSwitchView(box_otc_phone, bean.value, bean.field)
                        }
                        2 -> {
                            updateSwitchView(box_bit_phone, bean.value, bean.field)
                        }
                        3 -> {
                            updateSwitchView(iv_app_otc, bean.value, bean.field)
                        }
                        4 -> {
                            updateSwitchView(iv_app_bit, bean.value, bean.field)
                        }
                        5 -> {
                            updateSwitchView(iv_app_inner, bean.value, bean.field)
                        }
                        6 -> {
                            updateSwitchView(iv_app_price, bean.value, bean.field)
                        }
                    }
                }
            }

        }

    }

    // Draws a field's state and records it in hashMap in one place. A check box is set with this
    // listener detached, so the change isn't posted back to the server; an image view gets the on
    // or off icon. Any other view type only updates hashMap.
    private fun updateSwitchView(imageView: View, status: Boolean, switchId: Int) {
        hashMap[switchId] = status
        if (imageView is CheckBox) {
            imageView.setOnCheckedChangeListener(null)
            imageView.isChecked = status
            imageView.setOnCheckedChangeListener(this)
        } else if (imageView is ImageView) {

            when {
                status -> {
                    //开
                    imageView.setImageResource(R.mipmap.on)
                }
                else -> {
                    imageView.setImageResource(R.mipmap.off)
                }
            }
        }

    }
}
