/*
 * Binds SaleBankShowActivity's text views to ids in a layout and sends clicks on five views to the
 * activity's clickItem, then undoes all of it in unbind. The constructor looks up each required
 * view under the source view and assigns the typed view to the activity field. For clickable ids
 * it also keeps the plain View in a field of its own, so unbind can later detach the listener.
 * Every click passes through a debouncing listener before reaching clickItem, and unbind may run
 * only once.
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

public class SaleBankShowActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how unbind detects a repeated
   * call.
   */
  private SaleBankShowActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners; iv_back and tv_confirm are
   * kept even though the activity has no field for them.
   */
  private View viewTvZhi;

  private View viewTvCardNo;

  private View viewTvPhone;

  private View viewIvFinish;

  private View viewTvConfirm;

  @UiThread
  public SaleBankShowActivity_ViewBinding(SaleBankShowActivity target) {
    // With only the activity given, lookups start from the window's decor view, so every id below
    // must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleBankShowActivity_ViewBinding(final SaleBankShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // string names the field in that error.
    target.mTotalTView = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTotalTView'", TextView.class);
    target.mSingleTView = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'mSingleTView'", TextView.class);
    target.mNumTView = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mNumTView'", TextView.class);
    target.mPaythodTView = Utils.findRequiredViewAsType(source, R.id.tv_paythod, "field 'mPaythodTView'", TextView.class);
    target.mReceiverTView = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mReceiverTView'", TextView.class);
    target.mBankTView = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mBankTView'", TextView.class);
    // For views that are both a field and a click target, the plain View is found first and then
    // cast, so one instance serves the field, the listener and viewTvZhi.
    view = Utils.findRequiredView(source, R.id.tv_zhi, "field 'mZhiTView' and method 'clickItem'");
    target.mZhiTView = Utils.castView(view, R.id.tv_zhi, "field 'mZhiTView'", TextView.class);
    viewTvZhi = view;
    // DebouncingOnClickListener filters out repeated rapid clicks before calling clickItem.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_no, "field 'mCardTView' and method 'clickItem'");
    target.mCardTView = Utils.castView(view, R.id.tv_card_no, "field 'mCardTView'", TextView.class);
    viewTvCardNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mPhoneTView' and method 'clickItem'");
    target.mPhoneTView = Utils.castView(view, R.id.tv_phone, "field 'mPhoneTView'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_fuck, "field 'mTitleView'", TextView.class);
    target.mRemarkTView = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemarkTView'", TextView.class);
    // iv_back has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickItem'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    // tv_confirm's id comes from the baselib resource class rather than this app's R, so the
    // layout must include that library view.
    view = Utils.findRequiredView(source, com.mivanix.work.baselib.R.id.tv_confirm, "method 'clickItem'");
    viewTvConfirm = view;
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
    SaleBankShowActivity target = this.target;
    // Clearing target first makes any later call fail here instead of nulling the fields twice.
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
    target.mPhoneTView = null;
    target.mTitleView = null;
    target.mRemarkTView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that capture target.
    viewTvZhi.setOnClickListener(null);
    viewTvZhi = null;
    viewTvCardNo.setOnClickListener(null);
    viewTvCardNo = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
