package com.mivanix.work.baselib.base;

public interface IPresenterFactory<T extends IViewBase, P extends BasePresenter<T>> {
    /**
     * PresenterFactoryImpl returns null here when instantiation fails.
     */
    P createPresenter();
}
