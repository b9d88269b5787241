/*
 * Gives typed access to the six child views of the layout_otc_method_single layout, whose root is
 * a SwipeMenuLayout from the swipemenulib library. The inflate overloads inflate the layout and
 * pass its root to bind, and bind can also be called on a view that is already inflated. bind
 * resolves every id and builds the binding only when all six are present, so callers can use each
 * field without a null check.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.calvonix.zcoin.R;

public final class LayoutOtcMethodSingleBinding implements ViewBinding {
  /**
   * Typed as SwipeMenuLayout because bind casts the root to it; getRoot returns that type so
   * callers can use the library's own methods on the root.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  /**
   * Declared and looked up as a TextView, so the view with id fl_del must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView flDel;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView oepnSwift;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvSeond;

  /**
   * Private, so each instance is produced by bind after all six lookups have succeeded.
   */
  private LayoutOtcMethodSingleBinding(@NonNull SwipeMenuLayout rootView, @NonNull TextView flDel,
      @NonNull ImageView ivCode, @NonNull ImageView oepnSwift, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvName, @NonNull AppCompatTextView tvSeond) {
    this.rootView = rootView;
    this.flDel = flDel;
    this.ivCode = ivCode;
    this.oepnSwift = oepnSwift;
    this.rlContent = rlContent;
    this.tvName = tvName;
    this.tvSeond = tvSeond;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcMethodSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcMethodSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, if any, only supplies layout params; the addView below
    // does the attaching, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_otc_method_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcMethodSingleBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String name;
    missingId: {
      id = R.id.fl_del;
      name = "flDel";
      // findViewById searches rootView and its descendants; its result is cast to TextView, so a
      // view with this id of another class throws ClassCastException.
      TextView flDel = rootView.findViewById(id);
      if (flDel == null) {
        break missingId;
      }

      id = R.id.iv_code;
      name = "ivCode";
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.oepn_swift;
      name = "oepnSwift";
      ImageView oepnSwift = rootView.findViewById(id);
      if (oepnSwift == null) {
        break missingId;
      }

      id = R.id.rl_content;
      name = "rlContent";
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      name = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_seond;
      name = "tvSeond";
      AppCompatTextView tvSeond = rootView.findViewById(id);
      if (tvSeond == null) {
        break missingId;
      }

      // The root must be a SwipeMenuLayout, so binding a layout whose root is another class throws
      // ClassCastException here.
      return new LayoutOtcMethodSingleBinding((SwipeMenuLayout) rootView, flDel, ivCode, oepnSwift,
          rlContent, tvName, tvSeond);
    }
    // name is the field of the failed lookup: if fl_del, iv_code and oepn_swift resolve but
    // rl_content does not, the message ends in "rlContent".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
