/*
 * Binds the fragment_invite_rcord layout, a LinearLayout root with one required child, llTitle.
 * Inflation goes through bind, which throws NullPointerException with the name llTitle when that
 * ID is absent from the tree.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class FragmentInviteRcordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  private FragmentInviteRcordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitle) {
    this.rootView = rootView;
    this.llTitle = llTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteRcordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView dereferences it. The
   * inflater never attaches on its own, so root is always the layout's own root.
   */
  @NonNull
  public static FragmentInviteRcordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invite_rcord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteRcordBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the view being looked up, reported when it is missing
    String missingName;
    missingId: {
      id = R.id.ll_title;
      missingName = "llTitle";
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // The root cast runs only after llTitle is found; a root that is not a LinearLayout then
      // fails with ClassCastException.
      return new FragmentInviteRcordBinding((LinearLayout) rootView, llTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
