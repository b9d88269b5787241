/*
 * Shows a full-screen dialog with a preview image and a five-column grid of share targets, and on
 * a tap saves the loaded image to a file and hands the saved path to the chosen app. The caller
 * chains bindTarget to build the target list and updateData to load the image from a URL. Glide
 * delivers the image asynchronously into the shared bitmap field. shareData reads that field and
 * clears it after saving, as does dismissing the dialog, so sharing again needs another updateData
 * call.
 */
package com.calvonix.zcoin.personal

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.mivanix.work.baselib.listener.OnOperCallback
import com.mivanix.work.baselib.utils.FileUtils
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.ShareBean
import com.calvonix.zcoin.common_func.iter.ITargetShareMethod
import com.calvonix.zcoin.ext.imgToTop
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.utils.ShareUtils
import com.calvonix.zcoin.utils.XjToastUtils
import kotlinx.android.synthetic.main.dialog_community_share.*

class CommunityShareDialog(mContext: Context) : Dialog(mContext, R.style.style_custom_dialog3) {

    var mContext: Context = mContext
    private var adapter: MyAdapter? = null
    // Targets currently shown; null or empty means bindTarget must rebuild them on its next call.
    private var shareList: ArrayList<ShareBean>? = null
    // Flag from the last rebuild; a different flag forces the list to be rebuilt.
    private var textFlag = false
    // Latest image loaded by updateData; null means nothing is ready to share.
    private var bitmap:Bitmap? = null

    private var shareMethod:ITargetShareMethod? = null

    // setContentView has to run first, because the synthetic view properties used below
    // (tv_cancel, rl_list and the rest) resolve against the inflated layout.
    init {
        setContentView(R.layout.dialog_community_share)
        setCanceledOnTouchOutside(false)
        getStatusBarHeight()
        initList()
        setFullWindow()
        tv_cancel.setOnClickListener {
            this.dismiss()
        }
        // Dropping the preview and the bitmap reference on dismiss means a later share shows the
        // loading toast until updateData loads a new image.
        this.setOnDismissListener {
            iv_fuck_body.setImageBitmap(null)
            clearBitmap()
        }
        v_fuck.setOnClickListener {
            this.dismiss()
        }
    }

    private fun initList() {
        // Five columns, so the five known target keys fit on a single row.
        val manager = GridLayoutManager(mContext, 5)
        manager.isSmoothScrollbarEnabled = true
        manager.isAutoMeasureEnabled = true
        rl_list.layoutManager = manager
        adapter = MyAdapter(null)
        rl_list.adapter = adapter
    }

    private fun clearBitmap() {
        bitmap = null
    }

    private fun setFullWindow() {
        val window = window
        if (window != null) {
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = attributes
        }
    }

    // Maps each name to a ShareBean in the given order and ignores unknown names, returning this
    // for chaining. For example, bindTarget(t, d, false, "wx", "save") on a fresh dialog yields
    // two items. A later call with the same flag and different names keeps the old list.
    fun bindTarget(title: String, desc: String, text_flag: Boolean, vararg name: String): CommunityShareDialog {
        shareMethod?.bindData(title, desc)
        // The list is only rebuilt when the flag changed or nothing has been loaded yet
        if (text_flag != textFlag || shareList.isNullOrEmpty()) {
            textFlag = text_flag
            shareList = ArrayList()
            shareList?.apply {
                for(n in name){
                    when(n){
                        "wx"->{
                            this.add(
                                ShareBean(
                                    R.mipmap.icon_share_wx,
                                    "微信好友",
                                    "com.tencent.mm",
                                    "com.tencent.mm.ui.tools.ShareImgUI",
                                    "您还没有安装微信"
                                )
                            )
                        }
                        "wx_circle"->{
                            this.add(
                                ShareBean(
                                    R.mipmap.icon_share_wx_circle,
                                    "微信朋友圈",
                                    "com.tencent.mm",
                                    "com.tencent.mm.ui.tools.ShareToTimeLineUI",
                                    "您还没有安装微信"
                                )
                            )
                        }
                        "weibo"->{
                            this.add(
                                ShareBean(
                                    R.mipmap.icon_share_wb,
                                    "微博",
                                    "com.sina.weibo",
                                    "com.sina.weibo.page.ProfileInfoActivity",
                                    "您还没有新浪微博"
                                )
                            )
                        }
                        "tg"->{
                            // Telegram has an empty activity class, so only its package is given
                            // to ShareUtils.
                            this.add(
                                ShareBean(
                                    R.mipmap.icon_share_tg,
                                    "Telegram",
                                    "org.telegram.messenger",
                                    "",
                                    "您还没有Telegram"
                                )
                            )
                        }
                        "save"->{
                            this.add(
                                ShareBean(
                                    R.mipmap.icon_share_save,
                                    "保存图片","save","",""
                                )
                            )
                        }
                    }
                }
            }
            adapter?.resetList(shareList)
        }
        return this
    }

    // Looks up the platform dimension by name and returns its pixel size, or 0 when the resource
    // id is not found.
    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId =
            mContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = mContext.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }


    // If no image has arrived yet, or it was recycled, this shows the loading toast and does
    // nothing else. Otherwise it saves the bitmap, then shares the saved path with the bean's
    // package and class only when the save succeeded.
    fun shareData(bean: ShareBean) {
        val current = bitmap
        if (current == null || current.isRecycled) {
            XjToastUtils.showToastCenter(
                context.getString(R.string.loadding),
                mContext
            )
        } else {
            FileUtils.saveBitmapToFile(
                bitmap,
                "exchangeDir",
                mContext,
                R.string.invite_save_to,
                R.string.invite_save_to_galley,
                object : OnOperCallback {

                    override fun onResult(flag: Boolean, target: String) {
                        if (flag) {
                            ShareUtils.shareSingleImage(
                                mContext, target,
                                bean.pkg, bean.clazz, bean.uninstalltext
                            )
                        }
                        // The reference is cleared whether or not the save succeeded, so each
                        // loaded image serves one share.
                        clearBitmap()
                    }
                })
        }
    }

    // The load is asynchronous and returns before the image arrives, so a tap made before
    // onResourceReady runs hits the loading branch in shareData. The application context ties the
    // request to the application context rather than to this dialog.
    fun updateData(url:String):CommunityShareDialog{
        val options = RequestOptions()
        Glide.with(this.context.applicationContext).asBitmap().load(url).apply(options).into(object :
            SimpleTarget<Bitmap>(){
            override fun onResourceReady(resource: Bitmap,transition: Transition<in Bitmap>?){
                iv_fuck_body.setImageBitmap(resource)
                bitmap = resource
            }
        })
        return this
    }


    inner class MyAdapter(list: ArrayList<ShareBean>?) : BaseListAdapter<ShareBean>(mContext,list){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The item layout's root must be a TextView, or this cast throws.
            return MyViewHolder(mInflater.inflate(R.layout.item_share, parent,false) as TextView)
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as MyViewHolder).bindView(getItem(position) as ShareBean?)
        }
        /**
         * Holds the bound bean so that a click forwards it to the outer dialog's shareData.
         */
        inner class MyViewHolder(view:TextView) : RecyclerView.ViewHolder(view){
            var dataView = view
            private var bean:ShareBean? = null
            init {
                dataView.setOnClickListener {
                    bean?.apply {
                        shareData(this)
                    }
                }
            }
            fun bindView(bean: ShareBean?){
                bean?.apply {
                    dataView.imgToTop(this.icon)
                    dataView.text = this.name
                }
                // Assigned even when null so that a reused holder does not keep a stale bean.
                this.bean = bean
            }
        }
    }
}
