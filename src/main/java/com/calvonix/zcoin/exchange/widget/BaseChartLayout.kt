/*
 * Wraps a chart view from addChartView in a LinearLayout made of an optional top bar and a bottom
 * layout whose base_bar_bottom frame hosts the chart. The chart is created once, on first access,
 * which initLayoutView triggers during init. Callers move between showLoadding, refreshData and
 * showFailure, each of which passes the Lottie loading view, the empty text, the chart and
 * base_bar_right to hide or visit.
 */
package com.calvonix.zcoin.exchange.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.calvonix.zcoin.R
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit

abstract class BaseChartLayout<T:BaseCharView> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), IBaseChartLayout{

    /**
     * The cast to T is unchecked, so addChartView must return the chart type the subclass
     * declares.
     */
    private val chartLazy: Lazy<T> = lazy {
        addChartView() as T
    }

    protected val mChartView:T
        get() = chartLazy.value

    init {
        initLayoutView()
    }

    /**
     * 添加底部布局
     */
    override fun addLayoutBottom(): View {
        // Inflating with a null root drops the XML root's layout params; initLayoutView supplies
        // them when attaching the view.
        return LayoutInflater.from(context).inflate(R.layout.layout_base_chart_bottom, null)
    }

    /**
     * 添加顶部布局
     */
    override fun addLayoutTop(): View? {
        return LayoutInflater.from(context).inflate(R.layout.layout_base_chart_top, null)
    }

    /**
     * 是否隐藏数据
     */
    override fun hideData(flag: Boolean) {
        mChartView.dataPrivilate(flag)
    }

    /**
     * 初始化布局
     */
    override fun initLayoutView() {
        //初始化布局
        if (childCount > 0) return
        // The early return above keeps repeated calls from adding the views twice.
        val top = addLayoutTop()
        val bottom = addLayoutBottom()
        // A bottom layout without base_bar_bottom has nowhere to host the chart, so this throws.
        val container = bottom.findViewById<FrameLayout>(R.id.base_bar_bottom) ?:
        throw IllegalArgumentException("can not find base view")
        container.addView(mChartView)
        // With a top bar, the bottom is added with match-parent params; without one, it is added
        // with default params.
        if (top!= null) {
            addView(top)
            addView(bottom,LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT))
        } else {
            addView(bottom)
        }
        hide(mChartView,false)
        // Title text from the chart goes to base_bar_right, which must exist in the inflated
        // layouts, or setting the text throws.
        mChartView.addTitleCallback {
            reUpdateRightTxt(it)
        }
    }

    override fun reUpdateRightTxt(text: CharSequence?) {
        val bt = findViewById<TextView>(R.id.base_bar_right)
        bt.text = text
    }

    /**
     * 更新左边的title，如MA7:232.23
     */
    override fun reUpdateTitleBar(title: String) {
        val bt = findViewById<TextView>(R.id.base_bar_left)
        bt.text = title
    }

    override fun reUpdateTitleRight(right_txt: CharSequence?) {
        val bt = findViewById<TextView>(R.id.base_bar_top_right)
        bt.text = right_txt
    }

    /**
     * 刷新数据，并且去掉loadding
     */
    override fun refreshData() {
        val loadding = findViewById<LottieAnimationView>(R.id.loadding_bar)
        hide(loadding,true)
        visit(mChartView)
        val bt = findViewById<TextView>(R.id.base_bar_right)
        visit(bt)
    }

    /**
     * 刷新失败
     */
    override fun showFailure() {
        // The animation is cancelled before the loading view is passed to hide.
        findViewById<LottieAnimationView>(R.id.loadding_bar).cancelAnimation()
        val loadding = findViewById<LottieAnimationView>(R.id.loadding_bar)
        hide(loadding,true)
        val empty = findViewById<TextView>(R.id.tv_empty)
        visit(empty)
        hide(mChartView,false)
        val bt = findViewById<TextView>(R.id.base_bar_right)
        hide(bt,false)
    }

    /**
     * 刷新页面，此时需要展示loadding，
     */
    override fun showLoadding() {
        val loadding = findViewById<LottieAnimationView>(R.id.loadding_bar)
        visit(loadding)
        findViewById<LottieAnimationView>(R.id.loadding_bar).playAnimation()
        val empty = findViewById<TextView>(R.id.tv_empty)
        hide(empty,true)
        hide(mChartView,false)
        val bt = findViewById<TextView>(R.id.base_bar_right)
        hide(bt,false)
    }


}
