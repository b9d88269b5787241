/*
 * Binds the dialog_coin_filter layout, a ConstraintLayout root with eight typed children: an
 * ImageView, the app's MultLlineRadioGroup, an EditText and five TextViews. inflate creates the
 * root and hands it to bind, which resolves every child by id in field order. All but one id come
 * from the app's R. A single missing or wrongly typed view stops construction.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.MultLlineRadioGroup;

public final class DialogCoinFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowBottom;

  /**
   * It is typed as the app's MultLlineRadioGroup widget, so the view with id rb_quotes must be
   * that class for the assignment in bind to succeed.
   */
  @NonNull
  public final MultLlineRadioGroup rbQuotes;

  /**
   * It is typed EditText, so a plain TextView under tv_base would fail the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final EditText tvBase;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFuhao;

  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTag;

  private DialogCoinFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowBottom, @NonNull MultLlineRadioGroup rbQuotes,
      @NonNull EditText tvBase, @NonNull TextView tvConfirm, @NonNull TextView tvFuhao,
      @NonNull TextView tvQuote, @NonNull TextView tvReset, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivArrowBottom = ivArrowBottom;
    this.rbQuotes = rbQuotes;
    this.tvBase = tvBase;
    this.tvConfirm = tvConfirm;
    this.tvFuhao = tvFuhao;
    this.tvQuote = tvQuote;
    this.tvReset = tvReset;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root-level layout attributes are not turned into LayoutParams, and
    // the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated view. The flag below attaches it, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_coin_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinFilterBinding bind(@NonNull View rootView) {
    // Each required view's field name is recorded before its lookup for the error message.
    String missingId;
    // Any null lookup breaks out to the throw. For example, if tv_quote and tv_tag are both
    // absent, the message names tvQuote, since lookups stop at the first failure.
    missingView: {
      missingId = "ivArrowBottom";
      ImageView ivArrowBottom = rootView.findViewById(R.id.iv_arrow_bottom);
      if (ivArrowBottom == null) {
        break missingView;
      }

      missingId = "rbQuotes";
      MultLlineRadioGroup rbQuotes = rootView.findViewById(R.id.rb_quotes);
      if (rbQuotes == null) {
        break missingView;
      }

      missingId = "tvBase";
      EditText tvBase = rootView.findViewById(R.id.tv_base);
      if (tvBase == null) {
        break missingView;
      }

      missingId = "tvConfirm";
      // This id comes from com.mivanix.work.baselib.R, not the app's R, so the confirm view in the
      // layout must carry that library's tv_confirm id. Changing either side makes bind throw with
      // tvConfirm.
      TextView tvConfirm = rootView.findViewById(com.mivanix.work.baselib.R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingView;
      }

      missingId = "tvFuhao";
      TextView tvFuhao = rootView.findViewById(R.id.tv_fuhao);
      if (tvFuhao == null) {
        break missingView;
      }

      missingId = "tvQuote";
      TextView tvQuote = rootView.findViewById(R.id.tv_quote);
      if (tvQuote == null) {
        break missingView;
      }

      missingId = "tvReset";
      TextView tvReset = rootView.findViewById(R.id.tv_reset);
      if (tvReset == null) {
        break missingView;
      }

      missingId = "tvTag";
      TextView tvTag = rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        break missingView;
      }

      // The root passed to bind must be a ConstraintLayout; otherwise this cast throws after all
      // lookups succeed.
      return new DialogCoinFilterBinding((ConstraintLayout) rootView, ivArrowBottom, rbQuotes,
          tvBase, tvConfirm, tvFuhao, tvQuote, tvReset, tvTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
