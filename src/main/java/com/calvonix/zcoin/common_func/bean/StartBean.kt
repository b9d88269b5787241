/*
 * Holds an integer image with title and content text, compared by value.
 */
package com.calvonix.zcoin.common_func.bean

data class StartBean(var img:Int,var title:String,var content:String)
