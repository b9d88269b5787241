/*
 * Shows the user's bank list from the server, lets the user delete an entry after a confirmation
 * dialog, and in type 2 returns the tapped entry's ID to the calling activity. onViewCreated wires
 * the adapter and starts the first load, and every pull-to-refresh goes back through loadBankList
 * via onRefreshData. A delete runs only from the shared confirm dialog, and a successful delete
 * reloads the whole list instead of removing the row locally. Both in-flight requests are kept as
 * Disposables so onDestroyView can cancel them.
 */
package com.calvonix.zcoin.personal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.listener.OnItemClickListener;
import com.mivanix.work.baselib.request.HttpMethod;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseListFragment;
import com.calvonix.zcoin.common_func.bean.BankInfo;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.personal.adapter.BankListAdapter;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.widget.CustomConfirmDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankListFragment extends BaseListFragment {
    private BankListAdapter adapter;
    /**
     * Display mode read from the "type" argument; only the value 2 changes behavior, turning item
     * taps into a pick-and-return.
     */
    private int type;
    /**
     * Created on the first delete request and then reused; the pending bank ID is stored inside
     * the dialog, not in this fragment.
     */
    private CustomConfirmDialog confirmDialog;
    private Disposable requestDisposable;
    private Disposable deleteDisposable;

    /**
     * The caller chooses the mode here; for example newInstance(2) makes a tap on a row finish the
     * host activity with that row's ID.
     */
    public static BankListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        BankListFragment fragment = new BankListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Dispose the pending list and delete requests so their callbacks cannot reach this view
        // after it is gone. The fields are nulled so the next load starts clean.
        if (requestDisposable != null) {
            if (!requestDisposable.isDisposed()) {
                requestDisposable.dispose();
            }
            requestDisposable = null;
        }
        if (deleteDisposable != null) {
            deleteDisposable.dispose();
            deleteDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onRefreshData() {
        loadBankList();
    }

    @Override
    protected void onLoadMoreData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the method returns before the adapter is set or any load starts, so
        // the list stays empty.
        if (getArguments() == null)
            return;
        // A missing "type" falls back to 1, the plain list mode.
        type = getArguments().getInt("type", 1);

        // The whole list arrives in one response, so paging stays off and onLoadMoreData does
        // nothing.
        setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter = new BankListAdapter(mActivity, null));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // In pick mode the ID is added to the host's own launch intent under "idid" and
                // sent back as the RESULT_OK data, so the caller reads it from its activity
                // result.
                if (type == 2) {
                    BankInfo info = (BankInfo) adapter.getItem(pos);
                    Intent intent = mActivity.getIntent();
                    intent.putExtra("idid", info.ID);
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                }
            }

            @Override
            public void onItemButtonClick(View itemView, int pos) {
                // The row's delete button only asks for confirmation; nothing is sent until the
                // dialog's confirm action runs.
                showDeleteConfirm(((BankInfo) adapter.getItem(pos)).ID);
            }
        });
        showLoadding();
        loadBankList();
    }

    @Override
    protected boolean isNeedRecoverLoadMore() {
        return false;
    }

    @Override
    protected int getCustomContentId() {
        return 0;
    }

    @Override
    protected boolean isNeedRetry() {
        return false;
    }

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    private void deleteBank(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The single "id" field is sent as a POST through DataUtils' converter; the disposable is
        // kept so onDestroyView can cancel it.
        deleteDisposable = HttpProxy.createBuilder().setUrl(Constants.getUrl("user/deleteBank"))
                .setMap(DataUtils.getDataConverter(map))
                .setMthod(HttpMethod.POST)
                .setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        if (!TextUtils.isEmpty(errorMessage))
                            showToast(errorMessage, false, true);
                    }

                    @Override
                    public void onTokenExpired(int code) {

                    }

                    @Override
                    public void onNext(String string) {
                        // On success the list is fetched again rather than patched, so the removed
                        // bank disappears only when the new list arrives.
                        onRefreshData();
                        showToast(getString(R.string.oper_success), false, true);
                    }

                    @Override
                    public void onComplete() {
                    }
                }).build().executeIt();
    }

    private void loadBankList() {
        // Plain GET with no parameters; the stored disposable is replaced on each call, so
        // onDestroyView cancels only the newest load.
        requestDisposable = HttpProxy.createBuilder().setUrl(Constants.getUrl("user/bank"))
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
                        // The error view replaces content only when nothing is shown, so a failed
                        // refresh keeps the previous list on screen with just the toast.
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
                        refreshComplete();
                        // An empty body leaves the current rows and result view as they were.
                        if (TextUtils.isEmpty(string))
                            return;
                        ArrayList<BankInfo> ls = new ArrayList<>(DataUtils.StringToList(string,
                                BankInfo[].class));
                        // An empty array clears the old rows before the no-data view appears, so
                        // deleting the last bank does not leave a stale entry.
                        if (ls.size() == 0) {
                            if (adapter != null)
                                adapter.clearData();
                            showNoData();
                        } else {
                            hideResult();
                            adapter.resetList(ls);
                        }
                    }
                }).build().executeIt();
    }

    private void showDeleteConfirm(String id) {
        if (confirmDialog == null) {
            confirmDialog = new CustomConfirmDialog(mActivity,
                    v -> deleteBank(confirmDialog.getData()));
            confirmDialog.setMsg(getString(R.string.delete_bank_confirm));
        }
        confirmDialog.setData(id);
        // The dialog is not shown over a finishing activity, and a second tap while it is open
        // only updates the stored ID.
        if (!mActivity.isFinishing() && !confirmDialog.isShowing())
            confirmDialog.show();
    }

}
