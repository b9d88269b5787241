/*
 * Shows a full-width sheet at the bottom of the screen that collects the phone, email and two-step
 * codes for a second login step. Only the inputs flagged in the ValidateBean are shown. Tapping a
 * send-code label disables it, greys it, starts a 60-second countdown and posts to user/SMS; the
 * phoneCounting and emailCounting flags let onShow leave a label alone while its countdown is
 * still running. Submitting checks the enabled codes and posts all three to user/safeLogin. A
 * successful response stores the token and UserInfo in Hawk, passes the UserInfo to the listener,
 * and posts a sticky update event when the response carries app_info. resetBeanUi must have run
 * before submit, because submit reads the stored validateBean.
 */
package com.calvonix.zcoin.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.biz.ICountCallback;
import com.mivanix.work.baselib.biz.RxCountDownUtil;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.swipebacklayout.BGAKeyboardUtil;
import com.mivanix.work.baselib.utils.StringUtil;
import com.mivanix.work.baselib.utils.ValidateUtils;
import com.orhanobut.hawk.Hawk;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.CheckUpdateBean;
import com.calvonix.zcoin.common_func.bean.CommonPwd;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.common_func.bean.ValidateBean;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.common_func.iter.OnCallbackListener;
import com.calvonix.zcoin.personal.activity.CommonWebActivity;
import com.calvonix.zcoin.personal.bean.CheckUpdateEvent;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.LabelUtil;
import com.calvonix.zcoin.utils.XjToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its view fields are filled by LoginSheetDialog_ViewBinding, which ButterKnife.bind creates in
 * the constructor; they are null until then.
 */
public class LoginSheetDialog extends Dialog implements DialogInterface.OnShowListener{

    @BindView(R.id.ll_fuck)
    LinearLayout mWrapLayout;

    @BindView(R.id.et_phone_code)
    EditText mPhoneCodeETIView;
    @BindView(R.id.tv_phone_code)
    TextView mPhoneCodeTView;
    @BindView(R.id.et_code)
    EditText mEmailETView;
    @BindView(R.id.tv_code)
    TextView mEmailCodeTView;
    @BindView(R.id.et_two)
    EditText mTwoStepView;
    @BindView(R.id.fl_google)
    RelativeLayout mGoogleLayout;
    @BindView(R.id.tv_cancel)
    TextView mCancelTView;
    @BindView(R.id.google_tip)
    TextView mGoogleTipView;
    @BindView(R.id.tv_go)
    ProgressButton mBtnGo;

    /**
     * Receives the parsed UserInfo after a successful safeLogin; it may be null, so it is checked
     * before use.
     */
    private OnCallbackListener callbackListener;
    /**
     * Sent as use_type with every code request; it is set once, in the constructor.
     */
    private int useType;
    /**
     * True from loadInterval(1) until onCountFinish(1); while true, onShow does not reset the
     * phone label.
     */
    private boolean phoneCounting;
    private boolean emailCounting;

    public LoginSheetDialog(@NonNull Context context, OnCallbackListener onCallbackListener, ValidateBean validateBean, int useType, String email, String phone) {
        // setContentView must come before ButterKnife.bind so the views exist, and bind must come
        // before resetBeanUi, which dereferences bound fields such as mGoogleLayout.
        super(context, R.style.style_dialog_bottom);
        setContentView(R.layout.dialog_login_safe);
        ButterKnife.bind(this);
        // A touch outside the sheet does not close it; the cancel label below calls dismiss.
        setCanceledOnTouchOutside(false);
        this.callbackListener = onCallbackListener;
        this.useType = useType;
        resetBeanUi(validateBean, email, phone);
        mCancelTView.setOnClickListener(view -> {
            dismiss();
        });
        // onShow re-enables each code button that is not counting down and restores its label
        // each time the dialog appears.
        setOnShowListener(this);
        // Runs after setContentView, so the width, height and gravity apply to the window that
        // already holds the layout.
        configureBottomWindow();
    }

    /**
     * 显示在下方
     */
    private void configureBottomWindow() {
        // MATCH_PARENT width with WRAP_CONTENT height and BOTTOM gravity makes the dialog a
        // full-width strip sized to its content and pinned to the screen bottom.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Replaced on each resetBeanUi call; submit reads its isEmail, isPhone and isTwoStep flags to
     * decide which codes are required.
     */
    private ValidateBean validateBean;

    /**
     * Every bound click arrives here. Each code label is disabled before sendCode runs, so a
     * second tap cannot fire another request; onCountFinish or onShow enables it again.
     */
    @OnClick({R.id.tv_go, R.id.tv_phone_code, R.id.tv_code, R.id.tv_paster})
    public void clickItem(View view) {
        if (view.getId() == R.id.tv_go) {
            submit();
        } else if (view.getId() == R.id.tv_phone_code) {
            mPhoneCodeTView.setEnabled(false);
            sendCode(1);
        } else if (view.getId() == R.id.tv_code) {
            mEmailCodeTView.setEnabled(false);
            sendCode(2);
        } else if (view.getId() == R.id.tv_paster) {
            // Fills the two-step field with whatever StringUtil.paster returns for the application
            // context.
            mTwoStepView.setText(StringUtil.paster(getContext().getApplicationContext()));
        }
    }


    /**
     * 根据情况更新ui
     *
     * @param validateBean
     * @param email
     * @param phone
     */
    public void resetBeanUi(ValidateBean validateBean, String email, String phone) {
        // It can be called again to switch which channels are shown; each block is shown or hidden
        // from its own flag in the bean.
        this.validateBean = validateBean;
        TextView emailCodeTipView = this.findViewById(R.id.tv_email_tag);
        TextView phoneCodeTipView = this.findViewById(R.id.tv_tag_phoe);
        mGoogleLayout.setVisibility(validateBean.isTwoStep ? View.VISIBLE : View.GONE);

        this.findViewById(R.id.ll_phone_code).setVisibility(validateBean.isPhone ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.ll_email).setVisibility(validateBean.isEmail ? View.VISIBLE : View.GONE);
        phoneCodeTipView.setVisibility(validateBean.isPhone ? View.VISIBLE : View.GONE);
        emailCodeTipView.setVisibility(validateBean.isEmail ? View.VISIBLE : View.GONE);
        mTwoStepView.setVisibility(validateBean.isTwoStep ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.email_tip).setVisibility(validateBean.isEmail ? View.VISIBLE : View.GONE);

        final String tip = getContext().getString(R.string.validate_not_enable);
        final String linkText = getContext().getString(R.string.click_here);
        // A transparent highlight stops the tapped link from drawing a coloured selection
        // background.
        mGoogleTipView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        SpannableString spanText = new SpannableString(tip);
        // The clickable span covers index up to index plus the link length; for example, a link
        // starting at character 12 with 4 characters spans 12 to 16 (end exclusive). If the link
        // text is not found, no span is made and the tip view keeps its current text.
        final int index = tip.indexOf(linkText);
        if (index != -1) {//找到关键字
            spanText.setSpan(new ClickableSpan() {

                // Opens CommonWebActivity with the URL held by LabelUtil, passed in the "url"
                // extra.
                public void onClick(View tv) {
                    Intent intent = new Intent(getContext(), CommonWebActivity.class);
                    intent.putExtra("url", LabelUtil.INSTANCE.getLogin_jump_url());
                    getContext().startActivity(intent);
                }

                // Because super is not called, the default link underline is dropped and only the
                // colour is applied.
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getContext().getResources().getColor(R.color.btn_or_special));
                }
            }, index, index + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod, a ClickableSpan in a TextView does not receive taps.
            mGoogleTipView.setMovementMethod(LinkMovementMethod.getInstance());
            mGoogleTipView.setText(spanText);
        }

        // The masked address is set only when the channel is enabled and a value was given;
        // otherwise the label keeps its earlier text.
        if (validateBean.isEmail && !TextUtils.isEmpty(email)) {
            emailCodeTipView.setText(ValidateUtils.getStartStr(email, false));
        }

        if (validateBean.isPhone && !TextUtils.isEmpty(phone)) {
            phoneCodeTipView.setText(ValidateUtils.getStartStr(phone, true));
        }
    }

    /**
     * Type 1 is the phone label and any other value the email label. The flag is set before the
     * countdown starts, so an onShow during the countdown skips that label. RxCountDownUtil
     * reports each remaining second to onCountLeft and calls onCountFinish when the 60 seconds
     * end.
     */
    public void loadInterval(final int type) {
        if (type == 1) phoneCounting = true;
        else emailCounting = true;
        RxCountDownUtil.coundDown(60, new ICountCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                onCountFinish(type);
            }

            @Override
            public void onNext(long sencond) {
                onCountLeft(sencond, type);
            }

        });
    }

    /**
     * 倒计时完成回调
     */
    public void onCountFinish(int type) {
        // Restores the accent colour, the original prompt text and the enabled state, then clears
        // the counting flag so onShow can reset the label again.
        if (type == 1) {
            mPhoneCodeTView.setTextColor(getContext().getResources().getColor(R.color.btn_or_special));
            mPhoneCodeTView.setText(getContext().getString(R.string.code_tip));
            mPhoneCodeTView.setEnabled(true);
            phoneCounting = false;
        } else {
            mEmailCodeTView.setTextColor(getContext().getResources().getColor(R.color.btn_or_special));
            mEmailCodeTView.setText(getContext().getString(R.string.code_tip_email));
            mEmailCodeTView.setEnabled(true);
            emailCounting = false;
        }
    }

    /**
     * 倒计时
     */
    public void onCountLeft(long sencond, int type) {
        // Shows the remaining time as the label text, for example 42 becomes "42s".
        if (type == 1) {
            mPhoneCodeTView.setText(sencond + "s");
        } else {
            mEmailCodeTView.setText(sencond + "s");
        }
    }

    /**
     * On ACTION_DOWN only, the keyboard is closed when the focused view is an EditText and the
     * touch lands outside it. The event is always passed on to super, so the touched view still
     * gets it.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                BGAKeyboardUtil.closeKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch position with the focused view's bounds in the window. For example, an
     * EditText at (40, 200) that is 300 by 48 counts a touch as inside only when 40 < x < 340 and
     * 200 < y < 248; because the comparisons are strict, a touch exactly on an edge counts as
     * outside. It returns false when nothing has focus or the focus is not an EditText.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
        super.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    /**
     * Runs each time the dialog appears. Any label that is not counting down is reset to its
     * prompt and enabled, which undoes the disable from clickItem if it was left behind.
     */
    @Override
    public void onShow(@Nullable DialogInterface dialog) {
        if (!phoneCounting) {
            mPhoneCodeTView.setText(getContext().getString(R.string.code_tip));
            mPhoneCodeTView.setEnabled(true);
        }
        if (!emailCounting) {
            mEmailCodeTView.setEnabled(true);
            mEmailCodeTView.setText(getContext().getString(R.string.code_tip_email));
        }
    }

    /**
     * Greys the tapped label and starts its countdown. Type 1 is phone and 2 is email; any other
     * value changes no colour but still starts a countdown on the email label, through
     * loadInterval's else branch.
     */
    public void onSuccess(int type) {
        if (type == 1) {
            mPhoneCodeTView.setTextColor(getContext().getResources().getColor(R.color.font_b2));
        } else if (type == 2) {
            mEmailCodeTView.setTextColor(getContext().getResources().getColor(R.color.font_b2));
        }
        loadInterval(type);
    }


    /**
     * The server type is "0" for phone (type 1) and "1" for anything else.
     */
    public void sendCode(int type) {
        Map<String, String> paramsSVal = new HashMap<>();
        paramsSVal.put("use_type", "" + useType);
        if (type == 1) {
            paramsSVal.put("type", "" + 0);
        } else {
            paramsSVal.put("type", "" + 1);
        }

        // The countdown starts before the request is sent and whatever its result; a failure only
        // shows the server error, and the countdown keeps running.
        onSuccess(type);

        HttpProxy.createBuilder()
                .setMthod(HttpMethod.POST)
                .setUrl(Constants.getUrl("user/SMS"))
                .setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onNext(String response) {
                    }

                    @Override
                    public void onFailed(String code, String err) {
                        XjToastUtils.showToastCenter(err);
                    }

                    @Override
                    public void onTokenExpired(int tollgateId) {

                    }

                    @Override
                    public void onComplete() {

                    }
                })
                .setMap(paramsSVal)
                .build()
                .executeIt();


    }

    /**
     * Trimmed codes from enabled channels go into the list in the order email, phone, two-step.
     * len equals the list size, so toArray gets an exactly sized array; for example, email plus
     * two-step gives a length-2 array holding the email and two-step codes. If isCodeLengthVali
     * rejects it, a toast is shown and nothing is sent.
     */
    public void submit() {
        CommonPwd commonPwd = new CommonPwd();
        commonPwd.email_pwd = mEmailETView.getText().toString().trim();
        commonPwd.phone_pwd = mPhoneCodeETIView.getText().toString().trim();
        commonPwd.google_pwd = mTwoStepView.getText().toString().trim();

        int len = 0;

        List<String> validatCodes = new ArrayList<>();
        if (validateBean.isEmail) {
            len++;
            validatCodes.add(commonPwd.email_pwd);
        }
        if (validateBean.isPhone) {
            len++;
            validatCodes.add(commonPwd.phone_pwd);
        }
        if (validateBean.isTwoStep) {
            len++;
            validatCodes.add(commonPwd.google_pwd);
        }
        if (!ValidateUtils.isCodeLengthVali(validatCodes.toArray(new String[len]))) {
            XjToastUtils.showToastCenter(getContext().getString(R.string.code_invalida));
            return;
        }

        submit(commonPwd);
    }

    /**
     * A public overload that can be called directly with a CommonPwd. Null returns silently, and
     * an empty code for any enabled channel shows a toast and stops. All three codes are sent even
     * for disabled channels. The button shows loading until onNext or onFailed resets it.
     */
    public void submit(CommonPwd commonPwd) {
        if (commonPwd == null) {
            return;
        }
        String strPhonePwd = commonPwd.phone_pwd;
        String strEmailPwd = commonPwd.email_pwd;
        String googlePwd = commonPwd.google_pwd;

        if ((validateBean.isEmail && TextUtils.isEmpty(strEmailPwd))
                || (validateBean.isPhone && TextUtils.isEmpty(strPhonePwd))
                || (validateBean.isTwoStep && TextUtils.isEmpty(googlePwd))) {
            XjToastUtils.showToastCenter(getContext().getString(R.string.params_null_check), getContext());
            return;
        }
        mBtnGo.showLoadding();

        Map<String, String> paramsSVal = new HashMap<>();
        paramsSVal.put("sms_code", strPhonePwd);
        paramsSVal.put("email_code", strEmailPwd);
        paramsSVal.put("two_step_code", googlePwd);



        HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/safeLogin"))
                .setMthod(HttpMethod.POST)
                .setMap(paramsSVal)
                .setCallback(new AbsApiCallbackImpl() {
                    // app_info is parsed separately; a JSONException is only printed, so the
                    // UserInfo parse below still runs. The update event is posted sticky, so
                    // subscribers that register later still receive it.
                    @Override
                    public void onNext(String response) {
                        mBtnGo.resetTxt();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Type versionBean = new TypeToken<CheckUpdateBean>() {
                            }.getType();
                            String versionStr = jsonObject.optString("app_info");
                            if (!TextUtils.isEmpty(versionStr)) {
                                CheckUpdateBean upBean = new Gson().fromJson(versionStr, versionBean);
                                //发送更新事件
                                CheckUpdateEvent updateEvent = new CheckUpdateEvent(upBean);
                                EventBus.getDefault().postSticky(updateEvent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The whole response body is parsed as UserInfo. When it is not null, the
                        // log cache is cleared, the token and the full object are stored under
                        // "token" and "userinfo", and the listener is notified; the dialog itself
                        // is not dismissed here.
                        Type userInfoType = new TypeToken<UserInfo>() {
                        }.getType();
                        UserInfo userInfo = new Gson().fromJson(response, userInfoType);
                        if (userInfo != null) {
                            MyApplication.clearLogCache();
                            Hawk.put("token", userInfo.token);
                            Hawk.put("userinfo", userInfo);
                            if (callbackListener != null) {
                                callbackListener.onSuccess(userInfo);
                            }
                        } else {
                            XjToastUtils.showToastTop(MyApplication.getContext().getString(R.string.login_error), MyApplication.getContext());
                        }
                    }

                    // On failure the button leaves its loading state and the server's error text
                    // is shown.
                    @Override
                    public void onFailed(String code, String err) {
                        mBtnGo.resetTxt();
                        XjToastUtils.showToastCenter(err);
                    }

                    @Override
                    public void onTokenExpired(int tollgateId) {
                    }

                    @Override
                    public void onComplete() {

                    }
                })
                .build()
                .executeIt();

    }

}
