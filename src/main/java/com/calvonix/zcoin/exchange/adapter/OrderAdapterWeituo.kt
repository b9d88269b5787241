/*
 * Shows a list of open orders in a RecyclerView and lets the user cancel one order directly or
 * pick several for a batch cancel. Each row is bound by MyViewHolder.bindView from an AuthorBean,
 * whose market string is split at "_" into base and quote symbols for the labels. Every holder
 * shares the adapter's editFlag and editMap: revertEditFlag and selectPreTen switch modes and
 * reset or fill the map, row clicks add or remove entries, and checkData turns the map into JSON
 * for the caller. cancelcallback reports a single cancel and checkcallback reports the selection
 * count after each change.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.AuthorBean
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.shapeBgGo
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils

import java.math.BigInteger

import org.json.JSONArray
import org.json.JSONObject

/**
 * cancelcallback receives the order id and market of the tapped row, and checkcallback receives
 * the number of selected orders.
 */
class OrderAdapterWeituo(
    var cancelcallback: ((String, String) -> Unit)?,
    var checkcallback: ((Int) -> Unit)?,
    context: Context,
    list: ArrayList<AuthorBean>?,
    callback: (() -> Unit)?,
) : BaseListKtAdapter<AuthorBean>(context, list, callback) {
    /**
     * Views are looked up once per holder. The click listeners read adapterPosition at click time,
     * so a recycled holder always acts on the item it currently shows.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBox = itemView.findViewById<CheckBox>(R.id.ck_box)
        private val typeText = itemView.findViewById<TextView>(R.id.iv_type)
        private val symbolText = itemView.findViewById<TextView>(R.id.tv_symbol)
        private val tag2Text = itemView.findViewById<TextView>(R.id.tv_tag2)
        private val tag3Text = itemView.findViewById<TextView>(R.id.tv_tag3)
        private val tag21Text = itemView.findViewById<TextView>(R.id.tv_tag21)
        private val tag22Text = itemView.findViewById<TextView>(R.id.tv_tag22)
        private val tag23Text = itemView.findViewById<TextView>(R.id.tv_tag23)
        private val statusText = itemView.findViewById<TextView>(R.id.tv_status)
        private val timeText = itemView.findViewById<TextView>(R.id.tv_time)
        private val cancelText = itemView.findViewById<TextView>(R.id.tv_cancel)
        private val weituoNumText = itemView.findViewById<TextView>(R.id.tv_weituo_num)
        private val dealNumText = itemView.findViewById<TextView>(R.id.tv_deal_num)
        private val priceText = itemView.findViewById<TextView>(R.id.tv_price)
        private val perPriceText = itemView.findViewById<TextView>(R.id.tv_per_price)
        private val dealPriceText = itemView.findViewById<TextView>(R.id.tv_deal_price)
        private val chufaViewText = itemView.findViewById<TextView>(R.id.tv_chufa_view)
        private val chufaViewTagText = itemView.findViewById<TextView>(R.id.tv_chufa_view_tag)
        private val cornerRadius = ScreenUtil.dip2px(context, 2f).toFloat()
        init {
            // bindView disables this button while editFlag is set, so a single cancel is only
            // possible outside edit mode.
            cancelText.setOnClickListener {
                getItem(adapterPosition)?.let {
                    cancelcallback?.invoke(it.id, it.market)
                }
            }
            // The checkbox state before the toggle decides whether the order is added or removed.
            // Only adding is blocked once ten orders are selected, so the user can always
            // deselect.
            itemView.setOnClickListener {
                if (!editFlag) {
                    return@setOnClickListener
                } else {
                    getItem(adapterPosition)?.let {
                        if (!checkBox.isChecked) {
                            if(editMap.size >= 10){
                                XjToastUtils.showToastCenter(context.getString(R.string.max_order_cancel),context)
                                return@setOnClickListener
                            }
                            editMap[it.id] = it.market
                        } else {
                            editMap.remove(it.id)
                        }
                        // The map is updated before the checkbox flips, which keeps the two in
                        // step, and the callback then gets the new size.
                        checkBox.isChecked = !checkBox.isChecked
                        checkcallback?.invoke(editMap.size)
                    }
                }
            }
        }

        fun bindView(data : AuthorBean?){
            data?.let {
                checkBox.appear(editFlag)
                if (editFlag){
                    // Holders are recycled, so the checked state is rebuilt from editMap rather
                    // than kept in the view.
                    checkBox.isChecked = editMap.containsKey(it.id)
                    cancelText.setBackgroundResource(R.drawable.shape_border_gray)
                    cancelText.textColor(R.color.font_b3)
                }else{
                    cancelText.setBackgroundResource(R.drawable.shape_green_border1)
                    cancelText.textColor(R.color.btn_or_special)
                }
                cancelText.isEnabled = !editFlag
                typeText.shapeBgGo(if(it.isBuy()) labelUtil.percent_color_high else labelUtil.percent_color_low,cornerRadius)
                typeText.text = if(it.isBuy()) context.getString(R.string.buy_txt) else context.getString(R.string.sale_txt)
                // ctime is in seconds and may carry a fraction; for example 1.5 becomes 1500 ms
                // after multiplying and rounding.
                timeText.text = DataUtils.getDateFormat(Math.round(it.ctime * 1000))
                weituoNumText.text = "${DataUtils.loadCommon(it.amount)}"
                // The dealt amount is the ordered amount minus what is left, e.g. amount 10 and
                // left 4 shows 6.
                dealNumText.text = "${DataUtils.loadCommon(StringUtil.deduct(it.amount,it.left))}"
                priceText.text = DataUtils.loadCommon(it.price).toString()
                perPriceText.text = ""
                // market is expected as base_quote. For example "btc_usdt" is shown as "btc/usdt"
                // with "btc" in bold at 14dp in font_b1, and the two halves fill the unit labels
                // below.
                val xx = it.market.split("_")
                val l = xx[0].length
                val spannableString = SpannableString(xx[0] + "/" + xx[1])
                // This check skips the styling when the base part is empty, so no zero-length span
                // is applied.
                if(l > 0){
                    ViewUtil.getForground(spannableString,"", context.resources.getColor(R.color.font_b1),0,l)
                    ViewUtil.setPartTextSize2(spannableString,0,l,ScreenUtil.dip2px(context,14f))
                    spannableString.setSpan(StyleSpan(Typeface.BOLD),0,l,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                symbolText.text = spannableString
                tag2Text.text = context.getString(R.string.order_num_tag,xx[0])
                tag3Text.text = context.getString(R.string.order_num_tag3,xx[0])
                tag21Text.text = context.getString(R.string.order_price_tag,xx[1])
                tag22Text.text = context.getString(R.string.order_list_per_price_tag,xx[1])
                tag23Text.text = context.getString(R.string.order_list_total_price_tag,xx[1])
                // The average price is deal_money divided by deal_stock, rounded down to the quote
                // precision, or 4 places if the symbol is unknown. For example 100 / 4 gives 25. A
                // zero deal_stock shows "0.0" instead of dividing.
                if(it.deal_stock == 0.0){
                    perPriceText.text = "0.0"
                }else{
                    perPriceText.text = DataUtils.loadCommon(StringUtil.divideRoundDownStr(it.deal_money,it.deal_stock,
                        PriceManager.getSymbolBe(it.market)?.quote_asset_precision ?: 4))
                }
                dealPriceText.text = DataUtils.loadCommon(it.deal_money).toString()
                // Any nonzero dealt stock marks the order as partly dealt. Otherwise it shows as
                // undealt.
                statusText.text = context.getString(if(it.deal_stock != 0.0) R.string.fabi_ad_part else R.string.fabi_ad_undeals)
                // Only orders of type 3 show the trigger row, prefixed with ≥ when isMore() is
                // true and ≤ otherwise. All other types hide both views.
                if(it.type == 3){
                    chufaViewTagText.visit()
                    chufaViewText.visit()
                    chufaViewText.text = "${if(it.isMore()) "≥" else "≤"} ${it.trigger}"
                }else{
                    chufaViewTagText.hide(true)
                    chufaViewText.hide(true)
                }
            }
        }

    }

    
    private var editFlag = false
    private val labelUtil by lazy {
        LabelUtil
    }
    /**
     * Maps the order id to its market. Being a HashMap, it does not keep the order in which the
     * user selected entries.
     */
    private var editMap = HashMap<String,String>()

    /**
     * Returns "" when nothing is selected. Otherwise each entry becomes an object whose id is
     * parsed as a BigInteger so it is written as a JSON number, e.g. {"123":"btc_usdt"} gives
     * [{"market":"btc_usdt","order_id":123}]. An id that is not numeric makes BigInteger throw.
     */
    val checkData: String
    get() {
        if(editMap.isEmpty())return ""
        val jsonArray = JSONArray()
        for ((id,market) in editMap){
            val jsonObject = JSONObject()
            jsonObject.put("market",market)
            jsonObject.put("order_id",if(TextUtils.isEmpty(id)) "" else BigInteger(id))
            jsonArray.put(jsonObject)
        }
        return jsonArray.toString()
    }
    val checkSize: Int
        get() = editMap.size

    /**
     * The cast holds because onCreateViewHolderCommon only ever creates MyViewHolder.
     */
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bindView(getItem(position))
    }

    override fun onCreateViewHolderCommon(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_order_weituo,parent, false)
        return MyViewHolder(view)
    }

    /**
     * The selection is cleared whenever the mode is set, but checkcallback is not called here. All
     * rows are rebound so the checkboxes and cancel buttons follow the new mode.
     */
    fun revertEditFlag(flag : Boolean){
        editFlag = flag
        editMap.clear()
        notifyDataSetChanged()
    }

    /**
     * Turns on edit mode and adds up to the first ten orders of dataList to the selection, then
     * reports the size and rebinds. A null or empty list leaves everything unchanged.
     */
    fun selectPreTen(){
        dataList?.let {
            if(it.isEmpty())return
            editFlag = true
            var checkCount = 0
            for (item in it){
                if(checkCount >= 10) break
                editMap[item.id] = item.market
                checkCount ++
            }
            checkcallback?.invoke(editMap.size)
            notifyDataSetChanged()
        }
    }

}
