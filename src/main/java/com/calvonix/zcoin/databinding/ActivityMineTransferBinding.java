/*
 * Wraps the activity_mine_transfer layout. inflate builds the view tree and hands its root to
 * bind, which looks up fifteen child views by ID and stores them in public final fields beside the
 * NestedScrollView root. The constructor runs only after every lookup has succeeded, so a built
 * binding never holds a null view. The first absent ID instead raises a NullPointerException
 * naming that field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.RoundImageView;

public final class ActivityMineTransferBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a NestedScrollView rather
   * than a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvAvalible;

  @NonNull
  public final TextView tvBenifitTime;

  @NonNull
  public final ProgressButton tvBtn;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvTagNum;

  @NonNull
  public final TextView tvTypeBg;

  @NonNull
  public final TextView tvTypeTag;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  /**
   * Private, so instances come only from bind after every view has been found; it only stores the
   * references.
   */
  private ActivityMineTransferBinding(@NonNull NestedScrollView rootView, @NonNull EditText etNum,
      @NonNull RoundImageView ivHead, @NonNull TextView tvAll, @NonNull TextView tvAsset,
      @NonNull TextView tvAvalible, @NonNull TextView tvBenifitTime, @NonNull ProgressButton tvBtn,
      @NonNull TextView tvMin, @NonNull TextView tvTagNum, @NonNull TextView tvTypeBg,
      @NonNull TextView tvTypeTag, @NonNull View v1, @NonNull View v2, @NonNull View v3,
      @NonNull View v4) {
    this.rootView = rootView;
    this.etNum = etNum;
    this.ivHead = ivHead;
    this.tvAll = tvAll;
    this.tvAsset = tvAsset;
    this.tvAvalible = tvAvalible;
    this.tvBenifitTime = tvBenifitTime;
    this.tvBtn = tvBtn;
    this.tvMin = tvMin;
    this.tvTagNum = tvTagNum;
    this.tvTypeBg = tvTypeBg;
    this.tvTypeTag = tvTypeTag;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivityMineTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // instead of the inflated root, which bind needs. The parent still supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_mine_transfer, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineTransferBinding bind(@NonNull View rootView) {
    // Holds the name of the lookup in progress; it is set before each findViewById so that a break
    // leaves the name of the view that was not found.
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw below; the return inside it
    // runs only when all fifteen views are found. Lookups go in a fixed order, so if several views
    // are absent only the first is reported. For example, with et_num and iv_head present but
    // tv_all absent, the message ends in tvAll.
    missingId: {
      missingId = "etNum";
      EditText etNum = rootView.findViewById(R.id.et_num);
      if (etNum == null) {
        break missingId;
      }

      missingId = "ivHead";
      RoundImageView ivHead = rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      missingId = "tvAll";
      TextView tvAll = rootView.findViewById(R.id.tv_all);
      if (tvAll == null) {
        break missingId;
      }

      missingId = "tvAsset";
      TextView tvAsset = rootView.findViewById(R.id.tv_asset);
      if (tvAsset == null) {
        break missingId;
      }

      missingId = "tvAvalible";
      TextView tvAvalible = rootView.findViewById(R.id.tv_avalible);
      if (tvAvalible == null) {
        break missingId;
      }

      missingId = "tvBenifitTime";
      TextView tvBenifitTime = rootView.findViewById(R.id.tv_benifitTime);
      if (tvBenifitTime == null) {
        break missingId;
      }

      missingId = "tvBtn";
      ProgressButton tvBtn = rootView.findViewById(R.id.tv_btn);
      if (tvBtn == null) {
        break missingId;
      }

      missingId = "tvMin";
      TextView tvMin = rootView.findViewById(R.id.tv_min);
      if (tvMin == null) {
        break missingId;
      }

      missingId = "tvTagNum";
      TextView tvTagNum = rootView.findViewById(R.id.tv_tag_num);
      if (tvTagNum == null) {
        break missingId;
      }

      missingId = "tvTypeBg";
      TextView tvTypeBg = rootView.findViewById(R.id.tvTypeBg);
      if (tvTypeBg == null) {
        break missingId;
      }

      missingId = "tvTypeTag";
      TextView tvTypeTag = rootView.findViewById(R.id.tvTypeTag);
      if (tvTypeTag == null) {
        break missingId;
      }

      missingId = "v1";
      View v1 = rootView.findViewById(R.id.v1);
      if (v1 == null) {
        break missingId;
      }

      missingId = "v2";
      View v2 = rootView.findViewById(R.id.v2);
      if (v2 == null) {
        break missingId;
      }

      missingId = "v3";
      View v3 = rootView.findViewById(R.id.v3);
      if (v3 == null) {
        break missingId;
      }

      missingId = "v4";
      View v4 = rootView.findViewById(R.id.v4);
      if (v4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a NestedScrollView, for
      // instance when bind is handed a view from another layout.
      return new ActivityMineTransferBinding((NestedScrollView) rootView, etNum, ivHead, tvAll,
          tvAsset, tvAvalible, tvBenifitTime, tvBtn, tvMin, tvTagNum, tvTypeBg, tvTypeTag, v1, v2,
          v3, v4);
    }
    // Reached only through a break; the message carries the binding's field name, not the resource
    // ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
