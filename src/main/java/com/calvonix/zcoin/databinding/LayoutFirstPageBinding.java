/*
 * Binds the views of layout_first_page to typed fields: an IndicatorScaleView, two progress bars,
 * two text views and a ViewPager under a ConstraintLayout root. inflate builds the tree and hands
 * its root to bind, and bind also accepts a root inflated elsewhere. bind looks up all six
 * children by id in a fixed order and returns a binding only when every one is found; otherwise it
 * throws. All fields are final and set once in the private constructor.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.IndicatorScaleView;

public final class LayoutFirstPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorScaleView fuckIndicator;

  @NonNull
  public final ProgressBar pgBottom;

  @NonNull
  public final ProgressBar pgTop;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewPager vpager;

  private LayoutFirstPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorScaleView fuckIndicator, @NonNull ProgressBar pgBottom,
      @NonNull ProgressBar pgTop, @NonNull TextView tvJump, @NonNull TextView tvNext,
      @NonNull ViewPager vpager) {
    this.rootView = rootView;
    this.fuckIndicator = fuckIndicator;
    this.pgBottom = pgBottom;
    this.pgTop = pgTop;
    this.tvJump = tvJump;
    this.tvNext = tvNext;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When parent is non-null it still supplies layout
    // params for the root, which is then added by hand below. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_first_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstPageBinding bind(@NonNull View rootView) {
    // Field name of the first view that is not found
    String missingId;
    // Example: if tv_jump is absent, missingId holds "tvJump" at the break, so tv_next and vpager
    // are never searched and the throw below reports tvJump.
    missingId: {
      missingId = "fuckIndicator";
      IndicatorScaleView fuckIndicator = rootView.findViewById(R.id.fuck_indicator);
      if (fuckIndicator == null) {
        break missingId;
      }

      missingId = "pgBottom";
      ProgressBar pgBottom = rootView.findViewById(R.id.pg_bottom);
      if (pgBottom == null) {
        break missingId;
      }

      missingId = "pgTop";
      ProgressBar pgTop = rootView.findViewById(R.id.pg_top);
      if (pgTop == null) {
        break missingId;
      }

      missingId = "tvJump";
      TextView tvJump = rootView.findViewById(R.id.tv_jump);
      if (tvJump == null) {
        break missingId;
      }

      missingId = "tvNext";
      TextView tvNext = rootView.findViewById(R.id.tv_next);
      if (tvNext == null) {
        break missingId;
      }

      missingId = "vpager";
      ViewPager vpager = rootView.findViewById(R.id.vpager);
      if (vpager == null) {
        break missingId;
      }

      // This cast runs only after all six lookups succeed, so a root of another type fails here
      // with ClassCastException.
      return new LayoutFirstPageBinding((ConstraintLayout) rootView, fuckIndicator, pgBottom,
          pgTop, tvJump, tvNext, vpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
