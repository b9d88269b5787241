/*
 * Provides typed, non-null fields for the thirty-two views that bind looks up in the
 * activity_otc_oper layout, whose root is a RelativeLayout. Callers reach them through inflate,
 * which creates the tree and calls bind, or through bind on a tree that already exists. bind
 * resolves the views one at a time in the order the fields are declared, records the field name
 * before each lookup, and breaks out at the first absent view so that the thrown
 * NullPointerException names it. The private constructor runs only after every lookup succeeds,
 * and the fields never change afterwards.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;
import com.calvonix.zcoin.widget.ProgressButton;

public final class ActivityOtcOperBinding implements ViewBinding {
  /**
   * Kept apart from the public fields and exposed only through getRoot, typed as RelativeLayout
   * rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed EditText, the only field of that class here; bind's assignment fails with
   * ClassCastException if the view at et_amount is not an EditText.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final FrameLayout flMark;

  @NonNull
  public final FrameLayout flTop;

  /**
   * groupStatus, rbLeft and rbRight are each looked up by their own id; bind does not check how
   * they are nested in the layout.
   */
  @NonNull
  public final RadioGroup groupStatus;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivTransfer;

  @NonNull
  public final PlaceViewKt placeView;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAmount;

  /**
   * tvAmount2, tvNum2 and the tvTag fields are separate views with their own ids (tv_amount2,
   * tv_num2, tv_tag1 to tv_tag3), and bind checks each one like the rest.
   */
  @NonNull
  public final TextView tvAmount2;

  @NonNull
  public final TextView tvAmountTag;

  @NonNull
  public final TextView tvAvailible;

  /**
   * Declared as ProgressButton despite the tv prefix, so the view at tv_button must be a
   * ProgressButton; a plain TextView there fails the cast in bind.
   */
  @NonNull
  public final ProgressButton tvButton;

  @NonNull
  public final TextView tvDanwei;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvMethodChoice;

  @NonNull
  public final TextView tvMethodTag;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvNickTag;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNumTag;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkTag;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views in the same order bind finds them. With thirty-three parameters, two adjacent
   * ones of the same type, such as tvNum and tvNum2, would swap silently if reordered, since the
   * compiler cannot catch it.
   */
  private ActivityOtcOperBinding(@NonNull RelativeLayout rootView, @NonNull EditText etAmount,
      @NonNull FrameLayout flMark, @NonNull FrameLayout flTop, @NonNull RadioGroup groupStatus,
      @NonNull ImageView ivLeft, @NonNull ImageView ivTransfer, @NonNull PlaceViewKt placeView,
      @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight, @NonNull TextView tvAll,
      @NonNull TextView tvAmount, @NonNull TextView tvAmount2, @NonNull TextView tvAmountTag,
      @NonNull TextView tvAvailible, @NonNull ProgressButton tvButton, @NonNull TextView tvDanwei,
      @NonNull TextView tvLimit, @NonNull TextView tvMethod, @NonNull TextView tvMethodChoice,
      @NonNull TextView tvMethodTag, @NonNull TextView tvNick, @NonNull TextView tvNickTag,
      @NonNull TextView tvNum, @NonNull TextView tvNum2, @NonNull TextView tvNumTag,
      @NonNull TextView tvRemark, @NonNull TextView tvRemarkTag, @NonNull TextView tvSingle,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTag3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.flMark = flMark;
    this.flTop = flTop;
    this.groupStatus = groupStatus;
    this.ivLeft = ivLeft;
    this.ivTransfer = ivTransfer;
    this.placeView = placeView;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.tvAll = tvAll;
    this.tvAmount = tvAmount;
    this.tvAmount2 = tvAmount2;
    this.tvAmountTag = tvAmountTag;
    this.tvAvailible = tvAvailible;
    this.tvButton = tvButton;
    this.tvDanwei = tvDanwei;
    this.tvLimit = tvLimit;
    this.tvMethod = tvMethod;
    this.tvMethodChoice = tvMethodChoice;
    this.tvMethodTag = tvMethodTag;
    this.tvNick = tvNick;
    this.tvNickTag = tvNickTag;
    this.tvNum = tvNum;
    this.tvNum2 = tvNum2;
    this.tvNumTag = tvNumTag;
    this.tvRemark = tvRemark;
    this.tvRemarkTag = tvRemarkTag;
    this.tvSingle = tvSingle;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance on every call; all the public fields are views found within it.
    return rootView;
  }

  @NonNull
  public static ActivityOtcOperBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach; without a parent, the layout root's layout_
    // attributes have no container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtcOperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return parent rather than the layout root, so
    // attaching is done by addView afterwards and bind still gets the layout root.
    View root = inflater.inflate(R.layout.activity_otc_oper, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtcOperBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      // Setting the name before each lookup is what lets the single throw after the block report
      // the failing view; a lookup added without its own assignment would be blamed on the
      // previous name.
      missingId = "etAmount";
      // findViewById searches rootView itself and its descendants and returns the first view with
      // a matching id.
      EditText etAmount = rootView.findViewById(R.id.et_amount);
      if (etAmount == null) {
        break missingId;
      }

      missingId = "flMark";
      FrameLayout flMark = rootView.findViewById(R.id.fl_mark);
      if (flMark == null) {
        break missingId;
      }

      missingId = "flTop";
      FrameLayout flTop = rootView.findViewById(R.id.fl_top);
      if (flTop == null) {
        break missingId;
      }

      missingId = "groupStatus";
      RadioGroup groupStatus = rootView.findViewById(R.id.groupStatus);
      if (groupStatus == null) {
        break missingId;
      }

      missingId = "ivLeft";
      ImageView ivLeft = rootView.findViewById(R.id.iv_left);
      if (ivLeft == null) {
        break missingId;
      }

      missingId = "ivTransfer";
      ImageView ivTransfer = rootView.findViewById(R.id.iv_transfer);
      if (ivTransfer == null) {
        break missingId;
      }

      missingId = "placeView";
      PlaceViewKt placeView = rootView.findViewById(R.id.placeView);
      if (placeView == null) {
        break missingId;
      }

      missingId = "rbLeft";
      RadioButton rbLeft = rootView.findViewById(R.id.rb_left);
      if (rbLeft == null) {
        break missingId;
      }

      missingId = "rbRight";
      RadioButton rbRight = rootView.findViewById(R.id.rb_right);
      if (rbRight == null) {
        break missingId;
      }

      missingId = "tvAll";
      TextView tvAll = rootView.findViewById(R.id.tv_all);
      if (tvAll == null) {
        break missingId;
      }

      missingId = "tvAmount";
      TextView tvAmount = rootView.findViewById(R.id.tv_amount);
      if (tvAmount == null) {
        break missingId;
      }

      missingId = "tvAmount2";
      TextView tvAmount2 = rootView.findViewById(R.id.tv_amount2);
      if (tvAmount2 == null) {
        break missingId;
      }

      missingId = "tvAmountTag";
      TextView tvAmountTag = rootView.findViewById(R.id.tv_amount_tag);
      if (tvAmountTag == null) {
        break missingId;
      }

      missingId = "tvAvailible";
      TextView tvAvailible = rootView.findViewById(R.id.tv_availible);
      if (tvAvailible == null) {
        break missingId;
      }

      missingId = "tvButton";
      // The result is cast to ProgressButton on assignment, so a view of the wrong class stops
      // bind here with ClassCastException before any later views are checked.
      ProgressButton tvButton = rootView.findViewById(R.id.tv_button);
      if (tvButton == null) {
        break missingId;
      }

      missingId = "tvDanwei";
      TextView tvDanwei = rootView.findViewById(R.id.tv_danwei);
      if (tvDanwei == null) {
        break missingId;
      }

      missingId = "tvLimit";
      TextView tvLimit = rootView.findViewById(R.id.tv_limit);
      if (tvLimit == null) {
        break missingId;
      }

      missingId = "tvMethod";
      TextView tvMethod = rootView.findViewById(R.id.tv_method);
      if (tvMethod == null) {
        break missingId;
      }

      missingId = "tvMethodChoice";
      TextView tvMethodChoice = rootView.findViewById(R.id.tv_method_choice);
      if (tvMethodChoice == null) {
        break missingId;
      }

      missingId = "tvMethodTag";
      TextView tvMethodTag = rootView.findViewById(R.id.tv_method_tag);
      if (tvMethodTag == null) {
        break missingId;
      }

      missingId = "tvNick";
      TextView tvNick = rootView.findViewById(R.id.tv_nick);
      if (tvNick == null) {
        break missingId;
      }

      missingId = "tvNickTag";
      TextView tvNickTag = rootView.findViewById(R.id.tv_nick_tag);
      if (tvNickTag == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvNum2";
      TextView tvNum2 = rootView.findViewById(R.id.tv_num2);
      if (tvNum2 == null) {
        break missingId;
      }

      missingId = "tvNumTag";
      TextView tvNumTag = rootView.findViewById(R.id.tv_num_tag);
      if (tvNumTag == null) {
        break missingId;
      }

      missingId = "tvRemark";
      TextView tvRemark = rootView.findViewById(R.id.tv_remark);
      if (tvRemark == null) {
        break missingId;
      }

      missingId = "tvRemarkTag";
      TextView tvRemarkTag = rootView.findViewById(R.id.tv_remark_tag);
      if (tvRemarkTag == null) {
        break missingId;
      }

      missingId = "tvSingle";
      TextView tvSingle = rootView.findViewById(R.id.tv_single);
      if (tvSingle == null) {
        break missingId;
      }

      missingId = "tvTag1";
      TextView tvTag1 = rootView.findViewById(R.id.tv_tag1);
      if (tvTag1 == null) {
        break missingId;
      }

      missingId = "tvTag2";
      TextView tvTag2 = rootView.findViewById(R.id.tv_tag2);
      if (tvTag2 == null) {
        break missingId;
      }

      missingId = "tvTag3";
      TextView tvTag3 = rootView.findViewById(R.id.tv_tag3);
      if (tvTag3 == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached with all thirty-two locals non-null; the cast then requires the layout root
      // to be a RelativeLayout.
      return new ActivityOtcOperBinding((RelativeLayout) rootView, etAmount, flMark, flTop,
          groupStatus, ivLeft, ivTransfer, placeView, rbLeft, rbRight, tvAll, tvAmount, tvAmount2,
          tvAmountTag, tvAvailible, tvButton, tvDanwei, tvLimit, tvMethod, tvMethodChoice,
          tvMethodTag, tvNick, tvNickTag, tvNum, tvNum2, tvNumTag, tvRemark, tvRemarkTag, tvSingle,
          tvTag1, tvTag2, tvTag3, tvTitle);
    }
    // Example: a layout lacking tv_tag2 and tv_title gives "Missing required view with ID:
    // tvTag2", because tvTag2 is checked first; the message uses the field name, not the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
