/*
 * Holds the fragment_webview layout's root RelativeLayout and its single FixCommonWebView child.
 * Both are obtained by inflating the layout and passing it to bind, which fails at once when the
 * web view is absent.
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
import com.calvonix.zcoin.widget.FixCommonWebView;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FixCommonWebView webview;

  private FragmentWebviewBinding(@NonNull RelativeLayout root, @NonNull FixCommonWebView webview) {
    this.root = root;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and never attaches here. attachToParent
    // decides that, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block; the check throws directly with the
    // field name webview.
    FixCommonWebView webview = rootView.findViewById(R.id.webview);
    if (webview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("webview"));
    }
    // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
    // otherwise.
    return new FragmentWebviewBinding((RelativeLayout) rootView, webview);
  }
}
