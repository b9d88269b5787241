/*
 * Binds the activity_safe layout under a LinearLayout root to twenty-six typed child-view fields.
 * The fields are two ImageViews, fifteen TextViews and nine plain Views. inflate creates the tree,
 * adds it to a parent when asked, and calls bind. bind looks up every child by resource ID in
 * declaration order. It returns an instance only when all are found; otherwise it throws, naming
 * the first absent field. Once built, the object only exposes the fixed references and the root.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivitySafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ckFinger;

  @NonNull
  public final ImageView ckGesture;

  @NonNull
  public final TextView tvAssetPwd;

  @NonNull
  public final TextView tvAssetPwdTip;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailStatus;

  @NonNull
  public final TextView tvFish;

  @NonNull
  public final TextView tvFishTag;

  @NonNull
  public final TextView tvGesture;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvGoogleTag;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginPwdTip;

  @NonNull
  public final TextView tvPhoeTag;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvZhiwen;

  /**
   * The nine v-prefixed fields are typed as plain View. Their lookups accept a view of any class,
   * so no ClassCastException can come from these IDs.
   */
  @NonNull
  public final View vAsset;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vDvider6;

  @NonNull
  public final View vEmail;

  @NonNull
  public final View vFish;

  @NonNull
  public final View vGesture;

  @NonNull
  public final View vGoogle;

  @NonNull
  public final View vPhone;

  @NonNull
  public final View vPwd;

  /**
   * Private. Every instance comes from bind, so each of the twenty-six references is known to be
   * non-null when stored.
   */
  private ActivitySafeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ckFinger,
      @NonNull ImageView ckGesture, @NonNull TextView tvAssetPwd, @NonNull TextView tvAssetPwdTip,
      @NonNull TextView tvDevice, @NonNull TextView tvEmail, @NonNull TextView tvEmailStatus,
      @NonNull TextView tvFish, @NonNull TextView tvFishTag, @NonNull TextView tvGesture,
      @NonNull TextView tvGoogle, @NonNull TextView tvGoogleTag, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginPwdTip, @NonNull TextView tvPhoeTag, @NonNull TextView tvPhone,
      @NonNull TextView tvZhiwen, @NonNull View vAsset, @NonNull View vBottom,
      @NonNull View vDvider6, @NonNull View vEmail, @NonNull View vFish, @NonNull View vGesture,
      @NonNull View vGoogle, @NonNull View vPhone, @NonNull View vPwd) {
    this.rootView = rootView;
    this.ckFinger = ckFinger;
    this.ckGesture = ckGesture;
    this.tvAssetPwd = tvAssetPwd;
    this.tvAssetPwdTip = tvAssetPwdTip;
    this.tvDevice = tvDevice;
    this.tvEmail = tvEmail;
    this.tvEmailStatus = tvEmailStatus;
    this.tvFish = tvFish;
    this.tvFishTag = tvFishTag;
    this.tvGesture = tvGesture;
    this.tvGoogle = tvGoogle;
    this.tvGoogleTag = tvGoogleTag;
    this.tvLogin = tvLogin;
    this.tvLoginPwdTip = tvLoginPwdTip;
    this.tvPhoeTag = tvPhoeTag;
    this.tvPhone = tvPhone;
    this.tvZhiwen = tvZhiwen;
    this.vAsset = vAsset;
    this.vBottom = vBottom;
    this.vDvider6 = vDvider6;
    this.vEmail = vEmail;
    this.vFish = vFish;
    this.vGesture = vGesture;
    this.vGoogle = vGoogle;
    this.vPhone = vPhone;
    this.vPwd = vPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view passed to bind, typed as LinearLayout because bind has already cast
    // it.
    return rootView;
  }

  @NonNull
  public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing. The layout's root then has no LayoutParams
    // from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. When attachToParent is true the view is added
    // below, and parent must then not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the first missing view can be reported.
    int id;
    String missingView;
    // The labelled block has two exits. The return at its end runs only if all lookups succeed,
    // and every break goes to the throw after the block.
    missingId: {
      id = R.id.ck_finger;
      missingView = "ckFinger";
      // findViewById checks rootView and every descendant. The declared type is applied at this
      // assignment, so a view of a class other than ImageView under ck_finger throws
      // ClassCastException, not the missing-view error.
      ImageView ckFinger = rootView.findViewById(id);
      if (ckFinger == null) {
        break missingId;
      }

      id = R.id.ck_gesture;
      missingView = "ckGesture";
      ImageView ckGesture = rootView.findViewById(id);
      if (ckGesture == null) {
        break missingId;
      }

      id = R.id.tv_asset_pwd;
      missingView = "tvAssetPwd";
      TextView tvAssetPwd = rootView.findViewById(id);
      if (tvAssetPwd == null) {
        break missingId;
      }

      id = R.id.tv_asset_pwd_tip;
      missingView = "tvAssetPwdTip";
      TextView tvAssetPwdTip = rootView.findViewById(id);
      if (tvAssetPwdTip == null) {
        break missingId;
      }

      id = R.id.tv_device;
      missingView = "tvDevice";
      TextView tvDevice = rootView.findViewById(id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_email;
      missingView = "tvEmail";
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_status;
      missingView = "tvEmailStatus";
      TextView tvEmailStatus = rootView.findViewById(id);
      if (tvEmailStatus == null) {
        break missingId;
      }

      id = R.id.tv_fish;
      missingView = "tvFish";
      TextView tvFish = rootView.findViewById(id);
      if (tvFish == null) {
        break missingId;
      }

      id = R.id.tv_fish_tag;
      missingView = "tvFishTag";
      TextView tvFishTag = rootView.findViewById(id);
      if (tvFishTag == null) {
        break missingId;
      }

      id = R.id.tv_gesture;
      missingView = "tvGesture";
      TextView tvGesture = rootView.findViewById(id);
      if (tvGesture == null) {
        break missingId;
      }

      id = R.id.tv_google;
      missingView = "tvGoogle";
      TextView tvGoogle = rootView.findViewById(id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tv_google_tag;
      missingView = "tvGoogleTag";
      TextView tvGoogleTag = rootView.findViewById(id);
      if (tvGoogleTag == null) {
        break missingId;
      }

      id = R.id.tv_login;
      missingView = "tvLogin";
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_pwd_tip;
      missingView = "tvLoginPwdTip";
      TextView tvLoginPwdTip = rootView.findViewById(id);
      if (tvLoginPwdTip == null) {
        break missingId;
      }

      id = R.id.tv_phoe_tag;
      missingView = "tvPhoeTag";
      TextView tvPhoeTag = rootView.findViewById(id);
      if (tvPhoeTag == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      missingView = "tvPhone";
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_zhiwen;
      missingView = "tvZhiwen";
      TextView tvZhiwen = rootView.findViewById(id);
      if (tvZhiwen == null) {
        break missingId;
      }

      id = R.id.v_asset;
      missingView = "vAsset";
      // Because this lookup is typed as plain View, only the view being absent makes it fail.
      View vAsset = rootView.findViewById(id);
      if (vAsset == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      missingView = "vBottom";
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_dvider6;
      missingView = "vDvider6";
      View vDvider6 = rootView.findViewById(id);
      if (vDvider6 == null) {
        break missingId;
      }

      id = R.id.v_email;
      missingView = "vEmail";
      View vEmail = rootView.findViewById(id);
      if (vEmail == null) {
        break missingId;
      }

      id = R.id.v_fish;
      missingView = "vFish";
      View vFish = rootView.findViewById(id);
      if (vFish == null) {
        break missingId;
      }

      id = R.id.v_gesture;
      missingView = "vGesture";
      View vGesture = rootView.findViewById(id);
      if (vGesture == null) {
        break missingId;
      }

      id = R.id.v_google;
      missingView = "vGoogle";
      View vGoogle = rootView.findViewById(id);
      if (vGoogle == null) {
        break missingId;
      }

      id = R.id.v_phone;
      missingView = "vPhone";
      View vPhone = rootView.findViewById(id);
      if (vPhone == null) {
        break missingId;
      }

      id = R.id.v_pwd;
      missingView = "vPwd";
      View vPwd = rootView.findViewById(id);
      if (vPwd == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout. A root of any other type throws
      // ClassCastException here, after all twenty-six children have been found.
      return new ActivitySafeBinding((LinearLayout) rootView, ckFinger, ckGesture, tvAssetPwd,
          tvAssetPwdTip, tvDevice, tvEmail, tvEmailStatus, tvFish, tvFishTag, tvGesture, tvGoogle,
          tvGoogleTag, tvLogin, tvLoginPwdTip, tvPhoeTag, tvPhone, tvZhiwen, vAsset, vBottom,
          vDvider6, vEmail, vFish, vGesture, vGoogle, vPhone, vPwd);
    }
    // missingView holds the name set just before the lookup that broke out. For example, if
    // v_email is the first absent ID, the message ends in "vEmail", and vFish through vPwd are
    // never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
