/*
 * Adapts a no-argument lambda to View.OnClickListener and ignores the clicked view.
 */
package com.calvonix.zcoin.otc.widget

import android.view.View

internal class ClickDelegate(private val callback: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        callback.invoke()
    }
}
