/*
 * Wraps item_send, a RelativeLayout root with one ImageView and three TextViews, and gives callers
 * a typed field for each. inflate builds the tree and passes it to bind, which resolves the
 * children in the order they are declared and stops at the first one missing. The ids come from
 * two R classes. tv_content comes from the imported library R, while the layout and every other id
 * come from the app's R, written out in full.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivanix.work.baselib.R;

public final class ItemSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvTime;

  private ItemSendBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPic,
      @NonNull TextView tvContent, @NonNull TextView tvHead, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvContent = tvContent;
    this.tvHead = tvHead;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is qualified with the app's R, because the bare R imported in this file is the
    // library's class.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.item_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its field name.
    int id;
    String missingId;
    missingView: {
      // If iv_pic is absent, the exception names ivPic and none of the three TextView lookups run.
      id = com.calvonix.zcoin.R.id.iv_pic;
      missingId = "ivPic";
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingView;
      }

      // Resolved through the imported library R. The view in item_send must carry exactly this int
      // value, or the lookup returns null and bind throws naming tvContent.
      id = R.id.tv_content;
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingView;
      }

      id = com.calvonix.zcoin.R.id.tv_head;
      missingId = "tvHead";
      TextView tvHead = rootView.findViewById(id);
      if (tvHead == null) {
        break missingView;
      }

      id = com.calvonix.zcoin.R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingView;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ItemSendBinding((RelativeLayout) rootView, ivPic, tvContent, tvHead, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
