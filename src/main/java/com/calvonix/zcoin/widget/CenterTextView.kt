/*
 * Draws the hint of an empty, unfocused text view centered together with its left drawable; once
 * there is text or focus, the padding is reset so content starts at the left edge.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CenterTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    override fun onDraw(canvas: Canvas) {
        val content = text.toString().trim()
        if (TextUtils.isEmpty(content) && !isFocused) {//hint text to center

            val drawable = compoundDrawables ?: return
            drawable[0]?.let {
                var fontWidth = 0f
                val hintText = hint.toString().trim()
                fontWidth = paint.measureText(hintText)//或者写死自己测量出来

                // Width of icon, gap and hint together; e.g. width 300, hint 100, icon 24 and gap
                // 8 give 132, a right padding of 168 and a shift of 84, which centers the group.
                val textWidth = (fontWidth + it.intrinsicWidth + compoundDrawablePadding).toFloat()
                setPadding(0, 0, (width - textWidth).toInt(), 0)
                canvas.translate((width - textWidth) / 2, 0f)
            }
        } else {
            //test text to left
            setPadding(0, 0, 0, 0)
        }
        super.onDraw(canvas)
    }

}
