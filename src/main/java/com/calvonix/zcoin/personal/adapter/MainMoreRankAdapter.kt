/*
 * Shows HomeActivityBean entries as a mix of section headers and image tiles. getChildViewType
 * gives the section type to items whose isSection is true and the common type to all others, and
 * onCreateViewHolderCommon inflates the matching layout. onBindCommonHolder then dispatches on the
 * holder class. Tiles load either image or black_image through Glide, depending on the night flag,
 * and a tap passes the item to clickCallback.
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
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.HomeActivityBean
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.utils.XjToastUtils

class MainMoreRankAdapter(
    context: Context,
    list: ArrayList<HomeActivityBean>?,
    callback: () -> Unit,
    var clickCallback: (HomeActivityBean) -> Unit
) : BaseListKtAdapter<HomeActivityBean>(context, list, callback) {

    /**
     * These options are shared by every tile load: they cache on disk, center-crop the image, and
     * show the default head icon until the image arrives.
     */
    private var requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .centerCrop()
        .placeholder(R.mipmap.icon_head_default)

    private val sectionViewType = 1
    private val commonViewType = 2
    /**
     * This is read once when the adapter is built, so rebinding rows alone never changes which
     * image field is used.
     */
    private var night = XjToastUtils.obtainNight()
    override fun getChildViewType(position: Int): Int {
        // A null item or a null isSection falls to the common type, so an item with isSection null
        // gets type 2.
        return if (getItemData(position)?.isSection == true) {
            sectionViewType
        } else {
            commonViewType
        }
    }

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other class are left unbound.
        when (holder) {
            is SectionViewHolder -> holder.bindView(getItemData(position))
            is CommonViewHolder -> holder.bindView(getItemData(position))
        }
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == sectionViewType) {
            SectionViewHolder(mInflater.inflate(R.layout.item_more_rank_section, parent, false))
        } else {
            CommonViewHolder(mInflater.inflate(R.layout.item_tip_imgtxt, parent, false))
        }
    }

    inner class SectionViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val nameView: TextView = v.findViewById(R.id.tv_secion_name)
        fun bindView(data: HomeActivityBean?) {
            data?.let {
                // The text is set only for items whose isSection is true; for others, the view
                // keeps whatever text it already had.
                if (it.isSection == true) {
                    nameView.text = it.title
                }
            }
        }
    }

    inner class CommonViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val topImageView: ImageView = itemView.findViewById(R.id.iv_top)
        private val bottomTxtView: TextView = itemView.findViewById(R.id.tv_txt)
        private val wrapView: View = itemView.findViewById(R.id.ll_fuck_w)
        init {
            // Each tile is a quarter of MyApplication.SCREENWIDTH wide, so a width of 1080 gives
            // 270 px; the height is 63 dp converted to pixels.
            val params = wrapView.layoutParams
            params.width = (MyApplication.SCREENWIDTH / 4f).toInt()
            params.height = ScreenUtil.dip2px(context, 63f)
            wrapView.layoutParams = params

            itemView.setOnClickListener(object : SubClickListener("") {

                override fun singleClick() {
                    // A position at or beyond itemCount ignores the tap; a position with no data
                    // is skipped by the let.
                    if (adapterPosition >= itemCount) {
                        return
                    }
                    getItemData(adapterPosition)?.let {
                        clickCallback?.invoke(it)
                    }
                }
            })
        }

        fun bindView(data: HomeActivityBean?) {
            data?.let {
                // Items flagged isMore or isSection load no image and show no title; the reused tile is emptied.
                if (it.isMore == true || it.isSection == true) {
                    // Clearing through Glide cancels any pending load into this recycled view, so
                    // an earlier item's image cannot arrive after the tile is emptied.
                    Glide.with(context).clear(topImageView)
                    topImageView.setImageDrawable(null)
                    bottomTxtView.text = ""
                    return
                }
                // The night flag decides the field: black_image in night mode and image otherwise.
                val img = if (night) {
                    it.black_image
                } else {
                    it.image
                }

                Glide.with(context)
                    .load(img)
                    .apply(requestOptions)
                    .into(topImageView)
                bottomTxtView.text = it.title
            }
        }
    }
}
