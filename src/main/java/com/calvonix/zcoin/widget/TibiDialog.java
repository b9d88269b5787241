/*
 * Bottom dialog that collects an optional asset password plus whichever phone, email and two-step
 * codes a ValidateBean asks for, then hands them to an IObtainMsgListener as a CommonPwd. A tap on
 * a code button disables it, starts a countdown of 60 and posts to user/SMS. The phoneCounting and
 * emailCounting flags stop onShow from re-enabling a button during its count. resetBeanUi chooses
 * the visible sections and stores the bean, and submit delivers nothing until a non-null bean has
 * been stored.
 */
package com.calvonix.zcoin.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.biz.ICountCallback;
import com.mivanix.work.baselib.biz.RxCountDownUtil;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.swipebacklayout.BGAKeyboardUtil;
import com.mivanix.work.baselib.utils.StringUtil;
import com.mivanix.work.baselib.utils.ValidateUtils;
import com.mivanix.work.baselib.utils.ViewUtil;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.CommonPwd;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.common_func.bean.ValidateBean;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.common_func.iter.IObtainMsgListener;
import com.calvonix.zcoin.core.SubClickListener;
import com.calvonix.zcoin.personal.activity.CommonWebActivity;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.LabelUtil;
import com.calvonix.zcoin.utils.XjToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class TibiDialog extends Dialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    @BindView(R.id.et_asset_pwd)
    XEditText mAssetPwdETView;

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

    @BindView(R.id.tv_tag_phoe)
    TextView mPhoneNumberTView;

    @BindView(R.id.fl_google)
    RelativeLayout mGoogleLayout;

    @BindView(R.id.tv_email_tag)
    TextView mEmailTag;
    @BindView(R.id.tv_cancel)
    TextView mCancelTView;

    @BindView(R.id.google_tip)
    TextView mGoogleTipView;

    @BindView(R.id.ll_fuck)
    LinearLayout mWrapLayout;

    @BindView(R.id.tv_go)
    TextView mGoBtn;

    /**
     * Receives the CommonPwd after a valid submit; while it is null, submit does nothing.
     */
    private IObtainMsgListener listener;
    /**
     * Fixed at construction; it controls the asset password row, its check in submit and its
     * clearing in onDismiss.
     */
    private boolean assetPwdRequired;
    /**
     * Eye toggle state; false means the password is masked.
     */
    private boolean assetPwdVisible = false;
    /**
     * Sent unchanged as use_type with each code request.
     */
    private int useType;
    /**
     * Last non-null bean given to resetBeanUi; submit reads its flags to pick which codes to
     * check.
     */
    private ValidateBean validateBean;
    /**
     * The constructor's context cast to AppCompatActivity, used to reach MyApplication for the
     * user's phone and email.
     */
    private AppCompatActivity activity;
    /**
     * True from loadInterval until onCountFinish for type 1 (phone); emailCounting does the same
     * for every other type.
     */
    private boolean phoneCounting;
    private boolean emailCounting;

    /**
     * The code button is disabled before sendCode so it cannot be tapped again as the countdown
     * starts; type 1 means phone and 2 means email.
     */
    @OnClick({R.id.tv_phone_code, R.id.tv_code, R.id.tv_paster})
    public void clickItem(View view) {
        if (view.getId() == R.id.tv_phone_code) {

            mPhoneCodeTView.setEnabled(false);
            sendCode(1);
        } else if (view.getId() == R.id.tv_code) {
            mEmailCodeTView.setEnabled(false);
            sendCode(2);

        } else if (view.getId() == R.id.tv_paster) {
            mTwoStepView.setText(StringUtil.paster(getContext().getApplicationContext()));
        }
    }

    /**
     * The context must be an AppCompatActivity because it is cast directly; a tap outside does not
     * close the dialog, while Cancel and a successful submit call dismiss.
     */
    public TibiDialog(@NonNull Context context, IObtainMsgListener listener, ValidateBean validateBean, boolean assetPwdRequired, int useType) {
        super(context, R.style.style_dialog_bottom);
        setContentView(R.layout.dialog_tibi);
        activity = (AppCompatActivity) context;
        // Binding reads views from the window's decor view, so it must follow setContentView and
        // come before any use of the bound fields.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        this.listener = listener;
        this.assetPwdRequired = assetPwdRequired;
        // The asset password row stays hidden unless required; when it is shown, tapping the right
        // drawable toggles masking.
        if (assetPwdRequired) {
            findViewById(R.id.tv_asset).setVisibility(View.VISIBLE);
            mAssetPwdETView.setVisibility(View.VISIBLE);
            findViewById(R.id.v_asset).setVisibility(View.VISIBLE);
            mAssetPwdETView.setDrawableRightListener(view -> {
                if (!assetPwdVisible) {
                    mAssetPwdETView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ViewUtil.setDrawableRight(mAssetPwdETView, R.mipmap.icon_show);
                } else {
                    mAssetPwdETView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ViewUtil.setDrawableRight(mAssetPwdETView, R.mipmap.icon_hide);
                }
                assetPwdVisible = !assetPwdVisible;
                // After the transformation method changes, the cursor is moved to the end of the
                // current text.
                mAssetPwdETView.setSelection(mAssetPwdETView.getText().toString().length());
            });
        }
        this.useType = useType;
        // A null bean here leaves the layout's own visibility and no stored bean.
        resetBeanUi(validateBean);
        mCancelTView.setOnClickListener(v -> dismiss());
        setOnShowListener(this);
        setOnDismissListener(this);
        configureWindow();
        // Submit goes through SubClickListener, which is given the fast-click toast text, rather
        // than through a plain click listener.
        mGoBtn.setOnClickListener(new SubClickListener(context.getString(R.string.toast_fast_error)) {
            @Override
            protected void singleClick() {
                TibiDialog.this.submit();
            }
        });
    }

    // 整个区域外的点击事件(获取焦点 = 现在正在是输入状态 / 没在点击按钮区域)都需要响应
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first press is checked, and the event is always passed to super so views still
        // receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                BGAKeyboardUtil.closeKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 时间间隔
     */
    public void loadInterval(int type) {
        // Each tick shows the remaining count through onCountLeft, and completion restores the
        // button through onCountFinish.
        if (type == 1) phoneCounting = true;
        else emailCounting = true;
        RxCountDownUtil.coundDown(60, new ICountCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(long t) {
                onCountLeft(t, type);
            }

            @Override
            public void onCompleted() {
                onCountFinish(type);
            }
        });
    }

    /**
     * Restores the color, label and enabled state and clears the counting flag, so a later onShow
     * or tap can use the button again.
     */
    public void onCountFinish(int type) {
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

    public void onCountLeft(long leftTime, int type) {
        // The remaining value gets an s suffix, so 42 on the phone button reads 42s.
        if (type == 1) mPhoneCodeTView.setText(leftTime + "s");
        else mEmailCodeTView.setText(leftTime + "s");
    }

    /**
     * The asset password is cleared here and the code fields are cleared in onShow, so no entry
     * carries over into the next show.
     */
    @Override
    public void onDismiss(@Nullable DialogInterface dialog) {
        if (assetPwdRequired) mAssetPwdETView.setText("");
    }

    /**
     * Only defers to Dialog and adds no shortcuts.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @androidx.annotation.Nullable Menu menu, int deviceId) {
        super.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    @Override
    public void onShow(@Nullable DialogInterface dialog) {
        // Every show restores each code button that is not counting down and empties all code inputs.
        if (!phoneCounting) {
            mPhoneCodeTView.setText(getContext().getString(R.string.code_tip));
            mPhoneCodeTView.setEnabled(true);
        }
        if (!emailCounting) {
            mEmailCodeTView.setEnabled(true);
            mEmailCodeTView.setText(getContext().getString(R.string.code_tip_email));
        }
        mPhoneCodeETIView.setText("");
        mEmailETView.setText("");
        mTwoStepView.setText("");
    }

    /**
     * sendCode calls this before the request goes out, so the button turns font_b2 and counts down
     * even if the request later fails. Other values change no color, yet loadInterval treats them
     * as email.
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
     * Can be called again to switch which checks are shown; it overwrites only validateBean, the
     * user labels and visibility, so text already entered stays.
     */
    public void resetBeanUi(ValidateBean bean) {
        if (bean == null) return;
        this.validateBean = bean;
        // The phone and email labels are filled only when MyApplication has user info.
        UserInfo userInfo = ((MyApplication) activity.getApplication()).getUserInfo();
        if (userInfo != null) {
            if (bean.isPhone) mPhoneNumberTView.setText(userInfo.phone);
            if (bean.isEmail) mEmailTag.setText(userInfo.email);
        }
        mGoogleLayout.setVisibility(bean.isTwoStep ? View.VISIBLE : View.GONE);
        mPhoneNumberTView.setVisibility(bean.isPhone ? View.VISIBLE : View.GONE);
        mEmailTag.setVisibility(bean.isEmail ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_phone_code).setVisibility(bean.isPhone ? View.VISIBLE : View.GONE);
        findViewById(R.id.email_tip).setVisibility(bean.isEmail ? View.VISIBLE : View.GONE);
        mTwoStepView.setVisibility(bean.isTwoStep ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_email).setVisibility(bean.isEmail ? View.VISIBLE : View.GONE);
        // A transparent highlight keeps a colored box from flashing over the link when it is
        // tapped.
        mGoogleTipView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        String tip = getContext().getString(R.string.validate_not_enable);
        String linkText = getContext().getString(R.string.click_here);
        SpannableString sp = new SpannableString(tip);
        // If the tip has length 40 and holds a link text of length 4 at index 25, the span covers
        // 25 to 29. When the link text is absent, no span is set and the tip view keeps its layout
        // text.
        int index = tip.indexOf(linkText);
        if (index != -1) {
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(getContext(), CommonWebActivity.class);
                    intent.putExtra("url", LabelUtil.INSTANCE.getLogin_jump_url());
                    getContext().startActivity(intent);
                }

                // Sets only the color and does not call super, so the link is recolored but not
                // underlined.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getContext().getResources().getColor(R.color.btn_or_special));
                }
            }, index, index + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets the ClickableSpan respond to taps.
            mGoogleTipView.setMovementMethod(LinkMovementMethod.getInstance());
            mGoogleTipView.setText(sp);
        }
    }


    /**
     * Sends type 0 for phone and 1 for any other value, together with use_type. The UI countdown
     * starts first. The response body is ignored, and a failure only shows the server message as a
     * toast while the countdown keeps running.
     */
    public void sendCode(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("use_type", "" + useType);
        if (type == 1) {
            map.put("type", "0");
        } else {
            map.put("type", "1");
        }
        onSuccess(type);
        HttpProxy.createBuilder()
                .setMthod(HttpMethod.POST)
                .setUrl(Constants.getUrl("user/SMS"))
                .setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onNext(String json) {
                    }

                    @Override
                    public void onTokenExpired(int errorCode) {

                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        XjToastUtils.showToastCenter(errorMsg);
                    }

                    @Override
                    public void onComplete() {

                    }
                })
                .setMap(map)
                .build()
                .executeIt();

    }

    /**
     * Looks the view up at call time and skips it if the layout has no close_tip.
     */
    public void showCloseTip() {
        View view = findViewById(R.id.close_tip);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in order: listener, then asset password through validatePwd if required, then the
     * codes of each enabled check. A failed check shows a toast and returns with the dialog still
     * open. On success, the CommonPwd is handed over and dismiss runs, which also clears the asset
     * password.
     */
    public void submit() {
        if (listener == null) return;
        CommonPwd pwd = new CommonPwd();
        if (assetPwdRequired) {
            pwd.asset_pwd = mAssetPwdETView.getText().toString().trim();
            if (!ValidateUtils.validatePwd(pwd.asset_pwd)) {
                XjToastUtils.showToastCenter(getContext().getString(R.string.login_pwd_error), getContext());
                return;
            }
        }

        // All three codes are read even when their rows are hidden; onShow empties all three.
        pwd.email_pwd = mEmailETView.getText().toString().trim();
        pwd.phone_pwd = mPhoneCodeETIView.getText().toString().trim();
        pwd.google_pwd = mTwoStepView.getText().toString().trim();

        // Without a bean nothing is sent, even if the asset password passed.
        if (validateBean == null) return;
        // Order is email, phone, two-step, and count equals the list size; a bean with email and
        // two-step gives [email_pwd, google_pwd] and a count of 2.
        int count = 0;
        List<String> tempList = new ArrayList<>();
        if (validateBean.isEmail) {
            tempList.add(pwd.email_pwd);
            count++;
        }
        if (validateBean.isPhone) {
            tempList.add(pwd.phone_pwd);
            count++;
        }
        if (validateBean.isTwoStep) {
            tempList.add(pwd.google_pwd);
            count++;
        }

        if (!ValidateUtils.isCodeLengthVali(tempList.toArray(new String[count]))) {
            XjToastUtils.showToastCenter(getContext().getString(R.string.code_invalida), getContext());
            return;
        }
        listener.submit(pwd);
        dismiss();
    }

    /**
     * Stretches the dialog to full width, sizes it to its content and pins it to the bottom.
     */
    private void configureWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }


    /**
     * Only a focused EditText counts; with no focus or another focused view, the result is false
     * and the keyboard stays. For an EditText at (40, 300) sized 600 by 120, a press at (100, 350)
     * is inside and one at (100, 500) is outside; points exactly on an edge count as outside.
     */
    private boolean isTouchOutside(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

}
