/*
 * Wraps the item_trans_record layout, exposing one TextView and two AppCompatTextViews under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind. bind locates tv_num,
 * tv_time and tv_type in that order and constructs the binding only when all three exist;
 * otherwise it throws, naming the first missing one.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Use the {@link ItemTransRecordBinding#inflate} or
 * {@link ItemTransRecordBinding#bind} from the module's ViewBinder
 * implementation.
 */
public final class ItemTransRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvNum;

  /**
   * The view with id tv_time must be an AppCompatTextView or a subclass of it, or the cast in bind
   * throws.
   */
  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvType;

  private ItemTransRecordBinding(@NonNull ConstraintLayout root, @NonNull TextView tvNum,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvType) {
    this.root = root;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTransRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.item_trans_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransRecordBinding bind(@NonNull View rootView) {
    String missingId;
    // If tv_time is absent, missingId already holds "tvTime" when the break runs, so the message
    // reads "Missing required view with ID: tvTime".
    missingId: {
      missingId = "tvNum";
      TextView tvNum = (TextView) rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvTime";
      AppCompatTextView tvTime = (AppCompatTextView) rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvType";
      AppCompatTextView tvType = (AppCompatTextView) rootView.findViewById(R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemTransRecordBinding((ConstraintLayout) rootView, tvNum, tvTime, tvType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
