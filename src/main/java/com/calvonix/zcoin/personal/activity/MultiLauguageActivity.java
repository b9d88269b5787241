/*
 * Shows a fixed list of languages and switches the app language when one is tapped. onCreate
 * builds the RecyclerView and an adapter given the current language type, then loadLanguages adds
 * the rows. A tap passes the row's type number to I18NUtils and drops the IMClient main listener.
 * It then re-applies the current price method, resorts PriceManager and clears HomeFragment's
 * cache. Finally it starts MainActivity with clear-top and clear-task flags.
 */
package com.calvonix.zcoin.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivanix.work.baselib.listener.OnItemClickListener;
import com.mivanix.work.baselib.utils.ScreenUtil;
import com.calvonix.zcoin.MainActivity;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.CheckBean;
import com.calvonix.zcoin.im.IMClient;
import com.calvonix.zcoin.personal.adapter.CheckAdapter;
import com.calvonix.zcoin.personal.fragment.HomeFragment;
import com.calvonix.zcoin.utils.I18NUtils;
import com.calvonix.zcoin.utils.PriceManager;
import com.calvonix.zcoin.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MultiLauguageActivity extends BaseActivity {


    @BindView(R.id.rlList)
    RecyclerView mRecyclerView;

    /**
     * Built in initRecyclerView with no rows, so initRecyclerView must run before loadLanguages
     * calls addData.
     */
    private CheckAdapter adapter;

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

        // The current language type is given to the adapter at construction, alongside the rows
        // that loadLanguages adds later.
        int lan = I18NUtils.getInstance().getLanguageType();

        adapter = new CheckAdapter(this, null, lan);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CheckBean bean = adapter.getItem(position);
                // bean.type is the number paired with the row's label in loadLanguages.
                I18NUtils.getInstance().updateLanguage(bean.type);
                //切换语言的时候先取消所有的订阅
                IMClient.getInstance().removeMainListener();
                // The unchanged current price method goes through the same update and resort path
                // the currency screen uses, and HomeFragment's cache is cleared, before
                // MainActivity is started.
                PriceManager.INSTANCE.updatePriceMethod(PriceManager.INSTANCE.getPriceMethod());
                PriceManager.INSTANCE.resortMap();
                HomeFragment.clearHomeCache();
                Intent intent = new Intent(MultiLauguageActivity.this, MainActivity.class);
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

        initTitle(getString(R.string.lauguage_setting), 0);
        initRecyclerView();
        loadLanguages();
    }

    private void loadLanguages() {
        // Row order here is the display order. The second CheckBean argument is the type sent to
        // updateLanguage and does not follow the position: the third row carries 14 and the fourth
        // carries 1.
        ArrayList<CheckBean> list = new ArrayList<>();

        list.add(new CheckBean(getString(R.string.follow_lau), 0));
        list.add(new CheckBean(getString(R.string.chinese), 2));
        list.add(new CheckBean(getString(R.string.tw_lau), 14));
        list.add(new CheckBean(getString(R.string.english_lau), 1));
        list.add(new CheckBean(getString(R.string.japan_lau), 3));
        list.add(new CheckBean(getString(R.string.yuenan_lau), 6));
        list.add(new CheckBean(getString(R.string.han_lau), 5));
        list.add(new CheckBean(getString(R.string.tai_lau), 4));
        list.add(new CheckBean(getString(R.string.ala_lau), 7));
        list.add(new CheckBean(getString(R.string.ger_lau), 8));
        list.add(new CheckBean(getString(R.string.eluosi_lau), 9));
        list.add(new CheckBean(getString(R.string.ita_lau), 10));
        list.add(new CheckBean(getString(R.string.french_lau), 11));
        list.add(new CheckBean(getString(R.string.fli_lau), 12));
        list.add(new CheckBean(getString(R.string.span_lau), 13));

        adapter.addData(list);
    }
}
