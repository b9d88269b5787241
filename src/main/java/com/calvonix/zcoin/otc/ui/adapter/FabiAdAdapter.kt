/*
 * Renders a list of FabiAd listings as item_ad_show rows for a RecyclerView. It builds on
 * BaseListKtAdapter, which supplies the item lookup, inflater, context and retry callback. Each
 * MyViewHolder is filled by bindToView with the price, amount, limit, initial letter and
 * pay-method icons, and numbers are formatted through DataUtils using the adapter's precision.
 * Tapping a row passes the bound item to clickItemCallback, while the head area and the title open
 * AdActivity for that item's merchant. Currency, asset and buy_flag are read only at bind time, so
 * a change shows only after a rebind, which updateAsset triggers itself.
 */
package com.calvonix.zcoin.otc.ui.adapter

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.CurrencyKind
import com.calvonix.zcoin.common_func.bean.OTCKind
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.partSize
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.otc.bean.FabiAd
import com.calvonix.zcoin.otc.ui.activity.AdActivity
import com.calvonix.zcoin.utils.DataUtils

class FabiAdAdapter(
        var precision: Int,
        context: Context,
        list: ArrayList<FabiAd>?,
        var buy_flag: Boolean,
        var mAsset: OTCKind?,
        var mCurrency: CurrencyKind?,
        var clickItemCallback: (FabiAd?) -> Unit,
        var retry_callback: () -> Unit
) : BaseListKtAdapter<FabiAd>(context, list, retry_callback) {


    /**
     * Prefix read once from resources and placed before the currency symbol in every row's limit
     * text.
     */
    private var limit_part = context.getString(R.string.otc_limit_part)


    /**
     * Kept as a Lazy so MyApplication.getSetting() runs only when the first row is bound; the
     * value it returns is then reused for the rest of the adapter's lifetime.
     */
    private val siteSettingLazy = lazy { MyApplication.getSetting() }
    private val siteSetting by siteSettingLazy

    /**
     * Casts without checking, so every holder that reaches this method must be a MyViewHolder.
     */
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bindToView(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(mInflater.inflate(R.layout.item_ad_show, parent, false))
    }

    /**
     * The currency symbol appears in the price and limit of every row, so all rows are rebound
     * rather than just one.
     */
    fun updateAsset(currency: CurrencyKind?) {
        this.mCurrency = currency
        notifyDataSetChanged()
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var titleView = view.findViewById<TextView>(R.id.tv_title)
        private var numTipView = view.findViewById<TextView>(R.id.tv_tip_num)

        private var priceView = view.findViewById<TextView>(R.id.tv_price)
        private var numberView = view.findViewById<TextView>(R.id.tv_number)
        private var limitView = view.findViewById<TextView>(R.id.tv_limit)
        private var methodLayout = view.findViewById<TextView>(R.id.layout_method)
        private var operView = view.findViewById<TextView>(R.id.tv_oper)

        private var headView = view.findViewById<TextView>(R.id.tv_head)
        private var tplusView=view.findViewById<View>(R.id.iv_tplus_limit)

        /**
         * Last bound listing; the row click passes this field directly, so the callback gets null
         * if bindToView received null.
         */
        private var item: FabiAd? = null

        init {
            operView.shapeBg(R.color.btn_or_special, ScreenUtil.dip2px(context, 5F))
            view.setOnClickListener {
                clickItemCallback.invoke(item)
            }
            // The head and title clicks look the listing up again by adapterPosition and open
            // AdActivity for its merchant_id with isMe false; nothing happens when no listing is
            // found.
            view.findViewById<View>(R.id.fl_head).setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    val bean = getItem(adapterPosition)
                    if (bean != null) {
                        var intent = Intent(context, AdActivity::class.java)
                        intent.putExtra("isMe", false)
                        intent.putExtra("merchantId", bean.merchant_id)
                        goToIntent(intent)
                    }
                }
            })
            view.findViewById<TextView>(R.id.tv_title).setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    val bean = getItem(adapterPosition)
                    if (bean != null) {
                        var intent = Intent(context, AdActivity::class.java)
                        intent.putExtra("isMe", false)
                        intent.putExtra("merchantId", bean.merchant_id)
                        goToIntent(intent)
                    }
                }
            })



        }

        fun bindToView(data: FabiAd?) {
            item = data
            if (data != null) {
                // Shown only when the site setting exists and withdraw_tn_limit is true.
                tplusView.appear(siteSetting?.withdraw_tn_limit ?: false)

                // Grades 1 and 2 pick an icon for the title's right drawable; any other grade
                // passes 0 instead of an icon.
                ViewUtil.setDrawableRight(titleView, when (data.merchant_grade) {
                    1 -> {
                        R.mipmap.icon_otc_gold
                    }
                    2 -> {
                        R.mipmap.icon_otc_yin
                    }
                    else -> {
                        0
                    }
                })
                titleView.text = data.name
                numTipView.text = "" + data.finished_count + " | " + data.finished_rate + "%"
                val priceStr = DataUtils.addThousandSeparator(DataUtils.loadDecimal(data.price, precision))
                // An empty symbol gives plain text that starts with a space. Otherwise the
                // symbol's range, from 0 to symbol.length, is passed to partSize with a 15dp size.
                // For example, a one-character symbol gives the range 0 to 1, and the separated
                // price follows after the space.
                if ((mCurrency?.symbol ?: "").isNullOrEmpty()) {
                    priceView.text = (mCurrency?.symbol ?: "") + " " + priceStr
                } else {
                    priceView.partSize(0, (mCurrency?.symbol ?: "").length, (mCurrency?.symbol ?: "") + " " + priceStr, ScreenUtil.dip2px(context, 15F))
                }
                // A null remaining_amount is shown as zero.
                numberView.text = context.getString(R.string.chegnjiao_tag_num, mAsset?.asset_code) + " " + DataUtils.addThousandSeparator(DataUtils.loadCommon(data.remaining_amount ?: 0.0))
                limitView.text = "$limit_part${mCurrency?.symbol} ${DataUtils.addThousandSeparator(DataUtils.loadCommon(data.limit_money_low))}-${DataUtils.addThousandSeparator(DataUtils.loadCommon(data.limit_money_high))}"
                // Initial letter of the name for the head text, or empty when the name is null or
                // empty.
                headView.text = "${if (TextUtils.isEmpty(data.name)) "" else data.name?.get(0)}"

                if (TextUtils.isEmpty(data.pay_method.trim())) {
                    methodLayout.text = ""
                } else {
                    // one blank per pay method, later replaced by the method's icon
                    val otheNum = data.pay_method.trim().split(",").size
                    // Every entry gets three characters except the last, which gets one, so icon
                    // slots sit three characters apart. For example, "0,2" splits into 2 entries
                    // and gives a 4-character string, with the card icon at index 0 and the vx
                    // icon at index 3.
                    var blackString = ""
                    for (i in 0 until otheNum) {
                        if (i == otheNum - 1) {
                            blackString += " "
                        } else {
                            blackString += "   "
                        }
                    }
                    val spanString = SpannableString(blackString)
                    var start = 0
                    // Icons go in a fixed order of card, zhi and vx, whatever their order in
                    // pay_method, and each takes the next free slot. The checks are substring
                    // matches on the raw string.
                    var isSetCard = data.pay_method.contains("0")
                    var isSetZhi = data.pay_method.contains("1")
                    var isSetVx = data.pay_method.contains("2")
                    if (isSetCard) {
                        spanString.setSpan(ImageSpan(context, R.mipmap.otc_icon_card)
                                , start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        start += 3
                    }
                    if (isSetZhi) {
                        spanString.setSpan(ImageSpan(context, R.mipmap.otc_icon_zhi)
                                , start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        start += 3
                    }
                    if (isSetVx) {
                        spanString.setSpan(ImageSpan(context, R.mipmap.otc_icon_vx)
                                , start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    methodLayout.text = spanString
                }

                // The button label follows buy_flag and is the same for every row.
                operView.text = context.getString(if (buy_flag) R.string.line_buy else R.string.line_sale)

            }
        }

    }
}
