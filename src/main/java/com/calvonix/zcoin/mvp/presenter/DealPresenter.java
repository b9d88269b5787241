/*
 * Backs a list of pending trade orders for one market. loadOrderlist fetches the first page of
 * open orders and wraps them, with the market and isReply, in a DealBackData for the view.
 * cancelOrder asks the server to cancel one order and, once that succeeds, also deletes it from
 * the local order store through OrdrDao. Both methods register their requests with addToComposible
 * and report back through onSuccess or onFailure together with the caller's requestCode.
 */
package com.calvonix.zcoin.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.base.BasePresenter;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.GsonUtils;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.AuthorBean;
import com.calvonix.zcoin.common_func.bean.DealBackData;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.db.OrdrDao;
import com.calvonix.zcoin.mvp.view.IDealView;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DealPresenter extends BasePresenter<IDealView> {

    /**
     * Returns silently if the view is gone. An empty orderId reports the loading string as a
     * failure without sending anything. The market value is sent as given, even when it is empty.
     */
    public void cancelOrder(String orderId,String market,int requestCode) {
        if(!isViewAttached()) {
            return ;
        }
        if(TextUtils.isEmpty(orderId)) {
            getView().onFailure(null, MyApplication.getContext().getString(R.string.loadding));
            return ;
        }
        HashMap<String, String> body = new HashMap<>();
        body.put("order_id",orderId);
        body.put("market",market);
        addToComposible(HttpProxy.createBuilder()
                .setMthod(HttpMethod.POST)
                .setUrl(Constants.getUrl("user/trade/cancel"))
                .setMap(body)
                .setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onNext(String msg) {
                        // This runs only after the server accepts the cancel, so a failed cancel
                        // leaves the local copy of the order in place.
                        if(!isViewAttached()) {
                            return ;
                        }
                        // 本地也取消了
                        OrdrDao.deleteOrder(orderId);
                        getView().onSuccess(null, requestCode);
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        if(isViewAttached()) {
                            getView().onFailure(requestCode+"", msg);
                        }
                    }

                    @Override
                    public void onTokenExpired(int logic) {

                    }

                    @Override
                    public void onComplete() {

                    }
                })
                .build()
                .executeIt());
    }

    /**
     * fragId scales the page size rather than the offset: offset is always 0 and limit is
     * fragId*10. So fragId 3 requests the first 30 orders, not the third page, and fragId 0 gives
     * limit 0. An empty market returns without any callback to the view. isReply is passed through
     * to DealBackData unchanged.
     */
    public void loadOrderlist(String market, int fragId, int requestCode, boolean isReply) {
        if(TextUtils.isEmpty(market)) {
            return ;
        }

        Map<String,String> body = new HashMap<>();
        body.put("market",market);
        body.put("offset","0");
        body.put("limit",(fragId * 10)+"");
        // The body goes through DataUtils.getDataConverter before it is sent, unlike cancelOrder,
        // which sends its map directly.
        addToComposible(HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/order/pending"))
                .setMap(DataUtils.getDataConverter(body))
                .setMthod(HttpMethod.POST)
                .setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onFailed(String code, String msg) {
                        if(isViewAttached()) {
                            getView().onFailure(requestCode+"", msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onTokenExpired(int logic) {

                    }

                    @Override
                    public void onNext(String msg) {
                        // An empty response still counts as success with a null list, so the view
                        // always gets a DealBackData for this market and isReply, with null
                        // standing for no data.
                        if(TextUtils.isEmpty(msg)) {
                            getView().onSuccess(new DealBackData(market,null,isReply), requestCode);
                            return ;
                        }
                        try {
                            // Only the records array of the response object is parsed, by Gson,
                            // into AuthorBean items. A body that is not a JSON object falls into
                            // the catch and, like an empty body, is reported as success with a
                            // null list.
                            JSONObject jsonObject = new JSONObject(msg);
                            ArrayList<AuthorBean> authorBeanList = GsonUtils.INSTANCE.buildGson().fromJson(
                                    jsonObject.optJSONArray("records").toString(),
                                    new TypeToken<ArrayList<AuthorBean>>(){}.getType()
                            );
                            getView().onSuccess(new DealBackData(market,authorBeanList,isReply), requestCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getView().onSuccess(new DealBackData(market,null,isReply), requestCode);
                        }
                    }
                })
                .build()
                .executeIt());
    }

}
