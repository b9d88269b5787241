package com.calvonix.zcoin.common_func.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.utils.LoginManager;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.mivanix.work.baselib.base.BaseMvpFragment;
import com.mivanix.work.baselib.base.BasePresenter;
import com.mivanix.work.baselib.base.IViewBase;

import java.util.HashMap;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the ButterKnife fragments: inflates getContentId(), binds the views and calls LazyLoad
 * once, the first time the fragment is both created and visible to the user.
 */
public abstract class BaseFragment<T extends IViewBase, P extends BasePresenter<T>>
        extends BaseMvpFragment<T, P> {

    protected Activity mActivity;
    protected View mContentView;
    /** true until LazyLoad has run. */
    protected boolean isFirstLoad = true;
    private boolean isPrepared;
    private Unbinder unbinder;

    public abstract int getContentId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(getContentId(), container, false);
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        tryFirstLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryFirstLoad();
        }
    }

    private void tryFirstLoad() {
        if (isPrepared && getUserVisibleHint() && isFirstLoad) {
            isFirstLoad = false;
            LazyLoad();
        }
    }

    /**
     * The first load, run once the view exists and the fragment shows.
     */
    protected void LazyLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    /**
     * The bound views are released with the fragment, not with its view, because some subclasses
     * keep mContentView and hand it out again from onCreateView.
     */
    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public <V extends View> V getView(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    /**
     * Shows msg as a toast: centred when isCenter, else near the top when isTop.
     */
    public void showToast(String msg, boolean isTop, boolean isCenter) {
        if (mActivity == null) {
            return;
        }
        if (isCenter || !isTop) {
            XjToastUtils.showToastCenter(msg, mActivity.getApplicationContext());
        } else {
            XjToastUtils.showToastTop(msg, mActivity.getApplicationContext());
        }
    }

    public void goToActivity(Intent intent) {
        startActivity(intent);
        if (mActivity != null) {
            mActivity.overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left);
        }
    }

    public void goLoginActivity() {
        if (mActivity != null && !mActivity.isFinishing()
                && System.currentTimeMillis() - LoginManager.getLAST_LOGIN_TIME() > 500) {
            HashMap<String, Boolean> bundle = new HashMap<>();
            bundle.put("needResult", true);
            LoginManager.getInstance().getListener().goLoginResult(mActivity, bundle, 103);
        }
    }
}
