/*
 * Chart container contract: it supplies top, bottom and chart views, updates title texts, and
 * switches between loading, failure, refreshed and hidden-data states.
 */
package com.calvonix.zcoin.exchange.widget

import android.view.View

interface IBaseChartLayout {
    fun addLayoutBottom(): View
    fun addChartView(): BaseCharView
    fun initLayoutView()
    fun reUpdateTitleBar(title : String)
    fun reUpdateRightTxt(text : CharSequence?)
    fun reUpdateTitleRight(right_txt : CharSequence?)
     fun showLoadding()
     fun showFailure()
     fun refreshData()
    fun addLayoutTop(): View?
    fun hideData(flag : Boolean )
}
