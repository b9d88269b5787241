/*
 * Drives a two-card banner for the bit and fiat accounts. Its list holds the flags true and false,
 * and their order is swapped so that the chosen card sits first. Totals arrive as strings through
 * updateAsset, and three lambdas from the caller decide whether amounts are shown, open the map
 * and approve a switch. Only the card at currentPosition animates its amount with DanceView.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.widget.DanceView

class AssetTotalBannerAdapter(
        context: Context,
        var loadDataVisible: () -> Boolean,
        var showMap: () -> Unit,
        var convertCallback: (Boolean) -> Boolean
) : BaseListAdapter<Boolean>(context, arrayListOf(true, false)) {


    /**
     * bindView reads this to pick which card animates; the click handler resets it to 0 after a
     * swap, and updatePosition lets the caller set it.
     */
    var currentPosition = 0
        private set

    private var mBitAsset = ""
    private var mFabiAsset = ""

    fun updateAsset(isBit: Boolean, data: String) {
        if (isBit)
            mBitAsset = data
        else
            mFabiAsset = data
        // Card order changes after swaps, so the position holding isBit is found by scanning
        // instead of being assumed.
        var i = 0
        for (b: Boolean in mDataList) {
            if (b == isBit) {
                notifyItemChanged(i)
                break
            }
            i++
        }

    }


    fun updatePosition(poi: Int) {
        currentPosition = poi
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as MyViewHolder

        with(getItem(position)) {
            holder.bindView(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_assert_banner, parent, false)
        return MyViewHolder(view)
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val bgView = view.findViewById<View>(R.id.c_bgview)

        private val bitTagView = view.findViewById<TextView>(R.id.tv_bit_tag)
        private val zheheView = view.findViewById<DanceView>(R.id.tv_bit_zhehe)
        private val mapView = view.findViewById<ImageView>(R.id.iv_map)
        private val zheheTagView = view.findViewById<TextView>(R.id.tv_bit_tag2)

        init {
            mapView.setOnClickListener {
                val item = getItem(adapterPosition)
                // Only the bit card (true) reacts to the map icon; bindView hides the icon on the
                // fiat card.
                if (item)
                    showMap()
            }
            view.layoutParams.width = (MyApplication.SCREENWIDTH * 3F / 4).toInt()
            view.setOnClickListener {

                // With [true, false] and the fiat card tapped at position 1,
                // convertCallback(false) is asked; if it agrees, true moves to the end, giving
                // [false, true], and the tapped card becomes position 0. If it declines, nothing
                // moves.
                if (currentPosition != adapterPosition) {
                    if (mDataList != null && !mDataList.isEmpty()) {
                        val zero = mDataList[0]
                        if (convertCallback(!zero)) {
                            mDataList.removeAt(0)
                            notifyItemRemoved(0)
                            mDataList.add(zero)
                            currentPosition = 0
                            notifyItemInserted(1)
                        }
                    }
                }

            }
        }

        fun bindView(isBit: Boolean) {


            val zheheValue: String

            if (isBit) {
                bgView.setBackgroundResource(R.drawable.shape_bit_bg)
                bitTagView.text = mContext.getString(R.string.fabi_bi_acount)
                zheheTagView.text = mContext.getString(R.string.asset_bit_total_tag)
                zheheValue = mBitAsset
                mapView.visit()
            } else {
                bgView.setBackgroundResource(R.drawable.shape_fabi_bg)
                bitTagView.text = mContext.getString(R.string.fabi_fa_acount)
                zheheTagView.text = mContext.getString(R.string.asset_bit_total_tag)
                zheheValue = mFabiAsset
                mapView.hide(true)
            }

            // When loadDataVisible() is false the total is masked as ****; otherwise the currency
            // name from PriceManager is appended.
            zheheView.text = if (loadDataVisible()) "$zheheValue ${PriceManager.currency.name}" else "****"

            if (adapterPosition == currentPosition) {
                // The decimal count of the stored string sets the animation format: "12.345" has
                // its dot at index 2 in length 6, giving "%.3f", while a value with no dot, such
                // as "", uses "%.2f".
                val indexOf = zheheValue.indexOf(".")

                if (indexOf > -1 && indexOf < zheheValue.length) {
                    zheheView.format = "%." + (zheheValue.length - indexOf - 1) + "f"
                } else {
                    zheheView.format = "%.2f"
                }

                zheheView.dance()
            }
        }


    }

}
