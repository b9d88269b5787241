/*
 * Gives typed access to the layout_chat_input layout: a multi-autocomplete text field, an image
 * view and a text view under a LinearLayout root. Both inflate overloads build the tree and pass
 * it to bind. bind resolves the three ids in order and then calls the private constructor, so a
 * returned binding has no null fields.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutChatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatMultiAutoCompleteTextView etFuck;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final TextView tvSend;

  private LayoutChatInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatMultiAutoCompleteTextView etFuck, @NonNull ImageView imgPic,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etFuck = etFuck;
    this.imgPic = imgPic;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout parameters here. Joining it happens through
    // addView below, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatInputBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "etFuck";
      // The field is typed AppCompatMultiAutoCompleteTextView. A view with this id that is not
      // that class or a subclass throws ClassCastException at this assignment.
      AppCompatMultiAutoCompleteTextView etFuck = rootView.findViewById(R.id.et_fuck);
      if (etFuck == null) {
        break missingId;
      }

      missingId = "imgPic";
      ImageView imgPic = rootView.findViewById(R.id.img_pic);
      if (imgPic == null) {
        break missingId;
      }

      missingId = "tvSend";
      TextView tvSend = rootView.findViewById(R.id.tv_send);
      if (tvSend == null) {
        break missingId;
      }

      return new LayoutChatInputBinding((LinearLayout) rootView, etFuck, imgPic, tvSend);
    }
    // For example, a layout with et_fuck and img_pic but no tv_send yields "Missing required view
    // with ID: tvSend".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
