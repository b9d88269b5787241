/*
 * Wraps a RelativeLayout-rooted layout and holds typed references to six of its views: a
 * RecyclerView, two text labels, a LinearLayout, a nested RelativeLayout and a PlaceViewKt. Either
 * inflate overload builds the view tree and hands it to bind. bind looks up each child in a fixed
 * order, then casts the root. If any child is absent, bind throws NullPointerException naming the
 * first one missing, and no binding is created.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and
 * holds a view that bind has already found to be non-null.
 */
public final class LayoutDealsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout listBaseLayout;

  @NonNull
  public final TextView numTag;

  @NonNull
  public final TextView priceTag;

  @NonNull
  public final LinearLayout priceTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PlaceViewKt wrResult;

  private LayoutDealsListBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout listBaseLayout,
      @NonNull TextView numTag, @NonNull TextView priceTag, @NonNull LinearLayout priceTitle,
      @NonNull RecyclerView recyclerView, @NonNull PlaceViewKt wrResult) {
    this.root = root;
    this.listBaseLayout = listBaseLayout;
    this.numTag = numTag;
    this.priceTag = priceTag;
    this.priceTitle = priceTitle;
    this.recyclerView = recyclerView;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDealsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDealsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent
    // still supplies the root's layout params, and the attach happens below as a plain addView,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_deals_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDealsListBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so the first missing one is reported below.
    int id;
    String missingView;
    // Each failed lookup jumps straight to the throw, and reaching the end of the block means all
    // six views were found. For example, if R.id.price_tag is absent, listBaseLayout and numTag
    // are found first and the message ends with priceTag.
    missingId: {
      id = R.id.list_base_layout;
      missingView = "listBaseLayout";
      RelativeLayout listBaseLayout = rootView.findViewById(id);
      if (listBaseLayout == null) {
        break missingId;
      }

      id = R.id.num_tag;
      missingView = "numTag";
      TextView numTag = rootView.findViewById(id);
      if (numTag == null) {
        break missingId;
      }

      id = R.id.price_tag;
      missingView = "priceTag";
      TextView priceTag = rootView.findViewById(id);
      if (priceTag == null) {
        break missingId;
      }

      id = R.id.price_title;
      missingView = "priceTitle";
      LinearLayout priceTitle = rootView.findViewById(id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      missingView = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.wr_result;
      missingView = "wrResult";
      PlaceViewKt wrResult = rootView.findViewById(id);
      if (wrResult == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new LayoutDealsListBinding((RelativeLayout) rootView, listBaseLayout, numTag,
          priceTag, priceTitle, recyclerView, wrResult);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
