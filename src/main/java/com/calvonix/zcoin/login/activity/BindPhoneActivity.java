/*
 * Screen that binds a phone number to the signed-in account. On creation it fetches the country
 * list, picking a default from the app settings, and also fetches the user's security settings,
 * which become a ValidateBean naming the extra checks that binding needs. Asking for a code sends
 * an SMS to the typed phone and starts a 60-step countdown on the code button. Confirming runs
 * local checks, then opens a TibiDialog whose result feeds the bind request. All requests share
 * one CompositeDisposable that onDestroy clears, and a successful bind updates cached user data
 * and moves to the safety screen.
 */
package com.calvonix.zcoin.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.biz.ICountCallback;
import com.mivanix.work.baselib.biz.RxCountDownUtil;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.StringUtil;
import com.mivanix.work.baselib.utils.ValidateUtils;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.CommonPwd;
import com.calvonix.zcoin.common_func.bean.CountryBean;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.common_func.bean.ValidateBean;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity;
import com.calvonix.zcoin.personal.activity.CountryActivity;
import com.calvonix.zcoin.personal.activity.SafeActivity;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.TibiDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class BindPhoneActivity extends BaseActivity{

	@BindView(R.id.et_phone)
	ClearInputLayout mPhoneETView;

	@BindView(R.id.et_code)
	EditText mPhoneCodeETView;

	@BindView(R.id.tv_code)
	TextView mPhoneCodeTViwe;

	@BindView(R.id.tv_phone_area)
	TextView mSpinner;

	@BindView(R.id.tv_go)
	ProgressButton mGobtn;

	/**
	 * Holds every request and the countdown so onDestroy can cancel them together; onDestroy also
	 * sets it to null, so nothing can be added to it after destroy.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();

	/**
	 * Filled once the country list loads; the area picker opens only when this list is non-empty.
	 */
	private ArrayList<CountryBean> countryList;
	/**
	 * Stays null until the security request succeeds, and the submit button refuses to go on while
	 * it is null.
	 */
	private ValidateBean validateBean;

	private TibiDialog dialog;

	/**
	 * Set by the default-country choice or by the picker result; sendCode will not send without
	 * it.
	 */
	private String countryId;
	/**
	 * Phone captured when a code is requested and read again at bind time; the bind success
	 * handler uses it.
	 */
	private String phone;

	@Override
	protected boolean isMvpEnabled() {
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 11 matches the one used in openCountryPicker, and the picked country
		// arrives under the "target" extra.
		if(requestCode == 11 && resultCode == RESULT_OK && data != null){
			CountryBean countryBean = (CountryBean) data.getSerializableExtra("target");
			mSpinner.setText(countryBean.area_code);
			countryId = countryBean.ID;
		}
	}

	/**
	 * Returns true only when phone and code are both non-blank after trimming and the code is
	 * exactly 6 characters; for example "12345" fails with the invalid-code toast.
	 */
	private boolean checkData(){
		String phone = mPhoneETView.obtainText().toString().trim();
		String code = mPhoneCodeETView.getText().toString().trim();
		if(StringUtil.isStrHasEmpty(phone,code)){
			showToast(getString(R.string.params_null_check),false,true);
			return false;
		} else if(code.length() != 6){
			showToast(getString(R.string.code_invalida),false,true);
			return false;
		}
		return true;
	}

	/**
	 * Submit waits for the security settings because the dialog is built from validateBean. The
	 * code branch stores the phone in the field so that sendCode can read it.
	 */
	@OnClick({R.id.tv_go,R.id.tv_code})
	public void clickItem(View view){
		switch (view.getId()){
			case R.id.tv_go:
				if(validateBean == null){
					showToast(getString(R.string.loadding),false,true);
					return;
				}
				if (!checkData()) {
					return;
				}
				showPwdDialog();
				break;
			case R.id.tv_code:
				phone = mPhoneETView.obtainText().toString().trim();
				if(TextUtils.isEmpty(phone)){
					showToast(getString(R.string.params_null_check),false,true);
					return;
				}
				sendCode();
				break;
			default:
				break;
		}
	}

	/**
	 * GETs the country list with no parameters. An empty body is ignored; otherwise the parsed
	 * list replaces countryList and a default country is chosen. Failures are ignored without a
	 * message.
	 */
	public void loadCountry(){
		disposables.add(HttpProxy.createBuilder()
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
						if(TextUtils.isEmpty(json)){
							return;
						}
						countryList = new ArrayList<>(DataUtils.StringToList(json,CountryBean[].class));
						selectDefaultCountry(countryList);
					}

					@Override
					public void onFailed(String code, String message) {

					}

				}).build().executeIt());

	}

	/**
	 * Needs countryId from the country load. Posts the phone and country with fixed use_type "4"
	 * and type "0". On success the code button is disabled and greyed while the countdown runs; on
	 * failure it is enabled again.
	 */
	public void sendCode(){
		if(TextUtils.isEmpty(countryId)){
			showToast(getString(R.string.loadding),false,true);
			return;
		}
		Map<String,String> map = new HashMap<>();
		map.put("phone",phone);
		map.put("use_type","4");
		map.put("type","0");
		map.put("country_id",countryId);
		disposables.add(HttpProxy.createBuilder()
				.setMthod(HttpMethod.POST)
				.setUrl(Constants.getUrl("user/SMS"))
				.setCallback(new AbsApiCallbackImpl() {
					@Override
					public void onTokenExpired(int code) { }

					@Override
					public void onComplete() { }

					@Override
					public void onNext(String json) {
						mPhoneCodeTViwe.setEnabled(false);
						mPhoneCodeTViwe.setTextColor(getResources().getColor(R.color.font_b2));
						loadInterval();
					}

					@Override
					public void onFailed(String code, String message) {
						if(!TextUtils.isEmpty(message)){
							showToast(message,false,true);
						}
						mPhoneCodeTViwe.setEnabled(true);
					}
				})
				.setMap(map).build().executeIt());
	}

	/**
	 * Reads a JSON array of bound checks and turns each entry's type into a flag: 0 sets the
	 * first, 1 the third and 2 the second ValidateBean argument. For example [{type:0},{type:2}]
	 * gives (true, true, false), and other types are ignored. An expired token sends the user to
	 * login.
	 */
	public void loadSecuritySet(){
		disposables.add(HttpProxy.createBuilder()
				.setUrl(Constants.getUrl("user/security"))
				.setMthod(HttpMethod.GET)
				.setMap(null)
				.setCallback(new AbsApiCallbackImpl() {
					@Override
					public void onTokenExpired(int code) { goLoginActivity(); }

					@Override
					public void onComplete() { }

					@Override
					public void onNext(String json) {
						if(TextUtils.isEmpty(json)){
							return;
						}
						try {
							JSONArray jsonArray = new JSONArray(json);
							boolean is_bind_one = false;
							boolean is_bind_two = false;
							boolean is_bind_three = false;
							for(int i=0;i<jsonArray.length();i++){
								int type = jsonArray.optJSONObject(i).optInt("type");
								switch (type){
									case 0:
										is_bind_one = true;
										break;
									case 1:
										is_bind_three = true;
										break;
									case 2:
										is_bind_two = true;
										break;
								}
							}
							validateBean = new ValidateBean(is_bind_one,is_bind_two,is_bind_three);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailed(String code, String message) {
						if(!TextUtils.isEmpty(message)){
							showToast(message,false,true);
						}
					}
				})
				.build().executeIt());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		initTitle(getString(R.string.bind_phone_title), 0);
		// The area label opens the picker only once the country list has loaded.
		mSpinner.setOnClickListener(v -> {
			if(countryList != null && countryList.size() > 0){
				openCountryPicker();
			}
		});
		// Both input listeners apply the same rule: submit is enabled only when phone and code are
		// both non-blank, and setEnabled is called only when that state changes.
		mPhoneETView.addTextWatchListenre(s -> {
			boolean isEnabled = true;
			if(TextUtils.isEmpty(mPhoneCodeETView.getText().toString().trim()) ||
					TextUtils.isEmpty(mPhoneETView.obtainText().toString().trim())){
				isEnabled = false;
			}
			if(isEnabled != mGobtn.isDataEnable()){
				mGobtn.setEnabled(isEnabled);
			}
			return null;
		});
		mPhoneCodeETView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				boolean isEnabled = true;
				if(TextUtils.isEmpty(mPhoneCodeETView.getText().toString().trim()) ||
						TextUtils.isEmpty(mPhoneETView.obtainText().toString().trim())){
					isEnabled = false;
				}
				if(isEnabled != mGobtn.isDataEnable()){
					mGobtn.setEnabled(isEnabled);
				}
			}
		});
		// Both requests start at once; submit and code sending each check for their results before
		// acting.
		loadCountry();
		loadSecuritySet();
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog before the window goes, then cancels every pending request and the
		// countdown.
		if(dialog != null){
			if(dialog.isShowing()){
				dialog.dismiss();
			}
			dialog = null;
		}
		if(disposables != null){
			disposables.clear();
			disposables = null;
		}
		super.onDestroy();
	}

	/**
	 * Starts a countdown of 60 through RxCountDownUtil, showing each value on the code button and
	 * restoring the button at the end. The subscription joins disposables, so onDestroy stops it.
	 */
	public void loadInterval(){
		disposables.add(RxCountDownUtil.coundDown(60, new ICountCallback() {
			@Override
			public void onNext(long value) {
				onCountLeft(value);
			}

			@Override
			public void onCompleted() {
				onCountFinish();
			}

			@Override
			public void onStart() {

			}
		}));
	}

	/**
	 * Restores the code button's colour, label and clickability after the countdown.
	 */
	public void onCountFinish(){
		if(mPhoneCodeTViwe != null){
			mPhoneCodeTViwe.setTextColor(getResources().getColor(R.color.btn_or_special));
		}
		mPhoneCodeTViwe.setText(getString(R.string.code_tip));
		mPhoneCodeTViwe.setEnabled(true);
	}

	/**
	 * Shows the remaining count with an "s" suffix, so 42 becomes "42s".
	 */
	public void onCountLeft(long value){
		if(mPhoneCodeTViwe != null){
			mPhoneCodeTViwe.setText(value+"s");
		}
	}

	/**
	 * Copies the list, falls back to its first entry when no country is given, and records the ID
	 * before touching the view, so countryId is set even if mSpinner is null. When country is
	 * null, callers must pass a non-empty list because get(0) is the fallback.
	 */
	public void refreshCountry(List<CountryBean> countryList, CountryBean country) {
		 this.countryList = new ArrayList<>(countryList);
		 if (country == null) {
			country = countryList.get(0);
		 }
		this.countryId = country.ID;
		 if (mSpinner == null) {
			 return;
		}
		mSpinner.setText(country.area_code);
	}

	/**
	 * Picks the country whose ID equals the settings' country_id, or the first entry otherwise; a
	 * settings ID absent from the list also picks list.get(0). A null or empty list changes
	 * nothing.
	 */
	private void selectDefaultCountry(ArrayList<CountryBean> list){
		if(list == null || list.isEmpty()){
			return;
		}
		String goalCountryId = MyApplication.getSetting() == null ? "" : MyApplication.getSetting().getCountry_id(); //系统默认国家
		CountryBean valueData = list.get(0);
		if(!TextUtils.isEmpty(goalCountryId)){
			for(CountryBean item : list){
				if(goalCountryId.equals(item.ID)){
					valueData = item;
					break;
				}
			}
		}
		refreshCountry(list,valueData);
	}

	/**
	 * Passes the whole list under "data" and waits on request code 11, which onActivityResult
	 * handles.
	 */
	private void openCountryPicker(){
		Intent intent = new Intent(this, CountryActivity.class);
		intent.putExtra("data",countryList);
		startActivityForResult(intent,11);
	}


	/**
	 * The dialog is created once with the validateBean current at the first submit, so later
	 * changes to that field do not reach an existing dialog. Its result calls bindPhone.
	 */
	private void showPwdDialog() {
		if (dialog == null) {
			dialog = new TibiDialog(this, pwd -> bindPhone(pwd), validateBean, false, 4);
		}
		if (!isFinishing() && !dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Reads the phone and code again, adds the email and two-step codes from the dialog, and posts
	 * them through DataUtils.getDataConverter while the button shows loading. On success it resets
	 * the button and marks the cached user as phone-bound with the phone passed through
	 * ValidateUtils.getCardStr. It also stores the plain phone in FabitNewsActivity's info, opens
	 * SafeActivity and finishes. On failure it resets the button and shows the message.
	 */
	private void bindPhone(CommonPwd pwd) {
		phone = mPhoneETView.obtainText().toString().trim();
		String code = mPhoneCodeETView.getText().toString().trim();
		Map<String,String> map = new HashMap<>();
		map.put("phone", phone);
		map.put("sms_code", code);
		map.put("email_code", pwd.email_pwd);
		map.put("country_id", countryId);
		map.put("two_step_code", pwd.google_pwd);
		mGobtn.showLoadding();
		disposables.add(HttpProxy.createBuilder()
				.setMthod(HttpMethod.POST)
				.setUrl(Constants.getUrl("user/bindPhone"))
				.setMap(DataUtils.getDataConverter(map))
				.setCallback(new AbsApiCallbackImpl() {
					@Override
					public void onTokenExpired(int code) {
						goLoginActivity();
					}

					@Override
					public void onComplete() {
					}

					@Override
					public void onNext(String json) {
						mGobtn.resetTxt();
						XjToastUtils.showToastTop(getString(R.string.oper_success),getApplicationContext());
						UserInfo userInfo = ((MyApplication) getApplication()).getUserInfo();
						if(userInfo != null){
							userInfo.phone_bound = 1;
							userInfo.phone = ValidateUtils.getCardStr(phone);
						}
						if(FabitNewsActivity.Companion.getFabiInfo() != null) {
							FabitNewsActivity.Companion.getFabiInfo().setPhone(phone);
						}
						Intent intent = new Intent(BindPhoneActivity.this, SafeActivity.class);
						startActivity(intent);
						finish();
					}


					@Override
					public void onFailed(String code, String message) {
						mGobtn.resetTxt();
						if(!TextUtils.isEmpty(message)){
							showToast(message,false,true);
						}
					}
				})
				.build().executeIt());
	}
}
