/*
 * Holds two app-wide switches, the night-mode flag and a notification toggle, in a companion
 * object, and wraps ToastUtils with centered and top-aligned helpers. changeNight also applies the
 * theme and restyles the shared toast view.
 */
package com.calvonix.zcoin.utils

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.hjq.toast.ToastUtils
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.ext.shapeBg

class XjToastUtils {
    companion object {

        private var nightMode = false
        var notifiEnable = true
            /**
             * The renamed accessors keep the property's JVM methods from clashing with the
             * explicit isNotifiEnable and setNotifiEnable below.
             */
            @JvmName("notifiEnableValue") get
            @JvmName("notifiEnableAssign") set

        @JvmStatic
        fun changeNight(nightFlag: Boolean) {
            try {
                // The flag is stored first, because every later step reads it back through
                // isNight.
                setNight(nightFlag)
                val nightMode = if (isNight()) {
                    // 黑暗模式
                    AppCompatDelegate.MODE_NIGHT_YES
                } else {
                    AppCompatDelegate.MODE_NIGHT_NO
                }
                AppCompatDelegate.setDefaultNightMode(nightMode)
                LabelUtil.updateNightColor()

                val toastBg = ToastUtils.getView<View>()
                val bgRes = if (isNight()) R.color.fuck_bg2 else R.color.fuck_bg
                val bgRadius = ScreenUtil.dip2px(BaseApplication.context, 3f)
                // Restyles the shared toast view with a 3 dp corner radius, so every later toast
                // uses the new theme's background.
                toastBg.shapeBg(bgRes, bgRadius)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun setNight(nightMode: Boolean) {
            this.nightMode = nightMode
        }

        fun isNight(): Boolean {
            return nightMode
        }


        @JvmStatic
        fun showToastCenter(msg: CharSequence?, context: Context?) {
            if (context != null) {
                if (TextUtils.isEmpty(msg)) {
                    return
                }
                // Gravity is set on ToastUtils itself, so each helper sets its own placement
                // before showing. A null context or an empty message shows nothing.
                ToastUtils.setGravity(Gravity.CENTER, 0, 0)
                ToastUtils.show(msg)
            }
        }

        @JvmStatic
        fun showToastTop(msg: CharSequence?, context: Context?) {
            if (context != null) {
                if (TextUtils.isEmpty(msg)) {
                    return
                }
                // Top toasts sit 50 dp below the top edge.
                ToastUtils.setGravity(Gravity.TOP, 0, ScreenUtil.dip2px(context, 50f))
                ToastUtils.show(msg)
            }
        }

        @JvmStatic
        fun showToastCenter(msg: CharSequence?) {
            if (TextUtils.isEmpty(msg)) {
                return
            }
            ToastUtils.setGravity(Gravity.CENTER, 0, 0)
            ToastUtils.show(msg)
        }

        @JvmStatic
        fun obtainNight(): Boolean {
            return isNight()
        }

        @JvmStatic
        fun isNotifiEnable(): Boolean {
            return notifiEnable
        }

        @JvmStatic
        fun setNotifiEnable(notifiEnable: Boolean) {
            this.notifiEnable = notifiEnable
        }
    }
}
