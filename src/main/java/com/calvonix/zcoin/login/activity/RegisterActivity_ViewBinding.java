package com.calvonix.zcoin.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

/**
 * Binds the pager and tab layout of RegisterActivity by id; unbind clears both fields.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
	private RegisterActivity target;

	@UiThread
	public RegisterActivity_ViewBinding(RegisterActivity target) {
		// Uses the window's decor view as the root to search.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
		this.target = target;

		target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPager.class);
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_left, "field 'mTabLayout'", TabLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RegisterActivity target = this.target;
		// Only one unbind is allowed, because target is set to null on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vpager = null;
		target.mTabLayout = null;
	}
}
