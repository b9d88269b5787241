package com.calvonix.zcoin.common_func.bean

/*
desc  :商家信息
*/
open class MerchantBean(var limit_money_low:String,
                        var limit_money_high:String, var pay_method:String,
                        var name:String?, var price:String, var precision:Int,
                        var currency_code:String, var asset_code:String,
                        var ad_id:String, var remark:String?, var symbol:String, var remaining_amount:Double?):java.io.Serializable{
}
