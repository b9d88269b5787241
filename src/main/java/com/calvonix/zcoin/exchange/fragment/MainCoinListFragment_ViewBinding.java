/*
 * Wires three views of MainCoinListFragment, the more, up-list and down-list views, so a click on
 * any of them calls the fragment's clickItem with the clicked view. Because clickItem receives the
 * view itself, it has to tell the three apart by that view. Each view must exist in the source
 * layout or binding fails. The views are kept in fields so unbind can detach their listeners.
 * unbind works once and throws on a second call.
 */
package com.calvonix.zcoin.exchange.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;

public final class MainCoinListFragment_ViewBinding implements Unbinder {
  private MainCoinListFragment target;

  private View moreView;

  private View upListView;

  private View downListView;

  @UiThread
  public MainCoinListFragment_ViewBinding(final MainCoinListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'clickItem'");
    moreView = view;
    // ButterKnife's DebouncingOnClickListener forwards a click to doClick and ignores repeat
    // clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_list, "method 'clickItem'");
    upListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down_list, "method 'clickItem'");
    downListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
  }

  /**
   * Listeners are removed so the views stop calling into the released fragment.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    moreView.setOnClickListener(null);
    moreView = null;
    upListView.setOnClickListener(null);
    upListView = null;
    downListView.setOnClickListener(null);
    downListView = null;
  }
}
