/*
 * Coroutine scope on the Default dispatcher tied to one Job; close cancels that Job and its
 * launched coroutines.
 */
package com.calvonix.zcoin.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class CorrenScopeLifecycle : CoroutineScope {
    private val job: Job = Job()

    fun close() {
        job.cancel()
    }

    override val coroutineContext: CoroutineContext get() = Dispatchers.Default + job
}
