/*
 * Gives typed access to the activity_webdata layout: a FrameLayout root and one FixAdvanceWebView
 * child found by ID. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * the child and throws if it is absent, so a returned binding always holds both references.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivanix.work.baselib.R;
import com.calvonix.zcoin.widget.FixAdvanceWebView;

public final class ActivityWebdataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FixAdvanceWebView tvContent;

  private ActivityWebdataBinding(@NonNull FrameLayout rootView,
      @NonNull FixAdvanceWebView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater uses it only to build layout
    // params. Attaching happens below and only when asked, so a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.activity_webdata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebdataBinding bind(@NonNull View rootView) {
    // Each step records the field name, so the exception names the first missing view.
    int id;
    String missingName;
    missingId: {
      // The ID comes from the baselib R class while the layout comes from the app's R class, so
      // the web view in the layout must carry the baselib ID.
      id = R.id.tv_content;
      missingName = "tvContent";
      FixAdvanceWebView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ActivityWebdataBinding((FrameLayout) rootView, tvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
