package com.mivanix.work.baselib.base;

/**
 * 实现MVPPresenter 和 View之间的关联，和解耦
 */

public class BaseProxy<T extends IViewBase, P extends BasePresenter<T>>  implements IPresenterProxy<T,P> {
    private IPresenterFactory<T,P> presenterFactory;
    private P presenter;
    public BaseProxy(IPresenterFactory factory){
        presenterFactory=factory;
    }

    @Override
    public void attachView(T view) {
       // The presenter is created on first use.
       P p= getMvpPresenter();
       if (p!=null){
           // The first view stays attached while it is still reachable; a new view replaces it
           // only after the old one is detached or collected.
           if (presenter.isViewAttached()) return ;
           if (view!=null){
               presenter.attachView(view);
           }
       }
    }

    @Override
    public void detachView() {
      if (presenter!=null) presenter.detachView();
    }

    @Override
    public P getMvpPresenter() {
        // With a null factory (no @CreatePresenter), this returns null on every call.
        if (presenter== null && presenterFactory!=null){
            presenter=presenterFactory.createPresenter();
        }
        return presenter;
    }

    @Override
    public IPresenterFactory<T, P> getPresenterFactory() {
        return presenterFactory;
    }

    @Override
    public void onDestory() {
        if (presenter!=null) presenter.onDestory();
    }

    @Override
    public void setPresenterFactory(IPresenterFactory<T,P> factory) {
       // The factory can be set only once, and a factory passed to the constructor counts.
       if (presenterFactory!=null){
           throw new IllegalArgumentException("Factory already exist");
       }
       presenterFactory=factory;
    }
}
