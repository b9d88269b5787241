/*
 * Holds typed references to the 24 required child views of the activity_publish_next layout, so
 * screen code can read and change input through fields. Five of them are EditText fields:
 * et_remark and et_require1 to et_require4. inflate always leads into bind, which resolves each ID
 * once, in a fixed order, and is the only caller of the private constructor. A returned instance
 * therefore has every field set. A layout lacking any listed ID throws instead of giving a partial
 * binding.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Nothing is cached apart from the final view references, so text read through the EditText fields
 * always comes from the live widgets.
 */
public final class ActivityPublishNextBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the incoming view to RelativeLayout, so another root
   * class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the androidx ConstraintLayout, so bind needs the constrant_fuck view to be that class
   * or a subclass.
   */
  @NonNull
  public final ConstraintLayout constrantFuck;

  /**
   * Here et_remark is held as EditText, unlike the ad-show binding, which holds it as TextView. A
   * plain TextView under this ID would fail in bind with ClassCastException.
   */
  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etRequire1;

  @NonNull
  public final EditText etRequire2;

  @NonNull
  public final EditText etRequire3;

  @NonNull
  public final EditText etRequire4;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Held as plain View, so any view class under rule_divider satisfies bind.
   */
  @NonNull
  public final View ruleDivider;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final TextView tag4;

  @NonNull
  public final TextView tvDanwei1;

  @NonNull
  public final TextView tvDanwei2;

  @NonNull
  public final TextView tvDanwei3;

  @NonNull
  public final TextView tvDanwei4;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLetterLength;

  @NonNull
  public final TextView tvRequireTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View vTag;

  /**
   * Called only by bind once every lookup has passed, so no field is null. The arguments are
   * positional and several share a type, for example the five EditText parameters. Reordering here
   * without matching the call in bind still compiles but binds the wrong widgets.
   */
  private ActivityPublishNextBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constrantFuck, @NonNull EditText etRemark,
      @NonNull EditText etRequire1, @NonNull EditText etRequire2, @NonNull EditText etRequire3,
      @NonNull EditText etRequire4, @NonNull LinearLayout llBottom, @NonNull View ruleDivider,
      @NonNull TextView tag1, @NonNull TextView tag2, @NonNull TextView tag3,
      @NonNull TextView tag4, @NonNull TextView tvDanwei1, @NonNull TextView tvDanwei2,
      @NonNull TextView tvDanwei3, @NonNull TextView tvDanwei4, @NonNull TextView tvLeft,
      @NonNull TextView tvLetterLength, @NonNull TextView tvRequireTitle,
      @NonNull TextView tvRight, @NonNull View v1, @NonNull View v2, @NonNull View v3,
      @NonNull View vTag) {
    this.rootView = rootView;
    this.constrantFuck = constrantFuck;
    this.etRemark = etRemark;
    this.etRequire1 = etRequire1;
    this.etRequire2 = etRequire2;
    this.etRequire3 = etRequire3;
    this.etRequire4 = etRequire4;
    this.llBottom = llBottom;
    this.ruleDivider = ruleDivider;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
    this.tvDanwei1 = tvDanwei1;
    this.tvDanwei2 = tvDanwei2;
    this.tvDanwei3 = tvDanwei3;
    this.tvDanwei4 = tvDanwei4;
    this.tvLeft = tvLeft;
    this.tvLetterLength = tvLetterLength;
    this.tvRequireTitle = tvRequireTitle;
    this.tvRight = tvRight;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.vTag = vTag;
  }

  /**
   * Gives back the exact view handed to bind. Showing it shows every bound child, since they all
   * sit inside it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not turned into LayoutParams, because
   * LayoutInflater needs a parent to build them.
   */
  @NonNull
  public static ActivityPublishNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the LayoutParams type while false keeps the inflater from attaching.
    // Attaching is done below, so the inflated root rather than the parent reaches bind.
    View root = inflater.inflate(R.layout.activity_publish_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishNextBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the field name of the first missing view.
    int id;
    // Updated before every lookup so that it names the current view when a break fires. It is read
    // only on the failure path.
    String missingName;
    // A break skips the return inside, so the throw after the block runs only when a lookup found
    // nothing.
    missingId: {
      // The lookups run in declaration order. If both constrant_fuck and tv_left were absent, the
      // exception would name constrantFuck, the first one checked.
      id = R.id.constrant_fuck;
      missingName = "constrantFuck";
      // The generic findViewById result is cast at this assignment, so a view of another class
      // throws ClassCastException rather than being reported as missing.
      ConstraintLayout constrantFuck = rootView.findViewById(id);
      if (constrantFuck == null) {
        break missingId;
      }

      id = R.id.et_remark;
      missingName = "etRemark";
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      // The four et_require lookups run in numeric order. If et_require2 and et_require4 are both
      // absent, the exception names etRequire2.
      id = R.id.et_require1;
      missingName = "etRequire1";
      EditText etRequire1 = rootView.findViewById(id);
      if (etRequire1 == null) {
        break missingId;
      }

      id = R.id.et_require2;
      missingName = "etRequire2";
      EditText etRequire2 = rootView.findViewById(id);
      if (etRequire2 == null) {
        break missingId;
      }

      id = R.id.et_require3;
      missingName = "etRequire3";
      EditText etRequire3 = rootView.findViewById(id);
      if (etRequire3 == null) {
        break missingId;
      }

      id = R.id.et_require4;
      missingName = "etRequire4";
      EditText etRequire4 = rootView.findViewById(id);
      if (etRequire4 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      missingName = "llBottom";
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rule_divider;
      missingName = "ruleDivider";
      View ruleDivider = rootView.findViewById(id);
      if (ruleDivider == null) {
        break missingId;
      }

      id = R.id.tag1;
      missingName = "tag1";
      TextView tag1 = rootView.findViewById(id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      missingName = "tag2";
      TextView tag2 = rootView.findViewById(id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag3;
      missingName = "tag3";
      TextView tag3 = rootView.findViewById(id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.tag4;
      missingName = "tag4";
      TextView tag4 = rootView.findViewById(id);
      if (tag4 == null) {
        break missingId;
      }

      id = R.id.tv_danwei1;
      missingName = "tvDanwei1";
      TextView tvDanwei1 = rootView.findViewById(id);
      if (tvDanwei1 == null) {
        break missingId;
      }

      id = R.id.tv_danwei2;
      missingName = "tvDanwei2";
      TextView tvDanwei2 = rootView.findViewById(id);
      if (tvDanwei2 == null) {
        break missingId;
      }

      id = R.id.tv_danwei3;
      missingName = "tvDanwei3";
      TextView tvDanwei3 = rootView.findViewById(id);
      if (tvDanwei3 == null) {
        break missingId;
      }

      id = R.id.tv_danwei4;
      missingName = "tvDanwei4";
      TextView tvDanwei4 = rootView.findViewById(id);
      if (tvDanwei4 == null) {
        break missingId;
      }

      id = R.id.tv_left;
      missingName = "tvLeft";
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_letter_length;
      missingName = "tvLetterLength";
      TextView tvLetterLength = rootView.findViewById(id);
      if (tvLetterLength == null) {
        break missingId;
      }

      id = R.id.tv_require_title;
      missingName = "tvRequireTitle";
      TextView tvRequireTitle = rootView.findViewById(id);
      if (tvRequireTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      missingName = "tvRight";
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.v1;
      missingName = "v1";
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      missingName = "v2";
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      missingName = "v3";
      View v3 = rootView.findViewById(id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v_tag;
      missingName = "vTag";
      View vTag = rootView.findViewById(id);
      if (vTag == null) {
        break missingId;
      }

      // The root cast comes only after all 24 lookups succeed, so a missing child is reported
      // before any problem with the root's class.
      return new ActivityPublishNextBinding((RelativeLayout) rootView, constrantFuck, etRemark,
          etRequire1, etRequire2, etRequire3, etRequire4, llBottom, ruleDivider, tag1, tag2, tag3,
          tag4, tvDanwei1, tvDanwei2, tvDanwei3, tvDanwei4, tvLeft, tvLetterLength,
          tvRequireTitle, tvRight, v1, v2, v3, vTag);
    }
    // The message uses the field name: a missing et_require3 gives "Missing required view with ID:
    // etRequire3".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
