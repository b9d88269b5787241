/*
 * Binds the views of the activity_integral_main layout to typed public fields, so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up fifteen child views in a fixed order and stops at the first one that is absent. An
 * instance is built only when every lookup succeeded, so each public field of a constructed
 * binding holds a view. getRoot hands back the root NestedScrollView.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ExactlyRecyclerView;

public final class ActivityIntegralMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flExchange;

  @NonNull
  public final FrameLayout flGetMore;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final RecyclerView rlListExchange;

  @NonNull
  public final RecyclerView rlListMark;

  /**
   * Declared as the app's ExactlyRecyclerView rather than a plain RecyclerView, so the view found
   * under rl_more_score_list must be of that type or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ExactlyRecyclerView rlMoreScoreList;

  @NonNull
  public final AppCompatTextView tvAvaliable;

  @NonNull
  public final AppCompatTextView tvExchangeMore;

  @NonNull
  public final AppCompatTextView tvMarkBtn;

  @NonNull
  public final AppCompatTextView tvMarkQues;

  @NonNull
  public final AppCompatTextView tvMarkTip1;

  @NonNull
  public final AppCompatTextView tvMarkTip2;

  @NonNull
  public final AppCompatTextView tvMoreScore;

  @NonNull
  public final AppCompatTextView tvMyScore;

  @NonNull
  public final AppCompatTextView tvScoreDetail;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private ActivityIntegralMainBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout flExchange, @NonNull FrameLayout flGetMore, @NonNull FrameLayout flTop,
      @NonNull RecyclerView rlListExchange, @NonNull RecyclerView rlListMark,
      @NonNull ExactlyRecyclerView rlMoreScoreList, @NonNull AppCompatTextView tvAvaliable,
      @NonNull AppCompatTextView tvExchangeMore, @NonNull AppCompatTextView tvMarkBtn,
      @NonNull AppCompatTextView tvMarkQues, @NonNull AppCompatTextView tvMarkTip1,
      @NonNull AppCompatTextView tvMarkTip2, @NonNull AppCompatTextView tvMoreScore,
      @NonNull AppCompatTextView tvMyScore, @NonNull AppCompatTextView tvScoreDetail) {
    this.rootView = rootView;
    this.flExchange = flExchange;
    this.flGetMore = flGetMore;
    this.flTop = flTop;
    this.rlListExchange = rlListExchange;
    this.rlListMark = rlListMark;
    this.rlMoreScoreList = rlMoreScoreList;
    this.tvAvaliable = tvAvaliable;
    this.tvExchangeMore = tvExchangeMore;
    this.tvMarkBtn = tvMarkBtn;
    this.tvMarkQues = tvMarkQues;
    this.tvMarkTip1 = tvMarkTip1;
    this.tvMarkTip2 = tvMarkTip2;
    this.tvMoreScore = tvMoreScore;
    this.tvMyScore = tvMyScore;
    this.tvScoreDetail = tvScoreDetail;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere; the
    // caller must add getRoot to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but passing parent still lets it build the root's
    // layout params from the parent's type. Attaching is done by addView below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_integral_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root NestedScrollView: the cast in the return throws
   * ClassCastException for any other root type, and only after all fifteen lookups have passed.
   */
  @NonNull
  public static ActivityIntegralMainBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so the exception names the first missing one.
    String missingId;
    // Any break jumps past the return to the throw at the end, so reaching that throw always means
    // one lookup came back null.
    missingView: {
      missingId = "flExchange";
      FrameLayout flExchange = rootView.findViewById(R.id.fl_exchange);
      if (flExchange == null) {
        break missingView;
      }

      missingId = "flGetMore";
      FrameLayout flGetMore = rootView.findViewById(R.id.fl_get_more);
      if (flGetMore == null) {
        break missingView;
      }

      missingId = "flTop";
      FrameLayout flTop = rootView.findViewById(R.id.fl_top);
      if (flTop == null) {
        break missingView;
      }

      missingId = "rlListExchange";
      RecyclerView rlListExchange = rootView.findViewById(R.id.rl_list_exchange);
      if (rlListExchange == null) {
        break missingView;
      }

      missingId = "rlListMark";
      RecyclerView rlListMark = rootView.findViewById(R.id.rl_list_mark);
      if (rlListMark == null) {
        break missingView;
      }

      missingId = "rlMoreScoreList";
      ExactlyRecyclerView rlMoreScoreList = rootView.findViewById(R.id.rl_more_score_list);
      if (rlMoreScoreList == null) {
        break missingView;
      }

      missingId = "tvAvaliable";
      AppCompatTextView tvAvaliable = rootView.findViewById(R.id.tv_avaliable);
      if (tvAvaliable == null) {
        break missingView;
      }

      missingId = "tvExchangeMore";
      AppCompatTextView tvExchangeMore = rootView.findViewById(R.id.tv_exchange_more);
      if (tvExchangeMore == null) {
        break missingView;
      }

      missingId = "tvMarkBtn";
      AppCompatTextView tvMarkBtn = rootView.findViewById(R.id.tv_mark_btn);
      if (tvMarkBtn == null) {
        break missingView;
      }

      // Worked case: if tv_mark_ques is missing, the nine earlier lookups pass, missingId is
      // "tvMarkQues" at the break, the message reads "Missing required view with ID: tvMarkQues",
      // and the five later views are never searched.
      missingId = "tvMarkQues";
      AppCompatTextView tvMarkQues = rootView.findViewById(R.id.tv_mark_ques);
      if (tvMarkQues == null) {
        break missingView;
      }

      missingId = "tvMarkTip1";
      AppCompatTextView tvMarkTip1 = rootView.findViewById(R.id.tv_mark_tip1);
      if (tvMarkTip1 == null) {
        break missingView;
      }

      missingId = "tvMarkTip2";
      AppCompatTextView tvMarkTip2 = rootView.findViewById(R.id.tv_mark_tip2);
      if (tvMarkTip2 == null) {
        break missingView;
      }

      missingId = "tvMoreScore";
      AppCompatTextView tvMoreScore = rootView.findViewById(R.id.tv_more_score);
      if (tvMoreScore == null) {
        break missingView;
      }

      missingId = "tvMyScore";
      AppCompatTextView tvMyScore = rootView.findViewById(R.id.tv_my_score);
      if (tvMyScore == null) {
        break missingView;
      }

      missingId = "tvScoreDetail";
      AppCompatTextView tvScoreDetail = rootView.findViewById(R.id.tv_score_detail);
      if (tvScoreDetail == null) {
        break missingView;
      }

      // Views are passed in the same order as the constructor's parameters; swapping two of the
      // same type, such as the AppCompatTextViews, would compile but bind the wrong view.
      return new ActivityIntegralMainBinding((NestedScrollView) rootView, flExchange, flGetMore,
          flTop, rlListExchange, rlListMark, rlMoreScoreList, tvAvaliable, tvExchangeMore,
          tvMarkBtn, tvMarkQues, tvMarkTip1, tvMarkTip2, tvMoreScore, tvMyScore, tvScoreDetail);
    }
    // The exception carries the field name kept in missingId, not the resource id name, e.g.
    // "tvMyScore" rather than "tv_my_score".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
