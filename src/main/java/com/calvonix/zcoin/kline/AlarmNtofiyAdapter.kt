/*
 * Shows price alarms as RecyclerView rows, each with a delete button that slides in and out by
 * animation. Every holder shares two adapter indices: openPosition is the row whose button is
 * shown, and closePosition is a row whose button must slide back when it is rebound. Tapping the
 * delete icon marks any other open row for closing, rebinds it, and then opens this row. Alarms
 * for the same symbol are grouped: only the first row of a run shows the symbol and current price,
 * and the divider is indented while the run continues.
 */
package com.calvonix.zcoin.kline

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.KNotifyBean
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.ext.partSizeBack
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.widget.CustomTypefaceSpan

/**
 * cancelCallback receives the alarm ID and the row's adapter position when its delete button is
 * tapped.
 */
class AlarmNtofiyAdapter(context: Context, list: ArrayList<KNotifyBean>?, callback: () -> Unit, var cancelCallback: (id: String, position: Int) -> Unit) : BaseListKtAdapter<KNotifyBean>(context, list = list, callback = callback) {
    /**
     * -1 means no row currently has its delete button open.
     */
    private var openPosition = -1
    private var closePosition = -1
    /**
     * Loaded once per adapter and shared by every holder; it styles only the converted part of the
     * price text.
     */
    private var styleSpan = CustomTypefaceSpan(null, Typeface.createFromAsset(context.assets, "fonts/dinpro_regular.otf"))
    /**
     * Called before the list is cleared or replaced, so old indices never point into the new data.
     */
    private fun resetPositions() {
        openPosition = -1
        closePosition = -1
    }

    override fun clearData() {
        resetPositions()
        super.clearData()
    }

    override fun resetDataList(list: ArrayList<KNotifyBean>) {
        resetPositions()
        super.resetDataList(list)
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(mInflater.inflate(R.layout.item_alarm, parent, false))
    }

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyViewHolder) {
            holder.bindView(getItem(position))
        }
    }

    inner class MyViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        private val statusView = view.findViewById<TextView>(R.id.tv_status)
        private val symbolView = view.findViewById<TextView>(R.id.tv_symbol)
        private val currentPriceView = view.findViewById<TextView>(R.id.tv_current_price)
        private val priceView = view.findViewById<TextView>(R.id.tv_price)
        private val deleteIconView = view.findViewById<View>(R.id.tv_del_icon)
        private val deleteView = view.findViewById<View>(R.id.tv_delete)
        private val foregroundColor: Int = context.resources.getColor(R.color.font_b3)
        /**
         * 12dp, passed to partSizeBack for the converted part of the price text.
         */
        private val smallSpacing: Int = ScreenUtil.dip2px(context, 12f)
        private val lastDivider = view.findViewById<View>(R.id.v_last)
        /**
         * 15dp left indent for a divider followed by a row with the same symbol.
         */
        private val dividerMargin = ScreenUtil.dip2px(context, 15f)
        init {
            deleteIconView.setOnClickListener {
                // When another row is open, it becomes closePosition and is rebound, so bindView
                // slides its button back.
                if (openPosition != -1) {
                    if (openPosition != adapterPosition) {
                        closePosition = openPosition
                        notifyItemChanged(closePosition)
                    }
                }
                openPosition = adapterPosition
                // Moves the button left by its full measured width over 250ms.
                ObjectAnimator.ofFloat(deleteView, "translationX", 0.toFloat(), -1f * deleteView.width).setDuration(250).start()
            }
            deleteView.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    // Runs the row's own click listener first, which slides the button closed and
                    // clears both positions before the cancel callback fires.
                    this@MyViewHolder.view.performClick()
                    val be = getItem(adapterPosition)
                    if (be != null) {
                        cancelCallback?.invoke(be!!.ID, adapterPosition)
                    }
                }

            })
            view.setOnClickListener {
                // A negative translation means this row's button is open.
                if (deleteView.translationX < 0) {
                    resetPositions()
                    ObjectAnimator.ofFloat(deleteView, "translationX", -1f * deleteView.width, 0.toFloat()).setDuration(250).start()
                }
            }
        }


        private var paramText: String = ""

        fun bindView(bean: KNotifyBean?) {
            val position = adapterPosition
            // A recycled view can still hold another row's open offset. If this row is marked for
            // closing, the button animates shut. If no close is pending, it snaps back to 0.
            if (deleteView.translationX < 0) {// 滑动隐藏
                if (closePosition == position) {// 关闭
                    closePosition = -1
                    ObjectAnimator.ofFloat(deleteView, "translationX", -1f * deleteView.width, 0.toFloat()).setDuration(250).start()
                }else if(closePosition==-1){// 恢复位置
                    deleteView.translationX=0.toFloat()
                }

            } else if (closePosition == position) {
                closePosition = -1
            }
            // Latest market data for the alarm's symbol. Binding continues only when both the
            // alarm and this entry exist.
            val refreshBean = bean?.let { PriceManager.getSymbolBe(it.symbol) }
            if (bean != null && refreshBean != null) {
                if (position > 0) {
                    val itemBean = getItem(position - 1)
                    // For the rows BTC, BTC, ETH, row 1 hides its symbol and price, and rows 0 and
                    // 2 show them.
                    if (refreshBean.symbol != itemBean?.symbol) {// 去除重复币种
                        symbolView.visit()
                        currentPriceView.visit()
                        symbolView.setText("${refreshBean.base_asset}/${refreshBean.quote_asset}")
                        currentPriceView.setText("${refreshBean.last}")
                    } else {
                        symbolView.hide(true)
                        currentPriceView.hide(true)
                    }
                } else if (position == 0) {
                    symbolView.visit()
                    currentPriceView.visit()
                    symbolView.setText("${refreshBean.base_asset}/${refreshBean.quote_asset}")
                    currentPriceView.setText("${refreshBean.last}")
                }
                (lastDivider.layoutParams as ConstraintLayout.LayoutParams).apply {
                    if (position != dataSize - 1) {
                        val nextItem = getItem(position + 1)
                        if (nextItem?.symbol == refreshBean?.symbol) {
                            leftMargin = dividerMargin
                        } else {
                            leftMargin = 0
                        }
                    } else {
                        leftMargin = 0
                    }
                    lastDivider.layoutParams = this
                }
                // A type of 1 marks an upward alarm. Any other value is treated as downward.
                if (bean.type == 1) {
                    statusView.setText("${context.getString(R.string.kline_alarm_up)}")
                    statusView.textColor(R.color.percent_high)
                    statusView.imgToRight(R.mipmap.icon_alarm_up)
                } else {
                    statusView.setText("${context.getString(R.string.kline_alarm_down)}")
                    statusView.textColor(R.color.percent_low)
                    statusView.imgToRight(R.mipmap.icon_alarm_down)
                }
                // price
                var convertUsdt = StringUtil.mul(PriceManager.updateConvert(refreshBean.quote_asset), bean.param)
                // A negative product falls back to the formatted last price. Values below 0.01
                // show "<", the currency symbol, then 0.01. Others show "≈", the symbol and a
                // thousands-formatted value.
                val convertString = if (convertUsdt < 0) {
                    "${DataUtils.loadCommon(refreshBean.last)}"
                } else {
                    "${if (convertUsdt < 0.01) "<" else "≈"}${PriceManager.getCurrency().symbol}${if (convertUsdt < 0.01) "0.01" else DataUtils.getRmbConvertThousand(convertUsdt)}"
                }
                paramText = DataUtils.loadCommon(bean.param)
                // The text is the threshold, then one space, then the converted estimate.
                var boldSpannable: SpannableString = SpannableString("$paramText $convertString")
                // Spans start at paramText.length + 1 to skip the space. For a threshold of "100",
                // colour, font and size apply from index 4 to the end, so the threshold itself
                // keeps the default style.
                ViewUtil.getForground(boldSpannable, null, foregroundColor, paramText.length + 1, boldSpannable.length)
                boldSpannable.setSpan(styleSpan, paramText.length + 1, boldSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                priceView.partSizeBack(paramText.length + 1, boldSpannable.length, boldSpannable, smallSpacing)
                priceView.setText(boldSpannable)
            }
        }

    }
}
