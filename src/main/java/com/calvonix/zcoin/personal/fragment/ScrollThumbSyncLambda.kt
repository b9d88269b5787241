/*
 * Scroll callback that moves the vThumb indicator in step with the HorizontalScrollView. The
 * thumb's offset is the share of the scrollable width already scrolled, times the shared
 * thumbRange value read on each call. The scrollable width is rlRect's measured width minus the
 * view's width.
 */
package com.calvonix.zcoin.personal.fragment

import android.widget.HorizontalScrollView
import com.calvonix.zcoin.databinding.FragmentHomeBinding
import kotlin.jvm.internal.Ref

class ScrollThumbSyncLambda(private val binding: FragmentHomeBinding,
                           private val thumbRange: Ref.IntRef) :
    Function5<HorizontalScrollView?, Int, Int, Int, Int, Unit> {
    override fun invoke(scrollView: HorizontalScrollView?, l: Int, t: Int, oldl: Int, oldt: Int) {
        val range = binding.rlRect.measuredWidth - scrollView!!.width
        // Content no wider than the viewport cannot scroll, so the thumb is pinned at 0 and the
        // division by zero is skipped.
        if (range <= 0) {
            binding.vThumb.translationX = 0f
        } else {
            // Example: scrollX 150 with a range of 300 gives 0.5, so the thumb moves 0.5 ×
            // thumbRange.element.
            val percent = scrollView.scrollX * 1.0f / range
            binding.vThumb.translationX = percent * thumbRange.element
        }
    }
}
