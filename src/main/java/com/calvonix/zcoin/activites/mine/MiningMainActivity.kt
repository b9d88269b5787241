/*
 * Builds the mining screen: a banner with invested and earned totals, two tabs backed by a pager
 * of goods lists, a header that restyles as the app bar collapses, and pull-to-refresh. onCreate
 * sets the layout and status-bar padding, then initViews wires the views and starts two GET
 * requests. The index request fills ruleText and the summary texts through bindSummary. The goods
 * request hands two lists to MineMainAdapter. Each request keeps its Disposable in a field, so
 * starting a load disposes the previous one of the same kind and only the newest response is
 * bound.
 */
package com.calvonix.zcoin.activites.mine

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.GsonUtils
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.MineGoods
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.personal.activity.WebDataActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.SunnySwipeRefreshLayout

import io.reactivex.disposables.Disposable

class MiningMainActivity : BaseKtActivity() {


    /**
     * Hold the in-flight index and goods requests; each load disposes the old one before storing
     * the new one.
     */
    private var indexDisposable: Disposable? = null
    private var goodsDisposable: Disposable? = null

    private var pagerAdapter: MineMainAdapter? = null

    /**
     * Stays empty until the index response supplies a rule, so the right header button does
     * nothing before that.
     */
    private var ruleText = ""
    /**
     * Starts true, so the first offset callback at 0 differs from it and applies the expanded
     * styling at once.
     */
    private var collapsed = true

    private fun initViews() {

        findViewById<ImageView>(R.id.base_header_left).run {
            setOnClickListener {
                finishIt()
            }
        }

        findViewById<TextView>(R.id.base_header_right).run {
            setOnClickListener {
                // With no rule loaded, or a response with no "rule" field, the click is ignored
                // instead of opening an empty page.
                if (!TextUtils.isEmpty(ruleText)) {
                    goToActivity(Intent(this@MiningMainActivity, WebDataActivity::class.java).apply {
                        putExtra("title", getString(R.string.invite_explain))
                        putExtra("data", ruleText)
                    })
                }
            }
        }


        findViewById<TabLayout>(R.id.tl_tab_layout).apply {
            // Tab 0 and tab 1 are matched to pager pages by index alone, so this order must match
            // the page order of MineMainAdapter.
            addTab(findViewById<TabLayout>(R.id.tl_tab_layout).newTab().setCustomView(createTabView(getString(R.string.mine_flex))))
            addTab(findViewById<TabLayout>(R.id.tl_tab_layout).newTab().setCustomView(createTabView(getString(R.string.mine_fix))))
        }

        pagerAdapter = MineMainAdapter(this@MiningMainActivity)

        findViewById<ViewPager>(R.id.fuck_pager).run {
            // With a limit of 2, both pages next to the current one stay alive, so switching tabs
            // does not rebuild a page.
            setOffscreenPageLimit(2)
            adapter = pagerAdapter
        }


        // Two listeners keep tabs and pages in step both ways: a tab click moves the pager, and a
        // swipe selects the tab.
        findViewById<TabLayout>(R.id.tl_tab_layout).addOnTabSelectedListener(
            TabLayout.ViewPagerOnTabSelectedListener(findViewById<ViewPager>(R.id.fuck_pager))
        )
        findViewById<ViewPager>(R.id.fuck_pager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                findViewById<TabLayout>(R.id.tl_tab_layout).getTabAt(position)?.select()
            }
        })

        loadIndexData()
        loadMineData()

        // A refresh reloads both requests, but only the goods callbacks stop the spinner, so it
        // spins until the goods response or its failure arrives.
        findViewById<SunnySwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadIndexData()
                loadMineData()
            }
        })

        findViewById<TextView>(R.id.tv_detail_go).run {
            setOnClickListener {
                goToActivity(Intent(this@MiningMainActivity, MineRecordDetailActivity::class.java))
            }
        }


        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                // Pull-to-refresh works only when the app bar is fully expanded (offset 0), so a
                // downward drag first expands the bar instead of starting a refresh.
                findViewById<SunnySwipeRefreshLayout>(R.id.refresh_layout).setEnabled(i == 0)
            }
        })

        ScreenUtil.dip2px(this@MiningMainActivity, 70f)
        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Acts only when the collapsed state changes. Example: with a total scroll range
                // of 300, offset -300 gives abs 300 >= 300, which is collapsed, while -120 is
                // expanded. Repeated offsets in the same state do no work.
                if (collapsed != Math.abs(verticalOffset) >= findViewById<AppBarLayout>(R.id.app_bar).getTotalScrollRange()) {
                    if (Math.abs(verticalOffset) >= findViewById<AppBarLayout>(R.id.app_bar).getTotalScrollRange()) {
                        //完全不可见
                        findViewById<ImageView>(R.id.base_header_left).setImageResource(R.mipmap.icon_return_back)
                        findViewById<TextView>(R.id.base_header_title).setText(getString(R.string.mine_title_txt))
                        findViewById<TextView>(R.id.base_header_right).textColor(R.color.font_b1)
                        // The cast needs fl_lock_detail to sit in a LinearLayout. When collapsed,
                        // the card gets a 10dp top margin below the header.
                        var p = (findViewById<FrameLayout>(R.id.fl_lock_detail).getLayoutParams() as LinearLayout.LayoutParams)
                        p.setMargins(ScreenUtil.dip2px(this@MiningMainActivity, 10f), ScreenUtil.dip2px(this@MiningMainActivity, 10f), ScreenUtil.dip2px(this@MiningMainActivity, 10f), 0)
                        findViewById<FrameLayout>(R.id.fl_lock_detail).setLayoutParams(p)

                        collapsed = true
                    } else {
                        //完全可见
                        findViewById<ImageView>(R.id.base_header_left).setImageResource(R.mipmap.icon_white_back)
                        findViewById<TextView>(R.id.base_header_title).setText("")
                        findViewById<TextView>(R.id.base_header_right).textColor(R.color.colorWhite)

                        var p = (findViewById<FrameLayout>(R.id.fl_lock_detail).getLayoutParams() as LinearLayout.LayoutParams)
                        // When expanded, a -60dp top margin pulls the card up by 60dp so it
                        // overlaps the banner above it.
                        p.setMargins(ScreenUtil.dip2px(this@MiningMainActivity, 10f), ScreenUtil.dip2px(this@MiningMainActivity, -60f), ScreenUtil.dip2px(this@MiningMainActivity, 10f), 0)
                        findViewById<FrameLayout>(R.id.fl_lock_detail).setLayoutParams(p)

                        collapsed = false
                    }
                }
            }
        })

    }

    private fun loadIndexData() {


        val params = hashMapOf("banner" to "1")

        indexDisposable?.dispose()
        // This callback never stops the refresh spinner; the goods request does that.
        indexDisposable = HttpProxy.createBuilder().setUrl(Constants.getInviteUrl("activity/mining/GetIndexData"))
            .setMthod(HttpMethod.GET)
            .setMap(params)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onTokenExpired(code: Int) {
                    goLogin()
                }

                override fun onFailed(code: String, msg: String?) {
                    XjToastUtils.showToastCenter(msg)
                }

                override fun onNext(t: String?) {
                    t?.run {
                        val obj = JSON.parseObject(this)
                        // A missing "rule" falls back to "" and missing totals fall back to "0.0",
                        // so bindSummary always gets numeric text when the fields are absent.
                        ruleText = obj.getString("rule") ?: ""
                        bindSummary(obj.getString("banner") ?: "", obj.getString("total_earning") ?: "0.0", obj.getString("total_invest") ?: "0.0")
                    }
                }

                override fun onComplete() {
                }

            }).build().executeIt()
    }

    private fun loadMineData() {
        goodsDisposable?.dispose()
        goodsDisposable = HttpProxy.createBuilder().setUrl(Constants.getInviteUrl("activity/mining/GetGoodsList"))
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onTokenExpired(code: Int) {
                    goLogin()
                }

                override fun onFailed(code: String, msg: String?) {
                    // The spinner is stopped on failure as well as on success, so a failed refresh
                    // does not leave it spinning.
                    findViewById<SunnySwipeRefreshLayout>(R.id.refresh_layout)?.setRefreshing(false)
                    XjToastUtils.showToastCenter(msg)
                }

                override fun onNext(t: String?) {
                    findViewById<SunnySwipeRefreshLayout>(R.id.refresh_layout)?.setRefreshing(false)
                    t?.run {
                        val json = JSON.parseObject(this)

                        // For a missing list field, getString gives null, which Gson turns into
                        // null. Any result that is not an ArrayList, including null, becomes an
                        // empty list, so the adapter never gets null.
                        val listFlex = GsonUtils.buildGson().fromJson(json.getString("flexible_list"), object : TypeToken<List<MineGoods>>() {
                        }.type) as? ArrayList<MineGoods> ?: ArrayList()
                        val listFix = GsonUtils.buildGson().fromJson(json.getString("fixed_list"), object : TypeToken<List<MineGoods>>() {
                        }.type) as? ArrayList<MineGoods> ?: ArrayList()

                        pagerAdapter?.setAdapterData(listFlex, listFix)
                    }
                }

                override fun onComplete() {
                }

            }).build().executeIt()
    }

    /**
     * Returns 0 when the platform has no status_bar_height dimen, which leaves the top padding
     * unchanged.
     */
    fun getStatusBarHeight(): Int {
        /**
         * 获取状态栏高度
         * */
        var statusBarHeight1 = 0
        //获取status_bar_height资源的ID
        val resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId)
        }
        return statusBarHeight1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mine_main)


        findViewById<TextView>(R.id.tv_detail_go).setText(getString(R.string.mime_record) + " >")
        // The layout has no toolbar (needToolbar returns false), so fl_top is padded by the status
        // bar height to keep its content below the status bar.
        findViewById<FrameLayout>(R.id.fl_top).setPadding(0, getStatusBarHeight(), 0, 0)

        initViews()
    }

    override fun needToolbar(): Boolean {
        return false
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    /**
     * Returning from another activity reloads only the goods lists; the banner, totals and rule
     * keep their last values.
     */
    override fun onRestart() {
        super.onRestart()

        loadMineData()
    }

    private fun createTabView(title: String): View {
        // The root of item_tab_mine must be a TextView or this cast throws. Inflating with a null
        // root drops the XML layout params, so TabLayout applies its own.
        val view = LayoutInflater.from(this).inflate(R.layout.item_tab_mine, null) as TextView
        view.text = title
        return view
    }


    private fun bindSummary(banner: String, totalEarning: String, totalInvest: String) {

        Glide.with(this).load(banner).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()).into(findViewById<ImageView>(R.id.iv_bg))

        StringUtil.replaseNull(totalInvest, "0.0").run {
            val disInvest = DataUtils.getActivityString(PriceManager.convertUsdtToOther(this.toDouble()).toString())
            val dataStr = getString(R.string.mine_lock_data, disInvest, PriceManager.currency.name)

            val spanStr = SpannableString(dataStr)
            // The color, bold and size spans cover characters 0 to disInvest.length. They mark
            // only the amount if mine_lock_data puts it first. Example: for "12.50" the spans
            // cover the first 5 characters.
            ViewUtil.getForground(spanStr, "", resources.getColor(R.color.font_b1), 0, disInvest.length)
            spanStr.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, disInvest.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            ViewUtil.setPartTextSize2(spanStr, 0, disInvest.length, ScreenUtil.dip2px(this@MiningMainActivity, 20f))
            findViewById<TextView>(R.id.tv_lock_data).setText(spanStr)
        }


        // Same steps as the invested total, using mine_beni_data and tv_beni_data. The spans again
        // assume the amount starts the formatted string.
        StringUtil.replaseNull(totalEarning, "0.0").run {
            val disEarn = DataUtils.getActivityString(PriceManager.convertUsdtToOther(this.toDouble()).toString())
            val dataStr = getString(R.string.mine_beni_data, disEarn, PriceManager.currency.name)
            val spanStr = SpannableString(dataStr)
            ViewUtil.getForground(spanStr, "", resources.getColor(R.color.font_b1), 0, disEarn.length)
            spanStr.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, disEarn.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            ViewUtil.setPartTextSize2(spanStr, 0, disEarn.length, ScreenUtil.dip2px(this@MiningMainActivity, 20f))
            findViewById<TextView>(R.id.tv_beni_data).setText(spanStr)
        }


    }
}
