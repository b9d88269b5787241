/*
 * Suspend callback that ignores its argument and calls HomeFragment.loadRecList.
 */
package com.calvonix.zcoin.personal.fragment

class ReloadSuspendLambda(private val fragment: HomeFragment, code: Int)
    : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        fragment.loadRecList()
    }
}
