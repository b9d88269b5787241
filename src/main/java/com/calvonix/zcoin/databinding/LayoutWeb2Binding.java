/*
 * Exposes the views of the layout_web2 layout under a LinearLayout root: the header views
 * base_header, base_header_left, base_header_right and base_header_title, a FrameLayout fl_webview
 * and a LinearLayout ll_wrap. inflate builds the tree and delegates to bind. bind resolves the six
 * ids in order and either returns a binding or throws, naming the first view it could not find.
 * The constructor is private, so bind is the only path to an instance.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutWeb2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseHeader;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final ImageView baseHeaderRight;

  @NonNull
  public final TextView baseHeaderTitle;

  @NonNull
  public final FrameLayout flWebview;

  @NonNull
  public final LinearLayout llWrap;

  private LayoutWeb2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout baseHeader,
      @NonNull ImageView baseHeaderLeft, @NonNull ImageView baseHeaderRight,
      @NonNull TextView baseHeaderTitle, @NonNull FrameLayout flWebview,
      @NonNull LinearLayout llWrap) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderRight = baseHeaderRight;
    this.baseHeaderTitle = baseHeaderTitle;
    this.flWebview = flWebview;
    this.llWrap = llWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeb2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeb2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_web2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeb2Binding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each lookup searches the whole tree below rootView, including rootView itself, so only the
    // presence of each id matters, not how deeply it is nested. If an id appears more than once,
    // the first match found in the traversal is bound.
    missingId: {
      id = R.id.base_header;
      FrameLayout baseHeader = rootView.findViewById(id);
      if (baseHeader == null) {
        missingName = "baseHeader";
        break missingId;
      }

      id = R.id.base_header_left;
      ImageView baseHeaderLeft = rootView.findViewById(id);
      if (baseHeaderLeft == null) {
        missingName = "baseHeaderLeft";
        break missingId;
      }

      id = R.id.base_header_right;
      ImageView baseHeaderRight = rootView.findViewById(id);
      if (baseHeaderRight == null) {
        missingName = "baseHeaderRight";
        break missingId;
      }

      id = R.id.base_header_title;
      TextView baseHeaderTitle = rootView.findViewById(id);
      if (baseHeaderTitle == null) {
        missingName = "baseHeaderTitle";
        break missingId;
      }

      id = R.id.fl_webview;
      FrameLayout flWebview = rootView.findViewById(id);
      if (flWebview == null) {
        missingName = "flWebview";
        break missingId;
      }

      id = R.id.ll_wrap;
      LinearLayout llWrap = rootView.findViewById(id);
      if (llWrap == null) {
        missingName = "llWrap";
        break missingId;
      }

      // The cast requires a LinearLayout root. llWrap is looked up separately and may be the root
      // object itself if the root carries ll_wrap.
      return new LayoutWeb2Binding((LinearLayout) rootView, baseHeader, baseHeaderLeft,
          baseHeaderRight, baseHeaderTitle, flWebview, llWrap);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
