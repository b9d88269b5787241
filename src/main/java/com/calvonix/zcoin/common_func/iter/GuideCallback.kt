/*
 * Single callback asking the implementer to display its guide.
 */
package com.calvonix.zcoin.common_func.iter

interface GuideCallback {
    fun showGuide()
}
