/*
 * Contract for a chart screen that exposes order inputs, the kline socket and market name, and
 * receives price updates and notify-enable changes.
 */
package com.calvonix.zcoin.mvp.view;

import com.mivanix.work.baselib.base.IViewBase;
import com.calvonix.zcoin.im.IMSocket;

public interface IKCharView extends IViewBase {
    int getSide();
    int getBuyType();
    double getPrice();
    double getAmount();
    void updatePriceData(String symbol,double price);
    IMSocket getKlineSocket();
    String getMarkName();
    void changeNotifyEnable(boolean isEnable,boolean isUserSetting);
}
