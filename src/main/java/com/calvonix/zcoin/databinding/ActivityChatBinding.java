/*
 * Binds the chat screen layout to final typed fields. Its RelativeLayout root holds a header made
 * of a FrameLayout, a left ImageView and a title TextView, plus a FrameLayout container and a
 * LinearLayout. inflate builds the tree and passes it to bind. bind resolves the five children in
 * order and throws on the first one it cannot find, so a returned binding has every field set.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout baseHeader;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final TextView baseHeaderTitle;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llPingjia;

  /**
   * Private so that instances come only from bind, after all five lookups have succeeded.
   */
  private ActivityChatBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout baseHeader,
      @NonNull ImageView baseHeaderLeft, @NonNull TextView baseHeaderTitle,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llPingjia) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderTitle = baseHeaderTitle;
    this.flContainer = flContainer;
    this.llPingjia = llPingjia;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the explicit addView does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that could not be found
    String missingId;
    // If base_header_title and ll_pingjia are both absent, the block breaks at baseHeaderTitle and
    // the message reads "Missing required view with ID: baseHeaderTitle". Ids later in the order
    // are never looked up.
    missingId: {
      missingId = "baseHeader";
      FrameLayout baseHeader = rootView.findViewById(R.id.base_header);
      if (baseHeader == null) {
        break missingId;
      }

      missingId = "baseHeaderLeft";
      ImageView baseHeaderLeft = rootView.findViewById(R.id.base_header_left);
      if (baseHeaderLeft == null) {
        break missingId;
      }

      missingId = "baseHeaderTitle";
      TextView baseHeaderTitle = rootView.findViewById(R.id.base_header_title);
      if (baseHeaderTitle == null) {
        break missingId;
      }

      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      missingId = "llPingjia";
      LinearLayout llPingjia = rootView.findViewById(R.id.ll_pingjia);
      if (llPingjia == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a RelativeLayout; otherwise this
      // throws ClassCastException, not the missing-view exception.
      return new ActivityChatBinding((RelativeLayout) rootView, baseHeader, baseHeaderLeft,
          baseHeaderTitle, flContainer, llPingjia);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
