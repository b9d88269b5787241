/*
 * Builds a dialog that shows a swipeable pager of share posters, each made of a remote image, a QR
 * code for codeUrl and the caller's text fields. At construction the window is sized, the QR
 * bitmap is encoded and trimmed, and one page per image URL is inflated into views and handed to
 * the pager. The arrow buttons, swipes and the page listener all move through the same pager
 * index, which also indexes views. Tapping share renders the current page into a bitmap, dismisses
 * the dialog and passes that bitmap to the callback.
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
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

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
import com.calvonix.zcoin.ext.shapeBg

import java.util.Hashtable

/**
 * The callback receives a page label, the QR content and a snapshot of the chosen page; it runs
 * only after the dialog has been dismissed.
 */
class MineOrLibShareListDialog(
    context: Context,
    var imgList: List<String>,
    codeUrl: String,
    callback: (String, String, Bitmap) -> Unit,
    var data_top: String,
    var data_bottom: String,
    var weclomeData: String,
    var tag_top: String,
    var tag_bottom: String
) :
    Dialog(context, R.style.style_custom_dialog3) {
    /**
     * Set by initWindow and read by initBannerList as the QR view's side length, so it stays zero
     * if pages are built before initWindow runs.
     */
    private var iconSize: Int = 0
    /**
     * One inflated page per imgList entry, in the same order, so a pager position is also an index
     * into this list; the pager adapter receives this same list.
     */
    private val views: ArrayList<View> = arrayListOf()
    private var bannerView: NoScrollViewPager? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_share_mine, null)
        setContentView(view)
        setCanceledOnTouchOutside(true)
        val bgLayout = view.findViewById<View>(R.id.ll_bg)
        val shareView = view.findViewById<View>(R.id.tvShare)
        bannerView = view.findViewById(R.id.convenientBanner)
        bannerView?.setNoScroll(false)
        val leftView = view.findViewById<ImageView>(R.id.v_left)
        val rightView = view.findViewById<ImageView>(R.id.v_right)
        // Touches on the background are forwarded to the pager
        bgLayout.setOnTouchListener { _, event -> bannerView!!.dispatchTouchEvent(event) }
        // Must run before Create2DCode, because it fixes the pager height and computes iconSize,
        // which the page builder reads.
        initWindow()
        // The QR code is encoded at this pixel size but shown at iconSize, after its white border
        // has been trimmed.
        val codeSize = ScreenUtil.dip2px(context, 55f)
        leftView.setOnClickListener {
            bannerView?.let { pager ->
                if (pager.currentItem - 1 >= 0) {
                    pager.setCurrentItem(pager.currentItem - 1, true)
                }
            }
        }
        rightView.setOnClickListener {
            bannerView?.let { pager ->
                if (pager.currentItem + 1 <= views.size - 1) {
                    pager.setCurrentItem(pager.currentItem + 1, true)
                }
            }
        }
        bannerView?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // The arrows show their plain icons at either end and their checked icons
                // elsewhere, so the user sees which way can still move.
                if (position == 0) {
                    leftView.setImageResource(R.mipmap.icon_pager_left)
                } else {
                    leftView.setImageResource(R.mipmap.icon_pager_left_check)
                }
                if (position == imgList.size - 1) {
                    rightView.setImageResource(R.mipmap.icon_pager_right)
                } else {
                    rightView.setImageResource(R.mipmap.icon_pager_right_check)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        // Pages are built here, synchronously; if encoding throws, views stays empty and the share
        // click returns at the size check.
        Create2DCode(codeUrl, codeSize, codeSize)
        shareView.setOnClickListener {
            bannerView?.let { pager ->
                if (views.size <= pager.currentItem) {
                    return@setOnClickListener
                }
                val itemView = views[pager.currentItem]
                val imgView = itemView.findViewById<View>(R.id.iv_fuck)
                // Only share once the poster image has finished loading
                if (imgView.tag != true) {
                    return@setOnClickListener
                }
                // Captures the page at its laid-out size, including the QR code and text, not just
                // the downloaded image.
                val bitmap = Bitmap.createBitmap(itemView.width, itemView.height, Bitmap.Config.ARGB_8888)
                itemView.draw(Canvas(bitmap))
                // The snapshot is taken before the dialog is dismissed, while the page is still
                // attached and drawn.
                dismiss()
                // The label joins "img" with the page index, so the third page gives "img2".
                callback("img" + pager.currentItem, codeUrl, bitmap)
            }
        }
    }

    private fun initWindow() {
        // Pages are 140dp narrower than the screen and keep a 750:1334 aspect ratio; a width of
        // 600 px gives a height of 1067 px.
        val width = (MyApplication.SCREENWIDTH - ScreenUtil.dip2px(context, 140f)).toFloat()
        val height = (1334f * width / 750).toInt()
        // The QR side is 83/375 of the page width; for 600 px that is 132 px.
        iconSize = (width * 83f / 375f).toInt()
        bannerView?.let { it.layoutParams.height = height }
        val window = window
        if (window != null) {
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            window.attributes = attributes
        }
    }

    /**
     * Encodes content as a QR code, crops its white border and hands the bitmap to initBannerList. On
     * any exception nothing is built, so the pager gets no adapter and no pages.
     */
    fun Create2DCode(content: String, w: Int, h: Int) {
        try {
            // Uses error correction level H and a one-module quiet zone; trimWhiteBorder then
            // removes the white border anyway.
            val hints = Hashtable<EncodeHintType, Any>()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hints[EncodeHintType.MARGIN] = 1
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, w, h, hints)
            val trimmed = trimWhiteBorder(matrix)
            val width = trimmed.width
            val height = trimmed.height
            // Pixels are stored row by row, so (x, y) maps to y * width + x, matching the stride
            // that setPixels receives.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (trimmed.get(x, y)) {
                        pixels[y * width + x] = Color.BLACK
                    } else {
                        pixels[y * width + x] = Color.WHITE
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            initBannerList(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initBannerList(bitmap: Bitmap?) {
        // With no URLs nothing is built, and the pager keeps no adapter.
        if (bitmap == null || imgList.isEmpty()) {
            return
        }
        // Clearing first keeps a repeated call from appending a second set of pages.
        views.clear()
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
        for (url in imgList) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_share_mine, null)
            val imgView = view.findViewById<ImageView>(R.id.iv_fuck)
            val codeView = view.findViewById<ImageView>(R.id.iv_code)
            val itemWidth = MyApplication.SCREENWIDTH - ScreenUtil.dip2px(context, 140f)
            val width = itemWidth.toFloat()
            // Uses the same width and 750:1334 ratio as initWindow, so each page fills the pager
            // height.
            val itemHeight = (1334f * width / 750).toInt()
            view.layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
            val codeFrame = view.findViewById<FrameLayout>(R.id.fl_fuck)
            // The padding is 2% of the QR size; for 132 px it is 2 px.
            val padding = (iconSize * 0.02f).toInt()
            codeFrame.setPadding(padding, padding, padding, padding)
            val height = itemHeight.toFloat()
            (codeFrame.layoutParams as FrameLayout.LayoutParams).bottomMargin = (25f * height / 667f).toInt()
            codeView.layoutParams.width = iconSize
            codeView.layoutParams.height = iconSize
            codeView.setImageBitmap(bitmap)
            // The share click checks this flag; it turns true only when Glide delivers the bitmap,
            // so a failed load leaves that page unshareable.
            imgView.tag = false
            // Loading through the application context ties the request to the app's lifetime
            // rather than the dialog's.
            Glide.with(context.applicationContext).asBitmap().load(url).apply(options)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        imgView.setImageBitmap(resource)
                        imgView.tag = true
                    }
                })
            val dataLayout = view.findViewById<View>(R.id.ll_data)
            val dataParams = dataLayout.layoutParams as FrameLayout.LayoutParams
            // Scaled on the same 375-wide and 667-high design grid: with a 600 by 1067 px page,
            // the margin is 240 px, the width 336 px and the height 258 px.
            dataParams.bottomMargin = (150f * height / 667f).toInt()
            dataParams.width = (210f * width / 375f).toInt()
            dataParams.height = (itemHeight.toDouble() * 161.5 / 667.0).toInt()
            val lockLayout = view.findViewById<LinearLayout>(R.id.ll_lock)
            lockLayout.shapeBg(R.color.colorWhite, ScreenUtil.dip2px(context, 5f))
            val beniLayout = view.findViewById<LinearLayout>(R.id.ll_beni)
            beniLayout.shapeBg(R.color.colorWhite, ScreenUtil.dip2px(context, 5f))
            (beniLayout.layoutParams as LinearLayout.LayoutParams).topMargin = (8.5f * height / 667f).toInt()
            val topView = view.findViewById<TextView>(R.id.tv_lock)
            topView.text = data_top
            val bottomView = view.findViewById<TextView>(R.id.tv_beni)
            bottomView.text = data_bottom
            val tagTopView = view.findViewById<TextView>(R.id.tv_top_tag)
            tagTopView.text = tag_top
            val tagBottomView = view.findViewById<TextView>(R.id.tv_bottom_tag)
            tagBottomView.text = tag_bottom
            val welcomeView = view.findViewById<TextView>(R.id.tv_welcome)
            (welcomeView.layoutParams as FrameLayout.LayoutParams).topMargin = (height * 100f / 667f).toInt()
            welcomeView.text = weclomeData
            // Text sizes scale with the item width relative to the screen
            val scale = width * 1.0f / MyApplication.SCREENWIDTH
            welcomeView.textSize = 15f * scale
            val tagSize = 12f * scale
            tagTopView.textSize = tagSize
            tagBottomView.textSize = tagSize
            val dataSize = scale * 20f
            topView.textSize = dataSize
            bottomView.textSize = dataSize
            views.add(view)
        }
        bannerView?.let {
            // The page margin is combined with ScalePagerformer for the transition between pages.
            it.pageMargin = ScreenUtil.dip2px(it.context, 70f)
            it.adapter = InvitePagerAdaper(views)
            it.setPageTransformer(true, ScalePagerformer())
            // With more than one image the pager starts on the second page, so both arrows can
            // move; with a single image it starts on index 0.
            it.currentItem = if (imgList.size > 1) 1 else 0
        }
    }

    // Crops the matrix to the area enclosing the code, dropping the white border
    private fun trimWhiteBorder(matrix: BitMatrix): BitMatrix {
        // enclosingRectangle returns the left, top, width and height of the set bits, and the loop
        // copies bits from that offset into a new matrix that starts at (0, 0).
        val rect = matrix.enclosingRectangle
        val width = rect[2] + 1
        val height = rect[3] + 1
        val result = BitMatrix(width, height)
        result.clear()
        for (x in 0 until width) {
            for (y in 0 until height) {
                if (matrix.get(rect[0] + x, rect[1] + y)) {
                    result.set(x, y)
                }
            }
        }
        return result
    }
}
