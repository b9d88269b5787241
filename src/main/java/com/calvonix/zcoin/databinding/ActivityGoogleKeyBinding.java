/*
 * Binds the activity_google_key layout into one object that holds typed references to the root
 * RelativeLayout and fourteen child views. Either inflate overload inflates the layout and hands
 * its root to bind, and bind can also be called on a view tree that already exists. bind looks up
 * the children by resource ID in a fixed order and stops at the first one it cannot find. An
 * instance is therefore built only when every field can be filled, which matches the non-null
 * marking on all fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;

public final class ActivityGoogleKeyBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout, the type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flDown;

  @NonNull
  public final ConstraintLayout layoutAccountWrap;

  @NonNull
  public final ImageView tvAccountCopy;

  @NonNull
  public final TextView tvDownload;

  /**
   * Declared as the app's ProgressButton widget, so bind casts the view at tv_go to that class and
   * throws ClassCastException if the layout puts another view type there.
   */
  @NonNull
  public final ProgressButton tvGo;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final ImageView tvKeyCopy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSecondTag;

  @NonNull
  public final TextView tvThirdTag;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Held as a plain View because bind applies no cast, so any view type at v_down is accepted.
   */
  @NonNull
  public final View vDown;

  /**
   * Private so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityGoogleKeyBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flDown,
      @NonNull ConstraintLayout layoutAccountWrap, @NonNull ImageView tvAccountCopy,
      @NonNull TextView tvDownload, @NonNull ProgressButton tvGo, @NonNull TextView tvKey,
      @NonNull ImageView tvKeyCopy, @NonNull TextView tvName, @NonNull TextView tvSecondTag,
      @NonNull TextView tvThirdTag, @NonNull TextView tvTitle2, @NonNull TextView tvTitle5,
      @NonNull TextView tvUpdate, @NonNull View vDown) {
    this.rootView = rootView;
    this.flDown = flDown;
    this.layoutAccountWrap = layoutAccountWrap;
    this.tvAccountCopy = tvAccountCopy;
    this.tvDownload = tvDownload;
    this.tvGo = tvGo;
    this.tvKey = tvKey;
    this.tvKeyCopy = tvKeyCopy;
    this.tvName = tvName;
    this.tvSecondTag = tvSecondTag;
    this.tvThirdTag = tvThirdTag;
    this.tvTitle2 = tvTitle2;
    this.tvTitle5 = tvTitle5;
    this.tvUpdate = tvUpdate;
    this.vDown = vDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ActivityGoogleKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater: with true it would return the parent rather than the
    // layout's own root, and bind needs that root. The parent is still passed so the root gets
    // layout parameters suited to it.
    View root = inflater.inflate(R.layout.activity_google_key, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout. If a lookup fails it throws
   * NullPointerException naming the field, e.g. a tree without fl_down gives "Missing required
   * view with ID: flDown".
   */
  @NonNull
  public static ActivityGoogleKeyBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing one can be reported.
    String missingId;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and lands
    // on the throw below with missingId holding the name set just before that lookup.
    missingId: {
      missingId = "flDown";
      // findViewById searches the root and all its descendants. If the view at this ID has another
      // type, the cast throws ClassCastException rather than the NullPointerException below.
      FrameLayout flDown = (FrameLayout) rootView.findViewById(R.id.fl_down);
      if (flDown == null) {
        break missingId;
      }

      missingId = "layoutAccountWrap";
      ConstraintLayout layoutAccountWrap = (ConstraintLayout) rootView.findViewById(R.id.layout_account_wrap);
      if (layoutAccountWrap == null) {
        break missingId;
      }

      missingId = "tvAccountCopy";
      ImageView tvAccountCopy = (ImageView) rootView.findViewById(R.id.tv_account_copy);
      if (tvAccountCopy == null) {
        break missingId;
      }

      missingId = "tvDownload";
      TextView tvDownload = (TextView) rootView.findViewById(R.id.tv_download);
      if (tvDownload == null) {
        break missingId;
      }

      missingId = "tvGo";
      ProgressButton tvGo = (ProgressButton) rootView.findViewById(R.id.tv_go);
      if (tvGo == null) {
        break missingId;
      }

      missingId = "tvKey";
      TextView tvKey = (TextView) rootView.findViewById(R.id.tv_key);
      if (tvKey == null) {
        break missingId;
      }

      missingId = "tvKeyCopy";
      ImageView tvKeyCopy = (ImageView) rootView.findViewById(R.id.tv_key_copy);
      if (tvKeyCopy == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvSecondTag";
      TextView tvSecondTag = (TextView) rootView.findViewById(R.id.tv_second_tag);
      if (tvSecondTag == null) {
        break missingId;
      }

      missingId = "tvThirdTag";
      TextView tvThirdTag = (TextView) rootView.findViewById(R.id.tv_third_tag);
      if (tvThirdTag == null) {
        break missingId;
      }

      missingId = "tvTitle2";
      TextView tvTitle2 = (TextView) rootView.findViewById(R.id.tv_title2);
      if (tvTitle2 == null) {
        break missingId;
      }

      missingId = "tvTitle5";
      TextView tvTitle5 = (TextView) rootView.findViewById(R.id.tv_title5);
      if (tvTitle5 == null) {
        break missingId;
      }

      missingId = "tvUpdate";
      TextView tvUpdate = (TextView) rootView.findViewById(R.id.tv_update);
      if (tvUpdate == null) {
        break missingId;
      }

      missingId = "vDown";
      View vDown = rootView.findViewById(R.id.v_down);
      if (vDown == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top-level element is a RelativeLayout.
      return new ActivityGoogleKeyBinding((RelativeLayout) rootView, flDown, layoutAccountWrap,
          tvAccountCopy, tvDownload, tvGo, tvKey, tvKeyCopy, tvName, tvSecondTag, tvThirdTag,
          tvTitle2, tvTitle5, tvUpdate, vDown);
    }
    // Reached only through a break, so missingId names the first view not found, and the views
    // after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
