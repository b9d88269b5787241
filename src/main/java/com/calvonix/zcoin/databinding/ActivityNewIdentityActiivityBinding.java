/*
 * Binds the activity_new_identity_actiivity layout, a FrameLayout root holding fourteen child
 * views: four EditTexts, seven TextViews, two ImageViews and a ProgressButton. inflate creates the
 * tree, then bind looks up each child by ID and, only when all are found, passes them to the
 * private constructor that fills the public final fields. The first ID that findViewById cannot
 * find stops binding with a NullPointerException naming its field, so holders of a binding can use
 * every field without null checks.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;

public final class ActivityNewIdentityActiivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etIdenNum;

  /**
   * Declared as a TextView, not an EditText, despite the et prefix; code using it gets only
   * TextView methods unless it casts.
   */
  @NonNull
  public final TextView etIdenType;

  @NonNull
  public final EditText etMing;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNameAll;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivTypeArrow;

  /**
   * Typed as a plain TextView, so it offers only the TextView API.
   */
  @NonNull
  public final TextView spinner;

  @NonNull
  public final TextView tvMingTag;

  @NonNull
  public final TextView tvNameTag;

  @NonNull
  public final ProgressButton tvSubmit;

  @NonNull
  public final TextView tvTagIdentityType;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvXingTag;

  /**
   * Reached only from bind. The argument order must match the call there, since several parameters
   * share the TextView type and a swap would compile yet wire up the wrong views.
   */
  private ActivityNewIdentityActiivityBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etIdenNum, @NonNull TextView etIdenType, @NonNull EditText etMing,
      @NonNull EditText etName, @NonNull EditText etNameAll, @NonNull ImageView ivService,
      @NonNull ImageView ivTypeArrow, @NonNull TextView spinner, @NonNull TextView tvMingTag,
      @NonNull TextView tvNameTag, @NonNull ProgressButton tvSubmit,
      @NonNull TextView tvTagIdentityType, @NonNull TextView tvTip, @NonNull TextView tvXingTag) {
    this.rootView = rootView;
    this.etIdenNum = etIdenNum;
    this.etIdenType = etIdenType;
    this.etMing = etMing;
    this.etName = etName;
    this.etNameAll = etNameAll;
    this.ivService = ivService;
    this.ivTypeArrow = ivTypeArrow;
    this.spinner = spinner;
    this.tvMingTag = tvMingTag;
    this.tvNameTag = tvNameTag;
    this.tvSubmit = tvSubmit;
    this.tvTagIdentityType = tvTagIdentityType;
    this.tvTip = tvTip;
    this.tvXingTag = tvXingTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityNewIdentityActiivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewIdentityActiivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the inflated FrameLayout rather than the
    // parent, which bind needs as its root.
    View root = inflater.inflate(R.layout.activity_new_identity_actiivity, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewIdentityActiivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it names the view that was missing.
    String missingId;
    // Lookups run in field order, so if several IDs are missing only the first is reported. For
    // example, with both et_name and spinner absent, the message ends in etName.
    missingId: {
      missingId = "etIdenNum";
      EditText etIdenNum = rootView.findViewById(R.id.etIdenNum);
      if (etIdenNum == null) {
        break missingId;
      }

      missingId = "etIdenType";
      TextView etIdenType = rootView.findViewById(R.id.etIdenType);
      if (etIdenType == null) {
        break missingId;
      }

      missingId = "etMing";
      EditText etMing = rootView.findViewById(R.id.etMing);
      if (etMing == null) {
        break missingId;
      }

      missingId = "etName";
      // The layout IDs mix camel case and snake case, so field names do not map to IDs by a single
      // rule; this one is et_name.
      EditText etName = rootView.findViewById(R.id.et_name);
      if (etName == null) {
        break missingId;
      }

      missingId = "etNameAll";
      EditText etNameAll = rootView.findViewById(R.id.etNameAll);
      if (etNameAll == null) {
        break missingId;
      }

      missingId = "ivService";
      ImageView ivService = rootView.findViewById(R.id.iv_service);
      if (ivService == null) {
        break missingId;
      }

      missingId = "ivTypeArrow";
      ImageView ivTypeArrow = rootView.findViewById(R.id.ivTypeArrow);
      if (ivTypeArrow == null) {
        break missingId;
      }

      missingId = "spinner";
      TextView spinner = rootView.findViewById(R.id.spinner);
      if (spinner == null) {
        break missingId;
      }

      missingId = "tvMingTag";
      TextView tvMingTag = rootView.findViewById(R.id.tv_ming_tag);
      if (tvMingTag == null) {
        break missingId;
      }

      missingId = "tvNameTag";
      TextView tvNameTag = rootView.findViewById(R.id.tv_name_tag);
      if (tvNameTag == null) {
        break missingId;
      }

      missingId = "tvSubmit";
      ProgressButton tvSubmit = rootView.findViewById(R.id.tvSubmit);
      if (tvSubmit == null) {
        break missingId;
      }

      missingId = "tvTagIdentityType";
      TextView tvTagIdentityType = rootView.findViewById(R.id.tv_tag_identity_type);
      if (tvTagIdentityType == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      missingId = "tvXingTag";
      TextView tvXingTag = rootView.findViewById(R.id.tv_xing_tag);
      if (tvXingTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout; the fourteen views go
      // in the constructor's parameter order.
      return new ActivityNewIdentityActiivityBinding((FrameLayout) rootView, etIdenNum, etIdenType,
          etMing, etName, etNameAll, ivService, ivTypeArrow, spinner, tvMingTag, tvNameTag,
          tvSubmit, tvTagIdentityType, tvTip, tvXingTag);
    }
    // Reached only by a break; the message gives the binding's field name rather than the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
