/*
 * Holds typed references to the five child views of the web layout, rooted at a LinearLayout: a
 * FrameLayout, two ImageViews, a TextView and a nested LinearLayout. inflate builds the tree from
 * R.layout.activity_web and hands it to bind. bind finds every view by ID before the private
 * constructor runs, so each field is non-null.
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

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout baseHeader;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final ImageView baseHeaderRight;

  @NonNull
  public final TextView baseHeaderTitle;

  @NonNull
  public final LinearLayout llWrap;

  /**
   * Private, so only bind, after its null checks, can create an instance.
   */
  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout baseHeader,
      @NonNull ImageView baseHeaderLeft, @NonNull ImageView baseHeaderRight,
      @NonNull TextView baseHeaderTitle, @NonNull LinearLayout llWrap) {
    this.rootLayout = rootView;
    this.baseHeader = baseHeader;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderRight = baseHeaderRight;
    this.baseHeaderTitle = baseHeaderTitle;
    this.llWrap = llWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment; the caller places the detached root.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; addView does it instead, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast at the return throws ClassCastException; llWrap
   * is a separate LinearLayout found by ID below the root.
   */
  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // On a missing view, missingName holds the binding field name reported in the exception.
    int id;
    String missingName;
    // Lookups start with the base_header views; for example, if base_header_title is absent, three
    // lookups succeed and the break reports "baseHeaderTitle".
    missingId: {
      id = R.id.base_header;
      missingName = "baseHeader";
      FrameLayout baseHeader = rootView.findViewById(id);
      if (baseHeader == null) {
        break missingId;
      }

      id = R.id.base_header_left;
      missingName = "baseHeaderLeft";
      ImageView baseHeaderLeft = rootView.findViewById(id);
      if (baseHeaderLeft == null) {
        break missingId;
      }

      id = R.id.base_header_right;
      missingName = "baseHeaderRight";
      ImageView baseHeaderRight = rootView.findViewById(id);
      if (baseHeaderRight == null) {
        break missingId;
      }

      id = R.id.base_header_title;
      missingName = "baseHeaderTitle";
      TextView baseHeaderTitle = rootView.findViewById(id);
      if (baseHeaderTitle == null) {
        break missingId;
      }

      id = R.id.ll_wrap;
      missingName = "llWrap";
      LinearLayout llWrap = rootView.findViewById(id);
      if (llWrap == null) {
        break missingId;
      }

      return new ActivityWebBinding((LinearLayout) rootView, baseHeader, baseHeaderLeft,
          baseHeaderRight, baseHeaderTitle, llWrap);
    }
    // Only reached through a break, so the message always names the view that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
