/*
 * Binds the item_main_zhibiao layout, a RelativeLayout root holding a RadioGroup, to typed fields.
 * The inflate overloads inflate the layout and pass the root to bind, which makes one lookup and
 * throws if it finds nothing.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemMainZhibiaoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup mainRadio;

  private ItemMainZhibiaoBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup mainRadio) {
    this.rootView = rootView;
    this.mainRadio = mainRadio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainZhibiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainZhibiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_zhibiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding goes through bind even for a fresh inflation, so a layout without main_radio fails
    // here as well.
    return bind(root);
  }

  @NonNull
  public static ItemMainZhibiaoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; missingName then holds its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.main_radio;
      missingName = "mainRadio";
      RadioGroup mainRadio = rootView.findViewById(id);
      if (mainRadio == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new ItemMainZhibiaoBinding((RelativeLayout) rootView, mainRadio);
    }
    // With a single lookup, missingName can only be mainRadio when this is reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
