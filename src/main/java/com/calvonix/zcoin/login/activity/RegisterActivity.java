/*
 * Runs the older registration screen, where a phone page and an email page share one captcha and
 * one country request. onCreate reads the captcha mode once and passes it to both pages, and only
 * builds the captcha in that mode, so validateCode is a no-op otherwise. The country list is
 * fetched once and given to the phone page. The toolbar back button goes through the shown page's
 * goBefore before the screen closes. The country request is kept as a Disposable and disposed in
 * onDestroy.
 */
package com.calvonix.zcoin.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.ScreenUtil;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.calvonix.zcoin.MainActivity;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.CountryBean;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.login.ValidateCodeListener;
import com.calvonix.zcoin.login.fragment.RegisterEmailFragment;
import com.calvonix.zcoin.login.fragment.RegisterPhoneFragment;
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Hosts the phone and email registration pages (each a RegisterPresenter view) in a ViewPager.
 * When the setting's validate_method is 1 the captcha runs here and its result goes to the shown
 * page through ValidateCodeListener.codeNext.
 */
public class RegisterActivity extends BaseActivity {

	@BindView(R.id.vpager)
	ViewPager vpager;
	@BindView(R.id.tab_left)
	TabLayout mTabLayout;

	private Fragment[] fragments;
	/**
	 * Stays null unless captcha mode is on, which is what validateCode checks.
	 */
	private Captcha captcha;
	private CaptchaListener captchaListener;
	/**
	 * Kept so onDestroy can stop the request and its callback cannot reach a destroyed screen.
	 */
	private Disposable countryDisposable;

	@Override
	protected boolean isMvpEnabled() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// The index from vpager.getCurrentItem() picks the page, so the pages must keep the tab
		// order.
		initTitle("", 0, v -> {
			// The shown page steps back first; the screen closes when it has no step to undo.
			if (fragments == null || vpager == null
					|| !((ValidateCodeListener) fragments[vpager.getCurrentItem()]).goBefore()) {
				finishIt();
			}
		});
		// A missing setting counts as no captcha, so both pages then use the image code.
		boolean useCaptcha = MyApplication.getSetting() != null
				&& MyApplication.getSetting().getValidate_method() == 1;
		// The order matters: index 0 must be the phone page, because loadCountry casts
		// fragments[0] to RegisterPhoneFragment.
		fragments = new Fragment[]{RegisterPhoneFragment.newInstance(useCaptcha),
				RegisterEmailFragment.newInstance(useCaptcha)};
		String[] titles = {getString(R.string.safe_phone), getString(R.string.safe_email)};
		vpager.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), titles, fragments));
		mTabLayout.setupWithViewPager(vpager);
		// The indicator is 35 dp wide, turned into pixels for this screen's density.
		mTabLayout.setSelectedTabIndicatorWidth(ScreenUtil.dip2px(this, 35));
		loadCountry();
		if (useCaptcha) {
			initConfig();
		}
	}

	private void loadCountry() {
		countryDisposable = HttpProxy.createBuilder()
				.setMthod(HttpMethod.GET)
				.setUrl(Constants.getUrl("country"))
				.setMap(null)
				.setCallback(new AbsApiCallbackImpl() {
					@Override
					public void onTokenExpired(int code) { }

					@Override
					public void onComplete() { }

					@Override
					public void onNext(String json) {
						// An empty body leaves the phone page without a country list.
						if (TextUtils.isEmpty(json)) {
							return;
						}
						ArrayList<CountryBean> list = new ArrayList<>(DataUtils.StringToList(json, CountryBean[].class));
						if (list.isEmpty()) {
							return;
						}
						// The site's default country is preselected, else the first one.
						String goalCountryId = MyApplication.getSetting() == null ? "" : MyApplication.getSetting().getCountry_id();
						// For example, with no country_id set, or with an id missing from the
						// list, the first entry stays selected.
						CountryBean valueData = list.get(0);
						if (!TextUtils.isEmpty(goalCountryId)) {
							for (CountryBean item : list) {
								if (goalCountryId.equals(item.ID)) {
									valueData = item;
									break;
								}
							}
						}
						((RegisterPhoneFragment) fragments[0]).refreshCountry(list, valueData);
					}

					@Override
					public void onFailed(String code, String message) {
						// A failure with no message shows nothing.
						if (!TextUtils.isEmpty(message)) {
							XjToastUtils.Companion.showToastCenter(message, getApplicationContext());
						}
					}
				}).build().executeIt();
	}

	private void initConfig() {
		captchaListener = new CaptchaListener() {
			@Override
			public void onError(int errorCode, String errorMessage) {
				// Callbacks that arrive after finish() has begun are dropped, so no toast or page
				// call follows a closing screen.
				if (isFinishing()) {
					return;
				}
				// The toast is posted to the UI thread whatever thread the captcha calls back on.
				runOnUiThread(() -> XjToastUtils.Companion.showToastCenter("验证出错，错误码:" + errorCode + " 错误信息:" + errorMessage, getApplicationContext()));
			}

			@Override
			public void onValidate(String result, String validate, String message) {
				if (isFinishing()) {
					return;
				}
				runOnUiThread(() -> {
					// An empty validate token counts as a failed check; only a non-empty one goes
					// on to the shown page.
					if (TextUtils.isEmpty(validate)) {
						XjToastUtils.Companion.showToastTop("验证失败", getApplicationContext());
					} else if (vpager != null && fragments != null) {
						((ValidateCodeListener) fragments[vpager.getCurrentItem()]).codeNext(validate);
					}
				});
			}

			@Override
			public void onCancel() { }

			@Override
			public void onClose() { }

			@Override
			public void onReady() { }
		};
		// The captcha waits 10000 ms (10 s), allows 4 failed retries, and does not close on an
		// outside touch.
		CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
				.captchaId("YOUR_CAPTCHA_ID")
				.listener(captchaListener)
				.timeout(10000)
				.touchOutsideDisappear(false)
				.failedMaxRetryCount(4)
				.build(this);
		captcha = Captcha.getInstance().init(configuration);
	}

	/**
	 * Runs the captcha; the pages call this before asking for a code. Without the captcha mode it
	 * does nothing, since the pages then use the image code.
	 */
	public void validateCode() {
		if (captcha != null) {
			captcha.validate();
		}
	}

	/**
	 * Registration finished: back to the main screen.
	 */
	public void goMain() {
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and drops the
		// activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		goToActivity(intent);
		// The registration screen is closed as well, so back does not return to it.
		finish();
	}

	@Override
	protected void onDestroy() {
		if (countryDisposable != null && !countryDisposable.isDisposed()) {
			countryDisposable.dispose();
		}
		super.onDestroy();
	}
}
