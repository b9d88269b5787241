/*
 * Base contract adding onTokenExpired, which the bank-bind and exchange contracts inherit.
 */
package com.calvonix.zcoin.mvp.view;

import com.mivanix.work.baselib.base.IViewBase;

public interface ITokenView extends IViewBase {
    void onTokenExpired();
}
