package com.calvonix.zcoin.otc.bean

import java.io.Serializable

/**
 * 划转记录Bean类
 */
data class TransferRecordBean(var balance:String?,var business:String?,var type:String = "",var time:String = "",var amount:Double = 0.0,
                              var asset:String,var change:Double = 0.0,var desc:String = "",var secondary_desc:String = "",
                              var detail:BlanceBean?):Serializable {
}
