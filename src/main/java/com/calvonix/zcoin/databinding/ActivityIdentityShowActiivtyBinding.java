/*
 * Binds the activity_identity_show_actiivty layout into a RelativeLayout root and five text views.
 * The inflate overloads inflate the layout and pass its root to bind. bind can also be used on an
 * existing tree: it finds each child by ID in a fixed order and throws naming the first one
 * missing. Only a complete set of views yields an instance.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityIdentityShowActiivtyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name and the ID tv_identiy must stay spelled as they are, because the generated R.id
   * constant and the name in bind's error message both follow that spelling.
   */
  @NonNull
  public final TextView tvIdentiy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTag;

  @NonNull
  public final TextView tvNoTag;

  @NonNull
  public final TextView tvUser;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private ActivityIdentityShowActiivtyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvIdentiy, @NonNull TextView tvName, @NonNull TextView tvNameTag,
      @NonNull TextView tvNoTag, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.tvIdentiy = tvIdentiy;
    this.tvName = tvName;
    this.tvNameTag = tvNameTag;
    this.tvNoTag = tvNoTag;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout parameters until the caller
   * attaches it.
   */
  @NonNull
  public static ActivityIdentityShowActiivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityShowActiivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root, which bind casts, rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_identity_show_actiivty, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If tv_no_tag is absent, the lookups for tvIdentiy, tvName and tvNameTag succeed first, and the
   * call then throws "Missing required view with ID: tvNoTag".
   */
  @NonNull
  public static ActivityIdentityShowActiivtyBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing one can be reported.
    String missingId;
    // A null lookup breaks out of this labeled block and reaches the throw, with missingId holding
    // the name assigned just before it.
    missingId: {
      missingId = "tvIdentiy";
      TextView tvIdentiy = (TextView) rootView.findViewById(R.id.tv_identiy);
      if (tvIdentiy == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNameTag";
      TextView tvNameTag = (TextView) rootView.findViewById(R.id.tv_name_tag);
      if (tvNameTag == null) {
        break missingId;
      }

      missingId = "tvNoTag";
      TextView tvNoTag = (TextView) rootView.findViewById(R.id.tv_no_tag);
      if (tvNoTag == null) {
        break missingId;
      }

      missingId = "tvUser";
      TextView tvUser = (TextView) rootView.findViewById(R.id.tv_user);
      if (tvUser == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityIdentityShowActiivtyBinding((RelativeLayout) rootView, tvIdentiy, tvName,
          tvNameTag, tvNoTag, tvUser);
    }
    // Only reachable through a break, so missingId is always assigned; the views after the failing
    // one are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
