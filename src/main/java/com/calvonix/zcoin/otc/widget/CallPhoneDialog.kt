/*
 * Shows the other party's phone number in a dialog, and a tap on the number or its icon closes the
 * dialog and starts a direct call through ACTION_CALL.
 */
package com.calvonix.zcoin.otc.widget

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.calvonix.zcoin.R

/**
 * 订单详情 拨打对方电话的弹窗：显示号码，点击后拨号（调用方已取得拨号权限）
 */
class CallPhoneDialog(private val activity: Activity, private val phone: String)
    : Dialog(activity, R.style.style_dialog_shoot), View.OnClickListener {

    init {
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_call_phone, null)
        setContentView(rootView)
        setCanceledOnTouchOutside(true)
        rootView.findViewById<TextView>(R.id.tv_phone).text = phone
        rootView.findViewById<View>(R.id.iv_phone).setOnClickListener(this)
        rootView.findViewById<View>(R.id.tv_phone).setOnClickListener(this)
        val dm = DisplayMetrics()
        // The dialog width is set to 0.8333333 of the screen width; for example, 1080 px gives 900
        // px, with the height fitting the content.
        window!!.windowManager.defaultDisplay.getMetrics(dm)
        val params = window!!.attributes
        params.width = (dm.widthPixels * 0.8333333f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = params
    }

    override fun onClick(v: View) {
        // The dialog is dismissed before the call starts, so it is gone when the user comes back.
        dismiss()
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))
        // NEW_TASK starts the call in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }
}
