/*
 * Holds one exchange record: an asset name, a time string and a numeric amount.
 */
package com.calvonix.zcoin.personal.bean

class ExchangeRecordBean {
    var asset: String = ""
    var time: String = ""
    /**
     * Starts at 0.0, but the only constructor always overwrites it.
     */
    var number: Double = 0.toDouble()

    constructor(asset: String, time: String, number: Double) {
        this.asset = asset
        this.time = time
        this.number = number
    }
}
