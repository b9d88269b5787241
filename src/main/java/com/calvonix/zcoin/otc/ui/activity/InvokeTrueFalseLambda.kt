/*
 * Adapts a two-Boolean callback into a no-argument function that always calls it with true, false.
 */
package com.calvonix.zcoin.otc.ui.activity

internal class InvokeTrueFalseLambda(private val function: (Boolean, Boolean) -> Unit) : () -> Unit {

    override fun invoke() {
        function.invoke(true, false)
    }
}
