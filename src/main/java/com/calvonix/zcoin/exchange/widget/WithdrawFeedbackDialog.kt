/*
 * Shows a bottom-anchored dialog where the user picks withdrawal feedback reasons from a tag flow
 * layout and may add free text, then posts both to the withdraw feedback endpoint. Tag positions
 * are turned into a comma-joined list of 1-based ids before sending. The request's Disposable is
 * kept so that dismissing the dialog cancels any pending call. On success the caller's callback
 * runs, a toast appears and the dialog closes. On failure the button is reset and the server
 * message is shown. Touches outside the focused text field close the soft keyboard.
 */
package com.calvonix.zcoin.exchange.widget

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.swipebacklayout.BGAKeyboardUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseWatcher
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.forgroundNOK
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.ProgressButton
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import io.reactivex.disposables.Disposable
import org.apache.commons.lang3.StringUtils

class WithdrawFeedbackDialog(context: Context, var submit_success_callback: () -> Unit) :
    Dialog(context, R.style.style_dialog_bottom) {


    /**
     * Replaced on every submit and disposed by the dismiss listener, so a response cannot reach a
     * closed dialog.
     */
    private var requestDisposable: Disposable? = null//rxjava request dispose

    init {
        setContentView(R.layout.dialog_withdraw_feedback)
        configureWindow()

        // With both outside taps and back disabled, the dialog closes only through the cancel text
        // or a successful submit.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        initViews()

        setOnDismissListener { requestDisposable?.dispose() }



        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    /** returns true if the view is an EditText and the touch lies outside its bounds */
    private fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        // Any focused view that is not an EditText returns false, so the keyboard is left alone.
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val x1 = location[0]
            val y1 = location[1]
            val x2 = x1 + v.getWidth()
            val y2 = y1 + v.getHeight()
            // Edges count as outside. For a field spanning x 0 to 300, a tap at x 300 closes the
            // keyboard.
            return (event.x <= x1) || (event.x >= x2) || (event.y <= y1) || (event.y >= y2)
        }
        return false
    }

    /**
     * Example: selected positions {0, 2} become ids [1, 3], toString gives "[1, 3]", stripping the
     * brackets leaves "1, 3", and splitting and trimming joins to "1,3".
     */
    private fun submitFeedback() {
        //提取序号，加1，转化成list，去除[]
        val tv_flow_layout = findViewById<TagFlowLayout>(R.id.flow_layout)
        val selectedList = tv_flow_layout.selectedList
        val ids: MutableList<Int> = arrayListOf()
        for (next in selectedList) {
            ids.add(next!! + 1)
        }
        val original = StringUtils.strip(ids.toString(), "[]")
        val split: Array<String> = original.split(",").toTypedArray()
        val strings: MutableList<String> = arrayListOf()
        for (id in split) {
            strings.add(id.trim())
        }
        val itemIds = TextUtils.join(",", strings)
        val tv_content = findViewById<EditText>(R.id.et_content)
        val content = tv_content.text.toString()

        // The text is trimmed here as well, matching the length check in the click handler.
        val maps = hashMapOf("items" to itemIds, "content" to content.trim())
        val tv_button = findViewById<ProgressButton>(R.id.tv_button)
        // The loading state is set before the request, and both onFailed and onNext reset it. The
        // views are looked up again with safe calls inside the callbacks.
        tv_button.showLoadding()
        requestDisposable = HttpProxy.createBuilder().setMap(DataUtils.getDataConverter(maps))
            .setMthod(HttpMethod.POST)
            .setUrl(Constants.getUrl("user/withdraw/feedback")).setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    findViewById<ProgressButton>(R.id.tv_button)?.resetTxt()
                    XjToastUtils.showToastCenter(msg)
                }

                override fun onNext(t: String?) {
                    // The callback runs before dismiss, while the dialog is still showing.
                    submit_success_callback()
                    findViewById<ProgressButton>(R.id.tv_button)?.resetTxt()
                    XjToastUtils.showToastTop(context.getString(R.string.tibi_feed_back_alert), context)

                    dismiss()
                }

                override fun onComplete() {}

                override fun onTokenExpired(code: Int) {}
            }).build().executeIt()

    }

    private fun configureWindow() {
        val window = window
        if (window != null) {
            val lp = window!!.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window!!.setGravity(Gravity.BOTTOM)
            window!!.attributes = lp
        }
    }

    /**
     * The check runs only on ACTION_DOWN and never consumes the event, so the touch still reaches
     * its target view.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN && isTouchOutsideEditText(this.currentFocus, ev)) {
            BGAKeyboardUtil.closeKeyboard(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun initViews() {

        val strings = getContext().getResources().getStringArray(R.array.arr_feedback_withdraw)


        val tv_flow_layout = findViewById<TagFlowLayout>(R.id.flow_layout)
        tv_flow_layout.adapter = object : TagAdapter<String>(strings) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val tvc = LayoutInflater.from(context)
                    .inflate(R.layout.item_withdraw_feedback, findViewById<TagFlowLayout>(R.id.flow_layout), false) as TextView
                tvc.text = t
                return tvc
            }
        }

        // Submission happens only when the trimmed text is at most 140 characters. Longer input
        // makes the click do nothing and gives no message.
        findViewById<ProgressButton>(R.id.tv_button).setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                val et_content = findViewById<EditText>(R.id.et_content)
                val value = et_content.text.toString()
                if (value.trim().length <= 140) {
                    submitFeedback()
                }
            }
        })

        // The button is enabled only while at least one tag is selected. It is compared with
        // isDataEnable first so that isEnabled is not set again needlessly.
        tv_flow_layout.setOnSelectListener { selectPosSet ->
            val tv_button = findViewById<ProgressButton>(R.id.tv_button)
            val value = selectPosSet.isNotEmpty()
            if (value != tv_button.isDataEnable) {
                tv_button.isEnabled = selectPosSet.isNotEmpty()
            }
        }

        val et_content = findViewById<EditText>(R.id.et_content)
        et_content.addTextChangedListener(object : BaseWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val et_content = findViewById<EditText>(R.id.et_content)
                val value = et_content.text.toString()
                val trim = value.trim()
                val length = trim.length
                // Exactly 140 characters is still submittable, but it already takes the styled
                // branch. Example: 150 characters gives "150/140", with the first 3 characters
                // colored red_paper_theme.
                if (length < 140) {
                    val tv_limit = findViewById<TextView>(R.id.tv_limit)
                    tv_limit.text = """$length/140"""
                } else {
                    val tv_limit = findViewById<TextView>(R.id.tv_limit)
                    tv_limit.forgroundNOK(
                        0,
                        length.toString().length,
                        """$length/140""",
                        R.color.red_paper_theme
                    )
                }
            }

        })

    }


}
