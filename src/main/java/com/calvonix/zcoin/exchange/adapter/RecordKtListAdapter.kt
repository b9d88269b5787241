/*
 * Shows a user's trade orders as rows. Each row shows the side, price, amounts, time and, for
 * conditional orders, the trigger. Rows still holding a remaining amount (`left` > 0) are open
 * orders: their button hands the order id and market to `cancelCallback`. Finished rows open
 * `OrderDetailActivity` from either the button or the row. `reUpdateTarget` sets the quote
 * precision that `bindView` later uses to format the average fill price, so it should run before
 * rows are bound.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.AuthorBean
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.exchange.activity.OrderDetailActivity
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.shapeBgGo
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.PriceManager

open class RecordKtListAdapter(
    context: Context, list: ArrayList<AuthorBean>?,
    retryCallback: () -> Unit, var cancelCallback: (id: String, symbol: String) -> Unit,
) : BaseListKtAdapter<AuthorBean>(context, list, retryCallback) {

    /**
     * The action button switches between these two labels depending on whether `left` is above
     * zero.
     */
    private val cancelText by lazy { context.resources.getString(R.string.cancel_order) }
    private val detailTag by lazy { context.resources.getString(R.string.order_detail_tag) }
    private val labelUtil by lazy { LabelUtil }
    /**
     * -1 means no precision is known; `bindView` then formats the average price with
     * `loadDividerStr` instead of rounding it to a fixed scale.
     */
    private var quotePrecision = -1
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bindView(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(mInflater.inflate(R.layout.item_deal, parent, false))
    }

    /**
     * Throws on a null symbol because of `!!`; an unknown symbol resets the precision to -1. Rows
     * already on screen keep their old formatting until they are bound again.
     */
    fun reUpdateTarget(symbol: String?) {
        PriceManager.getSymbolBe(symbol!!)?.apply {
            quotePrecision = this.quote_asset_precision
        } ?: run {
            quotePrecision = -1
        }
    }

    inner class MyViewHolder(vv: View) : RecyclerView.ViewHolder(vv) {
        private val typeView = vv.findViewById<TextView>(R.id.iv_type)
        private val tagNumView = vv.findViewById<TextView>(R.id.tv_tag_num)
        private val priceView = vv.findViewById<TextView>(R.id.tv_price)
        private val numView = vv.findViewById<TextView>(R.id.tv_count)
        private val dealNumView = vv.findViewById<TextView>(R.id.tv_cj)
        private val cancelView = vv.findViewById<TextView>(R.id.tv_deal)
        private val timeView = vv.findViewById<TextView>(R.id.tv_time)
        private val tagPriceView = vv.findViewById<TextView>(R.id.tv_tag_title)
        private val tagAcView = vv.findViewById<TextView>(R.id.tv_ac_tag)
        private val chufaTagView = vv.findViewById<TextView>(R.id.tv_tag_chufa)
        private val chufaView = vv.findViewById<TextView>(R.id.tv_chufa)
        /**
         * A 2dp corner radius in pixels, used for the buy/sell badge background.
         */
        private val cornerRadius = ScreenUtil.dip2px(context, 2f).toFloat()

        init {
            cancelView.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    // `?.apply` skips the click when `getItem` gives null for the current
                    // position.
                    getItem(adapterPosition)?.apply {
                        // Open orders are cancelled by id and market; finished orders get the same
                        // detail intent as the row click below.
                        if (left > 0) {
                            //待成交 或者部分成交 点击取消按钮
                            cancelCallback(id, market)
                        } else {
                            //点击订单详情按钮
                            val intent = Intent(this@RecordKtListAdapter.context, OrderDetailActivity::class.java)
                            // These extras match the ones sent by the row click below; OrderDetailActivity
                            // builds its header from the order in "obj".
                            intent.putExtra("id", id)
                            intent.putExtra("name", market)
                            intent.putExtra("isbuy", isBuy())
                            intent.putExtra("obj", this)

                            goToIntent(intent)
                        }
                    }
                }
            })
            // Only finished orders navigate on a row tap, so for open orders the cancel button is
            // the only action.
            itemView.setOnClickListener {
                getItem(adapterPosition)?.apply {
                    if (left <= 0) {
                        //只有已成交或者已取消才能进入详情
                        val intent = Intent(this@RecordKtListAdapter.context, OrderDetailActivity::class.java)
                        intent.putExtra("id", id)
                        intent.putExtra("name", market)
                        intent.putExtra("isbuy", isBuy())
                        intent.putExtra("obj", this)

                        goToIntent(intent)
                    }
                }
            }
        }

        fun bindView(bean: AuthorBean?) {
            val item = bean ?: return
            // The market is split on "_", so "btc_usdt" gives ["btc","usdt"]. The price label uses
            // the second part and both amount labels use the first. A market with no "_" throws at
            // `symbol[1]`.
            val symbol = item.market.split("_")

            tagPriceView.text = context.getString(R.string.order_price_tag, symbol[1])
            tagAcView.text = context.getString(R.string.order_num_tag3, symbol[0])//这是实际成交数量
            tagNumView.text = context.getString(R.string.order_num_tag, symbol[0])//这是委托数量，跟后者不一样

            // The badge takes the high colour for buys and the low colour for sells.
            typeView.shapeBgGo(
                if (item.isBuy()) labelUtil.percent_color_high else labelUtil.percent_color_low,
                cornerRadius
            )
            typeView.text = context.getString(if (item.isBuy()) R.string.buy_txt else R.string.sale_txt)
            // Open orders show their own price. Finished orders show the average fill,
            // `deal_money` divided by `deal_stock`. With no known precision this goes through
            // `divideStr` and `loadDividerStr`; otherwise `quotePrecision` is passed as the scale
            // to `divideRoundDownStr`.
            if (quotePrecision == -1) {
                priceView.text = DataUtils.addThousandSeparator(
                    if (item.left > 0)
                        DataUtils.loadCommon(item.price)
                    else
                        DataUtils.loadDividerStr(StringUtil.divideStr(item.deal_money, item.deal_stock))
                )
            } else {
                //区别在于成交价保留有效值
                priceView.text = DataUtils.addThousandSeparator(
                    if (item.left > 0)
                        DataUtils.loadCommon(item.price)
                    else
                        DataUtils.loadCommon(
                            StringUtil.divideRoundDownStr(
                                item.deal_money,
                                item.deal_stock,
                                quotePrecision
                            )
                        )
                )
            }
            // For finished orders both amount views show `deal_stock`; only open orders show the
            // ordered `amount` alongside the filled amount.
            dealNumView.text = DataUtils.addThousandSeparator(DataUtils.loadCommon(item.deal_stock))
            numView.text = DataUtils.addThousandSeparator(
                DataUtils.loadCommon(
                    if (item.left > 0)
                        item.amount
                    else
                        item.deal_stock
                )
            )

            // `ctime` is multiplied by 1000 and rounded before formatting, so 12.3456 becomes
            // 12346.
            timeView.text = DataUtils.getDateFormat(Math.round(item.ctime * 1000))

            cancelView.text = if (item.left > 0) cancelText else detailTag

            // Type 3 rows show the trigger as "≥ trigger" when `isMore()` holds, or "≤ trigger"
            // otherwise.
            if (item.type == 3) {
                //是条件单
                chufaTagView.visit()
                chufaView.visit()

                chufaView.text = StringBuilder().apply {
                    append(if (item.isMore()) "≥" else "≤")
                    append(" ")
                    append(item.trigger)
                }.toString()
            } else {
                // Both views must be hidden explicitly because holders are recycled; otherwise a
                // row reused from a conditional order would keep showing its trigger.
                chufaTagView.hide(true)
                chufaView.hide(true)
            }
        }
    }
}
