/*
 * Wraps one asset balance behind IAsset, with available serving as the amount text that
 * resetAmountData overwrites; sorting relies on finalPrice.
 */
package com.calvonix.zcoin.otc.bean

data class FabiAsset(
    var price:Huilv,
    var precision:Int,
    var asset:String,
    var available:String,
    var freeze:Double,
    var amount:Double,
    var status:String?,
    var off_list:Boolean,
    var asset_name:String?
):IAsset, Comparable<FabiAsset>
{
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; it stays 0.0 until
     * set.
     */
    var finalPrice:Double= 0.0
    override fun getAmountData(): String {
       return available
    }

    override fun getAssetData(): String {
       return asset
    }

    override fun resetAmountData(value: String) {
        available=value
    }


    override fun toString(): String {
        return this.asset
    }

    // Orders by finalPrice, highest first
    override fun compareTo(other: FabiAsset): Int {
        // Values 5.0 and 3.0 give -1, so 5.0 sorts first.
        return if (finalPrice > other.finalPrice) -1 else if (finalPrice == other.finalPrice) 0 else 1
    }

    data class Huilv(var CNY:String?,var USD:String?)
}
