/*
 * Reports a banner click with its link and a Boolean type flag.
 */
package com.calvonix.zcoin.common_func.iter

interface OnClickBannerListener {
    fun clickBanner(type: Boolean, link: String)
}
