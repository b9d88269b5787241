/*
 * Shows a paid or finished C2C order passed as the intent extra "obj". It shows the totals, unit
 * price, quantity, order number, created and updated times, seller and remark. The contact row is
 * shown only when a contact is present. The bank rows are shown only while the order is not
 * finished. Tapping the order number, seller, phone, sub-bank or card number copies the shown
 * text, and back closes the screen. No request is made; everything comes from the passed order.
 */
package com.calvonix.zcoin.personal.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.work.baselib.utils.StringUtil;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.C2CBean;

import java.math.BigDecimal;

/**
 * 支付完成
 */
public class PayFinishActivity extends BaseActivity {
    @BindView(R.id.tv_top_tip)
    TextView mTopTipTView;
    @BindView(R.id.tv_money)
    TextView mTotalTView;
    @BindView(R.id.tv_single)
    TextView mSingleTView;
    @BindView(R.id.tv_num)
    TextView mNumTView;
    @BindView(R.id.tv_time)
    TextView mDownTimeTView;
    @BindView(R.id.tv_no)
    TextView mOrderNoTView;
    @BindView(R.id.tv_saller)
    TextView mSallerTView;
    @BindView(R.id.tv_method)
    TextView mMethodTView;
    @BindView(R.id.tv_total)
    TextView mPayTotalTView;
    @BindView(R.id.tv_pay_time)
    TextView mPayTimeTView;
    @BindView(R.id.tv_remark)
    TextView mRemarkTView;
    @BindView(R.id.tv_phone)
    TextView mPhoneTView;
    @BindView(R.id.tv_bank)
    TextView mBankTView;
    @BindView(R.id.tv_zhi)
    TextView mZhiTView;
    @BindView(R.id.tv_card_no)
    TextView mCardTView;

    /**
     * Read from the intent in onCreate; if it is missing, the activity closes before any field is
     * filled.
     */
    private C2CBean order;

    /**
     * Each copy branch copies the view's current text to the clipboard and shows the same toast;
     * ids that match no branch do nothing.
     */
    @OnClick({R.id.tv_no, R.id.iv_back, R.id.tv_saller, R.id.tv_zhi, R.id.tv_card_no, R.id.tv_phone})
    public void clickItem(View view) {
        if (view.getId() == R.id.tv_no) {
            StringUtil.copy(getApplicationContext(), mOrderNoTView.getText().toString());
            showToast(getString(R.string.fb_copy_alert), false, true);
        } else if (view.getId() == R.id.iv_back) {
            finishIt();
        } else if (view.getId() == R.id.tv_saller) {
            StringUtil.copy(getApplicationContext(), mSallerTView.getText().toString());
            showToast(getString(R.string.fb_copy_alert), false, true);
        } else if (view.getId() == R.id.tv_phone) {
            StringUtil.copy(getApplicationContext(), mPhoneTView.getText().toString());
            showToast(getString(R.string.fb_copy_alert), false, true);
        } else if (view.getId() == R.id.tv_zhi) {
            StringUtil.copy(getApplicationContext(), mZhiTView.getText().toString());
            showToast(getString(R.string.fb_copy_alert), false, true);
        } else if (view.getId() == R.id.tv_card_no) {
            StringUtil.copy(getApplicationContext(), mCardTView.getText().toString());
            showToast(getString(R.string.fb_copy_alert), false, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_finish);
        order = (C2CBean) getIntent().getSerializableExtra("obj");
        // A missing order shows an error toast and closes the screen. The return keeps the code
        // below from dereferencing null.
        if (order == null) {
            showToast(getString(R.string.error), false, true);
            finishIt();
            return;
        }
        String[] payTypeStrs = getResources().getStringArray(R.array.pay_method);
        TextView textView = findViewById(R.id.tv_paied);
        // The label under tv_paied depends on whether the order is a buy.
        textView.setText(getString(order.isBuy() ? R.string.fb_finish_pay_saller : R.string.fb_buy_pay_send));

        // TextUtils.isEmpty treats null and "" alike, so the row hides for both and the phone text
        // is only set when there is a value.
        getView(R.id.ll_phone).setVisibility(TextUtils.isEmpty(order.contact_way) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(order.contact_way)) {
            mPhoneTView.setText(order.contact_way);
        }

        // Unfinished orders show the merchant bank, sub-bank and card number; finished orders hide
        // those three rows and leave their text unset.
        if (!order.isFinish()) {
            mBankTView.setText(order.merchant_bank);
            mZhiTView.setText(order.merchant_sub_bank);
            mCardTView.setText(order.merchant_card_number);
        } else {
            getView(R.id.ll_bankname).setVisibility(View.GONE);
            getView(R.id.ll_zhi).setVisibility(View.GONE);
            getView(R.id.ll_card_no).setVisibility(View.GONE);
        }

        // Same half-up, 2-place rounding of the decimal product. For example, amount 2 and price
        // 7.345 show as 14.69.
        BigDecimal totalDecimal = BigDecimal.valueOf(order.amount).multiply(BigDecimal.valueOf(order.price)).setScale(2, BigDecimal.ROUND_HALF_UP);
        mTotalTView.setText("\u00a5 " + totalDecimal.toPlainString());
        // The total's color also follows isBuy, matching the label chosen above.
        mTotalTView.setTextColor(getResources().getColor(order.isBuy() ? R.color.percent_high : R.color.pink_low));
        // The same rounded total is shown a second time in the payment section, without the space
        // after the currency sign.
        mPayTotalTView.setText("\u00a5" + totalDecimal.toPlainString());
        BigDecimal priceDecimal = BigDecimal.valueOf(order.price).setScale(2, BigDecimal.ROUND_HALF_UP);
        mSingleTView.setText("\u00a5" + priceDecimal.toPlainString());
        mNumTView.setText(order.amount + "");
        // The creation time and the update time are both formatted by
        // convertTargetToLocalReverseTime.
        mDownTimeTView.setText(StringUtil.convertTargetToLocalReverseTime(order.CreatedAt));
        mOrderNoTView.setText(order.order_no);
        // Uses the first pay_method entry, so that array must not be empty.
        mMethodTView.setText(payTypeStrs[0]);
        mPayTimeTView.setText(StringUtil.convertTargetToLocalReverseTime(order.UpdatedAt));
        mSallerTView.setText(order.merchant_name);
        mRemarkTView.setText(order.remark);
    }

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }
}
