/*
 * A full-width popup offers three choices (all, buy, sale) and reports the chosen position, 0, 1
 * or 2, through callback. selectedType holds the current position. Each tap on a different option
 * recolors the old and new labels, updates it and fires callback, and a touch outside dismisses
 * the popup.
 */
package com.calvonix.zcoin.exchange.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.calvonix.zcoin.R
import com.calvonix.zcoin.ext.textColor

@SuppressLint("InflateParams")
class OrderTypeFilterDialog(ctx: Context, var callback: (type: Int) -> Unit) : PopupWindow(ctx) {

    var context = ctx
    /**
     * Index into list; it starts at 0, the all option, and is the value passed to callback.
     */
    private var selectedType = 0
    var content = LayoutInflater.from(context).inflate(R.layout.dialog_type_filter, null)

    init {
        contentView = content

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val all = content.findViewById<TextView>(R.id.tv_all)
        val buy = content.findViewById<TextView>(R.id.tv_buy)
        val sale = content.findViewById<TextView>(R.id.tv_sale)
        val list = arrayListOf(all, buy, sale)

        list.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                // Tapping the option that is already selected does nothing, so callback fires only
                // on a real change.
                if (selectedType == index) {
                    return@setOnClickListener
                }
                // The old label is greyed using selectedType before it is overwritten below.
                list[selectedType].textColor(R.color.font_b2)
                list[index].textColor(R.color.btn_or_special)
                selectedType = index
                callback(selectedType)
            }
        }

        // Outside touches dismiss the popup and are consumed.
        setTouchInterceptor(View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                dismiss()
                true
            } else {
                false
            }
        })
    }
}
