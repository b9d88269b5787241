/*
 * Displays a C2C sale order passed in as the serializable "obj" extra: unit price, quantity,
 * total, the merchant's bank details and an optional contact. All values are written once in
 * onCreate. Tapping the sub-branch, card number or contact copies that text and shows a toast.
 * Back and confirm both just close the screen.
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

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;

public class SaleBankShowActivity extends BaseActivity {

    @BindView(R.id.tv_title_fuck)
    TextView mTitleView;
    @BindView(R.id.tv_single)
    TextView mSingleTView;
    @BindView(R.id.tv_num)
    TextView mNumTView;
    @BindView(R.id.tv_paythod)
    TextView mPaythodTView;
    @BindView(R.id.tv_receiver)
    TextView mReceiverTView;
    @BindView(R.id.tv_bank)
    TextView mBankTView;
    @BindView(R.id.tv_zhi)
    TextView mZhiTView;
    @BindView(R.id.tv_card_no)
    TextView mCardTView;
    @BindView(R.id.tv_remark)
    TextView mRemarkTView;
    @BindView(R.id.tv_money)
    TextView mTotalTView;
    @BindView(R.id.tv_phone)
    TextView mPhoneTView;

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    /**
     * Each copy row reads the text already on screen, so it copies exactly what onCreate
     * displayed.
     */
    @OnClick({R.id.tv_confirm, R.id.tv_zhi, R.id.tv_card_no, R.id.tv_phone, R.id.iv_back})
    public void clickItem(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishIt();
                break;
            case R.id.tv_confirm:
                finishIt();
                break;
            case R.id.tv_zhi:
                StringUtil.copy(getApplicationContext(), mZhiTView.getText().toString());
                showToast(getString(R.string.fb_copy_alert), false, true);
                break;
            case R.id.tv_card_no:
                StringUtil.copy(getApplicationContext(), mCardTView.getText().toString());
                showToast(getString(R.string.fb_copy_alert), false, true);
                break;
            case R.id.tv_phone:
                StringUtil.copy(getApplicationContext(), mPhoneTView.getText().toString());
                showToast(getString(R.string.fb_copy_alert), false, true);
                break;
        }
    }
    private Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_show);

        // The extra must be present, since its fields are read straight away.
        orderBean = (C2CBean) getIntent().getSerializableExtra("obj");
        // The total is amount times price, rounded to two places with mode 4 (half up). Example:
        // amount 1.5 at price 6.333 gives 9.4995, shown as 9.50.
        BigDecimal totalBd = BigDecimal.valueOf(orderBean.amount).multiply(BigDecimal.valueOf(orderBean.price)).setScale(2, 4);
        mTotalTView.setText("\u00a5 " + totalBd.toPlainString());

        // The unit price is rounded the same way before display.
        totalBd = BigDecimal.valueOf(orderBean.price).setScale(2, 4);
        mSingleTView.setText("\u00a5 " + totalBd.toPlainString());
        mNumTView.setText(orderBean.amount + "");
        String[] paths = getResources().getStringArray(R.array.pay_method);
        // The payment method label is always the first entry of the pay_method array.
        mPaythodTView.setText(paths[0]);
        mReceiverTView.setText(orderBean.merchant_name);
        mBankTView.setText(orderBean.merchant_bank);
        mZhiTView.setText(orderBean.merchant_sub_bank);
        mCardTView.setText(orderBean.merchant_card_number);
        mRemarkTView.setText(StringUtil.replaseNull(orderBean.remark, ""));
        // The contact row is hidden when contact_way is null or empty, and filled otherwise.
        getView(R.id.ll_phone).setVisibility(TextUtils.isEmpty(orderBean.contact_way) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(orderBean.contact_way)) {
            mPhoneTView.setText(orderBean.contact_way);
        }
    }

    private C2CBean orderBean;

    @Override
    protected void onDestroy() {
        if (null != disposable) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
        super.onDestroy();
    }
}
