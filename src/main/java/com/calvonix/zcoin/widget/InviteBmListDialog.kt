/*
 * Shows a dialog that previews share images in a swipeable pager, with a QR code of codeUrl laid
 * over each page. The init block inflates the layout and sizes the pager from the screen width in
 * adjustLayout. It then encodes the QR code: Create2DCode turns the trimmed ZXing matrix into a
 * black-and-white bitmap and hands it to setupBanner, which inflates one page per image URL and
 * loads each image with Glide. adjustLayout must run first, because setupBanner scales paddings,
 * margins and the code size by widthRatio and heightRatio. The save button draws the current page
 * into a bitmap and passes it to the callback, but only once that page's image has loaded.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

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
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.activites.invite_return.InvitePagerAdaper

import java.util.Hashtable

/**
 * 分享预览图
 */
class InviteBmListDialog(
    context: Context,
    var imgList: List<String>,
    codeUrl : String,
    callback : (type:String, codeUrl:String, bm:Bitmap)->Unit) : Dialog(context, R.style.style_custom_dialog3) {

    /**
     * Set in init before adjustLayout runs, because adjustLayout sets its height.
     */
    private var bannerPager : ViewPager? = null
    /**
     * Converts units of a 750×1334 design to on-screen pixels; stays zero until adjustLayout runs.
     */
    private var widthRatio = 0.0f
    private var heightRatio = 0.0f
    /**
     * Holds one inflated page per image URL in imgList order, so an index here matches the pager's
     * currentItem; stays empty if encoding fails or imgList is empty.
     */
    private var pageViews: ArrayList<View> = arrayListOf()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_share_list, null)
        setContentView(view)
        setCanceledOnTouchOutside(true)
        val llBg = view.findViewById<View>(R.id.ll_bg)
        val saveBtn = view.findViewById<View>(R.id.tv_share)
        bannerPager = view.findViewById(R.id.convenientBanner)
        // Forwards touches on the background to the pager, so swipes outside the pager's area
        // still turn pages.
        llBg.setOnTouchListener { v, event -> bannerPager!!.dispatchTouchEvent(event) }

        //计算banner尺寸
        adjustLayout()
        // This is the size asked of the encoder; trimMatrix can make the final bitmap smaller.
        val codeSize = ScreenUtil.dip2px(context, 55f)
        Create2DCode(codeUrl, codeSize, codeSize)

        saveBtn.setOnClickListener {
            bannerPager ?. let { bp->
                if (pageViews.size <= bp.currentItem) {
                    return@let
                }
                val curView = pageViews[bp.currentItem]
                val origin = curView.findViewById<View>(R.id.iv_fuck)
                // The tag becomes true only in Glide's onResourceReady, so saving is ignored until
                // the current page's image has arrived.
                if (origin.tag != true) {
                    return@let
                }
                // Draws the page as it is laid out, QR overlay included; the page must already be
                // measured, because createBitmap throws on a zero width or height.
                val bm = Bitmap.createBitmap(curView.width, curView.height, Bitmap.Config.ARGB_8888)
                curView.draw(Canvas(bm))
                if (bm == null) {
                    return@let
                }
                dismiss()
                // The type is "img" plus the page index, so the second page gives "img1"; the
                // dialog closes before the callback runs.
                callback("img"+bp.currentItem, codeUrl, bm)
            }
        }
    }

    private fun adjustLayout() {
        val w = MyApplication.SCREENWIDTH - ScreenUtil.dip2px(context, 140f)
        // Keeps the design's 750:1334 aspect: w = 600 gives h = 1334 × 600 / 750 = 1067.2,
        // truncated to 1067.
        val h = (1334.0f * w / 750).toInt()

        // With w = 600 this gives widthRatio 0.8 and heightRatio 1067 / 1334 ≈ 0.7999, which is
        // slightly lower because h was truncated.
        widthRatio = w * 1.0f / 750
        heightRatio = h * 1.0f / 1334

        bannerPager?.layoutParams?.height = h

        // Makes the window full width, with its height wrapping the content, centred on screen.
        getWindow() ?. apply {
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            setAttributes(lp)
        }
    }

    fun Create2DCode(content: String, codeWidth: Int, codeHeight: Int) {
        try {
            //配置参数
            val hints = Hashtable<EncodeHintType, Any>()
            // UTF-8 lets non-ASCII URLs encode, level H is the QR code's strongest error
            // correction, and margin 1 leaves a one-module quiet zone that trimMatrix then cuts
            // away.
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            //容错级别
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            //设置外边距
            hints[EncodeHintType.MARGIN] = 1
            //生成二维码
            val qrCodeWriter = QRCodeWriter()
            // Any exception from encoding or trimming is caught below, and then no pages are
            // built.
            val matrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, codeWidth, codeHeight, hints)
            //剪掉四周白边
            val trimmed = trimMatrix(matrix)
            //二维码转bitmap
            val w = trimmed.getWidth()
            val h = trimmed.getHeight()
            // Pixels are stored row by row: with w = 50, pixel (3, 2) sits at index 2 × 50 + 3 =
            // 103.
            val pixels = IntArray(w * h)
            for (y in 0 until h) {
                for (x in 0 until w) {
                    if (trimmed.get(x, y)) {
                        pixels[y * w + x] = Color.BLACK
                    } else {
                        pixels[y * w + x] = Color.WHITE
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
                setPixels(pixels, 0, w, 0, 0, w, h)
            }
            setupBanner(bitmap)
        } catch (e: Exception) {
            // After a failure setupBanner is never called, so the pager gets no adapter and saving
            // does nothing.
            e.printStackTrace()
        }

    }

    private fun setupBanner(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }

        // Returns before pageViews is cleared, so an empty list leaves existing pages untouched.
        if (imgList.isEmpty()) {
            return
        }

        pageViews.clear()
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()

        for (img in imgList) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_share_img, null)
            val image = itemView.findViewById<ImageView>(R.id.iv_fuck)
            val codeImage = itemView.findViewById<ImageView>(R.id.iv_code)
            val frameLayout = itemView.findViewById<FrameLayout>(R.id.fl_fuck)
            // Design units are scaled per page: with widthRatio 0.8 the padding is 8 px, the right
            // margin 59 px and the code side 104 px.
            val padding = (10 * widthRatio).toInt()
            frameLayout.setPadding(padding, padding, padding, padding)
            (frameLayout.layoutParams as FrameLayout.LayoutParams).apply {
                rightMargin = (74 * widthRatio).toInt()
                bottomMargin = (85 * heightRatio).toInt()
            }
            val codeLp = (130 * widthRatio).toInt()
            codeImage.layoutParams.apply {
                width = codeLp
                height = codeLp
            }
            codeImage.setImageBitmap(bitmap)
            // Marks the page as not loaded until Glide delivers the image; the save handler checks
            // this tag.
            image.tag = false
            // Uses the application context, so the load is tied to the application rather than to
            // this dialog.
            Glide.with(context.applicationContext)
                .asBitmap()
                .load(img)
                .apply(options)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        image.setImageBitmap(resource)
                        image.tag = true
                    }
                })
            pageViews.add(itemView)
        }

        bannerPager ?. apply {
            pageMargin = ScreenUtil.dip2px(context, 20f)
            adapter = InvitePagerAdaper(pageViews)
            setPageTransformer(true, ScalePagerformer())
            // Opens on the second page (index 1) when there is more than one image, and on the
            // first otherwise.
            currentItem = if (imgList.size > 1) 1 else 0
        }
    }

    /**
     * 剪掉二维码四周白边
     */
    private fun trimMatrix(matrix: BitMatrix): BitMatrix {
        // Returns [left, top, width, height] of the set bits; for a matrix with no set bits it
        // returns null, and indexing that throws inside Create2DCode's try.
        val rec = matrix.getEnclosingRectangle()
        val resWidth = rec[2] + 1
        val resHeight = rec[3] + 1
        return BitMatrix(resWidth, resHeight).apply {
            clear()
            for (i in 0 until resWidth) {
                for (j in 0 until resHeight) {
                    // Copies each bit shifted by the rectangle's top-left corner, so the code
                    // starts at (0, 0).
                    if (matrix.get(rec[0] + i, rec[1] + j)) {
                        set(i, j)
                    }
                }
            }
        }
    }
}
