package com.calvonix.zcoin.exchange.fragment

import android.content.DialogInterface
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import kotlin.jvm.internal.Ref

internal class ConfirmShowListener(private val dialogRef: Ref.ObjectRef<SimpleConfirmDialog?>) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // The holder is read only when the dialog shows; a null dialog is skipped.
        dialogRef.element?.updateBtnEnable(true)
    }

}
