/*
 * Binds the views of the fragment_contract_coin layout to typed fields. inflate builds the tree
 * from that resource and passes its root to bind. bind looks up a RecyclerView, a
 * SmartRefreshLayout, two TextViews and a CustomViewPager by ID and hands them, with the root cast
 * to SmartRefreshLayout, to the private constructor. If any lookup returns null, no binding is
 * made and a NullPointerException names the field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.CustomViewPager;

public final class FragmentContractCoinBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rlList;

  /**
   * Found by its own ID below the root, which is also a SmartRefreshLayout; findViewById also
   * matches the root itself, so this is the same object as rootView when the root carries that ID,
   * and a nested layout otherwise.
   */
  @NonNull
  public final SmartRefreshLayout swipeFuck;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final CustomViewPager vpagerContract;

  private FragmentContractCoinBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rlList, @NonNull SmartRefreshLayout swipeFuck, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull CustomViewPager vpagerContract) {
    this.rootView = rootView;
    this.rlList = rlList;
    this.swipeFuck = swipeFuck;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vpagerContract = vpagerContract;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContractCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContractCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens below with addView, so
    // that bind receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_contract_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContractCoinBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.rl_list;
      missingId = "rlList";
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.swipe_fuck;
      missingId = "swipeFuck";
      SmartRefreshLayout swipeFuck = rootView.findViewById(id);
      if (swipeFuck == null) {
        break missingId;
      }

      id = R.id.tv1;
      missingId = "tv1";
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      missingId = "tv2";
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.vpager_contract;
      missingId = "vpagerContract";
      CustomViewPager vpagerContract = rootView.findViewById(id);
      if (vpagerContract == null) {
        break missingId;
      }

      // The root is cast to SmartRefreshLayout only after every lookup succeeds, so a root of the
      // wrong type shows up as ClassCastException, not as the missing-view error.
      return new FragmentContractCoinBinding((SmartRefreshLayout) rootView, rlList, swipeFuck, tv1,
          tv2, vpagerContract);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
