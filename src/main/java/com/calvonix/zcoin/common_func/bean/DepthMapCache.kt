/*
 * Keeps buy and sale depth lists under a name; either list may be null.
 */
package com.calvonix.zcoin.common_func.bean

data class DepthMapCache(
        var name: String,
        var listBuy: List<DepthBean>?,
        var listSale: List<DepthBean>?
)
