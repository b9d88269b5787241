/*
 * Holds typed references to the root RelativeLayout of the activity_mine_detail layout and to six
 * views inside it, one of them a ViewStub. inflate builds the view tree and passes it to bind.
 * bind resolves each id once and then calls the private constructor, so callers read these fields
 * instead of repeating findViewById.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityMineDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Points at the stub itself. Once the stub is inflated it leaves the hierarchy, so this field
   * then refers to a detached view, not to the inflated content.
   */
  @NonNull
  public final ViewStub vStubContent;

  private ActivityMineDetailBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull TextView tvLock, @NonNull TextView tvRule, @NonNull AppCompatTextView tvTime,
      @NonNull TextView tvUnlock, @NonNull ViewStub vStubContent) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.tvLock = tvLock;
    this.tvRule = tvRule;
    this.tvTime = tvTime;
    this.tvUnlock = tvUnlock;
    this.vStubContent = vStubContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which is what bind
    // needs. An attachToParent of true requires a non-null parent, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_mine_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineDetailBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out of this block with missingId naming that field. For example,
    // if tv_rule is absent, llBottom and tvLock resolve, missingId is "tvRule", and the lookups
    // from tvTime onward never run.
    missingId: {
      missingId = "llBottom";
      LinearLayout llBottom = rootView.findViewById(R.id.ll_bottom);
      if (llBottom == null) {
        break missingId;
      }

      missingId = "tvLock";
      TextView tvLock = rootView.findViewById(R.id.tv_lock);
      if (tvLock == null) {
        break missingId;
      }

      missingId = "tvRule";
      TextView tvRule = rootView.findViewById(R.id.tv_rule);
      if (tvRule == null) {
        break missingId;
      }

      missingId = "tvTime";
      AppCompatTextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvUnlock";
      TextView tvUnlock = rootView.findViewById(R.id.tv_unlock);
      if (tvUnlock == null) {
        break missingId;
      }

      missingId = "vStubContent";
      ViewStub vStubContent = rootView.findViewById(R.id.v_stub_content);
      if (vStubContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityMineDetailBinding((RelativeLayout) rootView, llBottom, tvLock, tvRule,
          tvTime, tvUnlock, vStubContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
