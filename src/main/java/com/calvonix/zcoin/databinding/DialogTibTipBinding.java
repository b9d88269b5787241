/*
 * Holds typed references to the views of the dialog_tib_tip layout so callers avoid repeated
 * lookups. Either inflate overload builds the view tree and passes its root to bind, which finds
 * fifteen child views by resource id. bind then hands them, with the root cast to
 * MaxHeightScrollView, to the private constructor. Every reference is final and set once there, so
 * a binding never changes after bind returns, and getting one only through inflate or bind keeps
 * the rule that every view is present.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.MaxHeightScrollView;

public final class DialogTibTipBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed through getRoot, which returns it typed as
   * MaxHeightScrollView rather than plain View.
   */
  @NonNull
  private final MaxHeightScrollView rootView;

  @NonNull
  public final CheckBox cKRead;

  @NonNull
  public final CheckBox cKTip1;

  @NonNull
  public final CheckBox cKTip2;

  @NonNull
  public final CheckBox cKTip3;

  @NonNull
  public final ConstraintLayout llTip;

  @NonNull
  public final MaxHeightScrollView scrollContent;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvReadData;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private DialogTibTipBinding(@NonNull MaxHeightScrollView rootView, @NonNull CheckBox cKRead,
      @NonNull CheckBox cKTip1, @NonNull CheckBox cKTip2, @NonNull CheckBox cKTip3,
      @NonNull ConstraintLayout llTip, @NonNull MaxHeightScrollView scrollContent,
      @NonNull TextView tvAgree, @NonNull TextView tvDisagree, @NonNull TextView tvLook,
      @NonNull TextView tvReadData, @NonNull TextView tvSecondTitle, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvTip3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cKRead = cKRead;
    this.cKTip1 = cKTip1;
    this.cKTip2 = cKTip2;
    this.cKTip3 = cKTip3;
    this.llTip = llTip;
    this.scrollContent = scrollContent;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.tvLook = tvLook;
    this.tvReadData = tvReadData;
    this.tvSecondTitle = tvSecondTitle;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaxHeightScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container
   * and the caller must attach the returned root itself.
   */
  @NonNull
  public static DialogTibTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root by hand, so bind receives the
   * layout's own root rather than the parent; passing attachToParent true with a null parent
   * throws a NullPointerException at addView.
   */
  @NonNull
  public static DialogTibTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tib_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets name before the lookup, so a break leaves name on the failing view; for
   * example, if ll_tip is absent, the four checkboxes pass, name becomes "llTip" and the message
   * ends in llTip, the field name rather than the resource name.
   */
  @NonNull
  public static DialogTibTipBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String name;
    // Success returns inside this labelled block, so reaching the throw after it means some lookup
    // broke out.
    missingId: {
      id = R.id.cKRead;
      name = "cKRead";
      CheckBox cKRead = rootView.findViewById(id);
      if (cKRead == null) {
        break missingId;
      }

      id = R.id.cKTip1;
      name = "cKTip1";
      CheckBox cKTip1 = rootView.findViewById(id);
      if (cKTip1 == null) {
        break missingId;
      }

      id = R.id.cKTip2;
      name = "cKTip2";
      CheckBox cKTip2 = rootView.findViewById(id);
      if (cKTip2 == null) {
        break missingId;
      }

      id = R.id.cKTip3;
      name = "cKTip3";
      CheckBox cKTip3 = rootView.findViewById(id);
      if (cKTip3 == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      name = "llTip";
      ConstraintLayout llTip = rootView.findViewById(id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      name = "scrollContent";
      MaxHeightScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      name = "tvAgree";
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvDisagree;
      name = "tvDisagree";
      TextView tvDisagree = rootView.findViewById(id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tvLook;
      name = "tvLook";
      TextView tvLook = rootView.findViewById(id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tvReadData;
      name = "tvReadData";
      TextView tvReadData = rootView.findViewById(id);
      if (tvReadData == null) {
        break missingId;
      }

      id = R.id.tv_second_title;
      name = "tvSecondTitle";
      TextView tvSecondTitle = rootView.findViewById(id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      name = "tvTip1";
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      name = "tvTip2";
      TextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      name = "tvTip3";
      TextView tvTip3 = rootView.findViewById(id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      name = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a MaxHeightScrollView, even
      // when every child was found.
      return new DialogTibTipBinding((MaxHeightScrollView) rootView, cKRead, cKTip1, cKTip2,
          cKTip3, llTip, scrollContent, tvAgree, tvDisagree, tvLook, tvReadData, tvSecondTitle,
          tvTip1, tvTip2, tvTip3, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
