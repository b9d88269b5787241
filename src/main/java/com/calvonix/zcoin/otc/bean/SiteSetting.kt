package com.calvonix.zcoin.otc.bean

import java.io.Serializable

/**
 * 站点配置Bean类
 */
data class SiteSetting(var required_email_popup:Boolean? = true,var country_id:String?, var withdraw_tn_limit:Boolean? = false,
                  var balance_analysis:Boolean? = false,
                  var is_close:Int?,
                  var validate_method:Int? = 0,
                  var between:Long,
                  var isOTCEnable:Boolean,
                  var email:String,
                  var charge_check:Boolean,
                  var site_id:String, var identity_method:String,var recommend_code_force:Int,var default_register_method:Int):Serializable{
}
