/*
 * Connects SafeActivity to its layout. Each annotated field is looked up by id and cast, and the
 * seven clickable rows get a debouncing listener that calls clickItem. The clickable views are
 * kept in fields so that unbind can detach their listeners and clear every reference. After
 * unbind, the activity's view fields are null.
 */
package com.calvonix.zcoin.personal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;

public class SafeActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that is how a second unbind is detected.
   */
  private SafeActivity target;

  private View loginView;
  private View deviceView;
  private View assetPwdView;
  private View emailView;
  private View phoneView;
  private View googleView;
  private View fishView;

  @UiThread
  public SafeActivity_ViewBinding(SafeActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeActivity_ViewBinding(final SafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.mEmailStatusTView = Utils.findRequiredViewAsType(source, R.id.tv_email_status, "field 'mEmailStatusTView'", TextView.class);
    target.mPhoestatusTView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoestatusTView'", TextView.class);
    target.mGoogleTView = Utils.findRequiredViewAsType(source, R.id.tv_google, "field 'mGoogleTView'", TextView.class);
    target.mCkGesture = Utils.findRequiredViewAsType(source, R.id.ck_gesture, "field 'mCkGesture'", ImageView.class);
    target.mCkFinger = Utils.findRequiredViewAsType(source, R.id.ck_finger, "field 'mCkFinger'", ImageView.class);
    target.mAssetTipTView = Utils.findRequiredViewAsType(source, R.id.tv_asset_pwd_tip, "field 'mAssetTipTView'", TextView.class);
    target.mFishView = Utils.findRequiredViewAsType(source, R.id.tv_fish, "field 'mFishView'", TextView.class);
    // The same pattern repeats for each row: find the view, keep it for unbind, and pass the
    // tapped view to clickItem so its switch can tell the rows apart.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'clickItem'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device, "method 'clickItem'");
    deviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_asset_pwd, "method 'clickItem'");
    assetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email_tag, "method 'clickItem'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phoe_tag, "method 'clickItem'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_google_tag, "method 'clickItem'");
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fish_tag, "method 'clickItem'");
    fishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeActivity target = this.target;
    // A second unbind fails with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is what lets the null checks on mAssetTipTView and mFishView in
    // SafeActivity stop late updates.
    target.mEmailStatusTView = null;
    target.mPhoestatusTView = null;
    target.mGoogleTView = null;
    target.mCkGesture = null;
    target.mCkFinger = null;
    target.mAssetTipTView = null;
    target.mFishView = null;

    // Listeners are removed before each view is dropped, so no row keeps a reference back to the
    // activity.
    loginView.setOnClickListener(null);
    loginView = null;
    deviceView.setOnClickListener(null);
    deviceView = null;
    assetPwdView.setOnClickListener(null);
    assetPwdView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    fishView.setOnClickListener(null);
    fishView = null;
  }
}
