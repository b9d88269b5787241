/*
 * Inflates the layout_odetail_cancel_dialog resource and resolves its nine child views into public
 * final fields: two check boxes, six text views and a nested RelativeLayout. The usual path is
 * inflate, which builds the view tree and passes it to bind; bind can also be called on a tree
 * that already exists. bind is the only caller of the private constructor, and it calls it only
 * after every lookup has succeeded. Because the fields are final, a binding keeps pointing at the
 * views it found at bind time and never searches the tree again.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutOdetailCancelDialogBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final CheckBox ckBb;

  @NonNull
  public final CheckBox ckLimit;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final RelativeLayout rlWrap;

  @NonNull
  public final TextView tvBb;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsg2;

  /**
   * Reached only from bind once all nine lookups have returned non-null, so none of these fields
   * ever holds null.
   */
  private LayoutOdetailCancelDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelBtn, @NonNull CheckBox ckBb, @NonNull CheckBox ckLimit,
      @NonNull TextView confirmBtn, @NonNull RelativeLayout rlWrap, @NonNull TextView tvBb,
      @NonNull TextView tvLimit, @NonNull TextView tvMsg, @NonNull TextView tvMsg2) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.ckBb = ckBb;
    this.ckLimit = ckLimit;
    this.confirmBtn = confirmBtn;
    this.rlWrap = rlWrap;
    this.tvBb = tvBb;
    this.tvLimit = tvLimit;
    this.tvMsg = tvMsg;
    this.tvMsg2 = tvMsg2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOdetailCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to create layout params from. The layout_
    // attributes on the XML root are therefore dropped until the view is added to a container that
    // supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOdetailCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root rather than the
    // parent. The parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.layout_odetail_cancel_dialog, parent, false);
    if (attachToParent) {
      // Attaching is done separately so that bind always receives the layout root. When
      // attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOdetailCancelDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingName;
    // The labeled block lets a failed lookup jump straight to the throw below, skipping the
    // remaining lookups and the return.
    missingId: {
      missingName = "cancelBtn";
      TextView cancelBtn = (TextView) rootView.findViewById(R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      missingName = "ckBb";
      CheckBox ckBb = (CheckBox) rootView.findViewById(R.id.ck_bb);
      if (ckBb == null) {
        break missingId;
      }

      missingName = "ckLimit";
      CheckBox ckLimit = (CheckBox) rootView.findViewById(R.id.ck_limit);
      if (ckLimit == null) {
        break missingId;
      }

      missingName = "confirmBtn";
      TextView confirmBtn = (TextView) rootView.findViewById(R.id.confirm_btn);
      if (confirmBtn == null) {
        break missingId;
      }

      missingName = "rlWrap";
      RelativeLayout rlWrap = (RelativeLayout) rootView.findViewById(R.id.rl_wrap);
      if (rlWrap == null) {
        break missingId;
      }

      missingName = "tvBb";
      TextView tvBb = (TextView) rootView.findViewById(R.id.tv_bb);
      if (tvBb == null) {
        break missingId;
      }

      missingName = "tvLimit";
      TextView tvLimit = (TextView) rootView.findViewById(R.id.tv_limit);
      if (tvLimit == null) {
        break missingId;
      }

      missingName = "tvMsg";
      TextView tvMsg = (TextView) rootView.findViewById(R.id.tv_msg);
      if (tvMsg == null) {
        break missingId;
      }

      missingName = "tvMsg2";
      TextView tvMsg2 = (TextView) rootView.findViewById(R.id.tv_msg2);
      if (tvMsg2 == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so binding a tree whose top view is another class
      // throws ClassCastException even when all nine children are present.
      return new LayoutOdetailCancelDialogBinding((RelativeLayout) rootView, cancelBtn, ckBb,
          ckLimit, confirmBtn, rlWrap, tvBb, tvLimit, tvMsg, tvMsg2);
    }
    // Reached only through a break, with missingName holding the field name assigned just before
    // the failed lookup. For example, if ck_limit is absent the message ends in "ckLimit", and
    // confirm_btn through tv_msg2 are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
