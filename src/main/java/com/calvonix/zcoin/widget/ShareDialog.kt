/*
 * Shows a full-screen dialog with a five-column grid of share targets and hands each tap to a
 * replaceable share strategy. updateData picks the strategy from DIALOGTYPE (text, image previewed
 * inside the dialog, or image not shown) and keeps it while the type stays the same. bindTarget
 * passes code and url to the current strategy and rebuilds the target list only when the mode
 * changes or no list exists yet. Call updateData before bindTarget, since bindData goes to
 * shareMethod, which stays null until updateData creates it. destoryData drops the strategy, so
 * the next updateData builds a fresh one.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.ShareBean
import com.calvonix.zcoin.common_func.iter.ITargetShareMethod
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.imgToTop
import com.calvonix.zcoin.personal.ImageNotShowShare
import com.calvonix.zcoin.personal.ImageShare
import com.calvonix.zcoin.personal.TextShare
import com.calvonix.zcoin.personal.adapter.BaseListAdapter

class ShareDialog : Dialog {
    /**
     * Last type given to updateData; it is compared with the next one to decide whether
     * shareMethod must be rebuilt.
     */
    private var dialogType: DIALOGTYPE? = null
    private var adapter: MyAdapter? = null
    private var shareMethod: ITargetShareMethod? = null
    /**
     * Targets now shown in the grid; null until the first bindTarget, which uses it being
     * non-empty to skip rebuilding.
     */
    private var shareList: ArrayList<ShareBean>? = null
    private var shareCallback: (() -> Unit)? = null

    /**
     * The int is what updateData compares, not the enum itself.
     */
    enum class DIALOGTYPE(var type: Int) {
        TYPE_TEXT(1), TYPE_IMG(2), TYPE_IMG_NOT_SHOW(3)
    }

    /**
     * setContentView must run first, because initRecyclerView and the cancel lookup look up views
     * from the inflated layout.
     */
    constructor(context: Context) : super(context, R.style.style_custom_dialog3) {
        setContentView(R.layout.layout_share)
        setCanceledOnTouchOutside(false)
        initRecyclerView()
        setFullScreen()
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    private fun initRecyclerView() {
        // Five columns; the adapter starts with no list until bindTarget fills it.
        val layoutManager = GridLayoutManager(context, 5)
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.isAutoMeasureEnabled = true

        val recyclerView = findViewById<RecyclerView>(R.id.rl_list)
        recyclerView.layoutManager = layoutManager
        adapter = MyAdapter(null)
        findViewById<RecyclerView>(R.id.rl_list).adapter = adapter
    }

    private fun setFullScreen() {
        val localLayoutParams = this.window
        localLayoutParams?.let {
            val lp = it.attributes
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT
            it.attributes = lp
        }
    }

    /**
     * Runs once per tap on a target, before the strategy shares.
     */
    fun addShareCallback(callback: () -> Unit) {
        shareCallback = callback
    }

    /**
     * Returns this for chaining; the vararg types decide which targets appear and in what order.
     */
    fun bindTarget(
        code: String,
        url: String,
        isTextMode: Boolean,
        vararg types: String
    ): ShareDialog {
        shareMethod?.bindData(code, url)
        // Same mode with an existing list keeps the old targets, so new types are ignored: calling
        // (false, "wx") then (false, "tg") still shows only the WeChat entry.
        if (isTextMode == this.isTextMode && shareList?.isNotEmpty() == true) {

        } else {
            val fl = findViewById<FrameLayout>(R.id.fl_img)
            // The image frame is visible only in image mode.
            fl.appear(!isTextMode, false)
            this.isTextMode = isTextMode
            val shareList = arrayListOf<ShareBean>()
            this.shareList = shareList
            // Unknown strings add nothing, and a repeated string adds a second identical entry.
            types.forEach {
                when (it) {
                    "wx" -> shareList.add(
                        ShareBean(
                            R.mipmap.icon_share_wx,
                            "微信好友",
                            "com.tencent.mm",
                            "com.tencent.mm.ui.tools.ShareImgUI",
                            "您还没有安装微信"
                        )
                    )

                    "wx_circle" -> shareList.add(
                        ShareBean(
                            R.mipmap.icon_share_wx_circle,
                            "微信朋友圈",
                            "com.tencent.mm",
                            "com.tencent.mm.ui.tools.ShareToTimeLineUI",
                            "您还没有安装微信"
                        )
                    )

                    "tg" -> shareList.add(
                        ShareBean(
                            R.mipmap.icon_share_tg,
                            "Telegram",
                            "org.telegram.messenger",
                            "",
                            "您还没有Telegram"
                        )
                    )

                    "weibo" -> shareList.add(
                        ShareBean(
                            R.mipmap.icon_share_wb,
                            "微博",
                            "com.sina.weibo",
                            "com.sina.weibo.page.ProfileInfoActivity",
                            "您还没有新浪微博"
                        )
                    )

                    "save" -> {
                        shareList.add(
                            ShareBean(
                                R.mipmap.icon_share_save,
                                "保存图片",
                                "save",
                                "",
                                ""
                            )
                        )
                    }
                }
            }
            adapter?.resetList(shareList)
        }
        return this
    }

    /**
     * Starts false, but the first bindTarget still builds because shareList is null then.
     */
    private var isTextMode: Boolean = false

    /**
     * After this, updateData sees shareMethod == null and creates a new strategy even for the same
     * type.
     */
    fun destoryData() {
        shareMethod?.release()
        shareMethod = null
    }

    fun updateData(
        type: DIALOGTYPE,
        bitmap: Bitmap?,
        url: String?,
        codeUrl: String?
    ): ShareDialog {
        // The strategy is rebuilt when the type changes or after destoryData; otherwise the
        // existing one and its state are reused.
        if (type.type != dialogType?.type || shareMethod == null) {
            dialogType = type
            shareMethod = when (type) {
                DIALOGTYPE.TYPE_TEXT -> TextShare()
                DIALOGTYPE.TYPE_IMG -> {
                    val codeView = findViewById<ImageView>(R.id.iv_code)
                    val showView = findViewById<ImageView>(R.id.iv_show)
                    val imgLayout = findViewById<FrameLayout>(R.id.fl_img)
                    val wrapLayout = findViewById<FrameLayout>(R.id.fl_wrap)
                    ImageShare(
                        codeView,
                        showView,
                        imgLayout,
                        wrapLayout
                    ) {
                        dismiss()
                    }
                }

                // The bitmap is captured only when this strategy is created; later calls with the
                // same type reach it only through updatePosition.
                DIALOGTYPE.TYPE_IMG_NOT_SHOW -> ImageNotShowShare(bitmap) {
                    dismiss()
                }
            }
        }
        // Runs on every call, including when the strategy was reused.
        shareMethod?.updatePosition(context, url, codeUrl, bitmap)
        return this
    }

    inner class MyAdapter(list: ArrayList<ShareBean>?) :
        BaseListAdapter<ShareBean>(context, list) {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val dataView =
                mInflater.inflate(R.layout.item_share, viewGroup, false) as TextView
            return MyViewHolder(dataView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only creates MyViewHolder.
            val myHolder = holder as MyViewHolder
            val imgBean = getItem(position)
            myHolder.bindView(imgBean)
        }


        inner class MyViewHolder(var dataView: TextView) : RecyclerView.ViewHolder(dataView) {
            private var bean: ShareBean? = null
            fun bindView(bean: ShareBean?) {
                // A null bean leaves the old icon and text on screen, but it clears the stored
                // bean so taps do nothing.
                if (bean != null) {
                    dataView.imgToTop(bean.icon)
                    dataView.text = bean.name
                }
                this.bean = bean
            }

            /**
             * The listener is set once per holder and reads bean at tap time, so a recycled holder
             * shares whatever item it currently shows.
             */
            init {
                dataView.setOnClickListener {
                    bean?.let { b ->
                        shareCallback?.invoke()
                        // If updateData has not run yet, shareMethod is null: the callback still
                        // fires but nothing is shared.
                        shareMethod?.shareData(this@ShareDialog.context, b)
                    }
                }
            }
        }
    }
}
