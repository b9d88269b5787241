/*
 * Marker contract for a deal screen, adding nothing beyond IViewBase.
 */
package com.calvonix.zcoin.mvp.view;

import com.mivanix.work.baselib.base.IViewBase;

public interface IDealView extends IViewBase {
}
