/*
 * Shows home activity entries as fixed-size tiles with an image above a title, plus an optional
 * "more" tile. Each holder sizes its tile once when it is created. It binds either the more icon
 * or the bean's image through Glide, and on tap it passes the bound bean to clickItemCallback.
 */
package com.calvonix.zcoin.personal.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.HomeActivityBean
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.utils.XjToastUtils
import java.util.ArrayList

/**
 *
 *Description: 首页活动列表适配器
 *
 */
class FuckActivityAdapter(
    context: Context,
    list: ArrayList<HomeActivityBean>?,
    clickItemCallback: ((data: HomeActivityBean) -> Unit)
) : BaseListAdapter<HomeActivityBean>(context, list) {

    var clickItemCallback = clickItemCallback
    /**
     * Shared by all tiles: cache everything on disk, crop to fill, and show the default head icon
     * while loading.
     */
    private var requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.mipmap.icon_head_default)
    private var moreIconRes = R.mipmap.icon_fuck_more
    /**
     * Night mode is read once, when the adapter is built. A later change does not affect which
     * image field is loaded until a new adapter is created.
     */
    private var nightMode = XjToastUtils.obtainNight()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = mInflater.inflate(R.layout.item_tip_imgtxt, parent, false)
        return FuckViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FuckViewHolder
        viewHolder.bindView(getItem(position))
    }

    inner class FuckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var imageView = itemView.findViewById<ImageView>(R.id.iv_top)
        private var bottomTextView = itemView.findViewById<TextView>(R.id.tv_txt)
        private val wrapView = itemView.findViewById<View>(R.id.ll_fuck_w)
        init {
            val params = wrapView.layoutParams
            // The width is a quarter of MyApplication.SCREENWIDTH, so 1080 px gives 270 and four
            // tiles span the screen. The height is fixed at 63 dp converted to px.
            params.width = (MyApplication.SCREENWIDTH / 4f).toInt()
            params.height = ScreenUtil.dip2px(mContext, 63f)
            wrapView.layoutParams = params
            itemView.setOnClickListener(object: SubClickListener(""){
                override fun singleClick() {
                    // Stops when the position is beyond the current list. A null item also ends
                    // the click without calling back.
                    if(adapterPosition >= itemCount){
                        return
                    }
                    var bean = getItem(adapterPosition) ?: return
                    clickItemCallback?.invoke(bean)
                }
            })
        }

        fun bindView(bean: HomeActivityBean?) {
            bean?.let {
                // When isMore is true, the bean's images and title are ignored and the fixed more
                // icon and string are shown. Any other value goes to else, which loads black_image
                // in night mode and image otherwise.
                when(it.isMore){
                    true->{
                        Glide.with(mContext).load(moreIconRes).apply(requestOptions).into(imageView)
                        bottomTextView.text = mContext.getString(R.string.more)
                    }
                    else->{
                        Glide.with(mContext).load(if(nightMode)it.black_image else it.image).apply(requestOptions).into(imageView)
                        bottomTextView.text = it.title
                    }
                }
            }
        }
    }

    override fun resetList(list: ArrayList<HomeActivityBean>?) {
        super.resetList(list)
    }

}
