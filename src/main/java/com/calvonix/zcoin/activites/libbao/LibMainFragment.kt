/*
 * Loads a goods list from the activity/lbb/GetGoodsList endpoint and shows it in a RecyclerView
 * with sticky group headers. onViewCreated hands the lazily built LibMainAdapter to the base class
 * through initAdapter. initRecyclerView attaches a StickyDecoration whose header text and icon
 * come from the LibAsset at each position of mAdapter. loadListData replaces any in-flight
 * request, drops items with state 3, passes the rest to filterList and setAdapterData, then
 * reapplies the current search text through the adapter's filter. The request Disposable is shared
 * by loadListData and onDestroy, which cancels it when the fragment goes away.
 */
package com.calvonix.zcoin.activites.libbao

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.LibAsset
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.GroupListener
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.widget.StickyDecoration
import io.reactivex.disposables.Disposable

class LibMainFragment : LIbBaseFragment() {

    /**
     * Built lazily because it needs mActivity, which is dereferenced with !! and so must exist by
     * the first obtainAdapter() call (onViewCreated or a response).
     */
    private val adapterLazy = lazy {
        LibMainAdapter(mActivity!!, null, ::loadListData, ch_flag)
    }

    /**
     * Holds the current GetGoodsList request so that a new load or onDestroy can cancel it; null
     * until the first load.
     */
    private var requestDisposable: Disposable? = null

    companion object {
        fun newInstance(): LibMainFragment {
            val f = LibMainFragment()
            f.index = 0
            return f
        }
    }

    override fun initRecyclerView(list: RecyclerView) {
        initSuperScrollTopList(list)

        // Each drawable gets bounds equal to its intrinsic size, because a Drawable with empty
        // bounds draws nothing.
        whiteBackDrawable = resources.getDrawable(R.mipmap.icon_white_back)
        whiteBackDrawable?.setBounds(0, 0, whiteBackDrawable!!.intrinsicWidth, whiteBackDrawable!!.intrinsicHeight)
        whiteBackDrawable2 = resources.getDrawable(R.mipmap.icon_white_back)
        whiteBackDrawable2?.setBounds(0, 0, whiteBackDrawable2!!.intrinsicWidth, whiteBackDrawable2!!.intrinsicHeight)
        list.addItemDecoration(
            StickyDecoration.Builder(
                object : GroupListener {
                    // The header text is the item's getTarget(); it is null when there is no
                    // adapter or no item at that position.
                    override fun getGroupName(position: Int): CharSequence? {
                        val adapter = mAdapter
                        if (adapter != null) {
                            val data = adapter.getItem(position) as LibAsset?
                            return data?.getTarget()
                        }
                        return null
                    }

                    override fun getGroupDrawable(position: Int): BitmapDrawable? {
                        val adapter = mAdapter
                        val data = adapter?.getItem(position) as LibAsset?
                        val cycle = if (adapter != null && data != null) {
                            data.cycle
                        } else null
                        // Builds a mipmap name from the item's cycle. For example, ch_flag false
                        // with cycle 30 gives icon_en_day30, and ch_flag true gives icon_day30.
                        // With no item, the null cycle is written into the name as the text null.
                        val name = "icon_" + (if (ch_flag) "" else "en_") + "day" + cycle
                        context?.let {
                            val id = it.resources.getIdentifier(name, "mipmap", it.packageName)
                            // getIdentifier returns 0 when no mipmap has that name, so a cycle
                            // without an icon gets no header drawable rather than a failed
                            // resource lookup.
                            if (id == 0) {
                                return null
                            } else
                                return it.resources.getDrawable(id) as BitmapDrawable?
                        }
                        // Reached when context is null, that is, when the fragment is not
                        // attached.
                        return null
                    }
                }
            ).setGroupBackground(resources.getColor(R.color.main_bg))
                .setDivideColor(resources.getColor(R.color.main_bg))
                .setGroupTextColor(resources.getColor(R.color.btn_or_special))
                .setGroupHeight(ScreenUtil.dip2px(context, 30f))
                .setDivideHeight(ScreenUtil.dip2px(context, 8f))
                .setAlignCenter()
                .build()
        )
    }

    override fun loadListData() {
        super.loadListData()
        // Disposing the previous request first keeps an older, slower response from overwriting
        // the list after a newer load has started.
        requestDisposable?.dispose()
        requestDisposable = HttpProxy.createBuilder()
            .setUrl(Constants.getInviteUrl("activity/lbb/GetGoodsList"))
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {


                override fun onNext(t: String?) {
                    // A null body is ignored, leaving the current list as it is.
                    if (t != null) {
                        val jo = JSON.parseObject(t)

                        // The body is parsed twice: fastjson pulls out the all_list field as a
                        // JSON string, and Gson turns that string into LibAsset objects.
                        val list =
                            Gson().fromJson<ArrayList<LibAsset>>(
                                jo.getString("all_list"),
                                object : TypeToken<ArrayList<LibAsset>>() {}.type
                            )

                        // Items whose state is 3 are never shown. list is null when all_list is
                        // missing, and that null is passed on unchanged.
                        val b = list?.filter {
                            it.state != 3
                        }

                        val newlist = if (b != null) {
                            // filter yields a plain List, so it is copied into a new ArrayList.
                            ArrayList(b)
                        } else null

                        filterList(newlist)
                        setAdapterData(newlist, null)

                        obtainAdapter()?.let {
                            // Re-running the filter with the current search text, or an empty
                            // string when there is none, keeps an active search applied to the
                            // fresh data.
                            it.filter?.filter(mCallback?.obtainSearchData() ?: "")
                        }
                    }
                }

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

    private fun obtainAdapter(): LibMainAdapter {
        return adapterLazy.value
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancels a pending request so its callback does not reach a destroyed fragment.
        requestDisposable?.dispose()
        super.onDestroy()
    }

    private var whiteBackDrawable: Drawable? = null
    private var whiteBackDrawable2: Drawable? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first access to adapterLazy happens here, creating the adapter with mActivity and
        // passing loadListData to it.
        initAdapter(obtainAdapter())
    }
}
