/*
 * Renders AdMerchantBean entries as item_fab_merchant rows on top of BaseListKtAdapter, which
 * supplies the item lookup, the inflater and the retry callback. Each MyViewHolder fills the asset
 * name, remaining amount, limit range, pay-method icons and price from its bean. Tapping the row
 * passes that bean to clickItem. The button label comes from each bean's own type.
 */
package com.calvonix.zcoin.otc.ui.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.ext.partSizeBack
import com.calvonix.zcoin.otc.bean.AdMerchantBean
import com.calvonix.zcoin.utils.DataUtils

class FabiMerchantAdapter(
        context: Context,
        list: ArrayList<AdMerchantBean>?,
        retyrCallback: () -> Unit,
        var clickItem: ((bean: AdMerchantBean) -> Unit?)
) : BaseListKtAdapter<AdMerchantBean>(context, list, retyrCallback) {
    /**
     * Holders that are not a MyViewHolder are skipped without binding.
     */
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyViewHolder) {
            holder.bindView(getItem(position))
        }
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(mInflater.inflate(R.layout.item_fab_merchant, parent, false))
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var titleView: TextView = view.findViewById(R.id.tv_name)
        private var amountView: TextView = view.findViewById(R.id.tv_amount)
        private var limitView: TextView = view.findViewById(R.id.tv_limit)
        private var methodView: TextView = view.findViewById(R.id.tv_paymthod)
        private var buttonView: TextView = view.findViewById(R.id.tv_button)
        private var priceView: TextView = view.findViewById(R.id.tv_price)

        init {
            view.setOnClickListener {
                // Positions at or past itemCount return before the item lookup, and a null item
                // does not reach clickItem.
                if (adapterPosition >= itemCount) {
                    return@setOnClickListener
                }
                val bean = getItem(adapterPosition)
                if (bean != null) {
                    clickItem?.invoke(bean)
                }
            }
        }

        fun bindView(bean: AdMerchantBean?) {
            if (bean != null) {
                titleView.text = bean.asset
                amountView.text = context.getString(R.string.order_num_tag, bean.asset) + " " + DataUtils.addThousandSeparator(DataUtils.loadCommon(bean.remaining_amount))
                // The whole range, made of the symbol and the low and high limits joined by " ~ ",
                // fills the single format argument of otc_limit.
                limitView.text = context.getString(R.string.otc_limit, " " + bean.currency_symbol + " " + DataUtils.addThousandSeparator(DataUtils.loadCommon(bean.limit_money_low)) + " ~ "+DataUtils.addThousandSeparator(DataUtils.loadCommon(bean.limit_money_high)))
                // blanks replaced by the pay-method icons
                val strChar = "          "
                // Ten fixed blanks hold up to three icons. Each icon spans two characters and the
                // next one starts four later, so card, zhi and vx land at 0–2, 4–6 and 8–10, and
                // the last ends exactly at the string's length.
                val blockString = SpannableString(strChar)
                var start = 0

                // When pay_method is null, methodView is not assigned here and keeps whatever text
                // it already had.
                if (bean.pay_method != null) {
                    var isSetCard = bean.pay_method.contains("0")
                    var isSetZhi = bean.pay_method.contains("1")
                    var isSetVx = bean.pay_method.contains("2")
                    if (isSetCard) {
                        blockString.setSpan(ImageSpan(context, R.mipmap.otc_icon_card)
                                , start, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        start += 4
                    }
                    if (isSetZhi) {
                        blockString.setSpan(ImageSpan(context, R.mipmap.otc_icon_zhi)
                                , start, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        start += 4
                    }
                    if (isSetVx) {
                        blockString.setSpan(ImageSpan(context, R.mipmap.otc_icon_vx)
                                , start, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    methodView.text = blockString
                }
                // Holds the symbol, a space and the separated price. A non-empty symbol has its
                // range, from 0 to symbol.length, passed to partSizeBack with a 15dp size before
                // the string is set as the view's text.
                var priceString = SpannableString(bean.currency_symbol + " " + DataUtils.addThousandSeparator(DataUtils.loadCommon(bean.price)))
                if (bean.currency_symbol.length > 0) {
                    priceView.partSizeBack(0, bean.currency_symbol.length, priceString, ScreenUtil.dip2px(context, 15F))
                }
                priceView.text = priceString

                // A type of 1 shows the buy label; any other value shows the sale label.
                buttonView.text = context.getString(if (bean.type == 1) R.string.line_buy else R.string.line_sale)
            }
        }
    }
}
