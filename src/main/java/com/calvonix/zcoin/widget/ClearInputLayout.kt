/*
 * Composite input: a FrameLayout row holds the EditText with a clear glyph laid over its right
 * end, and a hidden error TextView sits below. The EditText has one TextWatcher and one focus
 * listener. Each refreshes the clear button first, then passes the event to the callbacks
 * registered on this layout, so callers add listeners here rather than on editText. Focus queries
 * and setEnabled are passed on to the inner EditText.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Input row: an EditText with a clear button (shown while focused and not empty) and an error line
 * under it. Hint and inputType come from the layout's android:hint / android:inputType.
 */
class ClearInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val editText: EditText = EditText(context)
    private val clearView: TextView = TextView(context)
    private val errorView: TextView = TextView(context)
    /**
     * These callbacks run in registration order after each text change and receive the new text.
     */
    private val watchers = ArrayList<(Editable?) -> Unit>()
    private val focusListeners = ArrayList<View.OnFocusChangeListener>()
    /**
     * Set through the overridden setOnFocusChangeListener; it hears the EditText's focus changes
     * but receives this layout as the view.
     */
    private var outerFocusListener: View.OnFocusChangeListener? = null

    init {
        orientation = VERTICAL
        val row = FrameLayout(context)
        editText.id = View.generateViewId()
        editText.setSingleLine(true)
        editText.background = null
        if (attrs != null) {
            // Values come back in the order of the requested attribute array: index 0 is hint and
            // index 1 is inputType.
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.inputType))
            a.getText(0)?.let { editText.hint = it }
            // TYPE_NULL stands for an absent attribute, so the EditText then keeps its default
            // input type.
            val type = a.getInt(1, InputType.TYPE_NULL)
            if (type != InputType.TYPE_NULL) {
                editText.inputType = type
                // Only the variation bits are compared; e.g. the text class with the password
                // variation matches, so its characters are masked.
                if (type and InputType.TYPE_MASK_VARIATION == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                    type and InputType.TYPE_MASK_VARIATION == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
                    editText.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            // A TypedArray must be recycled once it has been read.
            a.recycle()
        }
        row.addView(editText, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        clearView.text = "\u00D7"
        clearView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        clearView.setTextColor(Color.GRAY)
        // 8 dp in pixels, e.g. 24 px at density 3.
        val pad = (8 * resources.displayMetrics.density).toInt()
        clearView.setPadding(pad, pad, pad, pad)
        clearView.visibility = View.GONE
        // Clearing fires afterTextChanged, which hides this button again and notifies the
        // watchers.
        clearView.setOnClickListener { editText.setText("") }
        row.addView(clearView, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.END or Gravity.CENTER_VERTICAL))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        errorView.setTextColor(Color.parseColor("#E04B4B"))
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        errorView.visibility = View.GONE
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateClear()
                // Iterates over a copy so a callback can add or remove watchers without a
                // ConcurrentModificationException.
                for (w in ArrayList(watchers)) w(s)
            }
        })
        editText.setOnFocusChangeListener { v, hasFocus ->
            updateClear()
            outerFocusListener?.onFocusChange(this, hasFocus)
            for (l in ArrayList(focusListeners)) l.onFocusChange(v, hasFocus)
        }
    }

    private fun updateClear() {
        // The enabled state also counts, so a disabled field never shows the clear button.
        clearView.visibility = if (editText.hasFocus() && !editText.text.isNullOrEmpty() && isEnabled) View.VISIBLE else View.GONE
    }

    /** The text typed so far. */
    fun obtainText(): Editable = editText.text

    fun setText(text: String?) {
        editText.setText(text)
        // Moves the caret to the end of the new text; null text gives an empty field with the
        // caret at 0.
        editText.setSelection(editText.text.length)
    }

    /** Empties the input. */
    fun clear() {
        editText.setText("")
    }

    fun setHint(hint: String?) {
        editText.hint = hint
    }

    /** Runs after every change of the text. */
    fun addTextWatchListenre(listener: (Editable?) -> Unit) {
        watchers.add(listener)
    }

    /** Adds a focus listener on the input, beside the one set with setOnFocusChangeListener. */
    fun addFocusListener(listener: View.OnFocusChangeListener) {
        focusListeners.add(listener)
    }

    /** Whether the input has the focus. */
    fun focusFlag(): Boolean = editText.hasFocus()

    override fun isFocused(): Boolean = editText.isFocused

    /**
     * The listener is stored instead of being passed to super, so the layout itself never reports
     * focus; the callback fires from the EditText's listener set in init.
     */
    override fun setOnFocusChangeListener(l: View.OnFocusChangeListener?) {
        outerFocusListener = l
    }

    /**
     * Also refreshes the clear button, so disabling the field hides it at once.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
        updateClear()
    }

    fun showErrorMessage(message: String?) {
        errorView.text = message
        errorView.visibility = View.VISIBLE
    }

    fun hideErrorMessage() {
        errorView.text = ""
        errorView.visibility = View.GONE
    }
}
