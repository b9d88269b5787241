/*
 * Binds the evaluation item layout: a ConstraintLayout root with a ScaleRatingBar and three text
 * views, each kept as a final field. inflate builds the tree and passes it to bind, which looks up
 * the four views in a fixed order. It either returns a complete binding or throws, so no field is
 * ever left null.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.willy.ratingbar.ScaleRatingBar;
import com.calvonix.zcoin.R;

public final class ItemEvalueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ScaleRatingBar itemBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRatingDetail;

  @NonNull
  public final TextView tvTime;

  private ItemEvalueBinding(@NonNull ConstraintLayout root, @NonNull ScaleRatingBar itemBar,
      @NonNull TextView tvContent, @NonNull TextView tvRatingDetail, @NonNull TextView tvTime) {
    this.root = root;
    this.itemBar = itemBar;
    this.tvContent = tvContent;
    this.tvRatingDetail = tvRatingDetail;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEvalueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvalueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done through addView, so the binding is created the same way whether or not it
    // is attached. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_evalue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvalueBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if it is missing.
    String missingId;
    // Each step records the field name before its lookup, so breaking out on the first null
    // reports that name. If two views are absent, only the one looked up earlier is named.
    missingId: {
      missingId = "itemBar";
      ScaleRatingBar itemBar = (ScaleRatingBar) rootView.findViewById(R.id.item_bar);
      if (itemBar == null) {
        break missingId;
      }

      missingId = "tvContent";
      // Unlike the other three ids, this one is resolved through the library module's R class.
      TextView tvContent =
          (TextView) rootView.findViewById(com.mivanix.work.baselib.R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvRatingDetail";
      TextView tvRatingDetail = (TextView) rootView.findViewById(R.id.tv_rating_detail);
      if (tvRatingDetail == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = (TextView) rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemEvalueBinding((ConstraintLayout) rootView, itemBar, tvContent,
          tvRatingDetail, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
