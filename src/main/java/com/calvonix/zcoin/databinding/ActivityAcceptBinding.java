/*
 * Binds the activity_accept layout to a FixAdvanceWebView and a PlaceViewKt under a LinearLayout
 * root. inflate produces the root and passes it to bind, which finds both views by id, throws
 * naming the first missing one, and otherwise stores them through the private constructor.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivanix.work.baselib.R;
import com.calvonix.zcoin.widget.FixAdvanceWebView;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class ActivityAcceptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FixAdvanceWebView tvContent;

  @NonNull
  public final PlaceViewKt wrResult;

  private ActivityAcceptBinding(@NonNull LinearLayout rootLayout,
      @NonNull FixAdvanceWebView tvContent, @NonNull PlaceViewKt wrResult) {
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The unqualified R in this file is the imported library class, so the app layout here and
    // wr_result below are named through the full app R path; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.activity_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcceptBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "tvContent";
      // This id is resolved through com.mivanix.work.baselib.R, while the layout and wr_result use
      // the app's R class. A view under that id that is not a FixAdvanceWebView throws
      // ClassCastException here.
      FixAdvanceWebView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "wrResult";
      // If tv_content exists but wr_result does not, missingId is "wrResult" and the throw below
      // reports it.
      PlaceViewKt wrResult = rootView.findViewById(com.calvonix.zcoin.R.id.wr_result);
      if (wrResult == null) {
        break missingId;
      }

      // Casting to LinearLayout means a root of any other type throws ClassCastException after
      // both lookups succeed.
      return new ActivityAcceptBinding((LinearLayout) rootView, tvContent, wrResult);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
