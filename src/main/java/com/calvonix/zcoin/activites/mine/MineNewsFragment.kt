/*
 * Shows a list of mining goods for one of three tabs, picked by an int argument, fetching it over
 * HTTP and displaying it through MineNewsMainAdapter with a search box that filters it. onCreate
 * reads the tab type, then onViewCreated builds the list, shows the loading state and starts the
 * first load; each later onUserVisible loads again. loadDataList sends the recommended tab to the
 * hot-goods request and the others to the goods request. Both requests share one disposable, and
 * both pass their parsed lists to setDataList, which shows either the empty state or the filtered
 * data. onDestroyView cancels the pending request and the adapter's work.
 */
package com.calvonix.zcoin.activites.mine

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.GsonUtils
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsFragment
import com.calvonix.zcoin.common_func.base.BaseWatcher
import com.calvonix.zcoin.common_func.base.LoaddingState
import com.calvonix.zcoin.common_func.bean.MineGoods
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.databinding.FragmentNewsMineBinding
import com.calvonix.zcoin.ext.FragmentBindingDelegate
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.DividerItemDecoration
import io.reactivex.disposables.Disposable

class MineNewsFragment : BaseKtNewsFragment(R.layout.fragment_news_mine) {
    /**
     * Built lazily on first use, so it reads type after onCreate has set it and needs an attached
     * activity, since getMActivity() is force-unwrapped. The flag is true only on the recommended
     * tab. The lambda handed to the adapter reloads the current tab's list.
     */
    private val mAdapter: MineNewsMainAdapter? by lazy {
        MineNewsMainAdapter(getMActivity()!!, null, type == TYPE_REC) {
            loadDataList()
        }
    }
    private val bindingDelegate = FragmentBindingDelegate(FragmentNewsMineBinding::class.java)
    private val binding: FragmentNewsMineBinding by bindingDelegate

    companion object {
        /**
         * Private codes stored in the arguments; the TYPE_* getters below expose them to callers
         * of newInstance.
         */
        private const val TYPE_REC_CODE: Int = 0x1
        private const val TYPE_FLEX_CODE: Int = 0x2
        private const val TYPE_FIX_CODE: Int = 0x3
        val TYPE_FIX: Int
            get() = TYPE_FIX_CODE
        val TYPE_FLEX: Int
            get() = TYPE_FLEX_CODE
        val TYPE_REC: Int
            get() = TYPE_REC_CODE


        fun newInstance(type: Int): MineNewsFragment {
            val mFragment = MineNewsFragment()
            // The type is kept in arguments, so a fragment recreated by the framework keeps its
            // tab. A fragment built without them stays on the recommended tab.
            val bundle = Bundle()
            bundle.putInt("type", type)
            mFragment.arguments = bundle
            return mFragment
        }
    }

    /**
     * Clears the shown rows before the error state is set, so a failed reload never leaves an old
     * list under the error message.
     */
    private fun showErrorState(msg: String?) {
        val adapter = mAdapter
        if (adapter != null) {
            adapter.clearData()
            adapter.setNetstate(LoaddingState.error(msg))
        }
    }


    /**
     * Stays on the recommended code until onCreate reads the arguments.
     */
    private var type: Int = TYPE_REC_CODE

    // The recommended tab shows the hot list; the other tabs share the goods list.
    internal fun loadDataList() {
        if (type == TYPE_REC_CODE) {
            loadHotData()
        } else {
            loadOtherData()
        }
    }

    /**
     * One handle serves both loaders, so starting any load disposes the one still running, and its
     * callbacks no longer reach this fragment.
     */
    private var disposable: Disposable? = null
    private fun loadHotData() {
        if (disposable != null) disposable?.dispose()
        disposable = HttpProxy.createBuilder().setUrl(
            Constants.getInviteUrl("activity/mining/GetHotGoodsList")
        )
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    showErrorState(msg)
                    XjToastUtils.showToastCenter(msg)
                }

                override fun onNext(t: String?) {
                    if (t != null) {
                        val jsonObject = JSON.parseObject(t)
                        // The hot endpoint returns two arrays under separate keys; Gson gives null
                        // when a key is missing.
                        val mDataFix = GsonUtils.buildGson().fromJson<ArrayList<MineGoods>>(
                            jsonObject.getString("fixed_list"),
                            object : TypeToken<List<MineGoods>>() {

                            }.type
                        )
                        val mDataFlex = GsonUtils.buildGson().fromJson<ArrayList<MineGoods>>(
                            jsonObject.getString("flexible_list"),
                            object : TypeToken<List<MineGoods>>() {

                            }.type
                        )
                        // The flexible list is the base and the fixed items are appended after it.
                        // With 2 flexible and 3 fixed goods, the adapter gets 5 rows, flexible
                        // first. If the flexible key is missing, only the fixed goods are shown.
                        val mData = mDataFlex ?: ArrayList<MineGoods>()
                        if (mDataFix != null) mData.addAll(mDataFix)
                        setDataList(mData)
                    }
                }

                // An expired token sends the user to log in instead of showing the error state.
                override fun onTokenExpired(code: Int) {
                    goLoginActivity()
                }

                override fun onComplete() {
                }

            })
            .build().executeIt()
    }

    private fun loadOtherData() {
        if (disposable != null) disposable?.dispose()
        // The goods request always sends is_coin as "0", passed through
        // DataUtils.getDataConverter.
        var mMaps = HashMap<String, String>()
        mMaps.put("is_coin", "0")
        disposable = HttpProxy.createBuilder().setUrl(
            Constants.getInviteUrl("activity/mining/GetGoodsList")
        )
            .setMthod(HttpMethod.GET)
            .setMap(DataUtils.getDataConverter(mMaps))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    showErrorState(msg)
                    XjToastUtils.showToastCenter(msg)
                }

                override fun onNext(t: String?) {
                    if (t != null) {
                        val jsonObject = JSON.parseObject(t)
                        // The fixed and flexible tabs call the same endpoint and keep only their
                        // own array. A missing array arrives as null, and setDataList turns it
                        // into the empty state. The recommended tab never gets here, because
                        // loadDataList routes it to loadHotData.
                        if (type == TYPE_FIX_CODE) {
                            val mDataFix = GsonUtils.buildGson().fromJson<ArrayList<MineGoods>>(
                                jsonObject.getString("fixed_list"),
                                object : TypeToken<List<MineGoods>>() {

                                }.type
                            )
                            setDataList(mDataFix)
                        } else if (type == TYPE_FLEX_CODE) {
                            val mDataFlex = GsonUtils.buildGson().fromJson<ArrayList<MineGoods>>(
                                jsonObject.getString("flexible_list"),
                                object : TypeToken<List<MineGoods>>() {

                                }.type
                            )
                            setDataList(mDataFlex)
                        }
                    }
                }

                override fun onTokenExpired(code: Int) {
                    goLoginActivity()
                }

                override fun onComplete() {
                }

            })
            .build().executeIt()
    }

    /**
     * Called once before the first load. Later reloads from onUserVisible keep the rows already
     * shown until the new data or an error arrives.
     */
    private fun showLoadingState() {
        val adapter = mAdapter
        if (adapter != null) {
            adapter.setNetstate(LoaddingState.STATUS_LOADDING)
        }
    }

    /**
     * Disposes the request before the view goes away, so a late response cannot touch the binding
     * or the adapter after the view is destroyed.
     */
    override fun onDestroyView() {
        if (disposable != null) disposable?.dispose()
        val adapter = mAdapter
        if (adapter != null) {
            adapter.cancelAll()
        }
        super.onDestroyView()
    }

    /**
     * Reloads every time the tab becomes visible, in addition to the first load from
     * onViewCreated.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        loadDataList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the recommended tab when there are no arguments or no type key.
        type = arguments?.getInt("type", TYPE_REC_CODE) ?: TYPE_REC_CODE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.rlList
        initRecyclerView(recyclerView)
        // Transparent 10dp dividers only add spacing between items.
        val sectionItemDecoration = DividerItemDecoration(1)
        sectionItemDecoration.setColor(recyclerView.getResources().getColor(R.color.transparent))
        sectionItemDecoration.setSize(ScreenUtil.dip2px(getMActivity(), 10f))
        recyclerView.addItemDecoration(sectionItemDecoration)
        recyclerView.adapter = mAdapter
        recyclerView.isNestedScrollingEnabled = true
        // On the fixed and flexible tabs the share button sits 40dp from the top. The layout
        // params are changed in place, before the first layout pass.
        if (type != TYPE_REC_CODE) {
            val tvShare: TextView = binding.tvShare
            val layoutParams = tvShare.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = ScreenUtil.dip2px(getMActivity(), 40f)

        }
        binding.etSearch.addTextChangedListener(object : BaseWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Each edit filters the adapter's current data by the raw typed text.
                mAdapter?.filter?.filter(s?.toString())
            }
        })
        binding.tvShare.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                if (getMActivity() != null) {
                    // The host activity is expected to be MineNewsMainActivity, which does the
                    // sharing.
                    val mActivity = getMActivity() as MineNewsMainActivity?
                    mActivity?.shareData()
                }

            }

        })
        // The loading state is set before the request starts, so the list shows progress and not
        // an empty screen.
        showLoadingState()
        loadDataList()
    }

    /**
     * Null and empty results both clear the rows and show the empty state. Otherwise the new data
     * replaces the old data.
     */
    private fun setDataList(mDatas: ArrayList<MineGoods>?) {
        val mAapdter = mAdapter
        if (mAapdter != null) {
            if (mDatas == null || mDatas.isEmpty()) {
                mAapdter.clearData()
                mAapdter.setNetstate(LoaddingState.STATUS_EMPTY)
            } else {
                mAapdter.resetDataList(mDatas)
                val filter = mAapdter.getFilter()
                // Applies the trimmed search text again, so a reload keeps what the user has
                // typed. If the box holds "  gold ", the new rows are filtered by "gold".
                filter?.filter(binding.etSearch.text.toString().trim())
            }
        }
    }

}
