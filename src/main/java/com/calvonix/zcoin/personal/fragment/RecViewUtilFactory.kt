/*
 * Singleton factory function that creates a new RecViewUtil on every call.
 */
package com.calvonix.zcoin.personal.fragment

import com.calvonix.zcoin.utils.RecViewUtil

object RecViewUtilFactory : () -> RecViewUtil {
    override fun invoke(): RecViewUtil {
        return RecViewUtil()
    }
}
