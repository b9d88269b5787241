package com.calvonix.zcoin.common_func.bean

data class IntegralMoreScoreBean(
    var h5_url: String,//H5跳转地址
    var rule: String,//任务详细规则
    var type: Int,//任务类型
    var limit: Int,//完成上限
    var params: String,//任务跳转参数
    var icon: String,//图标
    var task_name: String,//任务名称
    var points: String,//积分
    var task_desc: String,//任务描述
    var done: Boolean//是否已完成
) {
    /**
     * 任务是否属于已完成状态
     */
    fun isTaskDone(): Boolean {
        // Returns the stored done flag as is, without checking limit or type.
        return done
    }
}
