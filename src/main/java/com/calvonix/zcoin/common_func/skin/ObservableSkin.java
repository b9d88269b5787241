/*
 * Observer registry contract that SkinManager implements to hold and notify skin observers.
 */
package com.calvonix.zcoin.common_func.skin;

/**
 * 被观察者接口类
 *
 */
public interface ObservableSkin {
    void register(ObserverFactory skin);//注册观察者

    void unregister(ObserverFactory skin);//登出观察者

    void notifySkinUpdate();//通知观察者
}
