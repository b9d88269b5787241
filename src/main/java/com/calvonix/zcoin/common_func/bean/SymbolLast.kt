/*
 * Groups an ID, a title and a symbols string, compared by value.
 */
package com.calvonix.zcoin.common_func.bean

data class SymbolLast(var ID: String, var title: String, var symbols:String)
