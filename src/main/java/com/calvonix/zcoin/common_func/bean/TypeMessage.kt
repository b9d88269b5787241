/*
 * Wraps a single integer type value in a mutable data class.
 */
package com.calvonix.zcoin.common_func.bean

data class TypeMessage(var type: Int)
