/*
 * Gives typed access to eleven child views of the dialog_evalue layout, among them an EditText, a
 * ScaleRatingBar, a ProgressButton and several text views under a constraint-layout root. Both
 * inflate overloads create the tree and delegate to bind, which resolves each view by ID in a
 * fixed order and constructs the binding only when all are present. Fields are final and set once
 * by the private constructor, so a binding keeps pointing at the tree it was built from.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.willy.ratingbar.ScaleRatingBar;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;

public final class DialogEvalueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final LinearLayout llRateTxt;

  @NonNull
  public final ScaleRatingBar rateBar;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvEvalueTag;

  @NonNull
  public final TextView tvLegnthTip;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateDetail;

  @NonNull
  public final ProgressButton tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogEvalueBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etRemark,
      @NonNull FrameLayout flInput, @NonNull LinearLayout llRateTxt,
      @NonNull ScaleRatingBar rateBar, @NonNull AppCompatTextView tvCancel,
      @NonNull TextView tvEvalueTag, @NonNull TextView tvLegnthTip, @NonNull TextView tvRate,
      @NonNull TextView tvRateDetail, @NonNull ProgressButton tvSubmit,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.flInput = flInput;
    this.llRateTxt = llRateTxt;
    this.rateBar = rateBar;
    this.tvCancel = tvCancel;
    this.tvEvalueTag = tvEvalueTag;
    this.tvLegnthTip = tvLegnthTip;
    this.tvRate = tvRate;
    this.tvRateDetail = tvRateDetail;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvalueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvalueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and attaching happens in the next step only when requested.
    // With attachToParent true, a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_evalue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvalueBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingName;
    // Lookups run in field order, and the first missing ID ends the block, so only that one name
    // is reported. For example, if both tv_rate and tv_title are absent, the exception message
    // ends with "tvRate". findViewById searches the root and all its descendants.
    missingId: {
      EditText etRemark = (EditText) rootView.findViewById(R.id.et_remark);
      if (etRemark == null) {
        missingName = "etRemark";
        break missingId;
      }

      FrameLayout flInput = (FrameLayout) rootView.findViewById(R.id.fl_input);
      if (flInput == null) {
        missingName = "flInput";
        break missingId;
      }

      LinearLayout llRateTxt = (LinearLayout) rootView.findViewById(R.id.ll_rate_txt);
      if (llRateTxt == null) {
        missingName = "llRateTxt";
        break missingId;
      }

      ScaleRatingBar rateBar = (ScaleRatingBar) rootView.findViewById(R.id.rate_bar);
      if (rateBar == null) {
        missingName = "rateBar";
        break missingId;
      }

      AppCompatTextView tvCancel = (AppCompatTextView) rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        missingName = "tvCancel";
        break missingId;
      }

      TextView tvEvalueTag = (TextView) rootView.findViewById(R.id.tv_evalue_tag);
      if (tvEvalueTag == null) {
        missingName = "tvEvalueTag";
        break missingId;
      }

      TextView tvLegnthTip = (TextView) rootView.findViewById(R.id.tv_legnth_tip);
      if (tvLegnthTip == null) {
        missingName = "tvLegnthTip";
        break missingId;
      }

      TextView tvRate = (TextView) rootView.findViewById(R.id.tv_rate);
      if (tvRate == null) {
        missingName = "tvRate";
        break missingId;
      }

      TextView tvRateDetail = (TextView) rootView.findViewById(R.id.tv_rate_detail);
      if (tvRateDetail == null) {
        missingName = "tvRateDetail";
        break missingId;
      }

      // The cast throws ClassCastException if the view under tv_submit is not a ProgressButton;
      // every cast in this block behaves the same way for its own type.
      ProgressButton tvSubmit = (ProgressButton) rootView.findViewById(R.id.tv_submit);
      if (tvSubmit == null) {
        missingName = "tvSubmit";
        break missingId;
      }

      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingName = "tvTitle";
        break missingId;
      }

      return new DialogEvalueBinding((ConstraintLayout) rootView, etRemark, flInput, llRateTxt,
          rateBar, tvCancel, tvEvalueTag, tvLegnthTip, tvRate, tvRateDetail, tvSubmit, tvTitle);
    }
    // This line is reached only through a break, so missingName is always assigned. The message
    // names the field, not the XML ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
