/*
 * Supplies a name and bitmap per group position; either may be null.
 */
package com.calvonix.zcoin.common_func.iter

import android.graphics.drawable.BitmapDrawable

interface GroupListener {
    fun getGroupName(position: Int): CharSequence?
    fun getGroupDrawable(position: Int): BitmapDrawable?
}
