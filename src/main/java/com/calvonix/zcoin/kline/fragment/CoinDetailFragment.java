/*
 * Shows one coin's profile (icon, names, release data, supply figures, links and description),
 * fetched as JSON from the assetIntro endpoint. The coin id comes from the "coin" argument in
 * onViewCreated or from updateDataName and updateDataName2; LazyLoad, through updateDataName2,
 * disposes any pending request, shows the loading placeholder and starts loadCoinDetail. The
 * response goes to handleDetail, which either shows the no-data view or hides the placeholder and
 * passes the JSON to fillDetail, which fills the views and wires links through setLinkText. The
 * shared detailRequest field holds the request in flight so newer loads and onDestroy can cancel
 * it.
 */
package com.calvonix.zcoin.kline.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.StringUtil;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseFragment;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.personal.activity.WebActivity2;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.MyCustomViewPager;
import com.calvonix.zcoin.widget.PlaceViewKt;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinDetailFragment extends BaseFragment {

    /**
     * Only the coin id goes into the arguments Bundle; the pager is set directly on the instance,
     * so a fragment recreated through the no-argument constructor has a null viewPager and
     * onCreateView skips the pager call.
     */
    public static CoinDetailFragment newInstance(String json, MyCustomViewPager viewpage) {
        CoinDetailFragment fragment = new CoinDetailFragment();
        Bundle args = new Bundle();
        args.putString("coin", json);
        fragment.setArguments(args);
        fragment.viewPager = viewpage;
        return fragment;
    }

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    @Override
    public int getContentId() {
        return R.layout.layout_coin_detail;
    }

    @BindView(R.id.coin_name)
    TextView mCoinNameTView;
    @BindView(R.id.tv_fullname)
    TextView mFullNameTView;
    @BindView(R.id.tv_time)
    TextView mTimeTView;
    @BindView(R.id.tv_amount)
    TextView mAmountTView;
    @BindView(R.id.tv_expand_amount)
    TextView mExpandAmountTView;
    @BindView(R.id.tv_net)
    TextView mNetTView;
    @BindView(R.id.tv_white_book)
    TextView mWhiteTView;
    @BindView(R.id.tv_erc)
    TextView mErcView;
    @BindView(R.id.tv_foundation)
    TextView mFoundationView;
    @BindView(R.id.tv_block_ser)
    TextView mBlockSearchTView;
    @BindView(R.id.tv_detial)
    TextView mDetailTView;
    @BindView(R.id.wr_result)
    PlaceViewKt mResultView;
    @BindView(R.id.iv_head_icon)
    ImageView mHeadView;

    private String coinId;
    private String detailJson;
    /**
     * Handle of the last started detail request; disposed before a new request starts and in
     * onDestroy.
     */
    private Disposable detailRequest;
    /**
     * Pager supplied by newInstance, used only to hand over the root view for position 2.
     */
    private MyCustomViewPager viewPager;

    @Override
    protected void LazyLoad() {
        super.LazyLoad();
        // Without a coin id there is nothing to request, so the loading state is not started at
        // all.
        if (TextUtils.isEmpty(coinId)) {
            return;
        }
        mResultView.initLoadding("model2.json");
        updateDataName2(coinId);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Passes the root view to the pager for position 2; skipped when the fragment has no
        // pager.
        if (viewPager != null) {
            viewPager.setObjectForPosition(rootView, 2);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (detailRequest != null && !detailRequest.isDisposed()) {
            detailRequest.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the coin id from arguments each time the view is created, replacing any id stored
        // earlier by an update call.
        coinId = getArguments().getString("coin");

        mResultView.initPlaceColor(getResources().getColor(R.color.transparent));

    }

    public void updateDataName(String coinName) {
        this.coinId = coinName;
        // While isFirstLoad is set, only the id is stored and no request starts here; LazyLoad
        // later requests with this coinId.
        if (isFirstLoad) {
            return;
        }

        if (detailRequest != null && !detailRequest.isDisposed()) {
            detailRequest.dispose();
            detailRequest = null;
        }
        mResultView.showLoadding();
        loadCoinDetail();
    }

    /**
     * Unlike updateDataName, this reloads regardless of isFirstLoad, which is why LazyLoad calls
     * it.
     */
    public void updateDataName2(String coinName) {
        this.coinId = coinName;
        // The pending request for the previous coin is cancelled first, so its response is not
        // delivered after the new request starts.
        if (detailRequest != null && !detailRequest.isDisposed()) {
            detailRequest.dispose();
            detailRequest = null;
        }
        mResultView.showLoadding();
        loadCoinDetail();
    }

    private void handleDetail(String json) {
        this.detailJson = json;
        // An empty body is shown the same way as a failed request.
        if (TextUtils.isEmpty(json)) {
            mResultView.showNoDataView(R.mipmap.icon_zanwujilu_kline, getString(R.string.no_data));
        } else {
            mResultView.setVisibility(View.GONE);
            // The name label shows the coin id itself, not a value from the JSON.
            mCoinNameTView.setText(coinId);
            fillDetail(detailJson);
        }
    }

    private void loadCoinDetail() {

        // GET on the assetIntro path with the coin id appended, e.g. coinId "BTC" gives
        // Constants.getUrl("assetIntro/") + "BTC"; the returned Disposable is kept so later loads
        // can cancel it.
        detailRequest =
                HttpProxy.createBuilder()
                        .setMap(null)
                        .setMthod(HttpMethod.GET)
                        .setUrl(Constants.getUrl("assetIntro/") + coinId)
                        .setCallback(new AbsApiCallbackImpl() {
                            @Override
                            public void onTokenExpired(int code) {

                            }

                            @Override
                            public void onFailed(String url, String msg) {
                                // The string is taken from the application context, which, unlike
                                // the fragment's getString, does not need the fragment to be
                                // attached.
                                mResultView.showNoDataView(R.mipmap.icon_zanwujilu_kline,MyApplication.getContext().getString(R.string.no_data));
                            }

                            @Override
                            public void onNext(String json) {
                                detailJson = json;
                                handleDetail(detailJson);
                            }

                            @Override
                            public void onComplete() {

                            }
                        }).build().executeIt();

    }

    private void fillDetail(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // Only this constructor throws here; optString returns "" for a missing key and the
            // text "null" for a JSON null, never a null reference.
            JSONObject object = new JSONObject(json);
            String url = object.optString("icon");
            // A missing icon URL falls back to the bundled default image; both branches use the
            // same fit-center, resource-cached options.
            if (TextUtils.isEmpty(url)) {
                Glide.with(mContentView).load(R.mipmap.icon_rec_default).apply(new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mHeadView);
            } else {
                Glide.with(mContentView).load(url).apply(new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mHeadView);
            }

            mFullNameTView.setText(object.optString("full_name"));
            mErcView.setText(StringUtil.replaseNull(object.optString("erc"), "--"));
            mFoundationView.setText(StringUtil.replaseNull(object.optString("founding_team"), "--"));
            mTimeTView.setText(StringUtil.convertTargetToLocalDayStr(object.optString("release_time")));
            mAmountTView.setText(object.optString("release_total"));
            mExpandAmountTView.setText(StringUtil.replaseNull(object.optString("circulation_total"), "--"));
            // Each link field either becomes a clickable, copyable link or shows "--".
            setLinkText(mNetTView, object.optString("official_website"));
            setLinkText(mWhiteTView, object.optString("white_paper"));
            setLinkText(mBlockSearchTView, object.optString("block_query"));
            mDetailTView.setText(StringUtil.replaseNull(object.optString("desc"), "--"));

        } catch (JSONException e) {
            // On a malformed body no view is filled, while handleDetail has already hidden the
            // placeholder.
            e.printStackTrace();
        }
    }

    private void setLinkText(TextView view, String link) {
        // Both listeners are cleared because the same views are reused across coins; a previous
        // coin's link would otherwise stay clickable.
        if (TextUtils.isEmpty(link)) {
            view.setText("--");
            view.setOnLongClickListener(null);
            view.setOnClickListener(null);
            return;
        }
        view.setOnLongClickListener(v -> {
            StringUtil.copy(mActivity.getApplicationContext(), link);
            XjToastUtils.showToastCenter(getString(R.string.fb_copy_alert), mActivity.getApplicationContext());
            // Returning false leaves the long press unconsumed, so it can still be handled
            // further.
            return false;
        });
        view.setText(link);
        view.setOnClickListener((View clicked) -> {
            Intent intent = new Intent(mActivity, WebActivity2.class);
            intent.putExtra("url", link.startsWith("http") ? link : "http://" + link);
            goToActivity(intent);
        });
    }

}
