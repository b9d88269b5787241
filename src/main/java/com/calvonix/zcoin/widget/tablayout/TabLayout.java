/*
 * Shows one tab per entry in a horizontally scrolling strip and draws a bar under the current tab,
 * sliding it between tabs while a ViewPager is dragged. Tabs live in the tabs list and their
 * TabViews in tabStrip, both in the same order, and each Tab's position is its index. Selection
 * goes through selectTab(), which updates every TabView, moves and redraws the indicator, scrolls
 * the tab into view and notifies listeners. setupWithViewPager() links both ways: page changes
 * select tabs, a tab selection pages the pager, and adapter changes rebuild the tabs from the page
 * titles.
 */
package com.calvonix.zcoin.widget.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvonix.zcoin.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip with a fixed-width indicator under the selected tab. Child 0 is the LinearLayout of
 * tab views; each tab view keeps its title in a TextView field named mTextView, or shows the tab's
 * custom view. With setAlignable(true) the indicator sits under the tab's text (a left- or
 * right-aligned custom view moves it), else under the tab's centre.
 */
public class TabLayout extends HorizontalScrollView {

    /**
     * Same order as tabStrip's children; index i holds the Tab whose position is i.
     */
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final SlidingTabStrip tabStrip;
    /**
     * Null when there are no tabs or after removeAllTabs(); TabView.update() reads it through
     * Tab.isSelected().
     */
    private Tab selectedTab;
    /**
     * The one listener owned by setOnTabSelectedListener(), kept so that the next call can remove
     * it from selectedListeners.
     */
    private OnTabSelectedListener setListener;
    /**
     * In pixels; 0 makes the indicator as wide as its tab.
     */
    private int indicatorWidth;
    private int indicatorHeight;
    private boolean alignable;
    private int selectedTextColor;
    private int normalTextColor;

    /**
     * Pager links made by setupWithViewPager(), kept so that a later call can unregister each one
     * from the old pager and adapter.
     */
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private DataSetObserver pagerObserver;
    private TabLayoutOnPageChangeListener pageChangeListener;
    private ViewPagerOnTabSelectedListener currentVpSelectedListener;
    private ViewPager.OnAdapterChangeListener adapterChangeListener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the scroll view's width, so tabs with weight 1 share it
        // equally when they fit.
        setFillViewport(true);
        indicatorHeight = dp(2);
        indicatorWidth = 0;
        selectedTextColor = ContextCompat.getColor(context, R.color.tab_select_color);
        normalTextColor = ContextCompat.getColor(context, R.color.tab_unselect);
        tabStrip = new SlidingTabStrip(context);
        // The indicator uses the selected text colour.
        tabStrip.indicatorPaint.setColor(selectedTextColor);
        // A HorizontalScrollView takes a single direct child, so the strip is that child, at index
        // 0.
        super.addView(tabStrip, 0, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int dp(float v) {
        // Rounds to the nearest pixel: 2dp at density 1.75 gives 3.5 + 0.5 = 4.0, so 4px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getResources().getDisplayMetrics()) + 0.5f);
    }

    // ----------------------------------------------------------------- tabs

    public Tab newTab() {
        // The new tab is bound to this layout and gets its TabView at once, but it joins the strip
        // only through addTab().
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(Tab tab) {
        // The first tab added becomes selected; later ones leave the selection as it is.
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        // Rejects tabs made by another TabLayout's newTab(), whose TabView and selection belong to
        // that layout.
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        // Appends only: the position is the current count, so the fourth tab gets 3, matching its
        // index in tabs and in the strip.
        tab.position = tabs.size();
        tabs.add(tab);
        // Width 0 with weight 1 gives each tab an equal share of the strip's width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        tabStrip.addView(tab.view, lp);
        // Builds the TabView's content and colours it by whether this tab is selected.
        tab.view.update();
        if (setSelected) {
            tab.select();
        }
    }

    /**
     * Clears without calling any listener; each removed Tab keeps its parent but gets
     * INVALID_POSITION.
     */
    public void removeAllTabs() {
        tabStrip.removeAllViews();
        for (Tab tab : tabs) {
            tab.position = Tab.INVALID_POSITION;
        }
        tabs.clear();
        selectedTab = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    /**
     * Out-of-range indices return null instead of throwing.
     */
    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedTab == null ? -1 : selectedTab.position;
    }

    public void setSelectedTabIndicatorWidth(int width) {
        // Pixels; a value of 0 or less falls back to the tab's own width when drawing.
        indicatorWidth = width;
        tabStrip.invalidate();
    }




    /** True: the indicator follows the text of each tab (its gravity), not the tab's centre. */
    public void setAlignable(boolean alignable) {
        this.alignable = alignable;
        tabStrip.invalidate();
    }

    // ------------------------------------------------------------ listeners

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // A listener already in the list is not added twice.
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }



    /** Replaces the listener set by the previous call; ones added with add... stay. */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        // Only the listener from the previous set call is removed; passing null just clears it.
        if (setListener != null) {
            selectedListeners.remove(setListener);
        }
        setListener = listener;
        if (listener != null) {
            addOnTabSelectedListener(listener);
        }
    }

    /**
     * Selecting the current tab again reports only onTabReselected. Otherwise listeners get
     * onTabUnselected for the old tab, then the views and indicator switch to the new tab, then
     * onTabSelected follows. Listeners are called from the last added to the first.
     */
    void selectTab(Tab tab) {
        Tab current = selectedTab;
        if (current == tab) {
            if (current != null) {
                for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                    selectedListeners.get(i).onTabReselected(current);
                }
            }
            return;
        }
        // The old tab is reported unselected while it is still the selected one (a listener that
        // pages the ViewPager from there must not see the new tab yet).
        if (current != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabUnselected(current);
            }
        }
        // Assigned before the view updates, because each TabView colours itself from
        // Tab.isSelected().
        selectedTab = tab;
        for (Tab t : tabs) {
            t.view.update();
        }
        // A null tab hides the indicator with position -1; offset 0 snaps the indicator onto the
        // tab and ends any drag offset.
        tabStrip.indicatorPosition = tab == null ? -1 : tab.position;
        tabStrip.offset = 0f;
        tabStrip.invalidate();
        if (tab != null) {
            // Scrolling happens before onTabSelected runs.
            scrollToTab(tab.position);
        }
        if (tab != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabSelected(tab);
            }
        }
    }

    private void scrollToTab(int position) {
        View child = tabStrip.getChildAt(position);
        if (child != null && child.getWidth() > 0) {
            // Centres the tab in the visible area: a tab with left 400 and width 100 in a 600-wide
            // TabLayout gives 450 - 300 = 150. Negative targets clamp to 0, and a tab not yet laid
            // out (width 0) causes no scroll.
            int target = child.getLeft() + child.getWidth() / 2 - getWidth() / 2;
            smoothScrollTo(Math.max(0, target), 0);
        }
    }

    /** Moves the indicator while a pager is dragged between position and position + 1. */
    public void setScrollPosition(int position, float positionOffset) {
        // Out-of-range positions are ignored; only the drawn indicator moves here, the selection
        // does not change.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        tabStrip.indicatorPosition = position;
        tabStrip.offset = positionOffset;
        tabStrip.invalidate();
    }

    // ---------------------------------------------------------- view pager

    public void setupWithViewPager(ViewPager pager) {
        // Detaches everything registered on the previous pager and adapter first, so the old pager
        // can no longer change these tabs.
        if (viewPager != null) {
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            if (pagerAdapter != null && pagerObserver != null) {
                pagerAdapter.unregisterDataSetObserver(pagerObserver);
            }
            if (adapterChangeListener != null) {
                viewPager.removeOnAdapterChangeListener(adapterChangeListener);
            }
        }
        // The old pager's tab-selection listener is removed even when the new pager is null.
        if (currentVpSelectedListener != null) {
            selectedListeners.remove(currentVpSelectedListener);
            currentVpSelectedListener = null;
        }
        viewPager = pager;
        // The old adapter was already unregistered above; nulling it keeps setPagerAdapter() from
        // unregistering the same observer a second time.
        pagerAdapter = null;
        if (pager == null) {
            // Without a pager the tabs are cleared and no pager listeners stay registered.
            removeAllTabs();
            return;
        }
        pageChangeListener = new TabLayoutOnPageChangeListener(this);
        pager.addOnPageChangeListener(pageChangeListener);
        currentVpSelectedListener = new ViewPagerOnTabSelectedListener(pager);
        addOnTabSelectedListener(currentVpSelectedListener);
        // Created once and reused across pagers; the check against the current viewPager ignores
        // callbacks from a pager that is no longer linked.
        if (adapterChangeListener == null) {
            adapterChangeListener = (vp, oldAdapter, newAdapter) -> {
                if (vp == viewPager) {
                    setPagerAdapter(newAdapter);
                }
            };
        }
        // Removing before adding keeps the listener registered only once when the same pager is
        // set up again.
        pager.removeOnAdapterChangeListener(adapterChangeListener);
        pager.addOnAdapterChangeListener(adapterChangeListener);
        // Builds the tabs from the pager's current adapter right away.
        setPagerAdapter(pager.getAdapter());
    }

    private void setPagerAdapter(PagerAdapter adapter) {
        // Stops watching the previous adapter so its changes no longer rebuild these tabs.
        if (pagerAdapter != null && pagerObserver != null) {
            pagerAdapter.unregisterDataSetObserver(pagerObserver);
        }
        pagerAdapter = adapter;
        if (pagerAdapter != null) {
            // One observer is shared across adapters; both of its callbacks rebuild all tabs from
            // scratch.
            if (pagerObserver == null) {
                pagerObserver = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        populateFromPagerAdapter();
                    }

                    @Override
                    public void onInvalidated() {
                        populateFromPagerAdapter();
                    }
                };
            }
            pagerAdapter.registerDataSetObserver(pagerObserver);
        }
        // Rebuilds even when the adapter is null, which leaves no tabs.
        populateFromPagerAdapter();
    }

    /**
     * Tabs are added without selection, so no listener fires for each tab, and only the final
     * selectTab() reports. The pager's current item is clamped into range: item 5 with 3 pages
     * selects tab 2.
     */
    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(pagerAdapter.getPageTitle(i)), false);
        }
        if (count > 0) {
            Tab tab = getTabAt(Math.min(Math.max(current, 0), count - 1));
            // Makes selectTab() see no previous tab, so it reports onTabSelected rather than
            // onTabReselected or onTabUnselected.
            selectedTab = null;
            selectTab(tab);
        }
    }

    // ------------------------------------------------------------- classes

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** Pages the ViewPager to the tab that gets selected. */
    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            // Skips setCurrentItem when the pager already shows that page, so a tab selected from
            // onPageSelected does not page the pager again.
            if (viewPager != null && tab != null && viewPager.getCurrentItem() != tab.getPosition()) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    }

    /** Selects the tab of the page a ViewPager shows and moves the indicator while it is dragged. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Weak, so the listener left on the pager does not keep the TabLayout reachable; once it
         * is collected, the callbacks do nothing.
         */
        private final WeakReference<TabLayout> tabLayoutRef;
        private int scrollState = ViewPager.SCROLL_STATE_IDLE;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            tabLayoutRef = new WeakReference<>(tabLayout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            TabLayout tabLayout = tabLayoutRef.get();
            // Only acts while the pager is dragging or settling; the offset runs from 0 to 1
            // toward position + 1.
            if (tabLayout != null && scrollState != ViewPager.SCROLL_STATE_IDLE) {
                tabLayout.setScrollPosition(position, positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout tabLayout = tabLayoutRef.get();
            // Skips a page that is already the selected tab or that has no tab yet, for example
            // before the tabs are rebuilt from a grown adapter.
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != position
                    && position < tabLayout.getTabCount()) {
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }
    }

    public static final class Tab {
        public static final int INVALID_POSITION = -1;

        private TabLayout parent;
        private TabView view;
        private CharSequence text;
        private View customView;
        /**
         * Set by addTab() to the index in the strip; INVALID_POSITION before adding and after
         * removeAllTabs().
         */
        private int position = INVALID_POSITION;

        Tab() {
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            // Tabs made by newTab() already have a view, so the change shows at once.
            if (view != null) {
                view.update();
            }
            return this;
        }


        public CharSequence getText() {
            return text;
        }

        public Tab setCustomView(View customView) {
            this.customView = customView;
            if (view != null) {
                view.update();
            }
            return this;
        }

        public View getCustomView() {
            return customView;
        }



        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            // Reads the parent's selection, so it stays in step with selectTab().
            return parent != null && parent.selectedTab == this;
        }

        public void select() {
            // The Tab constructor leaves parent null; only newTab() sets it.
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.selectTab(this);
        }
    }

    /** One tab: its title TextView (mTextView) or the tab's custom view; a click selects it. */
    class TabView extends LinearLayout {
        private final Tab tab;
        private TextView mTextView;
        private View mCustomView;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            // Vertical and centred, so the single child sits in the middle of the tab.
            setGravity(Gravity.CENTER);
            setOrientation(VERTICAL);
            setPadding(dp(12), 0, dp(12), 0);
            setClickable(true);
            // A click goes through Tab.select(), so clicking the selected tab reports a reselect.
            setOnClickListener(v -> this.tab.select());
        }

        void update() {
            // Switches content only when needed: a new custom view replaces all children, while
            // without a custom view one TextView is created once and then reused.
            View custom = tab.customView;
            if (custom != null) {
                if (mCustomView != custom) {
                    removeAllViews();
                    // A View can have only one parent, so the custom view is detached from its old
                    // parent before it is added here.
                    ViewParent p = custom.getParent();
                    if (p instanceof ViewGroup) {
                        ((ViewGroup) p).removeView(custom);
                    }
                    addView(custom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    mCustomView = custom;
                    // The TextView went with the other children; nulling it makes a later text
                    // mode build a new one and makes textCenter() look at the custom view.
                    mTextView = null;
                }
            } else {
                if (mCustomView != null) {
                    removeView(mCustomView);
                    mCustomView = null;
                }
                if (mTextView == null) {
                    mTextView = new TextView(getContext());
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    mTextView.setGravity(Gravity.CENTER);
                    mTextView.setSingleLine(true);
                    addView(mTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                mTextView.setText(tab.text);
                // Text tabs take the selected or normal colour; custom views only get the selected
                // state below.
                mTextView.setTextColor(tab.isSelected() ? selectedTextColor : normalTextColor);
            }
            // The selected state lets state-list drawables and colours in the tab or its custom
            // view react.
            setSelected(tab.isSelected());
            if (mCustomView != null) {
                mCustomView.setSelected(tab.isSelected());
            }
        }

        /** Horizontal centre of the shown text, relative to this tab's left. */
        float textCenter() {
            TextView tv = mTextView;
            if (tv == null && mCustomView instanceof TextView) {
                tv = (TextView) mCustomView;
            }
            if (tv != null && tv.getLayout() != null && tv.getText().length() > 0) {
                Layout layout = tv.getLayout();
                // Uses the first line's drawn bounds, so the centre follows text gravity: a
                // TextView at left 20 with padding 0 and line bounds 10..70 gives 20 + 0 + 40 =
                // 60.
                float lineCenter = (layout.getLineLeft(0) + layout.getLineRight(0)) / 2f;
                return tv.getLeft() + tv.getTotalPaddingLeft() + lineCenter;
            }
            // Falls back to the tab's middle when the text is not laid out yet, is empty, or the
            // custom view is not a TextView.
            return getWidth() / 2f;
        }
    }

    /**
     * Lays out the TabViews in a row and draws the indicator after its children, so the indicator
     * is on top.
     */
    class SlidingTabStrip extends LinearLayout {
        final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Index of the tab the indicator starts from; -1 draws none.
         */
        int indicatorPosition = -1;
        /**
         * Fraction from 0 to 1 of the way toward the next tab during a drag.
         */
        float offset;

        SlidingTabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        /**
         * Returns -1 for a missing child; otherwise the text centre from textCenter() when
         * alignable, else the tab's middle, both in strip coordinates.
         */
        private float centerOf(int index) {
            View child = getChildAt(index);
            if (child == null) {
                return -1;
            }
            float inChild = alignable && child instanceof TabView
                    ? ((TabView) child).textCenter() : child.getWidth() / 2f;
            return child.getLeft() + inChild;
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (indicatorPosition < 0 || indicatorPosition >= getChildCount()) {
                return;
            }
            float center = centerOf(indicatorPosition);
            // Moves between the two tab centres: 150 and 250 with offset 0.4 give 150 + 100 * 0.4
            // = 190. On the last tab there is no next tab, so the indicator stays put.
            if (offset > 0f && indicatorPosition + 1 < getChildCount()) {
                center += (centerOf(indicatorPosition + 1) - center) * offset;
            }
            View child = getChildAt(indicatorPosition);
            // Set width or the tab's width, centred on center and indicatorHeight tall at the
            // strip's bottom.
            float width = indicatorWidth > 0 ? indicatorWidth : child.getWidth();
            canvas.drawRect(center - width / 2f, getHeight() - indicatorHeight,
                    center + width / 2f, getHeight(), indicatorPaint);
        }
    }
}
