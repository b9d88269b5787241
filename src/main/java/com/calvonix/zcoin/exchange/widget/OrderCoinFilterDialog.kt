/*
 * A drop-down filter popup for order records lets the user pick a quote region from a grid of
 * toggle buttons and type a coin, then reports a search key through callback. init inflates the
 * layout and wires the reset, confirm and quote-field clicks, then builds one RadioToggleButton
 * per region. Checking a button copies its tag into regionView through onCheckedChanged, and
 * tapping regionView shows or hides the grid through toggleGroup. Confirm joins both fields as
 * coin_region, while reset and an empty confirm report an empty key.
 */
package com.calvonix.zcoin.exchange.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.MultLlineRadioGroup
import com.calvonix.zcoin.widget.RadioToggleButton
import com.calvonix.zcoin.widget.guide.util.ScreenUtils
import kotlinx.android.synthetic.main.dialog_coin_filter.view.*

class OrderCoinFilterDialog(mContext: Context, var callback: (searchKey: String) -> Unit) : PopupWindow(mContext),
        MultLlineRadioGroup.OnCheckedChangeListener {

    var context: Context = mContext
    var content = LayoutInflater.from(context).inflate(R.layout.dialog_coin_filter, null)
    private lateinit var regionView: TextView
    private lateinit var coinView: EditText
    private lateinit var groupView: MultLlineRadioGroup
    // Snapshot of PriceManager.mRegionNow taken at construction; toList makes a new list, so
    // regions added later only show up in a newly built dialog.
    private var regions = ArrayList(PriceManager.mRegionNow.toList())

    init {
        contentView = content

        // Listeners are attached before the lateinit views below are assigned; this works because
        // their bodies read those views only on click, after init has finished.
        bindClickListeners()

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Starts the arrow at 0 degrees, the same rotation toggleGroup uses for the hidden grid.
        content.iv_arrow_bottom.animate().rotation(0f).setDuration(300).start()

        // A touch outside the popup dismisses it and is consumed; every other event passes on to
        // the content.
        setTouchInterceptor(View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                dismiss()
                true
            } else {
                false
            }
        })

        regionView = content.findViewById(R.id.tv_quote)
        coinView = content.findViewById(R.id.tv_base)
        val h = ScreenUtils.dp2px(context,30)
        // Three buttons per row share the screen width minus 30dp on each side; e.g. if dp2px(30)
        // gives 90 on a 1080px screen, each button is (1080-180)/3 = 300px wide and 90px tall.
        val w = (MyApplication.SCREENWIDTH - ScreenUtils.dp2px(context, 30)*2) / 3
        groupView = content.findViewById(R.id.rb_quotes)
        groupView.setOnCheckedChangeListener(this)

        regions.forEachIndexed { index, s ->
            val rb = RadioToggleButton(context)
            val params = MultLlineRadioGroup.LayoutParams(w, h)
            // Each button after the first gets a left margin of half the button height (45px in
            // the example above).
            if (index > 0) {
                params.leftMargin = h/2
            }
            rb.text = s
            rb.gravity = Gravity.CENTER
            rb.setTextColor(context.resources.getColorStateList(R.color.tab_check_color))
            // The tag holds the region text that onCheckedChanged copies into regionView.
            rb.tag = s
            rb.setButtonDrawable(0)
            rb.isChecked = false
            rb.setBackgroundResource(R.drawable.selector_coin_check)
            groupView.addView(rb, params)
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        content.findViewById<View>(R.id.tv_reset).setOnClickListener(object : SubClickListener(context.getString(R.string.toast_fast_error)) {
            override fun singleClick() {
                // Reset clears both fields and the grid selection, then reports an empty key so
                // the caller drops the filter.
                coinView.text.clear()
                groupView?.check(0)
                regionView.setText("")
                callback("")
                dismiss()
            }
        })
        content.findViewById<View>(R.id.tv_confirm).setOnClickListener(object : SubClickListener(context.getString(R.string.toast_fast_error)) {
            override fun singleClick() {
                // 是否已经选中了法币或数字币（至少选择一项）
                val hasC1 = !TextUtils.isEmpty(regionView.text.toString().trim())
                val hasC2 = !TextUtils.isEmpty(coinView.text.toString().trim())
                // With neither field filled, confirm acts like reset and reports an empty key.
                if (!hasC1 && !hasC2) {
                    callback("")
                    dismiss()
                    return
                }
                // 选择了法币 就必须选择数字币
                if (hasC1 && hasC2) {
                    // Both fields filled: the key is the coin, an underscore and then the region,
                    // e.g. "btc" and "USD" give "btc_USD"; only this branch and the empty one
                    // dismiss the popup.
                    callback("${coinView.text.toString().trim()}_${regionView.text.toString().trim()}")
                    dismiss()
                } else if (hasC1) {
                    XjToastUtils.showToastCenter(context.getString(R.string.record_search_alert))
                } else {
                    XjToastUtils.showToastCenter(context.getString(R.string.record_search_region_alert))
                }
            }
        })
        content.findViewById<View>(R.id.tv_quote).setOnClickListener(object : SubClickListener("", 500) {
            override fun singleClick() {
                // Flips the grid from its current visibility, so each tap toggles it.
                toggleGroup(!groupView.isShown)
            }
        })
    }

    override fun onCheckedChanged(group: MultLlineRadioGroup?, checkedId: Int) {
        // NO_ID means nothing is checked, so the region text is cleared.
        if (checkedId == RadioGroup.NO_ID) {
            regionView.text = ""
            return
        }
        // An id of 0 is ignored; the reset button passes 0 to check and clears regionView itself.
        if (checkedId == 0)
            return
        // Otherwise the checked button's tag becomes the region text that the confirm handler
        // reads.
        groupView.findViewById<RadioButton>(checkedId).apply {
            regionView.text = tag.toString()
        }
    }

    /**
     * 切换下拉列表显示|收回
     * */
    private fun toggleGroup(show: Boolean) {
        // The arrow turns to 180 degrees while the grid is shown and back to 0 when it is hidden,
        // both over 300 ms.
        if (show) {
            content.iv_arrow_bottom.animate().rotation(180f).setDuration(300).start()
            groupView.visit()
        } else {
            content.iv_arrow_bottom.animate().rotation(0f).setDuration(300).start()
            groupView.hide(true)
        }
    }

}
