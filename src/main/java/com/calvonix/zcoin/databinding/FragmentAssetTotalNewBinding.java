/*
 * Binds twenty-one views of the fragment_asset_total_new layout, whose root must be a
 * RelativeLayout, to final fields. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up each child in the same order as the fields and stops at the first id that
 * yields no view, naming that view in a NullPointerException. One lookup, for the GifImageView,
 * takes its id from another package's R class rather than this app's, so the inflated layout must
 * contain that id for binding to succeed.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.DanceView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentAssetTotalNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarTop;

  @NonNull
  public final LottieAnimationView assetBitLottie;

  @NonNull
  public final LinearLayout flRate;

  @NonNull
  public final FrameLayout flToday;

  @NonNull
  public final ImageView ivVisible;

  @NonNull
  public final RelativeLayout llBaseFuckBody;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final TextView tvAnyEnter;

  @NonNull
  public final TextView tvBenifitTag;

  @NonNull
  public final GifImageView tvGif;

  @NonNull
  public final AppCompatTextView tvOtc;

  @NonNull
  public final AppCompatTextView tvRecharge;

  @NonNull
  public final AppCompatTextView tvTagTotal;

  @NonNull
  public final AppCompatTextView tvTibi;

  @NonNull
  public final DanceView tvTodayRateTxt;

  @NonNull
  public final DanceView tvTodayTxt;

  @NonNull
  public final DanceView tvTotalBtc;

  @NonNull
  public final AppCompatTextView tvTransfer;

  @NonNull
  public final DanceView tvZheheTxt;

  @NonNull
  public final View vAssetStatus;

  @NonNull
  public final ViewPager vpager;

  /**
   * Private, so the only way to get an instance is through bind, which supplies the root plus
   * twenty-one children, all checked non-null, in the same order as the fields.
   */
  private FragmentAssetTotalNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarTop, @NonNull LottieAnimationView assetBitLottie,
      @NonNull LinearLayout flRate, @NonNull FrameLayout flToday, @NonNull ImageView ivVisible,
      @NonNull RelativeLayout llBaseFuckBody, @NonNull TabLayout tabTitle,
      @NonNull TextView tvAnyEnter, @NonNull TextView tvBenifitTag, @NonNull GifImageView tvGif,
      @NonNull AppCompatTextView tvOtc, @NonNull AppCompatTextView tvRecharge,
      @NonNull AppCompatTextView tvTagTotal, @NonNull AppCompatTextView tvTibi,
      @NonNull DanceView tvTodayRateTxt, @NonNull DanceView tvTodayTxt,
      @NonNull DanceView tvTotalBtc, @NonNull AppCompatTextView tvTransfer,
      @NonNull DanceView tvZheheTxt, @NonNull View vAssetStatus, @NonNull ViewPager vpager) {
    this.rootView = rootView;
    this.appBarTop = appBarTop;
    this.assetBitLottie = assetBitLottie;
    this.flRate = flRate;
    this.flToday = flToday;
    this.ivVisible = ivVisible;
    this.llBaseFuckBody = llBaseFuckBody;
    this.tabTitle = tabTitle;
    this.tvAnyEnter = tvAnyEnter;
    this.tvBenifitTag = tvBenifitTag;
    this.tvGif = tvGif;
    this.tvOtc = tvOtc;
    this.tvRecharge = tvRecharge;
    this.tvTagTotal = tvTagTotal;
    this.tvTibi = tvTibi;
    this.tvTodayRateTxt = tvTodayRateTxt;
    this.tvTodayTxt = tvTodayTxt;
    this.tvTotalBtc = tvTotalBtc;
    this.tvTransfer = tvTransfer;
    this.tvZheheTxt = tvZheheTxt;
    this.vAssetStatus = vAssetStatus;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout instead of the plain View declared by ViewBinding,
    // so callers can use RelativeLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentAssetTotalNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetTotalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate with attachToRoot true would return
    // parent instead of the layout root, and bind must receive the root itself; parent is still
    // used here to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_asset_total_new, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetTotalNewBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up, for the error message.
    String missingView;
    // The name is set before each lookup so a break reports the right view: for example, if the
    // layout has no R.id.flToday, the block exits with missingView "flToday", ivVisible and every
    // later view are never searched, and the message reads "Missing required view with ID:
    // flToday".
    missingId: {
      missingView = "appBarTop";
      AppBarLayout appBarTop = rootView.findViewById(R.id.appBarTop);
      if (appBarTop == null) {
        break missingId;
      }

      missingView = "assetBitLottie";
      LottieAnimationView assetBitLottie = rootView.findViewById(R.id.assetBitLottie);
      if (assetBitLottie == null) {
        break missingId;
      }

      missingView = "flRate";
      LinearLayout flRate = rootView.findViewById(R.id.flRate);
      if (flRate == null) {
        break missingId;
      }

      missingView = "flToday";
      FrameLayout flToday = rootView.findViewById(R.id.flToday);
      if (flToday == null) {
        break missingId;
      }

      missingView = "ivVisible";
      ImageView ivVisible = rootView.findViewById(R.id.ivVisible);
      if (ivVisible == null) {
        break missingId;
      }

      missingView = "llBaseFuckBody";
      RelativeLayout llBaseFuckBody = rootView.findViewById(R.id.ll_base_fuck_body);
      if (llBaseFuckBody == null) {
        break missingId;
      }

      missingView = "tabTitle";
      TabLayout tabTitle = rootView.findViewById(R.id.tabTitle);
      if (tabTitle == null) {
        break missingId;
      }

      missingView = "tvAnyEnter";
      TextView tvAnyEnter = rootView.findViewById(R.id.tvAnyEnter);
      if (tvAnyEnter == null) {
        break missingId;
      }

      missingView = "tvBenifitTag";
      TextView tvBenifitTag = rootView.findViewById(R.id.tvBenifitTag);
      if (tvBenifitTag == null) {
        break missingId;
      }

      missingView = "tvGif";
      // This id comes from a different package's R class, so it is resolved from that package's
      // resources; the view still has to be inside this layout's tree for findViewById to return
      // it.
      GifImageView tvGif = rootView.findViewById(com.mivanix.work.baselib.R.id.tv_gif);
      if (tvGif == null) {
        break missingId;
      }

      missingView = "tvOtc";
      AppCompatTextView tvOtc = rootView.findViewById(R.id.tvOtc);
      if (tvOtc == null) {
        break missingId;
      }

      missingView = "tvRecharge";
      AppCompatTextView tvRecharge = rootView.findViewById(R.id.tvRecharge);
      if (tvRecharge == null) {
        break missingId;
      }

      missingView = "tvTagTotal";
      AppCompatTextView tvTagTotal = rootView.findViewById(R.id.tv_tag_total);
      if (tvTagTotal == null) {
        break missingId;
      }

      missingView = "tvTibi";
      AppCompatTextView tvTibi = rootView.findViewById(R.id.tvTibi);
      if (tvTibi == null) {
        break missingId;
      }

      missingView = "tvTodayRateTxt";
      DanceView tvTodayRateTxt = rootView.findViewById(R.id.tvTodayRateTxt);
      if (tvTodayRateTxt == null) {
        break missingId;
      }

      missingView = "tvTodayTxt";
      DanceView tvTodayTxt = rootView.findViewById(R.id.tvTodayTxt);
      if (tvTodayTxt == null) {
        break missingId;
      }

      missingView = "tvTotalBtc";
      DanceView tvTotalBtc = rootView.findViewById(R.id.tvTotalBtc);
      if (tvTotalBtc == null) {
        break missingId;
      }

      missingView = "tvTransfer";
      AppCompatTextView tvTransfer = rootView.findViewById(R.id.tvTransfer);
      if (tvTransfer == null) {
        break missingId;
      }

      missingView = "tvZheheTxt";
      DanceView tvZheheTxt = rootView.findViewById(R.id.tvZheheTxt);
      if (tvZheheTxt == null) {
        break missingId;
      }

      missingView = "vAssetStatus";
      // Declared only as View, so without a cast callers can use just the View methods on it.
      View vAssetStatus = rootView.findViewById(R.id.v_asset_status);
      if (vAssetStatus == null) {
        break missingId;
      }

      missingView = "vpager";
      ViewPager vpager = rootView.findViewById(R.id.vpager);
      if (vpager == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the root must also be a
      // RelativeLayout, or this cast throws ClassCastException.
      return new FragmentAssetTotalNewBinding((RelativeLayout) rootView, appBarTop, assetBitLottie,
          flRate, flToday, ivVisible, llBaseFuckBody, tabTitle, tvAnyEnter, tvBenifitTag, tvGif,
          tvOtc, tvRecharge, tvTagTotal, tvTibi, tvTodayRateTxt, tvTodayTxt, tvTotalBtc,
          tvTransfer, tvZheheTxt, vAssetStatus, vpager);
    }
    // Runs only after a break, and missingView then holds the name set just before the failing
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
