/*
 * Gives typed access to the views of the activity_append_appeal layout, whose root must be a
 * RelativeLayout. An inflate call creates the tree and passes the root to bind, which resolves
 * fifteen views by id, one at a time in declaration order, and builds the binding from them
 * through the private constructor. If any id is not found under the root, bind stops at that point
 * and throws a NullPointerException carrying the missing field's name. The fields are final, so a
 * binding is tied to the one tree it was created from.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityAppendAppealBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as RelativeLayout, matching the cast done in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etDec;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  /**
   * ivImg2Add2, ivImg3Add3 and ivImgAdd1 are separate views from ivImg1, ivImg2 and ivImg3, each
   * with its own id and its own required lookup.
   */
  @NonNull
  public final ImageView ivImg2Add2;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final ImageView ivImg3Add3;

  @NonNull
  public final ImageView ivImgAdd1;

  /**
   * llBottom and llImglist must be LinearLayouts in the layout; a different container class at
   * either id fails the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llImglist;

  @NonNull
  public final TextView tvAppeal;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvNone;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTag;

  /**
   * Private so that bind, after its null checks, is the only path to an instance.
   */
  private ActivityAppendAppealBinding(@NonNull RelativeLayout rootView, @NonNull EditText etDec,
      @NonNull ImageView ivImg1, @NonNull ImageView ivImg2, @NonNull ImageView ivImg2Add2,
      @NonNull ImageView ivImg3, @NonNull ImageView ivImg3Add3, @NonNull ImageView ivImgAdd1,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llImglist,
      @NonNull TextView tvAppeal, @NonNull TextView tvCancel, @NonNull TextView tvDetail,
      @NonNull TextView tvNone, @NonNull TextView tvReason, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.etDec = etDec;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg2Add2 = ivImg2Add2;
    this.ivImg3 = ivImg3;
    this.ivImg3Add3 = ivImg3Add3;
    this.ivImgAdd1 = ivImgAdd1;
    this.llBottom = llBottom;
    this.llImglist = llImglist;
    this.tvAppeal = tvAppeal;
    this.tvCancel = tvCancel;
    this.tvDetail = tvDetail;
    this.tvNone = tvNone;
    this.tvReason = tvReason;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppendAppealBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the root is returned detached inside the binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppendAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for building root LayoutParams, since attaching is
    // done by hand below when requested.
    View root = inflater.inflate(R.layout.activity_append_appeal, parent, false);
    // A true attachToParent with a null parent cannot work here, because addView is invoked on
    // parent without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached at this point, so a bind failure leaves it inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAppendAppealBinding bind(@NonNull View rootView) {
    // Each lookup records its field name, which is reported if the view is missing.
    String missingName;
    int id;
    // A failed lookup breaks out of this block to the throw below; the return at its end runs only
    // when all fifteen views were found.
    missingId: {
      missingName = "etDec";
      id = R.id.et_dec;
      // The lookup searches rootView and its whole subtree, so nesting depth in the layout does
      // not matter.
      EditText etDec = rootView.findViewById(id);
      if (etDec == null) {
        break missingId;
      }

      missingName = "ivImg1";
      id = R.id.iv_img1;
      ImageView ivImg1 = rootView.findViewById(id);
      if (ivImg1 == null) {
        break missingId;
      }

      missingName = "ivImg2";
      id = R.id.iv_img2;
      ImageView ivImg2 = rootView.findViewById(id);
      if (ivImg2 == null) {
        break missingId;
      }

      missingName = "ivImg2Add2";
      id = R.id.iv_img2_add2;
      ImageView ivImg2Add2 = rootView.findViewById(id);
      if (ivImg2Add2 == null) {
        break missingId;
      }

      missingName = "ivImg3";
      id = R.id.iv_img3;
      ImageView ivImg3 = rootView.findViewById(id);
      if (ivImg3 == null) {
        break missingId;
      }

      missingName = "ivImg3Add3";
      id = R.id.iv_img3_add3;
      ImageView ivImg3Add3 = rootView.findViewById(id);
      if (ivImg3Add3 == null) {
        break missingId;
      }

      // For example, if every view up to ivImg3Add3 is found but iv_img_add1 is not, the break
      // leaves missingName as "ivImgAdd1", and that is the name in the exception.
      missingName = "ivImgAdd1";
      id = R.id.iv_img_add1;
      ImageView ivImgAdd1 = rootView.findViewById(id);
      if (ivImgAdd1 == null) {
        break missingId;
      }

      missingName = "llBottom";
      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      missingName = "llImglist";
      id = R.id.ll_imglist;
      LinearLayout llImglist = rootView.findViewById(id);
      if (llImglist == null) {
        break missingId;
      }

      missingName = "tvAppeal";
      id = R.id.tv_appeal;
      TextView tvAppeal = rootView.findViewById(id);
      if (tvAppeal == null) {
        break missingId;
      }

      missingName = "tvCancel";
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      missingName = "tvDetail";
      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      missingName = "tvNone";
      id = R.id.tv_none;
      TextView tvNone = rootView.findViewById(id);
      if (tvNone == null) {
        break missingId;
      }

      missingName = "tvReason";
      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      missingName = "tvTag";
      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the layout root to be one; otherwise bind throws
      // ClassCastException even though every child lookup succeeded.
      return new ActivityAppendAppealBinding((RelativeLayout) rootView, etDec, ivImg1, ivImg2,
          ivImg2Add2, ivImg3, ivImg3Add3, ivImgAdd1, llBottom, llImglist, tvAppeal, tvCancel,
          tvDetail, tvNone, tvReason, tvTag);
    }
    // The message reports the Java field name recorded before the failed lookup, not the XML id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
