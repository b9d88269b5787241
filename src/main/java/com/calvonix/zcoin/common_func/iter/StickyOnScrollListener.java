/*
 * RecyclerView scroll listener that moves a sticky header view and reports whether the list has
 * scrolled past its top items. On each scroll with a LinearLayoutManager it looks at the first
 * completely visible item. If that item's view type is 12, it shifts the sticky view up through
 * topMargin so the incoming item pushes it out; otherwise it resets the margin. It then calls
 * topScroll on every such scroll and onTopshow when scrolling goes idle. setViewSticky must be
 * called before scrolling, and the sticky view's parent must give it FrameLayout.LayoutParams,
 * since onScrolled casts and uses them directly.
 */
package com.calvonix.zcoin.common_func.iter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyOnScrollListener extends RecyclerView.OnScrollListener {
    private boolean topScrolled;//是否全部屏幕滚动完毕
    private OnChangeStickyStatusListener listener;
    private ViewGroup stickyView;

    public StickyOnScrollListener(Context context) {
        dip2px(context, 250f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // 获取当前手机的像素密度（1个dp对应几个px）
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel for positive values; 250 dp at
        // density 2.75 gives 687.5 + 0.5, truncated to 688 px.
        return (int) (dpValue * scale + 0.5f); // 四舍五入取整
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // onTopshow reports the topScrolled value last computed in onScrolled, and only once the
        // list comes to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            listener.onTopshow(topScrolled);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstPos;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {//如果为其他布局，例如瀑布流，请自定义处理
            // Only a completely visible item counts; when there is none the position is negative,
            // no view is looked up, and the method returns without touching the sticky view.
            firstPos = ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
            View firstView = null;
            if (firstPos >= 0)
                firstView = ((LinearLayoutManager) manager).findViewByPosition(firstPos);
            if (firstView == null)
                return;
            int type = ((LinearLayoutManager) manager).getItemViewType(firstView);

            //滑到隐藏条目，改变 stickyView 显示状态
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) stickyView.getLayoutParams();
            // 12: 吸顶标题条目的类型
            if (type == 12) {
                // With a sticky height of 100 and a first item top of 40, top is -60 and the
                // sticky view slides up 60 px; an item top of 150 gives 50, which Math.min clamps
                // to 0 so the view stays in place.
                int top = firstView.getTop() - stickyView.getHeight();
                // When the item sits more than a full sticky height above, top would fall below
                // -height, so it is reset to 0 and the sticky view returns to its normal position.
                if (top < -stickyView.getHeight()) {
                    top = 0;
                }
                layoutParams.topMargin = Math.min(top, 0);
                stickyView.setLayoutParams(layoutParams);
            } else {
                layoutParams.topMargin = 0;
                stickyView.setLayoutParams(layoutParams);
            }
            // Shifting down by one and clamping at zero makes topScrolled true only when the first
            // completely visible item is at index 2 or later; position 1 gives 0 and false,
            // position 3 gives 2 and true.
            firstPos = firstPos - 1;
            if (firstPos < 0) {
                firstPos = 0;
            }
            topScrolled = firstPos >= 1;
            if (listener != null) {
                listener.topScroll(topScrolled);
            }
        }
    }

    public void setListener(OnChangeStickyStatusListener listener) {
        this.listener = listener;
    }

    public void setViewSticky(ViewGroup stickyView) {
        this.stickyView = stickyView;
    }


    public interface OnChangeStickyStatusListener {
        /***
         * 滑动状态改变
         *
         * @param topScrolled 是否已向上滚过顶部条目
         */
        void topScroll(boolean topScrolled);

        /**
         * 滚动结束
         *
         * @param topShow 是否已向上滚过顶部条目
         */
        void onTopshow(boolean topShow);
    }
}
