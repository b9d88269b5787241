/*
 * Activity notification entry holding display text, images, a push plan, client and target URL.
 */
package com.calvonix.zcoin.common_func.bean

data class ActivityNotifyBean(
    var label: Int,
    var ID: String,
    var title: String,
    var image: String,
    var image_en: String,
    var push_plan: Int,
    var client: Int,
    var url: String
)
{
    /**
     * Leaves out label and image_en.
     */
    override fun toString(): String {
        return "ActivityNotifyBean(ID='$ID', title='$title', image='$image', push_plan=$push_plan, client=$client, url='$url')"
    }
}
