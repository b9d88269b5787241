/*
 * Caches trading-pair quotes in mPriceMap under "BASE_QUOTE" keys and turns asset amounts into the
 * reference quote asset mUsdOrigin, then into the user's display currency through CNY-based rates.
 * loadPriceFirst sets the reference tags and rates, and initPriceMethod restores the display
 * currency from Hawk; conversions read these values when they run. Routing methods walk the
 * ordered quote set mRegionNow and follow pairs from quote to quote until they reach mUsdOrigin,
 * or mRmbOrigin, which counts as CNY; -1.0 means no route was found. resortMap ranks pairs by
 * traded value into topAmountSymbol.
 */
package com.calvonix.zcoin.utils

import android.text.TextUtils
import com.mivanix.work.baselib.utils.StringUtil
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.common_func.bean.CoinAmountBean
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.MainCurrency
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet
import kotlin.math.max

object PriceManager {

    /**
     * Asset whose amounts count as CNY. It stays empty until loadPriceFirst sets it, and the
     * routing methods use it as a shortcut exit.
     */
    @JvmStatic
    var mRmbOrigin = ""

    /**
     * Reference quote asset. Every conversion route ends on this asset, and it defaults to "USDT".
     */
    @JvmStatic
    var mUsdOrigin = "USDT"

    var mAssetMap = ConcurrentHashMap<String, Double>()

    /**
     * Null until resortMap has seen at least one pair; after that it holds at most ten entries,
     * highest traded value first.
     */
    var topAmountSymbol: List<CoinAmountBean>? = null


    /**
     * Only the pair cache is emptied; mRegionNow, topAmountSymbol, currency and the rates keep
     * their values.
     */
    fun clearCache() {
        mPriceMap.clear()
    }

    // 按 CNT、USDT、BTC、ETH、其他 的顺序排列，同级按名称排序
    var mRegionNow = ConcurrentSkipListSet<String> { o1, o2 ->
        var rank1 = 5
        var rank2 = 5
        when (o1) {
            "CNT" -> rank1 = 1
            "USDT" -> rank1 = 2
            "BTC" -> rank1 = 3
            "ETH" -> rank1 = 4
        }
        when (o2) {
            "CNT" -> rank2 = 1
            "USDT" -> rank2 = 2
            "BTC" -> rank2 = 3
            "ETH" -> rank2 = 4
        }

        // Ties fall back to name order, so "ADA" comes before "DOT" while "ETH" (rank 4) comes
        // before "ADA" (rank 5). A skip-list set drops elements that compare equal, so this
        // fallback also keeps distinct unranked names.
        if (rank1 == rank2) {
            return@ConcurrentSkipListSet o1.compareTo(o2)
        }
        return@ConcurrentSkipListSet rank1.compareTo(rank2)
    }

    /**
     * Keys look like "ETH_BTC", and each entry's last is the price of the base in the quote asset.
     */
    var mPriceMap = ConcurrentHashMap<String, HomeCoin>()

    /**
     * Display currency, where price is CNY per unit: CNY defaults to 1.0 and USD to USD_TO_CNY.
     */
    @JvmStatic
    var currency = loadDefaultCnyCurrency()

    /** call form of the currency getter */
    @JvmName("obtainCurrency")
    fun getCurrency(): MainCurrency = currency

    var currency_initial = false

    val PRICE_RMB = 1

    val PRICE_DOLLER = 2

    var USD_TO_CNY: Double = 7.0

    /**
     * CNY per unit of mUsdOrigin; it holds the 7.0 default until loadPriceFirst runs.
     */
    var USDORIGIN_TO_CNY: Double = 7.0

    fun loadDefaultCnyCurrency(): MainCurrency {
        return MainCurrency(1.0, "¥ ", "CNY")
    }

    /**
     * Reads USD_TO_CNY at call time, so a call before loadPriceFirst gets 7.0.
     */
    fun loadDefaultUSDCurrency(): MainCurrency {
        return MainCurrency(USD_TO_CNY, "$ ", "USD")
    }

    /**
     * 获取目标货币与源货币转换比价
     * rmb_tag 目标币种
     * usd_tag 源币种
     * rmb_cny 目标比源
     */
    fun loadPriceFirst(rmb_tag: String, usd_tag: String, usd_cny: Double, rmb_cny: Double, list_currency: List<MainCurrency>) {
        mRmbOrigin = rmb_tag
        mUsdOrigin = usd_tag
        USD_TO_CNY = usd_cny
        USDORIGIN_TO_CNY = rmb_cny
        currency_initial = true
        // A USD display currency takes usd_cny first, but a same-named entry in list_currency
        // overrides it.
        currency?.apply {
            if (name == "USD") {
                price = usd_cny
            }
            list_currency.find { it.name == name }?.let {
                price = it.price
            }
            // The Hawk entry is rewritten only when one already exists, so a first launch stores
            // nothing here.
            val hawkPrice: MainCurrency? = Hawk.get("key_news_currency", null)
            hawkPrice?.apply {
                Hawk.put("key_news_currency", currency)
            }
        }
    }

    /**
     * 源资产转成目标资产
     */
    private fun findBaseAssetAmount(current: String?, current_price: Double, list: Set<String>): Double {
        // Unlike getBaseAssetAmount, this tries every quote in the set and keeps the largest
        // result, so quote order doesn't decide the answer.
        if (TextUtils.isEmpty(current) || current == mUsdOrigin) {
            return current_price
        }
        var price: Double = -1.0
        for (symbol in list) {
            var single = getCoinByKey("${current}_$symbol")
            if (null != single && current.equals(symbol)) {
                continue
            }
            if (null != single && mUsdOrigin.equals(symbol)) {
                price = max(single.last * current_price, price)
            } else if (null != single) {
                // The copy without this quote is handed down, so the recursion never routes back
                // through it.
                val newSet = HashSet<String>(list)
                newSet.remove(symbol)
                // Example: ETH at 1.0 with ETH_BTC last 0.05 recurses on BTC with 0.05. If
                // BTC_USDT last is 60000, that gives 3000. A quote equal to mRmbOrigin is instead
                // divided by USDORIGIN_TO_CNY.
                val new_price = convertRmbOriginToUsdt(symbol, single.last * current_price) ?: getBaseAssetAmount(single.quote_asset, single.last * current_price, newSet)
                if (new_price != -1.0) {
                    price = max(price, new_price)
                }
            }
        }
        return price
    }


    /**
     * 源资产转成目标资产
     */
    fun getBaseAssetAmount(current: String?, current_price: Double, list: Set<String>): Double {
        if (TextUtils.isEmpty(current) || current == mUsdOrigin) {
            return current_price
        }
        // Returns on the first working route in set order (CNT, USDT, BTC, ETH, then by name), not
        // the best one.
        for (symbol in list) {
            val single = getCoinByKey("${current}_$symbol")
            if (null != single && !current.equals(symbol)) {
                if (mUsdOrigin.equals(symbol)) {
                    return single.last * current_price
                } else {
                    // "list - symbol" shrinks the set on each level, so the recursion depth is
                    // bounded by the number of quotes.
                    val new_price = convertRmbOriginToUsdt(symbol, single.last * current_price) ?: getBaseAssetAmount(single.quote_asset, single.last * current_price, list - symbol)

                    if (new_price != -1.0) {
                        return new_price
                    }

                }
            }
        }
        return -1.0
    }

    /**
     * 精确获取显示的货币
     */
    fun updateConvert(base: String?): Double {
        if (TextUtils.isEmpty(base)) {
            return -1.0
        }
        // When there is no route, the amount of -1.0 is multiplied as well, so callers get a
        // negative value instead of the -1.0 sentinel.
        return getRmbOriginPrice(base) ?: {
            val amount = getBaseAssetAmount(base, 1.0, mRegionNow)
            // The multiplier turns one unit of mUsdOrigin into display units. With the rate at 7.0
            // and a USD display price of 7.2, 3000 becomes 3000 × 7.0 / 7.2.
            if (isCnyRevert()) {
                StringUtil.mul(amount, getCurrencySinglePrice(false))
            } else {
                StringUtil.mul(amount, getCurrencySinglePrice(true))
            }
        }()
    }

    /**
     * 精确获取显示的货币
     */
    fun updatePriceAsset(base: String?): Double {
        if (TextUtils.isEmpty(base)) {
            return -1.0
        }
        return getRmbOriginPrice(base) ?: {
            // Same as updateConvert, but it uses the largest-value route search.
            val amount = findBaseAssetAmount(base, 1.0, mRegionNow)
            if (isCnyRevert()) {
                StringUtil.mul(amount, getCurrencySinglePrice(false))
            } else {
                StringUtil.mul(amount, getCurrencySinglePrice(true))
            }
        }()
    }

    /**
     * 主页资产值的转换
     */
    fun updatePriceAsset(base: String?, price: Double): Double {
        if (TextUtils.isEmpty(base)) {
            return -1.0
        }
        // Example: 500 of mRmbOrigin with a CNY display gives 500 × 1.0. With another display
        // currency, the per-unit factor from getRmbOriginPrice is used.
        return getRmbOriginPrice(base)?.let {
            //首先换算出人民币
            //price 表示目标币种的值  it 表示单位人民币 目标币种的比价
            return@let StringUtil.mul(price, it)
        } ?: let {
            val amount = findBaseAssetAmount(base, price, mRegionNow)
            if (isCnyRevert()) {
                StringUtil.mul(amount, getCurrencySinglePrice(false))
            } else {
                StringUtil.mul(amount, getCurrencySinglePrice(true))
            }
        }
    }

    private fun getRmbOriginPrice(base: String?): Double? {
        if (base == mRmbOrigin) {
            // For a CNY display one unit is 1.0; otherwise it is 1 CNY divided by the display
            // currency's price.
            return if (isCnyRevert()) {
                1.0
            } else {
                convertCnyToOthers(1.0)
            }
        }
        return null
    }

    /**
     * 源货币参考美元的转换
     */
    fun getUsdPrice(current: String?, current_price: Double, list: Set<String>): Double {
        if (TextUtils.isEmpty(current)) {
            return current_price
        }
        if (current == mUsdOrigin) {
            return current_price
        }
        // Same largest-value search as findBaseAssetAmount, but the recursion stays in this
        // method.
        var price: Double = -1.0
        for (symbol in list) {
            val single = getCoinByKey("${current}_$symbol")
            if (null != single && !current.equals(symbol)) {
                if (mUsdOrigin.equals(symbol)) {
                    price = max(single.last * current_price, price)
                } else {
                    val newSet = HashSet(list)
                    newSet.remove(symbol)
                    val new_price = convertRmbOriginToUsdt(symbol, single.last * current_price) ?: getUsdPrice(single.quote_asset, single.last * current_price, newSet)
                    if (new_price != -1.0) {
                        price = max(price, new_price)
                    }

                }
            }
        }
        return price
    }


    private fun convertRmbOriginToUsdt(symbol: String?, new_price: Double): Double? {
        if (symbol == mRmbOrigin) {
            return convertCnyToUsdt(new_price)
        }
        return null
    }

    /**
     * 通用转换法
     */
    fun convertAssetToOther(current: String?, current_price: Double, target: String?, list: Set<String>): Double {
        // Both sides go through mUsdOrigin. Example: 2 ETH is 6000 USDT, and 1 BTC is 60000 USDT,
        // so the result is 6000 / 60000 = 0.1. A missing route on either side gives 0.0.
        if (current == target) {
            return current_price
        }
        var currentUsd = getUsdPrice(current, current_price, list)
        if (currentUsd < 0) {
            return 0.0
        }
        if (target == mUsdOrigin) {
            return currentUsd
        }
        val usdTarget = getUsdPrice(target, 1.0, list)
        if (usdTarget > 0) {
            return StringUtil.divideJindu(currentUsd, usdTarget, 8)
        }
        return 0.0
    }

    /**
     * 源转BTC
     */
    fun convertAssetToBtc(current: String?, current_price: Double, list: Set<String>): Double {
        if (current == "BTC") {
            return current_price
        }
        val currentUsd = getUsdPrice(current, current_price, list)
        if (currentUsd < 0) {
            return 0.0
        }
        // Needs a direct BTC_<reference> pair; without it the result is 0.0.
        val btcPriceUsd = getSymbolBe("BTC_$mUsdOrigin")
        return if (null != btcPriceUsd) {
            StringUtil.divideJindu(currentUsd, btcPriceUsd.last, 8)
        } else {
            0.0
        }
    }


    /**
     * 当前货币金额转成BTC
     */
    fun convertToBTC(current_price: Double): Double {
        val usdt_btc = getSymbolBe("BTC_$mUsdOrigin")
        return usdt_btc?.run {
            // A CNY display divides by USDORIGIN_TO_CNY. Other displays first multiply by
            // currency.price to reach CNY, then divide by the reference rate and the BTC price.
            if (isCnyRevert()) {
                StringUtil.divideJindu(convertCnyToUsdt(current_price), last, 8)
            } else {
                StringUtil.divideJindu(convertOthersToUsdt(current_price), last, 8)
            }
        } ?: 0.0
    }

    /**
     * 人民币转成当前货币
     */
    fun convertCnyToOthers(current_price: Double): Double {
        return StringUtil.divideJinduPositive(current_price, currency.price, 4)
    }

    fun convertOthersToCny(current_price: Double): Double {
        return StringUtil.mul(current_price, currency.price)
    }


    /**
     * 人民币转成USDT
     */
    fun convertCnyToUsdt(current_price: Double): Double {
        // Falls back to 7.0 when the rate is zero or negative. convertOthersToUsdt has no such
        // guard.
        return StringUtil.divideJinduPositive(current_price, if (USDORIGIN_TO_CNY <= 0) 7.0 else USDORIGIN_TO_CNY, 4)
    }

    /**
     * 当前货币转成USDT
     */
    fun convertOthersToUsdt(current_price: Double): Double {
        return StringUtil.divideJindu(StringUtil.mul(currency.price, current_price), USDORIGIN_TO_CNY, 8)
    }

    /**
     * usdt转成其他货币
     */
    fun convertUsdtToOther(current_price: Double): Double {
        // Goes through CNY: it multiplies by USDORIGIN_TO_CNY, then divides by the display
        // currency's price.
        return convertCnyToOthers(convfertUsdtToCny(current_price))
    }

    /**
     * usdt转成人民币
     */
    fun convfertUsdtToCny(current_price: Double): Double {
        return StringUtil.mul(current_price, USDORIGIN_TO_CNY)
    }

    /**
     * 获取美元对人民币的比价
     */
    fun getCurrencySinglePrice(isOther: Boolean): Double {
        // true gives display units per reference unit; a display price of zero or less yields 0.0.
        // false gives CNY per reference unit.
        return if (isOther) {
            if (currency.price <= 0) 0.0 else USDORIGIN_TO_CNY / currency.price
        } else {
            USDORIGIN_TO_CNY
        }
    }

    /**
     * 获取货币之间的汇率
     */
    fun getCurrencyPrice(symbol: String): Double? {
        return if (mPriceMap.containsKey(symbol)) {
            mPriceMap[symbol]?.last
        } else {
            null
        }
    }

    /**
     * 排序
     */
    fun resortMap() {
        val list: MutableList<CoinAmountBean> = Collections.synchronizedList(ArrayList())
        for (bean in mPriceMap) {
            bean.apply {
                // Traded value is the quote asset's display price times the pair's deal, so pairs
                // quoted in different assets can be compared.
                val quote = updateConvert(this.value.quote_asset)
                list.add(CoinAmountBean(this.key, StringUtil.mul(quote, this.value.deal)))
            }
        }
        if (list.size > 1) {
            list.sortByDescending {
                it.deal_amount
            }
        }
        // With an empty cache, topAmountSymbol keeps its previous value instead of being cleared.
        if (!list.isNullOrEmpty()) {
            topAmountSymbol = if (list.size > 10) {
                ArrayList(list.subList(0, 10))
            } else {
                list
            }
        }
    }

    /**
     * 获取COIN的数据
     */
    fun getTopBean(): HomeCoin? {
        // Returns the first entry in ConcurrentHashMap iteration order, which is not insertion
        // order.
        mPriceMap?.apply {
            entries.forEach {
                if (it.value != null) {
                    return it.value
                }
            }
        }
        return null
    }

    /**
     * 获取TOP COIN的数据
     */
    fun getTopETF(): HomeCoin? {
        mPriceMap?.apply {
            entries.forEach {
                // Keeps only pairs whose concat_classes pass LabelUtil.checkETF.
                if (it.value != null && LabelUtil.checkETF(it.value.concat_classes)) {
                    return it.value
                }
            }
        }
        return null
    }

    /**
     * 获取TOP COIN的数据
     */
    fun getTopBit(): HomeCoin? {
        mPriceMap?.apply {
            entries.forEach {
                // The reverse of getTopETF: the first pair that fails the ETF check.
                if (it.value != null && !LabelUtil.checkETF(it.value.concat_classes)) {
                    return it.value
                }
            }
        }
        return null
    }

    /**
     * 获取SYMBOL的数据
     */
    fun getSymbolBe(name: String): HomeCoin? {
        if (mPriceMap.containsKey(name)) {
            return mPriceMap.get(name)
        }
        return null
    }

    /**
     * 获取每个SYMBOL的数据
     */
    private fun getCoinByKey(key: String): HomeCoin? {
        return if (mPriceMap.containsKey(key)) {
            mPriceMap.get(key)
        } else {
            null
        }
    }

    /**
     * Only reads storage and leaves currency unchanged. When nothing is stored, it falls back to
     * USD.
     */
    fun getPriceMethod(): MainCurrency {
        val hawkPrice: MainCurrency? = Hawk.get("key_news_currency", null)
        return hawkPrice ?: loadDefaultUSDCurrency()
    }

    fun updatePriceMethod(method: MainCurrency) {
        currency = method
    }

    /**
     * Without a stored choice, the display switches from the initial CNY default to USD.
     */
    fun initPriceMethod() {
        //首先获取
        var hawkMethod: MainCurrency? = Hawk.get("key_news_currency", null)
        if (hawkMethod == null) {
            hawkMethod = loadDefaultUSDCurrency()
        }
        updatePriceMethod(hawkMethod)
    }

    fun isCnyRevert(): Boolean {
        return currency?.name == "CNY"
    }

    fun contansKey(key: String): Boolean {
        return mPriceMap.containsKey(key)
    }

    fun initiallize() {
        initPriceMethod()
    }

}
