/*
 * Builds a shareable poster: a picture is loaded into showView, a QR code for a link is drawn into
 * codeView, and the combined imgLayout is saved as an image file. updatePosition starts both jobs.
 * On the first Glide load it sizes imgLayout to fit mWrapLayout, then sizes codeView after a
 * layout pass and encodes the code; later calls re-encode at the stored size. shareData waits
 * until both imageReady and qrReady are set. It then reuses the file saved last time, or renders
 * imgLayout to a bitmap, saves it and shares its path, and invokes callback afterwards.
 */
package com.calvonix.zcoin.personal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.mivanix.work.baselib.listener.OnOperCallback
import com.mivanix.work.baselib.utils.FileUtils
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.ShareBean
import com.calvonix.zcoin.common_func.iter.ITargetShareMethod
import com.calvonix.zcoin.utils.ShareUtils
import com.calvonix.zcoin.utils.XjToastUtils
import java.util.Hashtable

/**
 * @Description: 提供图片share数据对象_具体生成图片_2Dcode由ITargetShareMethod实现类提供
 */
class ImageShare(
    var codeView: ImageView,
    var showView: ImageView,
    var imgLayout: ViewGroup,
    var mWrapLayout: ViewGroup,
    var callback: () -> Unit
) : ITargetShareMethod {

    /**
     * qrReady and imageReady are both cleared by updatePosition and must both be true before
     * shareData does anything but show a loading toast.
     */
    private var qrReady = false
    private var imageReady = false
    /**
     * Zero means codeView has not been sized yet, which makes updatePosition run the one-time
     * layout after the picture loads.
     */
    private var codeSize = 0

    //是否是重复share,则无需保存本地，
    private var sameShare = false
    /**
     * shareKey holds the target string returned by the last save, and contentKey holds url +
     * codeUrl of the content currently shown.
     */
    private var shareKey = ""
    private var contentKey = ""

    /**
     * Title and description are not used when sharing an image.
     */
    override fun bindData(title: String, desc: String) {
    }

    private fun layoutAndCreateCode(codeUrl: String) {
        // Posted so the sizes are read after imgLayout has been laid out with the height set in
        // updatePosition.
        imgLayout.post {
            // The variable width holds the layout height. showView keeps a 480:853 ratio, so a
            // height of 1706 gives a showView width of 960.
            val width = imgLayout.height * 1.0f
            val height = 853f

            val params = showView.layoutParams
            params.width = (width * 480 / height).toInt()
            params.height = width.toInt()

            // The code edge scales with the same ratio, so a height of 1706 gives 105 * 2 = 210
            // pixels.
            codeSize = (105 * (width / height)).toInt()
            var mLayoutParams = codeView.layoutParams as FrameLayout.LayoutParams
            mLayoutParams.width = codeSize
            mLayoutParams.height = codeSize
            codeView.layoutParams = mLayoutParams
            Create2DCode(codeUrl, codeSize, codeSize)
        }
    }

    /** 生成二维码图片 */
    fun Create2DCode(content: String, w: Int, h: Int) {
        try {
            val hst = Hashtable<EncodeHintType, Any>()
            //指定字符编码为“utf-8”
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8")
            //指定二维码的纠错等级为高级
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H) //L M Q H四种,纠错级别 依次升高 使用高级别时,二维码变复杂
            //设置二维码边的空度，非负数
            hst.put(EncodeHintType.MARGIN, 1)
            val qRCodeWriter = QRCodeWriter()
            val matrix = qRCodeWriter.encode(content, BarcodeFormat.QR_CODE, w, h)

            /******************进行黑白边切除开始*******************/
            val qrMatrix = cropMatrix(matrix)
            val mWidth = qrMatrix.width
            val mHeight = qrMatrix.height
            val mPixels = IntArray(mWidth * mHeight)
            for (y in 0 until mHeight) {
                for (x in 0 until mWidth) {
                    if (qrMatrix.get(x, y)) {
                        // Set modules become opaque black (0xFF000000) and unset ones opaque white
                        // (0xFFFFFFFF) in ARGB.
                        mPixels[y * mWidth + x] = -0x1000000
                    } else {
                        mPixels[y * mWidth + x] = -0x1
                    }
                }
            }
            // The bitmap has the cropped matrix size, which can be smaller than w × h; codeView
            // scales it to its own bounds.
            val qrcode = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
            qrcode.setPixels(mPixels, 0, mWidth, 0, 0, mWidth, mHeight)
            codeView.setImageBitmap(qrcode)
            qrReady = true
            /******************进行黑白边切除结束*******************/
        } catch (e: Exception) {
            // Any encoding failure leaves qrReady false, so shareData keeps showing the loading
            // toast.
            e.printStackTrace()
        }

    }

    override fun shareData(context: Context, bean: ShareBean) {
        if(!imageReady || !qrReady) {
            XjToastUtils.showToastCenter(context.getString(R.string.loadding), context)
            return
        }
        // This branch reuses the file from an earlier save of the same content instead of
        // rendering again. A "save" request only reports that the file is already saved.
        if (sameShare){
            if (bean.pkg == "save"){
                XjToastUtils.showToastCenter(context.getString(R.string.save_already), context)
            }else{
                ShareUtils.shareSingleImage(context, shareKey, bean.pkg, bean.clazz, bean.uninstalltext)
            }

            callback.invoke()
        }else{
            // Renders the current on-screen poster at imgLayout's pixel size.
            var bitmap: Bitmap? = Bitmap.createBitmap(imgLayout.width, imgLayout.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap!!)
            imgLayout.draw(canvas)
            if (null == bitmap) return
            FileUtils.saveBitmapToFile(bitmap!!, "exchangeDir", context, R.string.invite_save_to,
                R.string.invite_save_to_galley, object : OnOperCallback {
                    override fun onResult(flag: Boolean, target: String) {
                        // The result flag decides whether later calls may reuse target as
                        // shareKey, and whether this call shares it now; a "save" request only
                        // saves.
                        sameShare = flag
                        shareKey = target
                        if (sameShare && bean.pkg != "save"){
                            ShareUtils.shareSingleImage(context, shareKey, bean.pkg, bean.clazz, bean.uninstalltext)
                        }

                        // The bitmap is recycled only after saving has reported back.
                        if (!bitmap!!.isRecycled) {
                            bitmap!!.recycle()
                            bitmap = null
                        }
                        callback.invoke()
                    }
                })
        }
    }

    override fun updatePosition(context: Context, url: String?, codeUrl: String?, bm: Bitmap?) {
        // Both flags drop until the new code and picture are ready again.
        imageReady = false
        qrReady = false
        // The saved file (shareKey) is reused only while the shown image and code stay the same.
        sameShare = sameShare && url + codeUrl == contentKey
        contentKey = url + codeUrl
        if (codeSize!=0){
            // A null codeUrl returns here, before the picture load starts, leaving imageReady
            // false.
            Create2DCode(codeUrl ?: return, codeSize, codeSize)
        }

        val options = RequestOptions()
        Glide.with(context.applicationContext)
            .asBitmap()
            .load(url)
            .apply(options)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    showView.setImageBitmap(resource)
                    imageReady = true
                    // The fitting runs only on the first load, while codeSize is still 0.
                    if (codeSize == 0){
                        val width = resource!!.width.toFloat()
                        val height = resource.height.toFloat()
                        // Fitting space is mWrapLayout minus 80dp in width and 280dp in height.
                        // Example: a 600×1200 image gives xyrate 0.5. With a space of 1000×2400,
                        // 2400 * 0.5 = 1200 > 1000, so imgLayout becomes 1000×2000 with topMargin
                        // 200. With a space of 1000×1600, 800 ≤ 1000, so it becomes 800×1600.
                        val xyrate = width * 1.0f / height

                        val originWidth = mWrapLayout.width - ScreenUtil.dip2px(context, 80f)
                        val originHeight = mWrapLayout.height - ScreenUtil.dip2px(context, 280f)
                        val finialHeight = originWidth / xyrate
                        //调整 imgLayout的宽和高适应父布局
                        val params = imgLayout.layoutParams as FrameLayout.LayoutParams
                        if (originHeight * xyrate > originWidth) {
                            params.width = originWidth
                            params.height = finialHeight.toInt()
                            params.topMargin = ((originHeight - finialHeight) / 2).toInt()
                            imgLayout.layoutParams = params
                        } else {
                            val mParams = imgLayout.layoutParams
                            mParams.width = (originHeight * xyrate).toInt()
                            mParams.height = originHeight
                            imgLayout.layoutParams = params
                        }
                        // The code is sized and encoded only after imgLayout has its new size.
                        layoutAndCreateCode(codeUrl?:return)
                    }
                }
            })
    }

    /**
     * Holds no resources that need freeing.
     */
    override fun release() {
    }

    /**
     * 去除二维码黑白边
     */
    private fun cropMatrix(matrix: BitMatrix): BitMatrix {
        // ZXing returns {left, top, width, height} of the set bits. The copy is one row and one
        // column larger than that width and height, offset by left and top.
        val enclosingRectangle = matrix.enclosingRectangle
        val width = enclosingRectangle[2] + 1
        val height = enclosingRectangle[3] + 1
        val outMatrix = BitMatrix(width, height)
        outMatrix.clear()
        for (x in 0 until width) {
            for (y in 0 until height) {
                if (matrix.get(x + enclosingRectangle[0], y + enclosingRectangle[1])) {
                    outMatrix.set(x, y)
                }
            }
        }
        return outMatrix
    }
}
