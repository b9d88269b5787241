/*
 * Binds PayFinishActivity's fifteen view fields and its click handler. The constructor looks each
 * view up under a source view and assigns it to the activity. For clickable views it also attaches
 * a debouncing listener that forwards to clickItem. It keeps those six views so that unbind can
 * remove their listeners. unbind nulls every bound field and listener reference and throws if
 * called again.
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

public class PayFinishActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state tells unbind the bindings are
   * already gone.
   */
  private PayFinishActivity target;

  /**
   * The six view fields hold only the clickable views, so that unbind can detach exactly the
   * listeners the constructor added.
   */
  private View orderNoView;

  private View sallerView;

  private View backView;

  private View phoneView;

  private View cardNoView;

  private View zhiView;

  @UiThread
  public PayFinishActivity_ViewBinding(PayFinishActivity target) {
    // The window's decor view is the lookup root when the caller gives none, so every id in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFinishActivity_ViewBinding(PayFinishActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent or the view is not a TextView; the quoted text
    // names the field for the error message.
    target.mTopTipTView = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'mTopTipTView'", TextView.class);
    target.mTotalTView = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTotalTView'", TextView.class);
    target.mSingleTView = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'mSingleTView'", TextView.class);
    target.mNumTView = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mNumTView'", TextView.class);
    target.mDownTimeTView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mDownTimeTView'", TextView.class);
    // The order number view is both a field and a click target, so it is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'mOrderNoTView' and method 'clickItem'");
    target.mOrderNoTView = Utils.castView(view, R.id.tv_no, "field 'mOrderNoTView'", TextView.class);
    orderNoView = view;
    // The debouncing listener ignores a click that comes before the last one is released, so a
    // fast double tap copies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saller, "field 'mSallerTView' and method 'clickItem'");
    target.mSallerTView = Utils.castView(view, R.id.tv_saller, "field 'mSallerTView'", TextView.class);
    sallerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    target.mMethodTView = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'mMethodTView'", TextView.class);
    target.mPayTotalTView = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mPayTotalTView'", TextView.class);
    target.mPayTimeTView = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mPayTimeTView'", TextView.class);
    target.mRemarkTView = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemarkTView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mPhoneTView' and method 'clickItem'");
    target.mPhoneTView = Utils.castView(view, R.id.tv_phone, "field 'mPhoneTView'", TextView.class);
    phoneView = view;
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
    // Back has no view field in the activity; it is bound only for its click, so this is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickItem'");
    backView = view;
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
    PayFinishActivity target = this.target;
    // A second unbind throws IllegalStateException instead of reaching the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.mTopTipTView = null;
    target.mTotalTView = null;
    target.mSingleTView = null;
    target.mNumTView = null;
    target.mDownTimeTView = null;
    target.mOrderNoTView = null;
    target.mSallerTView = null;
    target.mMethodTView = null;
    target.mPayTotalTView = null;
    target.mPayTimeTView = null;
    target.mRemarkTView = null;
    target.mPhoneTView = null;
    target.mBankTView = null;
    target.mZhiTView = null;
    target.mCardTView = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener objects.
    orderNoView.setOnClickListener(null);
    orderNoView = null;
    sallerView.setOnClickListener(null);
    sallerView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    zhiView.setOnClickListener(null);
    zhiView = null;
    cardNoView.setOnClickListener(null);
    cardNoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
