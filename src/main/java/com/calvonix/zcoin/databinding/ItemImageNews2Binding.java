/*
 * Wraps the item_image_news2 layout, a RelativeLayout root with one ImageView and four TextViews.
 * Both inflate overloads inflate the layout without letting the inflater attach it, optionally add
 * it to the parent, and then delegate to bind. bind finds each child by ID in field order and
 * constructs the binding only after all five are found. Otherwise it throws with the name of the
 * first missing view.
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

import com.calvonix.zcoin.R;

public final class ItemImageNews2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewcount;

  private ItemImageNews2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivShow,
      @NonNull TextView tvSource, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvViewcount) {
    this.rootView = rootView;
    this.ivShow = ivShow;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvViewcount = tvViewcount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageNews2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageNews2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while the attach argument is false still gives the root layout params
    // suited to that parent, without the inflater inserting the view. The addView call below is
    // the only place the view is attached.
    View root = inflater.inflate(R.layout.item_image_news2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageNews2Binding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The labeled block has one normal exit, the return at its end; every break leads to the throw
    // after it.
    missingId: {
      missingName = "ivShow";
      id = R.id.iv_show;
      ImageView ivShow = rootView.findViewById(id);
      if (ivShow == null) {
        break missingId;
      }

      missingName = "tvSource";
      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      missingName = "tvTime";
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      missingName = "tvTitle";
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      missingName = "tvViewcount";
      id = R.id.tv_viewcount;
      TextView tvViewcount = rootView.findViewById(id);
      if (tvViewcount == null) {
        break missingId;
      }

      // Succeeds only for a RelativeLayout root; other root types raise ClassCastException.
      return new ItemImageNews2Binding((RelativeLayout) rootView, ivShow, tvSource, tvTime,
          tvTitle, tvViewcount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
