/*
 * Holds typed references to the views of the activity_layout_libmain layout, so callers reach them
 * without repeated lookups. Both inflate overloads inflate that layout and pass its root to bind,
 * which looks up twenty-one child views by id in a fixed order and hands them to the private
 * constructor. bind can also be called on a root that was inflated elsewhere. An absent id ends
 * binding with a NullPointerException naming the field, so an instance that is built has every
 * field non-null and cast to its declared type.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gordonwong.materialsheetfab.DimOverlayFrameLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.Fab;
import com.calvonix.zcoin.widget.FuckBtn;
import com.calvonix.zcoin.widget.NoScrollViewPager;
import com.calvonix.zcoin.widget.SunnySwipeRefreshLayout;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

public final class ActivityLayoutLibmainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
   * SunnySwipeRefreshLayout, so a root of another type throws ClassCastException before any
   * instance exists.
   */
  @NonNull
  private final SunnySwipeRefreshLayout rootView;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final TextView baseHeaderRight;

  @NonNull
  public final TextView baseHeaderTitle;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final CardView fabSheet;

  @NonNull
  public final FrameLayout flChange;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final NoScrollViewPager fuckPager;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RecyclerView listFuck;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final DimOverlayFrameLayout overlay;

  /**
   * Found by id like the other fields, but findViewById also tests the view it is called on, so
   * this is the same object as rootView whenever the root itself carries R.id.refreshLayout.
   */
  @NonNull
  public final SunnySwipeRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tlTabLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvDetailGo;

  @NonNull
  public final Fab tvFloat;

  @NonNull
  public final FuckBtn tvFloat2;

  @NonNull
  public final TextView tvLeiji;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvYes;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor only stores the references.
   */
  private ActivityLayoutLibmainBinding(@NonNull SunnySwipeRefreshLayout rootView,
      @NonNull ImageView baseHeaderLeft, @NonNull TextView baseHeaderRight,
      @NonNull TextView baseHeaderTitle, @NonNull EditText etSearch, @NonNull CardView fabSheet,
      @NonNull FrameLayout flChange, @NonNull FrameLayout flTop,
      @NonNull NoScrollViewPager fuckPager, @NonNull ImageView ivBg,
      @NonNull RecyclerView listFuck, @NonNull LinearLayout llContainer,
      @NonNull DimOverlayFrameLayout overlay, @NonNull SunnySwipeRefreshLayout refreshLayout,
      @NonNull TabLayout tlTabLayout, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvDetailGo, @NonNull Fab tvFloat, @NonNull FuckBtn tvFloat2,
      @NonNull TextView tvLeiji, @NonNull TextView tvShare, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderRight = baseHeaderRight;
    this.baseHeaderTitle = baseHeaderTitle;
    this.etSearch = etSearch;
    this.fabSheet = fabSheet;
    this.flChange = flChange;
    this.flTop = flTop;
    this.fuckPager = fuckPager;
    this.ivBg = ivBg;
    this.listFuck = listFuck;
    this.llContainer = llContainer;
    this.overlay = overlay;
    this.refreshLayout = refreshLayout;
    this.tlTabLayout = tlTabLayout;
    this.topLayout = topLayout;
    this.tvDetailGo = tvDetailGo;
    this.tvFloat = tvFloat;
    this.tvFloat2 = tvFloat2;
    this.tvLeiji = tvLeiji;
    this.tvShare = tvShare;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public SunnySwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the inflater builds no
   * LayoutParams for the root, so whoever adds the view to a container supplies them.
   */
  @NonNull
  public static ActivityLayoutLibmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutLibmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that match it; attaching is
    // always false here and done by addView below, so the view is added once and bind receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_layout_libmain, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutLibmainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Each step stores the field name in missingId before its lookup and breaks out of the block
    // on null; the return at the end of the block means the throw below is reached only through a
    // break.
    missingView: {
      missingId = "baseHeaderLeft";
      // findViewById searches rootView and its descendants, so when two views share an id,
      // whichever the search reaches first is bound; the cast throws ClassCastException if the
      // view with that id has another type.
      ImageView baseHeaderLeft = (ImageView) rootView.findViewById(R.id.base_header_left);
      if (baseHeaderLeft == null) {
        break missingView;
      }

      missingId = "baseHeaderRight";
      TextView baseHeaderRight = (TextView) rootView.findViewById(R.id.base_header_right);
      if (baseHeaderRight == null) {
        break missingView;
      }

      missingId = "baseHeaderTitle";
      TextView baseHeaderTitle = (TextView) rootView.findViewById(R.id.base_header_title);
      if (baseHeaderTitle == null) {
        break missingView;
      }

      missingId = "etSearch";
      EditText etSearch = (EditText) rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingView;
      }

      missingId = "fabSheet";
      CardView fabSheet = (CardView) rootView.findViewById(R.id.fab_sheet);
      if (fabSheet == null) {
        break missingView;
      }

      missingId = "flChange";
      FrameLayout flChange = (FrameLayout) rootView.findViewById(R.id.fl_change);
      if (flChange == null) {
        break missingView;
      }

      missingId = "flTop";
      FrameLayout flTop = (FrameLayout) rootView.findViewById(R.id.fl_top);
      if (flTop == null) {
        break missingView;
      }

      missingId = "fuckPager";
      NoScrollViewPager fuckPager = (NoScrollViewPager) rootView.findViewById(R.id.fuck_pager);
      if (fuckPager == null) {
        break missingView;
      }

      missingId = "ivBg";
      ImageView ivBg = (ImageView) rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingView;
      }

      missingId = "listFuck";
      RecyclerView listFuck = (RecyclerView) rootView.findViewById(R.id.list_fuck);
      if (listFuck == null) {
        break missingView;
      }

      missingId = "llContainer";
      LinearLayout llContainer = (LinearLayout) rootView.findViewById(R.id.ll_container);
      if (llContainer == null) {
        break missingView;
      }

      missingId = "overlay";
      DimOverlayFrameLayout overlay = (DimOverlayFrameLayout) rootView.findViewById(R.id.overlay);
      if (overlay == null) {
        break missingView;
      }

      missingId = "refreshLayout";
      SunnySwipeRefreshLayout refreshLayout =
          (SunnySwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingView;
      }

      missingId = "tlTabLayout";
      TabLayout tlTabLayout = (TabLayout) rootView.findViewById(R.id.tl_tab_layout);
      if (tlTabLayout == null) {
        break missingView;
      }

      missingId = "topLayout";
      ConstraintLayout topLayout = (ConstraintLayout) rootView.findViewById(R.id.top_layout);
      if (topLayout == null) {
        break missingView;
      }

      missingId = "tvDetailGo";
      TextView tvDetailGo = (TextView) rootView.findViewById(R.id.tv_detail_go);
      if (tvDetailGo == null) {
        break missingView;
      }

      missingId = "tvFloat";
      Fab tvFloat = (Fab) rootView.findViewById(R.id.tv_float);
      if (tvFloat == null) {
        break missingView;
      }

      missingId = "tvFloat2";
      FuckBtn tvFloat2 = (FuckBtn) rootView.findViewById(R.id.tv_float2);
      if (tvFloat2 == null) {
        break missingView;
      }

      missingId = "tvLeiji";
      TextView tvLeiji = (TextView) rootView.findViewById(R.id.tv_leiji);
      if (tvLeiji == null) {
        break missingView;
      }

      missingId = "tvShare";
      TextView tvShare = (TextView) rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        break missingView;
      }

      missingId = "tvYes";
      TextView tvYes = (TextView) rootView.findViewById(R.id.tv_yes);
      if (tvYes == null) {
        break missingView;
      }

      // Reached only after all twenty-one lookups returned non-null views.
      return new ActivityLayoutLibmainBinding((SunnySwipeRefreshLayout) rootView, baseHeaderLeft,
          baseHeaderRight, baseHeaderTitle, etSearch, fabSheet, flChange, flTop, fuckPager, ivBg,
          listFuck, llContainer, overlay, refreshLayout, tlTabLayout, topLayout, tvDetailGo, tvFloat,
          tvFloat2, tvLeiji, tvShare, tvYes);
    }
    // Example: if the layout lacked R.id.fl_top, the first six lookups succeed, missingId then
    // holds "flTop", and the message reads "Missing required view with ID: flTop", which is the
    // field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
