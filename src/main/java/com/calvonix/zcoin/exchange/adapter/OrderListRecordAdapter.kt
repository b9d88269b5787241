/*
 * Binds each AuthorBean of an order history list into a row and opens OrderDetailActivity for the
 * tapped order. bindView labels the columns with the base and quote symbols split from the market
 * and derives the average price as deal_money over deal_stock. It formats numbers with market
 * precisions from PriceManager when they are known, then sets a status from type, status and how
 * much of the amount has been dealt. The click listener is set once per holder and reads the item
 * at the holder's current adapter position, so it follows list changes without rebinding.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.AuthorBean
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.exchange.activity.OrderDetailActivity
import com.calvonix.zcoin.ext.shapeBgGo
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.PriceManager

class OrderListRecordAdapter(context: Context, list: ArrayList<AuthorBean>?, retry: () -> Unit) :
    BaseListKtAdapter<AuthorBean>(context, list, retry) {
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bindView(position)
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return MyViewHolder(mInflater.inflate(R.layout.item_order_record, parent, false))
    }

    inner class MyViewHolder : RecyclerView.ViewHolder {
        private val ivType: TextView
        private val tagTitleText: TextView
        private val acTagText: TextView
        private val tagNumText: TextView
        private val priceText: TextView
        private val numText: TextView
        private val dealTotalText: TextView
        private val timeText: TextView
        private val nameText: TextView
        private val dealStatusText: TextView
        /**
         * Two dp converted to pixels, used as the corner radius of the buy/sell tag background.
         */
        private var cornerRadius: Float = ScreenUtil.dip2px(context, 2.0f).toFloat()

        constructor(itemView: View) : super(itemView) {
            ivType = itemView.findViewById(R.id.iv_type)
            tagTitleText = itemView.findViewById(R.id.tv_tag_title)
            acTagText = itemView.findViewById(R.id.tv_ac_tag)
            tagNumText = itemView.findViewById(R.id.tv_tag_num)
            priceText = itemView.findViewById(R.id.tv_price)
            numText = itemView.findViewById(R.id.tv_num)
            dealTotalText = itemView.findViewById(R.id.tv_cj)
            timeText = itemView.findViewById(R.id.tv_time)
            nameText=itemView.findViewById(R.id.tv_name)
            dealStatusText = itemView.findViewById(R.id.tv_deal)
            // The item is looked up at tap time through adapterPosition rather than the position
            // used when binding; a null item opens nothing.
            itemView.setOnClickListener {
                getItem(adapterPosition)?.let {
                    goToIntent(Intent(context, OrderDetailActivity::class.java).also {intent->
                        intent.putExtra("id",it.id)
                        intent.putExtra("name",it.market)
                        intent.putExtra("isbuy",it.isBuy)
                        // The whole bean goes into the Intent as "obj", which compiles only
                        // because AuthorBean is Serializable or Parcelable. Its id, market and
                        // side also go in as separate extras.
                        intent.putExtra("obj",it)
                    })
                }
            }
        }

        fun bindView(position: Int){
            getItem(position)?.let {
                // For example, market "eth_usdt" gives base "eth" for the amount label and quote
                // "usdt" for the unit price and total price labels.
                val split = it.market.split("_")
                tagTitleText.text=context.getString(R.string.order_list_per_price_tag,split[1])
                acTagText.text=context.getString(R.string.order_list_total_price_tag,split[1])
                tagNumText.text = context.getString(R.string.order_num_tag3,split[0])
                val length: Int = split[0].length
                // The base part is coloured font_b1, sized to 14 dp and bolded, and the quote part
                // is left plain. No spans are applied when the base part is empty.
                val string = SpannableString("${split[0]}/${split[1]}")
                if (length>0){
                    ViewUtil.getForground(string,"",context.resources.getColor(R.color.font_b1),0,length)
                    ViewUtil.setPartTextSize2(string,0,length,ScreenUtil.dip2px(context,14f))
                    string.setSpan(StyleSpan(Typeface.BOLD),0,length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                nameText.text=string
                val symbolBe: HomeCoin? = PriceManager.getSymbolBe(it.market)
                //colorHigh 买高色，卖低色
                shapeBgGo(ivType, if (it.isBuy){
                    labelUtil.percent_color_high
                }else labelUtil.percent_color_low,cornerRadius)
                ivType.text = context.getString(if (it.isBuy) R.string.buy_txt else R.string.sale_txt)
                // Without a HomeCoin, the price is deal_money over deal_stock to 4 places (100
                // over 3 gives 33.3333). A deal_money of zero or less shows "0.0" as the total.
                if (symbolBe == null) {
                        priceText.text = DataUtils.loadCommon(StringUtil.divideRoundDownStr(it.deal_money,  it.deal_stock, 4))
                        dealTotalText.text =  if (it.deal_money > 0) {
                            DataUtils.loadCommon( it.deal_money)
                        } else {
                            "0.0"
                        }
                        dealTotalText.text =  if (it.deal_money > 0) { DataUtils.loadCommon( it.deal_money) } else "0.0"
                        numText.text = DataUtils.loadCommon( it.deal_stock)
                } else {
                    // With market data, the price and total use quote_asset_precision and the
                    // dealt amount uses base_asset_precision.
                    priceText.text = DataUtils.loadCommon(StringUtil.divideRoundDownStr(it.deal_money , it.deal_stock, symbolBe.quote_asset_precision))
                    dealTotalText.text = if (it.deal_money > 0) DataUtils.loadDecimal( it.deal_money, symbolBe.quote_asset_precision) else "0.0"
                    numText.text = DataUtils.loadDecimal( it.deal_stock, symbolBe.base_asset_precision)
                }
                // ctime is multiplied by 1000 and rounded before formatting.
                timeText.text=DataUtils.getDateFormat(Math.round(it.ctime*1000))
                // The status is set after the numbers, so for type 3 with status 3 the dashes
                // replace them. Otherwise, type 2 or deal_stock reaching amount counts as fully
                // dealt: with amount 10, a type 1 order is full at deal_stock 10 and partial at
                // deal_stock 4.
                if (it.type==3&&it.status==3){//fabi ad_canced
                    dealStatusText.text=context.getString(R.string.fabi_ad_canced)
                    numText.text="——"
                    dealTotalText.text="——"
                    priceText.text="——"
                }else if (it.type==2 ||it.deal_stock>=it.amount){//FULL
                    dealStatusText.text=context.getString(R.string.order_record_txt_item)
                }else{//part
                    dealStatusText.text=context.getString(R.string.fabi_ad_part)
                }
            }
        }
    }
    /**
     * Lazily holds the LabelUtil object, read for the buy and sell colours in bindView.
     */
    private val labelUtil by lazy { LabelUtil }

}
