/*
 * Binds the fragment_total_asset layout to fourteen typed views plus its SwipeRefreshLayout root.
 * The views include three CardViews, a CheckBox, a RecyclerView and the app's RecyclerViewPager.
 * inflate builds the tree and hands its root to bind, which looks each view up by ID in field
 * order. bind throws a NullPointerException naming the first field not found; otherwise it builds
 * the binding through the private constructor. All fields are final and nothing is shared between
 * instances, so each binding refers only to the tree it was given.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.RecyclerViewPager;

public final class FragmentTotalAssetBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to SwipeRefreshLayout, so a layout with any
   * other root type fails there with a ClassCastException.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CardView caRecharge;

  @NonNull
  public final CardView caTibi;

  @NonNull
  public final CardView caTransfer;

  @NonNull
  public final CheckBox ckBox;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivQuest;

  @NonNull
  public final ImageView ivVisible;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Typed as the app's RecyclerViewPager, so the view at R.id.rl_banner must be that class or a
   * subclass. Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RecyclerViewPager rlBanner;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvTibi;

  @NonNull
  public final TextView tvZheheTxt;

  private FragmentTotalAssetBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CardView caRecharge, @NonNull CardView caTibi, @NonNull CardView caTransfer,
      @NonNull CheckBox ckBox, @NonNull EditText etSearch, @NonNull ImageView ivQuest,
      @NonNull ImageView ivVisible, @NonNull LinearLayout llCard,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerViewPager rlBanner,
      @NonNull RecyclerView rlList, @NonNull TextView tvRecharge, @NonNull TextView tvTibi,
      @NonNull TextView tvZheheTxt) {
    this.rootView = rootView;
    this.caRecharge = caRecharge;
    this.caTibi = caTibi;
    this.caTransfer = caTransfer;
    this.ckBox = ckBox;
    this.etSearch = etSearch;
    this.ivQuest = ivQuest;
    this.ivVisible = ivVisible;
    this.llCard = llCard;
    this.refreshLayout = refreshLayout;
    this.rlBanner = rlBanner;
    this.rlList = rlList;
    this.tvRecharge = tvRecharge;
    this.tvTibi = tvTibi;
    this.tvZheheTxt = tvZheheTxt;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_* attributes get no parent to become LayoutParams for,
   * and nothing is attached. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentTotalAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTotalAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return the parent rather than the
    // new root. Passing parent still gives the root LayoutParams of the parent's type, and addView
    // then attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_total_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTotalAssetBinding bind(@NonNull View rootView) {
    // Name of the field whose view is looked up; reported if the view is missing.
    String missingId;
    // Each lookup sets missingId first, so a break carries the failing field's name to the throw.
    // For example, if R.id.ck_box is missing, missingId is ckBox at the break and the ten later
    // lookups, etSearch through tvZheheTxt, never run.
    missingId: {
      missingId = "caRecharge";
      CardView caRecharge = rootView.findViewById(R.id.ca_recharge);
      if (caRecharge == null) {
        break missingId;
      }

      missingId = "caTibi";
      CardView caTibi = rootView.findViewById(R.id.ca_tibi);
      if (caTibi == null) {
        break missingId;
      }

      missingId = "caTransfer";
      CardView caTransfer = rootView.findViewById(R.id.ca_transfer);
      if (caTransfer == null) {
        break missingId;
      }

      missingId = "ckBox";
      CheckBox ckBox = rootView.findViewById(R.id.ck_box);
      if (ckBox == null) {
        break missingId;
      }

      missingId = "etSearch";
      EditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      missingId = "ivQuest";
      ImageView ivQuest = rootView.findViewById(R.id.iv_quest);
      if (ivQuest == null) {
        break missingId;
      }

      missingId = "ivVisible";
      ImageView ivVisible = rootView.findViewById(R.id.iv_visible);
      if (ivVisible == null) {
        break missingId;
      }

      missingId = "llCard";
      LinearLayout llCard = rootView.findViewById(R.id.ll_card);
      if (llCard == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      // findViewById also checks the root itself, so refreshLayout may be the same object as
      // rootView.
      SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rlBanner";
      RecyclerViewPager rlBanner = rootView.findViewById(R.id.rl_banner);
      if (rlBanner == null) {
        break missingId;
      }

      missingId = "rlList";
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingId;
      }

      missingId = "tvRecharge";
      TextView tvRecharge = rootView.findViewById(R.id.tv_recharge);
      if (tvRecharge == null) {
        break missingId;
      }

      missingId = "tvTibi";
      TextView tvTibi = rootView.findViewById(R.id.tv_tibi);
      if (tvTibi == null) {
        break missingId;
      }

      missingId = "tvZheheTxt";
      TextView tvZheheTxt = rootView.findViewById(R.id.tv_zhehe_txt);
      if (tvZheheTxt == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new FragmentTotalAssetBinding((SwipeRefreshLayout) rootView, caRecharge, caTibi,
          caTransfer, ckBox, etSearch, ivQuest, ivVisible, llCard, refreshLayout, rlBanner, rlList,
          tvRecharge, tvTibi, tvZheheTxt);
    }
    // Reached only via break; the message uses the Java field name, e.g. "Missing required view
    // with ID: rlBanner", not the XML ID rl_banner.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
