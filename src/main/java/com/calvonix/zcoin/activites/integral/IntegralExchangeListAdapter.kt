/*
 * Lays out exchangeable product items as cards in two equal columns on BaseListKtAdapter, which
 * receives the list and a retry callback. The hooks onCreateViewHolderCommon and
 * onBindCommonHolder inflate the list-item layout and hand the item at that position to
 * MyViewHolder.bindView. bindView writes the title, a price text with its score mark styled, the
 * first image of the comma-separated imgs, and a mask when amount is zero or less. A click looks
 * up the item again at the holder's current adapter position and passes it to clickItem only for
 * status 1.
 */
package com.calvonix.zcoin.activites.integral

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.IntegralExchagneBean
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.shapeBgGo
import java.util.ArrayList

class IntegralExchangeListAdapter(context: Context,
                                   list: ArrayList<IntegralExchagneBean>?,
                                   retryCallback: (() -> Unit),
                                   var clickItem:((data:IntegralExchagneBean)->Unit)
)
    : BaseListKtAdapter<IntegralExchagneBean>(context, list, retryCallback) {
    /**
     * Built once per adapter and reused for every cover request: it caches the decoded resource on
     * disk and shows the icon while loading.
     */
    private val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .placeholder(R.mipmap.icon_integral_exchange)

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vHolder = holder as MyViewHolder
        vHolder.bindView(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(mInflater.inflate(R.layout.item_integral_exchagne_list, parent, false))
    }


    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val titleView = itemView.findViewById<TextView>(R.id.tv_title)

        private val scoreView = itemView.findViewById<TextView>(R.id.tv_score)

        /**
         * Searched for inside the formatted price string, so it must match how the price resource
         * text writes the mark.
         */
        private val scoreMark: String = context.getString(R.string.score_mark_score)

        private val maskView = itemView.findViewById<View>(R.id.fl_mask)

        private val scoreColor = context.resources.getColor(R.color.font_b2)

        private val scoreTextSize = ScreenUtil.dip2px(context, 10f)

        private val coverImage = itemView.findViewById<ImageView>(R.id.iv_pic)

        init {
            // itemWidth is assigned to an Int width, so this is integer division, e.g. 1080px at
            // density 3 gives (1080 - 138) / 2 = 471px.
            val itemWidth = (MyApplication.SCREENWIDTH - ScreenUtil.dip2px(context, 46f)) / 2
            v.layoutParams = itemView.layoutParams.apply {
                width = itemWidth
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            shapeBgGo(maskView, Color.parseColor("#80000000"), ScreenUtil.dip2px(context,10f))
            // The item is read at click time, so the current position is used even after the list
            // has shifted.
            itemView.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    val data = getItem(adapterPosition)
                    if (data != null) {
                        if (data.status==1) {
                            clickItem(data)
                        }
                    }
                }

            })
        }


        fun bindView(data: IntegralExchagneBean?) {
            if (data != null) {
                titleView.text = data.product_name
                // The price is turned into a string by concatenation and then placed into the
                // resource text.
                val score = context.getString(R.string.score_mark_tip1_part, "" + data.price)
                val index = score.indexOf(scoreMark)
                val spannableString = SpannableString(score)
                // A missing mark (-1) or one at index 0 leaves the price text unstyled.
                if (index > 0) {
                    ViewUtil.getForground(spannableString,
                        "",
                        scoreColor,
                        index,
                        index + scoreMark.length)
                    // Colour, size and bold all use the same range from index to index plus the
                    // mark length, so only the mark changes style.
                    ViewUtil.setPartTextSize2(spannableString,
                        index,
                        index + scoreMark.length,
                        scoreTextSize)
                    spannableString.setSpan(StyleSpan(Typeface.BOLD), index, index + scoreMark.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE  )
                }

                // When imgs has commas, only the first segment is loaded. Otherwise the whole
                // value is used as one URL.
                val firstImg = if (data.imgs.contains(",")) {
                    data.imgs.split(",")[0]
                } else {
                    data.imgs
                }
                // Glide is bound to the adapter's context. Loading into the same ImageView on
                // rebind replaces the holder's earlier request.
                Glide.with(context).load(firstImg).apply(requestOptions).into(coverImage)
                scoreView.text = spannableString
                // Passes true for amount of zero or less, so sold-out items show the mask and
                // restocked ones hide it on rebind.
                appear(maskView,if (data.amount<=0) true else false)

            }
        }
    }
}
