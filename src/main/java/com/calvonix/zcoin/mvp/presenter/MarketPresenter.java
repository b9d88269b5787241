/*
 * Presenter for IMarketView that adds nothing to BasePresenter's behaviour.
 */
package com.calvonix.zcoin.mvp.presenter;

import com.mivanix.work.baselib.base.BasePresenter;
import com.calvonix.zcoin.mvp.view.IMarketView;

public class MarketPresenter extends BasePresenter<IMarketView> {
}
