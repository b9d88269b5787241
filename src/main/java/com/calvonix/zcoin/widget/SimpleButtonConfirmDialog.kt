/*
 * Shows a message with a single confirm button in a dialog about five-sixths of the screen wide;
 * the button runs the optional onConfirm and then closes the dialog.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.SubClickListener

class SimpleButtonConfirmDialog(
    context: Context,
    msg: CharSequence,
    onConfirm: (() -> Unit)?
) : Dialog(context, R.style.style_dialog_shoot) {

    private var contentView: View

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_button, null);
        setContentView(contentView)

        contentView.findViewById<TextView>(R.id.tv_msg).apply {
            text = msg
        }

        setCanceledOnTouchOutside(true)
        setDialogWidth();

        // The action goes in singleClick of SubClickListener, which is given the toast_fast_error
        // string.
        contentView.findViewById<View>(R.id.tv_btn).setOnClickListener(object :
            SubClickListener(context.getString(R.string.toast_fast_error)) {
            override fun singleClick() {
                // onConfirm runs before dismiss, while the dialog is still showing; a null
                // onConfirm just closes it.
                onConfirm?.invoke()
                dismiss()
            }
        })
    }

    private fun setDialogWidth() {
        val dMetrics = DisplayMetrics()
        window!!.windowManager.defaultDisplay.getMetrics(dMetrics)
        //调节对话框大小
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        // toInt truncates: a 1080 px wide screen gives 899 px, not 900.
        lp.width = (dMetrics.widthPixels * 0.8333333f).toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.setAttributes(lp)
    }

}
