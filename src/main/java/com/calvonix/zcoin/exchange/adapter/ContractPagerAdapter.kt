/*
 * Serves two views to a ViewPager that it inflates once in init: index 0 is the real-asset page
 * with a BTC amount and a converted value, and index 1 is the simulated-asset page. The same view
 * objects are added to and removed from the container as pages, and are never recreated.
 * updateFillData stores the latest texts and converted amount, then redraws both pages.
 * changeVisible redraws them from those stored values, either showing them or masking them with
 * asterisks. Both methods read list[0] and list[1], so they depend on init having added the pages
 * in that order.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.widget.DanceView

import java.util.ArrayList

class ContractPagerAdapter(is_data_visible: Boolean, var context: Context, var clickTransCallback: () -> Unit,
                           var clickDealCallback: () -> Unit)  : PagerAdapter() {
    /**
     * Holds the real page at index 0 and the simulated page at index 1, and getCount returns its
     * size.
     */
    var list = ArrayList<View>()
    private var realAssetText = "-- BTC"
    private var fakeAssetText = "-- CUSD"
    /**
     * Parsed from zhehe_real. When PriceManager.isCnyRevert() is false, it is passed through
     * PriceManager.convertCnyToOthers before display.
     */
    private var cnyValue = 0.0
    var is_data_visible = is_data_visible

    /**
     * Needs no new data. It re-renders from realAssetText, fakeAssetText and cnyValue, which hold
     * the "--" placeholders until updateFillData runs.
     */
    fun changeVisible(flag: Boolean){
        is_data_visible = flag
        val realAssetView = list[0]
        realAssetView?.let {
            val realText = it.findViewById<DanceView>(R.id.tv_asset_btc)
            // This local TextView shadows the cnyValue property, which is why the number is read
            // as this.cnyValue below.
            val cnyValue = it.findViewById<TextView>(R.id.tv_zhehe)

            if (is_data_visible){
                realText.text = realAssetText
                if (PriceManager.isCnyRevert()){
                    // The raw Double is printed here without loadDecimal, so 12.5 shows as "12.5".
                    cnyValue.text = "≈ ${this.cnyValue} ${PriceManager.currency.name}"
                }else {
                    cnyValue.text = "≈ ${DataUtils.loadDecimal(PriceManager.convertCnyToOthers(this.cnyValue), 2)} ${PriceManager.currency.name}"
                }
            }else{
                realText.text = "**********"
                cnyValue.text = "*****"
            }
        }

        val fakeAssetView = list[1]
        fakeAssetView?.let {
            val fakeText = it.findViewById<DanceView>(R.id.tv_asset_btc)
            if (is_data_visible){
                fakeText.text = fakeAssetText
            }else{
                fakeText.text = "**********"
            }
        }
    }

    /**
     * The page view itself is returned as the key object, which isViewFromObject then compares
     * against the view.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = list[position]
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * The view is only detached from the container. It stays in list, so instantiateItem can add
     * it again later.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Runs after the property initializers above it, so list and the placeholder texts already
     * exist here.
     */
    init {
        //真实资产
        val realView = LayoutInflater.from(context).inflate(R.layout.layout_contract, null)
        realView.findViewById<View>(R.id.tv_zhehe).appear(true)
        val realAssetView = realView.findViewById<TextView>(R.id.tv_asset_btc)
        val cnyValue = realView.findViewById<TextView>(R.id.tv_zhehe)
        cnyValue.visit()
        if (is_data_visible) {
            realAssetView.text = realAssetText
            // Stays as a "--" placeholder until updateFillData supplies an amount.
            cnyValue.text = "≈ -- ${PriceManager.currency.name}"
        }else{
            realAssetView.text = "**********"
            cnyValue.text = "*****"
        }

        // Both pages share the same two callbacks, so a handler cannot tell which page was tapped.
        realView.findViewById<View>(R.id.fl_transfer).setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                clickTransCallback()
            }
        })

        realView.findViewById<View>(R.id.fl_deal).setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                clickDealCallback()
            }
        })
        val tagView = realView.findViewById<TextView>(R.id.tv_tag_top)
        tagView.text = context.getString(R.string.contract_real_tag)
        list.add(realView)

        //模拟资产
        val fakeView = LayoutInflater.from(context).inflate(R.layout.layout_contract, null)
        // Only the real page's tv_zhehe receives text later, because both update methods write it
        // on list[0] alone.
        fakeView.findViewById<View>(R.id.tv_zhehe).hide(true)
        val fakeAssetView = fakeView.findViewById<TextView>(R.id.tv_asset_btc)
        if (is_data_visible) {
            fakeAssetView.text = fakeAssetText
        }else{
            fakeAssetView.text = "**********"
        }

        fakeView.findViewById<View>(R.id.fl_transfer).setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                clickTransCallback()
            }
        })

        fakeView.findViewById<View>(R.id.fl_deal).setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                clickDealCallback()
            }
        })
        val fakeTip = fakeView.findViewById<TextView>(R.id.tv_tag_top)
        fakeTip.text = context.getString(R.string.contract_fake_tag)
        list.add(fakeView)
    }

    //更新数据
    fun updateFillData(asset_real: String?, asset_fake: String?, asset_code_fake: String, zhehe_real: String?){
        realAssetText = "$asset_real BTC"
        fakeAssetText = "$asset_fake $asset_code_fake"
        cnyValue = StringUtil.replaseNull(zhehe_real, "0.0").toDouble()

        val realAssetView = list[0]
        realAssetView?.let {
            val realText = it.findViewById<DanceView>(R.id.tv_asset_btc)
            val cnyValue = it.findViewById<TextView>(R.id.tv_zhehe)
            if (!is_data_visible){
                realText.text = "**********"
                cnyValue.text = "*****"
            }else {
                realText.text = realAssetText
                // A null or empty zhehe_real shows "≈ 0.0". When isCnyRevert() is true, the string
                // is shown as received. Otherwise, for example, "100" is parsed to 100.0,
                // converted by convertCnyToOthers, and rounded to 2 decimals by loadDecimal.
                if (!TextUtils.isEmpty(zhehe_real)) {
                    if (PriceManager.isCnyRevert()){
                        cnyValue.text = "≈ $zhehe_real ${PriceManager.currency.name}"
                    }else {
                        cnyValue.text = "≈ ${DataUtils.loadDecimal(PriceManager.convertCnyToOthers(this.cnyValue), 2)} ${PriceManager.currency.name}"
                    }
                } else{
                    cnyValue.text = "≈ 0.0 ${PriceManager.currency.name}"
                }
            }
        }

        val fakeAssetView = list[1]
        fakeAssetView?.let {
            val fakeText = it.findViewById<DanceView>(R.id.tv_asset_btc)
            // The stored fakeAssetText is updated even when masked, so a later changeVisible(true)
            // shows the new value.
            if (!is_data_visible){
                fakeText.text = "**********"
            }else{
                fakeText.text = fakeAssetText
            }
        }
    }

}
