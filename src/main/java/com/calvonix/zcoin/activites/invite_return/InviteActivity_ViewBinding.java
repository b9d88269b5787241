/*
 * Connects InviteActivity's annotated fields and its click handler to views found in its layout,
 * and later disconnects them. The constructor looks up each required view by id and assigns it to
 * the activity. It then puts debouncing click listeners on tv_right, iv_back and invite_copy that
 * all forward to clickItem, and keeps those three views so unbind can remove the listeners. unbind
 * clears every field it set and can run only once.
 */
package com.calvonix.zcoin.activites.invite_return;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;

public class InviteActivity_ViewBinding implements Unbinder {

  private InviteActivity target;

  private View viewList;

  private View viewBack;

  private View viewCopy;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // With no explicit root, lookups start from the window's decor view, so the activity's content
    // must already be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.mCodeIView = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mCodeIView'", ImageView.class);
    target.mWrapLayout = Utils.findRequiredViewAsType(source, R.id.wrap_layout, "field 'mWrapLayout'", RelativeLayout.class);
    target.mFuckIView = Utils.findRequiredViewAsType(source, R.id.iv_fuck, "field 'mFuckIView'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mInviteCodeTView = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'mInviteCodeTView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'clickItem'");
    viewList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickItem'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_copy, "method 'clickItem'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeIView = null;
    target.mWrapLayout = null;
    target.mFuckIView = null;
    target.mScrollView = null;
    target.mInviteCodeTView = null;

    // Listeners are removed so these views no longer reach the activity through the forwarding
    // callbacks.
    viewList.setOnClickListener(null);
    viewList = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
