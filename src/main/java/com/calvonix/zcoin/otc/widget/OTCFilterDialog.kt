/*
 * A dialog that slides out from the right to filter OTC listings by search text, payment method
 * and currency. It keeps two serialized copies of the incoming filter: a baseline used by Reset
 * and a working copy that Apply writes into. Each time the dialog is shown, the working copy is
 * pushed back into the radio buttons, search field and currency FlowLayout, so edits that were
 * never applied are discarded. Reset reports the baseline with false and stays open. Apply reports
 * the working copy with true and dismisses. A touch-down outside a focused EditText closes the
 * keyboard.
 */
package com.calvonix.zcoin.otc.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RelativeLayout

import com.mivanix.work.baselib.swipebacklayout.BGAKeyboardUtil
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.CurrencyKind
import com.calvonix.zcoin.otc.bean.OTCFilterBean
import com.calvonix.zcoin.widget.FlowLayout

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * 侧滑出来
 */

class OTCFilterDialog @Throws(IOException::class, ClassNotFoundException::class) constructor(context: Context, var callback: (OTCFilterBean, Boolean) -> Unit, mSearchBean: OTCFilterBean, var beans: ArrayList<CurrencyKind>?) : Dialog(context, R.style.style_dialog_right) {
    /**
     * Index into beans and the FlowLayout of the chosen currency. It starts at 0, is set on Apply
     * and goes back to 0 on Reset.
     */
    private var current = 0
    private var mBaseFilterBean: OTCFilterBean
    private var mCurrentBean: OTCFilterBean

    init {
        // The deep copies keep the dialog's edits away from the caller's bean and keep the two
        // copies independent of each other.
        mBaseFilterBean = deepCopy2(mSearchBean)
        mCurrentBean = deepCopy2(mSearchBean)
        setContentView(R.layout.layout_fabi_behind)
        setCanceledOnTouchOutside(true)
        setupWindow()
        (findViewById<View>(R.id.fl_data) as FlowLayout<CurrencyKind>).setExactlyWidth(ScreenUtil.dip2px(context, 82f))
        initCurrencyList(beans)
        setTranslucentStatus()
        // The state is reapplied on every show, not only once, so reopening the dialog restores
        // the last applied or reset filter.
        setOnShowListener {
            applyFilterBean(mCurrentBean)
        }
        findViewById<View>(R.id.v_fuck)?.setOnClickListener {
            dismiss()
        }
    }

    private fun applyFilterBean(bean: OTCFilterBean?) {
        bean?.run {
            selectMethod(method)
            // A null or empty key clears the field instead of setting text.
            if (TextUtils.isEmpty(bean.search_key)) {
                (findViewById<View>(R.id.et_target) as EditText).text.clear()
            } else {
                (findViewById<View>(R.id.et_target) as EditText).setText(bean.search_key)
            }
            (findViewById<View>(R.id.fl_data) as FlowLayout<CurrencyKind>).refreshPositionSelect(current)
        }
    }

    private fun setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window?.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    private fun setupWindow() {
        val window = window
        if (window != null) {
            val params = window.attributes
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // The window fills the screen and anchors to the right. The drawer content is sized to
            // 291dp, or the screen width minus 50dp if that is smaller, so at least 50dp on the
            // left stays uncovered.
            params.gravity = Gravity.RIGHT
            (findViewById<View>(R.id.drawer_content) as RelativeLayout?)?.run {
                layoutParams?.run {
                    width = Math.min(ScreenUtil.dip2px(window.context, 291f), MyApplication.SCREENWIDTH - ScreenUtil.dip2px(window.context, 50f))
                }
            }
            window.attributes = params
            // An empty ColorDrawable is transparent, and the padding is removed so the drawer
            // reaches the screen edge.
            window.setBackgroundDrawable(ColorDrawable())
            window.decorView.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * This is a Java serialization round trip, so OTCFilterBean and every field it holds must be
     * Serializable. Otherwise the IOException propagates out of the constructor.
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    fun deepCopy2(target: OTCFilterBean): OTCFilterBean {
        val byteOut = ByteArrayOutputStream()
        val out = ObjectOutputStream(byteOut)
        out.writeObject(target)
        val input = ObjectInputStream(ByteArrayInputStream(byteOut.toByteArray()))
        return input.readObject() as OTCFilterBean
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // This check runs only on ACTION_DOWN. The event is still passed to super, so normal touch
        // handling continues.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideEditText(currentFocus, ev)) {
                BGAKeyboardUtil.closeKeyboard(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 获取筛选方式
     */
    private fun getSelectedMethod(): String = if (findViewById<RadioButton>(R.id.ck_bank).isChecked) {
        "0"
    } else if (findViewById<RadioButton>(R.id.ck_zfb).isChecked) {
        "1"
    } else if (findViewById<RadioButton>(R.id.ck_weix).isChecked) {
        "2"
    } else {
        "012"
    }

    /**
     * This reverses getSelectedMethod. Any string containing all three digits, such as "012",
     * checks ck_method_all, while any value other than "0" or "1" falls through to ck_weix. When
     * no single-method button is checked, getSelectedMethod returns "012", which maps back to
     * ck_method_all.
     */
    private fun selectMethod(method: String) {
        when {
            method.contains("0") && method.contains("1") && method.contains("2") -> {
                (findViewById<View>(R.id.ck_method_all) as RadioButton).isChecked = true
            }
            method == "0" -> {
                (findViewById<View>(R.id.ck_bank) as RadioButton).isChecked = true
            }
            method == "1" -> {
                (findViewById<View>(R.id.ck_zfb) as RadioButton).isChecked = true
            }
            else -> {
                (findViewById<View>(R.id.ck_weix) as RadioButton).isChecked = true
            }
        }
    }

    /**
     * The Reset and Apply listeners are registered only when beans is non-null.
     */
    private fun initCurrencyList(beans: ArrayList<CurrencyKind>?) {
        beans?.run {
            (findViewById<View>(R.id.fl_data) as FlowLayout<CurrencyKind>).setData(beans, null, R.color.cancel_bg, R.drawable.shape_green_border1, 0, context.resources.getColor(R.color.special_tip), context.resources.getColor(R.color.btn_or_special))
            findViewById<View>(R.id.tv_reset).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // current is zeroed before applying the baseline so the first currency is
                    // highlighted again.
                    current = 0
                    applyFilterBean(mBaseFilterBean)
                    // Fields are copied into the working copy rather than replacing it, so it
                    // stays a separate object from the baseline.
                    mCurrentBean?.run {
                        search_key = mBaseFilterBean.search_key
                        method = mBaseFilterBean.method
                        currency = mBaseFilterBean.currency
                    }
                    callback.invoke(mBaseFilterBean, false)
                }

            })
            findViewById<View>(R.id.tv_filter).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The selected index is read from the FlowLayout, not from the stored bean.
                    current = (findViewById<View>(R.id.fl_data) as FlowLayout<CurrencyKind>).currentPosition
                    mCurrentBean?.run {
                        search_key = (findViewById<View>(R.id.et_target) as EditText).text.toString().trim()
                        method = getSelectedMethod()
                        // The currency is the CurrencyKind at the selected index in beans.
                        currency = this@OTCFilterDialog.beans?.get(current)
                    }
                    // The same mCurrentBean instance is passed on every Apply.
                    callback.invoke(mCurrentBean, true)
                    dismiss()
                }

            })
        }
    }

    /**
     * 点击时不是所点击的edittext的框内时关闭键盘
     */
    private fun isTouchOutsideEditText(currentFocus: View?, ev: MotionEvent): Boolean {
        // The bounds of the focused EditText are measured in window coordinates. Because the
        // comparisons are strict, a touch exactly on an edge counts as outside. If the focus is on
        // anything other than an EditText, the method returns false and the keyboard stays open.
        if (currentFocus != null && currentFocus is EditText) {
            val location = intArrayOf(0, 0)
            currentFocus.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + currentFocus.height
            val right = left + currentFocus.width
            return !(ev.x > left && ev.x < right
                    && ev.y > top && ev.y < bottom)
        }
        return false
    }

}
