/*
 * Binds the fragment_me layout, whose root is a NestedScrollView, and exposes seven descendant
 * views as final fields. The two inflate overloads inflate the layout and delegate to bind. bind
 * resolves every child with findViewById in field order and either returns a fully populated
 * binding or throws, naming the first view it could not find. Once built, the binding holds fixed
 * references, so views swapped into the hierarchy later are not reflected in these fields.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View vStatus;

  private FragmentMeBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivHead,
      @NonNull ImageView ivSet, @NonNull RecyclerView rlList, @NonNull TextView tvTitle,
      @NonNull TextView tvUid, @NonNull TextView tvUsername, @NonNull View vStatus) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivSet = ivSet;
    this.rlList = rlList;
    this.tvTitle = tvTitle;
    this.tvUid = tvUid;
    this.tvUsername = tvUsername;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes from the XML are not turned into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Reports the first missing view by its field name.
    String missingId;
    // Each step records the field name before its lookup, so a break leaves missingId naming the
    // view that failed. For example, if R.id.rl_list is absent, the first two lookups succeed,
    // missingId is "rlList" at the break, and the message ends in "rlList".
    missingId: {
      missingId = "ivHead";
      ImageView ivHead = rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      missingId = "ivSet";
      ImageView ivSet = rootView.findViewById(R.id.iv_set);
      if (ivSet == null) {
        break missingId;
      }

      missingId = "rlList";
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvUid";
      TextView tvUid = rootView.findViewById(R.id.tv_uid);
      if (tvUid == null) {
        break missingId;
      }

      missingId = "tvUsername";
      TextView tvUsername = rootView.findViewById(R.id.tv_username);
      if (tvUsername == null) {
        break missingId;
      }

      missingId = "vStatus";
      View vStatus = rootView.findViewById(R.id.v_status);
      if (vStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a NestedScrollView,
      // even when all seven children are present.
      return new FragmentMeBinding((NestedScrollView) rootView, ivHead, ivSet, rlList, tvTitle,
          tvUid, tvUsername, vStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
