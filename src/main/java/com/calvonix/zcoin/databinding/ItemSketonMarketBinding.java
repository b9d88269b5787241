/*
 * Wraps item_sketon_market, whose root is a LinearLayout. The binding exposes only that root, so
 * bind checks nothing beneath it.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemSketonMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemSketonMarketBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSketonMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSketonMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached afterwards when asked, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sketon_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSketonMarketBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at runtime. This check fails early with the
    // message rootView rather than building a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Since no child ids are resolved, any LinearLayout is accepted, whatever it contains. A root
    // of any other type throws ClassCastException.
    return new ItemSketonMarketBinding((LinearLayout) rootView);
  }
}
