/*
 * Shows a list of LibAsset entries in a RecyclerView, with a text search over the asset name. Rows
 * whose state is 2 use a pre-launch layout bound by PrehotViewHolder, and all other rows use the
 * regular layout bound by ItemViewHolder. The row count and item lookups read only filteredList,
 * which getFilter fills, so rows appear only once a filter has been published. Publishing also
 * sets netstate to the empty status when nothing matches, which the base adapter can use to show
 * an empty state. ch_flag picks which of two image variants the finish and hot badges use.
 */
package com.calvonix.zcoin.activites.libbao

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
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
import com.calvonix.zcoin.activites.newhand.HandTransferActivity
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.base.LoaddingState
import com.calvonix.zcoin.common_func.bean.LibAsset
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.utils.DataUtils

import org.apache.commons.lang3.StringUtils

class LibMainAdapter(
    context: Context,
    list: ArrayList<LibAsset>?,
    callback: () -> Unit,
    ch_flag :Boolean
) : BaseListKtAdapter<LibAsset>(context, list, callback), Filterable {

    /**
     * Null until the first publishResults runs, so getDataSize reports 0 rows before any
     * filtering.
     */
    private var filteredList: MutableList<LibAsset>? = null
    private val itemViewType = 2
    private val prehotViewType = 1
    /**
     * The constructor parameter of the same name hides this property, so init copies it over and
     * replaces this default.
     */
    var ch_flag = false
    /**
     * Shared by both holders: fitCenter scaling, the decoded resource cached on disk, and a
     * default icon shown while loading.
     */
    private var requestOptions = RequestOptions().fitCenter()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .placeholder(R.mipmap.icon_rec_default)

    init {
        this.ch_flag = ch_flag
    }

    /**
     * A null item falls back to the base adapter's type; state 2 selects the pre-launch layout and
     * any other state selects the regular one.
     */
    override fun getChildViewType(position: Int): Int {
        val item = getItem(position) ?: return super.getChildViewType(position)
        if (item.state == 2)return prehotViewType
        return itemViewType
    }

    /**
     * Counts filteredList, not dataList, so every position maps to the filtered view of the data.
     */
    override fun getDataSize() = filteredList?.size ?: 0


    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                var results: MutableList<LibAsset>? = null
                // An empty query passes the dataList reference itself through, so the published
                // list is not a separate copy.
                if (charSequence.toString().isEmpty()) {
                    results = dataList
                } else {
                    val filterList = ArrayList<LibAsset>()
                    dataList?.forEach {
                        // Case-insensitive substring match on the asset name, for example query
                        // "bt" keeps "BTC" and "wbtc".
                        if (StringUtils.containsIgnoreCase(it.asset, charSequence)) {
                            filterList.add(it)
                        }
                    }
                    results = filterList
                }
                val filterResults = FilterResults()
                filterResults.values = results
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                filteredList = filterResults.values as ArrayList<LibAsset>
                // A null or empty result marks the list as empty; any match clears that status
                // before the full refresh.
                if (filteredList.isNullOrEmpty()) {
                    netstate = LoaddingState.STATUS_EMPTY
                } else {
                    netstate = null
                }
                notifyDataSetChanged()
            }

        }
    }

    /**
     * The holder's class, fixed by the view type at creation time, decides which bind runs.
     */
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is PrehotViewHolder) {
            holder.bind(getItem(position))
        }
    }

    /**
     * The view type from getChildViewType picks between the pre-launch layout and the regular row
     * layout.
     */
    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == prehotViewType) {
            var itemView = mInflater.inflate(R.layout.item_lib_main_prehot, parent, false)
            return PrehotViewHolder(itemView)
        } else {
            var itemView = mInflater.inflate(R.layout.item_lib_main, parent, false)
            return ItemViewHolder(itemView)
        }
    }

    override fun getItemData(position: Int): LibAsset? {
        var asset: LibAsset? = null
        // Out-of-range positions, including the -1 adapterPosition of an unattached holder, give
        // null instead of throwing.
        if (filteredList != null && position >= 0 && filteredList!!.size > position) {
            asset = filteredList?.get(position)
        }
        return asset
    }

    /**
     * Regular row: shows the yield text, badge icons and an action button whose click depends on
     * the asset's state.
     */
    private inner class ItemViewHolder(vv: View) : RecyclerView.ViewHolder(vv) {
        private val assetView: TextView = itemView.findViewById(R.id.tv_asset)
        private val percentView: TextView = itemView.findViewById(R.id.tv_percent)
        private val peopleView: TextView = itemView.findViewById(R.id.tv_people)
        private val btnView: TextView = itemView.findViewById(R.id.tv_btn)
        private val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
        private val finishTimeView: TextView = itemView.findViewById(R.id.tv_finish_time)
        private val finishView: ImageView = itemView.findViewById(R.id.iv_finish)

        init {

            // The asset is looked up again at click time through adapterPosition, because a
            // recycled holder may now show a different row.
            btnView.setOnClickListener {
                val asset = getItem(adapterPosition)
                asset?.let {
                    // Only state 1 opens a screen; clicks in any other state do nothing.
                    when (asset.state) {
                        1 -> {
                            // is_hot_new 3 goes to the hand-card transfer screen with TYPE_LIB;
                            // every other value goes to LibTransferActivity with side true and the
                            // shared rules.
                            if (it.is_hot_new == 3) {
                                //手摇卡
                                val i = Intent(context, HandTransferActivity::class.java)
                                i.putExtra("obj", it)
                                i.putExtra("type", HandTransferActivity.TYPE_LIB)
                                goToIntent(i)
                            } else {
                                val intent = Intent(context, LibTransferActivity::class.java)
                                intent.putExtra("side", true)
                                intent.putExtra("rules", LibMainActivity.RULES)
                                intent.putExtra("obj", asset)
                                goToIntent(intent)
                            }
                        }
                    }
                }
            }
        }

        /**
         * A null asset leaves the recycled views as they were last bound.
         */
        fun bind(asset: LibAsset?) {
            asset?.let {
                assetView.text = it.asset
                Glide.with(context).load(it.icon).apply(requestOptions).into(iconView)

                finishTimeView.text =
                    context.getString(R.string.lib_finish_time, StringUtil.convertTargetToLocalTimeAllStr(it.end_time))
                //0 无，1 热销，2  最新，3 手摇卡
                when (it.is_hot_new) {
                    1 -> {
                        assetView.imgToRight(R.mipmap.icon_lib_hot)
                    }
                    2 -> {
                        assetView.imgToRight(R.mipmap.icon_lib_new)
                    }
                    3 -> {
                        assetView.imgToRight(R.mipmap.icon_hand_card)
                    }
                    else -> {
                        // Clears the right-hand icon so a recycled row does not keep the badge of
                        // its earlier asset.
                        assetView.imgToRight(null)
                    }
                }
                btnView.shapeBg(R.color.btn_or_special, ScreenUtil.dip2px(context, 2f))
                peopleView.textColor(R.color.font_b1)
                // The tip prefix length is taken before the yield is appended, so the spans below
                // cover only the prefix.
                var str = context.getString(R.string.lib_goods_tip)
                // spans only cover the tip prefix
                val tipLength = str.length
                // cycle 0 shows a range and the asset_in label, for example earn_low 5 and earn_up
                // 8 append " 5% ~ 8%"; any other cycle shows the single earning value and the
                // lib_ding_btn label.
                if (it.cycle == 0) {
                    btnView.text = context.getString(R.string.asset_in)
                    str += " " + it.earn_low + "% ~ " + it.earn_up + "%"

                } else {
                    btnView.text = context.getString(R.string.lib_ding_btn)
                    str += " " + it.earning + "%"
                }
                // Colour, a 12dp size and normal weight apply to the index range [0, tipLength),
                // so the appended yield keeps the view's own styling.
                var span = SpannableString(str)
                ViewUtil.getForground(span, null, context.resources.getColor(R.color.font_b3), 0, tipLength)
                ViewUtil.setPartTextSize2(span, 0, tipLength, ScreenUtil.dip2px(context, 12f))
                span.setSpan(StyleSpan(Typeface.NORMAL), 0, tipLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                percentView.text = span

                if (ch_flag) {
                    finishView.setImageResource(R.mipmap.icon_asset_finish)
                } else {
                    finishView.setImageResource(R.mipmap.icon_en_finish)
                }

                // The finish time and finish badge show only for state 4; the button shows for
                // states 1 and 2, and state 2 rows are normally bound by PrehotViewHolder instead.
                finishTimeView.appear(it.state == 4)
                finishView.appear(it.state == 4)
                btnView.appear(it.state == 1 || it.state == 2, false)
            }
        }
    }

    /**
     * Pre-launch row for state 2: shows the start time and, for cyclic assets, the total amount
     * instead of an action button.
     */
    private inner class PrehotViewHolder(vv: View) : RecyclerView.ViewHolder(vv) {
        private val assetView: TextView = itemView.findViewById(R.id.tv_asset)
        private val percentView: TextView = itemView.findViewById(R.id.tv_percent)
        private val totalView: TextView = itemView.findViewById(R.id.tv_totale)
        private val beginTimeView: TextView = itemView.findViewById(R.id.tv_begin_time)
        private val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
        private val hotView: ImageView = itemView.findViewById(R.id.iv_hot)

        /**
         * The gray background is set once per holder because it does not depend on the bound
         * asset.
         */
        init {
            beginTimeView.shapeBg(R.color.shape_btn_gray, ScreenUtil.dip2px(context, 2f))
        }

        /**
         * Shares the badge, icon and yield-text logic with ItemViewHolder, so a change to one
         * usually needs the same change in the other.
         */
        fun bind(asset: LibAsset?) {
            asset?.let {
                assetView.text = it.asset

                //0 无，1 热销，2  最新，3 手摇卡
                when (it.is_hot_new) {
                    1 -> {
                        assetView.imgToRight(R.mipmap.icon_lib_hot)
                    }
                    2 -> {
                        assetView.imgToRight(R.mipmap.icon_lib_new)
                    }
                    3 -> {
                        assetView.imgToRight(R.mipmap.icon_hand_card)
                    }
                    else -> {
                        assetView.imgToRight(null)
                    }
                }
                Glide.with(context).load(it.icon).apply(requestOptions).into(iconView)

                //所有金额只有循环庆得才有
                val all  = it.all_invest_up
                // The total shows only when cycle is above 0 and all_invest_up is non-null and
                // positive; for example cycle 0 hides it even when the amount is 500.
                val isAll = (it.cycle > 0 && all!=null  && all > 0)
                totalView.appear(isAll)
                // The text is set even when the view is hidden, with 0.00 taking the place of a
                // null amount.
                totalView.text = context.getString(R.string.lib_total_txt, DataUtils.loadCommon(all?:0.00).toString())
                beginTimeView.text =
                    context.getString(R.string.lib_start_time, StringUtil.convertTargetToLocalTimeAllLine(it.to_invest_time))
                // Same prefix-only span layout as the regular row, with no button label to change.
                var str = context.getString(R.string.lib_goods_tip)
                // spans only cover the tip prefix
                val tipLength = str.length
                if (it.cycle == 0) {
                    str += " " + it.earn_low + "% ~ " + it.earn_up + "%"
                } else {
                    str += " " + it.earning + "%"
                }
                var span = SpannableString(str)
                ViewUtil.getForground(span, null, context.resources.getColor(R.color.font_b3), 0, tipLength)
                ViewUtil.setPartTextSize2(span, 0, tipLength, ScreenUtil.dip2px(context, 12f))
                span.setSpan(StyleSpan(Typeface.NORMAL), 0, tipLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                percentView.text = span

                // ch_flag picks between the two hot badge images, just as it picks the finish
                // badge in the regular row.
                if (ch_flag) {
                    hotView.setImageResource(R.mipmap.icon_asset_hot)
                } else {
                    hotView.setImageResource(R.mipmap.icon_en_hot)
                }
            }
        }
    }
}
