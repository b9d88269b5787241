/*
 * A dialog that collects a buy text and a sale text and hands both, trimmed, to the constructor
 * callback once each is 10 to 240 characters long. The constructor sets the layout, stores the
 * callback, gives both fields the neutral border, wires the listeners and sizes the window. While
 * the user types, each field's watcher marks only that field red and shows its tip. The confirm
 * button checks both fields again before it dismisses and calls the callback. Callers can fill the
 * fields after construction with bindText.
 */
package com.calvonix.zcoin.otc.widget

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.strokeShapeBg

class FabSingleDialog(private val activity: Activity, replay_callback: (buy_text: String, sale_text: String) -> Unit)
    : Dialog(activity, R.style.style_custom_dialog3) {

    /**
     * Set once in init; confirm reads it only after both fields pass the length check.
     */
    private var callback: ((buy_text: String, sale_text: String) -> Unit)? = null


    /**
     * setContentView must run before initView, because every findViewById in initView needs the
     * inflated layout.
     */
    init {
        setContentView(R.layout.single_dialog)
        callback = replay_callback
        setCanceledOnTouchOutside(false)
        initView()
        applyWindowSize()
    }


    /**
     * Reads the current display metrics and fixes the width in pixels, e.g. 1080 px wide gives
     * 1080 * 0.8333333 = 899.99996, truncated to 899; the height follows the content.
     */
    private fun applyWindowSize(){
        val dm = DisplayMetrics()
        this@FabSingleDialog.window!!.windowManager.defaultDisplay.getMetrics(dm)
        val params = this@FabSingleDialog.window!!.attributes
        // dialog spans five sixths of the screen width
        params.width = (dm.widthPixels * 0.8333333f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        this@FabSingleDialog.window!!.attributes = params
    }

    /**
     * setText fires the TextWatchers added in initView, so prefilled text outside 10..240 shows
     * the red state at once.
     */
    fun bindText(buy_text:String?, sale_text:String?){
        findViewById<EditText>(R.id.et_buy).setText(buy_text)
        findViewById<EditText>(R.id.et_sale).setText(sale_text)
    }

    /**
     * Both fields start with the same strokeShapeBg arguments that setInputErrorState uses for the
     * non-error state.
     */
    fun initView(){
        findViewById<EditText>(R.id.et_buy)?.run {
            strokeShapeBg(this, ScreenUtil.dip2px(context, (1).toFloat()),
                R.color.input_border
                , R.color.transparent
                , ScreenUtil.dip2px(context, 3f) * 1f)

        }
        findViewById<EditText>(R.id.et_sale)?.run {
            strokeShapeBg(this, ScreenUtil.dip2px(context, (1).toFloat()),
                R.color.input_border
                , R.color.transparent
                , ScreenUtil.dip2px(context, 3f) * 1f)

        }
        findViewById<TextView>(R.id.confirm_btn)?.setOnClickListener(object:SubClickListener(context.getString(R.string.toast_fast_error))
        {
            override fun singleClick() {
                // Both fields are checked before returning, so both tips can show after one tap.
                // Here the untrimmed length is measured and an empty field counts as an error,
                // e.g. "abc" (3) or a 241-character text fails.
                var hasError = false
                if(findViewById<EditText>(R.id.et_buy).text.toString().length <10
                    || findViewById<EditText>(R.id.et_buy).text.toString().length > 240){
                    setInputErrorState(findViewById<EditText>(R.id.et_buy),findViewById(R.id.tv_buy_tip),true)
                    hasError = true
                }
                if(findViewById<EditText>(R.id.et_sale).text.toString().length <10
                    || findViewById<EditText>(R.id.et_sale).text.toString().length > 240){
                    setInputErrorState(findViewById<EditText>(R.id.et_sale),findViewById(R.id.tv_sale_tip),true)
                    hasError = true
                }

                // Returning here keeps the dialog open with the error states shown.
                if(hasError)
                    return
                // Both texts are passed trimmed, after the dialog is gone.
                dismiss()
                callback?.invoke(findViewById<EditText>(R.id.et_buy).text.toString().trim(),
                    findViewById<EditText>(R.id.et_sale).text.toString().trim())

            }
        })
        // An empty trimmed text clears the error state, so emptying the field resets it; " abc "
        // trims to length 3 and is flagged.
        findViewById<EditText>(R.id.et_buy).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                val text = findViewById<EditText>(R.id.et_buy).text.toString()
                val trimmed = text.trim()
                var hasError = false
                if(trimmed.isNotEmpty()){
                    if(trimmed.length !in 10..240){
                        hasError = true
                    }
                }
                setInputErrorState(findViewById<EditText>(R.id.et_buy),findViewById(R.id.tv_buy_tip),hasError)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Same rule as the buy watcher, applied to the sale field and its tip.
        findViewById<EditText>(R.id.et_sale).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                val text = findViewById<EditText>(R.id.et_sale).text.toString()
                val trimmed = text.trim()
                var hasError = false
                if(trimmed.isNotEmpty()){
                    if(trimmed.length !in 10..240){
                        hasError = true
                    }
                }
                setInputErrorState(findViewById<EditText>(R.id.et_sale),findViewById(R.id.tv_sale_tip),hasError)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Cancel only dismisses; the callback is not called.
        findViewById<TextView>(R.id.cancel_btn).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
               dismiss()
            }
        })
    }

    /**
     * Picks the red or neutral border by isError and shows or hides the tip with appear; a null
     * view or tip is skipped.
     */
    private fun setInputErrorState(view: EditText?, tip: TextView?, isError:Boolean){
        view?.run {
            strokeShapeBg(this, ScreenUtil.dip2px(context, (1).toFloat()),
                if(isError) R.color.special_redcolor else R.color.input_border
                , R.color.transparent
                , ScreenUtil.dip2px(context, 3f) * 1f)
        }
        tip?.run {
            appear(this, isError)
        }
    }
}
