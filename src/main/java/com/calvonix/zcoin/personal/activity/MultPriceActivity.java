/*
 * Shows a list of pricing currencies and switches the app to the one the user taps. onCreate
 * builds the RecyclerView and adapter first, then loadCurrencies fills it. The rows come from a
 * JSON string stored in Hawk, or from two PriceManager defaults when that string is empty. A tap
 * stores the chosen currency in Hawk, drops the IMClient main listener, and updates and resorts
 * PriceManager. It then starts MainActivity with clear-top and clear-task flags.
 */
package com.calvonix.zcoin.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivanix.work.baselib.listener.OnItemClickListener;
import com.mivanix.work.baselib.utils.ScreenUtil;
import com.orhanobut.hawk.Hawk;
import com.calvonix.zcoin.MainActivity;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.MainCurrency;
import com.calvonix.zcoin.im.IMClient;
import com.calvonix.zcoin.personal.adapter.CheckCurrencyAdapter;
import com.calvonix.zcoin.utils.PriceManager;
import com.calvonix.zcoin.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MultPriceActivity extends BaseActivity {

    @BindView(R.id.rlList)
    RecyclerView mRecyclerView;

    /**
     * Created in initRecyclerView with no data and filled later by loadCurrencies, so onCreate
     * must call those two in that order or addData would run on a null adapter.
     */
    private CheckCurrencyAdapter adapter;

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(1);
        dividerItemDecoration.setColor(getResources().getColor(R.color.list_divider));
        dividerItemDecoration.setSize(ScreenUtil.dip2px(this, 0.5f));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // The current price method goes to the adapter at construction, while the click handler
        // below replaces it through updatePriceMethod.
        MainCurrency mainCurrency = PriceManager.INSTANCE.getPriceMethod();

        adapter = new CheckCurrencyAdapter(this, null, mainCurrency);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MainCurrency bean = adapter.getItem(position);
                // A null item returns before Hawk, IMClient or PriceManager is touched, so nothing
                // changes.
                if (bean == null) {
                    return;
                }
                // Hawk persists the chosen currency object under this key, separately from the
                // PriceManager update that follows.
                Hawk.put("key_news_currency", bean);
                //切换计价货币的时候先取消所有的订阅
                IMClient.getInstance().removeMainListener();
                // resortMap runs only after the new price method is set, so the resort sees the
                // chosen currency.
                PriceManager.INSTANCE.updatePriceMethod(bean);
                PriceManager.INSTANCE.resortMap();
                // Starts MainActivity with clear-top and clear-task flags once PriceManager is
                // updated, instead of simply finishing this screen.
                Intent intent = new Intent(MultPriceActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void onItemButtonClick(View view, int position) {
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_lauguage);

        initTitle(getString(R.string.setting_price), 0);
        initRecyclerView();
        loadCurrencies();
    }

    private void loadCurrencies() {
        // The raw JSON string is read back from Hawk; a null or empty value takes the two built-in
        // defaults below instead.
        String currencyStr = Hawk.get("splash_currency");
        ArrayList<MainCurrency> currencies = new ArrayList<>();
        if (TextUtils.isEmpty(currencyStr)) {
            currencies.add(PriceManager.INSTANCE.loadDefaultCnyCurrency());
            currencies.add(PriceManager.INSTANCE.loadDefaultUSDCurrency());
        } else {
            // Expected shape is a root object whose "currency" member maps keys such as usd_rate
            // to objects holding price and symbol; a missing "currency" member adds no rows.
            try {
                JSONObject rootObj = new JSONObject(currencyStr);
                JSONObject currencyObj = rootObj.optJSONObject("currency");
                if (currencyObj != null) {
                    Iterator<String> matIterator = currencyObj.keys();
                    while (matIterator.hasNext()) {
                        String matKey = matIterator.next();
                        JSONObject obj = currencyObj.optJSONObject(matKey);
                        // optDouble gives NaN and optString an empty string for missing fields;
                        // the symbol gets a trailing space and the name is the key text before its
                        // first underscore, so usd_rate with price 7.1 and symbol $ becomes (7.1,
                        // "$ ", "usd").
                        MainCurrency item = new MainCurrency(
                                obj.optDouble("price"),
                                obj.optString("symbol") + " ",
                                matKey.substring(0, matKey.indexOf("_")));
                        currencies.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        adapter.addData(currencies);
    }
}
