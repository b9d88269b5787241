package com.calvonix.zcoin.mvp.view;

import com.mivanix.work.baselib.base.IViewBase;

/**
 * Declares nothing of its own, so only IViewBase applies.
 */
public interface IMarketView extends IViewBase{
}
