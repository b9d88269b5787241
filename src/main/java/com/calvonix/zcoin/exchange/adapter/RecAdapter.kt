/*
 * Shows trading-pair symbols as selectable rows and tracks the picks in favSet. Every string in
 * the supplied list starts out selected, because the list is copied into favSet at construction
 * and again on each resetList. A tap toggles that string and redraws its row. sizeCallback fires
 * only when the selection moves between empty and non-empty, and getFavList returns the current
 * picks.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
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
import com.calvonix.zcoin.R
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.utils.PriceManager

class RecAdapter(context: Context, list: ArrayList<String>?, var sizeCallback: (Boolean) -> Unit) : BaseListAdapter<String>(context, list) {

    /**
     * Duplicate strings in the list collapse into one entry.
     */
    private var favSet = HashSet<String>()
    private var options: RequestOptions = RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE)

    init {
        // favSet and sizeCallback are already set when this runs, so the callback fires once
        // during construction, before the caller holds the adapter.
        syncFavSet()
    }

    private fun syncFavSet() {
        favSet.clear()
        mDataList?.forEach {
            favSet.add(it)
        }
        // Sends true when the list is null or empty.
        sizeCallback.invoke(favSet.size == 0)
    }

    fun getFavList(): ArrayList<String> {
        // The copy follows HashSet iteration order, not list order.
        return ArrayList(favSet.toList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bindView(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(mInflater.inflate(R.layout.item_rec_favor, parent, false))
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ivIcon: ImageView = itemView.findViewById(R.id.iv_bit)
        private val tvName: TextView = itemView.findViewById(R.id.bit_name)
        private val tvPrice: TextView = itemView.findViewById(R.id.bit_price)
        private val ivCheck: ImageView = itemView.findViewById(R.id.iv_right_top)

        init {
            itemView.setOnClickListener {
                // A position of -1 means the holder has no adapter position, so the tap is
                // ignored.
                if (adapterPosition == -1) return@setOnClickListener
                val item = getItem(adapterPosition)
                item?.let {

                    // Removing the last pick sends true, adding one to an empty set sends false,
                    // and any other tap sends nothing.
                    val flag = favSet.size == 0
                    if (favSet.contains(it)) favSet.remove(it) else favSet.add(it)
                    var flag2 = favSet.size == 0
                    if (flag != flag2) {
                        sizeCallback.invoke(favSet.size == 0)
                    }
                        notifyItemChanged(adapterPosition)

                }
            }
        }

        fun bindView(data: String?) {
            if (data == null) return
            // If no pair is found, the row keeps whatever a previous binding left in it.
            val be = PriceManager.getSymbolBe(data)
            be?.apply {
                if (TextUtils.isEmpty(icon)) {
                    Glide.with(mContext).load(R.mipmap.icon_rec_default).apply(options).into(ivIcon)
                } else {
                    Glide.with(mContext).load(icon).apply(options).into(ivIcon)
                }
                // For "BTC/USDT", the colour, 16dp size and bold spans cover indices 0 to 3,
                // leaving "/USDT" in the view's default style.
                var name = "$base_asset/$quote_asset"
                val info = SpannableString(name)
                ViewUtil.getForground(info, null, mContext.resources.getColor(R.color.font_b1), 0, base_asset.length)
                ViewUtil.setPartTextSize2(info, 0, base_asset.length, ScreenUtil.dip2px(mContext, 16f))
                val span = StyleSpan(Typeface.BOLD)
                info.setSpan(span, 0, base_asset.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvName.text = info
                tvPrice.text = last.toString()
                // Equal last and open prices count as rising.
                tvPrice.textColor(if (last < open) R.color.percent_low else R.color.percent_high)
                // The check mark is decided by be.symbol, so it shows only when that string is in
                // favSet.
                if (favSet.contains(be.symbol)) {
                    ivCheck.setBackgroundResource(R.mipmap.icon_panel_check)
                } else {
                    ivCheck.setBackgroundResource(R.mipmap.icon_panel_uncheck)
                }
            }

        }
    }

    override fun resetList(list: ArrayList<String>?) {
        super.resetList(list)
        // Old picks are dropped and every entry of the new list is selected.
        syncFavSet()
    }
}
