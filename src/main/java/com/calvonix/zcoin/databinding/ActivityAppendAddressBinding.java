/*
 * Gives typed access to the views of the activity_append_address layout, whose root must be a
 * NestedScrollView. Each inflate overload builds the view tree and passes its root to bind. bind
 * looks up seventeen child views by resource id in a fixed order and hands them to the private
 * constructor, so bind is the one place an instance is made. The lookups stop at the first id that
 * findViewById cannot resolve, and bind then throws a NullPointerException naming that field
 * rather than returning a binding with null fields. Every field is final and set once, so the
 * references stay fixed even if the view tree changes later.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;

public final class ActivityAppendAddressBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox ckUninvdalite;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAddressTag;

  @NonNull
  public final EditText etRemarkTag;

  @NonNull
  public final ImageView ivSaomiao;

  @NonNull
  public final TextView tvAddressTag;

  @NonNull
  public final TextView tvAddresstagTag;

  /**
   * Declared as the app's ProgressButton, so the view at tv_button must be that class or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressButton tvButton;

  @NonNull
  public final TextView tvChain;

  @NonNull
  public final TextView tvChainTag;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinTag;

  @NonNull
  public final TextView tvRemarkTag;

  @NonNull
  public final TextView tvUnvalidaeTag;

  /**
   * vChain, vCoin and vUnvalidate are typed only as View, so any view class placed at those ids
   * satisfies the lookup.
   */
  @NonNull
  public final View vChain;

  @NonNull
  public final View vCoin;

  @NonNull
  public final View vUnvalidate;

  /**
   * Receives views that bind has already checked for null; being private, it cannot be reached
   * with unchecked views from outside this class.
   */
  private ActivityAppendAddressBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox ckUninvdalite, @NonNull EditText etAddress, @NonNull EditText etAddressTag,
      @NonNull EditText etRemarkTag, @NonNull ImageView ivSaomiao,
      @NonNull TextView tvAddressTag, @NonNull TextView tvAddresstagTag,
      @NonNull ProgressButton tvButton, @NonNull TextView tvChain, @NonNull TextView tvChainTag,
      @NonNull TextView tvCoin, @NonNull TextView tvCoinTag, @NonNull TextView tvRemarkTag,
      @NonNull TextView tvUnvalidaeTag, @NonNull View vChain, @NonNull View vCoin,
      @NonNull View vUnvalidate) {
    this.rootView = rootView;
    this.ckUninvdalite = ckUninvdalite;
    this.etAddress = etAddress;
    this.etAddressTag = etAddressTag;
    this.etRemarkTag = etRemarkTag;
    this.ivSaomiao = ivSaomiao;
    this.tvAddressTag = tvAddressTag;
    this.tvAddresstagTag = tvAddresstagTag;
    this.tvButton = tvButton;
    this.tvChain = tvChain;
    this.tvChainTag = tvChainTag;
    this.tvCoin = tvCoin;
    this.tvCoinTag = tvCoinTag;
    this.tvRemarkTag = tvRemarkTag;
    this.tvUnvalidaeTag = tvUnvalidaeTag;
    this.vChain = vChain;
    this.vCoin = vCoin;
    this.vUnvalidate = vUnvalidate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppendAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root from its layout_
    // attributes, and the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppendAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater make LayoutParams suited to
    // the parent type but leaves the actual add to the next step.
    View root = inflater.inflate(R.layout.activity_append_address, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAppendAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its field name, which is reported if the view is missing.
    String missingName;
    int id;
    // The labeled block gives every failed lookup one exit: break jumps past the return to the
    // single throw, and finishing the block means all seventeen lookups found a view.
    missingId: {
      missingName = "ckUninvdalite";
      id = R.id.ck_uninvdalite;
      // findViewById checks rootView and all its descendants, so these views can sit at any depth;
      // if an id repeats, the first match in the traversal is taken.
      CheckBox ckUninvdalite = rootView.findViewById(id);
      if (ckUninvdalite == null) {
        break missingId;
      }

      missingName = "etAddress";
      id = R.id.et_address;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      // For example, if ck_uninvdalite and et_address are found but et_address_tag is not,
      // missingName is "etAddressTag" at the break and the message ends with that name.
      missingName = "etAddressTag";
      id = R.id.et_address_tag;
      EditText etAddressTag = rootView.findViewById(id);
      if (etAddressTag == null) {
        break missingId;
      }

      missingName = "etRemarkTag";
      id = R.id.et_remark_tag;
      EditText etRemarkTag = rootView.findViewById(id);
      if (etRemarkTag == null) {
        break missingId;
      }

      missingName = "ivSaomiao";
      id = R.id.iv_saomiao;
      ImageView ivSaomiao = rootView.findViewById(id);
      if (ivSaomiao == null) {
        break missingId;
      }

      missingName = "tvAddressTag";
      id = R.id.tv_address_tag;
      TextView tvAddressTag = rootView.findViewById(id);
      if (tvAddressTag == null) {
        break missingId;
      }

      missingName = "tvAddresstagTag";
      id = R.id.tv_addresstag_tag;
      TextView tvAddresstagTag = rootView.findViewById(id);
      if (tvAddresstagTag == null) {
        break missingId;
      }

      missingName = "tvButton";
      id = R.id.tv_button;
      ProgressButton tvButton = rootView.findViewById(id);
      if (tvButton == null) {
        break missingId;
      }

      missingName = "tvChain";
      id = R.id.tv_chain;
      TextView tvChain = rootView.findViewById(id);
      if (tvChain == null) {
        break missingId;
      }

      missingName = "tvChainTag";
      id = R.id.tv_chain_tag;
      TextView tvChainTag = rootView.findViewById(id);
      if (tvChainTag == null) {
        break missingId;
      }

      missingName = "tvCoin";
      id = R.id.tv_coin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      missingName = "tvCoinTag";
      id = R.id.tv_coin_tag;
      TextView tvCoinTag = rootView.findViewById(id);
      if (tvCoinTag == null) {
        break missingId;
      }

      missingName = "tvRemarkTag";
      id = R.id.tv_remark_tag;
      TextView tvRemarkTag = rootView.findViewById(id);
      if (tvRemarkTag == null) {
        break missingId;
      }

      missingName = "tvUnvalidaeTag";
      id = R.id.tv_unvalidae_tag;
      TextView tvUnvalidaeTag = rootView.findViewById(id);
      if (tvUnvalidaeTag == null) {
        break missingId;
      }

      missingName = "vChain";
      id = R.id.v_chain;
      View vChain = rootView.findViewById(id);
      if (vChain == null) {
        break missingId;
      }

      missingName = "vCoin";
      id = R.id.v_coin;
      View vCoin = rootView.findViewById(id);
      if (vCoin == null) {
        break missingId;
      }

      missingName = "vUnvalidate";
      id = R.id.v_unvalidate;
      View vUnvalidate = rootView.findViewById(id);
      if (vUnvalidate == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a NestedScrollView; any other root type passes every
      // lookup and then fails here with ClassCastException.
      return new ActivityAppendAddressBinding((NestedScrollView) rootView, ckUninvdalite, etAddress,
          etAddressTag, etRemarkTag, ivSaomiao, tvAddressTag, tvAddresstagTag, tvButton, tvChain,
          tvChainTag, tvCoin, tvCoinTag, tvRemarkTag, tvUnvalidaeTag, vChain, vCoin, vUnvalidate);
    }
    // Only reached through a break, so missingName holds the field name of the lookup that failed;
    // the message uses the Java field name, not the resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
