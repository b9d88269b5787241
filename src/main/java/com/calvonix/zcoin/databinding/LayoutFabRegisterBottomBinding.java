/*
 * Holds a LinearLayout root and final references to its eleven child views so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, which resolves each child by
 * resource id in a fixed order and passes them all to the private constructor at once. A binding
 * therefore either has every field set or is never created, and each inflate call builds a fresh
 * view tree with its own binding.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;

public final class LayoutFabRegisterBottomBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the root view to LinearLayout before
   * storing it here.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText etCommunication;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final TextView tv1tag;

  @NonNull
  public final TextView tv2tag;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvErrCommunication;

  @NonNull
  public final TextView tvErrNick;

  @NonNull
  public final TextView tvIdentityTip;

  @NonNull
  public final TextView tvLimitContent;

  /**
   * The view under tv_open must be a ProgressButton or a subclass, or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ProgressButton tvOpen;

  @NonNull
  public final TextView tvPlustip;

  private LayoutFabRegisterBottomBinding(@NonNull LinearLayout root,
      @NonNull EditText etCommunication, @NonNull EditText etNick, @NonNull TextView tv1tag,
      @NonNull TextView tv2tag, @NonNull TextView tvCancel, @NonNull TextView tvErrCommunication,
      @NonNull TextView tvErrNick, @NonNull TextView tvIdentityTip,
      @NonNull TextView tvLimitContent, @NonNull ProgressButton tvOpen,
      @NonNull TextView tvPlustip) {
    this.root = root;
    this.etCommunication = etCommunication;
    this.etNick = etNick;
    this.tv1tag = tv1tag;
    this.tv2tag = tv2tag;
    this.tvCancel = tvCancel;
    this.tvErrCommunication = tvErrCommunication;
    this.tvErrNick = tvErrNick;
    this.tvIdentityTip = tvIdentityTip;
    this.tvLimitContent = tvLimitContent;
    this.tvOpen = tvOpen;
    this.tvPlustip = tvPlustip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, LayoutInflater ignores the layout_ attributes on the root element, so the root
   * has no container layout params until it is added somewhere.
   */
  @NonNull
  public static LayoutFabRegisterBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFabRegisterBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand leaves the parent only as the source of
    // layout params; attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_fab_register_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing child throws while the root stays added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFabRegisterBottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    // Reset before each lookup so that, after a break, it names the field whose view was not
    // found; later ids are never searched.
    String missingId;
    // The labeled block lets any failed lookup jump past the constructor straight to the throw
    // below.
    missingId: {
      id = R.id.et_communication;
      missingId = "etCommunication";
      EditText etCommunication = rootView.findViewById(id);
      if (etCommunication == null) {
        break missingId;
      }

      id = R.id.et_nick;
      missingId = "etNick";
      EditText etNick = rootView.findViewById(id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.tv_1tag;
      missingId = "tv1tag";
      TextView tv1tag = rootView.findViewById(id);
      if (tv1tag == null) {
        break missingId;
      }

      id = R.id.tv_2tag;
      missingId = "tv2tag";
      TextView tv2tag = rootView.findViewById(id);
      if (tv2tag == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_err_communication;
      missingId = "tvErrCommunication";
      TextView tvErrCommunication = rootView.findViewById(id);
      if (tvErrCommunication == null) {
        break missingId;
      }

      id = R.id.tv_err_nick;
      missingId = "tvErrNick";
      TextView tvErrNick = rootView.findViewById(id);
      if (tvErrNick == null) {
        break missingId;
      }

      id = R.id.tv_identity_tip;
      missingId = "tvIdentityTip";
      TextView tvIdentityTip = rootView.findViewById(id);
      if (tvIdentityTip == null) {
        break missingId;
      }

      id = R.id.tv_limit_content;
      missingId = "tvLimitContent";
      TextView tvLimitContent = rootView.findViewById(id);
      if (tvLimitContent == null) {
        break missingId;
      }

      id = R.id.tv_open;
      missingId = "tvOpen";
      ProgressButton tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_plustip;
      missingId = "tvPlustip";
      TextView tvPlustip = rootView.findViewById(id);
      if (tvPlustip == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new LayoutFabRegisterBottomBinding((LinearLayout) rootView, etCommunication, etNick,
          tv1tag, tv2tag, tvCancel, tvErrCommunication, tvErrNick, tvIdentityTip, tvLimitContent,
          tvOpen, tvPlustip);
    }
    // For example, a layout lacking only tv_err_nick passes the first six checks and ends here
    // with the message "Missing required view with ID: tvErrNick".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
