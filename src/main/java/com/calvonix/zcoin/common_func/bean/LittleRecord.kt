/*
 * Carries one record's fields in a Serializable data class, so it can be passed around in
 * serialized form.
 */
package com.calvonix.zcoin.common_func.bean

/**
 * Amounts and fee are stored as plain strings, so any arithmetic must parse them first.
 */
data class LittleRecord(var order_no:String, var created_at:String,
                        var real_amount:String, var deal_fee:String,
                        var from_asset:String, var to_asset:String,
                        var from_amount:String):java.io.Serializable
