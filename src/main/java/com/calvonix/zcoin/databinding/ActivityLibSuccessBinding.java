/*
 * Gives typed access to the progress layout and finish text of the activity_lib_success layout,
 * whose top-level view must be a LinearLayout. inflate creates the tree and passes its root to
 * bind, which finds both views by id and either returns a fully filled binding or throws.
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
import com.calvonix.zcoin.widget.VerticalProgressLayout;

public final class ActivityLibSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final VerticalProgressLayout pgLayout;

  @NonNull
  public final TextView tvFinish;

  private ActivityLibSuccessBinding(@NonNull LinearLayout root,
      @NonNull VerticalProgressLayout pgLayout, @NonNull TextView tvFinish) {
    this.root = root;
    this.pgLayout = pgLayout;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLibSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lib_success, parent, false);
    // A true attachToParent needs a non-null parent, since the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibSuccessBinding bind(@NonNull View rootView) {
    // The exception names the field of the first view that was not found.
    int id;
    String missingView;
    missingId: {
      // Order matters for the error: if both views are absent, only pgLayout is named, because the
      // first break ends the search.
      id = R.id.pg_layout;
      VerticalProgressLayout pgLayout = rootView.findViewById(id);
      if (pgLayout == null) {
        missingView = "pgLayout";
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        missingView = "tvFinish";
        break missingId;
      }

      // Casting the root to LinearLayout means bind needs the layout's top-level view, not a
      // descendant.
      return new ActivityLibSuccessBinding((LinearLayout) rootView, pgLayout, tvFinish);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
