/*
 * Builds the home screen from results requested through HomePresenter: the common config (banners,
 * notices, guide tiles), the market data (symbol tabs) and, for a logged-in user, the
 * unread-message count. Results come back in onSuccess keyed by request code. They are stored in
 * the shared companion mInitBean, so a recreated view shows them at once in onViewCreated, and
 * they are drawn on the main thread through posts to the root view. The binding lives from
 * onViewCreated to onDestroyView, and every drawing method returns early once it is null. A
 * coroutine started in onResume and cancelled in onPause or onDestroyView refreshes the
 * recommended-coin list every 3 seconds.
 */
package com.calvonix.zcoin.personal.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseFragment
import com.calvonix.zcoin.common_func.bean.Banner
import com.calvonix.zcoin.common_func.bean.CountUpdateEvent
import com.calvonix.zcoin.common_func.bean.HomeActivityBean
import com.calvonix.zcoin.common_func.bean.HomeConfig
import com.calvonix.zcoin.common_func.bean.HomeInitFlagBean
import com.calvonix.zcoin.common_func.bean.SymbolLast
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.databinding.FragmentHomeBinding
import com.calvonix.zcoin.exchange.fragment.HomeBottomFragment
import com.calvonix.zcoin.mvp.presenter.HomePresenter
import com.calvonix.zcoin.personal.activity.IndexBannerActivity
import com.calvonix.zcoin.personal.activity.InnerMsgActivity
import com.calvonix.zcoin.personal.activity.MoreRankActivity
import com.calvonix.zcoin.personal.activity.SearchActivity
import com.calvonix.zcoin.personal.adapter.FuckActivityAdapter
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter
import com.calvonix.zcoin.utils.PriceManager
import com.mivanix.work.baselib.base.CreatePresenter
import com.mivanix.work.baselib.base.IViewBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.internal.Ref

/**
 * 首页: banner, 活动入口, 公告, 推荐币种, 榜单; 左上角打开侧边栏, 右上角扫码与站内信
 */
@CreatePresenter(HomePresenter::class)
class HomeFragment : BaseFragment<IViewBase, HomePresenter>(), IViewBase {

    /**
     * Request codes passed to the presenter and handed back in onSuccess to tell the responses
     * apart.
     */
    companion object {
        private const val REQ_CONFIG = 1
        private const val REQ_MARKET = 2
        private const val REQ_UNREAD = 3

        /** 榜单成交额门槛(USDT), homepage/symbol 的 deal_volume_to_usdt */
        @JvmField
        var HOME_ORDER_RATE_LIMIT = 0.0

        /** 首页数据缓存, 其它行情页等待 symbol_init */
        @JvmField
        val mInitBean = HomeInitFlagBean()

        @JvmStatic
        fun newInstance(): HomeFragment = HomeFragment()

        /** 行情设置改变后重新加载交易对 */
        @JvmStatic
        fun resetSymbolCache() {
            // Clears only the market part of the cache while the config stays. The next
            // onViewCreated still shows banners, but skips loadRecList until symbol_init is set
            // again.
            mInitBean.symbol_init = false
            mInitBean.symbol_last = null
        }

        /** 语言切换/重启后丢弃首页缓存 */
        @JvmStatic
        fun clearHomeCache() {
            mInitBean.resetData()
        }
    }

    /**
     * Nullable because presenter callbacks and posted work can outlive the view; every reader uses
     * ?: return or a safe call.
     */
    private var binding: FragmentHomeBinding? = null
    private val recViewUtil by lazy(RecViewUtilFactory)
    /**
     * Travel range of the scroll thumb in pixels, shared by reference with ScrollThumbSyncLambda
     * and filled in once layout gives real widths.
     */
    private val thumbRange = Ref.IntRef()
    private var activityAdapter: FuckActivityAdapter? = null
    /**
     * Last list drawn by showSymbolTabs, compared by list equality so the same data arriving again
     * does not rebuild the pager.
     */
    private var shownSymbols: List<SymbolLast>? = null
    /**
     * Held so onResume can cancel a previous ticker before starting another.
     */
    private var priceJob: Job? = null

    override fun getContentId(): Int = R.layout.fragment_home

    override fun isMvpEnabled(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentHomeBinding.bind(view)
        binding = b
        b.ivLeft.setOnClickListener { (activity as? MainActivity)?.showLeft(true) }
        b.ivCapture.setOnClickListener(CodeCaptureClickListener("", this))
        b.ivMsgFuckRight.setOnClickListener {
            (activity as? MainActivity)?.onSafeValidate(object : ActionGo {
                override fun invokeAction() {
                    goToActivity(Intent(activity, InnerMsgActivity::class.java))
                }
            })
        }
        b.fuckFakeSearch.isFocusable = false
        b.fuckFakeSearch.setOnClickListener { goToActivity(Intent(activity, SearchActivity::class.java)) }
        b.flMsg.setOnClickListener(AnnounceClickListener("", this, null))
        b.wrResult2.setOnTouchListener(TouchConsumingListener)
        b.rlActivity.setLayoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
        // Starts with null data; showConfig fills it later through resetList.
        activityAdapter = FuckActivityAdapter(requireContext(), null, this::clickActivityJudge)
        b.rlActivity.adapter = activityAdapter
        b.rlScroll.updateCallback(ScrollThumbSyncLambda(b, thumbRange))
        // Widths are zero before layout, so the range is computed in a post. For example, a 200px
        // track with a 50px thumb gives 150.
        b.vList.post { thumbRange.element = b.vList.width - b.vThumb.width }
        b.homeRefresh.setOnRefreshListener { loadHome() }
        // 榜单页高度随内容(MainViewPager 按 tag "fuck" 测量)
        b.vpagerFuck.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) { child?.tag = "fuck" }
            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })

        // Cached results are drawn first, so the page is filled before the fresh requests in
        // loadHome answer.
        mInitBean.home_config?.let { showConfig(it) }
        mInitBean.symbol_last?.let { showSymbolTabs(it) }
        if (mInitBean.symbol_init) loadRecList()
        // Registered here and unregistered in onDestroyView, matching the view's lifetime.
        EventBus.getDefault().register(this)
        loadHome()
    }

    private fun loadHome() {
        mvpPresenter.loadCommonConfig(REQ_CONFIG)
        // When loadMarketData returns false, the refresh indicator is stopped at once. Otherwise
        // it spins until showConfig or onFailure finishes it.
        if (!mvpPresenter.loadMarketData(REQ_MARKET)) binding?.homeRefresh?.finishRefresh()
        if (isUserLogin()) mvpPresenter.loadUnReadCount(REQ_UNREAD)
    }

    private fun isUserLogin(): Boolean = (activity as? MainActivity)?.isLogin() == true

    /**
     * The cache is written before posting, so it keeps the result even if the view is already gone
     * when the post runs.
     */
    override fun onSuccess(response: Any?, code: Int) {
        when (code) {
            REQ_CONFIG -> (response as? HomeConfig)?.let {
                mInitBean.home_config = it
                mInitBean.home_config_init = true
                binding?.root?.post { showConfig(it) }
            }
            REQ_MARKET -> {
                // A single SymbolLast becomes a one-element list, and a list keeps only its
                // SymbolLast elements. Anything else caches null.
                val list = when (response) {
                    is SymbolLast -> arrayListOf(response)
                    is List<*> -> ArrayList(response.filterIsInstance<SymbolLast>())
                    else -> null
                }
                mInitBean.symbol_last = list
                // 行情结果在 IO 线程返回, 回主线程刷新推荐列表
                GlobalScope.launch(Dispatchers.Main, block = ReloadSuspendLambda(this, code))
                // A null list leaves the current tabs as they are.
                binding?.root?.post { list?.let { showSymbolTabs(it) } }
            }
            // A null or non-Int response counts as 0, so the message icon is marked only for a
            // count above 0.
            REQ_UNREAD -> binding?.ivMsgFuckRight?.isSelected = (response as? Int ?: 0) > 0
        }
    }

    /**
     * Any failure, whatever the request, only stops the refresh indicator; cached content stays on
     * screen.
     */
    override fun onFailure(msg: String?, s: String?) {
        binding?.root?.post { binding?.homeRefresh?.finishRefresh() }
    }

    private fun showConfig(config: HomeConfig) {
        val b = binding ?: return
        b.homeRefresh.finishRefresh()
        showBanners(config.banner)
        // 公告
        val notices = config.article?.records?.map { it.title ?: "" } ?: emptyList()
        b.flMsg.visibility = if (notices.isEmpty()) View.GONE else View.VISIBLE
        b.tvMsg.setDatas(notices)
        // Replaces the listener set in onViewCreated, so a click now carries the article data
        // instead of null.
        b.flMsg.setOnClickListener(AnnounceClickListener("", this, config.article))

        // Copied into a new list, so sorting does not reorder config.guide inside the cache.
        val guides = ArrayList(config.guide ?: arrayListOf<HomeActivityBean>())
        guides.sortWith(HomeActivityOrderComparator())
        // area 1: 公告上方三个快捷入口
        val fast = guides.filter { it.area == 1 }
        // A slot is hidden when fewer area-1 entries exist. For example, two entries fill the
        // first two slots and hide the third. Only the first slot gets a tip and an icon.
        bindFast(b.caFirst, fast.getOrNull(0)) { b.tvFastFirst.text = it.title; b.tvFastFirstTip.text = it.copy; loadImage(it, b.ivIconFirst) }
        bindFast(b.caSecond, fast.getOrNull(1)) { b.tvFastSecond.text = it.title }
        bindFast(b.caThird, fast.getOrNull(2)) { b.tvFastThird.text = it.title }
        // Listeners are attached only for entries that exist.
        fast.getOrNull(0)?.let { b.caFirst.setOnClickListener(ActivityClickListener(it, this, null, false)) }
        fast.getOrNull(1)?.let { b.caSecond.setOnClickListener(ActivityClickListenerSecond(it, this, null, false)) }
        fast.getOrNull(2)?.let { b.caThird.setOnClickListener(ActivityClickListenerThird(it, this, null, false)) }

        // area 0: banner 下方活动格子, 有更多分组时末尾加"更多"
        val tiles = ArrayList(guides.filter { it.area == 0 })
        if (!config.minor_guide.isNullOrEmpty()) {
            // A placeholder tile with empty texts, added after sorting so it ends the row.
            tiles.add(HomeActivityBean(0, false, true, "", 0, "", null, "", Int.MAX_VALUE, "", null, 0))
        }
        b.flActivity.visibility = if (tiles.isEmpty()) View.GONE else View.VISIBLE
        activityAdapter?.resetList(tiles)
    }

    /**
     * Visibility is set before bind, so a null bean only hides the view and runs no binding code.
     */
    private inline fun bindFast(wrap: View, bean: HomeActivityBean?, bind: (HomeActivityBean) -> Unit) {
        wrap.visibility = if (bean == null) View.GONE else View.VISIBLE
        bean?.let(bind)
    }

    private fun loadImage(bean: HomeActivityBean, view: ImageView) {
        Glide.with(this).load(bean.image).into(view)
    }

    private fun showBanners(banners: List<Banner>?) {
        val b = binding ?: return
        // Banners without an image are dropped. An empty result hides the banner area but still
        // installs a zero-page adapter.
        val list = banners?.filter { !it.image.isNullOrEmpty() } ?: emptyList()
        b.rlBanner.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        // instantiateItem returns the ImageView itself as the page key, which is why
        // isViewFromObject compares identity and destroyItem casts it back to a View.
        b.convenientBanner.setAdapter(object : PagerAdapter() {
            override fun getCount(): Int = list.size
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val banner = list[position]
                val iv = ImageView(container.context)
                iv.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(iv).load(banner.image).into(iv)
                iv.setOnClickListener {
                    // A banner without a url is shown but does nothing on click.
                    if (!banner.url.isNullOrEmpty()) {
                        goToActivity(Intent(activity, IndexBannerActivity::class.java).putExtra("url", banner.url))
                    }
                }
                container.addView(iv)
                return iv
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        })
        // Looping and a 4000 ms auto-scroll start only with two or more banners.
        if (list.size > 1) {
            b.convenientBanner.setInfiniteLoop(true)
            b.convenientBanner.setAutoScroll(4000)
        }
    }

    private fun showSymbolTabs(list: List<SymbolLast>) {
        val b = binding ?: return
        // An equal list or an empty list is skipped, so an empty market response keeps the old
        // tabs.
        if (list == shownSymbols || list.isEmpty()) return
        shownSymbols = list
        // One HomeBottomFragment per entry, in response order, with the entry's title as the tab
        // title.
        val fragments = Array<Fragment>(list.size) { HomeBottomFragment.newInstance(list[it]) }
        val titles = Array(list.size) { list[it].title }
        b.vpagerFuck.adapter = MainFragmentAdapter(childFragmentManager, titles, fragments)
        b.tlTabLayout.setViewPager(b.vpagerFuck, titles)
    }

    /**
     * 活动入口点击: "更多"打开全部活动, 其余按 label 交给 MainActivity
     */
    fun clickActivityJudge(bean: HomeActivityBean) {
        // Compared with true, so a null isMore counts as false.
        if (bean.isMore == true) {
            goToActivity(Intent(activity, MoreRankActivity::class.java).apply {
                // Passes minor_guide from the cached config rather than anything carried by the
                // clicked bean.
                putExtra("objlist", mInitBean.home_config?.minor_guide)
            })
            return
        }
        // Skipped while the fragment has no activity.
        activity?.let { ActivityJumpReference(it).invoke(bean.label, bean.url) }
    }

    /** 推荐币种 */
    fun loadRecList() {
        val b = binding ?: return
        // Takes the entries of PriceManager.mPriceMap flagged isRec, ordered by
        // HomeCoinRecommendComparator. An empty result hides the section.
        val list = PriceManager.mPriceMap.values.filter { it.isRec }.sortedWith(HomeCoinRecommendComparator)
        b.flRecFuck.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        recViewUtil.initRecList(list, b.rlRect)
    }

    override fun onResume() {
        super.onResume()
        // Cancelling first means repeated resumes never leave two loops running.
        priceJob?.cancel()
        priceJob = GlobalScope.launch(Dispatchers.Main) {
            // The wait comes first, so the first refresh happens 3 s after resume. The loop runs
            // on the main thread until the job is cancelled.
            while (isActive) {
                delay(3000)
                recViewUtil.notifyData()
            }
        }
    }

    override fun onPause() {
        priceJob?.cancel()
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverCount(msg: CountUpdateEvent) {
        // Reloads the count only for a logged-in user; the result arrives in onSuccess as
        // REQ_UNREAD.
        if (isUserLogin()) mvpPresenter.loadUnReadCount(REQ_UNREAD)
    }

    override fun onDestroyView() {
        // Unregisters, stops the ticker and drops the binding, so later posted callbacks find no
        // view and return early.
        EventBus.getDefault().unregister(this)
        priceJob?.cancel()
        binding = null
        super.onDestroyView()
    }
}
