/*
 * Binds the fragment_news_deal layout, giving typed access to its LinearLayout root and three
 * children. inflate turns the layout into views and passes the root to bind. bind finds each child
 * by ID and stops at the first one missing, throwing with that field's name; otherwise it returns
 * the binding.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class FragmentNewsDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dealMain;

  @NonNull
  public final FrameLayout flDealContainer;

  @NonNull
  public final View vStatus;

  private FragmentNewsDealBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dealMain,
      @NonNull FrameLayout flDealContainer, @NonNull View vStatus) {
    this.rootView = rootView;
    this.dealMain = dealMain;
    this.flDealContainer = flDealContainer;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDealBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from its XML layout_ attributes; the
    // three-argument overload with a parent is needed when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDealBinding bind(@NonNull View rootView) {
    // Reports the first missing view by its field name.
    String missingId;
    missingId: {
      missingId = "dealMain";
      // findViewById also matches the root itself, so a root carrying R.id.deal_main would satisfy
      // this lookup as well.
      LinearLayout dealMain = rootView.findViewById(R.id.deal_main);
      if (dealMain == null) {
        break missingId;
      }

      missingId = "flDealContainer";
      FrameLayout flDealContainer = rootView.findViewById(R.id.fl_deal_container);
      if (flDealContainer == null) {
        break missingId;
      }

      missingId = "vStatus";
      View vStatus = rootView.findViewById(R.id.v_status);
      if (vStatus == null) {
        break missingId;
      }

      return new FragmentNewsDealBinding((LinearLayout) rootView, dealMain, flDealContainer,
          vStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
