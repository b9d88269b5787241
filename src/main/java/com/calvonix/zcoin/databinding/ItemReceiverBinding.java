/*
 * Gives typed access to the head, picture, content, online status and time views of the
 * item_receiver layout, whose root is a RelativeLayout. inflate builds the tree and hands its root
 * to bind. bind looks up six children in a fixed order, stopping at the first one it cannot find
 * with a NullPointerException that names it. When all six are found, bind casts the root and calls
 * the private constructor, so an instance never holds a null field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemReceiverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvTime;

  private ItemReceiverBinding(@NonNull RelativeLayout root, @NonNull FrameLayout flHead,
      @NonNull ImageView ivPic, @NonNull TextView tvContent, @NonNull TextView tvHead,
      @NonNull TextView tvOnlineStatus, @NonNull TextView tvTime) {
    this.root = root;
    this.flHead = flHead;
    this.ivPic = ivPic;
    this.tvContent = tvContent;
    this.tvHead = tvHead;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind searches the layout root and not the parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiverBinding bind(@NonNull View rootView) {
    int id;
    String missingView;
    // Every failed lookup below breaks out of this block to the throw, carrying the name set just
    // before it.
    missingId: {
      // The order of lookups fixes which name is reported: if both fl_head and tv_time are absent,
      // the message ends in flHead.
      id = R.id.fl_head;
      missingView = "flHead";
      FrameLayout flHead = rootView.findViewById(id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      missingView = "ivPic";
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      // This id comes from com.mivanix.work.baselib.R, not the app's R. The layout must use the
      // library's tv_content id, or this lookup fails and throws.
      id = com.mivanix.work.baselib.R.id.tv_content;
      missingView = "tvContent";
      // The found view must be a TextView; the assignment from the generic findViewById throws
      // ClassCastException for another type.
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_head;
      missingView = "tvHead";
      TextView tvHead = rootView.findViewById(id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_online_status;
      missingView = "tvOnlineStatus";
      TextView tvOnlineStatus = rootView.findViewById(id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingView = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // All six lookups have succeeded; the cast throws ClassCastException unless the root is a
      // RelativeLayout.
      return new ItemReceiverBinding((RelativeLayout) rootView, flHead, ivPic, tvContent, tvHead,
          tvOnlineStatus, tvTime);
    }
    // Reached only through a break, so missingView always names the first child not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
