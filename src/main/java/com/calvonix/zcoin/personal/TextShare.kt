/*
 * Shares plain text: bindData stores a title and description, and shareData passes them to
 * ShareUtils.shareTextUrlToApp for the package and class in the ShareBean. Position updates and
 * release do nothing.
 */
package com.calvonix.zcoin.personal

import android.content.Context
import android.graphics.Bitmap
import com.calvonix.zcoin.common_func.bean.ShareBean
import com.calvonix.zcoin.common_func.iter.ITargetShareMethod
import com.calvonix.zcoin.utils.ShareUtils

/**
 * @Description: 提供纯txt数据对象
 */
class TextShare: ITargetShareMethod{

    private var shareTitle = ""
    private var shareDesc = ""

    /**
     * Must be called before shareData; otherwise empty strings are shared.
     */
    override fun bindData(title: String, desc: String) {
        shareTitle = title
        shareDesc = desc
    }

    override fun shareData(context: Context, bean: ShareBean) {
        ShareUtils.shareTextUrlToApp(context, shareTitle, shareDesc, bean.pkg, bean.clazz, bean.uninstalltext)
    }

    override fun updatePosition(context: Context, url: String?, codeUrl: String?, bm: Bitmap?) {
    }

    override fun release() {
    }
}
