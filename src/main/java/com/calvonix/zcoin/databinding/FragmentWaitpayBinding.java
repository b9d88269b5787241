/*
 * Holds typed references to the views of the fragment_waitpay layout so callers can reach them
 * without repeated lookups. The two inflate overloads create the layout and hand its root to bind.
 * bind finds each child by ID in a fixed order and either builds the holder or throws, naming the
 * first absent view. Child IDs come from the baselib resource class, except v_divider and v_last,
 * which come from the app's own resource class, as does the layout itself. Once built, every field
 * is final and tied to the views of that one inflation.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mivanix.work.baselib.R;

public final class FragmentWaitpayBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMethod;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPayName;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvTipBottom;

  @NonNull
  public final TextView tvTipChange;

  @NonNull
  public final TextView tvTipNae;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vLast;

  /**
   * The constructor is private, so bind is the only way to get an instance. It stores the views
   * without checking them, because bind already has.
   */
  private FragmentWaitpayBinding(@NonNull NestedScrollView root, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llMethod, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvNum, @NonNull TextView tvPayName, @NonNull TextView tvSingle,
      @NonNull TextView tvTipBottom, @NonNull TextView tvTipChange, @NonNull TextView tvTipNae,
      @NonNull TextView tvTotal, @NonNull View vDivider, @NonNull View vLast) {
    this.root = root;
    this.llContent = llContent;
    this.llMethod = llMethod;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvNum = tvNum;
    this.tvPayName = tvPayName;
    this.tvSingle = tvSingle;
    this.tvTipBottom = tvTipBottom;
    this.tvTipChange = tvTipChange;
    this.tvTipNae = tvTipNae;
    this.tvTotal = tvTotal;
    this.vDivider = vDivider;
    this.vLast = vLast;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWaitpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always with false, so the inflater can take the parent's layout params for
    // the root without adding it. The add happens below only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.fragment_waitpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so a layout missing any required view fails here rather than later.
    return bind(root);
  }

  @NonNull
  public static FragmentWaitpayBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missing: {
      // missingId is set before each lookup so that, on a null result, the labelled block exits
      // with the name of the view that was not found. For example, if tv_num is absent, the first
      // four lookups succeed and the message ends with tvNum.
      missingId = "llContent";
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missing;
      }

      missingId = "llMethod";
      LinearLayout llMethod = rootView.findViewById(R.id.ll_method);
      if (llMethod == null) {
        break missing;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missing;
      }

      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missing;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missing;
      }

      missingId = "tvPayName";
      TextView tvPayName = rootView.findViewById(R.id.tv_pay_name);
      if (tvPayName == null) {
        break missing;
      }

      missingId = "tvSingle";
      TextView tvSingle = rootView.findViewById(R.id.tv_single);
      if (tvSingle == null) {
        break missing;
      }

      missingId = "tvTipBottom";
      TextView tvTipBottom = rootView.findViewById(R.id.tv_tip_bottom);
      if (tvTipBottom == null) {
        break missing;
      }

      missingId = "tvTipChange";
      TextView tvTipChange = rootView.findViewById(R.id.tv_tip_change);
      if (tvTipChange == null) {
        break missing;
      }

      missingId = "tvTipNae";
      TextView tvTipNae = rootView.findViewById(R.id.tv_tip_nae);
      if (tvTipNae == null) {
        break missing;
      }

      missingId = "tvTotal";
      TextView tvTotal = rootView.findViewById(R.id.tv_total);
      if (tvTotal == null) {
        break missing;
      }

      missingId = "vDivider";
      View vDivider = rootView.findViewById(com.calvonix.zcoin.R.id.v_divider);
      if (vDivider == null) {
        break missing;
      }

      missingId = "vLast";
      View vLast = rootView.findViewById(com.calvonix.zcoin.R.id.v_last);
      if (vLast == null) {
        break missing;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new FragmentWaitpayBinding((NestedScrollView) rootView, llContent, llMethod, tvCancel,
          tvConfirm, tvNum, tvPayName, tvSingle, tvTipBottom, tvTipChange, tvTipNae, tvTotal,
          vDivider, vLast);
    }
    // Reachable only through break missing. The message names the Java field, not the XML ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
