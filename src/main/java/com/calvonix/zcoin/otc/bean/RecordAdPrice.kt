package com.calvonix.zcoin.otc.bean

import java.io.Serializable

/**
 * 近期广告价格Bean类
 */
data class RecordAdPrice(var UpdatedAt:String,var price:String?,var pay_method:String?):Serializable
