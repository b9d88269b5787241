/*
 * Binds OTCPaySettingActivity's tab layout, pager, tip text and refresh button to their views and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view,
 * and the two-argument one searches any given root. Each lookup is required, so a missing id or a
 * view of the wrong type fails at bind time with a message naming the field.
 */
package com.calvonix.zcoin.otc.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

public final class OTCPaySettingActivity_ViewBinding implements Unbinder {
  private OTCPaySettingActivity target;

  @UiThread
  public OTCPaySettingActivity_ViewBinding(OTCPaySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTCPaySettingActivity_ViewBinding(OTCPaySettingActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mVpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'mVpager'", ViewPager.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipView'", TextView.class);
    target.mRefrshIcon = Utils.findRequiredViewAsType(source, R.id.float_refresh, "field 'mRefrshIcon'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    OTCPaySettingActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVpager = null;
    target.mTipView = null;
    target.mRefrshIcon = null;
  }
}
