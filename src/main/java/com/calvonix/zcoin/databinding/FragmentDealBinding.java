/*
 * Binds the fragment_deal layout, whose root is a MySlidingMenu, and exposes one more
 * MySlidingMenu found by the ID drawerLayout. inflate builds the tree, optionally adds it to a
 * parent, and passes the root to bind, which either constructs the binding or throws
 * NullPointerException naming the missing view.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.MySlidingMenu;

public final class FragmentDealBinding implements ViewBinding {
  @NonNull
  private final MySlidingMenu rootView;

  @NonNull
  public final MySlidingMenu drawerLayout;

  private FragmentDealBinding(@NonNull MySlidingMenu rootView,
      @NonNull MySlidingMenu drawerLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public MySlidingMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealBinding bind(@NonNull View rootView) {
    // Only one lookup guards the constructor, so the labeled block either returns a binding or
    // breaks to the throw with missingId set to drawerLayout.
    int id;
    String missingId;
    missingId: {
      id = R.id.drawerLayout;
      missingId = "drawerLayout";
      // findViewById checks rootView itself before its children, so when the root carries this ID,
      // drawerLayout and rootView are the same object.
      MySlidingMenu drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      return new FragmentDealBinding((MySlidingMenu) rootView, drawerLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
