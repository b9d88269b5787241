/*
 * Lists assets with their available amounts for picking, and passes a clicked row's
 * SimplePaperAsset to itemCallback. It extends the filterable base adapter with no base callback.
 * needPlace returning true and resetEmptyStr supply that base's placeholder flag and its
 * empty-list text.
 */
package com.calvonix.zcoin.activites.red_paper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtFilterAdapter
import com.calvonix.zcoin.personal.bean.SimplePaperAsset
import com.calvonix.zcoin.utils.DataUtils
import java.util.ArrayList

class PaperFilterAdapter(
    context: Context,
    list: ArrayList<SimplePaperAsset>?,
    var itemCallback: ((asset: SimplePaperAsset) -> Unit)
) : BaseListKtFilterAdapter<SimplePaperAsset>(context, list, null) {

    /**
     * The new list is set first so that the filter then runs over it. The empty constraint is
     * passed as-is, and nothing happens when filter is null.
     */
    fun filterSearch(list: ArrayList<SimplePaperAsset>) {
        setDataList(list)
        filter?.filter("")
    }
    private inner class PaperFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val assetView: TextView = itemView.findViewById(R.id.tv_asset)
        private val availView: TextView = itemView.findViewById(R.id.tv_avaliable)

        fun bindView(asset: SimplePaperAsset?) {
            asset ?: return
            assetView.text = asset.asset
            // The available value goes through loadCommon and toString, then fills the argument of
            // the paper_avail string.
            availView.text = context.getString(R.string.paper_avail, DataUtils.loadCommon(asset.available).toString())
        }

        /**
         * The listener is attached once per holder. It looks up the item at click time from
         * adapterPosition, so it follows rebinding, and a null result from getItemData is ignored.
         */
        init {
            itemView.setOnClickListener {
                getItemData(adapterPosition)?.let { itemCallback(it) }
            }
        }
    }

    override fun resetEmptyStr(): String = context.getString(R.string.paper_no_avalieble_asset)

    override fun needPlace(): Boolean = true

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PaperFilterViewHolder).bindView(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PaperFilterViewHolder(mInflater.inflate(R.layout.item_paper_pop, parent, false))
}
