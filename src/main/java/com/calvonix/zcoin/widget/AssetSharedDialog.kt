/*
 * Builds a full-screen share sheet that shows a caller-supplied view and image above a bottom
 * banner carrying a generated QR code, with a five-column grid of share targets. The constructor
 * inflates the layout, sizes the window and image area, decodes the banner and draws the QR code.
 * Callers then chain addLayoutView, updateData and bindTarget to fill in the content and targets.
 * Tapping a target does nothing but toast until codeReady is set. After that, shareData renders
 * fl_img into shareBitmap, saves it through FileUtils and passes the saved path to ShareUtils. The
 * cached bitmap is recycled after each save and on dismiss, so every share renders afresh.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.mivanix.work.baselib.listener.OnOperCallback
import com.mivanix.work.baselib.utils.FileUtils
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.ShareBean
import com.calvonix.zcoin.common_func.iter.ITargetShareMethod
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.imgToTop
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.ShareUtils
import com.calvonix.zcoin.utils.XjToastUtils

import java.util.ArrayList
import java.util.Hashtable

class AssetSharedDialog(var mContext: Context) : Dialog(mContext, R.style.style_custom_dialog3) {

    private var shareList: ArrayList<ShareBean>? = null
    private var adapter: MyAdapter? = null
    private var shareBitmap: Bitmap? = null
    private var targetShare: ITargetShareMethod? = null
    /**
     * Set only once Create2DCode has put the QR bitmap into iv_code; the grid's click handler
     * checks it before any share.
     */
    private var codeReady: Boolean = false
    /**
     * Holds the flag from the last bindTarget call, so the target list is rebuilt only when the
     * flag changes or the list is still empty.
     */
    private var textFlag: Boolean = false

    init {
        setContentView(R.layout.layout_asset_share)
        setCanceledOnTouchOutside(false)
        getStatusBarHeight()

        initRecyclerView()
        initBottomImage()

        initWindowLayout()
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        // Frees the rendered share image, so reopening never reuses a stale render.
        setOnDismissListener {
            recycleShareBitmap()
        }
        findViewById<View>(R.id.v_fuck).setOnClickListener {
            dismiss()
        }
    }

    private fun initBottomImage() {
        BitmapFactory.decodeResource(context.resources, R.mipmap.icon_bottom_share)?.let {
            findViewById<ImageView>(R.id.iv_bottom).setImageBitmap(it)

            val homeUrl = Constants.DOWN_HOST + "mobile/home"
            // Screen width divided by the banner's aspect ratio gives the banner height at full
            // width, and the QR side is three quarters of that; e.g. width 1080 with a 1080x360
            // banner gives 360, then 270.
            val needW = (MyApplication.SCREENWIDTH / (it.width * 1f / it.height) * 3f / 4).toInt()
            Create2DCode(homeUrl, needW, needW)
        }
    }

    private fun initRecyclerView() {
        val manager = GridLayoutManager(mContext, 5)
        manager.isSmoothScrollbarEnabled = true
        manager.isAutoMeasureEnabled = true
        findViewById<RecyclerView>(R.id.rl_list).layoutManager = manager
        adapter = MyAdapter(null)
        findViewById<RecyclerView>(R.id.rl_list).adapter = adapter
    }

    private fun recycleShareBitmap() {
        shareBitmap?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
        shareBitmap = null
    }

    private fun initWindowLayout() {
        window?.let {
            val layoutParams = it.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = layoutParams
        }
        // The listener removes itself on its first call, so the resize runs once. fl_img becomes
        // fl_wrap's width minus 50dp, with its height scaled to keep fl_wrap's aspect; e.g.
        // 1080x1920 with 50dp = 150px gives 930 wide and 1653 high.
        findViewById<FrameLayout>(R.id.fl_wrap).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {

                findViewById<FrameLayout>(R.id.fl_wrap).viewTreeObserver.removeOnGlobalLayoutListener(this)

                val width = findViewById<FrameLayout>(R.id.fl_wrap).width - ScreenUtil.dip2px(mContext, 50F)
                val allLayoutParams = findViewById<ConstraintLayout>(R.id.fl_img).layoutParams
                allLayoutParams.width = width
                allLayoutParams.height = (width * findViewById<FrameLayout>(R.id.fl_wrap).height * 1f / findViewById<FrameLayout>(R.id.fl_wrap).width).toInt()
                findViewById<ConstraintLayout>(R.id.fl_img).layoutParams = allLayoutParams
            }
        })
    }

    /**
     * Encodes with high error correction and a margin of 1, then trims the blank border. Any
     * exception is only printed, which leaves codeReady false, so target taps keep showing the
     * loading toast.
     */
    fun Create2DCode(content: String, wantW: Int, wantH: Int) {
        try {
            val hints = Hashtable<EncodeHintType, Any>()
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8") //内容所使用编码
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
            hints.put(EncodeHintType.MARGIN, 1)

            val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, wantW, wantH, hints)

            bitMatrix?.let {
                // After cropping to the enclosing rectangle, the bitmap can be smaller than wantW
                // x wantH.
                val newBitMatrix = trimMatrix(it)
                val mWidth: Int = newBitMatrix.getWidth()
                val mHeight: Int = newBitMatrix.getHeight()

                val pixels = IntArray(mWidth * mHeight)
                for (y in 0 until mHeight) {
                    for (x in 0 until mWidth) {
                        if (newBitMatrix.get(x, y)) {
                            // Pixels are stored row-major, so the set modules of the matrix become
                            // black and the rest white.
                            pixels[y * mWidth + x] = Color.BLACK
                        } else pixels[y * mWidth + x] = Color.WHITE
                    }
                }
                // 生成二维码图片的格式，使用ARGB_8888
                val bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight)
                findViewById<ImageView>(R.id.iv_code).setImageBitmap(bitmap)
                codeReady = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addLayoutView(view: View): AssetSharedDialog {
        findViewById<FrameLayout>(R.id.fl_show).addView(view)
        return this
    }

    /**
     * Forwards the URL and code to targetShare when one is set. The order of names sets the grid
     * order, unknown names are skipped, and duplicate names add duplicate entries; fl_img is given
     * the inverse of flag through appear.
     */
    fun bindTarget(detailUrl: String, code: String, flag: Boolean, vararg names: String): AssetSharedDialog {
        targetShare?.bindData(detailUrl, code)

        // With the same flag and a non-empty list, the names are ignored and the existing targets
        // stay.
        if (flag != textFlag || shareList.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(R.id.fl_img).appear(!flag, false)
            textFlag = flag
            shareList = arrayListOf()
            shareList?.let { list ->
                names.forEach {
                    when (it) {
                        "save" -> {
                            list.add(ShareBean(R.mipmap.icon_share_save, "保存图片", "save", "", ""))
                        }
                        "tg" -> {
                            list.add(ShareBean(R.mipmap.icon_share_tg, "Telegram", "org.telegram.messenger", "", "您还没有Telegram"))
                        }
                        "wx_circle" -> {
                            list.add(ShareBean(R.mipmap.icon_share_wx_circle, "微信朋友圈", "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "您还没有安装微信"))
                        }
                        "wx" -> {
                            list.add(ShareBean(R.mipmap.icon_share_wx, "微信好友", "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "您还没有安装微信"))
                        }
                        "weibo" -> {
                            list.add(ShareBean(R.mipmap.icon_share_wb, "微博", "com.sina.weibo", "com.sina.weibo.page.ProfileInfoActivity", "您还没有新浪微博"))
                        }
                    }
                }
            }
            adapter?.resetList(shareList)
        }

        return this
    }

    fun destoryData() {
        targetShare?.release()
        targetShare = null
    }

    /**
     * Looks up the platform dimension by name and returns 0 when the resource is not found.
     */
    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = mContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = mContext.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }


    /**
     * Renders fl_img at its current laid-out size, so it must already have nonzero width and
     * height, which createBitmap requires.
     */
    fun shareData(shareBean: ShareBean) {
        if (shareBitmap == null) {
            // Created only when nothing is cached, which lets a repeated tap reuse the render
            // until it is recycled.
            shareBitmap = Bitmap.createBitmap(findViewById<ConstraintLayout>(R.id.fl_img).width, findViewById<ConstraintLayout>(R.id.fl_img).height, Bitmap.Config.ARGB_8888)

            shareBitmap?.let {
                val canvas = Canvas(it)
                // Fills the canvas with the transparent color before drawing the view tree onto
                // it.
                canvas.drawColor(mContext.resources.getColor(R.color.transparent))
                findViewById<ConstraintLayout>(R.id.fl_img).draw(canvas)
            }
        }
        if (shareBitmap != null && !shareBitmap!!.isRecycled) {
            FileUtils.saveBitmapToFile(shareBitmap, "exchangeDir", mContext, R.string.invite_save_to, R.string.invite_save_to_galley, object : OnOperCallback {
                override fun onResult(flag: Boolean, target: String) {
                    if (flag) {
                        ShareUtils.shareSingleImage(
                                mContext,
                                target,
                                shareBean.pkg,
                                shareBean.clazz,
                                shareBean.uninstalltext
                        )
                    }
                    // Recycled whether the save succeeded or not, so the next share draws fl_img
                    // again.
                    recycleShareBitmap()
                }
            })
        } else {
            // Shown when no usable bitmap exists, for example if the render was already recycled.
            XjToastUtils.showToastCenter(context.getString(R.string.loadding), mContext)
        }
    }

    /**
     * Declared as an inner class so its holders can read codeReady and call shareData on the
     * owning dialog.
     */
    inner class MyAdapter(list: ArrayList<ShareBean>?) : BaseListAdapter<ShareBean>(mContext, list) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val dataView = mInflater.inflate(R.layout.item_share, parent, false) as TextView
            return MyViewHolder(dataView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as MyViewHolder).bindView(getItem(position))
        }

        inner class MyViewHolder(var dataView: TextView) : RecyclerView.ViewHolder(dataView) {
            private var bean: ShareBean? = null
            fun bindView(bean: ShareBean?) {
                bean?.let {
                    dataView.imgToTop(it.icon)
                    dataView.text = it.name
                }
                // The item is stored even when null, and a click on a null item does nothing.
                this.bean = bean
            }

            init {
                dataView.setOnClickListener {
                    // Blocks sharing until the QR code is drawn, because the render in shareData
                    // includes it.
                    if(!codeReady){
                        XjToastUtils.showToastCenter(this@AssetSharedDialog.context.getString(R.string.loadding), MyApplication.getContext())
                        return@setOnClickListener
                    }
                    bean?.let { shareData(it) }
                }
            }
        }
    }

    fun updateData(bitmap: Bitmap?): AssetSharedDialog {
        findViewById<ImageView>(R.id.iv_show).setImageBitmap(bitmap)
        return this
    }

    /**
     * Copies the set bits, starting at the enclosing rectangle's left and top, into a new matrix
     * that begins at 0,0. This removes the quiet zone before the bitmap is built.
     */
    private fun trimMatrix(matrix: BitMatrix): BitMatrix {
        val arr: IntArray = matrix.enclosingRectangle
        val width = arr[2] + 1
        val height = arr[3] + 1
        val sourceMatrix = BitMatrix(width, height)
        sourceMatrix.clear()
        for (i in 0 until width) {
            for (j in 0 until height) {
                if (matrix.get(arr[0] + i, arr[1] + j)) {
                    sourceMatrix.set(i, j)
                }
            }
        }
        return sourceMatrix
    }

}
