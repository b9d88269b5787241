/*
 * Feeds a landscape order-book depth list in which buy and sale levels alternate row by row: even
 * positions read the buy list and odd positions read the sale list, over a fixed ten rows. The
 * reset methods load the two lists and each side's largest quantity, which scales the colored bar
 * behind every row; only the two-list resetData sorts the lists and finds the maxima itself.
 * changeSymbol empties the book and takes the pair's precisions, which then decide how price and
 * amount text is formatted. Tapping a filled row hands its formatted price to clickItem.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.DepthBean
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.widget.RecColorView
import kotlin.math.floor

/**
 * 深度的Adapter （横屏）
 */
class DepthLandAdapter(context: Context, clickItem: (String) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context = context
    var clickItem: (String) -> Unit = clickItem

    private val buyViewType = 1
    private val saleViewType = 2
    /**
     * A value of -1 means no precision is known yet. Prices then fall back to loadCommon, and
     * amounts under 1,000 get a scale based on their digit count; changeSymbol sets both values.
     */
    private var priceScale = -1
    private var amountScale = -1
    private val buyList = ArrayList<DepthBean>()
    private val saleList = ArrayList<DepthBean>()
    /**
     * Largest quantity on each side. A row's bar length is its quantity divided by this value, and
     * a zero maximum gives an empty bar.
     */
    private var maxBuyNum = 0.0
    private var maxSaleNum = 0.0
    /**
     * Puts the highest price first, so buy row 0 (position 0) holds the highest buy price. Both
     * comparators dereference with !!, so the lists must not contain nulls when sorted.
     */
    private object BuyPriceComparator : Comparator<DepthBean> {
        override fun compare(o1: DepthBean?, o2: DepthBean?): Int { //排序用的比较器
            val p1 = o1!!.price
            val p2 = o2!!.price
            return if (p1 > p2) {
                -1
            } else if (p1 == p2) {
                0
            } else {
                1
            }
        }
    }
    /**
     * Orders by price, lowest first, the reverse of the buy comparator.
     */
    private object SalePriceComparator : Comparator<DepthBean> {
        override fun compare(o1: DepthBean?, o2: DepthBean?): Int { //排序用的比较器
            val p1 = o1!!.price
            val p2 = o2!!.price
            return if (p1 > p2) {
                1
            } else if (p1 == p2) {
                0
            } else {
                -1
            }
        }
    }



    /**
     * Maps an adapter position to a level: position 6 gives buy index 3, and position 7 gives sale
     * index (7-1)/2 = 3. A negative position, such as the -1 a holder reports when it has no
     * position, returns null, as does an index past the end. bindView turns null into "--"
     * placeholders.
     */
    private fun getItem(poi: Int): DepthBean? {
        if (poi < 0) {
            return null
        }
        if (poi % 2 == 0) {
            val i = poi / 2
            if (buyList.size > i) {
                return buyList[i]
            }
        } else {
            val i = (poi - 1) / 2
            if (saleList.size > i) {
                return saleList[i]
            }
        }
        return null
    }

    /**
     * Used when the pair changes. It empties both sides and zeroes the maxima before notifying, so
     * every row shows placeholders until new data arrives. A null coin keeps the previous
     * precisions.
     */
    fun changeSymbol(coin: HomeCoin?) {
        clearData()
        coin?.isFixTime()
        maxBuyNum = 0.0
        maxSaleNum = 0.0
        if (coin != null) {
            priceScale = coin.quote_asset_precision
            amountScale = coin.base_asset_precision
        }
        notifyDataSetChanged()
    }

    /**
     * Does not notify, so any caller other than changeSymbol must refresh the list itself.
     */
    fun clearData() {
        buyList.clear()
        saleList.clear()
    }


    /**
     * Must follow the same parity rule as onBindViewHolder, which casts the holder by position; if
     * the two disagree, the cast throws ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position % 2 == 0) {
            buyViewType
        } else {
            saleViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position % 2 == 0) {
            (holder as BuyViewHolder).bindView(position)
        } else {
            (holder as SaleViewHolder).bindView(position)
        }
    }

    /**
     * Any view type other than buyViewType gets the sale layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == buyViewType) {
            val v: View = LayoutInflater.from(context)
                .inflate(R.layout.item_depth_land_buy, parent, false)
            return BuyViewHolder(v)
        }
        val v: View = LayoutInflater.from(context)
            .inflate(R.layout.item_depth_land_sale, parent, false)
        return SaleViewHolder(v)
    }

    /**
     * 重置买单
     */
    fun resetBuy(buyList: Collection<DepthBean>?, maxBuy: Double) {
        // Takes the list and its maximum as given, without sorting, so the caller must supply them
        // in display order. The sale side is left untouched.
        this.buyList.clear()
        if (buyList != null) {
            this.buyList.addAll(buyList)
        }
        maxBuyNum = maxBuy
        notifyDataSetChanged()
    }

    /**
     * 重置数据
     */
    fun resetData(buylist: java.util.ArrayList<DepthBean>?, saleList: java.util.ArrayList<DepthBean>?) {
        // Sorts buys from high to low and sales from low to high, then derives each side's maximum
        // from the data: buy quantities 2, 7 and 5 leave maxBuyNum at 7. A null list leaves that
        // side empty with a zero maximum.
        this.buyList.clear()
        maxBuyNum = 0.0
        if (buylist!=null){
            this.buyList.addAll(buylist)
            this.buyList.sortWith(BuyPriceComparator)
            this.buyList.forEach {
                maxBuyNum = Math.max(it.num, maxBuyNum)
            }
        }

        this.saleList.clear()
        maxSaleNum = 0.0
        if (null != saleList) {
            this.saleList.addAll(saleList)
            this.saleList.sortWith(SalePriceComparator)
            this.saleList.forEach {
                maxSaleNum = Math.max(it.num, maxSaleNum)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 重置卖单
     */
    fun resetSale(saleList: Collection<DepthBean>?, maxSale: Double) {
        // Sale counterpart of resetBuy, with no sorting and a maximum supplied by the caller.
        this.saleList.clear()
        if (saleList != null) {
            this.saleList.addAll(saleList)
        }
        maxSaleNum = maxSale
        notifyDataSetChanged()
    }

    /**
     * 设置数据
     */
    fun resetData(
        buyList: Collection<DepthBean>?,
        saleList: Collection<DepthBean>?,
        maxBuy: Double,
        maxSale: Double,
        pause_flag:Boolean
    ) {
        // When pause_flag is true, the lists and maxima still change but no refresh is sent. The
        // screen keeps the old rows until a later notify, and rows pick up the new data only when
        // they are rebound.
        this.buyList.clear()
        this.saleList.clear()
        if (buyList != null) {
            this.buyList.addAll(buyList)
        }
        if (saleList != null) {
            this.saleList.addAll(saleList)
        }
        maxBuyNum = maxBuy
        maxSaleNum = maxSale
        if (!pause_flag) {
            notifyDataSetChanged()
        }

    }

    /**
     * Counts integer digits up to three. Every value of 100 or more counts as 3, including a
     * billions quotient above 999.
     */
    private fun digitCount(i: Int): Int {
        return if (i < 10) {
            1
        } else if (i < 100) {
            2
        } else {
            3
        }
    }

    private fun updateRow(
        isbuys: Boolean,
        bean: DepthBean,
        amountView: TextView,
        priceView: TextView,
        colorRecView: RecColorView
    ) {
        // Bar fraction: a quantity of 30 against a side maximum of 120 gives 0.25, and a
        // non-positive maximum gives 0.
        val max = if (isbuys) {
            if (maxBuyNum > 0) bean.num / maxBuyNum else 0.0
        } else {
            if (maxSaleNum > 0) bean.num / maxSaleNum else 0.0
        }
        // Buy rows draw in depth_high and sale rows in depth_low.
        colorRecView.refreshColorView(if (isbuys) LabelUtil.depth_high else LabelUtil.depth_low, max)
        //小数点位数
        if (bean.num >= 1_000_000_000) {
            // Large amounts are shortened to B, M or K, with a scale of 4 minus the leading digit
            // count. For 25,300,000 the M branch applies: floor(25.3) = 25 has 2 digits, so
            // divideJindu gets scale 2.
            val digitCount = digitCount(floor(bean.num / 1_000_000_000.0).toInt())
            amountView.text = DataUtils.loadCommon(
                StringUtil.divideJindu(
                    bean.num,
                    1_000_000_000.0,
                    4 - digitCount
                )
            ) + "B"
        } else if (bean.num >= 1_000_000) {
            val digitCount = digitCount(floor(bean.num / 1_000_000.0).toInt())
            amountView.text = DataUtils.loadCommon(
                StringUtil.divideJindu(
                    bean.num,
                    1_000_000.0,
                    4 - digitCount
                )
            ) + "M"
        } else if (bean.num >= 1_000){
            val digitCount = digitCount(floor(bean.num / 1_000.0).toInt())
            amountView.text = DataUtils.loadCommon(
                StringUtil.divideJindu(
                    bean.num,
                    1_000.0,
                    4 - digitCount
                )
            ) + "K"
        } else {
            // Below 1,000, with no known amount precision, decimals shrink as integer digits grow:
            // 12.5 has 2 digits and gets 5 - 2 = 3 decimals, while 0.4 gets 4.
            if (amountScale == -1) {
                val digitCount = digitCount(floor(bean.num).toInt())
                amountView.text = DataUtils.loadDecimal(bean.num, 5 - digitCount)
            } else {
                amountView.text = DataUtils.loadDecimal(bean.num, amountScale)
            }

        }
        // Uses the same price formatting as the click handlers, so the string passed to clickItem
        // matches the text shown.
        priceView.text = if (priceScale==-1) {
            DataUtils.loadCommon(bean.price)
        }else{
            DataUtils.loadDecimal(bean.price, priceScale)
        }


    }

    /**
     * Always ten rows, which means five buy levels and five sale levels. Entries beyond five per
     * side are never shown, and missing ones show "--".
     */
    override fun getItemCount(): Int {
        return 10
    }


    inner class BuyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val amountView: TextView
        private val priceView: TextView
        private val rectView: RecColorView


        init {
            amountView = v.findViewById(R.id.tv_amount)
            priceView = v.findViewById(R.id.tv_price)
            rectView = v.findViewById(R.id.rec_view)
            v.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The position is read at click time, so the price comes from the level the
                    // row shows now, not the one it showed when bound.
                    val adapterPosition = adapterPosition
                    val bean = getItem(adapterPosition)
                    if (bean != null) {
                        val price: String = if (priceScale==-1){
                             DataUtils.loadCommon(bean.price)
                        }else{
                             DataUtils.loadDecimal(bean.price, priceScale)
                        }
                        clickItem.invoke(price)
                    }
                }
            })
        }

        fun bindView(poi: Int) {
            val bean = getItem(poi)
            // The color is set before the null check, so placeholder rows also get the buy color.
            priceView.setTextColor(LabelUtil.percent_color_high)
            if (bean == null) {
                amountView.text = "--"
                priceView.text = "--"
                rectView.refreshColorView(0, 0.0)
            } else {
                // poi is always even here, so updateRow formats the row as a buy measured against
                // maxBuyNum.
                updateRow(poi % 2 == 0, bean, amountView, priceView, rectView)
            }
        }
    }
    inner class SaleViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val priceView: TextView
        private val amountView: TextView
        private val rectView: RecColorView

        init {
            priceView = v.findViewById(R.id.tv_amount)
            amountView = v.findViewById(R.id.tv_price)
            rectView = v.findViewById(R.id.rec_view)
            v.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val adapterPosition = adapterPosition
                    val bean = getItem(adapterPosition)
                    if (bean != null) {
                        val price: String = if (priceScale==-1){
                            DataUtils.loadCommon(bean.price)
                        }else{
                            DataUtils.loadDecimal(bean.price, priceScale)
                        }
                        clickItem.invoke(price)
                    }
                }
            })
        }

        fun bindView(poi: Int) {
            val bean = getItem(poi)
            // Set before the null check, so placeholder rows also get the sale color.
            priceView.setTextColor(LabelUtil.percent_color_low)
            if (bean == null) {
                priceView.text = "--"
                amountView.text = "--"
                rectView.refreshColorView(0, 0.0)
            } else {
                // poi is always odd here, so the row is formatted as a sale measured against
                // maxSaleNum.
                updateRow(poi % 2 == 0, bean, amountView, priceView, rectView)
            }
        }
    }


}
