/*
 * Holds a banner's title and image. Url defaults to empty and default_type to "0".
 */
package com.calvonix.zcoin.common_func.bean

data class BannerSecond(var Title: String, var Img: String, var Url: String? = "" , var default_type: String? = "0") {

}
