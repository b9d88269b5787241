package com.calvonix.zcoin.otc.bean

/**
 * Amounts, prices and limits are Strings, so they must be parsed before any arithmetic. Only the
 * last four fields may be null; every other field must be given a non-null value.
 */
data class AdMerchantDetai(
        var transaction_rate_limit: String, //最低成交率要求
        var transaction_count_limit: String,//交易笔数限制
        var cancel_hours_limit: String, //取消笔数限制
        var avg_time: String,//平均放币时间
        var status: Int, // 状态
        var shelf: Int,// 上架状态
        var price: String,//当前广告的价格
        var create_time: String, //创建时间
        var ad_no: String,// 广告单编号
        var type: Int,// 广告类型
        var asset: String,//交易币种
        var currency: String,//法币币种
        var amount: String, //广告单剩余数量
        var total_amount: String, //广告单总数量
        var limit_money_low: String, // 广告限额最低
        var limit_money_high: String, //广告限额最高
        var remark: String, // 交易备注
        var pay_method: String, //付款方式
        var finished_amount: String,//已成交数量
        var finished_total_amount: String?, //已成交金额
        var fee: String?, //手续费
        var wait_amount: String?, //锁定的余额
        var update_logs: ArrayList<RecordAdPrice>? //价格修改记录
)
