/*
 * Handles a tap on the popup's float entry, using values captured when the popup was built.
 * Without overlay permission it opens the system settings for this package. If the user setting is
 * off, it adds the coin and turns the setting and the service on. Otherwise it removes or adds the
 * coin by inContainer. Every path dismisses the popup.
 */
package com.calvonix.zcoin.exchange.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.PopupWindow

import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.utils.Constants

/**
 * 浮窗切换
 */
internal class FloatToggleListener(
        private val activity: Activity,
        private val isSystemOpen: Boolean,
        private val isUserOpen: Boolean,
        private val inContainer: Boolean,
        private val bean: HomeCoin,
        private val mPopWindow: PopupWindow
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!isSystemOpen) {
            val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${activity.packageName}")
            )
            // Nothing is added in this branch; the settings screen is opened with request code
            // 43339.
            activity.startActivityForResult(intent, 43339)
            mPopWindow.dismiss()
            return // 结束不执行添加数据的指令
        }
        if (!isUserOpen) {
            // Passes true here, unlike the popup's lookup, then stores the float setting as on and
            // starts the service.
            MyApplication.isFloatContainerOrInsert(bean.symbol, true)
            Hawk.put(Constants.SETTING_FLOAT, true)//初始化自定义一个设置
            MyApplication.startFloatService(true);//服务开启
            mPopWindow.dismiss()
            return
        }
        if (inContainer) {
            MyApplication.removeFloatData(bean.symbol)
        } else {
            MyApplication.addFloatData(bean.symbol)
        }
        mPopWindow.dismiss()
    }
}
