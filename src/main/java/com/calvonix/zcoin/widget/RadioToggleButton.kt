/*
 * A radio button that unchecks on a second tap and then clears its group, which must be a
 * MultLlineRadioGroup or the cast throws.
 */
package com.calvonix.zcoin.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton

@SuppressLint("AppCompatCustomView")
class RadioToggleButton : RadioButton {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun toggle() {
        isChecked = !isChecked
        if (!isChecked)
            (parent as MultLlineRadioGroup).clearCheck()
    }
}
