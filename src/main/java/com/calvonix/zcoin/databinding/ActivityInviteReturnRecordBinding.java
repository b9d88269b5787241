/*
 * Binds the activity_invite_return_record layout, holding its LinearLayout root and the single
 * child found under tv_money_tag. inflate inflates the layout, attaches it to parent only when
 * asked, and hands the root to bind. bind resolves the child and refuses to build the object if it
 * is absent.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityInviteReturnRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMoneyTag;

  private ActivityInviteReturnRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMoneyTag) {
    this.rootView = rootView;
    this.tvMoneyTag = tvMoneyTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteReturnRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteReturnRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invite_return_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteReturnRecordBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labeled block or missingId variable, so the field name is
    // written directly into the message below.
    TextView tvMoneyTag = rootView.findViewById(R.id.tv_money_tag);
    if (tvMoneyTag == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvMoneyTag"));
    }

    // Built only after the lookup succeeded, so tvMoneyTag is never null on a returned instance.
    // The root must be a LinearLayout for the cast.
    return new ActivityInviteReturnRecordBinding((LinearLayout) rootView, tvMoneyTag);
  }
}
