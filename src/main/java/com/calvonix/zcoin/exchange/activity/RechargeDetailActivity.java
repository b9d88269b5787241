/*
 * Shows one deposit record passed through the intent as "obj". onCreate sets the title and closes
 * the screen when the record is missing; otherwise it fills the amount, chain, time, hash and
 * status fields. A long-press listener on the status view copies the record's tx hash to the
 * clipboard and shows a toast.
 */
package com.calvonix.zcoin.exchange.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.work.baselib.utils.StringUtil;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.RecordData;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.XjToastUtils;

public class RechargeDetailActivity extends BaseActivity {

    private RecordData recordData;

    @BindView(R.id.tv_total_amount)
    TextView mTopView;
    @BindView(R.id.tvAmount)
    TextView mNumTView;
    @BindView(R.id.tvTime)
    TextView mTimeTView;
    @BindView(R.id.tvStatus)
    TextView mStatusTView;
    @BindView(R.id.tvHash)
    TextView mHashView;
    @BindView(R.id.tv_net)
    TextView mChainView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail);
        initTitle(getString(R.string.detail_recharge_title), 0);

        // The extra is cast directly to RecordData; a missing extra gives null, which finishes the
        // screen.
        recordData = (RecordData) getIntent().getSerializableExtra("obj");
        if(recordData == null) {
            finishIt();
        } else {
            fillDetail();
        }

        // This is registered even after finishIt, so it rechecks recordData. Returning false when
        // there is no hash leaves the long press unconsumed.
        mStatusTView.setOnLongClickListener(view -> {
            if (recordData == null || TextUtils.isEmpty(recordData.tx_hash)) {
                return false;
            }
            StringUtil.copy(RechargeDetailActivity.this, recordData.tx_hash);
            XjToastUtils.Companion.showToastCenter(getString(R.string.fb_copy_alert), RechargeDetailActivity.this);
            return true;
        });
    }

    private void fillDetail() {
        // The header reads "+<amount> <asset>"; the amount row repeats the same formatted number
        // without the sign or asset.
        mTopView.setText("+" + DataUtils.loadCommon(recordData.amount) + " " + recordData.asset);
        mNumTView.setText(DataUtils.loadCommon(recordData.amount));
        mChainView.setText(TextUtils.isEmpty(recordData.chain_name) ? "--" : recordData.chain_name);
        mTimeTView.setText(StringUtil.changeDate2(recordData.CreatedAt));
        mHashView.setText(StringUtil.replaseNull(recordData.tx_hash, "--"));
        // Status 1 is success and 3 is failure. Status 2 shows confirming progress, e.g. "(3/12)"
        // from confirmation and min_confirmation. Any other code leaves the field blank.
        switch (recordData.status) {
            case 1:
                mStatusTView.setText(getString(R.string.pay_success));
                break;
            case 2:
                mStatusTView.setText(getString(R.string.deal_confiriming) + "  (" + recordData.confirmation + "/" + recordData.min_confirmation + ")");
                break;
            case 3:
                mStatusTView.setText(getString(R.string.recharge_failed));
                break;
            default:
                mStatusTView.setText("");
        }
    }

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }
}
