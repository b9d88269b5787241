/*
 * Binds the five text views of the identity display screen into IdentityShowActiivty. There are no
 * click bindings, so unbind only has to null the fields.
 */
package com.calvonix.zcoin.personal.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;

public class IdentityShowActiivty_ViewBinding implements Unbinder {
  private IdentityShowActiivty target;

  @UiThread
  public IdentityShowActiivty_ViewBinding(IdentityShowActiivty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or is not a TextView, so a layout mismatch shows up at
   * creation instead of later as a null field.
   */
  @UiThread
  public IdentityShowActiivty_ViewBinding(IdentityShowActiivty target, View source) {
    this.target = target;

    target.mNameTView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTView'", TextView.class);
    target.mIdentiNoTView = Utils.findRequiredViewAsType(source, R.id.tv_identiy, "field 'mIdentiNoTView'", TextView.class);
    target.mUserTView = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mUserTView'", TextView.class);
    target.mNameTagView = Utils.findRequiredViewAsType(source, R.id.tv_name_tag, "field 'mNameTagView'", TextView.class);
    target.mNumberTagView = Utils.findRequiredViewAsType(source, R.id.tv_no_tag, "field 'mNumberTagView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityShowActiivty target = this.target;
    // Guards against a second unbind; the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTView = null;
    target.mIdentiNoTView = null;
    target.mUserTView = null;
    target.mNameTagView = null;
    target.mNumberTagView = null;
  }
}
