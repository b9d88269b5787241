/*
 * Binds AssetMapFragment's list and placeholder views by id from the source view, failing if
 * either is missing or of the wrong type. unbind nulls both fields and may run only once; a second
 * call throws IllegalStateException.
 */
package com.calvonix.zcoin.exchange.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public class AssetMapFragment_ViewBinding implements Unbinder {
  private AssetMapFragment target;

  @UiThread
  public AssetMapFragment_ViewBinding(AssetMapFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_asset_map, "field 'mRecyclerView'", RecyclerView.class);
    target.mResultView = Utils.findRequiredViewAsType(source, R.id.place_view, "field 'mResultView'", PlaceViewKt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so a repeat call hits the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mResultView = null;
  }
}
