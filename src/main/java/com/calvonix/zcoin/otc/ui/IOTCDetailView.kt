/*
 * Extends the token view with the OSS client and credentials that the detail presenter stores and
 * reads back for uploads.
 */
package com.calvonix.zcoin.otc.ui

import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.calvonix.zcoin.common_func.bean.OsBean
import com.calvonix.zcoin.mvp.view.ITokenView

interface IOTCDetailView: ITokenView {

    fun getOssClient(): OSS?

    fun getOssBean(): OsBean?

    fun updateConfigView(bean: OsBean, client: OSSClient)

}
