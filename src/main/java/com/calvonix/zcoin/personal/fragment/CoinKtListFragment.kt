/*
 * Shows the user's coin assets as a letter-indexed list under a grid of up to eight featured
 * coins, and sends a tapped coin to a recharge, withdraw or Tibi screen, or back to the calling
 * activity in select mode. onViewCreated reads the arguments, builds the grid, search bar, list
 * adapter and side-bar listeners, then passes the adapter to initAdapter. loadListData fetches
 * "user/assets", turns each JSON key into an AssetBean named after that key, fills the grid, sorts
 * the list and rebuilds mapLocation. mapLocation is the letter-to-row map that the side-bar touch
 * listener reads. The scroll listener and side-bar jumps convert between pixels and rows with
 * singleHeight, so every row is assumed to be that tall.
 */
package com.calvonix.zcoin.personal.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.calvonix.zcoin.R as LihangR
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListFragment
import com.calvonix.zcoin.common_func.bean.AssetBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.InputCallback
import com.calvonix.zcoin.exchange.activity.RechargeActivity
import com.calvonix.zcoin.exchange.activity.TibiActivity
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.personal.activity.WithDrawActivity
import com.calvonix.zcoin.personal.adapter.CoinGridAdapter
import com.calvonix.zcoin.personal.adapter.SimpleAdapterKt
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.widget.DLSideBar
import com.calvonix.zcoin.widget.SearchBar
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import com.calvonix.zcoin.widget.WrapContentLinearLayoutManager

import org.json.JSONException
import org.json.JSONObject

class CoinKtListFragment : BaseKtListFragment<AssetBean>() {
    /**
     * True when the "type" argument is 1. It picks which availability check a tap runs, keeps
     * zero-balance coins in the list, and is handed to SimpleAdapterKt.
     */
    private var isRecharge = false
    /**
     * Comes from "isTibiAddressEdit". When true, a tap opens WithDrawActivity whatever isRecharge
     * is.
     */
    private var isWithdraw = false
    private var isSelectMode = false
    private var searchBar: SearchBar? = null
    private var coinGridAdapter: CoinGridAdapter? = null
    private var listAdapter: SimpleAdapterKt? = null
    /**
     * Row height in pixels, set to 45.5dp in onViewCreated. It starts at 1, so the scroll
     * listener's division never divides by zero.
     */
    private var singleHeight: Int = 1
    /**
     * Index letter (an uppercase initial, or "#") mapped to the position of its first row in the
     * sorted list. mutableMapOf keeps insertion order, so the side bar gets its letters in list
     * order.
     */
    private var mapLocation = mutableMapOf<String,Int>()

    /**
     * The availability check for the current mode runs first. A coin that fails it only shows a
     * dialog and never reaches select mode or navigation.
     */
    private fun handleItemClick(bean: AssetBean) {
        if (isRecharge && !bean.isRechargeable()) {
            var alertMessage = getString(R.string.unable_toast_alert, bean.name, getString(R.string.unable_recharge_txt))
            SimpleConfirmDialog(mActivity!!, false).bindBoldView(alertMessage, false, true)
                .bindBtnRightTxt(getString(R.string.i_know)).show()
            return
        }
        // This check applies whenever isRecharge is false, which includes withdraw mode.
        if (!isRecharge && !bean.isTibiable()) {
            var alertMessage = getString(R.string.unable_toast_alert, bean.name, getString(R.string.unable_tibi_txt))
            SimpleConfirmDialog(mActivity!!, false).bindBoldView(alertMessage, false, true)
                .bindBtnRightTxt(getString(R.string.i_know)).show()
            return
        }

        // In select mode the bean goes back in the host activity's own intent with RESULT_OK, and
        // the host finishes. If the intent is null, the tap does nothing.
        if (isSelectMode) {
            var data = mActivity?.intent
            if (data != null) {
                data.putExtra("obj", bean)
                mActivity?.setResult(Activity.RESULT_OK, data)
                mActivity?.finish()
            }
            return
        }

        // isWithdraw is tested before isRecharge. Any non-recharge, non-withdraw tap opens
        // TibiActivity.
        val intent =
            Intent(mActivity, if (isWithdraw) WithDrawActivity::class.java else if (isRecharge) RechargeActivity::class.java else TibiActivity::class.java)
        intent.putExtra("obj", bean)
        goToActivity(intent)
    }

    override fun initRecyclerView(list: RecyclerView) {
        var manager = WrapContentLinearLayoutManager(context)
        manager.isSmoothScrollbarEnabled = true
        manager.setAutoMeasureEnabled(true)
        list.layoutManager = manager
        list.setHasFixedSize(true)
        // Nested scrolling is off because the outer NestedScrollView "scrollview" does the
        // scrolling. The scroll and side-bar code measure positions against that outer view.
        list.setNestedScrollingEnabled(false)
    }

    override fun loadListData() {
        HttpProxy.createBuilder().setUrl(Constants.getUrl("user/assets"))
            .setMthod(HttpMethod.GET).setMap(null).setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    onFailedLoad(msg)
                }

                override fun onTokenExpired(code: Int) {
                    onExpiredLoad()
                }

                override fun onComplete() {
                }

                override fun onNext(data: String?) {
                    // The response can arrive after the view is destroyed, and requireView() below
                    // would then throw.
                    if (this@CoinKtListFragment.view == null) {
                        return
                    }
                    // An empty body ends loading and leaves the current content as it is.
                    if (TextUtils.isEmpty(data)) {
                        finishLoad()
                        return
                    }
                    try {
                        var json = JSONObject(data)
                        val keys = json.keys().iterator()

                        var list = mutableListOf<AssetBean>()
                        var listOfAll = mutableListOf<AssetBean>()
                        while (keys.hasNext()) {
                            val key = keys.next()

                            // Each top-level key is a coin name and its value is the bean's JSON.
                            // The key then overwrites the bean's name.
                            val assetBean = Gson().fromJson<AssetBean>(json.optString(key), object :
                                    TypeToken<AssetBean?>() {}.type
                            )

                            assetBean?.name = key

                            listOfAll.add(assetBean!!)
                            // Every coin goes to listOfAll for the grid. The main list takes only
                            // coins whose available amount is above zero, except in recharge mode,
                            // which keeps them all.
                            if (isRecharge || assetBean.available.toDouble() > 0) {
                                list.add(assetBean!!)
                            }
                        }

                        if (listOfAll.size > 1) {
                            // Ascending display_order. The loop below takes the first eight coins
                            // with a non-zero order, so coins with order 0 never appear in the
                            // grid.
                            listOfAll.sortBy{ it.display_order }
                        }

                        var listTop = mutableListOf<AssetBean>()
                        var count = 0
                        for (bean in listOfAll) {
                            if (bean.display_order != 0) {
                                if (count < 8) {
                                    listTop.add(bean)
                                    count++
                                }
                            }
                            if (count == 8) {
                                break
                            }
                        }

                        // The grid is filled before the list. An empty listTop hides the grid
                        // section.
                        setDataNoLoadMore(listTop)


                        // Names with an uppercase initial come first, then all others, each group
                        // in plain string order. Example: eth, BTC, 1INCH, ADA becomes ADA, BTC,
                        // 1INCH, eth.
                        list.sortWith(Comparator<AssetBean> { o1, o2 ->
                            val firstCharO1IsUpperCase: Boolean = isUppercaseInitial(o1.name )
                            val firstCharO2IsUpperCase: Boolean = isUppercaseInitial(o2.name)

                            if (firstCharO1IsUpperCase == firstCharO2IsUpperCase) {
                                o1.name.compareTo(o2.name)
                            } else {
                                if (firstCharO1IsUpperCase) -1 else 1
                            }
                        })

                        // The side-bar label is set from the first row only while the adapter is
                        // still empty, which means on the first load.
                        if(listAdapter?.dataSize==0 && list.size > 0) {
                            var firstLetter = list[0].name

                            requireView().findViewById<DLSideBar>(R.id.v_sidebar)
                                .updateChooseText(if (isUppercaseInitial(firstLetter)) firstLetter[0].toString() else "#")
                        }

                        // Uppercase groups are contiguous after the sort and every "#" row sits at
                        // the end, so each key is recorded once. Example: ADA, AVAX, BTC, eth
                        // gives {A=0, B=2, #=3}.
                        var tempKey = ""
                        var index = 0
                        mapLocation.clear()
                        list.forEachIndexed { _, assetBean ->
                            val key = if (isUppercaseInitial(assetBean.name)) assetBean.name[0].toString() else "#"

                            if (tempKey != key) {
                                mapLocation[key] = index
                                tempKey = key
                            }

                            index++
                        }


                        requireView().findViewById<DLSideBar>(R.id.v_sidebar).updateLetters(ArrayList(mapLocation.keys).toTypedArray())


                        // The current search text is applied again, so a refresh keeps the user's
                        // filter.
                        setAdapterData(ArrayList(list), null)

                        listAdapter?.filter?.filter(searchBar?.getSearchdata())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }).build().executeIt()
    }

    /**
     * Reads the first character, so an empty name throws StringIndexOutOfBoundsException.
     */
    private fun isUppercaseInitial(s1: String) = Character.isUpperCase(s1[0])

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initTopGrid uses requireView(), so it can only run once the view exists.
        searchBar = getView(LihangR.id.search_bar) as SearchBar?
        initTopGrid()

        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)
        val searchView = searchBar
        if (searchView != null) {
            searchView.init(getString(R.string.data_hint_search))
                ?.setInputCallback(object : InputCallback {
                    override fun clickBack() {
                    }

                    // The sidebar comes back only when the query is cleared.
                    override fun clickGo(str: String) {
                        listAdapter?.filter?.filter(str)
                        if (TextUtils.isEmpty(str)) {
                            requireView().findViewById<DLSideBar>(R.id.v_sidebar).visit()
                        } else {
                            //如果有搜索内容的时候 隐藏 right letter sidebar
                           if (requireView().findViewById<DLSideBar>(R.id.v_sidebar).isShown) {
                               requireView().findViewById<DLSideBar>(R.id.v_sidebar).hide(true);
                           }
                        }

                    }

                    override fun cancelSearch() {
                    }
                })?.hideCancel()
        }

        // This must run before the adapter is built, because isRecharge is passed to its
        // constructor. With no arguments bundle, all three flags stay false.
        arguments?.let {
            var type = it.getInt("type", 1)
            isWithdraw = it.getBoolean("isTibiAddressEdit")
            isSelectMode = it.getBoolean("isSelect", false)
            isRecharge = type == 1
        }
        listAdapter = SimpleAdapterKt(mActivity!!, null, ::onRefreshData, ::handleItemClick, isRecharge)

        singleHeight = ScreenUtil.dip2px(mActivity, 45.5f)

        requireView().findViewById<NestedScrollView>(R.id.scrollview).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Row index is (scrollY − list top) / singleHeight, clamped to 0 above the list.
                // Example: top 300, singleHeight 100, scrollY 550 gives (550−300)/100 = 2, the
                // third row. A null item leaves the label unchanged.
                val index = if (scrollY - requireView().findViewById<RecyclerView>(R.id.rl_list).top <= 0) 0 else  (scrollY - requireView().findViewById<RecyclerView>(R.id.rl_list).top) / singleHeight

                listAdapter?.getItemData(index)?.let {
                    requireView().findViewById<DLSideBar>(R.id.v_sidebar)
                        .updateChooseText(if (isUppercaseInitial(it.name)) it.name[0].toString() else "#")
                }
            }
        })


        lateinit var manager : LinearLayoutManager
        manager = getLayoutManager() as LinearLayoutManager


        requireView().findViewById<DLSideBar>(R.id.v_sidebar).setOnTouchingLetterChangedListener(object : DLSideBar.OnTouchingLetterChangedListener{
            override fun onTouchingLetterChanged(s: String) {
                if (mapLocation.containsKey(s)) {
                    // The target is the list top plus singleHeight times the letter's first row,
                    // capped at scroll range minus viewport height so it never scrolls past the
                    // bottom. Example: top 300, singleHeight 100, B at row 2 gives 500. Letters
                    // missing from mapLocation are ignored.
                    requireView().findViewById<NestedScrollView>(R.id.scrollview).smoothScrollTo(0, Math.min(requireView().findViewById<RecyclerView>(R.id.rl_list).top + (singleHeight * mapLocation.get(s)!!), requireView().findViewById<NestedScrollView>(R.id.scrollview).computeVerticalScrollRange() - requireView().findViewById<NestedScrollView>(R.id.scrollview).height))
                }
            }
        })



        // Called last, after the adapter and every listener are set up.
        initAdapter(listAdapter!!)
    }

    /**
     * Four-column grid with 9dp spacing. Grid taps go through the same handleItemClick as list
     * rows.
     */
    private fun initTopGrid() {
        val manager = GridLayoutManager(mActivity, 4)
        requireView().findViewById<RecyclerView>(R.id.rl_top).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.rl_top).addItemDecoration(
            GridSpacingItemDecoration(
                4, ScreenUtil.dip2px(
                    mActivity, 9f
                ), false
            )
        )

        requireView().findViewById<RecyclerView>(R.id.rl_top).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rl_top).isNestedScrollingEnabled = false;
        coinGridAdapter = CoinGridAdapter(mActivity!!, null, ::handleItemClick)
        requireView().findViewById<RecyclerView>(R.id.rl_top).adapter = coinGridAdapter
    }

    override fun loadContentView(): Int {
        return R.layout.layout_coin_select
    }

    /**
     * No paging, because the whole asset set arrives in one response.
     */
    override fun loadMoreEnable(): Boolean {
        return false
    }

    override fun needMermoryCach(): Boolean {
        return false
    }

    companion object {
        /**
         * type 1 means recharge mode. A null isSelect is stored as false.
         */
        @JvmStatic
        fun newInstance(
            type: Int,
            isEdiable: Boolean,
            isSelect: Boolean?
        ): CoinKtListFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putBoolean("isTibiAddressEdit", isEdiable)
            args.putBoolean("isSelect", isSelect ?: false)
            val fragment = CoinKtListFragment()
            fragment.setArguments(args)
            return fragment
        }
    }


    /**
     * Sizes the grid area and pushes the side bar below it. An empty list hides the grid, its tip
     * text and the divider, leaving only the 20dp offset.
     */
    private fun setDataNoLoadMore(list: List<AssetBean>) {
        var topMargin = 0
        if (list.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_tip_rec).hide(true)
            requireView().findViewById<RecyclerView>(R.id.rl_top).hide(true)
            requireView().findViewById<View>(R.id.v_rec).hide(true)

        } else {
            // Up to four coins fit in one grid row (95dp) and more need two (125dp). Example: six
            // coins give 125 + 20 = 145dp of side-bar top margin.
            topMargin = if (list.size <= 4) ScreenUtil.dip2px(mActivity, 95f) else ScreenUtil.dip2px(mActivity, 125f)
            coinGridAdapter?.resetList(ArrayList(list))
        }

        val layoutparams = requireView().findViewById<DLSideBar>(R.id.v_sidebar).layoutParams as FrameLayout.LayoutParams
        layoutparams.topMargin = topMargin + ScreenUtil.dip2px(mActivity, 20f)
        requireView().findViewById<DLSideBar>(R.id.v_sidebar).setLayoutParams(layoutparams)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
