/*
 * Wraps the caller's adapter so the list shows a pull-to-refresh header row first and a load-more
 * footer row last. dataObserver and WrapAdapter shift every inner position by one to make room for
 * the header. Finger moves at the top drive the header, and releasing it can start onRefresh.
 * Reaching the end while scrolling is idle shows the footer and calls onLoadMore. isRefreshing and
 * isLoadingData keep each operation open until the caller ends it, and they stop a second call
 * from firing meanwhile.
 */
package com.calvonix.zcoin.widget.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calvonix.zcoin.R;

import java.util.List;

/**
 * RecyclerView with a pull-to-refresh header and a load-more footer. A pull past the header's
 * height at the top calls {@link LoadingListener#onRefresh()}; scrolling to the last row calls
 * {@link LoadingListener#onLoadMore()} while loading more is enabled. The caller ends either with
 * refreshComplete() / loadMoreComplete().
 */
public class XRecyclerView extends RecyclerView {

    /**
     * View types kept for the header and footer slots; a row of the wrapped adapter that uses one
     * of these numbers would be given the header or footer view instead.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    /**
     * Finger travel is divided by this before it moves the header, so a 90 px drag opens it 30 px.
     */
    private static final float DRAG_RATE = 3f;

    private ArrowRefreshHeader refreshHeader;
    private TextView footView;
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isRefreshing;
    /**
     * -1 means no reference point yet; onTouchEvent sets one from the next event.
     */
    private float lastY = -1;

    /**
     * Forwards the inner adapter's changes to the wrapper, adding one to each position because
     * wrapper position 0 is the header; inner item 0 inserted becomes wrapper position 1.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The footer is built in code and stays hidden until a load-more starts; its padding is 12 dp,
     * so 24 px at density 2.
     */
    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        footView = new TextView(context);
        footView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footView.setPadding(0, pad, 0, pad);
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footView.setVisibility(GONE);
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return refreshHeader;
    }

    public void setRefreshHeader(ArrowRefreshHeader header) {
        refreshHeader = header;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /**
     * Disabling hides the footer at once; enabling shows nothing until the next load-more begins.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            footView.setVisibility(GONE);
        }
    }

    /**
     * Clearing the flag re-allows pulls and load-more; closing the header is left to
     * ArrowRefreshHeader.refreshComplete.
     */
    public void refreshComplete() {
        isRefreshing = false;
        refreshHeader.refreshComplete();
    }

    /**
     * Must follow each onLoadMore, since onScrollStateChanged starts nothing while isLoadingData
     * is set.
     */
    public void loadMoreComplete() {
        isLoadingData = false;
        footView.setVisibility(GONE);
    }

    /** Shows the header refreshing and calls onRefresh, as a pull would. */
    public void refresh() {
        // Setting isRefreshing before calling out blocks a second onRefresh from another refresh()
        // or a pull while this one runs.
        if (pullRefreshEnabled && loadingListener != null && !isRefreshing) {
            isRefreshing = true;
            refreshHeader.startRefresh();
            loadingListener.onRefresh();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Moves the observer off the previous inner adapter, so its later changes no longer reach
        // the wrapper.
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public Adapter getAdapter() {
        // Returns the caller's adapter, not the wrapper, although RecyclerView itself works in
        // wrapper positions.
        return wrapAdapter == null ? null : wrapAdapter.adapter;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more only starts once scrolling stops, and only with a listener, when enabled, and
        // while neither a load nor a refresh is open.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData
                || !loadingMoreEnabled || isRefreshing) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        int last;
        if (lm instanceof GridLayoutManager) {
            last = ((GridLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span; the largest counts, so {18, 20}
            // gives 20.
            int[] into = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            last = 0;
            for (int v : into) {
                last = Math.max(last, v);
            }
        } else if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else {
            // Other layout managers never trigger load-more.
            return;
        }
        // The item count includes header and footer, so with 5 inner items the last visible
        // position must reach 6. When every row fits on screen, the count is not above the child
        // count and nothing loads.
        if (lm.getChildCount() > 0 && last >= lm.getItemCount() - 1
                && lm.getItemCount() > lm.getChildCount()) {
            isLoadingData = true;
            footView.setText(R.string.widget_loading);
            footView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    /**
     * The list counts as at its top while the header view has a parent, which it has while slot 0
     * is laid out.
     */
    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down; lastY is updated so each move adds only its
                // own step.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (isOnTop() && pullRefreshEnabled && !isRefreshing && loadingListener != null) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0) {
                        // While the header shows, super is skipped so the list does not scroll
                        // along with the pull.
                        return false;
                    }
                }
                break;
            default:
                // Every action other than down and move lands here, including up and cancel. The
                // reference point is reset, and releaseAction decides whether the pull went far
                // enough to refresh.
                lastY = -1;
                if (isOnTop() && pullRefreshEnabled && !isRefreshing && loadingListener != null
                        && refreshHeader.releaseAction()) {
                    isRefreshing = true;
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Adds two rows around the inner adapter. With 3 inner items there are 5 rows: 0 is the
     * header, 1 to 3 are inner items 0 to 2, and 4 is the footer.
     */
    private class WrapAdapter extends RecyclerView.Adapter<ViewHolder> {
        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            // Checked after the header, so an empty inner adapter still gives two rows: 0 header,
            // 1 footer.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // The single header view may still sit in an old parent; adding a view that
                // already has a parent throws IllegalStateException, so it is removed first.
                detach(refreshHeader);
                return new SimpleHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                detach(footView);
                return new SimpleHolder(footView);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        private void detach(View v) {
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header and footer have nothing to bind; every other holder gets the inner position,
            // one less than the wrapper's.
            if (holder instanceof SimpleHolder) {
                return;
            }
            adapter.onBindViewHolder(holder, position - 1);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder instanceof SimpleHolder) {
                return;
            }
            adapter.onBindViewHolder(holder, position - 1, payloads);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            // Replaces any span lookup already on the manager so header and footer fill a grid
            // row, for example 3 of 3 spans. It runs only if the GridLayoutManager is set before
            // the adapter.
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        return type == TYPE_REFRESH_HEADER || type == TYPE_FOOTER ? grid.getSpanCount() : 1;
                    }
                });
            }
            // Passes the attach on so the inner adapter gets the same callback it would get
            // unwrapped.
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid, header and footer are set to span all columns when they attach.
            if (holder instanceof SimpleHolder && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    /**
     * Marks the header and footer holders so binding can skip them.
     */
    private static class SimpleHolder extends ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }
}
