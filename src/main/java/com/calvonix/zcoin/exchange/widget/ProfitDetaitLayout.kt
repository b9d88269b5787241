/*
 * A profit-detail chart card is built on BaseChartLayout with a ProfitDetailChartView as its
 * chart. Both constructors set the title, and the attribute-set one also styles the chart axes;
 * initLayoutView adds a two-dot legend. setDataLine sums the profit values, writes a total for the
 * day range into the right side of the title and hands the points to the chart. hideData swaps
 * that total for a masked text and back, using rightText and dayCount kept from the last
 * setDataLine.
 */
package com.calvonix.zcoin.exchange.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.ProfitDetail
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.widget.CenterAlignImageSpan

class ProfitDetaitLayout : BaseChartLayout<ProfitDetailChartView> {

    private var rightText = ""
    private var dayCount: Int = 0

    constructor(context: Context) : super(context, null) {
        reUpdateTitleBar(this.context.getString(R.string.chart_profit_detail_title))
    }

    override fun addChartView(): ProfitDetailChartView {
        return ProfitDetailChartView(context)
    }

    constructor(context: Context, attributeSets: AttributeSet) : super(context, attributeSets) {
        reUpdateTitleBar(this.context.getString(R.string.chart_profit_detail_title))
        // Styleable indices 1 to 4 give axis color, axis width, axis text color and text size;
        // each falls back to the default shown when the attribute is absent.
        val typeArray = context.obtainStyledAttributes(attributeSets, R.styleable.base_chart)
        mChartView.setAxisColor(typeArray.getColor(1, context.resources.getColor(R.color.chart_line)))
        mChartView.setAxisWidth(typeArray.getDimension(3, ScreenUtil.dip2px(context, 0.5f).toFloat()))
        mChartView.setAxisTxtCcolor(typeArray.getColor(2, Color.parseColor("#A1ACB2")))
        mChartView.setAxisTextSize(typeArray.getDimension(4, ScreenUtil.dip2px(context, 11f).toFloat()))
        // The TypedArray must be recycled once it has been read.
        typeArray.recycle()
    }

    override fun hideData(isHide: Boolean) {
        super.hideData(isHide)
        // Empty rightText means no total has been computed (no data yet or an empty list), so the
        // right side of the title is left as is.
        if (!TextUtils.isEmpty(rightText)) {
            if (isHide) {
                // The masked form keeps dayCount but replaces the amount with "****".
                reUpdateTitleRight(context.getString(R.string.remote_benifit_txt, dayCount, "****"))
            } else {
                reUpdateTitleRight(rightText)
            }
        }
    }

    override fun initLayoutView() {
        super.initLayoutView()
        // Each label begins with two spaces, and the spans below replace the first space of each
        // with a dot image, blue for the first and red for the second; e.g. if buy has length 5,
        // the red dot covers index 5 to 6.
        val buy = "  "+context.getString(R.string.chart_detail_txt1)
        val sale = "  "+context.getString(R.string.chart_detail_txt2)
        val spanTvItem = SpannableString("$buy$sale")
        spanTvItem.setSpan(CenterAlignImageSpan(context,R.drawable.shape_dot_blue), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanTvItem.setSpan(CenterAlignImageSpan(context,R.drawable.shape_dot_red), buy.length, buy.length+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        reUpdateRightTxt(spanTvItem)
    }

    fun setDataLine(asset_line: MutableList<ProfitDetail>, startTime: Long, endTime: Long, isHide: Boolean) {
        super.refreshData()
        mChartView.dataPrivilate(isHide, false)
        // An empty list shows the failure state and clears rightText, so a later hideData call
        // won't restore a stale total.
        if (asset_line.isEmpty()) {
            showFailure()
            rightText = ""
            reUpdateTitleRight("")
            return
        }
        var count = 0.0
        // The total is the plain sum of loadVertical over all entries.
        for (da in asset_line) {
            count += da.loadVertical()
        }
        // One is added so the count includes both ends; a range for which deductDays returns 0
        // counts as 1 day.
        dayCount = StringUtil.deductDays(startTime, endTime) + 1
        // The amount is rounded by loadDecimal to 2 places with the current currency name
        // appended, and is kept unmasked in rightText so hideData(false) can restore it.
        rightText = context.getString(R.string.remote_benifit_txt, dayCount, DataUtils.loadDecimal(count, 2) + " " + PriceManager.currency.name)
        if (isHide) {
            reUpdateTitleRight(context.getString(R.string.remote_benifit_txt, dayCount, "****"))
        } else {
            reUpdateTitleRight(rightText)
        }
        // The time range is passed to the chart before the data points.
        mChartView.setStartAndEndTime(startTime, endTime)
        (mChartView as ProfitDetailChartView).setDataLine(asset_line)
    }

}
