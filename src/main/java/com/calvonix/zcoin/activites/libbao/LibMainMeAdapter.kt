/*
 * Lists lib assets in a RecyclerView with search, a holding summary and transfer buttons. The base
 * class keeps the full dataList, while getFilter builds the filteredList that getDataSize and
 * getItemData actually serve, so rows appear only after a filter pass has published results. Each
 * row is bound by AssetViewHolder. It formats the invested amount, picks flexible or fixed-term
 * texts by cycle, and shows or hides its buttons by state, is_hot_new, cycle and advance_unlock.
 * The buttons start LibTransferActivity or HandTransferActivity with the LibAsset as the obj
 * extra. The out button's click check repeats the visibility rule used in bind.
 */
package com.calvonix.zcoin.activites.libbao

import android.content.Context
import android.content.Intent
import android.text.SpannableString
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
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.activites.newhand.HandTransferActivity
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.base.LoaddingState
import com.calvonix.zcoin.common_func.bean.LibAsset
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.utils.DataUtils
import org.apache.commons.lang3.StringUtils

class LibMainMeAdapter(
    context: Context,
    list: ArrayList<LibAsset>?,
    callback: () -> Unit,
    ch_flag: Boolean
) : BaseListKtAdapter<LibAsset>(context, list, callback), Filterable {

    /**
     * Chooses the finish badge in bind: true gives icon_asset_finish and false gives
     * icon_en_finish. Changing it affects only rows bound afterwards.
     */
    var ch_flag = ch_flag

    /**
     * The rows currently on screen. It stays null, and the list shows zero rows, until
     * publishResults runs.
     */
    private var filteredList: List<LibAsset>? = null

    /**
     * Shared by every row: icons are scaled to fit inside the view, the transformed image is
     * cached on disk, and icon_rec_default shows while loading.
     */
    private var glideOptions: RequestOptions =
        RequestOptions()
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(R.mipmap.icon_rec_default)


    override fun getDataSize(): Int {
        return filteredList?.size ?: 0
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android's Filter runs this off the main thread. An empty query returns the whole
             * dataList, or an empty list when there is none. Any other query keeps the assets
             * whose asset text contains it, ignoring case; for example, btc matches BTC.
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                val result: List<LibAsset>

                if (charString.isEmpty()) {
                    result = dataList ?: ArrayList()
                } else {

                    // This local shadows the property; it becomes the result below.
                    val filteredList = ArrayList<LibAsset>()

                    dataList?.forEach { friendBeanInner ->
                        if (StringUtils.containsIgnoreCase(
                                friendBeanInner.asset,
                                charSequence
                            )
                        ) {
                            filteredList.add(friendBeanInner)
                        }
                    }

                    result = filteredList
                }

                val filterResults = Filter.FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: Filter.FilterResults
            ) {
                // Android's Filter runs this on the main thread. An empty result switches the base
                // adapter to its empty state, and a non-empty one clears netstate so the rows are
                // shown.
                filteredList = filterResults.values as ArrayList<LibAsset>
                if (filteredList!!.isEmpty()) {
                    netstate = LoaddingState.STATUS_EMPTY
                } else {
                    netstate = null
                }
                notifyDataSetChanged()
            }
        }
    }


    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as AssetViewHolder
        vh.bind(getItem(position))
    }

    override fun onCreateViewHolderCommon(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v = mInflater.inflate(
            R.layout.item_lib_me,
            parent,
            false
        )
        return AssetViewHolder(v)
    }

    override fun getItemData(position: Int): LibAsset? {
        // Returns null for any position outside filteredList, including negative ones, instead of
        // throwing.
        return if (filteredList != null && position >= 0 && filteredList!!.size > position) {
            if (filteredList == null) {
                null
            } else filteredList!![position]
        } else {
            null
        }
    }

    private inner class AssetViewHolder(vv: View) : RecyclerView.ViewHolder(vv) {

        var assetView: TextView
        var percentView: TextView
        var btnOut: TextView
        var btnIn: TextView
        var totalView: TextView
        var iconView: ImageView
        var finishView: ImageView

        init {
            assetView = vv.findViewById(R.id.tv_asset)
            percentView = vv.findViewById(R.id.tv_percent)
            btnOut = vv.findViewById(R.id.tv_btn_out)
            btnIn = vv.findViewById(R.id.tv_btn_in)
            totalView = vv.findViewById(R.id.tv_total_fuck)
            iconView = vv.findViewById(R.id.iv_icon)
            finishView = vv.findViewById(R.id.iv_finish)

            btnOut.setOnClickListener {
                val data = getItem(adapterPosition)
                // Uses the same rule as btnOut's visibility in bind. Going on needs state 1,
                // is_hot_new other than 3, and either cycle 0 or advance_unlock 1. For example, an
                // asset with cycle 30 and advance_unlock 0 is ignored.
                if (data == null || data.state == 4 || data.is_hot_new == 3 || data.state != 1 || (data.cycle != 0 && data.cycle != 0 && data.advance_unlock != 1)) {
                    return@setOnClickListener
                }
                val intent = Intent(context, LibTransferActivity::class.java)
                // side is false here and true for btnIn, and the whole LibAsset travels as obj.
                intent.putExtra("side", false)
                intent.putExtra("rules", LibMainActivity.RULES)
                intent.putExtra("obj", data)
                goToIntent(intent)
            }
            btnIn.setOnClickListener {
                val data = getItem(adapterPosition)
                // Only a missing item or state 4 stops btnIn clicks, although bind shows the
                // button only for state 1.
                if (data == null || data.state == 4) {
                    return@setOnClickListener
                }
                // Items with is_hot_new 3 go to HandTransferActivity with TYPE_LIB instead of
                // LibTransferActivity.
                if (data.is_hot_new == 3) {
                    val intent = Intent(context, HandTransferActivity::class.java)
                    intent.putExtra("obj", data)
                    intent.putExtra("type", HandTransferActivity.TYPE_LIB)
                    goToIntent(intent)
                } else {
                    val intent = Intent(context, LibTransferActivity::class.java)
                    intent.putExtra("side", true)
                    intent.putExtra("rules", LibMainActivity.RULES)
                    intent.putExtra("obj", data)
                    goToIntent(intent)
                }
            }
        }

        fun bind(asset: LibAsset?) {
            // A null item leaves the recycled row's previous content in place.
            if (asset == null) {
                return
            }

            assetView.text = asset.asset
            Glide.with(context).load(asset.icon).apply(glideOptions).into(iconView)

            // The amount plus its unit is inserted into lib_me_tip, then located again so that
            // only that part is colored btn_or_special and sized 18dp. If the formatted text does
            // not contain it, index is -1 and the tip stays plain.
            val other = DataUtils.loadCommon(asset.user_invest) + " " + context.getString(R.string.lib_danwei)
            val fullStr = context.getString(R.string.lib_me_tip, other)
            val spannable = SpannableString(fullStr)
            val index = fullStr.indexOf(other)
            if (index != -1) {
                ViewUtil.getForground(
                    spannable,
                    null,
                    context.resources.getColor(R.color.btn_or_special),
                    index,
                    index + other.length
                )
                ViewUtil.setPartTextSize2(
                    spannable,
                    index,
                    index + other.length,
                    ScreenUtil.dip2px(context, 18f)
                )
            }
            totalView.text = spannable

            // cycle 0 uses the asset_in and asset_out labels and a return range; for example,
            // earn_low 2 and earn_up 5 give the tip text followed by 2% ~ 5%. Any other cycle uses
            // the lib_ding labels and the single earning value.
            if (asset.cycle == 0) {
                btnIn.text = context.getString(R.string.asset_in)
                btnOut.text = context.getString(R.string.asset_out)
                percentView.text =
                    context.getString(R.string.lib_goods_tip) + " " + asset.earn_low + "% ~ " + asset.earn_up + "%"
            } else {
                btnIn.text = context.getString(R.string.lib_ding_in)
                btnOut.text = context.getString(R.string.lib_ding_out)
                percentView.text =
                    context.getString(R.string.lib_goods_tip) + " " + asset.earning + "%"
            }

            finishView.setImageResource(if (ch_flag) R.mipmap.icon_asset_finish else R.mipmap.icon_en_finish)
            // The finish badge shows only for state 4. btnOut follows the same rule its click
            // handler checks, and btnIn shows only for state 1.
            appear(finishView, asset.state == 4, false)
            appear(
                btnOut,
                !(asset.is_hot_new == 3 || asset.state != 1 || (asset.cycle != 0 && asset.cycle != 0 && asset.advance_unlock != 1)),
                true
            )
            appear(btnIn, asset.state == 1, false)
        }
    }
}
