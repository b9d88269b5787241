/*
 * Lists announcement or news entries in one of two layouts chosen by isNewsImage. item_image_news2
 * adds an image, a source and a read count, and item_announce shows the title and date. setData
 * fills the views and stores the bean in the holder. The click listener set up in init reads that
 * bean to open CommonWebActivity with the url when out_site is true, or NewsDetailActivity with
 * the id, isHelp, isNew and title extras otherwise, both through goToIntent. In news mode a tap
 * also increments the bean's view_count and updates the count text before navigating.
 */
package com.calvonix.zcoin.personal.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.Announce
import com.calvonix.zcoin.common_func.bean.Announce.AnnounceBean
import com.calvonix.zcoin.personal.activity.CommonWebActivity
import com.calvonix.zcoin.personal.activity.NewsDetailActivity
import com.calvonix.zcoin.utils.DataUtils

class AnnounceAdapter(context: Context,list: ArrayList<Announce.AnnounceBean?>?, callback: (() -> Unit)?
                       ,var isNewsImage:Boolean = false,var isHelp:Boolean = false,var title:String = "") : BaseListKtAdapter<AnnounceBean?>(context,list,callback) {
    /**
     * These Glide options are shared by every row: center crop, then rounded corners with a 10dp
     * radius converted to pixels.
     */
    private var options = RequestOptions()
        .centerCrop()
        .transform(RoundedCorners(ScreenUtil.dip2px(context,10f)));
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ViewHolder).setData(item)
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row in one adapter uses the same layout, chosen by
        // isNewsImage.
        val view = mInflater.inflate(if (isNewsImage) R.layout.item_image_news2 else R.layout.item_announce, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        private var announce: AnnounceBean? = null
        private var titleView:TextView
        private var dateView:TextView
        /**
         * These three are nullable because findViewById returns null when the inflated layout has
         * no such id. They are dereferenced only when isNewsImage is set, which also selects
         * item_image_news2.
         */
        private var imageView:ImageView?
        private var sourceView:TextView?
        private var viewCountView:TextView?

        init {
            titleView = itemView.findViewById(R.id.tv_title)
            dateView = itemView.findViewById(R.id.tv_time)
            imageView = itemView.findViewById(R.id.iv_show)
            sourceView = itemView.findViewById(R.id.tv_source)
            viewCountView = itemView.findViewById(R.id.tv_viewcount)

            itemView.setOnClickListener {
                if (isNewsImage) {
                    viewCountView?.let {
                        // The pre-increment changes view_count on the bean itself, so a count of
                        // 41 shows 42 at once, and 42 is still shown if the row is rebound.
                        it.text =
                            context.getString(R.string.news_read, ++announce!!.view_count)
                    }
                }
                announce?.let {
                    // out_site entries open their url in the web activity, while all other entries
                    // open the detail activity, which receives the id instead of a url.
                    if(it.out_site){
                        var intent = Intent(context,CommonWebActivity::class.java)
                        intent.putExtra("url",it.url)
                        goToIntent(intent)
                    }
                    else{
                        val intent = Intent(context, NewsDetailActivity::class.java)
                        intent.putExtra("id", it.id)
                        intent.putExtra("isHelp",isHelp)
                        intent.putExtra("isNew",isNewsImage)
                        intent.putExtra("title",it.title)
                        goToIntent(intent)
                    }

                }
            }
        }

    fun setData(data:AnnounceBean?) {
            data?.let {
                titleView.text = it.title
                if (isNewsImage) {
                    Glide.with(context.applicationContext)
                        .load(it.image)
                        .apply(options)
                        .into(imageView!!)

                    // The source text is set only when it is non-empty and not the string "0".
                    if(!TextUtils.isEmpty(it.source) && "0" != it.source) sourceView!!.text =
                        it.source
                    viewCountView!!.text = context.getString(R.string.news_read,it.view_count)
                }

                // dateline is taken as seconds and converted to milliseconds with a Long factor,
                // so 1,000,000 becomes 1,000,000,000 without Int overflow.
                dateView.text = DataUtils.getDateFormat(it.dateline * 1000L)
            }
            // The bean is stored even when it is null, so the click handler always uses this row's
            // current bean, and a null bean skips navigation through announce?.let.
            announce = data;

        }
    }
}
