/*
 * Holds one product record as a Serializable data class; all_invest_up, virtual_num and goods_name
 * are nullable and may be absent.
 */
package com.calvonix.zcoin.common_func.bean

import java.io.Serializable

data class LibAsset(
    var is_hot_new:Int,
    var all_invest_up:Double?,
    var amount_low:Double,
    var advance_unlock:Int,
    var warm_start_time:String,
    var warm_end_time:String,
    var invest_up:Double,
    var to_invest_time:String,
    var end_time:String,
    var cycle:Int,
    var activity_id:String,
    var asset:String,
    var icon:String,
    var earn_up:String,
    var earning:String,
    var earn_low:String,
    var goods_type:Int,
    var id:String,
    var user_invest:String,
    var state:Int,
    var virtual_num:Int?,
    /**
     * 代表名称
     */
    var goods_name: String?): Serializable {

    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and copy leaves it
     * null.
     */
    var mTarget: CharSequence? = null

    fun getTarget(): CharSequence? {
        return mTarget
    }

    /**
     * 是否为活期产品,type为1代表活期
     */
    fun isHuoqi():Boolean{
        // Any goods_type other than 1, including 0, counts as not huoqi.
        return goods_type==1
    }

}
