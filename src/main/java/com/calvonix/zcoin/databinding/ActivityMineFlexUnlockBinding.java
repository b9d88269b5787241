/*
 * Gives typed, direct access to the views of the activity_mine_flex_unlock layout, so callers need
 * no lookups of their own. Either inflate overload builds the view tree and passes its root to
 * bind. bind resolves the 23 child views by resource id, casts each one to its field type and
 * hands them all to the private constructor in a single call. bind either returns a complete
 * object or throws, so no instance holds a null field. Because every field is final, each instance
 * keeps the same view objects for its whole life.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.RoundImageView;

/**
 * The constructor is private, so bind is the only way to get an instance, and getRoot returns the
 * FrameLayout at the top of the tree.
 */
public final class ActivityMineFlexUnlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView inputTag;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final LinearLayout rlInput;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAvalibleUnlock;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDanwei;

  @NonNull
  public final TextView tvDataTitle;

  @NonNull
  public final TextView tvEndTag;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFinalTip;

  @NonNull
  public final TextView tvInvestLow;

  @NonNull
  public final TextView tvInvestLowTag;

  @NonNull
  public final TextView tvInvestMax;

  @NonNull
  public final TextView tvInvestMaxTag;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvStartTag;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeTag;

  @NonNull
  public final ProgressButton tvUnlock;

  @NonNull
  public final TextView tvYester;

  /**
   * Arguments arrive from bind already null-checked and in field declaration order, so adding a
   * view means changing this signature and the call in bind together.
   */
  private ActivityMineFlexUnlockBinding(@NonNull FrameLayout rootView, @NonNull EditText etInput,
      @NonNull TextView inputTag, @NonNull RoundImageView ivHead, @NonNull LinearLayout rlInput,
      @NonNull TextView tvAll, @NonNull TextView tvAvalibleUnlock, @NonNull TextView tvCancel,
      @NonNull TextView tvDanwei, @NonNull TextView tvDataTitle, @NonNull TextView tvEndTag,
      @NonNull TextView tvEndTime, @NonNull TextView tvFinalTip, @NonNull TextView tvInvestLow,
      @NonNull TextView tvInvestLowTag, @NonNull TextView tvInvestMax,
      @NonNull TextView tvInvestMaxTag, @NonNull TextView tvLabel, @NonNull TextView tvStartTag,
      @NonNull TextView tvStartTime, @NonNull TextView tvType, @NonNull TextView tvTypeTag,
      @NonNull ProgressButton tvUnlock, @NonNull TextView tvYester) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.inputTag = inputTag;
    this.ivHead = ivHead;
    this.rlInput = rlInput;
    this.tvAll = tvAll;
    this.tvAvalibleUnlock = tvAvalibleUnlock;
    this.tvCancel = tvCancel;
    this.tvDanwei = tvDanwei;
    this.tvDataTitle = tvDataTitle;
    this.tvEndTag = tvEndTag;
    this.tvEndTime = tvEndTime;
    this.tvFinalTip = tvFinalTip;
    this.tvInvestLow = tvInvestLow;
    this.tvInvestLowTag = tvInvestLowTag;
    this.tvInvestMax = tvInvestMax;
    this.tvInvestMaxTag = tvInvestMaxTag;
    this.tvLabel = tvLabel;
    this.tvStartTag = tvStartTag;
    this.tvStartTime = tvStartTime;
    this.tvType = tvType;
    this.tvTypeTag = tvTypeTag;
    this.tvUnlock = tvUnlock;
    this.tvYester = tvYester;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root object bind received, not a new view.
    return rootView;
  }

  @NonNull
  public static ActivityMineFlexUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root element's layout_ attributes, and the
    // result is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineFlexUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies LayoutParams and
    // inflate returns the new root instead of the parent; addView then does the attaching.
    View root = inflater.inflate(R.layout.activity_mine_flex_unlock, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind run on the new tree whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityMineFlexUnlockBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    // Assigned only just before a break, so it always holds a value when the throw is reached.
    String missingId;
    // Any failed lookup breaks out to the throw below, while full success returns from inside the
    // block. Lookups run in field order, so with both et_input and tv_yester absent the message
    // names etInput.
    missingId: {
      id = R.id.et_input;
      // findViewById searches rootView and all its descendants and yields null when none carries
      // the id; a view of another class fails instead with ClassCastException at this assignment.
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        missingId = "etInput";
        break missingId;
      }

      id = R.id.input_tag;
      TextView inputTag = rootView.findViewById(id);
      if (inputTag == null) {
        missingId = "inputTag";
        break missingId;
      }

      id = R.id.iv_head;
      RoundImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        missingId = "ivHead";
        break missingId;
      }

      id = R.id.rl_input;
      LinearLayout rlInput = rootView.findViewById(id);
      if (rlInput == null) {
        missingId = "rlInput";
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        missingId = "tvAll";
        break missingId;
      }

      id = R.id.tv_avalible_unlock;
      TextView tvAvalibleUnlock = rootView.findViewById(id);
      if (tvAvalibleUnlock == null) {
        missingId = "tvAvalibleUnlock";
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        missingId = "tvCancel";
        break missingId;
      }

      id = R.id.tv_danwei;
      TextView tvDanwei = rootView.findViewById(id);
      if (tvDanwei == null) {
        missingId = "tvDanwei";
        break missingId;
      }

      id = R.id.tv_data_title;
      TextView tvDataTitle = rootView.findViewById(id);
      if (tvDataTitle == null) {
        missingId = "tvDataTitle";
        break missingId;
      }

      id = R.id.tv_end_tag;
      TextView tvEndTag = rootView.findViewById(id);
      if (tvEndTag == null) {
        missingId = "tvEndTag";
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        missingId = "tvEndTime";
        break missingId;
      }

      id = R.id.tv_final_tip;
      TextView tvFinalTip = rootView.findViewById(id);
      if (tvFinalTip == null) {
        missingId = "tvFinalTip";
        break missingId;
      }

      id = R.id.tv_invest_low;
      TextView tvInvestLow = rootView.findViewById(id);
      if (tvInvestLow == null) {
        missingId = "tvInvestLow";
        break missingId;
      }

      id = R.id.tv_invest_low_tag;
      TextView tvInvestLowTag = rootView.findViewById(id);
      if (tvInvestLowTag == null) {
        missingId = "tvInvestLowTag";
        break missingId;
      }

      id = R.id.tv_invest_max;
      TextView tvInvestMax = rootView.findViewById(id);
      if (tvInvestMax == null) {
        missingId = "tvInvestMax";
        break missingId;
      }

      id = R.id.tv_invest_max_tag;
      TextView tvInvestMaxTag = rootView.findViewById(id);
      if (tvInvestMaxTag == null) {
        missingId = "tvInvestMaxTag";
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        missingId = "tvLabel";
        break missingId;
      }

      id = R.id.tv_start_tag;
      TextView tvStartTag = rootView.findViewById(id);
      if (tvStartTag == null) {
        missingId = "tvStartTag";
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        missingId = "tvStartTime";
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        missingId = "tvType";
        break missingId;
      }

      id = R.id.tv_type_tag;
      TextView tvTypeTag = rootView.findViewById(id);
      if (tvTypeTag == null) {
        missingId = "tvTypeTag";
        break missingId;
      }

      id = R.id.tv_unlock;
      ProgressButton tvUnlock = rootView.findViewById(id);
      if (tvUnlock == null) {
        missingId = "tvUnlock";
        break missingId;
      }

      id = R.id.tv_yester;
      // This is the last of the 23 checks; passing it means every field can be filled.
      TextView tvYester = rootView.findViewById(id);
      if (tvYester == null) {
        missingId = "tvYester";
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a FrameLayout,
      // even after all child lookups have passed.
      return new ActivityMineFlexUnlockBinding((FrameLayout) rootView, etInput, inputTag, ivHead,
          rlInput, tvAll, tvAvalibleUnlock, tvCancel, tvDanwei, tvDataTitle, tvEndTag, tvEndTime,
          tvFinalTip, tvInvestLow, tvInvestLowTag, tvInvestMax, tvInvestMaxTag, tvLabel, tvStartTag,
          tvStartTime, tvType, tvTypeTag, tvUnlock, tvYester);
    }
    // Reached only through a break; a missing tv_yester, for example, produces the message Missing
    // required view with ID: tvYester.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
