/*
 * Shows a bank-transfer trade order that arrives as the intent extra "obj". It fills the order's
 * amounts and payee bank details into bound text views and lets the user copy payee fields,
 * confirm payment or cancel. onCreate reads the order once and either shows the order as expired
 * or starts a seconds countdown. The countdown's Disposable is kept in a field and released in
 * onDestroy. The paid and cancel buttons both go through operOrder, which posts the order id with
 * an action. On success it notifies EventBus subscribers, returns RESULT_OK and closes.
 */
package com.calvonix.zcoin.personal.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.biz.ICountCallback;
import com.mivanix.work.baselib.biz.RxCountDownUtil;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.StringUtil;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.C2CBean;
import com.calvonix.zcoin.common_func.bean.EventMessage;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.DataUtils;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 银行卡转账
 */
public class PayBankShowActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView mTotalTView;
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
    @BindView(R.id.tv_title)
    TextView mTitleTView;
    @BindView(R.id.tv_remark)
    TextView mRemarkTView;
    @BindView(R.id.tv_avalible)
    TextView mAvailbieTView;
    @BindView(R.id.tv_title_fuck)
    TextView mTitleView;

    /**
     * Set once in onCreate and read by every handler and callback. onCreate dereferences it
     * without a null check, so the launching intent must carry a C2CBean under "obj".
     */
    private C2CBean order;
    /**
     * Non-null only after startCountDown has run; onDestroy disposes it so countdown callbacks
     * stop touching this activity's views once it is destroyed.
     */
    private Disposable countDownDisposable;

    /**
     * Every view listed here is routed to this one method by the binding class; the switch picks
     * the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_cancel, R.id.tv_card_no, R.id.tv_paid, R.id.tv_zhi, R.id.tv_receiver})
    public void clickItem(View view) {
        switch (view.getId()) {
            // Paid and cancel share operOrder; the flag only picks the "confirm" or "cancel"
            // action sent to the server.
            case R.id.tv_paid:
                operOrder(false);
                break;
            case R.id.tv_receiver:
                // Copies the text that onCreate put in the view, not the order field, so the
                // clipboard always matches what the user sees.
                StringUtil.copy(getApplicationContext(), mReceiverTView.getText().toString());
                showToast(getString(R.string.fb_copy_alert), false, true);
                break;
            case R.id.tv_card_no:
                StringUtil.copy(getApplicationContext(), mCardTView.getText().toString());
                showToast(getString(R.string.fb_copy_alert), false, true);
                break;
            case R.id.iv_back:
                finishIt();
                break;
            case R.id.tv_cancel:
                operOrder(true);
                break;
            case R.id.tv_zhi:
                StringUtil.copy(getApplicationContext(), mZhiTView.getText().toString());
                showToast(getString(R.string.fb_copy_alert), false, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_bank_show);
        order = (C2CBean) getIntent().getSerializableExtra("obj");
        // Multiplies the decimal values and rounds half-up to 2 places. For example, amount 3 and
        // price 6.5 give 19.5, shown as "¥ 19.50".
        BigDecimal totalDecimal = BigDecimal.valueOf(order.amount).multiply(BigDecimal.valueOf(order.price)).setScale(2, BigDecimal.ROUND_HALF_UP);
        mTotalTView.setText("\u00a5 " + totalDecimal.toPlainString());
        BigDecimal priceDecimal = BigDecimal.valueOf(order.price).setScale(2, BigDecimal.ROUND_HALF_UP);
        mSingleTView.setText("\u00a5 " + priceDecimal.toPlainString());
        mNumTView.setText(order.amount + "");
        // Only the first entry of the pay_method array is shown, so that array must have at least
        // one element.
        String[] payStrs = getResources().getStringArray(R.array.pay_method);
        mPaythodTView.setText(payStrs[0]);
        mReceiverTView.setText(order.merchant_name);
        mBankTView.setText(order.merchant_bank);
        mZhiTView.setText(order.merchant_sub_bank);
        mCardTView.setText(order.merchant_card_number);
        mRemarkTView.setText(order.remark);

        // There are four outcomes. A server-expired order and an expiry time already passed both
        // disable the paid button and show the expired title. A future expiry starts the
        // countdown. An empty expire_time leaves the button active and shows "--".
        if (order.isExpire()) {
            getView(R.id.tv_paid).setEnabled(false);
            getView(R.id.tv_paid).setBackgroundResource(R.drawable.shape_gray_fuck);
            mTitleView.setTextColor(getResources().getColor(R.color.pink_low));
            mTitleView.setText(getString(R.string.expire_txt));
        } else {
            if (!TextUtils.isEmpty(order.expire_time)) {
                // Both times are truncated to whole seconds before comparing. For example, now 10
                // 500 ms and target 12 400 ms give 10 and 12, so the countdown runs for 2 seconds.
                long nowMs = System.currentTimeMillis();
                long nowSec = nowMs / 1000;
                long targetMs = StringUtil.convertDataStrToLong(order.expire_time);
                long targetSec = targetMs / 1000;
                if (targetSec > nowSec) {
                    long offset = targetSec - nowSec;
                    startCountDown(offset);
                } else {
                    getView(R.id.tv_paid).setEnabled(false);
                    getView(R.id.tv_paid).setBackgroundResource(R.drawable.shape_gray_fuck);
                    mTitleView.setTextColor(getResources().getColor(R.color.pink_low));
                    mTitleView.setText(getString(R.string.expire_txt));
                }
                // The expiry time is shown in both the future and the past case; while counting,
                // onNext rewrites this text with the remaining time added.
                mAvailbieTView.setText(StringUtil.convertTargetToLocalReverseTime(order.expire_time));
            } else {
                mAvailbieTView.setText("--");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The field is nulled after disposal so a later check sees no live countdown.
        if (countDownDisposable != null) {
            if (!countDownDisposable.isDisposed()) {
                countDownDisposable.dispose();
            }
            countDownDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    /**
     * The id and action are put in a map, converted by DataUtils and posted to
     * user/c2c/updateTrade. A failure only shows a toast when the server message is non-empty. An
     * expired token sends the user to login, and a success closes the screen.
     */
    public void operOrder(boolean isCancel) {
        Map<String, String> params = new HashMap<>();
        params.put("id", order.ID);
        params.put("action", isCancel ? "cancel" : "confirm");
        HttpProxy.createBuilder().setUrl(Constants.getUrl("user/c2c/updateTrade"))
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(params))
                .setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onFailed(String errorCode, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            showToast(message, false, true);
                        }
                    }

                    @Override
                    public void onTokenExpired(int errorCode) {
                        goLoginActivity();
                    }

                    @Override
                    public void onNext(String s) {
                        // The EventBus event is posted before the activity finishes, so
                        // subscribers learn of the changed C2C order even though this screen is
                        // closing.
                        EventBus.getDefault().post(new EventMessage(EventMessage.EVENT_UPDATE_C2C));
                        showToast(getString(R.string.oper_success), false, true);
                        // The result is set before finishIt so the caller that started this
                        // activity receives RESULT_OK.
                        setResult(RESULT_OK);
                        finishIt();
                    }

                    @Override
                    public void onComplete() {

                    }
                }).build().executeIt();
    }

    /**
     * The offset in seconds is cast to int for the counter. Each tick shows the expiry time plus
     * the remaining count formatted by getData. On completion the same expired state as in
     * onCreate is applied, so the paid button is disabled once time runs out.
     */
    private void startCountDown(long offset) {
        countDownDisposable = RxCountDownUtil.coundDown((int) offset, new ICountCallback() {
            @Override
            public void onCompleted() {
                getView(R.id.tv_paid).setEnabled(false);
                getView(R.id.tv_paid).setBackgroundResource(R.drawable.shape_gray_fuck);
                mTitleView.setTextColor(getResources().getColor(R.color.pink_low));
                mTitleView.setText(getString(R.string.expire_txt));
                mAvailbieTView.setText(StringUtil.convertTargetToLocalReverseTime(order.expire_time));
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(long number) {
                mAvailbieTView.setText(StringUtil.convertTargetToLocalReverseTime(order.expire_time) + "\n"
                        + getString(R.string.levet_txt, StringUtil.getData(number)));
            }
        });
    }
}
