/*
 * A ViewPager whose height follows the child at currentItem, chosen by that child's tag. The
 * string tag checked below makes the pager as tall as the child measures with unbounded height. An
 * Int tag n gives the height of n rows, and any other tag keeps the normal measure.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.mivanix.work.baselib.utils.ScreenUtil

public class MainViewPager : ViewPager {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    // 自动适应高度
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // There is no child yet, for example before any pages are added, so the pager measures
        // normally.
        val childAt = getChildAt(currentItem)
        if(childAt==null){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val tag = childAt.getTag()
        if (tag == "fuck") {
            childAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val heightMax = MeasureSpec.makeMeasureSpec(childAt.getMeasuredHeight(), MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, heightMax);
        } else if (tag is Int) {
            val hSpec = tag?.let {
                val distancePost = 0.3f // 间隙
                val itemHeight = 60f
                // n rows of 60 with n - 1 gaps of 0.3, passed through ScreenUtil.dip2px. For
                // example, n = 3 gives 2 * 0.3 + 180 = 180.6, and n = 0 gives 0 because the gap
                // count is clamped.
                val totalHeigt = Math.max(0, it - 1) * distancePost + it * itemHeight

                MeasureSpec.makeMeasureSpec(ScreenUtil.dip2px(childAt.context, totalHeigt),
                        MeasureSpec.EXACTLY)
            }
            super.onMeasure(widthMeasureSpec, hSpec ?: heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
