/*
 * Wraps the item_zhibiao2 layout, exposing two RadioGroups and two TextViews under a
 * RelativeLayout root. inflate creates the tree and passes it to bind. bind resolves fu_radio,
 * main_radio, tv_tag1 and tv_tag2 in that order and builds the binding only when all four are
 * found. The first missing id ends the lookups with a NullPointerException naming its field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Use the {@link com.calvonix.zcoin.databinding.ItemZhibiao2Binding#inflate} or
 * {@link com.calvonix.zcoin.databinding.ItemZhibiao2Binding#bind} from the module's ViewBinder
 * implementation.
 */
public final class ItemZhibiao2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RadioGroup fuRadio;

  @NonNull
  public final RadioGroup mainRadio;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  private ItemZhibiao2Binding(@NonNull RelativeLayout root, @NonNull RadioGroup fuRadio,
      @NonNull RadioGroup mainRadio, @NonNull TextView tvTag1, @NonNull TextView tvTag2) {
    this.root = root;
    this.fuRadio = fuRadio;
    this.mainRadio = mainRadio;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemZhibiao2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZhibiao2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation so bind gets the RelativeLayout root, not the parent.
    View root = inflater.inflate(R.layout.item_zhibiao2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZhibiao2Binding bind(@NonNull View rootView) {
    String missingId;
    // Because missingId is set before each lookup, a missing main_radio reports "mainRadio" even
    // though fu_radio was already found; the views found so far are discarded.
    missingId: {
      missingId = "fuRadio";
      // If the view under fu_radio exists but is not a RadioGroup, this throws ClassCastException
      // instead of breaking.
      RadioGroup fuRadio = (RadioGroup) rootView.findViewById(R.id.fu_radio);
      if (fuRadio == null) {
        break missingId;
      }

      missingId = "mainRadio";
      RadioGroup mainRadio = (RadioGroup) rootView.findViewById(R.id.main_radio);
      if (mainRadio == null) {
        break missingId;
      }

      missingId = "tvTag1";
      TextView tvTag1 = (TextView) rootView.findViewById(R.id.tv_tag1);
      if (tvTag1 == null) {
        break missingId;
      }

      missingId = "tvTag2";
      TextView tvTag2 = (TextView) rootView.findViewById(R.id.tv_tag2);
      if (tvTag2 == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; a root of another type makes this cast throw.
      return new ItemZhibiao2Binding((RelativeLayout) rootView, fuRadio, mainRadio, tvTag1,
          tvTag2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
