/*
 * Gives typed access to the views of the fragment_pay3 layout, whose root is a RelativeLayout.
 * inflate creates the tree and calls bind, which looks up nine views by id in a fixed order, stops
 * at the first absent one, and otherwise passes all of them to the private constructor; the
 * resulting fields are final and stay bound to that one tree.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class FragmentPay3Binding implements ViewBinding {
  /**
   * Filled by casting the root given to bind, so that root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final View llDivider;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTagAccount;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed as the app's PlaceViewKt class, so the view under wr_result must be that class or a
   * subclass for the typed lookup in bind to succeed.
   */
  @NonNull
  public final PlaceViewKt wrResult;

  private FragmentPay3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCode,
      @NonNull LinearLayout llAccount, @NonNull View llDivider, @NonNull LinearLayout llName,
      @NonNull TextView tvAccount, @NonNull TextView tvName, @NonNull TextView tvTagAccount,
      @NonNull TextView tvTip, @NonNull PlaceViewKt wrResult) {
    this.rootView = rootView;
    this.ivCode = ivCode;
    this.llAccount = llAccount;
    this.llDivider = llDivider;
    this.llName = llName;
    this.tvAccount = tvAccount;
    this.tvName = tvName;
    this.tvTagAccount = tvTagAccount;
    this.tvTip = tvTip;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPay3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPay3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself and only
    // derives layout params from parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_pay3, parent, false);
    // A true attachToParent with a null parent throws from addView, so callers that ask for
    // attaching must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPay3Binding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String missingId;
    // The order of the checks decides which name is reported: if both iv_code and tv_tip are
    // absent, the message names ivCode, because the first failure breaks out before tv_tip is
    // searched.
    missingId: {
      id = R.id.iv_code;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        missingId = "ivCode";
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = rootView.findViewById(id);
      if (llAccount == null) {
        missingId = "llAccount";
        break missingId;
      }

      id = R.id.ll_divider;
      View llDivider = rootView.findViewById(id);
      if (llDivider == null) {
        missingId = "llDivider";
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        missingId = "llName";
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        missingId = "tvAccount";
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }

      id = R.id.tv_tag_account;
      TextView tvTagAccount = rootView.findViewById(id);
      if (tvTagAccount == null) {
        missingId = "tvTagAccount";
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        missingId = "tvTip";
        break missingId;
      }

      id = R.id.wr_result;
      // A view found under this id but of an unrelated class fails the implicit cast with
      // ClassCastException rather than being reported as missing.
      PlaceViewKt wrResult = rootView.findViewById(id);
      if (wrResult == null) {
        missingId = "wrResult";
        break missingId;
      }

      return new FragmentPay3Binding((RelativeLayout) rootView, ivCode, llAccount, llDivider,
          llName, tvAccount, tvName, tvTagAccount, tvTip, wrResult);
    }
    // Only the breaks above lead here, so missingId always holds the field name of the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
