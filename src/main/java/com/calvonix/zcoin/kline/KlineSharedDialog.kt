/*
 * Builds a full-screen share dialog that shows a card, made of a caller-supplied image over a
 * banner carrying a QR code, with a five-column grid of share targets below it. Construction
 * inflates the layout, builds the empty grid, decodes the banner and encodes the QR code, and
 * sizes the card once the wrapper has been laid out. Callers then fill the grid with bindTarget
 * and set the image with updateData. Tapping a target snapshots the card into shareBitmap, saves
 * it through FileUtils and passes the saved path to ShareUtils. That snapshot is recycled once the
 * save reports back or the dialog is dismissed.
 */
package com.calvonix.zcoin.kline

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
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

class KlineSharedDialog(mContext: Context) : Dialog(mContext, R.style.style_custom_dialog3) {
    var mContext: Context
    /**
     * Holds the text_flag from the last bindTarget call and starts as false; together with
     * shareBeans it decides whether a later bindTarget call can skip rebuilding the list.
     */
    private var textFlag: Boolean = false

    private var adapter: MyAdapter? = null

    // declared before init: the QR code is created during construction
    private var codeReady = false

    init {
        this.mContext = mContext
        // The layout must be set first, because every later step in init looks its views up with
        // findViewById.
        this.setContentView(R.layout.layout_share_add)
        setCanceledOnTouchOutside(false)
        getStatusBarHeight()
        initRecyclerView()
        initBottomImage()
        adjustWindowLayout()
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        // Dropping the snapshot on dismiss means the next share renders the card again from its
        // current contents.
        setOnDismissListener {
            recycleShareBitmap()
        }
        // Touch-outside cancel is off, so these click listeners are the only ways the dialog
        // closes itself.
        findViewById<View>(R.id.v_fuck).setOnClickListener {
            dismiss()
        }
    }

    private fun initBottomImage() {
        val weChatBottom = BitmapFactory.decodeResource(context.resources, R.mipmap.icon_bottom_share)
        if (weChatBottom != null) {
            findViewById<ImageView>(R.id.iv_bottom).setImageBitmap(weChatBottom)
            val homeUrl = Constants.DOWN_HOST + "mobile/home"
            // pro is the banner's width-to-height ratio, so SCREENWIDTH / pro is the banner's
            // height when scaled to screen width. The QR code takes three quarters of that height:
            // a 1080x270 banner on a 1080px screen gives 1080 / 4 * 3 / 4 = 202px.
            val pro = weChatBottom.width * 1f / weChatBottom.height //比例
            val qrcodeSize = (MyApplication.SCREENWIDTH / pro * 3f / 4).toInt() //二维码大小
            create2DCode(homeUrl, qrcodeSize, qrcodeSize)
        }
    }

    private fun initRecyclerView() {
        //每行平分5个
        val gridLayoutManager = GridLayoutManager(mContext, 5)
        gridLayoutManager.isSmoothScrollbarEnabled = true
        gridLayoutManager.isAutoMeasureEnabled = true
        findViewById<RecyclerView>(R.id.rl_list).layoutManager = gridLayoutManager
        // The adapter starts with no list; bindTarget supplies the items later.
        adapter = MyAdapter(null)
        findViewById<RecyclerView>(R.id.rl_list).adapter = adapter
    }

    /**
     * Nulling the field, not just recycling the bitmap, is what makes shareData build a fresh
     * snapshot next time.
     */
    private fun recycleShareBitmap() {
        shareBitmap?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
        shareBitmap = null
    }

    private fun adjustWindowLayout() {
        //全屏操作
        val windowManager = window
        if (windowManager != null) {
            val lp = windowManager.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            windowManager.attributes = lp
        }
        //decide image size
        findViewById<FrameLayout>(R.id.fl_wrap).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<FrameLayout>(R.id.fl_wrap).viewTreeObserver.removeOnGlobalLayoutListener(this)
                val imageWidth = findViewById<FrameLayout>(R.id.fl_wrap).width - ScreenUtil.dip2px(mContext, 50f)
                val imageLayoutParams = findViewById<ViewGroup>(R.id.fl_img).layoutParams
                imageLayoutParams.width = imageWidth
                imageLayoutParams.height = (imageWidth * findViewById<FrameLayout>(R.id.fl_wrap).height * 1f / findViewById<FrameLayout>(R.id.fl_wrap).width).toInt()
                findViewById<ViewGroup>(R.id.fl_img).layoutParams = imageLayoutParams
            }
        })
    }

    fun bindTarget(title: String, desc: String, text_flag: Boolean, vararg name: String): KlineSharedDialog {
        shareMethod?.bindData(title, desc)
        // Returns early when the flag is unchanged and a non-empty list exists, so the new names
        // are then ignored. For example, a second bindTarget(..., false, "wx") after a first
        // bindTarget(..., false, "wx", "save") keeps both items.
        if (text_flag == textFlag && shareBeans != null && !shareBeans!!.isEmpty()) {
            return this
        }
        findViewById<ConstraintLayout>(R.id.fl_img).appear(!text_flag, false)
        textFlag = text_flag
        shareBeans = ArrayList()
        // Items follow the order of name; unknown keys are skipped and repeated keys add repeated
        // items.
        for (tip in name) {
            when (tip) {
                "wx" -> shareBeans!!.add(ShareBean(R.mipmap.icon_share_wx, "微信好友", "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "您还没有安装微信"))
                "wx_circle" -> shareBeans!!.add(ShareBean(R.mipmap.icon_share_wx_circle, "微信朋友圈", "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "您还没有安装微信"))
                "weibo" -> shareBeans!!.add(ShareBean(R.mipmap.icon_share_wb, "微博", "com.sina.weibo", "com.sina.weibo.page.ProfileInfoActivity", "您还没有新浪微博"))
                "tg" -> shareBeans!!.add(ShareBean(R.mipmap.icon_share_tg, "Telegram", "org.telegram.messenger", "", "您还没有Telegram"))
                "save" -> shareBeans!!.add(ShareBean(R.mipmap.icon_share_save, "保存图片", "save", "", ""))
                else -> {}
            }
        }
        adapter?.resetList(shareBeans)
        return this
    }

    fun create2DCode(content: String, w: Int, h: Int) {
        val writer: QRCodeWriter
        try {
            val hints = Hashtable<EncodeHintType, Any>()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8" //编码
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H //容错率
            hints[EncodeHintType.MARGIN] = 1
            writer = QRCodeWriter()
            // The matrix includes a quiet zone, which cropBitMatrix trims off, so the final bitmap
            // can be smaller than w by h.
            val bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, w, h)
            val finalBitMatrix = cropBitMatrix(bitMatrix)
            val matrixWidth = finalBitMatrix.width
            val matrixHeight = finalBitMatrix.height
            val pixels = IntArray(matrixWidth * matrixHeight)
            // Pixels are laid out row by row at index y * matrixWidth + x, which is the stride
            // that setPixels expects.
            for (y in 0 until matrixHeight) {
                for (x in 0 until matrixWidth) {
                    if (finalBitMatrix[x, y]) {
                        pixels[y * matrixWidth + x] = Color.BLACK
                    } else {
                        pixels[y * matrixWidth + x] = Color.WHITE
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)
            findViewById<ImageView>(R.id.iv_code).setImageBitmap(bitmap)
            codeReady = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun destoryData() {
        shareMethod?.release()
        shareMethod = null
    }

    /**
     * Looks up the platform dimension by name and returns 0 when the resource id is not found.
     */
    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = mContext.resources.getIdentifier("status_bar_height",
                "dimen", "android")
        if (resourceId > 0) {
            result = mContext.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * enclosingRectangle holds left, top, width and height, in that order. The dark modules are
     * copied into a new matrix, shifted so that the rectangle's top-left corner becomes the
     * origin.
     */
    private fun cropBitMatrix(matrix: BitMatrix): BitMatrix {
        val enclosingRectangle = matrix.enclosingRectangle
        val w = enclosingRectangle[2] + 1
        val h = enclosingRectangle[3] + 1
        val cropped = BitMatrix(w, h)
        cropped.clear()
        for (x in 0 until w) {
            for (y in 0 until h) {
                if (matrix[enclosingRectangle[0] + x, enclosingRectangle[1] + y]) {
                    cropped.set(x, y)
                }
            }
        }
        return cropped
    }

    /**
     * These fields are declared after init, so init must not assign them, or their initializers
     * would overwrite the value.
     */
    private var shareBeans: ArrayList<ShareBean>? = null
    private var shareMethod: ITargetShareMethod? = null
    fun shareData(bean: ShareBean) {
        // The snapshot is taken at fl_img's current laid-out size and reused for repeated taps
        // until recycleShareBitmap clears it.
        if (shareBitmap == null) {
            shareBitmap = Bitmap.createBitmap((findViewById<ViewGroup>(R.id.fl_img)).width, (findViewById<ViewGroup>(R.id.fl_img)).height, Bitmap.Config.ARGB_8888)
            val cs = Canvas(shareBitmap!!)
            cs.drawColor(mContext.getResources().getColor(R.color.transparent))
            findViewById<ConstraintLayout>(R.id.fl_img).draw(cs)
        }
        shareBitmap?.takeIf {
            !it.isRecycled
        }?.let {
            // Sharing runs only after a successful save, using the saved path. The snapshot is
            // recycled whatever the result, so the next tap renders the card again.
            FileUtils.saveBitmapToFile(it, "exchangeDir", mContext, R.string.invite_save_to, R.string.invite_save_to_galley, object : OnOperCallback {
                override fun onResult(isSuccess: Boolean, ite: String) {
                    if (isSuccess) {
                        ShareUtils.shareSingleImage(mContext, ite, bean.pkg, bean.clazz, bean.uninstalltext)
                    }
                    recycleShareBitmap()
                }
            })
            return
        }
        // This toast is reached only when the snapshot exists but has already been recycled.
        XjToastUtils.showToastCenter(context.getString(R.string.loadding), mContext)
    }
    private var shareBitmap: Bitmap? = null

    /**
     * An inner class, so its holders can read codeReady and call shareData on this dialog.
     */
    inner class  MyAdapter(list: ArrayList<ShareBean>?) : BaseListAdapter<ShareBean>(mContext, list) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MyViewHolder(mInflater.inflate(R.layout.item_share, parent, false) as TextView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as MyViewHolder).bindView(getItem(position))
        }

        /**
         * The click listener is attached once per holder and reads whichever shareBean was bound
         * last, so a reused holder shares its current item.
         */
        inner class MyViewHolder(var dataView: TextView) : RecyclerView.ViewHolder(dataView) {
            private var shareBean: ShareBean? = null
            init {
                dataView.setOnClickListener {
                    if (!codeReady) {
                        XjToastUtils.showToastCenter(this@KlineSharedDialog.context.getString(R.string.loadding), MyApplication.getContext())
                        return@setOnClickListener
                    }
                    shareBean?.let {
                        shareData(it)
                    }
                }
            }

            fun bindView(bean: ShareBean?) {
                bean?.let {
                    dataView.imgToTop(it.icon)
                    dataView.text = it.name
                }
                // The bean is stored even when null; a click on such a holder then does nothing.
                shareBean = bean
            }
        }

    }

    /**
     * Sets the card's main image; passing null clears it. Returns the dialog so calls can be
     * chained.
     */
    fun updateData(bitmap: Bitmap?): KlineSharedDialog {
        findViewById<ImageView>(R.id.iv_show).setImageBitmap(bitmap)
        return this
    }
}
