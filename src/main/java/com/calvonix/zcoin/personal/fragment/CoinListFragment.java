/*
 * Lists the user's assets from the server, filtered by a search bar, and opens a recharge,
 * transfer or withdraw screen for the tapped asset. The newInstance arguments fix the mode once in
 * onViewCreated: type 1 means recharge, and the edit flag means withdraw. loadCoinListData turns
 * the server's JSON object into AssetBean rows, keeps only transferable ones outside recharge
 * mode, and reapplies the current search text after each load. Pull-to-refresh goes through
 * onRefreshData to the same loader.
 */
package com.calvonix.zcoin.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.listener.OnItemClickListener;
import com.mivanix.work.baselib.request.HttpMethod;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseListFragment;
import com.calvonix.zcoin.common_func.bean.AssetBean;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.common_func.iter.InputCallback;
import com.calvonix.zcoin.exchange.activity.RechargeActivity;
import com.calvonix.zcoin.exchange.activity.TibiActivity;
import com.calvonix.zcoin.personal.activity.WithDrawActivity;
import com.calvonix.zcoin.personal.adapter.SimpleAdapter;
import com.calvonix.zcoin.utils.BrachEventUtil;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.widget.SearchBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinListFragment extends BaseListFragment {
    public SimpleAdapter mAdapter;
    /**
     * Both flags are set from the arguments in onViewCreated and only read afterwards.
     */
    private boolean isRecharge, isWithdraw;
    private SearchBar searchBar;
    private Set<String> seenNames;

    public static CoinListFragment newInstance(int type, boolean isTibiAddressEdit) {
        Bundle bundle = new Bundle(type);
        bundle.putInt("type", type);
        bundle.putBoolean("isTibiAddressEdit", isTibiAddressEdit);
        CoinListFragment fragment = new CoinListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void loadCoinListData() {
        HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/assets"))
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .setCallback(new AbsApiCallbackImpl() {

                    @Override
                    public void onComplete() {
                        refreshComplete();
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        if (!TextUtils.isEmpty(errorMessage))
                            showToast(errorMessage, false, true);

                        if (mAdapter == null || mAdapter.getItemCount() == 0)
                            showError();
                    }

                    @Override
                    public void onTokenExpired(int code) {
                        showError();
                        goLoginActivity();
                    }

                    @Override
                    public void onNext(String s) {
                        // hideResult runs before any parsing, so an old error or no-data view goes
                        // away even when the body turns out empty.
                        hideResult();
                        if (TextUtils.isEmpty(s))
                            return;

                        seenNames.clear();
                        try {
                            JSONObject jobj = new JSONObject(s);
                            // The response is an object whose keys are asset names and whose
                            // values are asset records; each record is parsed on its own and its
                            // key becomes the bean's name.
                            Iterator<String> iter = jobj.keys();
                            ArrayList<AssetBean> tibiableAssets = new ArrayList<AssetBean>();
                            while (iter.hasNext()) {
                                String key = iter.next();
                                AssetBean bean = new Gson().fromJson(
                                        jobj.optString(key),
                                        new TypeToken<AssetBean>() {
                                        }.getType());
                                bean.setName(key);
                                // Outside recharge mode an asset the bean reports as not
                                // transferable is dropped, while in recharge mode every asset is
                                // kept; for example with type 2 and two assets of which one is not
                                // tibiable, the list shows one row.
                                if (!isRecharge && !bean.isTibiable())
                                    continue;
                                tibiableAssets.add(bean);
                            }
                            mAdapter.resetList(tibiableAssets);
                            // Reapplying the search bar's text keeps the user's filter in place
                            // after a refresh replaces the rows.
                            mAdapter.getFilter().filter(searchBar.getSearchdata());
                            // The no-data view depends on the unfiltered count, so a search that
                            // matches nothing does not show it.
                            if (tibiableAssets.size() == 0) {
                                showNoData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }).build().executeIt();
    }

    @Override
    protected void onRefreshData() {
        loadCoinListData();
    }

    @Override
    protected void onLoadMoreData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //搜索
        searchBar = (SearchBar) getView(R.id.search_bar);
        searchBar.init(getString(R.string.data_hint_search)).setInputCallback(new InputCallback() {
            @Override
            public void clickBack() {

            }

            @Override
            public void clickGo(String keyWord) {
                // Filtering runs through the adapter's filter only when the user submits a
                // keyword, not on each keystroke.
                mAdapter.getFilter().filter(keyWord);
            }

            @Override
            public void cancelSearch() {

            }
        }).hideCancel();
        // The set is created here, before the first load, because onNext clears it.
        seenNames = new HashSet<>();

        int type = getArguments().getInt("type", 1);
        isWithdraw = getArguments().getBoolean("isTibiAddressEdit");
        // A missing type defaults to 1, so it also means recharge; any other value means transfer.
        isRecharge = type == 1;

        setEnableLoadMore(false);
        setListDividerHeightsOther(mActivity.getResources().getColor(R.color.list_divider),
                0.5f, 0);
        mRecyclerView.setAdapter(mAdapter = new SimpleAdapter(mActivity, null));
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                AssetBean bean = mAdapter.getItem(pos);
                Intent in = null;
                // The withdraw flag wins over type, so a recharge type with the flag set still
                // opens WithDrawActivity.
                if (isWithdraw) {
                    in = new Intent(mActivity, WithDrawActivity.class);
                } else {
                    if (isRecharge) {
                        // Only the recharge path logs the "Recharge" event before navigating.
                        BrachEventUtil.onCustomEvent("Recharge");
                    }
                    in = new Intent(mActivity, isRecharge ? RechargeActivity.class : TibiActivity.class);
                }
                // The tapped AssetBean travels to the next screen as the "obj" extra, which
                // requires it to be Parcelable or Serializable for this putExtra call.
                in.putExtra("obj", bean);
                goToActivity(in);
            }

            @Override
            public void onItemButtonClick(View itemView, int pos) {

            }
        });
        showLoadding();
        loadCoinListData();
    }

    @Override
    protected int getCustomContentId() {
        // This layout supplies the search bar shown above the list.
        return R.layout.layout_coin_select;
    }

    @Override
    protected boolean isNeedRetry() {
        return true;
    }

    @Override
    protected boolean isNeedRecoverLoadMore() {
        return false;
    }

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }
}
