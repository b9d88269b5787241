/*
 * Share target contract: receive URLs and an optional bitmap, bind a title and description, share
 * a ShareBean, and release.
 */
package com.calvonix.zcoin.common_func.iter

import android.content.Context
import android.graphics.Bitmap
import com.calvonix.zcoin.common_func.bean.ShareBean

interface ITargetShareMethod {
    fun updatePosition(context: Context, url: String?, codeUrl: String?, bitmap: Bitmap?)
    fun bindData(title: String, desc: String)
    fun release()
    fun shareData(context: Context, shareBean: ShareBean)
}
