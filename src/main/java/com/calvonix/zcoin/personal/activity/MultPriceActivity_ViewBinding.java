/*
 * Binds MultPriceActivity's list: the constructor looks up the RecyclerView with id rlList under
 * the given root, or the window's decor view by default, and stores it in the activity's field.
 * unbind clears both that field and its own reference.
 */
package com.calvonix.zcoin.personal.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;

public class MultPriceActivity_ViewBinding implements Unbinder {
  private MultPriceActivity target;

  @UiThread
  public MultPriceActivity_ViewBinding(MultPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultPriceActivity_ViewBinding(MultPriceActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlList, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultPriceActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
