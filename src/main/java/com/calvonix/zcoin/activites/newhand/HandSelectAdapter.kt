/*
 * Binds each HandCardBean to a card row and reports taps back through checkCallback. checkID marks
 * the already chosen ticket: a matching row shows the check icon, and tapping that row does
 * nothing. The load callback is only forwarded to BaseListKtAdapter.
 */
package com.calvonix.zcoin.activites.newhand

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.HandCardBean
import com.calvonix.zcoin.ext.shapeBg

/**
 * checkID is a var, but rows already on screen only show a change after they are rebound.
 */
class HandSelectAdapter(var checkID:String,context: Context, list: ArrayList<HandCardBean>?, callback: () -> Unit, var checkCallback: (HandCardBean) -> Unit) :
    BaseListKtAdapter<HandCardBean>(context, list, callback) {

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(mInflater.inflate(R.layout.item_hand_select, parent, false))
    }

    override fun onBindCommonHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        if (holder is ItemViewHolder) {
            holder.bindView(getItemData(position))
        }
    }

    private inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val amountView: TextView = itemView.findViewById(R.id.tv_amount)
        private val daysView: TextView = itemView.findViewById(R.id.tv_days)
        private val labelView: TextView = itemView.findViewById(R.id.tv_label)
        private val endTimeView: TextView = itemView.findViewById(R.id.tv_endtime)
        private val checkIcon: ImageView = itemView.findViewById(R.id.iv_check)

        init {
            // The rounded backgrounds are applied once per holder, not on every bind.
            itemView.shapeBg(R.color.common_page_bg,ScreenUtil.dip2px(context,10f))
            labelView.shapeBg(R.color.light_blue,ScreenUtil.dip2px(context,3f))

            itemView.setOnClickListener {
                // The position is read at tap time so that it matches the row as it is now laid
                // out, and a null item is ignored.
                val itemData = getItemData(adapterPosition)
                if (itemData != null) {
                    // The already selected ticket is not reported again
                    if (itemData.ticket_id == checkID){
                        return@setOnClickListener
                    }

                    checkCallback.invoke(itemData)
                }
            }
        }

        fun bindView(data: HandCardBean?) {
            data?.let { data ->
                amountView.text = data.ticket_name
                // The icon is chosen on every bind because recycled holders keep the previous
                // row's image.
                checkIcon.setImageResource(if (checkID == data.ticket_id)R.mipmap.icon_mark_ok else R.mipmap.icon_circle_uncheck_gray)

                // valid_time is converted to a local time string before it is inserted into the
                // hand_end_time format.
                endTimeView.text = context.getString(R.string.hand_end_time,StringUtil.convertTargetToLocalTimeAllStr(data.valid_time))
                // Only types 1 and 2 have their own labels, and any other value, including 0,
                // shows hand_dis_txt.
                labelView.text = when (data.type) {
                    1 -> {
                        context.getString(R.string.hand_chouj)
                    }

                    2 -> {
                        context.getString(R.string.hand_exp_txt)
                    }

                    else -> {
                        context.getString(R.string.hand_dis_txt)
                    }
                }

                // valid_type 1 shows fixed text, and any other value shows the valid_day count
                // inside hand_effect_day.
                daysView.text = if (data.valid_type == 1){
                    context.getString(R.string.hand_effect_time)
                }else{
                    val tar = data.valid_day.toString()
                    val string = context.getString(R.string.hand_effect_day, tar)
                    // This finds the first occurrence of the number. For example, valid_day 7 in
                    // "Valid for 7 days" gives indexOf 10 and endIndex 11.
                    val indexOf = string.indexOf(tar)
                    val endIndex = indexOf + tar.length
                    SpannableString(string).apply {
                        // If the number is not in the formatted text, indexOf is -1 and the string
                        // is shown without spans.
                        if (indexOf >= 0){
                            // The number is set to a 15dp size converted to pixels and made bold
                            // over the same range.
                            ViewUtil.setPartTextSize2(this,indexOf,endIndex, ScreenUtil.dip2px(context,15f) )
                            setSpan(StyleSpan(Typeface.BOLD),indexOf,endIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }

                }
            }
        }
    }

}
