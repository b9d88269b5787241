/*
 * When a dialog is shown, enables the buttons of the SimpleConfirmDialog held in the reference.
 * The reference is read only at show time, and a null element is skipped.
 */
package com.calvonix.zcoin.exchange.fragment

import android.content.DialogInterface
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import kotlin.jvm.internal.Ref

internal class ConfirmDialogShowListener(
    private val dialogRef: Ref.ObjectRef<*>
) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        (dialogRef.element as SimpleConfirmDialog?)?.updateBtnEnable(true)
    }
}
