/*
 * Builds a shareable card: a background image loaded from theme, sized to fit the rl_wrap
 * container, with a QR code of url laid over it. After rl_wrap's first layout, setPic loads the
 * bitmap and sizes fl_fuck to keep the image's aspect ratio. Then layoutQrCode sizes the code
 * views, and create2DCode draws the code and sets codeReady. Both share buttons only show a
 * loading toast until codeReady is true; link sharing sends text, and image sharing renders
 * fl_fuck into a bitmap. A share reported by the ShareDialog starts a status request, whose
 * Disposable is released in onDestroy.
 */
package com.calvonix.zcoin.activites.red_paper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.ShareDialog
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_paper_share.*
import java.util.Hashtable

class PaperShareActivity : BaseKtActivity() {
    private var statusDisposable: Disposable? = null
    /**
     * Link encoded into the QR code and appended to the link share text; empty when the extra is
     * missing.
     */
    private var url: String = ""
    /**
     * Background image address loaded by Glide; it is also passed as the title of an image share.
     */
    private var theme: String = ""
    private var wish: String? = ""
    /**
     * Sent as package_id after a share; a null or empty value skips the status request.
     */
    private var packageId: String? = ""

    override fun needToolbar(): Boolean = true

    override fun needPlaceHolder(): Boolean = false

    private var shareDialog: ShareDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paper_share)
        initToolbar(null, getString(R.string.paper_share_fuck_title), R.mipmap.icon_return_back, null, 0, null)
        intent?.let {
            url = it.getStringExtra("url") ?: ""
            theme = it.getStringExtra("theme") ?: ""
            wish=it.getStringExtra("wish")
            packageId=it.getStringExtra("id")
        }
        //设置一个监听
        rl_wrap.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Removing itself first makes setPic run only once. Before this first layout,
                // rl_wrap's width and height are still 0, and the sizing math depends on them.
                rl_wrap.viewTreeObserver.removeOnGlobalLayoutListener(this)
                setPic()
            }

        })
        setListener()
    }

    private fun setListener() {
        tv_link.setOnClickListener {
            UmengEventUtils.clickCommon("share_3", null)
            shareLinkOrImage(true)
        }
        tv_img_share.setOnClickListener {
            UmengEventUtils.clickCommon("share_4", null)
            shareLinkOrImage(false)
        }
    }

    //加载背景
    private fun setPic() {
        // The image loads asynchronously, so all sizing happens in onResourceReady, using the view
        // sizes measured at first layout.
        val options = RequestOptions()
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

        Glide.with(this).asBitmap()
            .load(theme)
            .apply(options)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Example: a 600x1200 bitmap gives rate 0.5. With maxWidth 900 and maxHeight
                    // 1500, realH = 750 is the width at full height and realW = 1800 is the height
                    // at full width.
                    val rate = resource.width * 1.toFloat() / resource.height
                    val maxWidth =
                        rl_wrap.width - ScreenUtil.dip2px(this@PaperShareActivity, 66f)
                    val maxHeight = rl_wrap.height - ScreenUtil.dip2px(this@PaperShareActivity, 90f)
                    val realH = rate * maxHeight
                    val realW = maxWidth * 1 / rate.toFloat()
                    val lp = fl_fuck.layoutParams as FrameLayout.LayoutParams
                    // If the width needed at full height exceeds maxWidth, the frame is
                    // width-bound and topMargin centres it vertically. Otherwise, as in the
                    // example (750 <= 900), the frame becomes 750x1500 at full height.
                    if (realH > maxWidth) {
                        lp.width = maxWidth
                        lp.height = realW.toInt()
                        lp.topMargin = ((maxHeight.toFloat() - realW.toFloat()) / 2).toInt()
                        fl_fuck.layoutParams = lp
                    } else {
                        fl_fuck.layoutParams.width = realH.toInt()
                        fl_fuck.layoutParams.height = maxHeight
                        fl_fuck.layoutParams = lp
                    }
                    iv_show.setImageBitmap(resource)
                    // realH and realW are passed on so the QR code is scaled by whichever side
                    // bounded the frame.
                    layoutQrCode(realH, realW, maxWidth, maxHeight)
                }
            })
    }

    /**
     * 二维码显示
     */
    private fun layoutQrCode(xdp: Float, ydp: Float,upWidth:Int,upHeight:Int) {
        //二维码的大小
        fl_fuck.post {
            // Same test as in setPic: a width-bound frame scales the code from maxWidth, and a
            // height-bound one from the frame width realH. For example, upWidth 900 gives rw 256
            // and an fl_code of 256*100/88 = 290 after integer division.
            if (xdp > upWidth) {
                //以宽为主
                val codeLp = iv_code.layoutParams as FrameLayout.LayoutParams
                val rw = (upWidth * 0.2853437f).toInt()
                codeLp.width =rw
                codeLp.height = rw
                iv_code.layoutParams = codeLp
                val iconLp=fl_code.layoutParams as FrameLayout.LayoutParams
                iconLp.width=rw * 100 / 88
                iconLp.height=iconLp.width
                // bottomMargin comes from the frame height: realW when width-bound, maxHeight in
                // the other branch.
                iconLp.bottomMargin=(ydp.toDouble() * 0.11187957689178193).toInt()
                // The code bitmap is generated at the same square size given to iv_code.
                create2DCode(url, rw, rw)
            } else {
                val codeLp = iv_code.layoutParams as FrameLayout.LayoutParams
                val rw = (xdp * 0.2853437f).toInt()
                codeLp.width = rw
                codeLp.height = rw
                iv_code.layoutParams = codeLp
                val iconLp=fl_code.layoutParams as FrameLayout.LayoutParams
                iconLp.width=rw * 100 / 88
                iconLp.height=iconLp.width
                iconLp.bottomMargin=(upHeight.toDouble() * 0.11187957689178193).toInt()
                create2DCode(url, rw, rw)
            }
        }

    }

    override fun onDestroy() {
        // Disposes a status request that may still be running when the activity closes.
        statusDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        super.onDestroy()
    }

    /**
     * Set only by a successful create2DCode; both share buttons check it first.
     */
    private var codeReady: Boolean = false

    /**
     * 更新分享后的状态
     */
    private fun updateShareStatus() {
        // TextUtils.isEmpty covers both null and empty ids, so no request is made without a
        // package id.
        if (TextUtils.isEmpty(packageId)) {
            return
        }
        val params = hashMapOf<String, String>()
        params["package_id"] = packageId ?: ""
        statusDisposable = HttpProxy.createBuilder()
            .setUrl(Constants.getInviteUrl("activity/redPacket/ModifyStatus"))
            .setMthod(HttpMethod.GET)
            .setMap(params)
            .setCallback(object : AbsApiCallbackImpl() {
                // Every callback is empty, so the result of the status update is ignored and
                // failures stay silent.
                override fun onNext(json: String?) {}
                override fun onFailed(errorCode: String, errorMsg: String?) {}
                override fun onComplete() {}
                override fun onTokenExpired(code: Int) {}
            })
            .build()
            .executeIt()
    }

    private fun showShareDialog(
        showSave: Boolean,
        imgBm: Bitmap? = null,
        imgTitle: String = "",
        imgContent: String = "",
        noImgTitle: String = "",
        noImgContent: String = ""
    ) {
        // The dialog and its share callback are created once and reused, so updateShareStatus is
        // registered a single time however often sharing is opened.
        if (shareDialog == null) {
            shareDialog = ShareDialog(this)
            shareDialog?.addShareCallback {
                //更新状态
               updateShareStatus()
            }
        }
        shareDialog?.apply {
            // Image mode adds a save target and a wx_circle target to the others and passes false.
            // Text mode passes true and lists only wx, weibo and tg.
            if (showSave) {
                updateData(
                    ShareDialog.DIALOGTYPE.TYPE_IMG_NOT_SHOW,
                    imgBm,
                    imgTitle,
                    imgContent
                )
                bindTarget(
                    noImgTitle,
                    noImgContent,
                    false,
                    "wx",
                    "wx_circle",
                    "weibo",
                    "tg",
                    "save"
                )
            } else {
                updateData(ShareDialog.DIALOGTYPE.TYPE_TEXT, null, imgTitle, imgContent)
                bindTarget(
                    noImgTitle,
                    noImgContent,
                    true,
                    "wx",
                    "weibo",
                    "tg"
                )
            }
            // isFinishing belongs to the activity and isShowing to the dialog. A closing activity
            // shows nothing, and an open dialog is not shown twice.
            if (!isFinishing && !isShowing) {
                show()
            }
        }
    }

    private fun shareLinkOrImage(isLink: Boolean) {
        // Until the QR code exists, both buttons only show a loading toast.
        if (!codeReady) {
            XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            return
        }

        if (isLink) {
            // The link text is the localized share text, two spaces, then url; the title is wish,
            // or empty when wish is null.
            val shareText = getString(R.string.paper_share_txt) + "  " + url
            showShareDialog(
                false,
                null,
                noImgContent = shareText,
                noImgTitle = wish?:""
            )
        } else {
            //获取
            val bitmap =
                Bitmap.createBitmap(fl_fuck.width, fl_fuck.height, Bitmap.Config.ARGB_8888)
            // fl_fuck is drawn at its current size onto a canvas filled with transparent, so the
            // background and the QR code are captured together as the shared image.
            val canvas = Canvas(bitmap)
            canvas.drawColor(resources.getColor(R.color.transparent))
            fl_fuck.draw(canvas)
            if (bitmap != null) {
                // theme and url go in as the image title and content.
                showShareDialog(true, bitmap, theme, url)
            }
        }
    }

    /**
     * UTF-8 lets non-ASCII text be encoded, and level H is the highest error correction. An empty
     * content makes encode throw, which is caught here and leaves codeReady false.
     */
    fun create2DCode(content: String, width: Int, height: Int) {
        try {
            val hst = Hashtable<EncodeHintType, Any?>()
                .apply {
                    this[EncodeHintType.CHARACTER_SET] = "utf-8" // 设置字符编码
                    this[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                    this[EncodeHintType.MARGIN] = 1
                }
            val writer = QRCodeWriter()// 声明QRCodeWriter对象
            // encode returns a matrix of the requested size; cropMatrix then strips the white
            // border around the dark modules.
            var matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height)
            matrix = cropMatrix(matrix)
            val x_width = matrix.width
            val y_height = matrix.height
            val data = IntArray(x_width * y_height)
            // Pixels are filled row by row at index y * x_width + x, the stride setPixels is
            // given. -0x1000000 is opaque black (0xFF000000) and -0x1 is opaque white.
            for (y in 0 until y_height) {
                for (x in 0 until x_width) {
                    if (matrix[x, y]) {
                        data[y * x_width + x] = -0x1000000 // 黑色
                    } else {
                        data[y * x_width + x] = -0x1 // 白色
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(x_width, y_height, Bitmap.Config.ARGB_8888)
            bitmap!!.setPixels(data, 0, x_width, 0, 0, x_width, y_height)
            iv_code.setImageBitmap(bitmap)
            // Reached only when encoding and drawing succeed. The catch below leaves codeReady
            // false and the share buttons blocked.
            codeReady = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun cropMatrix(matrix: BitMatrix): BitMatrix {
        // getEnclosingRectangle returns left, top, width and height of the dark modules; the copy
        // re-anchors that box at 0,0.
        val enclosingRectangle = matrix.getEnclosingRectangle()
        val width = enclosingRectangle[2] + 1
        val height = enclosingRectangle[3] + 1
        val newMatrix = BitMatrix(width, height)
        newMatrix.clear()

        for (i in 0..width - 1) {
            for (j in 0..height - 1) {
                // Only set bits are copied. The new matrix starts cleared, so every other module
                // stays white.
                if (matrix[enclosingRectangle[0] + i, enclosingRectangle[1] + j] === true) {
                    newMatrix.set(i, j)
                }
            }
        }

        return newMatrix
    }
}
