package com.mivanix.work.baselib.base;

/**
 * Lifecycle contract implemented by BasePresenter for every presenter.
 */
public interface MvpBasePresenter<V extends IViewBase> {
    void onCreate();
    void attachView(V view);
    void detachView();
    void clearAll();
    void onDestory();
    V getView();
    boolean isViewAttached();

}
