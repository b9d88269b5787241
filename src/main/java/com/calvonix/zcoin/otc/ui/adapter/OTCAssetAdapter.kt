/*
 * Shows each asset's available and frozen balances and its converted value, with a privacy mode
 * and a filter mode that both change how rows are drawn. In hidden mode all three numbers show as
 * "****". In filtered mode the converted value appears only when it is positive. hideMode and
 * resetDataFilter change these flags and then trigger a rebind, so the flags are read at bind time
 * and never cached in holders.
 */
package com.calvonix.zcoin.otc.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvonix.zcoin.R
import com.calvonix.zcoin.otc.bean.FabiAsset
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager

class OTCAssetAdapter(context: Context, list: ArrayList<FabiAsset>?, isHide:Boolean, isFilter: Boolean) : BaseListAdapter<FabiAsset>(context, list) {

    private var hidden:Boolean =false
    private var filtered:Boolean=false
    init {
        hidden=isHide
        filtered = isFilter
    }

    /**
     * Every row must be redrawn, because the mask is applied per bind.
     */
    fun hideMode(flag:Boolean){
        hidden=flag
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder)?.setData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_asset, parent, false)
        return MyViewHolder(view)
    }

    /**
     * The flag is set before the list is replaced so rows bound from the new list use the new
     * filter rule.
     */
    fun resetDataFilter(list: java.util.ArrayList<FabiAsset>?, isFilter: Boolean) {
        filtered=isFilter
        setDataList(list)
    }


    inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        internal var mKeyongTView:TextView=itemView.findViewById(R.id.tv_keyong)
        internal var mDjTView:TextView=itemView.findViewById(R.id.tv_dongjie)
        internal var mZheheTView:TextView=itemView.findViewById(R.id.tv_zhehe)
        internal var mNameTView:TextView=itemView.findViewById(R.id.tv_name)
        init {
            // The title takes the currency name from PriceManager once, when the holder is
            // created, so rebinding does not refresh it.
            itemView.findViewById<TextView>(R.id.tv_zhehe_title)!!.setText(mContext.getString(R.string.asset_item_zhehe,PriceManager.getCurrency().name))
        }

        fun setData(bean: FabiAsset?){
            bean?.also {
                // in filter mode only assets with a positive converted value show it
                val flag=if(filtered){
                    (it.finalPrice>0)
                }else{
                    (it.finalPrice>=0)
                }
                // INVISIBLE rather than GONE keeps the row layout fixed. For example, a finalPrice
                // of 0 is shown when not filtered and hidden when filtered, and a negative value
                // is hidden in both modes.
                itemView.findViewById<View>(R.id.tv_zhehe_title).visibility=if (flag) View.VISIBLE else View.INVISIBLE
                mZheheTView.visibility=if(flag) View.VISIBLE else View.INVISIBLE

                // The mask replaces only the displayed text; the asset name below is never masked.
                mKeyongTView.text=if(hidden) "****" else DataUtils.loadCommon(it.available)

                mDjTView.text=if(hidden) "****" else DataUtils.loadCommon(it.freeze)
                mNameTView.text=it.asset
                mZheheTView.text=if(hidden) "****" else DataUtils.getRmbConvert(it.finalPrice)
            }

        }
    }
}
