/*
 * Turns AddressBean.AddressDetail entries into item_address rows for a BaseListKtAdapter. Each row
 * shows the address and a tag strip with the remark (or the name when the remark is empty) and the
 * adapter-wide chain string. Entries with type 1 get a badge, and in selection mode they also get
 * a usage line. A tap on the content area goes to clickItem with the view and position. A tap on
 * the operation area goes through SubClickListener to oper_callbacck with the entry ID, the
 * position and whether type is 1. The holder reads freeAsset, isSelect and chain from the adapter
 * at bind time, so changes to them show on the next bind.
 */
package com.calvonix.zcoin.personal.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.AddressBean
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.strokeShapeBg
import com.calvonix.zcoin.ext.visit

class AddressAdapter2(var freeAsset: String,context: Context, list: ArrayList<AddressBean.AddressDetail?>?, var isSelect:Boolean, var clickItem:((View,Int)->Unit)?, retryCallback: (() -> Unit)?, var chain: String, var oper_callbacck:(String,Int,Boolean)->Unit) :
    BaseListKtAdapter<AddressBean.AddressDetail?>(context, list, retryCallback) {
    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var item = mInflater.inflate(R.layout.item_address,parent,false)
        return MyViewHolder(item)
    }

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).setData(position)
    }

    /**
     * Views are looked up and listeners are wired once per holder in init, while setData only
     * rewrites content, because RecyclerView reuses a holder for many positions.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var addressDetail:AddressBean.AddressDetail? = null
        private var remarkView:TextView
        private var chainView:TextView
        private var addressView:TextView
        private var contentView:View
        private var tagLayout:View
        private var operView:View
        private var invalidateView:View
        private var freeView:TextView
        init {
            remarkView = itemView.findViewById(R.id.tv_mark)
            chainView = itemView.findViewById(R.id.tv_chain)
            addressView = itemView.findViewById(R.id.tv_address)
            contentView = itemView.findViewById(R.id.rl_content)
            tagLayout = itemView.findViewById(R.id.ll_tag_data)
            operView = itemView.findViewById(R.id.fl_oper)
            invalidateView = itemView.findViewById(R.id.tv_invdalite)
            freeView = itemView.findViewById(R.id.tv_free_limit)

            contentView.setOnClickListener {
                // adapterPosition is read when the tap happens, not when the holder is built, so a
                // recycled holder reports the row it currently shows.
                clickItem?.invoke(it, adapterPosition)
            }
            operView.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    // The entry is fetched again at click time, and a null entry sends no
                    // callback.
                    var address = getItem(adapterPosition)
                    address?.let {
                        oper_callbacck.invoke(address.ID,adapterPosition,it.type == 1)
                    }
                }
            })

            // Outlined tag backgrounds use a 0.5dp stroke, 2dp corners and a transparent fill,
            // converted to pixels for this context.
            remarkView.strokeShapeBg(ScreenUtil.dip2px(context,0.5f),R.color.yellow_txt,R.color.transparent,ScreenUtil.dip2px(context,2f))
            chainView.strokeShapeBg(ScreenUtil.dip2px(context,0.5f),R.color.btn_or_special,R.color.transparent,ScreenUtil.dip2px(context,2f))
            invalidateView.strokeShapeBg(ScreenUtil.dip2px(context,0.5f),R.color.btn_or_special,R.color.transparent,ScreenUtil.dip2px(context,2f))
        }

        fun setData(position: Int) {
            var item = getItem(position);
            addressDetail = item
            item?.let {
                // The remark falls back to the name, passed through StringUtil.replaseNull with an
                // empty default. For example, remark "" and name "Cold" gives "Cold".
                var remark = if (TextUtils.isEmpty(it.remark)) StringUtil.replaseNull(it.name,"") else it.remark
                addressView.text = it.address
                invalidateView.appear(it.type == 1)
                // Example: used 30, total 100 and freeAsset "USDT" format "30/100 USDT" into
                // tibi_24hour_limit. A total of 0, a type other than 1, or isSelect false takes
                // the else branch.
                if (it.type == 1 && isSelect && it.no_verify_total_amount > 0){
                    freeView.visit()
                    freeView.text = context.getString(R.string.tibi_24hour_limit,"${it.no_verify_used_amount}/${it.no_verify_total_amount} $freeAsset")
                }else{
                    freeView.hide(true)
                }
                // The strip is shown when at least one of its two labels has text, so an empty
                // strip is never displayed.
                tagLayout.appear(!TextUtils.isEmpty(remark) || !TextUtils.isEmpty(chain))
                remarkView.appear(!TextUtils.isEmpty(remark))
                chainView.appear(!TextUtils.isEmpty(chain))

                remarkView.text = remark
                // chain comes from the adapter, so every row shows the same value.
                chainView.text = chain
            }
        }

    }
}
