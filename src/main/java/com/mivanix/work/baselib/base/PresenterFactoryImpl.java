package com.mivanix.work.baselib.base;

public class PresenterFactoryImpl<V extends IViewBase, P extends BasePresenter<V>> implements IPresenterFactory<V,P>{

    private Class<P> presenterClass;

    private PresenterFactoryImpl(Class<P>clazz){
        presenterClass=clazz;
    }
    @Override
    public P createPresenter() {
        if (presenterClass==null) return null;
        P p=null;
        try {
            // Requires an accessible no-arg constructor; on failure the error is printed and null
            // is returned.
            p=presenterClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return p;
    }

    public static <T extends IViewBase,P extends BasePresenter<T>>PresenterFactoryImpl<T,P> createFactory(Class<?> clazz){
        if (clazz==null) return null;
        PresenterFactoryImpl <T,P> factory=null;
        CreatePresenter createPresenter=clazz.getAnnotation(CreatePresenter.class);
        if (createPresenter!=null){
            Class<P> presenterClass= (Class<P>) createPresenter.value();
            if (presenterClass!=null){
                factory=new PresenterFactoryImpl<>(presenterClass);
            }
        }
        return factory;
    }
}
