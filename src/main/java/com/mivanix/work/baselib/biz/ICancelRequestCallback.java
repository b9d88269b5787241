/*
 * Callback run when the user cancels a progress dialog.
 */
package com.mivanix.work.baselib.biz;

public interface ICancelRequestCallback
{
    void onCancel();
}
