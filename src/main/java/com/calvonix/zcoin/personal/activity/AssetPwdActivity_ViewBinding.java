/*
 * Binds AssetPwdActivity's two input layouts, two labels and submit button, found in the decor
 * view unless another root is given, and sends the button's clicks to go. Each lookup is required,
 * so it fails with the field name when an id is missing or has the wrong type. unbind clears every
 * field, throws if it is called a second time, and removes the click listener.
 */
package com.calvonix.zcoin.personal.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.ProgressButton;

public class AssetPwdActivity_ViewBinding implements Unbinder {
  private AssetPwdActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View goBtnView;

  @UiThread
  public AssetPwdActivity_ViewBinding(AssetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetPwdActivity_ViewBinding(final AssetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mOriginalETView = Utils.findRequiredViewAsType(source, R.id.et_original, "field 'mOriginalETView'", ClearInputLayout.class);
    target.mNewETView = Utils.findRequiredViewAsType(source, R.id.et_new, "field 'mNewETView'", ClearInputLayout.class);
    target.mTag1View = Utils.findRequiredViewAsType(source, R.id.tv_tag_1, "field 'mTag1View'", TextView.class);
    target.mTag2View = Utils.findRequiredViewAsType(source, R.id.tv_tag_2, "field 'mTag2View'", TextView.class);
    // Looked up once as a plain View and then cast, so the same view fills mGoBtn and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'mGoBtn' and method 'go'");
    target.mGoBtn = Utils.castView(view, R.id.tv_go, "field 'mGoBtn'", ProgressButton.class);
    goBtnView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.go();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOriginalETView = null;
    target.mNewETView = null;
    target.mTag1View = null;
    target.mTag2View = null;
    target.mGoBtn = null;

    // Removing the listener drops the button's reference back to target, whose fields were just
    // cleared.
    goBtnView.setOnClickListener(null);
    goBtnView = null;
  }
}
