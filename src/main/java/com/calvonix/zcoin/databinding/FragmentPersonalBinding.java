/*
 * Provides non-null typed references to the twenty views of the fragment_personal layout, whose
 * root is a NestedScrollView. inflate builds the tree and delegates to bind, which searches for
 * each view by id in declaration order and either throws on the first missing one or passes all
 * twenty, plus the root, to the private constructor. The fields are final, so the binding never
 * follows later changes such as a re-inflated layout; a new tree needs a new bind call.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class FragmentPersonalBinding implements ViewBinding {
  /**
   * Filled by casting the root given to bind, so only a NestedScrollView root can be bound.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View fabiDivider;

  @NonNull
  public final FrameLayout flKefu;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivNight;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvCommu;

  @NonNull
  public final TextView tvFabiAsset;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvIdenttiyStatus;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvKefu;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvSafe;

  @NonNull
  public final TextView tvTibi;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View vKefu;

  private FragmentPersonalBinding(@NonNull NestedScrollView rootView, @NonNull View fabiDivider,
      @NonNull FrameLayout flKefu, @NonNull ImageView ivAvatar, @NonNull ImageView ivNight,
      @NonNull ImageView ivSet, @NonNull RelativeLayout rlLogin, @NonNull TextView tvAsset,
      @NonNull TextView tvCommu, @NonNull TextView tvFabiAsset, @NonNull TextView tvHelp,
      @NonNull TextView tvIdentity, @NonNull TextView tvIdenttiyStatus, @NonNull TextView tvInvite,
      @NonNull TextView tvKefu, @NonNull TextView tvOrder, @NonNull TextView tvSafe,
      @NonNull TextView tvTibi, @NonNull TextView tvUid, @NonNull TextView tvUsername,
      @NonNull View vKefu) {
    this.rootView = rootView;
    this.fabiDivider = fabiDivider;
    this.flKefu = flKefu;
    this.ivAvatar = ivAvatar;
    this.ivNight = ivNight;
    this.ivSet = ivSet;
    this.rlLogin = rlLogin;
    this.tvAsset = tvAsset;
    this.tvCommu = tvCommu;
    this.tvFabiAsset = tvFabiAsset;
    this.tvHelp = tvHelp;
    this.tvIdentity = tvIdentity;
    this.tvIdenttiyStatus = tvIdenttiyStatus;
    this.tvInvite = tvInvite;
    this.tvKefu = tvKefu;
    this.tvOrder = tvOrder;
    this.tvSafe = tvSafe;
    this.tvTibi = tvTibi;
    this.tvUid = tvUid;
    this.tvUsername = tvUsername;
    this.vKefu = vKefu;
  }

  /**
   * Returns the same NestedScrollView instance that bind received; it is not looked up or checked
   * again.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container; attaching it is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so the inflater only uses parent for layout
    // params and returns the layout root that bind needs; attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String missingId;
    // Each lookup that returns null stores the field name and breaks out of this labeled block,
    // skipping every later lookup and the constructor; with tv_kefu missing, for example, the
    // thrown message ends in tvKefu and tv_order through v_kefu are never searched.
    missingId: {
      id = R.id.fabi_divider;
      // findViewById matches rootView itself or any descendant, however deeply the view sits below
      // the root, and the assignment casts to the declared type, so a wrong view class throws
      // ClassCastException rather than reaching the null check.
      View fabiDivider = rootView.findViewById(id);
      if (fabiDivider == null) {
        missingId = "fabiDivider";
        break missingId;
      }

      id = R.id.fl_kefu;
      FrameLayout flKefu = rootView.findViewById(id);
      if (flKefu == null) {
        missingId = "flKefu";
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        missingId = "ivAvatar";
        break missingId;
      }

      id = R.id.iv_night;
      ImageView ivNight = rootView.findViewById(id);
      if (ivNight == null) {
        missingId = "ivNight";
        break missingId;
      }

      id = R.id.iv_set;
      ImageView ivSet = rootView.findViewById(id);
      if (ivSet == null) {
        missingId = "ivSet";
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout rlLogin = rootView.findViewById(id);
      if (rlLogin == null) {
        missingId = "rlLogin";
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = rootView.findViewById(id);
      if (tvAsset == null) {
        missingId = "tvAsset";
        break missingId;
      }

      id = R.id.tv_commu;
      TextView tvCommu = rootView.findViewById(id);
      if (tvCommu == null) {
        missingId = "tvCommu";
        break missingId;
      }

      id = R.id.tv_fabi_asset;
      TextView tvFabiAsset = rootView.findViewById(id);
      if (tvFabiAsset == null) {
        missingId = "tvFabiAsset";
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        missingId = "tvHelp";
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = rootView.findViewById(id);
      if (tvIdentity == null) {
        missingId = "tvIdentity";
        break missingId;
      }

      id = R.id.tv_identtiy_status;
      TextView tvIdenttiyStatus = rootView.findViewById(id);
      if (tvIdenttiyStatus == null) {
        missingId = "tvIdenttiyStatus";
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        missingId = "tvInvite";
        break missingId;
      }

      id = R.id.tv_kefu;
      TextView tvKefu = rootView.findViewById(id);
      if (tvKefu == null) {
        missingId = "tvKefu";
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        missingId = "tvOrder";
        break missingId;
      }

      id = R.id.tv_safe;
      TextView tvSafe = rootView.findViewById(id);
      if (tvSafe == null) {
        missingId = "tvSafe";
        break missingId;
      }

      id = R.id.tv_tibi;
      TextView tvTibi = rootView.findViewById(id);
      if (tvTibi == null) {
        missingId = "tvTibi";
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = rootView.findViewById(id);
      if (tvUid == null) {
        missingId = "tvUid";
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        missingId = "tvUsername";
        break missingId;
      }

      id = R.id.v_kefu;
      View vKefu = rootView.findViewById(id);
      if (vKefu == null) {
        missingId = "vKefu";
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast then requires the root to be a
      // NestedScrollView.
      return new FragmentPersonalBinding((NestedScrollView) rootView, fabiDivider, flKefu, ivAvatar,
          ivNight, ivSet, rlLogin, tvAsset, tvCommu, tvFabiAsset, tvHelp, tvIdentity,
          tvIdenttiyStatus, tvInvite, tvKefu, tvOrder, tvSafe, tvTibi, tvUid, tvUsername, vKefu);
    }
    // Only reachable by one of the breaks, so missingId is always set; the message carries the
    // field name, not the resource id number held in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
