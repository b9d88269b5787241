package com.calvonix.zcoin.exchange.adapter

import android.view.KeyEvent
import android.widget.TextView

internal object EditorActionNoOp : TextView.OnEditorActionListener {
    /**
     * Returning true marks the action handled, so the editor's default action does not run.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Consumes every editor action without doing anything else.
        return true
    }

}
