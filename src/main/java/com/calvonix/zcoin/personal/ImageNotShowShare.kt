/*
 * Shares a bitmap that is never displayed, caching the saved file path under a key built from the
 * URLs so that repeated shares reuse the file instead of saving it again. updatePosition must run
 * first to set that key and the bitmap. Each share path releases the bitmap and then invokes the
 * callback, so the bitmap serves only the first save for a key.
 */
package com.calvonix.zcoin.personal

import android.content.Context
import android.graphics.Bitmap

import com.mivanix.work.baselib.listener.OnOperCallback
import com.mivanix.work.baselib.utils.FileUtils
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.ShareBean
import com.calvonix.zcoin.common_func.iter.ITargetShareMethod
import com.calvonix.zcoin.utils.ShareUtils
import com.calvonix.zcoin.utils.XjToastUtils

import java.io.File
import java.util.HashMap

class ImageNotShowShare(bm: Bitmap?, callback: () -> Unit) :
    ITargetShareMethod {
    var bm: Bitmap? = bm
    var callback: () -> Unit = callback
    /**
     * Built as url + codeUrl; a null part becomes the text "null", so url "a" with codeUrl null
     * gives "anull".
     */
    private var saveKey = ""
    private var pathMap: HashMap<String, String> = HashMap()
    private fun recycleBitmap() {
        bm?.apply {
            if (!this.isRecycled) {
                bm?.recycle()
            }
        }
        bm = null
    }

    override fun release() {
        this.recycleBitmap()
    }

    override fun shareData(context: Context, bean: ShareBean) {
        // A cached path is reused only if it is non-empty and the file still exists on disk.
        val path = if (pathMap.containsKey(saveKey)) pathMap[saveKey] else null
        if (path.isNullOrEmpty() || path.isEmpty() || !File(path).exists()) {
            val current = bm
            if (current == null || current.isRecycled) {
                XjToastUtils.showToastCenter(
                    context.getString(R.string.loadding),
                    context
                )
            } else {
                // Drops the stale entry before a new save so that a failed lookup is not retried
                // with it.
                pathMap.remove(saveKey)
                FileUtils.saveBitmapToFile(
                    bm,
                    "exchangeDir",
                    context,
                    R.string.invite_save_to,
                    R.string.invite_save_to_galley,
                    object : OnOperCallback {

                        override fun onResult(flag: Boolean, target: String) {
                            // The returned path is cached even when the save reports failure; the
                            // file-exists check above guards the next use.
                            pathMap[saveKey] = target
                            // The "save" target only writes the file, with no app launched.
                            if (flag && bean.pkg != "save") {
                                ShareUtils.shareSingleImage(
                                    context,
                                    target,
                                    bean.pkg,
                                    bean.clazz,
                                    bean.uninstalltext
                                )
                            }
                            recycleBitmap()
                            callback()
                        }
                    })
            }
        } else {
            // The bitmap is no longer needed once a saved file exists.
            recycleBitmap()
            if(bean.pkg == "save"){
                XjToastUtils.showToastCenter(
                    context.getString(R.string.save_already),
                    context
                )
            }else {
                ShareUtils.shareSingleImage(context, path, bean.pkg, bean.clazz, bean.uninstalltext)
            }
            callback()
        }
    }

    override fun updatePosition(context: Context, url: String?, codeUrl: String?,bm:Bitmap?) {
        this.saveKey = url + codeUrl
        this.bm = bm
    }

    /**
     * Title and description are not used by this implementation.
     */
    override fun bindData(title: String, desc: String) {
    }
}
