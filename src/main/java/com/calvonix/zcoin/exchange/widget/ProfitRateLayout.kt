/*
 * Hosts a ProfitRateChartView inside the shared chart frame and sets the profit-trend title from
 * both constructors. The XML constructor also copies axis colour, width, text colour and text size
 * from the base_chart styleable into the chart. setDataLine must be given both series and the time
 * range together: it resets the frame, applies the hide flag, and then either shows the failure
 * state or hands the range and lines to the chart.
 */
package com.calvonix.zcoin.exchange.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R

class ProfitRateLayout : BaseChartLayout<ProfitRateChartView> {

    constructor(context: Context) : super(context, null) {
        val title: String = context.getString(R.string.chart_profit_trend_title)
        reUpdateTitleBar(title)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val title = context.getString(R.string.chart_profit_trend_title)
        reUpdateTitleBar(title)
        // Entries are read by position (1 to 4); missing ones fall back to a 0.5dp axis, 11dp
        // labels, and the listed colours. The array is recycled once all four are read.
        val array = context.obtainStyledAttributes(attrs, R.styleable.base_chart)
        mChartView.setAxisColor(array.getColor(1,
                context.resources.getColor(R.color.chart_line)
        ))
        mChartView.setAxisWidth(array.getDimension(
                3, ScreenUtil.dip2px(context, 0.5f).toFloat()
        ))
        mChartView.setAxisTxtCcolor(array.getColor(2,
                Color.parseColor("#A1ACB2")
        ))
        mChartView.setAxisTextSize(array.getDimension(
                4, ScreenUtil.dip2px(context, 11f).toFloat()
        ))
        array.recycle()
    }


    fun setDataLine(
            btc_line: List<IChart>,
            user_line: List<IChart>,
            startTime: Long,
            endTIme: Long,
            isHide : Boolean
    ) {
        super.refreshData()
        // The hide flag is applied before the empty check, so it still reaches the chart when the
        // failure state is shown.
        mChartView.dataPrivilate( isHide ,false);
        // Failure is shown only when both series are empty; if just one has points, the chart is
        // still drawn.
        if (btc_line.isEmpty() && user_line.isEmpty()) {
            showFailure()
            return
        }
        mChartView.setStartAndEndTime(startTime, endTIme)
        mChartView.setDataLine(btc_line, user_line)
    }


    override fun addChartView(): ProfitRateChartView {
        return ProfitRateChartView(context)
    }

}
