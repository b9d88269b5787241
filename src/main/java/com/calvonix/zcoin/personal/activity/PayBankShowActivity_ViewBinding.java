/*
 * Binds PayBankShowActivity's view fields and click handlers. The constructor finds each required
 * view under a source view, assigns it to the activity's field, and attaches debouncing click
 * listeners that all forward to clickItem. The six clickable views are kept in fields so that
 * unbind can detach their listeners. unbind clears the activity's fields and these references, and
 * may run only once.
 */
package com.calvonix.zcoin.personal.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;

public class PayBankShowActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; unbind sets it to null and uses that as its
   * already-cleared check.
   */
  private PayBankShowActivity target;

  private View cardNoView;

  private View backView;

  private View receiverView;

  private View paidView;

  private View cancelView;

  private View zhiView;

  @UiThread
  public PayBankShowActivity_ViewBinding(PayBankShowActivity target) {
    // With no source given, the window's decor view is used, so lookups cover the whole content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBankShowActivity_ViewBinding(PayBankShowActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here; the quoted description names the field
    // in that error.
    target.mTotalTView = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTotalTView'", TextView.class);
    target.mSingleTView = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'mSingleTView'", TextView.class);
    target.mNumTView = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mNumTView'", TextView.class);
    target.mPaythodTView = Utils.findRequiredViewAsType(source, R.id.tv_paythod, "field 'mPaythodTView'", TextView.class);
    // Views that are both a field and a click target are found once, cast for the field, and kept
    // in a field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_receiver, "field 'mReceiverTView' and method 'clickItem'");
    target.mReceiverTView = Utils.castView(view, R.id.tv_receiver, "field 'mReceiverTView'", TextView.class);
    receiverView = view;
    // The debouncing listener drops a click that comes before the previous one has been released,
    // so a quick double tap on paid or cancel does not call clickItem twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    target.mBankTView = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mBankTView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhi, "field 'mZhiTView' and method 'clickItem'");
    target.mZhiTView = Utils.castView(view, R.id.tv_zhi, "field 'mZhiTView'", TextView.class);
    zhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_no, "field 'mCardTView' and method 'clickItem'");
    target.mCardTView = Utils.castView(view, R.id.tv_card_no, "field 'mCardTView'", TextView.class);
    cardNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    target.mTitleTView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTView'", TextView.class);
    target.mRemarkTView = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemarkTView'", TextView.class);
    target.mAvailbieTView = Utils.findRequiredViewAsType(source, R.id.tv_avalible, "field 'mAvailbieTView'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_fuck, "field 'mTitleView'", TextView.class);
    // Back, cancel and paid have no view field; they are bound only for clicks, so only the
    // listener fields reference them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickItem'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickItem'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paid, "method 'clickItem'");
    paidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBankShowActivity target = this.target;
    // A second unbind throws instead of failing on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalTView = null;
    target.mSingleTView = null;
    target.mNumTView = null;
    target.mPaythodTView = null;
    target.mReceiverTView = null;
    target.mBankTView = null;
    target.mZhiTView = null;
    target.mCardTView = null;
    target.mTitleTView = null;
    target.mRemarkTView = null;
    target.mAvailbieTView = null;
    target.mTitleView = null;

    // Listeners are detached so these views no longer hold the activity through the anonymous
    // listener classes.
    receiverView.setOnClickListener(null);
    receiverView = null;
    zhiView.setOnClickListener(null);
    zhiView = null;
    cardNoView.setOnClickListener(null);
    cardNoView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    paidView.setOnClickListener(null);
    paidView = null;
  }
}
