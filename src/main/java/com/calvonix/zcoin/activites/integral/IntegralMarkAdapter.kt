/*
 * Renders a row of daily sign-in cells from IntegralMarkBean entries and handles taps on unsigned
 * days. MyViewHolder styles each cell in bindView, using today's date shifted by a setting offset
 * and a StringUtil.timeAfterOrEqual check on the entry date. The same check, together with isSign
 * and isPatchEnable, decides whether a tap calls signAgainCallback or shows a toast.
 */
package com.calvonix.zcoin.activites.integral

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.IntegralMarkBean
import com.calvonix.zcoin.ext.shapeBgGo
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.utils.XjToastUtils

/**
 * signAgainCallback receives the tapped bean and runs only from the click path in MyViewHolder.
 */
class IntegralMarkAdapter(
    context: Context,
    list: ArrayList<IntegralMarkBean>?,
    var signAgainCallback: (IntegralMarkBean) -> Unit
) : BaseListAdapter<IntegralMarkBean>(context, list) {

    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val mTopView: TextView = v.findViewById(R.id.tv_top)
        private val mDayView: TextView = v.findViewById(R.id.tv_week_day)
        /**
         * Falls back to 0 when the setting or its between value is null, so today's date is then
         * taken from the plain system clock.
         */
        private var timeOffset: Long = MyApplication.getSetting()?.between?:0L
        init {
            v.shapeBgGo(Color.parseColor("#1A00A7B3"), ScreenUtil.dip2px(mContext,5f))
            itemView.setOnClickListener{
                // A null item from getItem makes the tap do nothing.
                getItem(adapterPosition)?.let {bean ->
                    val passed = StringUtil.timeAfterOrEqual(bean.date)
                    // Taps on signed entries, and on entries whose timeAfterOrEqual check is true,
                    // are ignored.
                    if (!bean.isSign && !passed)
                    {
                        if (bean.isPatchEnable) {
                            signAgainCallback(bean)
                        } else {
                            XjToastUtils.showToastCenter(mContext.getString(R.string.score_unable_patch))
                        }
                    }
                }
            }
        }

        fun bindView(bean: IntegralMarkBean?) {
            bean?.let {
                // The cell counts as today when the bean date, as a local day string, equals the
                // date string for the current time plus timeOffset.
                val isToday =
                        (StringUtil.convertTargetToLocalDayStr(bean.date)== StringUtil.loadTodayDate(System.currentTimeMillis() + timeOffset))

                val passed = StringUtil.timeAfterOrEqual(bean.date)
                if (isToday){
                    // Bold is set in both branches because holders are recycled, so a former today
                    // cell would otherwise stay bold.
                    mDayView.paint.isFakeBoldText = true
                    mDayView.textColor(R.color.btn_or_special)
                    mDayView.text = mContext.getString(R.string.score_today)

                }else{
                    mDayView.paint.isFakeBoldText = false
                    mDayView.textColor(
                        if (passed) R.color.font_b2
                        else R.color.btn_or_special
                    )
                    val month = StringUtil.loadMonthDay(bean.date)
                    // Pads to two digits, so 7 shows as "07" and 12 as "12".
                    mDayView.text = if (month < 10) "0$month" else "$month"
                }

                if(bean.isSign) {
                    mTopView.setBackgroundResource(R.mipmap.icon_mark_ok)
                    // Clears any leftover text from a recycled unsigned cell.
                    mTopView.text = ""
                }
                else{
                    // Removes a checkmark left by a recycled signed cell before the shape
                    // background is applied.
                    mTopView.setBackgroundResource(0)
                    mTopView.shapeBgGo(Color.parseColor("#2600a7b3"), ScreenUtil.dip2px(mContext,10.5f))
                    if (passed) {
                        mTopView.text = "+${bean.points}"
                    } else {
                        mTopView.text = mContext.getString(R.string.score_mark_readd)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bindView(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val v: View = mInflater.inflate(R.layout.item_integral_mark, parent, false)
        return MyViewHolder(v)
    }


}
