/*
 * Contract for an exchange screen: getters expose order inputs such as side, buy type, price and
 * amount, plus depth settings, the symbol, market and IMClient, while update methods push depth,
 * price and asset data back. ITokenView adds token expiry.
 */
package com.calvonix.zcoin.mvp.view;

import com.calvonix.zcoin.common_func.bean.DepthBean;
import com.calvonix.zcoin.common_func.bean.HomeCoin;
import com.calvonix.zcoin.im.IMClient;

import java.util.Collection;

import org.json.JSONObject;

public interface IExchagneView extends ITokenView {

    /**
     * Both depth collections arrive with their largest volumes in one call, so the view can redraw
     * them together.
     */
    void updateDepth(Collection<DepthBean> buyDepths, Collection<DepthBean> saleDepths, double buyMaxVolume, double saleMaxVolume);

    void updatePrice(boolean isHigh, double currencyPrice);

    void updateAsset(JSONObject ownInfo, JSONObject coinInfo, String[] zoneCoins);

    int getSide();

    int getBuyType();

    String getPrice();

    String getAmount();

    String getDepthFilterPoint();

    double getCurentPrice();

    String getChufaPrice();

    int getDepthCount();

    boolean isRegisteableAsset();

    HomeCoin getSymbolBean();

    IMClient getClient();

    String getMarket();

    /**
     * These update one side of the depth with that side's maxVolume, where updateDepth updates
     * both sides at once.
     */
    void updateSale(Collection<DepthBean> data, double maxVolume);

    void updateBuy(Collection<DepthBean> data, double maxVolume);

    void refreshBtnEnable();
}
