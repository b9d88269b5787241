/*
 * Shows the user's assets with a positive available balance as a pickable list, indexed by first
 * letter through a side bar. loadListData fetches "user/assets", turns each key of the JSON object
 * into an AssetBean, sorts the beans and rebuilds mapLocation, which links each initial to the row
 * where it first appears. The side-bar listener reads mapLocation to scroll to a letter, and the
 * scroll listener turns the current offset back into a row so it can highlight that row's letter.
 * Search text filters the adapter and hides the side bar. Tapping a row returns that asset as the
 * "coin" extra with RESULT_OK.
 */
package com.calvonix.zcoin.exchange.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsListActivity
import com.calvonix.zcoin.common_func.bean.AssetBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.InputCallback
import com.calvonix.zcoin.databinding.ActivityLeverPicBinding
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.personal.adapter.SimpleAdapterKt
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.widget.DLSideBar
import org.json.JSONException
import org.json.JSONObject

class LeverPicActivity : BaseKtNewsListActivity<AssetBean, ActivityLeverPicBinding>() {

    /**
     * Links each index letter to the position of the first row with that initial in the sorted
     * list, and is cleared and rebuilt on every load. Insertion order is kept, so the keys come
     * out in list order.
     */
    private var mapLocation = LinkedHashMap<String, Int>()

    /**
     * Created on first use and given onRefreshData and clickitem as its callbacks.
     */
    private val adapter4 by lazy {
        SimpleAdapterKt(this, null, this::onRefreshData, this::clickitem, false)
    }

    /**
     * Puts the chosen bean into the activity's own launching intent and returns that intent as the
     * result before finishing.
     */
    private fun clickitem(assetBean: AssetBean) {
        val intent = intent
        if (intent != null) {
            intent.putExtra("coin", assetBean);
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initView() {
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)
        binding.searchBar?.apply {
            init(getString(R.string.data_hint_search))?.setInputCallback(object : InputCallback {
                override fun cancelSearch() {

                }

                // An empty query shows the side bar again, while any other text hides it, because
                // mapLocation positions refer to the full sorted list and not to filtered rows.
                override fun clickGo(s: String) {
                    adapter4?.filter?.filter(s)
                    if (TextUtils.isEmpty(s)) {
                        visit(binding.vSidebar)
                    } else {
                        if (binding.vSidebar.isShown) {
                            hide(binding.vSidebar, true)
                        }
                    }
                }

                override fun clickBack() {

                }
            })?.hideCancel()
        }

        initAdapter(adapter4)

        // One fixed row height in pixels serves both mappings, from offset to row and from row to
        // offset. Rows of any other height would make both drift.
        val rowHeight = ScreenUtil.dip2px(this, 45.5F)
        binding.rlList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Converts the list's scroll offset into a row index by assuming every row is rowHeight
                // pixels tall. For example, offset - top = 200 with rowHeight = 91 gives row 2.
                val scrolled = recyclerView.computeVerticalScrollOffset()
                val firstItem = if (scrolled - binding.rlList.top <= 0) {
                    0
                } else {
                    (scrolled - binding.rlList.top) / rowHeight
                }
                // Uses the same initial rule as the mapLocation build, with "#" for names not
                // starting with an uppercase letter, so the highlighted letter is always a
                // side-bar key.
                adapter4?.getItemData(firstItem)?.let { bean ->
                    val char =
                        if (bean.name.startsWithUpper()) bean.name[0].toString() else "#"


                    binding.vSidebar.updateChooseText(char)

                }
            }
        })

        binding.vSidebar.setOnTouchingLetterChangedListener(object :
            DLSideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String?) {

                // A letter with no matching asset is ignored.
                if (mapLocation.containsKey(s)) {
                    // Target offset is list top plus row height times row index, capped at the
                    // largest scroll offset. For example, index 3 with rowHeight = 91 px and top 0 gives
                    // 273.
                    val dy = binding.rlList.top + (rowHeight * mapLocation[s]!!)
                    // The largest valid offset is the scroll range minus the visible height.
                    // smoothScrollBy takes a distance, so the current offset is subtracted: a
                    // target of 273 with a current offset of 100 scrolls by 173.
                    var isOk = Math.min(
                        dy,
                        binding.rlList.computeVerticalScrollRange() - binding.rlList.height
                    )
                    binding.rlList.smoothScrollBy(
                        0,
                        isOk - binding.rlList.computeVerticalScrollOffset()
                    )
                }
            }

        })
    }

    /**
     * Sends a GET with no parameters, and the raw response body reaches onNext as a string.
     */
    override fun loadListData() {
        HttpProxy.createBuilder().setUrl(Constants.getUrl("user/assets")).setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(t: String?) {
                    // An empty body only ends loading, leaving the list and side bar as they were.
                    if (TextUtils.isEmpty(t)) {
                        finishLoad()
                    } else {
                        try {
                            val obj = JSONObject(t!!)
                            // Each top-level key is a coin name, and its value is parsed as an
                            // AssetBean whose name is then set to that key.
                            val keys = obj.keys()
                            val arr = ArrayList<AssetBean>()
                            val arr2 = ArrayList<AssetBean>()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                val coin = obj.optString(key)
                                val bean = Gson().fromJson<AssetBean>(
                                    coin,
                                    object : TypeToken<AssetBean?>() {}.type
                                )
                                bean.name = key
                                arr2.add(bean)

                                if (bean.available.toDouble() > 0) {
                                    arr.add(bean)
                                }
                            }


                            if (arr2.size > 1) {
                                arr2.sortBy { it.display_order }
                            }

                            var firstUpper = false
                            var secondUpper = false
                            // Names with an uppercase initial come before all others, and each
                            // group is ordered by case-sensitive compareTo. For example "usdt",
                            // "ETH", "BTC" becomes BTC, ETH, usdt.
                            arr.sortWith { o1, o2 ->

                                firstUpper = o1.name.startsWithUpper()
                                secondUpper = o2.name.startsWithUpper()
                                if (firstUpper == secondUpper) {
                                    o1.name.compareTo(o2.name)
                                } else {
                                    if (firstUpper) {
                                        -1
                                    } else {
                                        1
                                    }
                                }
                            }
                            // Only while the adapter is still empty does the side bar get an
                            // initial choice, taken from the first row's letter.
                            if (adapter4?.dataSize == 0) {
                                if (arr.size > 0) {
                                    val name = arr[0].name
                                    val char =
                                        if (name.startsWithUpper()) name[0].toString() else "#"
                                    binding.vSidebar.updateChooseText(char)
                                }
                            }
                            // 记录每个首字母在列表中第一次出现的位置
                            var pre = ""
                            var now = 0
                            mapLocation.clear()
                            // After sorting, each initial forms one unbroken run, so recording a
                            // position only when the letter changes gives its first index. For
                            // example BCH, BTC, ETH, usdt gives B→0, E→2, #→3.
                            for (bean in arr) {
                                val charStr =
                                    if (bean.name.startsWithUpper()) bean.name[0].toString() else "#"
                                if (pre != charStr) {
                                    mapLocation[charStr] = now
                                    pre = charStr
                                }
                                now++


                            }
                            // The side bar receives the letters in the order they first appear in
                            // the list.
                            binding.vSidebar.updateLetters(mapLocation.keys.toTypedArray())


                            // The current search text is applied again after new data arrives, so
                            // a reload keeps the user's filter.
                            setAdapterData(arr, null)
                            adapter4?.let {
                                it.filter?.filter(binding.searchBar.searchdata)
                            }

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }
                }

                // Failures and token expiry are passed on to the base class's handlers.
                override fun onFailed(code: String, msg: String?) {
                    onFailedLoad(msg)
                }

                override fun onTokenExpired(code: Int) {
                    onExpiredLoad()
                }

                override fun onComplete() {

                }

            })

            .build().executeIt()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar(getString(R.string.bi_select))
        initView()
    }

    /**
     * The whole asset list arrives in one request, so paging is turned off.
     */
    override fun loadMoreEnable(): Boolean {
        return false
    }

    override fun nowInflater(): ActivityLeverPicBinding {
        return ActivityLeverPicBinding.inflate(layoutInflater)
    }

    override fun needHeadBar(): Boolean {
        return true
    }

    override fun needPlaceView(): Boolean {
        return false
    }


    /**
     * Reads the first character, so digits, symbols and lowercase initials all return false and
     * fall into the "#" group.
     */
    private fun String.startsWithUpper(): Boolean {
        val first = this[0]
        return first.isUpperCase()
    }
}
