/*
 * Holds the views of the activity_editfavor layout: its ConstraintLayout root, a RecyclerView and
 * a TextView. inflate creates the layout and hands its root to bind. bind resolves rl_list and
 * then tv_flag1, and only when both exist does it build the instance through the private
 * constructor.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * A view binding implementation that corresponds to
 * {@code R.layout.activity_editfavor}. This class contains references
 * to views with the IDs defined in the layout XML.
 */
public final class ActivityEditfavorBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvFlag1;

  private ActivityEditfavorBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rlList,
      @NonNull TextView tvFlag1) {
    this.root = root;
    this.rlList = rlList;
    this.tvFlag1 = tvFlag1;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEditfavorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root have no container to be resolved
    // against, so the caller must supply layout parameters when adding the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditfavorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the return value the layout root. Passing
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_editfavor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditfavorBinding bind(@NonNull View rootView) {
    String missingId;
    // The lookups run in a fixed order. If both views are absent, the message names only rlList,
    // because the block breaks out at the first null.
    missingId: {
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        missingId = "rlList";
        break missingId;
      }
      TextView tvFlag1 = rootView.findViewById(R.id.tv_flag1);
      if (tvFlag1 == null) {
        missingId = "tvFlag1";
        break missingId;
      }
      // The root cast throws ClassCastException when bind is handed a view that is not a
      // ConstraintLayout.
      return new ActivityEditfavorBinding((ConstraintLayout) rootView, rlList, tvFlag1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
