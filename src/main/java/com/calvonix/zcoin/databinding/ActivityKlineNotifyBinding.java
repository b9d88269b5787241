/*
 * Holds typed references to the views of the activity_kline_notify layout, whose root is a
 * SmartRefreshLayout. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up each of the twelve child views by resource id and stops at the first one that is
 * absent; when all are found it hands them to the private constructor. Every field is final and
 * set once, and getRoot returns the same root that was bound.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.DigitEditText;
import com.calvonix.zcoin.widget.ProgressButton;

public final class ActivityKlineNotifyBinding implements ViewBinding {
  /**
   * Typed as SmartRefreshLayout because bind casts the view it is given to that type; it is
   * reached from outside only through getRoot.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final CheckBox ckHide;

  @NonNull
  public final DigitEditText etPriceIpnut;

  @NonNull
  public final FrameLayout flOper;

  /**
   * Found by id under the root like the other views. findViewById also matches the view it is
   * called on, so this may be the same object as rootView if the root carries the refreshLayout
   * id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvConvert;

  @NonNull
  public final AppCompatTextView tvConvertInput;

  @NonNull
  public final ProgressButton tvCreate;

  @NonNull
  public final TextView tvDelAll;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTagSet;

  @NonNull
  public final TextView tvUpStatus;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityKlineNotifyBinding(@NonNull SmartRefreshLayout rootView, @NonNull CheckBox ckHide,
      @NonNull DigitEditText etPriceIpnut, @NonNull FrameLayout flOper,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlList,
      @NonNull TextView tvConvert, @NonNull AppCompatTextView tvConvertInput,
      @NonNull ProgressButton tvCreate, @NonNull TextView tvDelAll, @NonNull TextView tvPrice,
      @NonNull TextView tvTagSet, @NonNull TextView tvUpStatus) {
    this.rootView = rootView;
    this.ckHide = ckHide;
    this.etPriceIpnut = etPriceIpnut;
    this.flOper = flOper;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.tvConvert = tvConvert;
    this.tvConvertInput = tvConvertInput;
    this.tvCreate = tvCreate;
    this.tvDelAll = tvDelAll;
    this.tvPrice = tvPrice;
    this.tvTagSet = tvTagSet;
    this.tvUpStatus = tvUpStatus;
  }

  /**
   * Narrows ViewBinding's View return type, so callers get the root without casting.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKlineNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is neither attached nor given layout params by a container,
    // so the caller must place getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKlineNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root rather than parent;
    // parent, when given, only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_kline_notify, parent, false);
    // attachToParent true needs a non-null parent; with a null parent this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKlineNotifyBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its field name.
    String missingId;
    missing: {
      // Lookups run in field order, so if both ckHide and tvPrice are absent, only ckHide is
      // reported.
      CheckBox ckHide = (CheckBox) rootView.findViewById(R.id.ckHide);
      if (ckHide == null) {
        missingId = "ckHide";
        break missing;
      }

      DigitEditText etPriceIpnut = (DigitEditText) rootView.findViewById(R.id.etPriceIpnut);
      if (etPriceIpnut == null) {
        missingId = "etPriceIpnut";
        break missing;
      }

      // The message uses the field name, not the resource name: a missing R.id.fl_oper is reported
      // as flOper.
      FrameLayout flOper = (FrameLayout) rootView.findViewById(R.id.fl_oper);
      if (flOper == null) {
        missingId = "flOper";
        break missing;
      }

      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        missingId = "refreshLayout";
        break missing;
      }

      RecyclerView rlList = (RecyclerView) rootView.findViewById(R.id.rlList);
      if (rlList == null) {
        missingId = "rlList";
        break missing;
      }

      TextView tvConvert = (TextView) rootView.findViewById(R.id.tv_convert);
      if (tvConvert == null) {
        missingId = "tvConvert";
        break missing;
      }

      AppCompatTextView tvConvertInput = (AppCompatTextView) rootView.findViewById(R.id.tv_convert_input);
      if (tvConvertInput == null) {
        missingId = "tvConvertInput";
        break missing;
      }

      ProgressButton tvCreate = (ProgressButton) rootView.findViewById(R.id.tvCreate);
      if (tvCreate == null) {
        missingId = "tvCreate";
        break missing;
      }

      TextView tvDelAll = (TextView) rootView.findViewById(R.id.tvDelAll);
      if (tvDelAll == null) {
        missingId = "tvDelAll";
        break missing;
      }

      TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        missingId = "tvPrice";
        break missing;
      }

      TextView tvTagSet = (TextView) rootView.findViewById(R.id.tv_tag_set);
      if (tvTagSet == null) {
        missingId = "tvTagSet";
        break missing;
      }

      TextView tvUpStatus = (TextView) rootView.findViewById(R.id.tvUpStatus);
      if (tvUpStatus == null) {
        missingId = "tvUpStatus";
        break missing;
      }

      // This cast throws ClassCastException if the view passed to bind is not a
      // SmartRefreshLayout, even when every child was found.
      return new ActivityKlineNotifyBinding((SmartRefreshLayout) rootView, ckHide, etPriceIpnut,
          flOper, refreshLayout, rlList, tvConvert, tvConvertInput, tvCreate, tvDelAll, tvPrice,
          tvTagSet, tvUpStatus);
    }
    // Reached only through a break, and each break sets missingId just before it, so the message
    // names exactly one field, e.g. "Missing required view with ID: rlList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
