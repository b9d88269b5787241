/*
 * Home screen contract whose only callback, loadComplete, signals that loading has finished.
 */
package com.calvonix.zcoin.mvp.view;

import com.mivanix.work.baselib.base.IViewBase;

public interface IHomeView extends IViewBase{
    void loadComplete();
}
