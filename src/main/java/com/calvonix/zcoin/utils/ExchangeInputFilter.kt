/*
 * Limits an Android text field to numbers with at most dotLength digits after the decimal point by
 * building the edited text and dropping the insertion when it fails ValidateUtils.validateNum or
 * has too many fractional digits.
 */
package com.calvonix.zcoin.utils

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import com.mivanix.work.baselib.utils.ValidateUtils

@Suppress("DEPRECATION")
class ExchangeInputFilter(dotLength: Int) : InputFilter {
    var dotLength = 0

    init {
        this.dotLength = dotLength
    }

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence {

        // An empty source is a deletion, so returning empty keeps it.
        if (TextUtils.isEmpty(source.toString())) {
            return ""
        }

        if ("" == source && dotLength == 0) {
            return ""
        }
        if (dest.length == 0 && ("" == source)) return "0."

        var temp = ""
        val destOld = dest.toString()
        // Text as it would read after the edit is applied
        temp = (temp + destOld.substring(0, dstart) + source.toString() + destOld.substring(dend))

        if (!ValidateUtils.validateNum(temp)) {
            return ""
        }
        if (!TextUtils.isEmpty(temp) && temp.toFloat() > Double.MAX_VALUE) return ""

        // With dotLength 2, typing "4" after "1.23" gives "1.234", and its fraction "234" is too
        // long, so the "4" is dropped; "1." leaves one part.
        val parts = temp.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (parts.size > 1) {
            if (parts[1].length > dotLength) {
                return ""
            }
            return source
        } else {
            return source
        }
    }
}
