/*
 * A RecyclerView that reports a settled page once scrolling stops and forwards raw scroll deltas.
 * When scrolling is idle, the first fully visible item of a LinearLayoutManager becomes the page.
 * The listener may veto it, and scrollToBefore can then scroll back to the last accepted page.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvonix.zcoin.common_func.iter.OnScrollDeltaListener
import com.calvonix.zcoin.common_func.iter.RecyclerPageListener

/**
 * 滚动回调
 */
class RecyclerViewPager : RecyclerView {

    private var layoutManager: LinearLayoutManager? = null
    private var pageListener: RecyclerPageListener? = null
    private var deltaListener: OnScrollDeltaListener? = null

    var listener: RecyclerPageListener?
        get() = pageListener
        set(value) {
            pageListener = value
        }

    var mDeltaListener: OnScrollDeltaListener?
        get() = deltaListener
        set(value) {
            deltaListener = value
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val curPosition = layoutManager?.findFirstCompletelyVisibleItemPosition()
                    // Skips NO_POSITION and repeats of the current page, and a null listener
                    // accepts. With currentPosition 2, settling on 3 when onPageSelect returns
                    // false keeps 2.
                    curPosition?.takeIf { it != RecyclerView.NO_POSITION && currentPosition != it }?.let {
                        if (listener?.onPageSelect(it) ?: true)
                            currentPosition = it
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mDeltaListener?.onScrollDelta(dx,dy)
            }
        })
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
        // Only a LinearLayoutManager is stored, since the idle check needs its
        // findFirstCompletelyVisibleItemPosition.
        layout?.takeIf { it is LinearLayoutManager }?.let {
            layoutManager = it as? LinearLayoutManager
        }
    }

    // 最后选中的页面位置
    private var currentPosition = 0
    /**
     * Smooth-scrolls back to the last page the listener accepted or that updateCurrentPosition
     * set.
     */
    fun scrollToBefore() {
        smoothScrollToPosition(currentPosition)
    }

    /**
     * Sets the remembered page directly, without calling the listener.
     */
    fun updateCurrentPosition(poi:Int){
        currentPosition=poi
    }
}
