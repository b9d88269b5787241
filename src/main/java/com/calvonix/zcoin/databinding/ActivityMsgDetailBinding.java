/*
 * Binds the activity_msg_detail layout. inflate builds the tree, and bind finds a
 * FixAdvanceWebView and two TextViews by ID and keeps them with the LinearLayout root. A binding
 * exists only once all three are found; otherwise bind throws a NullPointerException naming the
 * first absent field.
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

import com.mivanix.work.baselib.R;
import com.calvonix.zcoin.widget.FixAdvanceWebView;

/**
 * Binding for activity_msg_detail, which has a LinearLayout root. The imported R here is the
 * baselib one, so app resources carry the full com.calvonix.zcoin.R prefix.
 */
public final class ActivityMsgDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixAdvanceWebView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ActivityMsgDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FixAdvanceWebView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID comes from the app R. attachToRoot stays false so that the inflated root, not
    // the parent, is returned for bind.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.activity_msg_detail, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgDetailBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup breaks to the throw with missingId naming that view; tvContent is checked
    // first, then tvTime, then tvTitle.
    missingId: {
      missingId = "tvContent";
      // Only this ID is looked up through the baselib R; the other two use the app R, so the three
      // IDs come from two resource classes.
      FixAdvanceWebView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(com.calvonix.zcoin.R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(com.calvonix.zcoin.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMsgDetailBinding((LinearLayout) rootView, tvContent, tvTime, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
