/*
 * Shows a notice about identity photos whose confirm button stays disabled for a five-second
 * countdown each time the dialog is shown. The show listener starts the countdown and the dismiss
 * listener disposes it. startCountdown also disposes any earlier subscription first, so only one
 * countdown drives the button at a time. A touch outside does not close the dialog, so the user
 * waits until the button unlocks and then presses it.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.mivanix.work.baselib.biz.ICountCallback
import com.mivanix.work.baselib.biz.RxCountDownUtil
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.ext.shapeBg
import io.reactivex.disposables.Disposable

/**
 * @Description 身份照片说明
 */
class IdentityPicExplainDialog(context: Context) : Dialog(context, R.style.style_center_dialog) {
    private var countDownDisposable: Disposable? = null

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_identity_pic_explain, null)
        setContentView(contentView)

        setCanceledOnTouchOutside(false)
        applyWindowSize()
        applyDialogBackground(contentView)

        val goButton = contentView.findViewById<ProgressButton>(R.id.tv_go)
        val drawTipView = contentView.findViewById<TextView>(R.id.tv_draw_tip)
        // The site label string is inserted into the tip text as its format argument.
        drawTipView.text =
            context.getString(R.string.identity_read_content_holder, context.getString(R.string.app_site_label))

        goButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        // Starting here, not in init, restarts the five-second wait on every show of the same
        // instance.
        setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dialog: DialogInterface?) {
                startCountdown(goButton)
            }
        })

        setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                // Stops the countdown so that its callbacks no longer change the button after the
                // dialog is gone.
                countDownDisposable?.dispose()
            }
        })
    }

    private fun startCountdown(button: ProgressButton) {
        countDownDisposable?.dispose()
        button.isEnabled = false
        // The label reads 5s at once, before the first tick arrives, and the button stays disabled
        // until onCompleted.
        button.text = "5s"
        countDownDisposable = RxCountDownUtil.coundDown(5, object : ICountCallback {
            override fun onStart() {
            }

            override fun onCompleted() {
                button.isEnabled = true
                button.text = context.getString(R.string.dialog_confirm)
            }

            override fun onNext(l: Long) {
                // Shows the count that RxCountDownUtil passes to onNext, followed by s.
                button.text = "${l}s"
            }
        })
    }

    private fun applyWindowSize() {
        window?.let {
            val layoutParams = it.attributes
            // Leaves a 50dp margin split across both sides, and the height is four fifths of the
            // screen, so 2000px tall gives 1600.
            layoutParams.width = MyApplication.SCREENWIDTH - ScreenUtil.dip2px(it.context, 50f)
            layoutParams.height = (MyApplication.SCREENHEIGHT * 4f / 5).toInt()
            layoutParams.gravity = Gravity.CENTER
            it.setAttributes(layoutParams)
        }
    }

    private fun applyDialogBackground(view: View) {
        view.shapeBg(
            R.color.color_dialog_bg, ScreenUtil
                .dip2px(context, 3f)
        )
    }
}
