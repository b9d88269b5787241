/*
 * Shows the signed-in user's orders for one coin, either open orders (queryMode 1) or finished
 * ones (queryMode 2), optionally filtered by side. Requests go out as JSON messages through
 * IMClient in rechange, while the list itself is always read back from OrderContentProvider by a
 * CursorLoader built in onCreateLoader. coinName, queryMode, orderType and page are shared by both
 * paths, so each must be set before either is triggered. A ContentObserver on the provider URI
 * restarts the loader whenever the stored orders change. Pull-to-refresh resets page to 1,
 * load-more raises it, and a successful cancel deletes the local row.
 */
package com.calvonix.zcoin.exchange.activity;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.listener.OnItemClickListener;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.AuthorBean;
import com.calvonix.zcoin.common_func.bean.EventMessage;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.common_func.provider.OrderContentProvider;
import com.calvonix.zcoin.db.CoinCacheDao;
import com.calvonix.zcoin.db.OrdrDao;
import com.calvonix.zcoin.exchange.adapter.RecordListAdapter;
import com.calvonix.zcoin.im.IMClient;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.LoginManager;
import com.calvonix.zcoin.widget.DividerItemDecoration;
import com.calvonix.zcoin.widget.PlaceViewKt;
import com.calvonix.zcoin.widget.SpinnerPopupView;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    @BindView(R.id.tab2)
    TabLayout mTabLayout2;
    @BindView(R.id.sp_type)
    TextView mSpinnerType;
    @BindView(R.id.sp_coin_type)
    TextView mSpinnerCoin;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rc_deal)
    RecyclerView mRecyclerView;
    @BindView(R.id.async_view)
    PlaceViewKt mResultView;

    private RecordListAdapter adapter;
    /**
     * Side filter: 3 means no filter (onCreateLoader drops the side clause); the type popup sets 2
     * for position 1 and 1 for position 2.
     */
    private int orderType = 3;
    /**
     * Set by the refresh layout listener while its spinner shows; getOrderList and onRefreshData
     * clear them when they finish the spinner.
     */
    private boolean refreshing, loadingMore;
    /**
     * 1 selects open orders (order.query, leave > 0); 2 selects history (order.history, leave =
     * 0). Set from the tab position.
     */
    private int queryMode = 1;
    /**
     * Empty when the coin cache has no entries; rechange then sends nothing and tab selection is
     * ignored.
     */
    private String coinName;
    private SpinnerPopupView typePopup;
    private SpinnerPopupView coinPopup;
    private int loaderId = 888;
    /**
     * 1-based page of 20 rows: page 3 gives a server offset of (3-1)*20 = 40 and a local cursor
     * limit of 3*20 = 60.
     */
    private int page = 1;

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    /**
     * Only asks the server for the next page; the list grows once getOrderList reloads the cursor
     * with the larger limit.
     */
    private void onLoadMoreData() {
        page++;
        rechange();
    }

    /**
     * Reloads the local cursor at once for the current selection, then asks the server for a fresh
     * first page.
     */
    private void onRefreshData() {
        page = 1;
        if (refreshing) {
            refreshing = false;
            mRefreshLayout.finishRefresh();
        }
        if (loadingMore) {
            loadingMore = false;
            mRefreshLayout.finishLoadMore();
        }
        // Re-enabled here because the load-more state is reset together with the page.
        mRefreshLayout.setEnableLoadMore(true);
        if (adapter != null) {
            mResultView.showNoDataView();
        }
        getOrderList();
        rechange();
    }

    /**
     * Posts the update event on the default EventBus; both back paths call it before the screen
     * closes.
     */
    private void exit() {
        EventBus.getDefault().post(new EventMessage(EventMessage.EVENT_UPDATE_ORDER_REGISTER));
    }

    /**
     * On API 24 and up the popup height is set to the space below the anchor's visible bottom: a
     * 1920 px tall screen with the anchor ending at 400 px gives 1520 px.
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xOff, yOff);
        } else {
            pw.showAsDropDown(anchor, xOff, yOff);
        }
    }

    /**
     * Closes any pending spinner and rebuilds the cursor query from the current coin, mode, side
     * and page.
     */
    public void getOrderList() {
        if (refreshing && mRefreshLayout != null) {
            refreshing = false;
            mRefreshLayout.finishRefresh();
        }
        if (loadingMore && mRecyclerView != null) {
            loadingMore = false;
            mRefreshLayout.finishLoadMore();
        }
        // restartLoader discards the previous loader, so onCreateLoader runs again with the new
        // filter values.
        getLoaderManager().restartLoader(loaderId, null, this);
    }

    @Override
    public void onBackPressed() {
        exit();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        initTitle(getString(R.string.me_order), 0, v -> {
            exit();
            finishIt();
        });
        IMClient.getInstance();
        initTabs();
        initRecyclerView();
        initCoinSpinner();
        // notifyForDescendants is true, so a change to any URI under CONTENT_URI reloads the list;
        // unregistered in onDestroy.
        getContentResolver().registerContentObserver(OrderContentProvider.CONTENT_URI, true, contentObserver);
        loadInitialData();
    }

    @Override
    protected void onLoginChaned(UserInfo userInfo) {
        // Re-sends the request for the current page after the login state changes.
        rechange();
    }

    /**
     * Queues a server request for the current page. Open orders send [coin, offset, 20] with id 1;
     * history sends [coin, 0, 0, offset, 20, 0] with id 2. For page 2, offset is 20.
     */
    public void rechange() {
        if (TextUtils.isEmpty(coinName)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            if (queryMode == 1) {
                jsonObject.put("method", "order.query");
                jsonArray.put(coinName);
                jsonArray.put((page - 1) * 20);
                jsonArray.put(20);
                jsonObject.put("params", jsonArray);
                jsonObject.put("id", 1);
            } else {
                jsonObject.put("method", "order.history");
                jsonArray.put(coinName);
                jsonArray.put(0);
                jsonArray.put(0);
                jsonArray.put((page - 1) * 20);
                jsonArray.put(20);
                jsonArray.put(0);
                jsonObject.put("params", jsonArray);
                jsonObject.put("id", 2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply (id 1) is stored by IMClient through OrdrDao, and the content observer then
        // reloads the cursor.
        IMClient.getInstance().sendTextMessage(jsonObject.toString());
    }

    /**
     * Measures each tab title at 16 dp text size, then, after layout, reads each tab view's
     * private mTextView by reflection and sets the tab width to its measured text width with a 20
     * dp left margin and no padding.
     */
    public void reflex(String[] tabNames, final TabLayout tabLayout) {
        Paint paint = new Paint();
        paint.setTextSize(ScreenUtil.dip2px(this, 16));
        final int measuredWidth[] = new int[2];
        for (int i = 0; i < tabNames.length; i++) {
            measuredWidth[i] = (int) paint.measureText(tabNames[i]);
        }
        // Posted so the tab strip's children exist when their layout params are changed.
        tabLayout.post(() -> {
            try {
                LinearLayout llTab = (LinearLayout) tabLayout.getChildAt(0);
                ScreenUtil.dip2px(tabLayout.getContext(), 10);
                for (int i = 0; i < llTab.getChildCount(); i++) {
                    View child = llTab.getChildAt(i);
                    Field textView = child.getClass().getDeclaredField("mTextView");
                    textView.setAccessible(true);
                    TextView mTextView = (TextView) textView.get(child);
                    child.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                    params.width = measuredWidth[i];
                    params.leftMargin = ScreenUtil.dip2px(OrderActivity.this, 20);
                    params.rightMargin = 0;
                    child.setLayoutParams(params);
                    child.invalidate();
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Adds one vertical divider of the given color whose thickness is given in dp.
     */
    protected void setListDividerHeights(int color, float height, int paddin) {
        DividerItemDecoration divideritemdecoration = new DividerItemDecoration(RecyclerView.VERTICAL);
        divideritemdecoration.setColor(color);
        divideritemdecoration.setSize(ScreenUtil.dip2px(OrderActivity.this, height));
        mRecyclerView.addItemDecoration(divideritemdecoration);
    }

    private void initCoinSpinner() {
        // Coins come from the local cache; the first one is selected by default.
        ArrayList<String> coinList = new ArrayList<>(CoinCacheDao.queryClass(null));
        coinName = coinList.size() > 0 ? coinList.get(0) : "";
        String[] orderTypes = getResources().getStringArray(R.array.order_array);
        mSpinnerCoin.setText(coinName);
        // The first type entry matches the default orderType 3, which is what position 0 maps to
        // in showTypePopup.
        mSpinnerType.setText(orderTypes[0]);
        mSpinnerType.setOnClickListener(v -> showTypePopup(v, orderTypes));
        mSpinnerCoin.setOnClickListener(v -> showCoinPopup(v, coinList));
    }

    private void initTabs() {
        mTabLayout2.setSelectedTabIndicatorWidth(ScreenUtil.dip2px(this, 15));
        String[] tabNames = getResources().getStringArray(R.array.exchange_array);
        mTabLayout2.addTab(mTabLayout2.newTab().setText(tabNames[0]));
        mTabLayout2.addTab(mTabLayout2.newTab().setText(tabNames[1]));
        mTabLayout2.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Without a coin there is nothing to query, so switching tabs does nothing.
                if (TextUtils.isEmpty(coinName)) {
                    return;
                }
                int postion = tab.getPosition();
                // Tab 0 shows open orders; any other tab shows history.
                queryMode = postion == 0 ? 1 : 2;
                onRefreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Used after the side filter changes: the filter only affects the local query, so this reloads
     * the cursor from page 1 without a server request.
     */
    private void resetAndRefresh() {
        page = 1;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setEnableLoadMore(true);
        if (adapter != null) {
            getOrderList();
        }
    }

    /**
     * Builds the selection from the current state. For example, orderType 2 in open mode gives
     * "name=? and leave >? and side = ?" with args [coin, "0", "2"]. The row limit is carried in
     * the sort order string, so page 2 reads the newest 40 rows.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String type = orderType == 3 ? "" : "and side = ?";
        String[] selectionArgs = TextUtils.isEmpty(type) ? new String[]{coinName, "0"} : new String[]{coinName, "0", "" + orderType};
        String select = queryMode == 1 ? "name=? and leave >? " + type : "name=? and leave =? " + type;
        CursorLoader cursorLoader = new CursorLoader(this, OrderContentProvider.CONTENT_URI,
                null, select, selectionArgs, "ctime DESC limit 0," + page * 20);
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data != null) {
            // After the views are unbound there is nothing to update.
            if(mResultView == null){
                return;
            }
            ArrayList<AuthorBean> orders = new ArrayList<>();
            while (data.moveToNext()) {
                orders.add(OrdrDao.toCoinData(data));
            }
            adapter.resetDataList(orders);
            if (orders.isEmpty()) {
                mResultView.showNoDataView();
            } else {
                mResultView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    protected void onDestroy() {
        getContentResolver().unregisterContentObserver(contentObserver);
        super.onDestroy();
    }

    /**
     * Built with no Handler, so onChange can arrive off the main thread; runOnUiThread moves the
     * loader restart and spinner calls onto it.
     */
    private ContentObserver contentObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            runOnUiThread(() -> getOrderList());
        }
    };

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If no reload clears loadingMore within 2000 ms, this closes the load-more
                // spinner anyway.
                mRecyclerView.postDelayed(() -> {
                    if (loadingMore) {
                        refreshLayout.finishLoadMore();
                        loadingMore = false;
                    }
                }, 2000);
                loadingMore = true;
                onLoadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshing = true;
                // refreshing is set first so that onRefreshData closes the refresh spinner.
                onRefreshData();
            }
        });
        // The adapter starts with no data; its cancel callback passes an order id and market to
        // cancelOrder.
        adapter = new RecordListAdapter(this, null, (orderId, market) -> cancelOrder(orderId, market));
        mRecyclerView.setAdapter(adapter);
        setListDividerHeights(getResources().getColor(R.color.list_divider), 0.5f, 0);
    }

    /**
     * Logged in: shows the placeholder and requests the first page. Logged out: shows a login
     * toast and requests nothing. The cursor is first loaded by a later getOrderList call.
     */
    private void loadInitialData() {
        if (LoginManager.getInstance().getListener().isLogin()) {
            mResultView.showNoDataView();
            rechange();
        } else {
            showToast(getString(R.string.login_must), false, true);
        }
    }

    /**
     * An empty order id shows a toast and sends nothing. Otherwise this POSTs order_id and market
     * to user/trade/cancel.
     */
    private void cancelOrder(String orderId, String market) {
        if (TextUtils.isEmpty(orderId)) {
            showToast(getString(R.string.loadding), false, true);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("market", market);
        HttpProxy.createBuilder().setMthod(HttpMethod.POST).setUrl(Constants.getUrl("user/trade/cancel"))
                .setMap(map).setCallback(new AbsApiCallbackImpl() {
            @Override
            public void onFailed(String code, String msg) {
                // Failures without a message are silent.
                if (!TextUtils.isEmpty(msg)) {
                    OrderActivity.this.showToast(msg, false, true);
                }
            }

            @Override
            public void onNext(String s) {
                OrderActivity.this.showToast(OrderActivity.this.getString(R.string.oper_success), false, true);
                // Removing the local row lets the content observer reload the list without it.
                OrdrDao.deleteOrder(orderId);

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onTokenExpired(int code) {
            }
        }).build().executeIt();
    }

    /**
     * The popup is built once and reused. Positions map to side filters as 0 to 3 (all), 1 to 2,
     * and 2 to 1; any other position also gives 3.
     */
    private void showTypePopup(View view, final String[] names) {
        if (typePopup == null) {
            typePopup = new SpinnerPopupView(getApplicationContext(), names, new OnItemClickListener() {
                @Override
                public void onItemClick(View views, int position) {
                    int newType = 3;
                    switch (position) {
                        case 1:
                            newType = 2;
                            break;
                        case 2:
                            newType = 1;
                            break;
                    }
                    // Choosing the current filter again is ignored, so no reload happens.
                    if (orderType == newType) {
                        return;
                    }
                    mSpinnerType.setText(names[position]);
                    orderType = newType;
                    resetAndRefresh();
                }

                @Override
                public void onItemButtonClick(View views, int postion) {

                }
            }, 3);
        }
        typePopup.showAsDropDown(view, 0, -ScreenUtil.dip2px(this, 20));
    }

    /**
     * The popup is built once from the coin list captured in initCoinSpinner. Choosing the same
     * coin is ignored; a new coin runs a full refresh, both local and server.
     */
    private void showCoinPopup(View view, final ArrayList<String> coins) {
        if (coinPopup == null) {
            coinPopup = new SpinnerPopupView(getApplicationContext(), coins, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String newCoin = coins.get(position);
                    if (newCoin.equals(coinName)) {
                        return;
                    }
                    coinName = new String(newCoin);
                    mSpinnerCoin.setText(coinName);
                    onRefreshData();
                }

                @Override
                public void onItemButtonClick(View view, int position) {

                }
            }, 5);
        }
        // Goes through the static helper so that on API 24 and up the popup height is capped at
        // the space below the coin spinner.
        showAsDropDown(coinPopup, mSpinnerCoin, -ScreenUtil.dip2px(this, 20), -ScreenUtil.dip2px(this, 20));
    }
}
