/*
 * Shows points-exchange orders in a RecyclerView. The base adapter holds the list,
 * onCreateViewHolderCommon inflates one order row, and onBindCommonHolder passes the item to
 * MyViewHolder.bindView. bindView fills in the order number, product name, local exchange time,
 * first product image, amount and posted status. It then builds a span so that the points figure
 * inside the localized cost text is larger and colored. No click handling is set on the rows.
 */
package com.calvonix.zcoin.activites.integral

import android.content.Context
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.IntegralOrderBean

import java.util.ArrayList

class IntegralOrderAdapter(
    context: Context,
    list: ArrayList<IntegralOrderBean>?,
    retrycallback: () -> Unit
) :
    BaseListKtAdapter<IntegralOrderBean>(context, list, retrycallback) {
    /**
     * Shared by all rows: caches decoded images on disk and shows the default head icon while one
     * loads.
     */
    private val options = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .placeholder(R.mipmap.icon_head_default)

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemBean = getItem(position)
        // The cast holds because onCreateViewHolderCommon only creates MyViewHolder.
        val viewHolder = holder as MyViewHolder
        viewHolder.bindView(itemBean)
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(
            mInflater.inflate(
                R.layout.item_integral_order,
                parent,
                false
            )
        )
    }

    inner class MyViewHolder(v: View) :
        RecyclerView.ViewHolder(v) {
        private val orderView = v.findViewById<TextView>(R.id.tv_order_no)
        private val nameView = v.findViewById<TextView>(R.id.tv_name)
        private val imageView = v.findViewById<ImageView>(R.id.iv_pic)
        private val timeView = v.findViewById<TextView>(R.id.tv_time)
        private val amountView = v.findViewById<TextView>(R.id.tv_num)
        private val statusView = v.findViewById<TextView>(R.id.tv_status)
        private val scoreView = v.findViewById<TextView>(R.id.tv_score)

        private val highlightColor = context.resources.getColor(R.color.yellow_txt)

        /**
         * 30 / 2 = 15 dp converted to pixels, applied only to the points figure in the cost line.
         */
        private val textSize = ScreenUtil.dip2px(context, 30f / 2)

        fun bindView(itemBean: IntegralOrderBean?) {
            // A null item returns early and leaves the row's previous content in place.
            if (itemBean == null) {
                return
            }

            orderView.text = context.getString(R.string.fb_finish_pay_no) + ": " + itemBean.order_no
            nameView.text = itemBean.product_name
            timeView.text = context.getString(
                R.string.score_exchange_time,
                StringUtil.convertTargetToLocalTimeAllStr(itemBean.CreatedAt)
            )
            var imgUrl: String
            // imgs may hold several comma-separated URLs, and only the first is shown; for
            // example, "a.jpg,b.jpg" gives "a.jpg".
            imgUrl = if (itemBean.imgs.contains(",")) {
                itemBean.imgs.split(",")[0];
            } else {
                itemBean.imgs
            }
            Glide.with(context).load(imgUrl).apply(options)
                .into(imageView)
            amountView.text = context.getString(R.string.detail_num) + ": " + itemBean.amount
            // Any non-zero status is shown as posted, and only 0 is shown as not posted.
            statusView.text = if (itemBean.status != 0) {
                context.getString(R.string.score_posted)
            } else {
                context.getString(R.string.score_unposted)
            }

            val string = context.getString(R.string.score_order_pay, itemBean.points.toString())
            val numString = itemBean.points.toString()
            // indexOf finds the first place the number appears in the formatted text; for example,
            // points 120 in "Paid 120 points" gives start 5 and end 8, and only that range is
            // resized and colored.
            val start = string.indexOf(numString)
            val spannableString = SpannableString(string)
            // When the number is not found, start is -1 and the text is shown without styling.
            if (start > -1) {
                ViewUtil.setPartTextSize2(spannableString, start, start + numString.length, textSize)
                ViewUtil.getForground(spannableString, "", highlightColor, start, start + numString.length)
            }
            scoreView.text = spannableString
        }
    }
}
