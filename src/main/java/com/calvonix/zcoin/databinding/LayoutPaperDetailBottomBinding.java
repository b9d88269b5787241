/*
 * Holds typed references to the three child views of the layout_paper_detail_bottom layout, so
 * callers can use them without repeated findViewById calls. The one-argument inflate calls the
 * three-argument inflate, which creates the view tree and passes its root to bind. bind looks up
 * each child by id in a fixed order and either builds the holder or throws. The root must be a
 * LinearLayout because bind casts it.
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

import com.calvonix.zcoin.R;

public final class LayoutPaperDetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvUnpicTip;

  private LayoutPaperDetailBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull TextView tvGo, @NonNull TextView tvUnpicTip) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.tvGo = tvGo;
    this.tvUnpicTip = tvUnpicTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaperDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root gets no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaperDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching is done by addView below, so the returned
    // root is always the layout's own top view, never parent, and parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.layout_paper_detail_bottom, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaperDetailBottomBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup records its id and name before searching, so breaking out of the labelled block
    // leaves missingId naming the first child not found. For example, if ll_bottom exists but
    // tv_go does not, the exception message ends with tvGo.
    missingId: {
      id = R.id.ll_bottom;
      missingId = "llBottom";
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_go;
      missingId = "tvGo";
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_unpic_tip;
      missingId = "tvUnpicTip";
      TextView tvUnpicTip = rootView.findViewById(id);
      if (tvUnpicTip == null) {
        break missingId;
      }

      return new LayoutPaperDetailBottomBinding((LinearLayout) rootView, llBottom, tvGo,
          tvUnpicTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
