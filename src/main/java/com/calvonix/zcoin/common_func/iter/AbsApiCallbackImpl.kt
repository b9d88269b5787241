/*
 * Binds ConvertCallbackImpl to String responses, keeping its shared error handling.
 */
package com.calvonix.zcoin.common_func.iter

abstract class AbsApiCallbackImpl : ConvertCallbackImpl<String>()
