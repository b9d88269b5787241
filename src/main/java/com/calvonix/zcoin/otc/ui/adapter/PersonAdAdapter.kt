/*
 * Renders the user's own OTC ads as RecyclerView rows from item_person_ad, with trade side, asset,
 * price, amounts, status, a tip line and badges for each ManagerAd. onBindCommonHolder hands each
 * item to MyViewHolder.bindData, which resets the badges, fills the views and then stores the ad
 * in boundAd. The click listeners are wired once per holder and read boundAd when tapped, so they
 * act on whichever ad was bound last. Button taps reach the owner through pushCallback with an
 * action code (0, 1 or 2), through alertOrderWarn, or, for the whole row, through
 * clickItemCallback.
 */
package com.calvonix.zcoin.otc.ui.adapter

import android.content.Context
import android.text.SpannableString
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
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.otc.bean.ManagerAd
import com.calvonix.zcoin.utils.DataUtils

/**
 * retrycallback is only handed up to BaseListKtAdapter; the other three callbacks are invoked from
 * the row listeners in MyViewHolder.
 */
class PersonAdAdapter(
    context: Context,
    list: java.util.ArrayList<ManagerAd>?,
    var alertOrderWarn: () -> Unit,
    var pushCallback: (ManagerAd, Int) -> Unit,
    var clickItemCallback: (View, Int) -> Unit,
    retrycallback: () -> Unit
) : BaseListKtAdapter<ManagerAd>(context, list, retrycallback) {

    /**
     * Foreground colour for the buy/sell word at the start of each title; it is read once per
     * adapter rather than on every bind.
     */
    private val titleColor = context.resources.getColor(R.color.btn_or_special)

    init {
        context.resources.getColor(R.color.font_b1)
    }

    /**
     * Every row uses the same layout and holder type, which is why onBindCommonHolder can cast to
     * MyViewHolder without checking viewType.
     */
    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_person_ad, parent, false)
        return MyViewHolder(view)
    }

    /**
     * getItem may yield null, and bindData accepts that case.
     */
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PersonAdAdapter.MyViewHolder).bindData(getItem(position))
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val typeIcon: ImageView = view.findViewById(R.id.iv_fabi_order_type)
        private val titleView: TextView = view.findViewById(R.id.tv_title)
        private val statusView: TextView = view.findViewById(R.id.tv_status)
        private val operView: TextView = view.findViewById(R.id.tv_oper)
        private val priceTagView: TextView = view.findViewById(R.id.tv_price_tag)
        private val priceContentView: TextView = view.findViewById(R.id.tv_price_content)
        private val amountTagView: TextView = view.findViewById(R.id.tv_amount_tag)
        private val amountView: TextView = view.findViewById(R.id.tv_amount)
        private val totalTagView: TextView = view.findViewById(R.id.tv_total_amount)
        private val totalContentView: TextView = view.findViewById(R.id.tv_total_content)
        private val waitTagView: TextView = view.findViewById(R.id.tv_wait_amount)
        private val waitAmountView: TextView = view.findViewById(R.id.tv_wait_content)
        private val dealTipView: TextView = view.findViewById(R.id.tv_deal_tip)

        private val shelfView: TextView = view.findViewById(R.id.tv_push)
        private val updateView: TextView = view.findViewById(R.id.tv_update)
        private val topStatusView: TextView = view.findViewById(R.id.tv_top)
        private val bigView: TextView = view.findViewById(R.id.tv_big)

        init {
            ScreenUtil.dip2px(context, 5f)


            // These listeners outlive recycling because they never capture a bean; they read
            // boundAd at tap time and do nothing while it is null.
            operView.setOnClickListener {
                val bean = boundAd
                if (bean != null) {
                    // An ad that already has an order is not sent with code 1; the caller is told
                    // through alertOrderWarn instead.
                    if (bean.haveOrder()) {
                        alertOrderWarn()
                    } else {
                        pushCallback(bean, 1)
                    }
                }
            }
            // shelfView reports code 0 whether its label currently reads push or pull, so the
            // receiver must tell the two apart from the ad's own shelf and status.
            shelfView.setOnClickListener {
                val bean = boundAd
                if (bean != null) {
                    pushCallback(bean, 0)
                }
            }
            updateView.setOnClickListener {
                val bean = boundAd
                if (bean != null) {
                    //更新
                    pushCallback(bean, 2)
                }
            }

            // adapterPosition can be RecyclerView.NO_POSITION (-1) when the row is tapped while
            // its position is being recomputed, and it is passed on unchanged.
            view.setOnClickListener {
                clickItemCallback(it, adapterPosition)
            }

        }

        /**
         * Assigned only at the end of bindData and cleared for a null bean, so taps on a row
         * without an item are ignored.
         */
        private var boundAd: ManagerAd? = null

        /**
         * Each view is reset or overwritten on every bind, because holders are reused for
         * different ads.
         */
        fun bindData(bean: ManagerAd?) {
            // The badges are hidden before the null check, so a recycled row never keeps the
            // previous ad's big or top marker, even when it is bound to null.
            bigView.hide(true)
            topStatusView.hide(true)
            if (bean == null) {
                boundAd = null
                return
            }
            // Tip priority: status 5 wins over an appeal, and an appeal wins over a new order.
            // With none of these, the tip is removed from the layout.
            if (bean.status == 5) {
                dealTipView.visibility = View.VISIBLE
                dealTipView.text = context.getString(R.string.ad_left_not_enough)
                dealTipView.setBackgroundResource(R.drawable.shape_horizonal_warn)
                dealTipView.setTextColor(context.resources.getColor(R.color.special_redcolor))
            } else if (bean.haveAppeal()) {
                dealTipView.visibility = View.VISIBLE
                dealTipView.text = context.getString(R.string.appear_new_tip)
                dealTipView.setBackgroundResource(R.drawable.shape_horizonal_tip)
                dealTipView.setTextColor(context.resources.getColor(R.color.font_b1))
            } else if (bean.haveOrder()) {
                dealTipView.visibility = View.VISIBLE
                dealTipView.text = context.getString(R.string.order_new_order)
                dealTipView.setBackgroundResource(R.drawable.shape_horizonal_tip)
                dealTipView.setTextColor(context.resources.getColor(R.color.font_b1))
            } else {
                dealTipView?.visibility = View.GONE
            }
            // Type 2 selects the buy icon and label; any other type value is shown as a sale.
            typeIcon.setImageResource(if (bean.type == 2) R.mipmap.icon_fabi_order_buy else R.mipmap.icon_fabi_order_sale)
            val caOptType = context.getString(if (bean.type == 2) R.string.line_buy else R.string.line_sale)
            val title = caOptType + " " + StringUtil.replaseNull(bean.asset, "")
            val spanTitle = SpannableString(title)
            // Only the label is coloured. The range starts at 0 and ends at caOptType.length, so a
            // three-character label followed by a space and BTC gets titleColor on characters 0 to
            // 3, and the asset keeps the default colour.
            ViewUtil.getForground(spanTitle, null, titleColor, 0, caOptType.length)
            titleView.text = spanTitle


            // A shelf value of 1 decides the buttons before status does. A cancelled ad (status 4)
            // hides all three, and any other ad shows update plus a shelfView labelled for
            // pushing.
            if (bean.shelf == 1) {
                if (bean.status == 4) {
                    operView.visibility = View.GONE
                    statusView.text = context.getString(R.string.fabi_ad_canced)
                    statusView.setTextColor(context.resources.getColor(R.color.special_tip))
                    shelfView.visibility = View.GONE
                    updateView.visibility = View.GONE
                } else {
                    operView.visibility = View.VISIBLE
                    statusView.text = context.getString(R.string.otc_ad_status_pull)
                    statusView.setTextColor(context.resources.getColor(R.color.special_tip))
                    updateView.visibility = View.VISIBLE
                    shelfView.visibility = View.VISIBLE
                    shelfView.text = context.getString(R.string.otc_ad_push)
                }

            } else {
                // Status values other than 1 to 5 match no branch, so these views keep whatever
                // the holder's previous bind set.
                when (bean.status) {
                    1 -> {
                        operView.visibility = View.VISIBLE
                        statusView.text = context.getString(R.string.fabi_ad_undeals)
                        statusView.setTextColor(context.resources.getColor(R.color.special_redcolor))
                        shelfView.visibility = View.VISIBLE
                        shelfView.text = context.getString(R.string.otc_ad_pull)
                        updateView.visibility = View.GONE

                    }
                    2 -> {
                        operView.visibility = View.VISIBLE
                        statusView.text = context.getString(R.string.fabi_ad_part)
                        statusView.setTextColor(context.resources.getColor(R.color.special_redcolor))
                        shelfView.visibility = View.VISIBLE
                        shelfView.text = context.getString(R.string.otc_ad_pull)
                        updateView.visibility = View.GONE
                    }
                    3 -> {
                        operView.visibility = View.GONE
                        statusView.text = context.getString(R.string.fabi_ad_dealed)
                        statusView.setTextColor(context.resources.getColor(R.color.font_b2))
                        shelfView.visibility = View.GONE
                        updateView.visibility = View.GONE
                    }
                    4 -> {
                        operView.visibility = View.GONE
                        statusView.text = context.getString(R.string.fabi_ad_canced)
                        statusView.setTextColor(context.resources.getColor(R.color.special_tip))
                        shelfView.visibility = View.GONE
                        updateView.visibility = View.GONE
                    }
                    // Status 5 keeps the operate button but offers neither shelving nor updating.
                    5 -> {
                        operView.visibility = View.VISIBLE
                        statusView.text = context.getString(R.string.fabi_ad_undealable)
                        statusView.setTextColor(context.resources.getColor(R.color.special_tip))
                        shelfView.visibility = View.GONE
                        updateView.visibility = View.GONE
                    }
                }
            }


            priceTagView.text = context.getString(R.string.fabi_ad_person_price, bean.currency, "")
            // Price, amount, total and remaining all go through loadCommon and then
            // addThousandSeparator. amount and total_amount fall back to 0.0 when null, while
            // price and remaining_amount are passed as they are.
            priceContentView.text = DataUtils.addThousandSeparator(DataUtils.loadCommon(bean.price)).toString()
            amountTagView.text = context.getString(R.string.fabi_ad_person_amount, bean.asset)
            amountView.text = DataUtils.addThousandSeparator(DataUtils.loadCommon(bean.amount ?: 0.0)).toString()
            // Only the total is first passed through loadDecimal with 2, before the same
            // formatting as the other figures.
            val total = DataUtils.loadDecimal(bean.total_amount ?: 0.0, 2)
            totalTagView.text = context.getString(R.string.fabi_ad_person_total, bean.currency, "")
            totalContentView.text = DataUtils.addThousandSeparator(DataUtils.loadCommon(total)).toString()

            waitTagView.text = context.getString(R.string.fabi_ad_person_wait, bean.asset)
            waitAmountView.text = DataUtils.addThousandSeparator(DataUtils.loadCommon(bean.remaining_amount)).toString()

            // A cancelled ad never shows badges; otherwise each badge appears only when its flag
            // equals 1.
            if (bean.status == 4) {
                bigView.hide(true)
                topStatusView.hide(true)
            } else {
                bigView.appear(bean.large == 1)
                topStatusView.appear(bean.top == 1)
            }


            // Stored last, for the click listeners set up in init.
            boundAd = bean
        }

    }
}
