/*
 * Presents a trading screen for one market. It places limit, market and stop-limit orders over
 * HTTP, and it drives an IMClient socket that carries order-book depth, prices and asset updates.
 * The presenter registers itself on the client as market, price and record listener and sends
 * subscribe and unsubscribe commands as JSON text. Depth pushes are merged into two price-keyed
 * maps held here and handed to the view either in full or one side at a time. The market field
 * filters depth pushes, so it must be set before any depth appears; onDestory removes the
 * listeners.
 */
package com.calvonix.zcoin.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.base.BasePresenter;
import com.mivanix.work.baselib.request.HttpMethod;
import com.calvonix.zcoin.common_func.bean.DepthBean;
import com.calvonix.zcoin.common_func.bean.HomeCoin;
import com.calvonix.zcoin.common_func.bean.MarketConfrimBean;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.common_func.iter.IPriceListener;
import com.calvonix.zcoin.common_func.iter.OnRecordListener;
import com.calvonix.zcoin.db.CoinCacheDao;
import com.calvonix.zcoin.im.IMClient;
import com.calvonix.zcoin.im.IMMarketListener;
import com.calvonix.zcoin.mvp.view.IExchagneView;
import com.calvonix.zcoin.utils.Constants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangePresenter extends BasePresenter<IExchagneView>
        implements IPriceListener,IMMarketListener,OnRecordListener {

    /**
     * Both maps order their keys by price, highest first, because the comparator returns -1 when
     * the first price is larger. So values() runs from highest to lowest on both sides, and equal
     * doubles collapse into one level. ConcurrentSkipListMap allows iteration while entries are
     * added or removed without ConcurrentModificationException.
     */
    private Map<Double,DepthBean> buyDepths = new ConcurrentSkipListMap<>((o1, o2) -> (o1 > o2) ? -1: ((o1.doubleValue() == o2.doubleValue()) ? 0 : 1));
    private Map<Double,DepthBean> saleDepths = new ConcurrentSkipListMap<>((obj1, obj2) -> (obj1 > obj2) ? -1: (obj1.doubleValue() == obj2.doubleValue() ? 0 : 1));
    /**
     * The market the depth maps belong to; notify(JSONArray...) drops pushes for any other market.
     * It stays null until reUpdateListenerRegister or reUpdateMarketName sets it.
     */
    private String market;

    /**
     * Resends only the depth subscription for the view's current market. It uses the view's depth
     * count and a fixed filter value instead of getDepthFilterPoint. Asset and price subscriptions
     * are not resent. Does nothing without an attached view or a market name.
     */
    @Override
    public void onSendError() {
        if(isViewAttached()) {
            int depthCount = getView().getDepthCount();
            String curMarketName = getView().getMarket();
            if(TextUtils.isEmpty(curMarketName)) {
                return ;
            }
            IMClient imClient = IMClient.getInstance();
            String marketCommand = "{\"method\":\"depth.subscribe\",\"params\":[\""+curMarketName+"\","+depthCount+",\"0.00000001\"],\"id\":10088}";
            imClient.sendTextMessage(marketCommand);
        }
    }

    /**
     * Uses the client the view supplies; onDestory later removes these listeners from that same
     * client.
     */
    public void AddRecordAndPriceListener() {
        if(!isViewAttached()) {
            return ;
        }
        IMClient imClient = getView().getClient();
        imClient.addRecordListener(this);
        imClient.addPriceListener(this);
    }

    /**
     * The view's side value is sent as text. buyType 1 makes a limit order that includes the
     * price; any other buyType makes a market order with no price. For example, buyType 1 posts
     * market, side, amount and price to user/trade/limit.
     */
    public void buy(int requestCode) {
        int buyType = getView().getBuyType();
        int brokerType = getView().getSide();
        String amount = getView().getAmount();
        String price = getView().getPrice();
        String marketName = getView().getMarket();
        String url;
        Map<String,String> body = new HashMap<>();
        body.put("market",marketName);
        body.put("side",brokerType+"");
        body.put("amount",amount);

        if(buyType == 1) {  // 限价
            body.put("price",price+"");
            url = "user/trade/limit";
        } else { // 市价
            url = "user/trade/market";
        }

        HttpProxy.createBuilder()
                .setUrl(Constants.getUrl(url))
                .setMthod(HttpMethod.POST)
                .setMap(body)
                .setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onFailed(String code, String msg) {
                        if(isViewAttached()) {
                            getView().onFailure(code, msg);
                            // refreshBtnEnable runs on both the failure and the success path, so
                            // the view's submit control is restored whatever the outcome.
                            getView().refreshBtnEnable();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onTokenExpired(int logic) {
                        if(isViewAttached()){
                            getView().onTokenExpired();
                        }
                    }

                    @Override
                    public void onNext(String msg) {
                        if(isViewAttached()) {
                            getView().onSuccess(null, requestCode);
                            getView().refreshBtnEnable();
                        }
                    }
                })
                .build()
                .executeIt();
    }

    /**
     * Handles a JSON object keyed by asset name. The view's market name must contain an
     * underscore; it is split there, and the entries for the first and second parts go to the view
     * along with the split names. For example, ABC_XYZ looks up ABC and XYZ; either entry is null
     * if absent.
     */
    @Override
    public void notify(JSONObject jsonObject) {
        if(!isViewAttached()) {
            return ;
        }
        String marketCoinName = getView().getMarket();
        if(TextUtils.isEmpty(marketCoinName)) {
            return ;
        }
        String[] marketNames = marketCoinName.split("_");
        String coinName = marketNames[1];
        JSONObject ownInfo = jsonObject.optJSONObject(marketNames[0]);
        JSONObject coinInfo = jsonObject.optJSONObject(coinName);
        getView().updateAsset(ownInfo,coinInfo,marketNames);
    }

    /**
     * An empty name is taken as the price of the view's own market and is always passed on with
     * the flag true. A named price is passed on, with the flag false, only when it equals the
     * view's market name.
     */
    @Override
    public void notifyPrice(String name, double price) {
        if(!isViewAttached()) {
            return ;
        }
        String marketCoinName = getView().getMarket();
        boolean isMyMarketPrice = TextUtils.isEmpty(name);
        if(isMyMarketPrice || (!TextUtils.isEmpty(marketCoinName) && marketCoinName.equals(name))) {
            getView().updatePrice(isMyMarketPrice,price);
        }
    }

    /**
     * Asks the server to confirm a market order before it is placed. The reply is parsed into a
     * MarketConfrimBean, then filled in with the amount that was sent and, when the view has a
     * HomeCoin, its base and quote asset names.
     */
    public void operByMarket(int requestCode) {
        int direction = getView().getSide();
        String amount = getView().getAmount();
        String symbol = getView().getMarket();
        HomeCoin homeCoin = getView().getSymbolBean();
        Map<String,String> body = new HashMap<>();
        body.put("market",symbol);
        body.put("side",direction + "");
        body.put("amount",amount);
        HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/trade/market/confirm"))
                .setMthod(HttpMethod.POST)
                .setMap(body)
                .setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onFailed(String code, String msg) {
                        if (isViewAttached()) {
                            getView().onFailure(code, msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onTokenExpired(int logic) {
                        if (isViewAttached()) {
                            getView().onTokenExpired();
                        }
                    }

                    @Override
                    public void onNext(String msg) {
                        // An empty body is reported as a failure, using the requestCode as the
                        // code and a fixed message.
                        if(TextUtils.isEmpty(msg)) {
                            getView().onFailure(requestCode+"","return null");
                            return ;
                        }
                        if(isViewAttached()) {
                            Type retType = new TypeToken<MarketConfrimBean>() {
                            }.getType();
                            // amount and homeCoin were read when the request was built, so the
                            // bean reflects the inputs at send time even if the view has changed
                            // since.
                            MarketConfrimBean bean = new Gson().fromJson(msg, retType);
                            bean.setAmount(amount);
                            if (homeCoin != null) {
                                bean.setBase_coin(homeCoin.base_asset);
                                bean.setQuote_coin(homeCoin.quote_asset);
                            }
                            getView().onSuccess(bean, requestCode);
                        }
                    }
                })
                .build()
                .executeIt();
    }

    /**
     * Listeners are removed only while a view is attached, since the client comes from the view.
     * super.onDestory runs in every case, after the removal.
     */
    @Override
    public void onDestory() {
        if(isViewAttached()) {
            IMClient client = getView().getClient();
            client.removeMarketListener();
            client.removePriceListener();
            client.removeRecordListener();
        }
        super.onDestory();
    }

    /**
     * Places a stop-limit order. An empty trigger fails with requestCode as the code. A trigger
     * equal to the current price fails with "#plan_false#". A triggerPrice that does not parse as a
     * double fails like an empty one.
     */
    public void plan_order(int requestCode) {
        int direction = getView().getSide();
        String triggerPrice = getView().getChufaPrice();
        String price = getView().getPrice();
        String amount = getView().getAmount();
        String market = getView().getMarket();
        double curretnPrice = getView().getCurentPrice();
        Map<String,String> body = new HashMap<>();
        if(TextUtils.isEmpty(triggerPrice)) {
            getView().onFailure(requestCode + "", "");
            getView().refreshBtnEnable();
            return ;
        }
        // The parsed trigger is used only for the checks and to choose the operator; the body
        // carries the trigger string exactly as the view returned it.
        double trigger;
        try {
            trigger = Double.valueOf(triggerPrice);
        } catch (NumberFormatException e) {
            getView().onFailure(requestCode + "", "");
            getView().refreshBtnEnable();
            return ;
        }
        // This is an exact double comparison, so a trigger that differs from the current price by
        // any amount passes.
        if(trigger == curretnPrice) {
            getView().onFailure("#plan_false#", "");
            getView().refreshBtnEnable();
            return ;
        }
        body.put("market",market);
        body.put("side",direction+""); // 买卖方向
        body.put("amount",amount); // 数量
        body.put("trigger",triggerPrice); // 触发价
        // For example, with a current price of 100, a trigger of 105 sends 2 and a trigger of 95
        // sends 1. Equality was rejected above, so every request reaching here has a definite
        // operator.
        body.put("operator",trigger > curretnPrice ? "2": "1"); //触发符号 1 <=,2 >=
        body.put("price",price+""); // 执行价
        HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/trade/stopLimit"))
                .setMthod(HttpMethod.POST)
                .setMap(body)
                .setCallback(new AbsApiCallbackImpl() {
                    // Here the button is restored before the failure is reported, the reverse of
                    // the order used on the success path.
                    @Override
                    public void onFailed(String code, String msg) {
                        IExchagneView exchagneView = getView();
                        if (exchagneView != null) {
                            exchagneView.refreshBtnEnable();
                            exchagneView.onFailure(code, msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onTokenExpired(int logic) {
                        if (isViewAttached()) {
                            getView().onTokenExpired();
                        }
                    }

                    @Override
                    public void onNext(String msg) {
                        if (isViewAttached()) {
                            getView().onSuccess(null, requestCode);
                            getView().refreshBtnEnable();
                        }
                    }
                })
                .build()
                .executeIt();
    }

    /**
     * Changes the depth filter for the given symbol. Both maps are emptied first so that levels
     * built under the old filter do not mix with the new data. The unsubscribe is then sent before
     * the new subscribe, which uses the view's depth count and filter point. The market field is
     * left unchanged.
     */
    public void reUpdateDepthFilter(IMClient imClient, HomeCoin homeCoin) {
        if(!isViewAttached() || imClient == null || homeCoin == null) {
            return ;
        }
        int pointLength = getView().getDepthCount();
        String point = getView().getDepthFilterPoint();
        buyDepths.clear();
        saleDepths.clear();
        String depthCommand = "{\"method\":\"depth.unsubscribe\",\"params\":[],\"id\":10088}";
        imClient.sendTextMessage(depthCommand);
        String buyCommand = "{\"method\":\"depth.subscribe\",\"params\":[\""+homeCoin.symbol+"\","+pointLength+",\""+point+"\"],\"id\":10088}";
        imClient.sendTextMessage(buyCommand);
    }

    /**
     * Full resubscription for the view's HomeCoin. It sets market, drops the depth subscription,
     * may drop the asset subscription, and adds the market listener if needed. It then sends a
     * price query, a price subscribe and a depth subscribe, in that order. The depth maps are not
     * cleared here; they are replaced when a push with isAll arrives.
     */
    public void reUpdateListenerRegister() {
        if(!isViewAttached()) {
            return ;
        }
        HomeCoin homeCoin = getView().getSymbolBean();
        if(homeCoin == null) {
            return ;
        }
        market = homeCoin.symbol;
        int depthLength = getView().getDepthCount();
        IMClient imClient = getView().getClient();
        String depthCommand = "{\"method\":\"depth.unsubscribe\",\"params\":[],\"id\":10088}";
        imClient.sendTextMessage(depthCommand);
        registerAsset(imClient, homeCoin);
        // The listener is added only when the client has none, so repeated calls for new symbols
        // do not register it twice.
        if(!imClient.hasMarketListener()) {
            registerMarketListener(imClient);
        }
        String depthPoint = getView().getDepthFilterPoint();
        String priceQueryCommand = "{\"method\":\"price.query\",\"params\":[\""+homeCoin.symbol+"\"],\"id\":10011}";
        imClient.sendTextMessage(priceQueryCommand);
        String priceCommand = "{\"method\":\"price.subscribe\",\"params\":[\""+homeCoin.symbol+"\"],\"id\":10011}";
        imClient.sendTextMessage(priceCommand);
        String buyCommand = "{\"method\":\"depth.subscribe\",\"params\":[\""+homeCoin.symbol+"\","+depthLength+",\""+depthPoint+"\"],\"id\":10088}";
        imClient.sendTextMessage(buyCommand);
    }

    /**
     * Switches the depth filter to a new market and empties both maps without sending any socket
     * command. From then on, pushes for the old market are dropped.
     */
    public void reUpdateMarketName(String marketName) {
        market = marketName;
        buyDepths.clear();
        saleDepths.clear();
    }

    /**
     * Only sends an asset unsubscribe, and only when the view reports that assets can be
     * registered; no subscribe command is sent here.
     */
    public void registerAsset(IMClient imClient, HomeCoin homeCoin) {
        if(!isViewAttached() || imClient == null || homeCoin == null) {
            return ;
        }
        boolean isAsset = getView().isRegisteableAsset();
        if(isAsset) {
            String priceCommand = "{\"method\":\"asset.unsubscribe\",\"params\":[],\"id\":10001}";
            imClient.sendTextMessage(priceCommand);
        }
    }

    /**
     * Serialises both depth lists with Gson and passes them, with the price string, to
     * CoinCacheDao under the given name. An empty name or a detached view stores nothing.
     */
    public void saveToLocal(String name, ArrayList<DepthBean> buys, ArrayList<DepthBean> sales, String priceStr) {
        if(!isViewAttached()) {
            return ;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Gson gson = new Gson();
        String buyStr = gson.toJson(buys);
        String saleStr = gson.toJson(sales);
        // 根据name缓存深度
        CoinCacheDao.saveDepthToLocal(buyStr, saleStr,name, priceStr);
    }

    private void registerMarketListener( IMClient imClient) {
        if(imClient == null) {
            return ;
        }
        imClient.addMarketListener(this);
    }
    /**
     * Merges one depth push into the maps, and pushes for another market are dropped. With isAll,
     * the push is a full snapshot: both maps are cleared and only levels with a positive amount
     * are kept. Otherwise the push is a delta: amount 0 removes that price, and any other amount
     * updates or adds the level.
     */
    @Override
    public void notify(JSONArray buyJsonArray, JSONArray saleJsonArray, String marketTmp, boolean isAll) {
        if(!marketTmp.equals(market)) {
            return ;
        }
        if (!isViewAttached()) {
            return;
        }
        // -1 marks a side that had no entries in this push. Otherwise the limit becomes the
        // largest amount among all levels now in that side's map, not only the levels that were
        // pushed.
        double buyLimit = -1.0;
        double saleLimit = -1.0;
        if(isAll) {
            buyDepths.clear();
            saleDepths.clear();
        }
        try {
            if(saleJsonArray != null && saleJsonArray.length() > 0) {  // 先处理卖单
                for (int i = 0; i < saleJsonArray.length(); i++) {
                    JSONArray jsonArray = saleJsonArray.optJSONArray(i);
                    // Each entry is a [price, amount] pair. getDouble throws JSONException for a
                    // missing or non-numeric element, which abandons the rest of the push but
                    // keeps the levels already merged.
                    double num = jsonArray.getDouble(1);
                    double price = jsonArray.getDouble(0);
                    if(isAll) {  // all为true时只添加务必大于0的深度信息入列
                        if(num > 0) {
                            DepthBean depthBean = new DepthBean(price, num);
                            saleDepths.put(price, depthBean);
                        }
                    } else {
                        if(num == 0) { // 当num为0时，深度数据需要删除
                            saleDepths.remove(price);
                        } else {
                            // An existing level is updated in place, so a DepthBean already handed
                            // to the view through values() changes too.
                            if(saleDepths.containsKey(price)) {
                                DepthBean bean = saleDepths.get(price);
                                bean.num = num;
                            } else {
                                DepthBean depthBean = new DepthBean(price, num);
                                saleDepths.put(price, depthBean);
                            }

                        }
                    }
                }
                // Example: levels with amounts 1.5, 4 and 2.25 after merging give saleLimit 4. If
                // the push removed every level, the maximum stays 0, which still counts as a sale
                // update.
                double curMaxAmount = 0;
                for (DepthBean bean:saleDepths.values()) {
                    curMaxAmount = Math.max(bean.num, curMaxAmount);
                }
                saleLimit = curMaxAmount;
            }
            if(buyJsonArray != null && buyJsonArray.length() > 0) {
                for (int i = 0; i < buyJsonArray.length(); i++) {
                    JSONArray jsonArray = buyJsonArray.optJSONArray(i);
                    double amount = jsonArray.getDouble(1);
                    double price = jsonArray.getDouble(0);
                    if(isAll) {
                        if (amount > 0) {
                            DepthBean depthBean = new DepthBean(price, amount);
                            buyDepths.put(price, depthBean);
                        }
                    } else {
                        if(amount == 0) { // 当num为0时，深度数据需要删除
                            buyDepths.remove(price);
                        } else {
                            if(buyDepths.containsKey(price)) {
                                DepthBean bean = buyDepths.get(price);
                                bean.num = amount;
                            } else {
                                DepthBean depthBean = new DepthBean(price, amount);
                                buyDepths.put(price, depthBean);
                            }
                        }
                    }
                }
                double curMaxAmount = 0.0;
                for (DepthBean bean:buyDepths.values()) {
                    curMaxAmount = Math.max(bean.num, curMaxAmount);
                }
                buyLimit = curMaxAmount;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!isViewAttached()) {
            return;
        }
        // A snapshot always updates both sides, with a missing side's -1 raised to 0. A delta
        // sends only the sides present in the push: both through updateDepth, or just one through
        // updateBuy or updateSale. A delta with neither side updates nothing.
        if(isAll) {
            getView().updateDepth(buyDepths.values(), saleDepths.values(),Math.max(0.0,buyLimit),Math.max(0.0,saleLimit));
            return ;
        }
        if(buyLimit != -1.0 && saleLimit != -1.0) {
            getView().updateDepth(buyDepths.values(), saleDepths.values(),buyLimit,saleLimit);
        } else if(buyLimit != -1.0) {
            getView().updateBuy(buyDepths.values(), buyLimit);
        } else if(saleLimit != -1.0){
            getView().updateSale(saleDepths.values(), saleLimit);
        }
    }
}
