package com.calvonix.zcoin.common_func.bean

/*
desc  : 主要币种.
*/

data class MainCurrency(var price: Double, var symbol: String, var name: String):java.io.Serializable
