/*
 * Binds the share list layout, exposing its LinearLayout root, a ViewPager field named
 * convenientBanner, an llBg container and a share text. inflate funnels into bind, which resolves
 * the three children in order and throws on the first missing one.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvonix.zcoin.R;

public final class LayoutShareListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The view with R.id.convenientBanner must be an androidx ViewPager or a subclass. Otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager convenientBanner;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvShare;

  private LayoutShareListBinding(@NonNull LinearLayout root, @NonNull ViewPager convenientBanner,
      @NonNull LinearLayout llBg, @NonNull TextView tvShare) {
    this.root = root;
    this.convenientBanner = convenientBanner;
    this.llBg = llBg;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is appended to parent after inflation, and a null parent in
   * that case throws NullPointerException.
   */
  @NonNull
  public static LayoutShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.convenientBanner;
      ViewPager convenientBanner = rootView.findViewById(id);
      if (convenientBanner == null) {
        missingId = "convenientBanner";
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        missingId = "llBg";
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        missingId = "tvShare";
        break missingId;
      }

      // bind succeeds only when the root is a LinearLayout and all three ids resolve within it. A
      // lookup also matches the root itself if the root carries one of those ids.
      return new LayoutShareListBinding((LinearLayout) rootView, convenientBanner, llBg, tvShare);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
