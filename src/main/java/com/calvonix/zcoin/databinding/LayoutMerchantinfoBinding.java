/*
 * Holds typed references to the views of a merchant info layout whose root is a ConstraintLayout,
 * so callers can set the text and divider views without repeating lookups. Callers get an instance
 * from inflate, which inflates the layout and hands its root to bind, or they call bind directly
 * on a view that already holds the layout. bind looks up each child id in a fixed order and either
 * builds the binding with all of them or throws, naming the first absent view. All fields are
 * final and set once in the private constructor, so an instance stays tied to one inflated view
 * tree.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Instances exist only through bind, since the constructor is private; each field is non-null
 * because bind refuses to construct when any lookup fails.
 */
public final class LayoutMerchantinfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same view bind received, after a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field maps to the layout id spelled in snake case, for example tvDealCount to
   * tv_deal_count, as the lookups in bind show.
   */
  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvDealCount;

  @NonNull
  public final TextView tvDealCountTag;

  @NonNull
  public final TextView tvDealRate;

  @NonNull
  public final TextView tvDealRateTag;

  @NonNull
  public final TextView tvLetBit;

  @NonNull
  public final TextView tvLetBitTag;

  @NonNull
  public final TextView tvLetTag;

  @NonNull
  public final TextView tvLetTime;

  @NonNull
  public final TextView tvNickContent;

  @NonNull
  public final TextView tvNickTag;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderNoTag;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvRealTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * The six divider fields are typed only as View, so bind accepts any view class under those ids.
   */
  @NonNull
  public final View vDivderCount;

  @NonNull
  public final View vDivderName;

  @NonNull
  public final View vDivderOrder;

  @NonNull
  public final View vDivderRate;

  @NonNull
  public final View vDivderReal;

  @NonNull
  public final View vDivderTime;

  /**
   * Only bind calls this, and it copies each argument into its field without checks, because bind
   * has already rejected every null.
   */
  private LayoutMerchantinfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBlock,
      @NonNull TextView tvDealCount, @NonNull TextView tvDealCountTag,
      @NonNull TextView tvDealRate, @NonNull TextView tvDealRateTag, @NonNull TextView tvLetBit,
      @NonNull TextView tvLetBitTag, @NonNull TextView tvLetTag, @NonNull TextView tvLetTime,
      @NonNull TextView tvNickContent, @NonNull TextView tvNickTag, @NonNull TextView tvOrderNo,
      @NonNull TextView tvOrderNoTag, @NonNull TextView tvRealName, @NonNull TextView tvRealTag,
      @NonNull TextView tvTitle, @NonNull View vDivderCount, @NonNull View vDivderName,
      @NonNull View vDivderOrder, @NonNull View vDivderRate, @NonNull View vDivderReal,
      @NonNull View vDivderTime) {
    this.rootView = rootView;
    this.tvBlock = tvBlock;
    this.tvDealCount = tvDealCount;
    this.tvDealCountTag = tvDealCountTag;
    this.tvDealRate = tvDealRate;
    this.tvDealRateTag = tvDealRateTag;
    this.tvLetBit = tvLetBit;
    this.tvLetBitTag = tvLetBitTag;
    this.tvLetTag = tvLetTag;
    this.tvLetTime = tvLetTime;
    this.tvNickContent = tvNickContent;
    this.tvNickTag = tvNickTag;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderNoTag = tvOrderNoTag;
    this.tvRealName = tvRealName;
    this.tvRealTag = tvRealTag;
    this.tvTitle = tvTitle;
    this.vDivderCount = vDivderCount;
    this.vDivderName = vDivderName;
    this.vDivderOrder = vDivderOrder;
    this.vDivderRate = vDivderRate;
    this.vDivderReal = vDivderReal;
    this.vDivderTime = vDivderTime;
  }

  /**
   * Returns the ConstraintLayout given to bind, which is the view a caller adds to a window or
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static LayoutMerchantinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that parent can supply layout params for the root, then adds the
   * root only when asked. When attachToParent is true, parent must be non-null or addView throws a
   * NullPointerException. The result always goes through bind, so a layout lacking any expected id
   * fails here rather than at a later use.
   */
  @NonNull
  public static LayoutMerchantinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_merchantinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants with findViewById for each id in declaration order.
   * rootView must be a ConstraintLayout, because the final step casts it and would otherwise throw
   * a ClassCastException.
   */
  @NonNull
  public static LayoutMerchantinfoBinding bind(@NonNull View rootView) {
    // Reports the field name of the first view that is missing.
    int id;
    String name;
    // Each step sets id and name before its lookup, so a break leaves name on the failing view.
    // For example, if tv_deal_count and v_divder_time are both absent, the second step breaks, the
    // message ends with tvDealCount, and the later steps never run.
    missingId: {
      id = R.id.tv_block;
      name = "tvBlock";
      TextView tvBlock = rootView.findViewById(id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_deal_count;
      name = "tvDealCount";
      TextView tvDealCount = rootView.findViewById(id);
      if (tvDealCount == null) {
        break missingId;
      }

      id = R.id.tv_deal_count_tag;
      name = "tvDealCountTag";
      TextView tvDealCountTag = rootView.findViewById(id);
      if (tvDealCountTag == null) {
        break missingId;
      }

      id = R.id.tv_deal_rate;
      name = "tvDealRate";
      TextView tvDealRate = rootView.findViewById(id);
      if (tvDealRate == null) {
        break missingId;
      }

      id = R.id.tv_deal_rate_tag;
      name = "tvDealRateTag";
      TextView tvDealRateTag = rootView.findViewById(id);
      if (tvDealRateTag == null) {
        break missingId;
      }

      id = R.id.tv_let_bit;
      name = "tvLetBit";
      TextView tvLetBit = rootView.findViewById(id);
      if (tvLetBit == null) {
        break missingId;
      }

      id = R.id.tv_let_bit_tag;
      name = "tvLetBitTag";
      TextView tvLetBitTag = rootView.findViewById(id);
      if (tvLetBitTag == null) {
        break missingId;
      }

      id = R.id.tv_let_tag;
      name = "tvLetTag";
      TextView tvLetTag = rootView.findViewById(id);
      if (tvLetTag == null) {
        break missingId;
      }

      id = R.id.tv_let_time;
      name = "tvLetTime";
      TextView tvLetTime = rootView.findViewById(id);
      if (tvLetTime == null) {
        break missingId;
      }

      id = R.id.tv_nick_content;
      name = "tvNickContent";
      TextView tvNickContent = rootView.findViewById(id);
      if (tvNickContent == null) {
        break missingId;
      }

      id = R.id.tv_nick_tag;
      name = "tvNickTag";
      TextView tvNickTag = rootView.findViewById(id);
      if (tvNickTag == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      name = "tvOrderNo";
      TextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_no_tag;
      name = "tvOrderNoTag";
      TextView tvOrderNoTag = rootView.findViewById(id);
      if (tvOrderNoTag == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      name = "tvRealName";
      TextView tvRealName = rootView.findViewById(id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_real_tag;
      name = "tvRealTag";
      TextView tvRealTag = rootView.findViewById(id);
      if (tvRealTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      name = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divder_count;
      name = "vDivderCount";
      View vDivderCount = rootView.findViewById(id);
      if (vDivderCount == null) {
        break missingId;
      }

      id = R.id.v_divder_name;
      name = "vDivderName";
      View vDivderName = rootView.findViewById(id);
      if (vDivderName == null) {
        break missingId;
      }

      id = R.id.v_divder_order;
      name = "vDivderOrder";
      View vDivderOrder = rootView.findViewById(id);
      if (vDivderOrder == null) {
        break missingId;
      }

      id = R.id.v_divder_rate;
      name = "vDivderRate";
      View vDivderRate = rootView.findViewById(id);
      if (vDivderRate == null) {
        break missingId;
      }

      id = R.id.v_divder_real;
      name = "vDivderReal";
      View vDivderReal = rootView.findViewById(id);
      if (vDivderReal == null) {
        break missingId;
      }

      id = R.id.v_divder_time;
      name = "vDivderTime";
      View vDivderTime = rootView.findViewById(id);
      if (vDivderTime == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed; the cast comes after the lookups, so a missing
      // view is reported before a wrong root type.
      return new LayoutMerchantinfoBinding((ConstraintLayout) rootView, tvBlock, tvDealCount,
          tvDealCountTag, tvDealRate, tvDealRateTag, tvLetBit, tvLetBitTag, tvLetTag, tvLetTime,
          tvNickContent, tvNickTag, tvOrderNo, tvOrderNoTag, tvRealName, tvRealTag, tvTitle,
          vDivderCount, vDivderName, vDivderOrder, vDivderRate, vDivderReal, vDivderTime);
    }
    // Reached only through a break, so name always holds the field of a missing view here; the
    // exception is a NullPointerException even though nothing null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
