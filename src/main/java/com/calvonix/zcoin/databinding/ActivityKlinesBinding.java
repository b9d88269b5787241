/*
 * Holds typed references to the views of the activity_klines layout, whose root may be any View.
 * Both inflate overloads build the tree and delegate to bind, which looks up thirty-two views by
 * id. Nine of them are required and stop binding when absent; the other twenty-three are stored as
 * found, possibly null. Callers must null-check each @Nullable field before use, because the same
 * binding is returned whether or not those views exist in the inflated tree. All fields are final
 * and assigned once in the private constructor.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.kline.KLineView;
import com.calvonix.zcoin.widget.MyCustomViewPager;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class ActivityKlinesBinding implements ViewBinding {
  /**
   * Stored without a cast, so bind accepts a root of any View class.
   */
  @NonNull
  private final View rootView;

  /**
   * Required but typed only as View, so any view class carrying the base_header id satisfies bind.
   */
  @NonNull
  public final View baseHeader;

  @Nullable
  public final ImageView baseHeaderLeft;

  @NonNull
  public final ImageView baseHeaderRightLeft;

  @NonNull
  public final TextView baseHeaderTitle;

  @Nullable
  public final ImageView bottomFavor;

  @Nullable
  public final FrameLayout flEtf;

  @Nullable
  public final ImageView ivLine;

  @Nullable
  public final ImageView ivShare;

  @NonNull
  public final KLineView klvMain;

  @Nullable
  public final LinearLayout ll1;

  @Nullable
  public final LinearLayout ll2;

  @Nullable
  public final LinearLayout ll3;

  @Nullable
  public final LinearLayout llBotom;

  @Nullable
  public final NestedScrollView sscrollview;

  @NonNull
  public final TabLayout tabLeftTab;

  @Nullable
  public final SlidingTabLayout tlTabLayout;

  @Nullable
  public final TextView tvAlarm;

  @Nullable
  public final TextView tvEtf;

  @Nullable
  public final AppCompatTextView tvHigh;

  @Nullable
  public final TextView tvLeft;

  @Nullable
  public final TextView tvLeft1;

  @Nullable
  public final TextView tvLeft2;

  @Nullable
  public final TextView tvLeft3;

  @Nullable
  public final AppCompatTextView tvLow;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPrice;

  @Nullable
  public final TextView tvRight;

  /**
   * Required and kept as a plain View, so only its presence is checked, not its class; TextView
   * methods need a cast.
   */
  @NonNull
  public final View tvTop;

  @Nullable
  public final AppCompatTextView tvVolume;

  @Nullable
  public final View vStatus;

  @Nullable
  public final MyCustomViewPager vpager;

  @NonNull
  public final PlaceViewKt wrResultss;

  private ActivityKlinesBinding(@NonNull View rootView, @NonNull View baseHeader,
      @Nullable ImageView baseHeaderLeft, @NonNull ImageView baseHeaderRightLeft,
      @NonNull TextView baseHeaderTitle, @Nullable ImageView bottomFavor, @Nullable FrameLayout flEtf,
      @Nullable ImageView ivLine, @Nullable ImageView ivShare, @NonNull KLineView klvMain,
      @Nullable LinearLayout ll1, @Nullable LinearLayout ll2, @Nullable LinearLayout ll3,
      @Nullable LinearLayout llBotom, @Nullable NestedScrollView sscrollview,
      @NonNull TabLayout tabLeftTab, @Nullable SlidingTabLayout tlTabLayout,
      @Nullable TextView tvAlarm, @Nullable TextView tvEtf, @Nullable AppCompatTextView tvHigh,
      @Nullable TextView tvLeft, @Nullable TextView tvLeft1, @Nullable TextView tvLeft2,
      @Nullable TextView tvLeft3, @Nullable AppCompatTextView tvLow, @NonNull TextView tvPercent,
      @NonNull TextView tvPrice, @Nullable TextView tvRight, @NonNull View tvTop,
      @Nullable AppCompatTextView tvVolume, @Nullable View vStatus,
      @Nullable MyCustomViewPager vpager, @NonNull PlaceViewKt wrResultss) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderRightLeft = baseHeaderRightLeft;
    this.baseHeaderTitle = baseHeaderTitle;
    this.bottomFavor = bottomFavor;
    this.flEtf = flEtf;
    this.ivLine = ivLine;
    this.ivShare = ivShare;
    this.klvMain = klvMain;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.llBotom = llBotom;
    this.sscrollview = sscrollview;
    this.tabLeftTab = tabLeftTab;
    this.tlTabLayout = tlTabLayout;
    this.tvAlarm = tvAlarm;
    this.tvEtf = tvEtf;
    this.tvHigh = tvHigh;
    this.tvLeft = tvLeft;
    this.tvLeft1 = tvLeft1;
    this.tvLeft2 = tvLeft2;
    this.tvLeft3 = tvLeft3;
    this.tvLow = tvLow;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
    this.tvRight = tvRight;
    this.tvTop = tvTop;
    this.tvVolume = tvVolume;
    this.vStatus = vStatus;
    this.vpager = vpager;
    this.wrResultss = wrResultss;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKlinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's own root instead of parent; parent
    // only contributes layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_klines, parent, false);
    // A true attachToParent with a null parent makes this addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKlinesBinding bind(@NonNull View rootView) {
    // Only some views are required; a missing one is reported by its field name.
    String missingId;
    missing: {
      // No cast here, so any view with this id passes; only its presence is tested.
      View baseHeader = rootView.findViewById(R.id.base_header);
      if (baseHeader == null) {
        missingId = "baseHeader";
        break missing;
      }

      // Optional lookups still cast the result: null passes through the cast, but a view of
      // another class under this id throws ClassCastException rather than leaving the field null.
      ImageView baseHeaderLeft = (ImageView) rootView.findViewById(R.id.base_header_left);

      ImageView baseHeaderRightLeft = (ImageView) rootView.findViewById(R.id.base_header_right_left);
      if (baseHeaderRightLeft == null) {
        missingId = "baseHeaderRightLeft";
        break missing;
      }

      TextView baseHeaderTitle = (TextView) rootView.findViewById(R.id.base_header_title);
      if (baseHeaderTitle == null) {
        missingId = "baseHeaderTitle";
        break missing;
      }

      ImageView bottomFavor = (ImageView) rootView.findViewById(R.id.bottom_favor);

      FrameLayout flEtf = (FrameLayout) rootView.findViewById(R.id.fl_etf);

      ImageView ivLine = (ImageView) rootView.findViewById(R.id.iv_line);

      ImageView ivShare = (ImageView) rootView.findViewById(R.id.iv_share);

      // Required lookups are interleaved with optional ones in field order. The first required
      // miss ends the block, so views after it, optional or not, are never looked up.
      KLineView klvMain = (KLineView) rootView.findViewById(R.id.klv_main);
      if (klvMain == null) {
        missingId = "klvMain";
        break missing;
      }

      LinearLayout ll1 = (LinearLayout) rootView.findViewById(R.id.ll1);

      LinearLayout ll2 = (LinearLayout) rootView.findViewById(R.id.ll2);

      LinearLayout ll3 = (LinearLayout) rootView.findViewById(R.id.ll3);

      LinearLayout llBotom = (LinearLayout) rootView.findViewById(R.id.ll_botom);

      NestedScrollView sscrollview = (NestedScrollView) rootView.findViewById(R.id.sscrollview);

      // The message carries the field name, not the resource name: a missing R.id.tab_left_tab
      // yields "Missing required view with ID: tabLeftTab".
      TabLayout tabLeftTab = (TabLayout) rootView.findViewById(R.id.tab_left_tab);
      if (tabLeftTab == null) {
        missingId = "tabLeftTab";
        break missing;
      }

      SlidingTabLayout tlTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.tlTabLayout);

      TextView tvAlarm = (TextView) rootView.findViewById(R.id.tv_alarm);

      TextView tvEtf = (TextView) rootView.findViewById(R.id.tv_etf);

      AppCompatTextView tvHigh = (AppCompatTextView) rootView.findViewById(R.id.tv_high);

      TextView tvLeft = (TextView) rootView.findViewById(R.id.tv_left);

      TextView tvLeft1 = (TextView) rootView.findViewById(R.id.tv_left_1);

      TextView tvLeft2 = (TextView) rootView.findViewById(R.id.tv_left_2);

      TextView tvLeft3 = (TextView) rootView.findViewById(R.id.tv_left_3);

      AppCompatTextView tvLow = (AppCompatTextView) rootView.findViewById(R.id.tv_low);

      TextView tvPercent = (TextView) rootView.findViewById(R.id.tv_percent);
      if (tvPercent == null) {
        missingId = "tvPercent";
        break missing;
      }

      TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        missingId = "tvPrice";
        break missing;
      }

      TextView tvRight = (TextView) rootView.findViewById(R.id.tv_right);

      View tvTop = rootView.findViewById(R.id.tv_top);
      if (tvTop == null) {
        missingId = "tvTop";
        break missing;
      }

      AppCompatTextView tvVolume = (AppCompatTextView) rootView.findViewById(R.id.tv_volume);

      View vStatus = rootView.findViewById(R.id.v_status);

      MyCustomViewPager vpager = (MyCustomViewPager) rootView.findViewById(R.id.vpager);

      // Last required check; once it passes, all nine required references are non-null and the
      // binding can be built.
      PlaceViewKt wrResultss = (PlaceViewKt) rootView.findViewById(R.id.wr_resultss);
      if (wrResultss == null) {
        missingId = "wrResultss";
        break missing;
      }

      // rootView is passed on without a cast, so no exception can arise at this point.
      return new ActivityKlinesBinding(rootView, baseHeader, baseHeaderLeft, baseHeaderRightLeft,
          baseHeaderTitle, bottomFavor, flEtf, ivLine, ivShare, klvMain, ll1, ll2, ll3, llBotom,
          sscrollview, tabLeftTab, tlTabLayout, tvAlarm, tvEtf, tvHigh, tvLeft, tvLeft1, tvLeft2,
          tvLeft3, tvLow, tvPercent, tvPrice, tvRight, tvTop, tvVolume, vStatus, vpager,
          wrResultss);
    }
    // Reached only after a break, with missingId assigned just before it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
