/*
 * Classifies trading assets by name suffix and keeps shared display settings for the exchange UI.
 * The two checkBullOrBear overloads turn a base asset such as "ETH3L" into a leverage multiple,
 * using validateBullOrBear to find a trailing digits-plus-L/S suffix. containsETF and obtainETF
 * scan the ETF entries of PriceManager.mPriceMap for products built on a given asset. The mutable
 * fields hold colour, drawable and help-link settings that callers read directly. The init block
 * fills the links and calls updatePercentColor, which calls updateNightColor, so the fields are
 * set the first time the object is used.
 */
package com.calvonix.zcoin.utils

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import com.mivanix.work.baselib.utils.SpUtils
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.BlockBean
import com.calvonix.zcoin.common_func.bean.HomeCoin
import java.util.regex.Pattern

object LabelUtil {

    /**
     * Fixed suffixes are checked before the numeric form, so "XBULL" gives ("BULL", "3") even if
     * it also holds digits. For the numeric form, "ETH3L" gives bullStart 3, substring(3, 4) = "3"
     * and BlockBean("3L", "3"). "ETH3S" gives BlockBean("3S", "-3"). Returns null when no form
     * matches.
     */
    fun checkBullOrBear(base_asset: String): BlockBean? {
        if (base_asset.endsWith("BULL")) {
            return BlockBean("BULL", "3")
        } else if (base_asset.endsWith("BEAR")) {
            return BlockBean("BEAR", "-3")
        } else if (base_asset.endsWith("HEDGE")) {
            return BlockBean("HEDGE", "-1")
        } else if (base_asset.endsWith("HALF")) {
            return BlockBean("HALF", "0.5")
        } else {
            // The long (L) form is tried first; the short (S) form is tried only when no trailing
            // digits+L match exists.
            val bullStart = validateBullOrBear(base_asset, true)
            if (bullStart < 0) {
                val bearStart = validateBullOrBear(base_asset, false)
                if (bearStart < 0) {
                    return null
                }
                // The end index length - 1 drops the trailing L or S letter, so only the digits
                // stay, e.g. "ETH10S" gives "10".
                val multiple =
                    base_asset.substring(bearStart, base_asset.length - 1)
                return BlockBean("${multiple}S", "-$multiple")
            }
            val multiple = base_asset.substring(bullStart, base_asset.length - 1)
            return BlockBean("${multiple}L", multiple)
        }
    }

    /**
     * Same suffix rules as the BlockBean overload, but returns only the signed multiple as text.
     * When isUndealble is true, or no rule matches, it returns "". Example: "ETH5L" gives "5" and
     * "ETH5S" gives "-5".
     */
    fun checkBullOrBear(
        isUndealble: Boolean,
        base_asset: String
    ): String {
        if (isUndealble) {
            return ""
        } else if (base_asset.endsWith("BULL")) {
            return "3"
        } else if (base_asset.endsWith("BEAR")) {
            return "-3"
        } else if (base_asset.endsWith("HEDGE")) {
            return "-1"
        } else if (base_asset.endsWith("HALF")) {
            return "0.5"
        } else {
            val bullStart = validateBullOrBear(base_asset, true)
            if (bullStart < 0) {
                val bearStart = validateBullOrBear(base_asset, false)
                if (bearStart < 0) {
                    return ""
                }
                val multiple =
                    base_asset.substring(bearStart, base_asset.length - 1)
                return "-$multiple"
            }
            return base_asset
                .substring(bullStart, base_asset.length - 1)
        }
    }

    /**
     * A null classes string counts as not ETF. Otherwise the asset is ETF when its concatenated
     * classes contain the "#27#" marker.
     */
    fun checkETF(classes: String?): Boolean {
        return classes?.contains("#27#") ?: false
    }

    /**
     * Returns false at once if the queried asset is itself an ETF. Otherwise it returns true on
     * the first ETF entry built on base_asset, using the same test as obtainETF.
     */
    fun containsETF(classes: String?, base_asset: String): Boolean {
        if (checkETF(classes)) {
            return false
        }
        val map = PriceManager.mPriceMap.filter { checkETF(it.value.concat_classes) }
        for (coin in map.values) {
            // ETF entries named exactly "BULL" or "BEAR" are counted as products of BTC only.
            if (base_asset == "BTC" && (coin.base_asset == "BULL" || coin.base_asset == "BEAR")) {
                return true
            }
            // startsWith combined with a suffix start equal to base_asset.length means the text
            // before the digits must be exactly base_asset. With "ETH", "ETH3L" matches (start 3),
            // but "ETHW3L" does not (start 4).
            if (coin.base_asset.startsWith(base_asset)
                && (coin.base_asset == base_asset + "BULL"
                        || coin.base_asset == base_asset + "BEAR"
                        || coin.base_asset == base_asset + "HEDGE"
                        || coin.base_asset == base_asset + "HALF"
                        || validateBullOrBear(coin.base_asset, true) == base_asset.length
                        || validateBullOrBear(coin.base_asset, false) == base_asset.length)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Any dataStr containing "zh" anywhere, not only as a prefix, gets the first link. Every other
     * value gets the link with the English language parameter.
     */
    fun loadKefuUrl(dataStr: String): String {
        return if (dataStr.contains("zh")) {
            "https://chat.example/im_client/"
        } else {
            "https://chat.example/im_client/?web_plugin_id=YOUR_KEFU_WEB_PLUGIN_ID&language=en-us"
        }
    }

    /**
     * Returns null when the queried asset is an ETF. Otherwise it returns a list that may be
     * empty. Entries follow the iteration order of mPriceMap, because Map.filter keeps insertion
     * order.
     */
    fun obtainETF(classes: String?, base_asset: String): ArrayList<HomeCoin>? {
        if (checkETF(classes)) {
            return null
        }
        val map = PriceManager.mPriceMap.filter { checkETF(it.value.concat_classes) }
        val obtainETF = arrayListOf<HomeCoin>()
        for (coin in map.values) {
            if (base_asset == "BTC" && (coin.base_asset == "BULL" || coin.base_asset == "BEAR")) {
                obtainETF.add(coin)
                // continue stops a BULL/BEAR entry from being tested again and added twice.
                continue
            }
            if (coin.base_asset.startsWith(base_asset)
                && (coin.base_asset == base_asset + "BULL"
                        || coin.base_asset == base_asset + "BEAR"
                        || coin.base_asset == base_asset + "HEDGE"
                        || coin.base_asset == base_asset + "HALF"
                        || validateBullOrBear(coin.base_asset, true) == base_asset.length
                        || validateBullOrBear(coin.base_asset, false) == base_asset.length)
            ) {
                obtainETF.add(coin)
            }
        }
        return obtainETF
    }

    //返回末尾“数字+L/S”的起始位置，没有匹配时返回 -1
    fun validateBullOrBear(str: String, isBull: Boolean): Int {
        // Null-safe empty check, so an empty name never reaches the regex.
        if (TextUtils.isEmpty(str)) {
            return -1
        }
        // The pattern is compiled on every call. The $ anchors it to the end of the string.
        val pattern = Pattern.compile("\\d+${if (isBull) "L" else "S"}$")
        val matcher = pattern.matcher(str)
        // find returns the leftmost match, and \d+ is greedy, so the start covers all trailing
        // digits. For example, "AB12L" returns 2, not 3.
        return if (matcher.find()) {
            matcher.start()
        } else -1
    }

    //k线上涨颜色
    var kline_increase_color = 0

    //k线下跌颜色
    var kline_fall_color = 0

    /**
     * Changes only depth_high and depth_low. It picks the buy or sale rect colour from
     * key_kline_up_color (default true) and the day or night variant from isNight (default false).
     * If the context is null, nothing is changed.
     */
    fun updateNightColor() {
        val context: Context? = MyApplication.getContext()
        if (context != null) {
            val colorExchange = SpUtils.getInstance(context)
                .getBoolean("key_kline_up_color",true)
            val isNight = SpUtils.getInstance(context).getBoolean("isNight", false)
            if (colorExchange) {
                depth_high = context.resources.getColor(if (isNight) R.color.fuck_buy_rect_night_theme else R.color.fuck_buy_rect_day_theme)
                depth_low = context.resources.getColor(if (isNight) R.color.fuck_sale_rect_night_theme else R.color.fuck_sale_rect_day_theme)
            } else {
                depth_high = context.resources.getColor(if (isNight) R.color.fuck_sale_rect_night_theme else R.color.fuck_sale_rect_day_theme)
                depth_low = context.resources.getColor(if (isNight) R.color.fuck_buy_rect_night_theme else R.color.fuck_buy_rect_day_theme)
            }
        }
    }

    /**
     * These values stay 0 until updatePercentColor runs with a non-null context. Readers get 0
     * before then.
     */
    var percent_btn_drawable_high = 0
    var percent_btn_drawable_low = 0
    var label_plusBgColor = 0
    var label_deductBgColor = 0
    var label_plusTxtColor = 0
    var label_deductTxtColor = 0

    var percent_color_high = 0

    var percent_color_low = 0

    /**
     * These starting values equal the ones set in the default (true) branch of updatePercentColor.
     * The strings, icons and boxes are therefore usable even if that method never assigns them.
     */
    var kline_plus_bg = "#1A90EE90"
    var kline_deduct_bg = "#1AF08080"

    var kline_path_buy = "#332ABDA9"

    var kline_path_sale = "#33E56157"

    //k线--上箭头
    var icon_kline_up = R.mipmap.icon_high

    //k线--下箭头
    var icon_kline_down = R.mipmap.icon_low

    var depth_thumb_high = 0

    var depth_thumb_low = 0

    var depth_buy_btn = 0

    var depth_sale_btn = 0

    var deal_buy_group = 0

    var deal_sale_group = 0

    var deal_buy_box = R.drawable.selector_increase_box_selected
    var deal_sale_box = R.drawable.selector_decrease_selected

    var kine_buy = R.color.kline_high
    var kline_sale = R.color.kline_low

    /**
     * Written only by updateNightColor.
     */
    var depth_high = 0
    var depth_low = 0
    /**
     * Reads key_kline_up_color (default true). The false branch mostly swaps each high/low or
     * buy/sale pair of the true branch, so rising and falling colours trade places. Callers should
     * run it again after that preference changes, since readers cache nothing themselves.
     */
    fun updatePercentColor() {
        val context: Context? = MyApplication.getContext()
        if (context != null) {
            val colorExchange = SpUtils.getInstance(context)
                .getBoolean("key_kline_up_color",true)
            if (colorExchange) {
                percent_btn_drawable_high = R.drawable.shape_green
                percent_btn_drawable_low = R.drawable.shape_orange
                // Color.parseColor is given fixed literals here, so it cannot fail at runtime.
                label_plusBgColor = Color.parseColor("#1A00A7B3")
                label_deductBgColor = Color.parseColor("#1AE66157")
                label_plusTxtColor = context.resources.getColor(R.color.btn_or_special)
                label_deductTxtColor = context.resources.getColor(R.color.percent_low)
                percent_color_high = context.resources.getColor(R.color.percent_high)
                percent_color_low = context.resources.getColor(R.color.percent_low)
                depth_thumb_high = R.mipmap.icon_exchange_thumb
                depth_thumb_low = R.mipmap.icon_exchange_sale_thumb
                depth_buy_btn = R.drawable.selector_btn_buy
                depth_sale_btn = R.drawable.selector_btn_pink
                deal_buy_group = R.drawable.drawable_buy_tab
                deal_sale_group = R.drawable.drawable_sale_tab

                // The two branches assign the same two values with high and fall exchanged.
                kline_increase_color = -13976151
                kline_fall_color = -1679017

                kline_plus_bg = "#1A90EE90"
                kline_deduct_bg = "#1AF08080"

                kline_path_buy = "#332ABDA9"
                kline_path_sale = "#33E56157"

                icon_kline_up = R.mipmap.icon_high
                icon_kline_down = R.mipmap.icon_low

                deal_buy_box = R.drawable.selector_increase_box_selected
                deal_sale_box = R.drawable.selector_decrease_selected

                kine_buy = R.color.kline_high
                kline_sale = R.color.kline_low
            } else {
                percent_btn_drawable_high = R.drawable.shape_orange
                percent_btn_drawable_low = R.drawable.shape_green
                label_plusBgColor = Color.parseColor("#1AE66157")
                label_deductBgColor = Color.parseColor("#1A00A7B3")
                label_plusTxtColor = context.resources.getColor(R.color.percent_low)
                label_deductTxtColor = context.resources.getColor(R.color.btn_or_special)
                percent_color_high = context.resources.getColor(R.color.percent_low)
                percent_color_low = context.resources.getColor(R.color.percent_high)
                depth_thumb_high = R.mipmap.icon_exchange_sale_thumb
                depth_thumb_low = R.mipmap.icon_exchange_thumb
                depth_buy_btn = R.drawable.selector_btn_pink
                depth_sale_btn = R.drawable.selector_btn_buy
                // Here the branch uses separate red/green tab drawables instead of exchanging the
                // two used above.
                deal_buy_group = R.drawable.drawable_buy_red_tab
                deal_sale_group = R.drawable.drawable_sale_green_tab

                kline_increase_color = -1679017
                kline_fall_color = -13976151

                kline_plus_bg = "#1AF08080"
                kline_deduct_bg = "#1A90EE90"

                kline_path_buy = "#33E56157"
                kline_path_sale = "#332ABDA9"

                icon_kline_up = R.mipmap.icon_red_high
                icon_kline_down = R.mipmap.icon_green_low

                deal_buy_box = R.drawable.selector_decrease_selected
                deal_sale_box = R.drawable.selector_increase_box_selected

                kine_buy = R.color.kline_low
                kline_sale = R.color.kline_high
            }
            // Called last so the depth colours follow the same preference and the current night
            // setting. Calling updatePercentColor alone therefore refreshes every colour field.
            updateNightColor()
        }
    }

    var mSelectCoin = ""
    var mSelectKlineCoin = ""

    /**
     * The help links start empty and are assigned once in init. Nothing here changes them
     * afterwards.
     */
    var login_jump_url = ""
    var feed_back_url = ""

    var lie_tip_url = ""

    var tib_danger_url = ""

    var observer_url = ""

    var etf_url = ""

    var limit_url = ""

    var market_url = ""

    var plan_url = ""

    /**
     * Runs once, when the object is first accessed. It fills the links before the colours.
     */
    init {
        //按渠道选择帮助链接
        val channel = "zt"
        // Only the value "coin" selects the first link set. Any other channel takes the helpdesk
        // and article links.
        if (channel == "coin") {
            login_jump_url =
                "https://chat.example/im_client/?web_plugin_id=YOUR_WEB_PLUGIN_ID&language=en-us"
            feed_back_url =
                "https://chat.example/im_client/?web_plugin_id=YOUR_WEB_PLUGIN_ID&language=en-us"

            lie_tip_url = "https://www.exchange-help.example/helpDetailArticle/748.html?classId=124&detailTitle=FAQ"
            tib_danger_url = "https://www.exchange-help.example/helpDetailArticle/749.html?classId=124&detailTitle=FAQ"
            observer_url = "https://www.exchange-help.example/helpDetailArticle/750.html?classId=124&detailTitle=FAQ"
            etf_url = "https://www.exchange-help.example/helpDetailArticle/751.html?classId=124&detailTitle=FAQ"
            limit_url = "https://www.exchange-help.example/helpDetailArticle/752.html?classId=124&detailTitle=FAQ"
            market_url = "https://www.exchange-help.example/helpDetailArticle/753.html?classId=124&detailTitle=FAQ"
            plan_url = "https://www.exchange-help.example/helpDetailArticle/754.html?classId=124&detailTitle=FAQ"

        } else {
            login_jump_url = "https://helpdesk.example/hc/requests/new"
            feed_back_url = "https://helpdesk.example/hc/zh-cn/requests/new"

            lie_tip_url =
                "https://helpdesk.example/hc/zh-cn/articles/900001639866"
            tib_danger_url =
                "https://helpdesk.example/hc/zh-cn/articles/900001631423"
            observer_url =
                "https://articles.example/hc/zh-cn/articles/360040011951"
            etf_url =
                "https://articles.example/hc/zh-cn/articles/900004238503"
            limit_url =
                "https://articles.example/hc/zh-cn/articles/360038280971"
            market_url =
                "https://articles.example/hc/zh-cn/articles/4401864776345"
            plan_url =
                "https://helpdesk.example/hc/zh-cn/articles/360040221531"
        }
        // If MyApplication.getContext() is still null at this point, the colour fields keep their
        // starting values until updatePercentColor is called again.
        updatePercentColor()
    }

}
