/*
 * Password-recovery screen with two tabs, phone and email, each a fragment in a ViewPager. On
 * creation it reads validate_method from the app settings; when that is 1, the fragments are built
 * in that mode and a NetEase captcha is set up, and a successful validate token goes to the
 * current tab's codeNext. The country list is fetched behind a progress dialog, a default is
 * chosen from settings, and the result goes to the phone fragment; if it has not loaded, the load
 * is tried again when the network comes back. Back asks the current tab to step back and closes
 * the screen only when the tab declines.
 */
package com.calvonix.zcoin.login.activity;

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
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.CountryBean;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.core.NetWorkState;
import com.calvonix.zcoin.login.ValidateCodeListener;
import com.calvonix.zcoin.login.fragment.ForgetEmailFragment;
import com.calvonix.zcoin.login.fragment.ForgetPhoneFragment;
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ForgetActivity extends BaseActivity {

	private Captcha captcha;

	private CaptchaListener captchaListener;

	/**
	 * Turns on network-change callbacks so onNetWorkUpdate can retry the country load.
	 */
	@Override
	protected boolean needNetUpdateReceiver() {
		return true;
	}

	@BindView(R.id.vpager)
	ViewPager vpager;
	@BindView(R.id.tab_left)
	TabLayout mTabLayout;

	/**
	 * Index 0 is the phone fragment and index 1 the email fragment. loadCountry casts index 0, and
	 * the tab callbacks cast the current item to ValidateCodeListener.
	 */
	private Fragment[] fragments;

	@Override
	protected boolean isMvpEnabled() {
		return false;
	}

	/**
	 * The listener must exist before the builder uses it, so initCaptchaListener runs first. The
	 * captcha gets a timeout of 10000, at most 4 failed retries, and no dismissal on an outside
	 * touch.
	 */
	private void initConfig(){
		initCaptchaListener();
		CaptchaConfiguration configuration=new CaptchaConfiguration.Builder()
									//这里请注意captchaId和对应的验证方式
									.captchaId("YOUR_CAPTCHA_ID")
									.listener(captchaListener)
									.timeout(10000)
									.touchOutsideDisappear(false)
									.failedMaxRetryCount(4)
									.build(this);
		captcha = Captcha.getInstance().init(configuration);
	}

	private Disposable countryDisposable;
	/**
	 * Becomes true on the first non-empty country response and stops later network events from
	 * reloading.
	 */
	private boolean countryLoaded;

	/**
	 * Shows progress until a response or failure arrives. An empty parsed list hands a null
	 * country to the phone fragment, while a filled one gives the settings' country or the first
	 * entry.
	 */
	public void loadCountry(){
		showProgressDialog(true);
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
						showProgressDialog(false);
						if(TextUtils.isEmpty(json)){
							return ;
						}
						countryLoaded = true;
						ArrayList<CountryBean> list = new ArrayList<>(DataUtils.StringToList(json,CountryBean[].class));
						String goalCountryId = MyApplication.getSetting() == null ? "" : MyApplication.getSetting().getCountry_id(); //系统默认国家
						CountryBean valueData = null;
						if(!list.isEmpty()){
							valueData = list.get(0);
							if(!TextUtils.isEmpty(goalCountryId)){
								for(CountryBean item : list){
									if(goalCountryId.equals(item.ID)){
										valueData = item;
										break;
									}
								}
							}
						}

						((ForgetPhoneFragment)fragments[0]).refreshCountry(list,valueData);
					}

					@Override
					public void onFailed(String code, String message) {
						showProgressDialog(false);
						if(!TextUtils.isEmpty(message)){
							XjToastUtils.Companion.showToastCenter(message,getApplicationContext());
						}

					}

				}).build().executeIt(3);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget);
		// Back calls the visible tab's goBefore; the screen closes when that returns false, or
		// when the fragments or pager are missing.
		initTitle("", 0, v -> {
			if(fragments == null || vpager == null){
				finishIt();
			}else {
				if(!((ValidateCodeListener)fragments[vpager.getCurrentItem()]).goBefore()){
					finishIt();
				}
			}
		});
		boolean is_use_model = false;
		// A validate_method of 1 puts both fragments in that mode and creates the captcha;
		// otherwise captcha stays null and validateCode does nothing.
		if(MyApplication.getSetting() != null && MyApplication.getSetting().getValidate_method() == 1) {
			is_use_model = true;
		}
		fragments = new Fragment[]{ForgetPhoneFragment.newInstance(is_use_model),ForgetEmailFragment.newInstance(is_use_model)};
		vpager.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(),getResources().getStringArray(R.array.forget_array),fragments));
		mTabLayout.setupWithViewPager(vpager);
		mTabLayout.setSelectedTabIndicatorWidth(ScreenUtil.dip2px(this,35));
		// Runs after the fragments exist because its success handler casts fragments[0].
		loadCountry();
		if(is_use_model) {
			initConfig();
		}
	}

	@Override
	protected void onDestroy() {
		if(countryDisposable != null && !countryDisposable.isDisposed()) {
			countryDisposable.dispose();
			countryDisposable = null;
		}
		super.onDestroy();
	}

	@Override
	public void onNetWorkUpdate(NetWorkState state) {
		super.onNetWorkUpdate(state);
		if(isFinishing()){
			return;
		}
		if(state != NetWorkState.NONE) {
			if(!countryLoaded) {
				if(!countryDisposable.isDisposed()) {
					countryDisposable.dispose();
				}
				loadCountry();
			}
		}
	}

	/**
	 * Starts captcha validation; the result comes back through captchaListener.
	 */
	public void validateCode() {
		if(captcha != null) {
			captcha.validate();
		}
	}

	private void initCaptchaListener(){
		// Every result is posted with runOnUiThread before touching toasts or fragments, and is
		// ignored once the activity is finishing.
		captchaListener = new CaptchaListener() {
			@Override
			public void onError(int errorCode, String errorMessage) {
				if(isFinishing()){
					return;
				}
				ForgetActivity.this.runOnUiThread(() -> {
					XjToastUtils.Companion.showToastCenter("验证出错，错误码:" + errorCode + " 错误信息:" + errorMessage,getApplicationContext());
				});
			}

			// An empty validate token counts as a failure; otherwise the token goes to the current
			// tab's codeNext.
			@Override
			public void onValidate(String result, String validate, String message) {
				if(isFinishing()){
					return;
				}
				ForgetActivity.this.runOnUiThread(() -> {
					if (TextUtils.isEmpty(validate)) {
						XjToastUtils.Companion.showToastTop("验证失败",getApplicationContext());
					} else {
						XjToastUtils.Companion.showToastTop("验证成功",getApplicationContext());
						if(vpager == null || fragments == null || fragments.length <= 0){
							return;
						}
						((ValidateCodeListener)fragments[vpager.getCurrentItem()]).codeNext(validate);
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
	}
 
}
