/*
 * Shows one order's summary and a paged list of its fills. onCreate reads the pair name, order id,
 * order object and buy flag from the intent, sets up the list and refresh layout, fills the
 * summary views from the order, builds a colored title, then asks for the first page. loadDeals
 * posts the order id with an offset derived from page. Its callback parses "records" into beans
 * and passes them to showDeals, which ends the refresh or load-more gesture, replaces or appends
 * adapter data, and advances page. The refresh listener, the request and both callbacks share
 * page, so it must always hold the number of the page being requested.
 */
package com.calvonix.zcoin.exchange.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.ScreenUtil;
import com.mivanix.work.baselib.utils.StringUtil;
import com.mivanix.work.baselib.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.AuthorBean;
import com.calvonix.zcoin.common_func.bean.HomeCoin;
import com.calvonix.zcoin.common_func.bean.OrderDetailBean;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.exchange.adapter.OrderDetailAdapter;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.PriceManager;
import com.calvonix.zcoin.widget.DividerItemDecoration;
import com.calvonix.zcoin.widget.PlaceViewKt;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.rv_fabi_sale_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    PlaceViewKt mResultView;

    @BindView(R.id.tv_price_tag)
    TextView mPriceTagView;
    @BindView(R.id.tv_num_tag)
    TextView mNumTagView;
    @BindView(R.id.tv_chufa_tag)
    TextView mChufaTagView;

    @BindView(R.id.tv_order_price)
    TextView mPriceTView;
    @BindView(R.id.tv_order_num)
    TextView mNumTView;
    @BindView(R.id.tv_chufa)
    TextView mChufaTView;

    @BindView(R.id.tv_per_tag)
    TextView mPerTagView;
    @BindView(R.id.tv_deal_num_tag)
    TextView mDealNumTagView;
    @BindView(R.id.tv_deal_total_tag)
    TextView mDealTotalTagView;

    @BindView(R.id.tv_per)
    TextView mPerView;
    @BindView(R.id.tv_deal_num)
    TextView mDealNumView;
    @BindView(R.id.tv_deal_total)
    TextView mDealTotalView;

    @BindView(R.id.tv_order_status)
    TextView mStatusView;
    @BindView(R.id.tv_top_time)
    TextView mTopTimeView;

    /**
     * Created empty in initRecyclerView. showDeals later resets it on page 1 and appends to it on
     * later pages.
     */
    private OrderDetailAdapter adapter;

    private String orderId;
    private String pairName;
    private AuthorBean order;
    private boolean isBuy;

    /**
     * One-based number of the next page to request. Pull-to-refresh resets it to 1, and showDeals
     * increments it only after a non-empty page arrives.
     */
    private int page = 1;

    /**
     * pairName must be non-null before this runs, because the adapter is built from
     * pairName.split("_").
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more requests the current page, which showDeals already advanced past the
                // last page it showed.
                loadDeals(orderId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over at page 1 and re-enables load-more, because showDeals turns
                // load-more off when a page comes back empty.
                page = 1;
                refreshlayout.setEnableLoadMore(true);
                loadDeals(orderId);
            }
        });

        DividerItemDecoration itemDecoration = new DividerItemDecoration(RecyclerView.VERTICAL);
        itemDecoration.setColor(getResources().getColor(R.color.list_divider));
        itemDecoration.setSize(ScreenUtil.dip2px(this, 0.5f));
        mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.setAdapter(adapter = new OrderDetailAdapter(this, null, pairName.split("_"), isBuy));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        pairName = getIntent().getStringExtra("name");
        orderId = getIntent().getStringExtra("id");
        // Without an "obj" extra, onCreate stops here, so no list setup, summary or request
        // happens.
        Serializable data = getIntent().getSerializableExtra("obj");
        if(data == null) {
            return;
        }
        order = (AuthorBean) data;
        isBuy = getIntent().getBooleanExtra("isbuy", false);

        initRecyclerView();

        showOrderInfo();

        if(TextUtils.isEmpty(orderId) || TextUtils.isEmpty(pairName)) {
            finishIt();
            return;
        }
        // A pair such as "A_B" splits into base and quote. Fewer than two parts closes the screen.
        String[] names = pairName.split("_");
        if(names.length < 2) {
            finishIt();
            return;
        }
        String typeName = getString(isBuy ? R.string.line_buy : R.string.line_sale);
        // The title reads e.g. "<buy label>  A/B". Only the first typeName.length() characters get
        // the high or low color, and the whole string is bold.
        String txtTitle = getString(isBuy ? R.string.line_buy : R.string.line_sale) + "  " + names[0] + "/" + names[1];
        SpannableString spTitle = new SpannableString(txtTitle);
        ViewUtil.getForground(spTitle, null, getResources().getColor(isBuy ? R.color.percent_high : R.color.percent_low), 0, typeName.length());
        spTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, txtTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        initTitle(spTitle, 0);

        loadDeals(orderId);
    }

    /**
     * Holds only the latest request, since each loadDeals call overwrites it. It is disposed here
     * so a pending request is cancelled when the screen is destroyed.
     */
    private Disposable disposable;
    @Override
    protected void onDestroy() {
        if(disposable != null) {
            if(!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * Labels and values come from order.market, not from pairName. If the market has fewer than
     * two "_" parts, no summary view is filled.
     */
    private void showOrderInfo() {
        String[] names = order.market.split("_");
        if(names.length < 2) {
            return;
        }
        mPriceTagView.setText(getString(R.string.order_price_tag, names[1]));
        mNumTagView.setText(getString(R.string.order_num_tag, names[0]));
        mPerTagView.setText(getString(R.string.order_list_per_price_tag, names[1]));
        mDealNumTagView.setText(getString(R.string.order_num_tag3, names[0]));
        mDealTotalTagView.setText(getString(R.string.order_list_total_price_tag, names[1]));

        // A type-2 buy order shows "/" instead of an amount.
        if(order.type == 2 && isBuy) {
            mNumTView.setText("/");
        } else {
            mNumTView.setText(DataUtils.loadCommon(order.amount));
        }

        // Average fill price is deal_money / deal_stock, rounded down to the symbol's quote
        // precision, or to 4 digits when PriceManager has no entry. For example, 10 / 3 at
        // precision 4 gives 3.3333. The zero check avoids dividing by zero.
        if(order.deal_stock == 0) {
            mPerView.setText("0.0");
        } else {
            HomeCoin coin = PriceManager.INSTANCE.getSymbolBe(order.market);
            mPerView.setText(DataUtils.loadCommon(StringUtil.divideRoundDownStr(order.deal_money, order.deal_stock, coin == null ? 4 : coin.quote_asset_precision)));
        }
        // A type-2 order with a non-positive price shows the market-order label instead of a
        // number.
        if(order.type == 2 && order.price <= 0) {
            mPriceTView.setText(getString(R.string.exchagne_type_market));
        } else {
            mPriceTView.setText(DataUtils.loadCommon(order.price));
        }

        mDealTotalView.setText(order.deal_money == 0 ? "0.0" : DataUtils.loadCommon(order.deal_money));
        mDealNumView.setText(DataUtils.loadCommon(order.deal_stock));
        // ctime is in seconds and is converted to rounded milliseconds, e.g. 1.5 becomes 1500.
        mTopTimeView.setText(getString(R.string.deal_wt_time_tag) + DataUtils.getDateFormat(Math.round(order.ctime * 1000.0)));

        // For type 3, the trigger line shows "≥" or "≤" from isMore(). With status 3, the three
        // fill values set above are overwritten with dashes, so this block must stay after them.
        if(order.type == 3) {
            if(order.status == 3) {
                mPerView.setText("——");
                mDealNumView.setText("——");
                mDealTotalView.setText("——");
            }
            mChufaTView.setText((order.isMore() ? "≥" : "≤") + " " + order.trigger);
        } else {
            mChufaTView.setText("/");
        }

        // Checked in order: a type-3 order with status 3 is cancelled. Otherwise, a type-2 order
        // or one whose deal_stock has reached amount gets the complete label. Anything else is
        // partial.
        if(order.type == 3 && order.status == 3) {
            mStatusView.setText(getString(R.string.fabi_ad_canced));
        } else if(order.type == 2 || order.deal_stock >= (order.amount)) {
            mStatusView.setText(getString(R.string.order_record_txt_item));
        } else {
            mStatusView.setText(getString(R.string.fabi_ad_part));
        }
    }

    /**
     * Pages are 10 rows each, so offset = (page - 1) * 10. For example, page 3 sends offset 20
     * with limit 10.
     */
    private void loadDeals(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", id);
        map.put("offset", "" + ((page - 1) * 10));
        map.put("limit", "10");

        disposable = HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/order/deals"))
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onNext(String result) {
                        // An empty body is ignored: showDeals is not called, and page and the list
                        // stay unchanged.
                        if(TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            JSONArray jArr = new JSONObject(result).optJSONArray("records");
                            Gson gson = new Gson();
                            // A response with no "records" array yields null, which showDeals
                            // treats as an empty page.
                            ArrayList<OrderDetailBean> deals = jArr == null ? null : gson.fromJson(jArr.toString(),
                                    new TypeToken<ArrayList<OrderDetailBean>>() {
                                    }.getType());
                            showDeals(deals);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // Views are nulled on unbind, so a late failure after the screen is gone
                        // returns here.
                        if(mRefreshLayout == null) {
                            return;
                        }
                        // page is unchanged on failure, so page 1 means the failed call was the
                        // first load or a refresh. The next load-more or refresh asks for the same
                        // page again.
                        if(page == 1) {
                            mRefreshLayout.finishRefresh(false);
                        } else {
                            mRefreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onTokenExpired(int error) {

                    }
                }).build().executeIt();
    }

    /**
     * Ends the pending gesture, shows or hides the empty state, and merges data into the adapter.
     * It advances page only when rows arrived.
     */
    private void showDeals(ArrayList<OrderDetailBean> data) {
        // A null view means the bindings were cleared, so a late response is dropped.
        if(mResultView == null) {
            return;
        }
        mResultView.setVisibility(View.GONE);
        if(page == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // On page 1, an empty or null page clears the list and shows the no-data view. On any
        // page, load-more is turned off until the next refresh.
        if(data == null || data.size() == 0) {
            if(page == 1) {
                if(adapter != null) {
                    adapter.clearData();
                }
                mResultView.showNoDataView();
            }
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            // Normally false, since initRecyclerView creates the adapter. If it is null, a new
            // adapter is built here with the received rows.
            if(adapter == null) {
                mRecyclerView.setAdapter(adapter = new OrderDetailAdapter(this, data, pairName.split("_"), isBuy));
            } else if(page == 1) {
                adapter.resetList(data);
            } else {
                adapter.addData(data);
            }
            // Incremented only after rows are shown, so the next load-more asks for the following
            // page.
            page++;
        }
    }

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }
}
