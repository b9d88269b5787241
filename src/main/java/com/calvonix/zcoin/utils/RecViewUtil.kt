/*
 * Builds a row of coin cards inside a parent ViewGroup and keeps them up to date. Each card shows
 * the price, a signed percent change against the open price and a small line chart parsed from the
 * coin's kline JSON. initRecList must run first: it inflates one card per coin, stores the coin
 * list and the card views side by side, and sets up the click behaviour. notifyData later rewrites
 * only the price and percent text of those cards, pairing them by index, and leaves the charts as
 * they are.
 */
package com.calvonix.zcoin.utils

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.SimpleKData
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.kline.activity.KLinesActivity
import com.calvonix.zcoin.widget.MainLineChartView
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONException

class RecViewUtil {

    /**
     * Kept parallel to coins, so itemViews[i] is the card for coins[i]; initRecList resets both
     * and notifyData reads both.
     */
    private var itemViews: List<View>? = null
    private var coins: List<HomeCoin>? = null

    @SuppressLint("WrongViewCast")
    fun initRecList(list: List<HomeCoin>?, parentView: ViewGroup) {
        parentView.removeAllViews()
        coins = list
        // Cleared before the null check, so a null list leaves notifyData nothing to refresh.
        itemViews = null
        if (list == null) return
        val itemViews = mutableListOf<View>()
        for (coin in list) {
            val rootView = LayoutInflater.from(parentView.context).inflate(R.layout.item_rect, null)
            // Each card is a third of the screen, e.g. 1080 px gives 360 px; the chart below gets
            // that width minus 20 dp converted by ScreenUtil.dip2px (300 px if that returns 60).
            val layoutParams = LinearLayout.LayoutParams(MyApplication.SCREENWIDTH / 3, ViewGroup.LayoutParams.WRAP_CONTENT)
            rootView.layoutParams = layoutParams
            val kLineView = rootView.findViewById<View>(R.id.line_chart)
            val rootParams = kLineView.layoutParams
            rootParams.width = MyApplication.SCREENWIDTH / 3 - ScreenUtil.dip2px(parentView.context, 20f)
            kLineView.layoutParams = rootParams
            // Passes true so the chart is drawn here; refreshes through notifyData leave the chart
            // unchanged.
            notifyChildView(rootView, coin, true)
            rootView.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    val context = parentView.context
                    if (context != null) {
                        // The untradeable flag is checked before the fixed-time flag, so a coin
                        // with both flags shows only the first toast; either toast stops the
                        // screen from opening.
                        if (coin.isUnDeable) {
                            XjToastUtils.showToastCenter(context.getString(R.string.unable_deal_alert))
                            return
                        }
                        if (coin.isFixTime) {
                            XjToastUtils.showToastCenter(context.getString(R.string.coin_fix_tip))
                            return
                        }
                        val intent = Intent(context, KLinesActivity::class.java)
                        // KLinesActivity receives the coin symbol under the key "name".
                        intent.putExtra("name", coin.symbol)
                        context.startActivity(intent)
                    }
                }
            })
            parentView.addView(rootView)
            itemViews.add(rootView)
        }
        // The local list shadows the field and is published only after every card has been added.
        this.itemViews = itemViews
    }

    fun notifyChildView(rootView: View, coin: HomeCoin, updateKline: Boolean = false) {
        val coinPirce = rootView.findViewById<TextView>(R.id.labTitle)
        val percentChange = rootView.findViewById<TextView>(R.id.labShortTitle)
        val realData = DataUtils.loadDecimal(coin.last, coin.recommend_symbol_precision)
        coinPirce.text = realData.toString()
        var percent: String
        // Gives an absolute percentage truncated to two places, e.g. last 98.765 and open 100
        // gives about 1.235, which becomes "1.23"; an open of 0 skips the division and shows
        // "0.00".
        percent = if (coin.open == 0.0) {
            "0.00"
        } else {
            val value = Math.abs((coin.last - coin.open) * 100.0 / coin.open)
            // Building the BigDecimal from the double's text form rounds the short decimal, not
            // the double's full binary expansion.
            val bg = BigDecimal(value.toString())
            val fix = bg.setScale(2, BigDecimal.ROUND_DOWN)
            fix.toPlainString()
        }
        val rightColor: Int
        val flag: String
        // An unchanged price counts as a rise, so last == open shows "+" in the high color.
        if (coin.last >= coin.open) {
            flag = "+"
            rightColor = LabelUtil.percent_color_high
        } else {
            flag = "-"
            rightColor = LabelUtil.percent_color_low
        }
        coinPirce.setTextColor(rightColor)
        val coinName = "${coin.base_asset} /${coin.quote_asset}"
        val descText = "$coinName $flag$percent%"
        val spanText = SpannableString(descText)
        // The percent color covers the range from the end of the pair name to the end of the text,
        // e.g. "+1.23%". Bold covers the pair name.
        ViewUtil.getForground(spanText, "", rightColor, coinName.length, spanText.length)
        spanText.setSpan(StyleSpan(Typeface.BOLD), 0, coinName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        percentChange.text = spanText

        if (updateKline) {
            // The kline value is passed on as a plain Object, and loadKline parses its string
            // form.
            val kLineJson: Object = coin.kline as Object
            val chartView = rootView.findViewById<MainLineChartView>(R.id.line_chart)
            loadKline(kLineJson, chartView)
        }
    }

    //填充k线
    private fun loadKline(values: Object, chartView: MainLineChartView) {
        val dataSource = ArrayList<SimpleKData>()
        try {
            // Expects an array of arrays such as [[time, value], ...]; a missing or non-numeric
            // value becomes 0.0.
            val jsonArray = JSONArray(values.toString())
            val length = jsonArray.length()
            for (i in 0 until length) {
                val kItem = jsonArray.getJSONArray(i)
                val time = kItem.optLong(0)
                val dpKv = SimpleKData(kItem.optDouble(1, 0.0), time)
                dataSource.add(dpKv)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        chartView.fillLineChartData(dataSource)
    }

    fun notifyData() {
        val dataList = coins ?: return
        val views = itemViews
        if (views != null) {
            for ((index, view) in views.withIndex()) {
                // Re-reads whatever the stored list holds at each index, so changes made to that
                // same list appear here; no chart is redrawn.
                val newCoin = dataList[index]
                notifyChildView(view, newCoin)
            }
        }
    }
}
