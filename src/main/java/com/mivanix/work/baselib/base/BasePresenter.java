package com.mivanix.work.baselib.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends IViewBase>implements MvpBasePresenter<V>{
    /**
     * A weak reference, so the presenter never keeps a destroyed view alive; getView can return
     * null at any time.
     */
    private WeakReference<V> viewReference;
    private CompositeDisposable compositeDisposable;
    protected void addToComposible(Disposable disposable){
        // Created on the first subscription.
        if (compositeDisposable==null) compositeDisposable=new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    @Override
    public void attachView(IViewBase view) {
        viewReference=new WeakReference<>((V)view);
    }

    @Override
    public void clearAll() {
        // clear disposes the tracked subscriptions but keeps the container usable for later
        // additions.
        if (compositeDisposable!=null) compositeDisposable.clear();
    }

    @Override
    public void detachView() {
        viewReference=null;
    }

    public Gson getGson(){
        // Builds a new Gson on each call. Double primitives go through DoubleTypeAdapter, so null,
        // boolean and non-numeric input read as 0.0.
        return new GsonBuilder()
                .registerTypeAdapter(Double.TYPE,new DoubleTypeAdapter()).create();
    }

    @Override
    public V getView() {
        return viewReference == null ? null : viewReference.get();
    }

    @Override
    public boolean isViewAttached() {
        return viewReference!=null && viewReference.get()!=null;
    }

    @Override
    public void onDestory() {
        // The view is dropped before the subscriptions are disposed.
        detachView();
        clearAll();
    }

    @Override
    public void onCreate() {

    }
}
