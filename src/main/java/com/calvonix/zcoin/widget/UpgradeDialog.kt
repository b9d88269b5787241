/*
 * Shows an upgrade prompt that back presses and outside taps cannot close. Each button dismisses
 * the dialog and then runs its own callback. isStrong is inverted and passed to the cancel
 * button's appear call. setUpgradeContent fills in the version and content texts after
 * construction.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.TextView
import com.calvonix.zcoin.R
import com.calvonix.zcoin.ext.appear

/**
 * 检测到新版本升级dialog
 */
class UpgradeDialog(context: Context, isStrong:Boolean,cancel_callback: () -> Unit, callback:()->Unit) : Dialog(context, R.style.style_center_dialog) {

    init {

        setContentView(R.layout.layout_upgrade_dialog)

        setCanceledOnTouchOutside(false)
        setCancelable(false)

        setDialogWidth()

        findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            dismiss()
            cancel_callback()
        }

        findViewById<TextView>(R.id.confirm_btn).setOnClickListener {
            dismiss()
            callback()
        }
        // Uses the inverse of isStrong, so a strong upgrade gets appear(false) on cancel.
        findViewById<TextView>(R.id.cancel_btn).appear(!isStrong)
    }


    //这是要为一个Dialog设置宽度
    private fun setDialogWidth() {
        // Reads the default display size to set the width to about five sixths of it, truncated,
        // for example close to 900 px on a 1080 px display.
        val metrics = DisplayMetrics()
        val windowManager: WindowManager = getWindow()!!
            .getWindowManager()
        windowManager.defaultDisplay.getMetrics(metrics)
        val params: WindowManager.LayoutParams = getWindow()!!.getAttributes()
        params.width = (metrics.widthPixels * 0.83333333333f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        getWindow()!!.setAttributes(params)
    }

    /**
     * @param version :新版本号
     * @param content :新版本内容
     */
    fun setUpgradeContent(version: String, content: String) {
        findViewById<TextView>(R.id.tv_version).text = version
        findViewById<TextView>(R.id.tv_content).text = content
    }

}
