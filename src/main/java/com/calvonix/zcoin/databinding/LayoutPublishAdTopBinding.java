/*
 * Binds the layout_publish_ad_top layout, which is inflated directly into a parent supplied by the
 * caller rather than into a root of its own. inflate adds the layout's views to parent and then
 * binds parent itself, so getRoot returns that parent and the four views are found as its
 * descendants. bind can also be called directly on any view that contains those ids.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutPublishAdTopBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, because it is whatever container the views were placed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final RadioButton rbBuy;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RadioGroup rbTop;

  private LayoutPublishAdTopBinding(@NonNull View rootView, @NonNull ImageView baseHeaderLeft,
      @NonNull RadioButton rbBuy, @NonNull RadioButton rbRight, @NonNull RadioGroup rbTop) {
    this.rootView = rootView;
    this.baseHeaderLeft = baseHeaderLeft;
    this.rbBuy = rbBuy;
    this.rbRight = rbRight;
    this.rbTop = rbTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required. A null parent throws NullPointerException with the message parent before
   * any inflation happens.
   */
  @NonNull
  public static LayoutPublishAdTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they become parent's
    // descendants and bind searches parent for them.
    inflater.inflate(R.layout.layout_publish_ad_top, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPublishAdTopBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.base_header_left;
      missingId = "baseHeaderLeft";
      ImageView baseHeaderLeft = rootView.findViewById(id);
      if (baseHeaderLeft == null) {
        break missingId;
      }

      id = R.id.rb_buy;
      missingId = "rbBuy";
      RadioButton rbBuy = rootView.findViewById(id);
      if (rbBuy == null) {
        break missingId;
      }

      id = R.id.rb_right;
      missingId = "rbRight";
      RadioButton rbRight = rootView.findViewById(id);
      if (rbRight == null) {
        break missingId;
      }

      // rb_top is looked up last. If both rb_buy and rb_top are missing, the exception names rbBuy
      // because rb_buy is checked first.
      id = R.id.rb_top;
      missingId = "rbTop";
      RadioGroup rbTop = rootView.findViewById(id);
      if (rbTop == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type works as root as long as all four ids
      // are found beneath it.
      return new LayoutPublishAdTopBinding(rootView, baseHeaderLeft, rbBuy, rbRight, rbTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
