/*
 * Binds layout_fuck3, a RelativeLayout root, to typed fields: a FrameLayout, an ImageView, two
 * AppCompatTextViews for the account and name values, and three plain TextViews for their tags and
 * a tip. inflate inflates the layout and forwards the root to bind, which may also be called with
 * a root the caller already has. bind resolves all seven children in declaration order and builds
 * the binding only if none is missing. The fields are final and set once in the private
 * constructor.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutFuck3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flData;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final TextView tvAccountTag;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvNameTag;

  @NonNull
  public final TextView tvTip;

  private LayoutFuck3Binding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flData,
      @NonNull ImageView ivCode, @NonNull AppCompatTextView tvAccount,
      @NonNull TextView tvAccountTag, @NonNull AppCompatTextView tvName,
      @NonNull TextView tvNameTag, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.flData = flData;
    this.ivCode = ivCode;
    this.tvAccount = tvAccount;
    this.tvAccountTag = tvAccountTag;
    this.tvName = tvName;
    this.tvNameTag = tvNameTag;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuck3Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuck3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand rather than by the inflater, and parent, when present, only
    // supplies layout params. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_fuck3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuck3Binding bind(@NonNull View rootView) {
    // Field name of the first view that is not found
    String missingId;
    // The order of lookups decides which name is reported: if both iv_code and tv_tip are absent,
    // the break happens at iv_code and the message reports "ivCode".
    missingId: {
      missingId = "flData";
      FrameLayout flData = rootView.findViewById(R.id.fl_data);
      if (flData == null) {
        break missingId;
      }

      missingId = "ivCode";
      ImageView ivCode = rootView.findViewById(R.id.iv_code);
      if (ivCode == null) {
        break missingId;
      }

      missingId = "tvAccount";
      // The found view must be an AppCompatTextView; a plain TextView with this id passes the null
      // check but throws ClassCastException on this assignment.
      AppCompatTextView tvAccount = rootView.findViewById(R.id.tv_account);
      if (tvAccount == null) {
        break missingId;
      }

      missingId = "tvAccountTag";
      TextView tvAccountTag = rootView.findViewById(R.id.tv_account_tag);
      if (tvAccountTag == null) {
        break missingId;
      }

      missingId = "tvName";
      AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNameTag";
      TextView tvNameTag = rootView.findViewById(R.id.tv_name_tag);
      if (tvNameTag == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      // Runs only after all seven children were found; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new LayoutFuck3Binding((RelativeLayout) rootView, flData, ivCode, tvAccount,
          tvAccountTag, tvName, tvNameTag, tvTip);
    }
    // Only a break reaches this line, with missingId naming the first absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
