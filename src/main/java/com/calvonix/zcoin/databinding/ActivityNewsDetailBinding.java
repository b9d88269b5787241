/*
 * Binds the activity_news_detail layout: a RelativeLayout root with an included header, a
 * LinearLayout, a FixAdvanceWebView, two TextViews and a PlaceViewKt. bind finds each view by ID
 * in order. The header's view is handed to LayoutHeader2Binding.bind, and the resulting nested
 * binding is stored rather than the raw view. Any missing ID ends binding with a
 * NullPointerException naming its field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.FixAdvanceWebView;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class ActivityNewsDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding for the included header, so the header's children are reached through
   * this object rather than as fields here.
   */
  @NonNull
  public final LayoutHeader2Binding baseHeader;

  @NonNull
  public final LinearLayout llWrapContent;

  @NonNull
  public final FixAdvanceWebView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final PlaceViewKt wrResult;

  private ActivityNewsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutHeader2Binding baseHeader, @NonNull LinearLayout llWrapContent,
      @NonNull FixAdvanceWebView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle2,
      @NonNull PlaceViewKt wrResult) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.llWrapContent = llWrapContent;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle2 = tvTitle2;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root. Attaching, when asked for,
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup breaks to the throw below, with missingId holding the field name set just
    // before it.
    missingId: {
      missingId = "baseHeader";
      View baseHeader = rootView.findViewById(R.id.base_header);
      if (baseHeader == null) {
        break missingId;
      }
      // The header binding is built before the later lookups, so whatever
      // LayoutHeader2Binding.bind does with its own views happens even if a later ID here turns
      // out to be missing.
      LayoutHeader2Binding baseHeaderBinding = LayoutHeader2Binding.bind(baseHeader);

      missingId = "llWrapContent";
      LinearLayout llWrapContent = rootView.findViewById(R.id.ll_wrap_content);
      if (llWrapContent == null) {
        break missingId;
      }

      missingId = "tvContent";
      // Only this ID comes from the baselib R class; the others use the app R imported above.
      FixAdvanceWebView tvContent = rootView.findViewById(com.mivanix.work.baselib.R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvTitle2";
      TextView tvTitle2 = rootView.findViewById(R.id.tv_title2);
      if (tvTitle2 == null) {
        break missingId;
      }

      missingId = "wrResult";
      PlaceViewKt wrResult = rootView.findViewById(R.id.wr_result);
      if (wrResult == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityNewsDetailBinding((RelativeLayout) rootView, baseHeaderBinding,
          llWrapContent, tvContent, tvTime, tvTitle2, wrResult);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
