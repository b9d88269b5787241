/*
 * Binds the browser layout to typed final fields: a RelativeLayout root holding another
 * RelativeLayout and a FixAdvanceWebView. inflate creates the tree and passes it to bind, which
 * resolves both children by id before building the object.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.FixAdvanceWebView;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutWrapContent;

  @NonNull
  public final FixAdvanceWebView webview;

  private ActivityBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutWrapContent, @NonNull FixAdvanceWebView webview) {
    this.rootView = rootView;
    this.layoutWrapContent = layoutWrapContent;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and attaching happens in the addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that could not be found
    String missingId;
    // layoutWrapContent is checked before webview, so when both ids are absent the exception names
    // layoutWrapContent and the web view is never looked up.
    missingId: {
      missingId = "layoutWrapContent";
      RelativeLayout layoutWrapContent = rootView.findViewById(R.id.layout_wrap_content);
      if (layoutWrapContent == null) {
        break missingId;
      }

      missingId = "webview";
      FixAdvanceWebView webview = rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityBrowserBinding((RelativeLayout) rootView, layoutWrapContent, webview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
