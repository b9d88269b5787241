/*
 * Consumes every keyboard editor action by returning true, so the enter key's action goes no
 * further.
 */
package com.calvonix.zcoin.exchange.fragment

import android.view.KeyEvent
import android.widget.TextView

/**
 * 屏蔽回车换行
 */
internal object EditorActionConsumer : TextView.OnEditorActionListener {
    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean = true
}
