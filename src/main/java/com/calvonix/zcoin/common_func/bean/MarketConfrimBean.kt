package com.calvonix.zcoin.common_func.bean

/*
desc  : 交易支付需要用到的参数封装.
*/

data class MarketConfrimBean(var deal_stock:String?, var deal_money:String?, var edge_price:String?, var amount:String?,var base_coin:String?="",var quote_coin:String?="")
