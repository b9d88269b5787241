/*
 * Binds the login screen's views to the activity's fields and routes clicks on the login and
 * forget-password views to clickItem. Both constructors lead to the two-argument one; unbind nulls
 * every bound field, detaches both click listeners, and may run only once.
 */
package com.calvonix.zcoin.login.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.ProgressButton;

public class LoginActivity_ViewBinding implements Unbinder {
	private LoginActivity target;

	/**
	 * Kept so unbind can remove the click listeners installed on these views.
	 */
	private View loginClickView;
	private View forgetClickView;

	@UiThread
	public LoginActivity_ViewBinding(LoginActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LoginActivity_ViewBinding(final LoginActivity target, View source) {
		this.target = target;

		View view;
		target.mNameETView = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mNameETView'", ClearInputLayout.class);
		target.mPwdETView = Utils.findRequiredViewAsType(source, R.id.fuck_pwd, "field 'mPwdETView'", ClearInputLayout.class);
		target.mTipTView = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipTView'", TextView.class);
		target.mWrapLayout = Utils.findRequiredViewAsType(source, R.id.ll_wrap_con, "field 'mWrapLayout'", LinearLayout.class);
		// The login view is both a bound field and a click target, so it is found once, then cast,
		// and the same view gets the listener.
		view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLoginView' and method 'clickItem'");
		target.mLoginView = Utils.castView(view, R.id.tv_login, "field 'mLoginView'", ProgressButton.class);
		loginClickView = view;
		// Butter Knife's debouncing listener ignores further clicks on bound views until the main
		// thread has run its posted reset, so a double tap yields one clickItem call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.clickItem(clicked);
			}
		});
		target.mTopLogView = Utils.findRequiredView(source, R.id.iv_logo, "field 'mTopLogView'");
		target.mExitView = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'mExitView'", TextView.class);
		target.mLogoView = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'mLogoView'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_forget, "method 'clickItem'");
		forgetClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.clickItem(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		LoginActivity target = this.target;
		// Calling unbind twice throws; the target reference is cleared before the fields so the
		// binding stops holding the activity.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mNameETView = null;
		target.mPwdETView = null;
		target.mTipTView = null;
		target.mWrapLayout = null;
		target.mLoginView = null;
		target.mTopLogView = null;
		target.mExitView = null;
		target.mLogoView = null;

		// Removing the listeners drops their captured reference to the activity.
		loginClickView.setOnClickListener(null);
		loginClickView = null;
		forgetClickView.setOnClickListener(null);
		forgetClickView = null;
	}
}
