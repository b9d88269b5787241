/*
 * Binds the fragment_fabi_new layout to three typed fields under a RelativeLayout root, one of
 * them a nested binding for an included layout. Both inflate overloads route through bind, which
 * checks the three IDs in order and throws on the first absent one.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class FragmentFabiNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutOtcTopFragmentNewBinding ff;

  @NonNull
  public final FrameLayout flFuckContainer;

  @NonNull
  public final PlaceViewKt pPlace;

  private FragmentFabiNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutOtcTopFragmentNewBinding ff, @NonNull FrameLayout flFuckContainer,
      @NonNull PlaceViewKt pPlace) {
    this.rootView = rootView;
    this.ff = ff;
    this.flFuckContainer = flFuckContainer;
    this.pPlace = pPlace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFabiNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFabiNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters, so bind always receives the layout root and
    // attachment happens through addView.
    View root = inflater.inflate(R.layout.fragment_fabi_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFabiNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing names the error.
    String missingId;
    missingId: {
      missingId = "ff";
      // The lookup keeps a plain View because it is immediately wrapped by
      // LayoutOtcTopFragmentNewBinding.bind. That wrapper, not the View, is what the ff field
      // stores.
      View ff = rootView.findViewById(R.id.ff);
      if (ff == null) {
        break missingId;
      }
      LayoutOtcTopFragmentNewBinding binding_ff = LayoutOtcTopFragmentNewBinding.bind(ff);

      missingId = "flFuckContainer";
      FrameLayout flFuckContainer = (FrameLayout) rootView.findViewById(R.id.fl_fuck_container);
      if (flFuckContainer == null) {
        break missingId;
      }

      missingId = "pPlace";
      // The cast needs the layout to declare PlaceViewKt or a subclass at this ID. A different
      // type throws ClassCastException rather than the missing-view error.
      PlaceViewKt pPlace = (PlaceViewKt) rootView.findViewById(R.id.p_place);
      if (pPlace == null) {
        break missingId;
      }

      return new FragmentFabiNewBinding((RelativeLayout) rootView, binding_ff, flFuckContainer,
          pPlace);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
