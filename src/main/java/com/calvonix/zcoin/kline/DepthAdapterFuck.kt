/*
 * Renders one side of an order-book depth list: the constructor's mode picks the buy or sell row
 * layout, price color and bar color for the adapter's whole life. Callers push rows and the bar
 * scale together through resetData, and may fix decimal scales through setJingdu. Each bound row
 * draws a bar sized by its share of maxCount, a formatted price, a quantity shortened with K, M or
 * B, and a 1-based index. The row count is fixed at 20, whatever number of entries was supplied.
 */
package com.calvonix.zcoin.kline

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.DepthBean
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.widget.RecColorView

import java.util.ArrayList

class DepthAdapterFuck(context: Context, list: ArrayList<DepthBean>?,modetype: Int) : BaseListAdapter<DepthBean>(context, list) {
    // 交易深度模式 -- 买
    private val isBuy = modetype == mModeBuy
    /**
     * Divisor for each row's bar fraction; it stays -1.0 until resetData supplies the real
     * maximum, so resetData is expected before rows are bound.
     */
    private var maxCount = -1.0
    //价格精度
    private var priceJingdu = -1

    //数量精度
    private var numJingdu = -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyDepthViewHolder).setData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(if (isBuy) R.layout.item_depth_kline_buy else R.layout.item_depth_kline_sale, parent, false)
        return MyDepthViewHolder(view)
    }

    /**
     * Copies the collection (an empty list when null), stores the bar scale and redraws every row;
     * for example, maxCount 200 makes a row with currentNum 50 draw a 0.25 bar.
     */
    fun resetData(list: Collection<DepthBean>?,maxCount:Double) {
        this.maxCount = maxCount
        val result = if (list == null) arrayListOf<DepthBean>() else list
        mDataList = ArrayList(result)
        notifyDataSetChanged()
    }

    /**
     * A value of -1 keeps the automatic formatting path; nothing is redrawn here, so new scales
     * only show on the next bind.
     */
    fun setJingdu(priceJingdu: Int, numJingdu: Int) {
        this.priceJingdu = priceJingdu
        this.numJingdu = numJingdu
    }

    inner class MyDepthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val indexView: TextView = itemView.findViewById<TextView>(R.id.tv_index)
        private val numView: TextView = itemView.findViewById<TextView>(R.id.tv_num)
        private val priceView: TextView = itemView.findViewById<TextView>(R.id.tv_price)
        private val recView: RecColorView = itemView.findViewById<RecColorView>(R.id.rec_view)
        private val plusBgColor = Color.parseColor(LabelUtil.kline_plus_bg)
        private val deductBgColor = Color.parseColor(LabelUtil.kline_deduct_bg)

        init {
            priceView.setTextColor(if (isBuy) LabelUtil.percent_color_high else LabelUtil.percent_color_low)
        }

        fun setData(position: Int) {
            val bean = getItem(position)
            // A null item blanks the row and draws a zero-width bar with color 0.
            if (bean == null) {
                priceView.text = "--"
                numView.text = "--"
                recView.refreshColorView(0, 0.0)
                return
            }
            // Any value other than mModeBuy, not only mModeSale, gets the sell layout and colors.
            val percent = bean.currentNum / maxCount
            recView.refreshColorView(if (isBuy) plusBgColor else deductBgColor, percent!!)

            priceView.text = DataUtils.addThousandSeparator(if (priceJingdu == -1) DataUtils.loadCommon(bean.price!!) else DataUtils.loadDecimal(bean.price, priceJingdu))

            // 需要自定义精度
            if (bean.num >= 1000000000.0) {
                // Large quantities are divided by their unit and given 4 minus the whole-part
                // digit count decimals; 12,345,678 gives fNum 12 and digitScale 2, so scale 2 plus
                // the M suffix.
                val fNum = Math.floor(bean.num / 1000000000.0)
                val jingdu = 4 - digitScale(fNum.toInt())
                numView.text = DataUtils.loadCommon(StringUtil.divideJindu(bean.num, 1000000000.0, jingdu)) + "B"
            }
            else if (bean.num >= 1000000.0) {
                val fNum = Math.floor(bean.num / 1000000.0)
                val jingdu = 4 - digitScale(fNum.toInt())
                numView.text = DataUtils.loadCommon(StringUtil.divideJindu(bean.num, 1000000.0, jingdu)) + "M"
            } else if (bean.num >= 1000.0) {
                val fNum = Math.floor(bean.num / 1000)
                val jingdu = 4 - digitScale(fNum.toInt())
                numView.text = DataUtils.loadCommon(StringUtil.divideJindu(bean.num, 1000.0, jingdu)) + "K"
            }
            else {
                if (numJingdu == -1) {
                    //需要自定义精度
                    val fNum = Math.floor(bean.num)
                    // Without a fixed numJingdu, small quantities get 5 minus the whole-part digit
                    // count decimals, so 3.2 gets 4 decimals and 250 gets 2.
                    val jingdu = 5 - digitScale(fNum.toInt())
                    numView.text = DataUtils.loadDecimal(bean.num, jingdu)
                }
                else numView.text = DataUtils.loadDecimal(bean.num, numJingdu)
            }
            indexView.text = "" + (position + 1)
        }

        /**
         * Counts integer digits capped at 3, so derived decimals never fall below 1 on the
         * suffixed paths; values below 10, negatives included, count as 1.
         */
        private fun digitScale(fNum: Int): Int {
            return when {
                fNum < 10 -> 1
                fNum < 100 -> 2
                else -> 3
            }
        }
    }

    override fun getItemCount(): Int {
        return 20
    }

    companion object {
        // 交易深度模式 -- 买
        val mModeBuy = 1
        // 交易深度模式 -- 卖
        val mModeSale = 2
    }
}
