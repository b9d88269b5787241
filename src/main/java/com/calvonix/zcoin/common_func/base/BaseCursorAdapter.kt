/*
 * Base cursor-backed RecyclerView adapter whose goToIntent starts an activity from the adapter's
 * context. When that context is an Activity, it also applies a slide-in-right and slide-out-left
 * transition; any other context starts the intent without one, and nothing happens when mContext
 * is null.
 */
package com.calvonix.zcoin.common_func.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor

import androidx.recyclerview.widget.RecyclerView

import com.calvonix.zcoin.R
import com.calvonix.zcoin.personal.adapter.RecyclerViewCursorAdapter

abstract class BaseCursorAdapter(activity: Context, c: Cursor?, flags: Int) : RecyclerViewCursorAdapter<RecyclerView.ViewHolder>(activity, c, flags) {

    protected fun goToIntent(intent: Intent) {
        mContext?.apply {
            if (this is Activity) {
                val activity = this
                this.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_int_right,
                    R.anim.slide_out_left
                )
            } else {
                startActivity(intent)
            }
        }

    }

}
