/*
 * Binds the help list screen's recycler view and result placeholder into the activity's fields,
 * and clears them on unbind. The one-argument constructor searches under the window's decor view,
 * and the other searches any given root.
 */
package com.calvonix.zcoin.personal.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;
import com.calvonix.zcoin.widget.xrecyclerview.XRecyclerView;

public final class HelpListActivity_ViewBinding implements Unbinder {
  private HelpListActivity target;

  @UiThread
  public HelpListActivity_ViewBinding(HelpListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpListActivity_ViewBinding(HelpListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout mismatch fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", XRecyclerView.class);
    target.mResultView = Utils.findRequiredViewAsType(source, R.id.view_result, "field 'mResultView'", PlaceViewKt.class);
  }

  @Override
  public void unbind() {
    HelpListActivity target = this.target;
    // unbind may run only once, because the first call nulls target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mResultView = null;
  }
}
