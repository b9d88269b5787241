/*
 * Shows the user's invitation records in pages of ten, with pull-to-refresh and load-more.
 * pageIndex is the shared cursor: onRefreshData resets it to 1, loadRecords turns it into an
 * offset, and showRecords advances it after each non-empty page and turns load-more off once the
 * server total is reached. Refresh and load-more use the same request and callback.
 */
package com.calvonix.zcoin.personal.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.request.HttpMethod;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.activites.invite_return.InviteAdapter;
import com.calvonix.zcoin.common_func.base.BaseListFragment;
import com.calvonix.zcoin.common_func.bean.InviteBean;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.utils.Constants;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class InviteRecordListFragment extends BaseListFragment {
    private InviteAdapter adapter;
    /**
     * One-based number of the next page to fetch; it grows by one per non-empty response and
     * returns to 1 on refresh.
     */
    private int pageIndex = 1;
    /**
     * Holds only the latest parsed response; each page overwrites it.
     */
    private InviteBean inviteBean;

    public static InviteRecordListFragment newInstance() {
        InviteRecordListFragment fragment = new InviteRecordListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onLoadMoreData() {
        loadRecords();
    }

    @Override
    protected void onRefreshData() {
        pageIndex = 1;
        // Load-more is switched back on because showRecords turns it off at the last page, and a
        // refresh may bring new records.
        setEnableLoadMore(true);
        loadRecords();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListDividerHeightsOther(
                mActivity.getResources().getColor(R.color.list_divider),
                0.5f, 0);
        showLoadding();
        attachAdapterAndLoad();
    }

    @Override
    protected int getCustomContentId() {
        return R.layout.fragment_invite_rcord;
    }

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    @Override
    protected boolean isNeedRetry() {
        return true;
    }

    private void loadRecords() {
        Map<String, String> map = new HashMap<String, String>();
        // The offset comes from the one-based page: page 3 gives (3 - 1) * 10 = 20, which with
        // limit 10 fetches records 21 to 30.
        map.put("offset", "" + (pageIndex - 1) * 10);
        map.put("limit", "10");
        HttpProxy.createBuilder()
                .setMthod(HttpMethod.GET)
                .setUrl(Constants.getUrl("user/recommend/log"))
                .setMap(map)
                .setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onComplete() {
                        // One callback serves both refresh and load-more, so both indicators are
                        // stopped whichever one started the request.
                        refreshComplete();
                        loadmoreComplete();
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        if (!TextUtils.isEmpty(errorMessage))
                            showToast(errorMessage, false, true);

                        if (adapter == null || adapter.getItemCount() == 0)
                            showError();
                    }

                    @Override
                    public void onTokenExpired(int code) {
                        showError();
                        goLoginActivity();
                    }

                    @Override
                    public void onNext(String string) {
                        Type listtype = new TypeToken<InviteBean>() {
                        }.getType();
                        // The body is parsed as one InviteBean; a null result is handled by
                        // showRecords as an empty page.
                        inviteBean = new Gson().fromJson(string, listtype);
                        showRecords(inviteBean);
                    }
                }).build().executeIt();
    }

    private void attachAdapterAndLoad() {
        mRecyclerView.setAdapter(adapter = new InviteAdapter(mActivity, null));
        onRefreshData();
    }

    private void showRecords(InviteBean res) {
        hideResult();
        if (res == null || res.records == null
                || res.records.size() == 0) {
            // An empty first page clears the rows and shows no-data; an empty later page keeps
            // what is shown and only stops further loading.
            if (pageIndex == 1) {
                if (adapter != null) {
                    adapter.clearData();
                }
                super.showNoData();
            }
            setEnableLoadMore(false);
            return;
        }


        // If no adapter is set yet, one is created with this page as its contents.
        if (adapter == null) {
            mRecyclerView.setAdapter(adapter = new InviteAdapter(mActivity, res.records));
        } else if (pageIndex == 1) {
            adapter.resetList(res.records);
        } else {
            adapter.addData(res.records);
        }
        // Load-more stops once the pages fetched cover the total: with total 25, page 1 covers 10,
        // page 2 covers 20, and page 3 reaches 30, so loading stops after it.
        if (res.total <= pageIndex * 10) {
            setEnableLoadMore(false);
        }
        // The index moves on only after a page is shown, so a failed or empty request leaves the
        // same page to be asked for again.
        pageIndex++;
    }
}
