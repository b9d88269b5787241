package com.mivanix.work.baselib.base;

/**
 * Links a view to a lazily created presenter across lifecycle callbacks.
 */
public interface IPresenterProxy<V extends IViewBase, P extends BasePresenter<V>> {

    void setPresenterFactory(IPresenterFactory<V,P> factory);

    IPresenterFactory<V, P> getPresenterFactory();

    P getMvpPresenter();

    void attachView(V view);

    void detachView();

    void onDestory();
}
