/*
 * Activity base that gives each instance an optional presenter proxy, built in the constructor
 * from the runtime subclass through PresenterFactoryImpl. The proxy attaches the activity as the
 * view in onCreate and again in onResume, and is told of onDestroy after the super call. When
 * isMvpEnabled returns false, mProxy stays null, the lifecycle hooks skip it, and the two getters
 * throw.
 */
package com.calvonix.zcoin.common_func.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mivanix.work.baselib.base.BasePresenter;
import com.mivanix.work.baselib.base.BaseProxy;
import com.mivanix.work.baselib.base.IPresenterFactory;
import com.mivanix.work.baselib.base.IPresenterProxy;
import com.mivanix.work.baselib.base.IViewBase;
import com.mivanix.work.baselib.base.PresenterFactoryImpl;

public abstract class BaseMvpActivity<T extends IViewBase, P extends BasePresenter<T>>
        extends BaseOperActivity {

    /**
     * Null when MVP is disabled, and set once in the constructor.
     */
    protected IPresenterProxy<T, P> mProxy;

    public BaseMvpActivity() {
        // isMvpEnabled runs inside the constructor, before subclass fields are initialised, so an
        // override must return a constant rather than read instance state.
        mProxy = isMvpEnabled() ? new BaseProxy<T, P>(PresenterFactoryImpl.<T, P>createFactory(
                getClass())) : null;
    }

    /**
     * Throws IllegalArgumentException instead of returning null when MVP is off.
     */
    protected IPresenterFactory<T, P> getFactory() {
        if (mProxy == null) {
            throw new IllegalArgumentException("Proxy not initial");
        }
        return mProxy.getPresenterFactory();
    }

    public P getMvpPresenter() {
        if (mProxy == null) {
            throw new IllegalArgumentException("Proxy not initial");
        }
        return mProxy.getMvpPresenter();
    }

    protected abstract boolean isMvpEnabled();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mProxy != null) {
            // The unchecked cast needs the concrete activity to implement T, or a
            // ClassCastException can surface where the presenter uses the view.
            mProxy.attachView((T) this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProxy != null) {
            mProxy.onDestory();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaching again on each resume gives the presenter this instance after it returns to the
        // foreground.
        if (mProxy != null) {
            mProxy.attachView((T) this);
        }
    }
}
