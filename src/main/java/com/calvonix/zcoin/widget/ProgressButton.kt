/*
 * Wraps a text view and a progress bar in a FrameLayout and switches between showing text and an
 * indeterminate spinner. Attributes or defaults are read first, then initViews inflates the layout
 * and applies them, so every public method needs that inflation done. enabledFlag holds the
 * logical state that drives styling, while loading only toggles the base class's enabled flag.
 * textValue keeps the text so it can be restored after the spinner blanks it.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.transitionseverywhere.Recolor
import com.transitionseverywhere.TransitionManager
import com.calvonix.zcoin.R

class ProgressButton : FrameLayout {
    private var textValue = ""

    /** The button's text, for Kotlin's `button.text = ...`; same as setText. */
    var text: String
        /**
         * The JVM names keep these accessors from clashing with the setText(String) method, whose
         * signature the setter would otherwise share.
         */
        @JvmName("getButtonText") get() = textValue
        @JvmName("setButtonText") set(value) = setText(value)

    private var enabledColor = Color.parseColor("#FFFFFF")
    private var disabledColor = resources.getColor(R.color.unable_txt_color)

    private var progressDrawable = R.drawable.drawable_progress
    private var enabledBackground = R.drawable.selector_btn
    private var paddingPx = ScreenUtil.dip2px(context, 12f)
    private var disabledBackground = R.drawable.shape_unable_btn

    private var leftDrawable: Drawable? = null

    private var enabledFlag = true
    /**
     * When true, setEnabled restyles the background, text color and left drawable on each change;
     * when false, a background passed to setBackgroundResource is kept as the enabled one.
     */
    private var autoStyle = true

    private lateinit var dataView: TextView
    private lateinit var progressView: ProgressBar

    override fun setBackgroundResource(resid: Int) {
        // The value is only recorded with autoStyle off; with it on, setEnabled itself calls this
        // with the disabled background, which would otherwise overwrite the enabled one.
        if (!autoStyle)
            enabledBackground = resid
        super.setBackgroundResource(resid)
    }

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, atrs: AttributeSet) : super(context, atrs) {
        loadAttributes(atrs)
    }

    private fun loadAttributes(set: AttributeSet) {
        // Indexes follow the styleable's attribute order: 0 enabled background, 1 enabled, 2
        // autoStyle, 3 progress drawable, 4 text, 5 and 8 enabled and disabled text colors, 6
        // padding, 7 disabled background.
        val array = context.obtainStyledAttributes(set, R.styleable.progress_button)
        textValue = array.getString(4) ?: ""
        enabledColor = array.getColor(5, enabledColor)
        disabledColor = array.getColor(8, disabledColor)
        progressDrawable = array.getResourceId(3, progressDrawable)
        enabledBackground = array.getResourceId(0, enabledBackground)
        paddingPx =
            array.getDimensionPixelSize(6, paddingPx)
        disabledBackground =
            array.getResourceId(7, disabledBackground)
        enabledFlag = array.getBoolean(1, true)
        autoStyle = array.getBoolean(2, true)
        array.recycle()
        initViews()
    }

    fun setText(data: String) {
        textValue = data
        dataView.text = textValue
    }

    fun changeUnableTxt(color: Int) {
        disabledColor = color
        dataView.setTextColor(if (enabledFlag) enabledColor else disabledColor)
    }

    /**
     * Lets callers end loading without checking first; it does nothing while the spinner is
     * hidden.
     */
    fun ifLoaddingReset() {
        if (progressView.visibility == View.VISIBLE)
            resetTxt()
    }

    fun resetTxt() {
        TransitionManager.beginDelayedTransition(this)
        progressView.visibility = View.GONE
        progressView.isIndeterminate = false
        dataView.text = textValue
        // Only the base flag is touched, so clicks work again while enabledFlag and the styling
        // stay as they were.
        super.setEnabled(true)
    }

    fun showLoadding() {
        TransitionManager.beginDelayedTransition(this)
        progressView.visibility = View.VISIBLE
        dataView.text = ""
        progressView.isIndeterminate = true
        // Blocks clicks during loading through the base class alone, leaving enabledFlag, colors
        // and background unchanged, so resetTxt needs no restyle.
        super.setEnabled(false)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        enabledFlag = enabled
        // Any visible spinner is cleared and the stored text is put back.
        ifLoaddingReset()
        if (autoStyle) {
            TransitionManager.beginDelayedTransition(this, Recolor())
            setBackgroundResource(if (enabled) enabledBackground else disabledBackground)
            dataView.setTextColor(if (enabled) enabledColor else disabledColor)
            updateEnableDrawable()
        }
    }

    fun isDataEnable(): Boolean {
        return enabledFlag
    }

    /** isDataEnable() for Kotlin callers that read it as a property. */
    val isDataEnable: Boolean
        @JvmName("dataEnableValue") get() = isDataEnable()

    fun resetEnableDrawable(resid: Int, un_resId: Int) {
        enabledBackground = resid
        disabledBackground = un_resId
        if (isDataEnable())
            setBackgroundResource(enabledBackground)
        else
            setBackgroundResource(disabledBackground)
    }

    /**
     * This path does not set leftDrawable, so this icon is not dimmed by updateEnableDrawable.
     */
    fun setLeftDrawable(resId: Int) {
        ViewUtil.setDrawableLeft(dataView, resId)
    }

    fun updateEnableDrawable() {
        leftDrawable?.let {
            leftDrawable?.alpha = if (enabledFlag) 255 else 100
            ViewUtil.setDrawableLeft(dataView, it)
        }
    }

    fun setLeftDrawable(drawable: Drawable) {
        leftDrawable = drawable
        updateEnableDrawable()
    }

    fun isLoadding(): Boolean {
        return progressView.visibility == View.VISIBLE
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_button_progress, this)
        dataView = findViewById(R.id.tv_txt)
        progressView = findViewById(R.id.pg_fuckyou)
        progressView.indeterminateDrawable = resources.getDrawable(progressDrawable)
        dataView.text = textValue
        // setEnabled needs both child views assigned above; with autoStyle off it leaves the
        // styling alone, so the lines after it apply the enabled look once.
        setEnabled(enabledFlag)
        if (!autoStyle) {
            setBackgroundResource(enabledBackground)
            dataView.setTextColor(enabledColor)
        }
    }
}
