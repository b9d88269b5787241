/*
 * Gives typed, non-null references to the views of the fragment_home layout, so callers do not
 * repeat ID lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or call bind directly on a view tree that is already inflated. bind
 * looks up thirty-nine child views by resource ID in a fixed order. It stops at the first one that
 * is absent and throws with that view's field name; otherwise it passes every reference to the
 * private constructor. All fields are final, so one instance stays tied to one inflated tree.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.MainViewPager;
import com.calvonix.zcoin.widget.MyUltraViewPager;
import com.calvonix.zcoin.widget.PlaceViewKt;
import com.calvonix.zcoin.widget.RecScrollView;
import com.calvonix.zcoin.widget.RecyclerViewPager;
import com.calvonix.zcoin.widget.TextBannerView;

/**
 * Instances come only from bind because the constructor is private, and every field is non-null
 * because bind rejects any missing view before it constructs.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reached only through getRoot; bind gets it by casting the view it
   * is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the view that bind found under the matching R.id entry, typed as
   * the class bind assigned it to.
   */
  @NonNull
  public final ConstraintLayout caFirst;

  @NonNull
  public final LinearLayout caSecond;

  @NonNull
  public final LinearLayout caThird;

  @NonNull
  public final MyUltraViewPager convenientBanner;

  @NonNull
  public final LinearLayout flActivity;

  @NonNull
  public final LinearLayout flMsg;

  @NonNull
  public final LinearLayout flRecFuck;

  @NonNull
  public final FrameLayout flRecOper;

  @NonNull
  public final ConstraintLayout flTop;

  @NonNull
  public final EditText fuckFakeSearch;

  @NonNull
  public final View hMiddle;

  @NonNull
  public final SmartRefreshLayout homeRefresh;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivIconFirst;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLeft2;

  @NonNull
  public final ImageView ivLeft3;

  @NonNull
  public final ImageView ivMores;

  @NonNull
  public final ImageView ivMsgFuckRight;

  @NonNull
  public final ConstraintLayout layoutActivityFirst;

  @NonNull
  public final LinearLayout llTabTxt;

  @NonNull
  public final RecyclerViewPager rlActivity;

  @NonNull
  public final FrameLayout rlBanner;

  @NonNull
  public final LinearLayout rlRect;

  @NonNull
  public final RecScrollView rlScroll;

  @NonNull
  public final SlidingTabLayout tlTabLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final AppCompatTextView tvFastFirst;

  @NonNull
  public final TextView tvFastFirstTip;

  @NonNull
  public final AppCompatTextView tvFastSecond;

  @NonNull
  public final AppCompatTextView tvFastThird;

  @NonNull
  public final TextBannerView tvMsg;

  @NonNull
  public final View vList;

  @NonNull
  public final View vMiddle;

  @NonNull
  public final View vStatus;

  @NonNull
  public final View vThumb;

  @NonNull
  public final MainViewPager vpagerFuck;

  /**
   * Declared last and looked up last in bind, so it is checked only once every other view has been
   * found.
   */
  @NonNull
  public final PlaceViewKt wrResult2;

  /**
   * Only stores references and does no null checks of its own; it relies on bind, its only caller,
   * to pass views already confirmed non-null. Many parameters share a type, so the argument order
   * in bind must match this list exactly or views land in the wrong fields without a compile
   * error.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout caFirst,
      @NonNull LinearLayout caSecond, @NonNull LinearLayout caThird,
      @NonNull MyUltraViewPager convenientBanner, @NonNull LinearLayout flActivity,
      @NonNull LinearLayout flMsg, @NonNull LinearLayout flRecFuck,
      @NonNull FrameLayout flRecOper, @NonNull ConstraintLayout flTop,
      @NonNull EditText fuckFakeSearch, @NonNull View hMiddle, @NonNull SmartRefreshLayout homeRefresh,
      @NonNull ImageView ivCapture, @NonNull ImageView ivIconFirst, @NonNull ImageView ivLeft,
      @NonNull ImageView ivLeft2, @NonNull ImageView ivLeft3, @NonNull ImageView ivMores,
      @NonNull ImageView ivMsgFuckRight, @NonNull ConstraintLayout layoutActivityFirst,
      @NonNull LinearLayout llTabTxt, @NonNull RecyclerViewPager rlActivity,
      @NonNull FrameLayout rlBanner, @NonNull LinearLayout rlRect, @NonNull RecScrollView rlScroll,
      @NonNull SlidingTabLayout tlTabLayout, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull AppCompatTextView tvFastFirst, @NonNull TextView tvFastFirstTip,
      @NonNull AppCompatTextView tvFastSecond, @NonNull AppCompatTextView tvFastThird,
      @NonNull TextBannerView tvMsg, @NonNull View vList, @NonNull View vMiddle,
      @NonNull View vStatus, @NonNull View vThumb, @NonNull MainViewPager vpagerFuck,
      @NonNull PlaceViewKt wrResult2) {
    this.rootView = rootView;
    this.caFirst = caFirst;
    this.caSecond = caSecond;
    this.caThird = caThird;
    this.convenientBanner = convenientBanner;
    this.flActivity = flActivity;
    this.flMsg = flMsg;
    this.flRecFuck = flRecFuck;
    this.flRecOper = flRecOper;
    this.flTop = flTop;
    this.fuckFakeSearch = fuckFakeSearch;
    this.hMiddle = hMiddle;
    this.homeRefresh = homeRefresh;
    this.ivCapture = ivCapture;
    this.ivIconFirst = ivIconFirst;
    this.ivLeft = ivLeft;
    this.ivLeft2 = ivLeft2;
    this.ivLeft3 = ivLeft3;
    this.ivMores = ivMores;
    this.ivMsgFuckRight = ivMsgFuckRight;
    this.layoutActivityFirst = layoutActivityFirst;
    this.llTabTxt = llTabTxt;
    this.rlActivity = rlActivity;
    this.rlBanner = rlBanner;
    this.rlRect = rlRect;
    this.rlScroll = rlScroll;
    this.tlTabLayout = tlTabLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvFastFirst = tvFastFirst;
    this.tvFastFirstTip = tvFastFirstTip;
    this.tvFastSecond = tvFastSecond;
    this.tvFastThird = tvFastThird;
    this.tvMsg = tvMsg;
    this.vList = vList;
    this.vMiddle = vMiddle;
    this.vStatus = vStatus;
    this.vThumb = vThumb;
    this.vpagerFuck = vpagerFuck;
    this.wrResult2 = wrResult2;
  }

  /**
   * Satisfies ViewBinding with a covariant RelativeLayout return, so callers can use
   * RelativeLayout methods without casting; it returns the same object on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout parameters, so the
   * root's layout_ attributes have no effect until the root is added somewhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException; a
   * null parent is allowed only with false, as the one-argument overload uses.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because the inflater then returns
    // the layout's own root instead of parent, which is the view bind needs; a non-null parent
    // still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Adding the view by hand gives the same tree as letting the inflater attach it, while root
      // keeps pointing at the inflated view.
      parent.addView(root);
    }
    // If bind throws after attachToParent was true, the root has already been added to parent by
    // that point.
    return bind(root);
  }

  /**
   * Works on any view tree that holds these IDs, not only one inflated here. findViewById searches
   * rootView and its descendants, and it can also match rootView itself. Lookups run in
   * field-declaration order and stop at the first null, so only the first absent view is reported
   * even if several are missing.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Reset together with missingName before each lookup, so the two always describe the same
    // view.
    int id;
    // Field name of the view being looked up, reported when it is missing
    String missingName;
    // Labeled block with a single exit for failures: each failed lookup breaks to the throw below,
    // and the only normal way out is the return at its end, so the constructor is never reached
    // with a null.
    missingId: {
      id = R.id.ca_first;
      missingName = "caFirst";
      // The type is inferred from the variable, so the assignment casts the found view; if the
      // view under this ID has another class, the assignment throws ClassCastException instead of
      // the view being reported as missing.
      ConstraintLayout caFirst = rootView.findViewById(id);
      if (caFirst == null) {
        break missingId;
      }

      id = R.id.ca_second;
      missingName = "caSecond";
      LinearLayout caSecond = rootView.findViewById(id);
      if (caSecond == null) {
        break missingId;
      }

      id = R.id.ca_third;
      missingName = "caThird";
      LinearLayout caThird = rootView.findViewById(id);
      if (caThird == null) {
        break missingId;
      }

      id = R.id.convenientBanner;
      missingName = "convenientBanner";
      MyUltraViewPager convenientBanner = rootView.findViewById(id);
      if (convenientBanner == null) {
        break missingId;
      }

      id = R.id.fl_activity;
      missingName = "flActivity";
      LinearLayout flActivity = rootView.findViewById(id);
      if (flActivity == null) {
        break missingId;
      }

      id = R.id.fl_msg;
      missingName = "flMsg";
      LinearLayout flMsg = rootView.findViewById(id);
      if (flMsg == null) {
        break missingId;
      }

      id = R.id.fl_rec_fuck;
      missingName = "flRecFuck";
      LinearLayout flRecFuck = rootView.findViewById(id);
      if (flRecFuck == null) {
        break missingId;
      }

      id = R.id.fl_rec_oper;
      missingName = "flRecOper";
      FrameLayout flRecOper = rootView.findViewById(id);
      if (flRecOper == null) {
        break missingId;
      }

      id = R.id.flTop;
      missingName = "flTop";
      ConstraintLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.fuck_fake_search;
      missingName = "fuckFakeSearch";
      EditText fuckFakeSearch = rootView.findViewById(id);
      if (fuckFakeSearch == null) {
        break missingId;
      }

      id = R.id.h_middle;
      missingName = "hMiddle";
      // Typed as plain View, so this check proves only that the ID exists, not what kind of view
      // it is; the same holds for vList, vMiddle, vStatus and vThumb.
      View hMiddle = rootView.findViewById(id);
      if (hMiddle == null) {
        break missingId;
      }

      id = R.id.home_refresh;
      missingName = "homeRefresh";
      SmartRefreshLayout homeRefresh = rootView.findViewById(id);
      if (homeRefresh == null) {
        break missingId;
      }

      id = R.id.iv_capture;
      missingName = "ivCapture";
      ImageView ivCapture = rootView.findViewById(id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.iv_icon_first;
      missingName = "ivIconFirst";
      ImageView ivIconFirst = rootView.findViewById(id);
      if (ivIconFirst == null) {
        break missingId;
      }

      id = R.id.iv_left;
      missingName = "ivLeft";
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_left2;
      missingName = "ivLeft2";
      ImageView ivLeft2 = rootView.findViewById(id);
      if (ivLeft2 == null) {
        break missingId;
      }

      id = R.id.iv_left3;
      missingName = "ivLeft3";
      ImageView ivLeft3 = rootView.findViewById(id);
      if (ivLeft3 == null) {
        break missingId;
      }

      id = R.id.iv_mores;
      missingName = "ivMores";
      ImageView ivMores = rootView.findViewById(id);
      if (ivMores == null) {
        break missingId;
      }

      id = R.id.iv_msg_fuck_right;
      missingName = "ivMsgFuckRight";
      ImageView ivMsgFuckRight = rootView.findViewById(id);
      if (ivMsgFuckRight == null) {
        break missingId;
      }

      id = R.id.layout_activity_first;
      missingName = "layoutActivityFirst";
      ConstraintLayout layoutActivityFirst = rootView.findViewById(id);
      if (layoutActivityFirst == null) {
        break missingId;
      }

      id = R.id.ll_tab_txt;
      missingName = "llTabTxt";
      LinearLayout llTabTxt = rootView.findViewById(id);
      if (llTabTxt == null) {
        break missingId;
      }

      id = R.id.rl_activity;
      missingName = "rlActivity";
      RecyclerViewPager rlActivity = rootView.findViewById(id);
      if (rlActivity == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      missingName = "rlBanner";
      FrameLayout rlBanner = rootView.findViewById(id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rl_rect;
      missingName = "rlRect";
      LinearLayout rlRect = rootView.findViewById(id);
      if (rlRect == null) {
        break missingId;
      }

      id = R.id.rl_scroll;
      missingName = "rlScroll";
      RecScrollView rlScroll = rootView.findViewById(id);
      if (rlScroll == null) {
        break missingId;
      }

      id = R.id.tl_tab_layout;
      missingName = "tlTabLayout";
      SlidingTabLayout tlTabLayout = rootView.findViewById(id);
      if (tlTabLayout == null) {
        break missingId;
      }

      // Example: if the layout lacks tv1 but has every view before it, the checks up to
      // tlTabLayout pass, missingName becomes tv1 here, the break fires, and bind throws with the
      // message Missing required view with ID: tv1; tv2 and the later views are never looked up.
      id = R.id.tv1;
      missingName = "tv1";
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      missingName = "tv2";
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_fast_first;
      missingName = "tvFastFirst";
      AppCompatTextView tvFastFirst = rootView.findViewById(id);
      if (tvFastFirst == null) {
        break missingId;
      }

      id = R.id.tv_fast_first_tip;
      missingName = "tvFastFirstTip";
      TextView tvFastFirstTip = rootView.findViewById(id);
      if (tvFastFirstTip == null) {
        break missingId;
      }

      id = R.id.tv_fast_second;
      missingName = "tvFastSecond";
      AppCompatTextView tvFastSecond = rootView.findViewById(id);
      if (tvFastSecond == null) {
        break missingId;
      }

      id = R.id.tv_fast_third;
      missingName = "tvFastThird";
      AppCompatTextView tvFastThird = rootView.findViewById(id);
      if (tvFastThird == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      missingName = "tvMsg";
      TextBannerView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.v_list;
      missingName = "vList";
      View vList = rootView.findViewById(id);
      if (vList == null) {
        break missingId;
      }

      id = R.id.v_middle;
      missingName = "vMiddle";
      View vMiddle = rootView.findViewById(id);
      if (vMiddle == null) {
        break missingId;
      }

      id = R.id.v_status;
      missingName = "vStatus";
      View vStatus = rootView.findViewById(id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.v_thumb;
      missingName = "vThumb";
      View vThumb = rootView.findViewById(id);
      if (vThumb == null) {
        break missingId;
      }

      id = R.id.vpager_fuck;
      missingName = "vpagerFuck";
      MainViewPager vpagerFuck = rootView.findViewById(id);
      if (vpagerFuck == null) {
        break missingId;
      }

      id = R.id.wr_result2;
      missingName = "wrResult2";
      // Passing this check means all thirty-nine lookups returned non-null.
      PlaceViewKt wrResult2 = rootView.findViewById(id);
      if (wrResult2 == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a tree whose root is not a
      // RelativeLayout and that also lacks a child reports the missing child, not the
      // ClassCastException.
      return new FragmentHomeBinding((RelativeLayout) rootView, caFirst, caSecond, caThird,
          convenientBanner, flActivity, flMsg, flRecFuck, flRecOper, flTop, fuckFakeSearch, hMiddle,
          homeRefresh, ivCapture, ivIconFirst, ivLeft, ivLeft2, ivLeft3, ivMores, ivMsgFuckRight,
          layoutActivityFirst, llTabTxt, rlActivity, rlBanner, rlRect, rlScroll, tlTabLayout, tv1,
          tv2, tvFastFirst, tvFastFirstTip, tvFastSecond, tvFastThird, tvMsg, vList, vMiddle,
          vStatus, vThumb, vpagerFuck, wrResult2);
    }
    // Reached only through a break, so missingName always holds the field name of the failed
    // lookup. The thrown type is NullPointerException even though the cause is an ID absent from
    // the layout, so callers handling this case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
