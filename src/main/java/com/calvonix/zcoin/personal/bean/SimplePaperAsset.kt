/*
 * Pairs an asset name with its available amount, and being Serializable it can be put in a Bundle.
 */
package com.calvonix.zcoin.personal.bean

import java.io.Serializable

data class SimplePaperAsset(

    var asset: String,
    var available: Double


): Serializable
