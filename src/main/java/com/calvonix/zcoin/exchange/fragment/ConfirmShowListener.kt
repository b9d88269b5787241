package com.calvonix.zcoin.exchange.fragment

import android.content.DialogInterface
import com.calvonix.zcoin.widget.SimpleConfirmDialog

internal class ConfirmShowListener(private val confirmDialog: SimpleConfirmDialog?) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // The dialog is read only when it shows; a null dialog is skipped.
        confirmDialog?.updateBtnEnable(true)
    }

}
