package com.mivanix.work.baselib.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseMvpFragment<T extends IViewBase,P extends BasePresenter<T>> extends Fragment {

    protected IPresenterProxy<T,P> mProxy=isMvpEnabled()? new BaseProxy<>(PresenterFactoryImpl.createFactory(getClass())):null;

    protected abstract boolean isMvpEnabled();

    protected IPresenterFactory<T,P>getFactory(){
        // Thrown when isMvpEnabled returned false.
        if (mProxy==null) throw new IllegalArgumentException("Proxy not initial");
        return mProxy.getPresenterFactory();
    }

    protected P getMvpPresenter(){
        if (mProxy==null) throw new IllegalArgumentException("Proxy not initial");
        return mProxy.getMvpPresenter();
    }

    @Override
    public void onDestroy() {
        if (mProxy!=null) mProxy.onDestory();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter attaches only once the view exists; the subclass must implement T.
        if (mProxy!=null) mProxy.attachView((T) this);
    }
}
