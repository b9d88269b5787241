/*
 * Drives the login screen. It prefills the last account and enables the login button only while
 * both inputs are non-empty and the password passes validation, then hands the login to the
 * presenter after a short loading delay. The presenter reports back through the view callbacks. A
 * plain login refreshes user info; one that needs extra verification builds a ValidateBean from
 * the server's list and shows a choice sheet; failures show a toast. Success goes through
 * onLoginSuccess, which records the login and either opens unlock setup (request code 33, finished
 * in onActivityResult) or ends the screen at once.
 */
package com.calvonix.zcoin.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.work.baselib.base.CreatePresenter;
import com.mivanix.work.baselib.utils.SpUtils;
import com.mivanix.work.baselib.utils.StringUtil;
import com.mivanix.work.baselib.utils.ValidateUtils;
import com.mivanix.work.baselib.utils.ViewUtil;
import com.calvonix.zcoin.MainActivity;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.SiteUtils;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.common_func.bean.ValidateBean;
import com.calvonix.zcoin.common_func.iter.OnCallbackListener;
import com.calvonix.zcoin.core.LoginCall;
import com.calvonix.zcoin.core.OnCallValidateBack;
import com.calvonix.zcoin.mvp.presenter.LoginPresenter;
import com.calvonix.zcoin.mvp.view.ILoginView;
import com.calvonix.zcoin.personal.activity.GesturePwdSetActivity;
import com.calvonix.zcoin.personal.activity.ZhiwenOpenActivity;
import com.calvonix.zcoin.utils.UmengEventUtils;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.FingerProxyManager;
import com.calvonix.zcoin.widget.LoginSheetDialog;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.SimpleKnowDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
@CreatePresenter(LoginPresenter.class)
public class LoginActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView, OnCallValidateBack {
	@BindView(R.id.et_username)
	ClearInputLayout mNameETView;
	@BindView(R.id.fuck_pwd)
	ClearInputLayout mPwdETView;
	@BindView(R.id.tv_tip)
	TextView mTipTView;
	@BindView(R.id.ll_wrap_con)
	LinearLayout mWrapLayout;
	@BindView(R.id.tv_login)
	ProgressButton mLoginView;
	@BindView(R.id.iv_logo)
	View mTopLogView;
	@BindView(R.id.tv_exit)
	TextView mExitView;
	@BindView(R.id.tv_logo)
	TextView mLogoView;

	/**
	 * Read from the needResult intent extra in onCreate; when true, a successful login returns the
	 * user info to the caller with RESULT_OK instead of opening the main screen.
	 */
	private boolean needResult;//是否需要返回自动登录

	/**
	 * Last enabled state applied to the login button, so the text watchers call setEnabled only
	 * when the computed state changes; it starts false.
	 */
	private boolean loginEnabled;

	/**
	 * 验证信息集合
	 */
	private ValidateBean validateBean;
	/**
	 * 登录方式选择弹窗
	 */
	private LoginSheetDialog sheetDialog;
	
	@Override
	protected boolean isMvpEnabled() {
		return true;
	}

	/**
	 * Prefills the account that onLoginComplete saved under login_account; an empty or absent
	 * value leaves the field as laid out. The transparent highlight keeps the clickable
	 * registration link in the tip from being painted with a highlight when tapped.
	 */
	private void initView() {
		String username = SpUtils.getInstance(this).getString("login_account");
		if (!TextUtils.isEmpty(username)) {
			mNameETView.setText(username);
		}

		mTipTView.setHighlightColor(getResources().getColor(android.R.color.transparent));
	}

	@OnClick({ R.id.tv_forget, R.id.tv_login })
	public void clickItem(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.tv_forget:
				//忘记密码
				intent = new Intent(LoginActivity.this, ForgetNewActivity.class);
				goToActivity(intent);
				break;
			case R.id.tv_login:
				//登录
				UmengEventUtils.clickCommon("login_1",null);
				String name = getUserName();
				String pwd = getPwd();
				// The password is checked before the account, so with both empty only the password
				// hint is shown.
				if(TextUtils.isEmpty(pwd)){
					showToast(getString(R.string.hint_pwd), false, true);
					return;
				}
				if(TextUtils.isEmpty(name)){
					showToast(getString(R.string.hint_username), false, true);
					return;
				}
				// A non-empty account must still pass ValidateUtils.validateAccount; otherwise a
				// centered toast is shown and no login is started.
				if (!ValidateUtils.validateAccount(name)) {
					XjToastUtils.showToastCenter(getString(R.string.phone_email_invalidate), getApplicationContext());
					return;
				}
				// The button shows its loading state first, and the presenter login runs 1000 ms
				// later on the UI thread through the button's handler; resetTxt is called later in
				// onLoginComplete and in onFailure with type -1.
				mLoginView.showLoadding();
				mLoginView.postDelayed(() -> getMvpPresenter().login(1), 1000);
				break;
		}
	}

	@Override
	public void onNoService() {
		SimpleKnowDialog knowDialog = new SimpleKnowDialog(this, false);
		knowDialog.setMsg(getString(R.string.no_service), true).bindBtn(false, true)
				.bindBtnRightTxt(getString(R.string.danger_i_know)).show();
	}

	@Override
	public String getPwd() {
		// Both getters trim surrounding whitespace, so input of only spaces reads as empty.
		return mPwdETView.obtainText().toString().trim();
	}

	@Override
	public String getUserName() {
		return mNameETView.obtainText().toString().trim();
	}

	/**
	 * 进入登录页面的源,普通进入还是(必须登陆后才可以)其他进入
	 * @return false 正常进入...  true 非正常进入,登录之后需要响应整个登陆流程
	 */
	@Override
	public boolean isCall() {
		// Defaults to false when the caller did not set isLoginCall; when true, each successful
		// exit also tells LoginCall that the check finished.
		return getIntent().getBooleanExtra("isLoginCall", false);
	}


	@Override
	public void onLoginComplete(String username) {
		// resetTxt runs even while finishing; the account is saved asynchronously only when the
		// activity is not finishing and the name is non-empty, for initView to prefill next time.
		mLoginView.resetTxt();
		if (!isFinishing()) {
			if (!TextUtils.isEmpty(username)) {
				SpUtils.getInstance(this).asyncSaveStr("login_account", username);
			}
		}
	}

	@Override
	public void onLoginNoValidate(String url, long timeStamp) {
		// Only a result with uniques true and non-null user info counts as success; any other
		// result shows a top toast built from the application context rather than this activity.
		SiteUtils.INSTANCE.refreshUserInfo(true, true,url,timeStamp,
				(uniques, userInfo) -> {
					if (uniques && userInfo != null) {
						onLoginSuccess(userInfo);
					} else {
						XjToastUtils.showToastTop(MyApplication.getContext().getString(R.string.login_error), MyApplication.getContext());
					}
					return null;
				}
		);
	}

	@Override
	public void onLoginValidateDialog(String json, String url, String timeStamp) {
		// The security set must be parsed first: on the first call it fills validateBean before
		// the sheet is built with it, and on later calls it pushes the new bean, url and timestamp
		// into the existing sheet.
		loadSecuritySet(json, url, timeStamp);
		showSheetDialog(url, timeStamp);
	}

	@Override
	public void onFailure(String type, String msg) {
		// Only type -1 resets the login button; other types leave it as it is and just show the
		// message when there is one.
		if ("-1".equals(type)) {
			if (mLoginView != null) {
				mLoginView.resetTxt();
			}
		}
		if(!TextUtils.isEmpty(msg)){
			XjToastUtils.showToastCenter(msg, getApplicationContext());
		}
	}

	@Override
	public void onFailedRegister() {

	}

	@Override
	public void onSuccess(Object data, int type) {

	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	/**
	 * Sets one flag per recognised type and ignores other values; an entry with no type reads as 0
	 * through optInt. For example [{"type":1},{"type":2}] gives isPhone and isTwoStep true and
	 * isEmail false. Invalid JSON is only logged, so validateBean keeps its previous value.
	 */
	public void loadSecuritySet(String json, String url, String timeStamp) {
		try {
			JSONArray jsonArr = new JSONArray(json);
			boolean eamilFlag = false;
			boolean phoneFlag = false;
			boolean stepFlag = false;
			JSONObject jsonObject;
			for (int i = 0; i < jsonArr.length(); i++) {
				jsonObject = jsonArr.optJSONObject(i);
				switch (jsonObject.optInt("type")) {
					case 0:
						//邮箱认证
						eamilFlag = true;
						break;
					case 1:
						//手机认证
						phoneFlag = true;
						break;
					case 2:
						//两步认证
						stepFlag = true;
						break;
				}
			}
			ValidateBean bean = new ValidateBean();
			bean.isEmail = eamilFlag;
			bean.isPhone = phoneFlag;
			bean.isTwoStep = stepFlag;
			saveValidateBean(bean, url, timeStamp);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 保存验证信息集合
	 */
	private void saveValidateBean(ValidateBean bean, String url, String stamp) {
		// Stores the bean for a sheet not yet created; an existing sheet is updated in place
		// instead of being rebuilt.
		validateBean = bean;
		if (sheetDialog != null) {
			sheetDialog.resetBeanUi(bean, url, stamp);
		}
	}

	/**
	 * 验证弹窗
	 */
	private void showSheetDialog(String url, String timestamp) {
		// The sheet is built once and reused, taking the current validateBean, url and timestamp,
		// and its callback sends the verified user info to onLoginSuccess. It is shown only while
		// the activity is not finishing and it is not already visible, so repeated calls do not
		// stack dialogs.
		if (sheetDialog == null) {
			sheetDialog = new LoginSheetDialog(LoginActivity.this, (OnCallbackListener<UserInfo>) userInfo -> onLoginSuccess(userInfo), validateBean, 1, url, timestamp);
		}
		if (!this.isFinishing() && !sheetDialog.isShowing()) {
			sheetDialog.show();
		}
	}

	/**
	 * The analytics event needs non-null user info, but the application and site utilities are
	 * told about the login either way; the sheet is dismissed since verification is over.
	 */
	private void onLoginSuccess(UserInfo userInfo) {
		if (userInfo != null) {
			UmengEventUtils.onLogin(getApplicationContext(), userInfo.getBindNum());
		}
		MyApplication.getInstance().loginByValidate(userInfo);
		SiteUtils.INSTANCE.loginSuccess(userInfo);
		MyApplication.loadFavorData();
		if (sheetDialog != null && sheetDialog.isShowing()) {
			sheetDialog.dismiss();
		}
		SpUtils sp = SpUtils.getInstance(this);
		// fingerNeed defaults to false, so unless it was stored as true the user goes to unlock
		// setup; gestureNeed is cleared and the finger failure count reset to 0 before leaving.
		boolean fingerFlag = sp.getBoolean("fingerNeed", false);
		sp.asyncSaveBoolean("gestureNeed", false);
		sp.syncSaveInt("finger_failed_time", 0);


		MyApplication.loginFinish();
		// Without fingerNeed, setup opens with request code 33: GesturePwdSetActivity when
		// FingerProxyManager reports it is not usable here, otherwise ZhiwenOpenActivity; the flow
		// then continues in onActivityResult.
		if (!fingerFlag) {
			if (!FingerProxyManager.getInstance().isUsable(this)) {
				Intent finger_intent = new Intent(LoginActivity.this, GesturePwdSetActivity.class);
				startActivityForResult(finger_intent, 33);
			} else {
				Intent findIt = new Intent(LoginActivity.this, ZhiwenOpenActivity.class);
				startActivityForResult(findIt, 33);
			}
		} else {
			if (needResult) {
				//自动登录
				Intent data = getIntent();
				data.putExtra("resultData", userInfo);
				setResult(Activity.RESULT_OK, data);
			} else {
				Intent i = new Intent(this, MainActivity.class);
				// CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and removes
				// activities above it instead of stacking a new one.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
			if (isCall()) {
				LoginCall.getInstance().loginCheckFinish(true);
			}
			finish();
			overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result for request 33 completes the login whatever the result code, so leaving setup
		// without finishing it still ends this screen; the user info comes from the application
		// object here.
		if (requestCode == 33) {
			if (needResult) {
				//自动登录
				Intent resultData = getIntent();
				UserInfo userInfo = ((MyApplication) getApplication()).getUserInfo();
				resultData.putExtra("resultData", userInfo);
				setResult(Activity.RESULT_OK, resultData);
			} else {
				Intent i = new Intent(LoginActivity.this, MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
			if (isCall()) {
				LoginCall.getInstance().loginCheckFinish(true);
			}
			finish();
			overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
		}
	}


	@Override
	public void onBackPressed() {
		finishIt();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initTitle("", 0, v -> finishIt());
		initView();
		String tipString = getString(R.string.login_register_tip);
		String keyString = getString(R.string.login_tip_part);
		mLogoView.setText(getString(R.string.login_logo_txt,getString(R.string.app_name)));
		// Must be read in onCreate, before any login callback, since onLoginSuccess and
		// onActivityResult branch on it.
		needResult = getIntent().getBooleanExtra("needResult",false);
		SpannableString spanSubStr = new SpannableString(tipString);
		// The clickable part runs from the first occurrence of the key text to the end of the tip;
		// a key starting at index 6 in a 10-character tip makes characters 6 to 9 open
		// registration. Without the key the tip stays plain text.
		int start = tipString.indexOf(keyString);

		if (start != -1) {
			spanSubStr.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View textView) {
					UmengEventUtils.clickCommon("login_2",null);
					Intent intent = new Intent(LoginActivity.this, RegisterNewActivity.class);
					goToActivity(intent);
				}

				@Override
				public void updateDrawState(TextPaint tp) {
					tp.setColor(getResources().getColor(R.color.btn_or_special));
				}
			}, start, tipString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// LinkMovementMethod is what lets the TextView pass taps on to the ClickableSpan.
			mTipTView.setMovementMethod(LinkMovementMethod.getInstance());
			mTipTView.setText(spanSubStr);
		} else {
			mTipTView.setText(tipString);
		}
		mExitView.setOnClickListener(view -> finishIt());
		// Both text watchers run the same check, so editing either field re-evaluates the button:
		// it is enabled only when neither trimmed value is empty and the password passes
		// validatePwd.
		mNameETView.addTextWatchListenre(editable -> {
			String un = mNameETView.obtainText().toString().trim();
			String pw = mPwdETView.obtainText().toString().trim();
			boolean flag = ValidateUtils.validatePwd(pw);
			boolean enable= false;
			if (!StringUtil.isStrHasEmpty(un, pw)) {
				if (flag) {
					enable = true;
				}
			}
			if (loginEnabled == enable) {
				return null;
			}
			loginEnabled = enable;
			mLoginView.setEnabled(enable);
			return null;
		});
		// Focus changes in either field update the logo; the password field's own focus listener
		// and focusFlag are used because it is a ClearInputLayout.
		mNameETView.setOnFocusChangeListener((view, b) -> {
			refreshLogoStyle();
		});
		mPwdETView.addFocusListener((view, b) -> {
			refreshLogoStyle();
		});
		mPwdETView.addTextWatchListenre(editable -> {

			String un = mNameETView.obtainText().toString().trim();
			String pw = mPwdETView.obtainText().toString().trim();
			boolean flag = ValidateUtils.validatePwd(pw);
			boolean enable = false;
			if (!StringUtil.isStrHasEmpty(un, pw)) {
				if (flag) {
					 enable = true;
				}
			}
			if (loginEnabled == enable) {
				return null;
			}
			loginEnabled = enable;
			mLoginView.setEnabled(enable);
			return null;
		});
	}


	private void refreshLogoStyle() {
		boolean focused = false;
		// When either field has focus, the top logo is shown and the text logo grows to 27 with no
		// top drawable; otherwise the top logo is hidden and the text logo gets its drawable at
		// size 15. Nothing changes when the top logo's visibility already matches the focus state.
		if (mNameETView.isFocused() || mPwdETView.focusFlag()) {
			focused = true;
		}
		boolean topShow = mTopLogView.getVisibility() == View.VISIBLE;
		if (focused == topShow) {
			return;
		}
		if (focused) {
			mTopLogView.setVisibility(View.VISIBLE);
			ViewUtil.setDrawableTop(mLogoView, 0);
			mLogoView.setTextSize(27);
			mLogoView.setTextColor(getResources().getColor(R.color.font_b1));
		} else {
			mTopLogView.setVisibility(View.GONE);
			ViewUtil.setDrawableTop(mLogoView, R.mipmap.login_logo);
			mLogoView.setTextSize(15);
			mLogoView.setTextColor(getResources().getColor(R.color.font_b3));
		}
	}

	@Override
	protected void onDestroy() {
		// A showing sheet is dismissed before destruction so its window does not outlive the
		// activity, and the reference is dropped.
		if (sheetDialog != null) {
			if (sheetDialog.isShowing()) {
				sheetDialog.dismiss();
			}
			sheetDialog = null;
		}
		super.onDestroy();
	}
	
}
