/*
 * Wraps a TrendChart in the shared chart layout, sets the asset-trend title bar and passes axis
 * styling from XML to the chart. setDataLine refreshes the layout and applies the hide flag. It
 * then shows the failure state for an empty list, or else passes the time range and then the
 * series to the chart.
 */
package com.calvonix.zcoin.exchange.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R

class TrendLayout : BaseChartLayout<TrendChart> {

    constructor(context: Context) : super(context, null) {
        val txtTitle = context.getString(R.string.chart_asset_trend_title)
        reUpdateTitleBar(
            txtTitle
        )
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val txtTitle = context.getString(R.string.chart_asset_trend_title)
        reUpdateTitleBar(
            txtTitle
        )
        // Values are read by position in base_chart: 1 axis color, 2 axis text color, 3 axis width
        // and 4 axis text size, each with a default when unset.
        val styleable = context.obtainStyledAttributes(attrs, R.styleable.base_chart)
        mChartView!!.setAxisColor(
            styleable.getColor(
                1,
                context.resources.getColor(R.color.chart_line)
            )
        )
        mChartView!!.setAxisWidth(
            styleable.getDimension(
                3,
                ScreenUtil.dip2px(context, 0.5f).toFloat()
            )
        )
        mChartView!!.setAxisTxtCcolor(styleable.getColor(2, Color.parseColor("#A1ACB2")))
        mChartView!!.setAxisTextSize(
            styleable.getDimension(
                4,
                ScreenUtil.dip2px(context, 11f).toFloat()
            )
        )
        styleable.recycle()
    }


    /**
     * 加载图数据
     */
    fun setDataLine(asset_line: List<IChart>, startTime: Long, endTIme: Long, isHide: Boolean) {
        super.refreshData()
        // The hide flag is applied before the empty check, so it is set even when the failure view
        // is shown.
        mChartView!!.dataPrivilate(isHide, false)
        if (asset_line.isEmpty()) {
            showFailure()
            return
        }
        // The range must be set first, because TrendChart.setDataLine works out the dot interval
        // and the title from mStartTime and mEndTime.
        mChartView!!.setStartAndEndTime(startTime, endTIme)
        mChartView!!.setDataLine(asset_line)
    }

    override fun addChartView(): TrendChart {
        return TrendChart(context)
    }

}
