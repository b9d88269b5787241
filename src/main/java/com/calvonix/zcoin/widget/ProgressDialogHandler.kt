/*
 * Shows and dismisses a LoaddingDialog for a weakly held activity in response to SHOW_PROGRESS and
 * DIS_PROGRESS messages on the given looper. showDialog builds or reuses the dialog, dismissDialog
 * hides it without dropping it, and destoryHandler hides it and drops it.
 */
package com.calvonix.zcoin.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class ProgressDialogHandler : Handler {

    companion object {
        const val SHOW_PROGRESS = 1
        const val DIS_PROGRESS = 2
    }

    /**
     * Held weakly so queued messages do not keep a closed activity in memory.
     */
    private var contextActivity: WeakReference<Activity>
    private var cancelable: Boolean = false
    private var dialog: Dialog? = null


    constructor(
        looper: Looper,
        context: Activity?,
        cancelable: Boolean,
        drawable: Drawable?
    ) : super(looper) {
        this.contextActivity = WeakReference(context)
        WeakReference(drawable)
        this.cancelable = cancelable
    }

    constructor(
        looper: Looper,
        context: Activity?,
        cancelable: Boolean
    ) : super(looper) {
        this.contextActivity = WeakReference(context)
        this.cancelable = cancelable
    }

    private fun initProgressDailog() {
        // A cleared reference leaves no dialog, which showDialog then skips.
        dialog = contextActivity.get()?.let { LoaddingDialog(it, cancelable) }
    }

    private fun dismissDialog() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    private fun showDialog() {
        // A dialog still showing is reused, so one dismiss closes it; otherwise a new one is built.
        if (dialog?.isShowing != true) initProgressDailog()
        if (dialog != null) {
            // The dialog is shown only while the activity is still reachable and not finishing,
            // and never twice.
            contextActivity.get()?.let { activity ->
                if (dialog?.isShowing == false && activity.isFinishing == false)
                    dialog?.show()
            }
        }
    }

    /**
     * A later SHOW_PROGRESS still builds a new dialog if the activity is reachable.
     */
    fun destoryHandler() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Other what values are ignored.
        when (msg.what) {
            SHOW_PROGRESS -> showDialog()
            DIS_PROGRESS -> dismissDialog()
        }
    }
}
