/*
 * Binds the conversation-row layout to typed view references. inflate builds the view tree from
 * R.layout.item_convertsation and hands the root to bind. bind looks up seven required children by
 * ID and passes them, with the root, to the private constructor. A caller can also pass a view
 * inflated elsewhere straight to bind. The result holds only final references, so a holder can
 * keep it for the life of the row and read the fields without searching again.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemConvertsationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final TextView tvCountview;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvLastMsg;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private ItemConvertsationBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flHead,
      @NonNull TextView tvCountview, @NonNull TextView tvHead, @NonNull TextView tvLastMsg,
      @NonNull TextView tvNickname, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flHead = flHead;
    this.tvCountview = tvCountview;
    this.tvHead = tvHead;
    this.tvLastMsg = tvLastMsg;
    this.tvNickname = tvNickname;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConvertsationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConvertsationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout parameters from it. The flag is always
    // false, so the inflater never attaches the root; that happens just below when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_convertsation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConvertsationBinding bind(@NonNull View rootView) {
    // Field name of the first required view that is not found.
    String missingId;
    // Each step records the field name before its lookup, so a break leaves missingId naming the
    // first view in this order that is absent. For example, with fl_head found and tv_countview
    // missing, the message ends in "tvCountview" and no later view is searched.
    missingId: {
      missingId = "flHead";
      FrameLayout flHead = rootView.findViewById(R.id.fl_head);
      if (flHead == null) {
        break missingId;
      }

      missingId = "tvCountview";
      TextView tvCountview = rootView.findViewById(R.id.tv_countview);
      if (tvCountview == null) {
        break missingId;
      }

      missingId = "tvHead";
      TextView tvHead = rootView.findViewById(R.id.tv_head);
      if (tvHead == null) {
        break missingId;
      }

      missingId = "tvLastMsg";
      TextView tvLastMsg = rootView.findViewById(R.id.tv_last_msg);
      if (tvLastMsg == null) {
        break missingId;
      }

      missingId = "tvNickname";
      TextView tvNickname = rootView.findViewById(R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException even when
      // all seven children were found.
      return new ItemConvertsationBinding((RelativeLayout) rootView, flHead, tvCountview, tvHead,
          tvLastMsg, tvNickname, tvStatus, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
