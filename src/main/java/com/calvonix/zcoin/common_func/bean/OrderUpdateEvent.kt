/*
 * Pairs an AuthorBean with an oper string in one mutable event value.
 */
package com.calvonix.zcoin.common_func.bean

data class OrderUpdateEvent(
    var bean: AuthorBean,
    var oper: String
)
