/*
 * Shows the user's invested assets as a list with sticky group headers. loadListData fetches the
 * goods list over HTTP, keeps only entries with a positive user_invest, passes them to the base
 * fragment's list, and reapplies the current search filter. initRecyclerView adds a
 * StickyDecoration whose header text comes from each asset's target and whose icon comes from its
 * cycle. The running request is kept in disposable so a reload or onDestroyView can cancel it.
 */
package com.calvonix.zcoin.activites.libbao

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.LibAsset
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.GroupListener
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.widget.StickyDecoration
import io.reactivex.disposables.Disposable

class ListMainMeFragment : LIbBaseFragment() {

    private val adapter: LibMainMeAdapter by lazy {
        // Built on first access, in onViewCreated or in onNext, so mActivity must be non-null by
        // then or the !! throws; it is given this fragment's loadListData as a function reference.
        LibMainMeAdapter(mActivity!!, null,::loadListData, ch_flag)
    }

    private var backDrawable: Drawable? = null
    private var returnDrawable: Drawable? = null

    override fun initRecyclerView(list: RecyclerView) {
        initSuperScrollTopList(list)
        // A Drawable drawn directly needs explicit bounds, so both icons are sized to their
        // intrinsic width and height here and again in onViewCreated.
        backDrawable = resources.getDrawable(R.mipmap.icon_white_back )
        backDrawable?.setBounds(0, 0, backDrawable!!.intrinsicWidth, backDrawable!!.intrinsicHeight)

        returnDrawable = resources.getDrawable(R.mipmap.icon_white_back )
        returnDrawable?.setBounds(0, 0, returnDrawable!!.intrinsicWidth, returnDrawable!!.intrinsicHeight)


        list.addItemDecoration(StickyDecoration.Builder(object : GroupListener{
            override fun getGroupName(position: Int): String? {
                // Positions at or past the item count get an empty name; with 3 items, position 3
                // returns "". Otherwise a missing item or target yields null.
                return if((mAdapter?.itemCount?:0)<=position) "" else (mAdapter?.getItem(position) as LibAsset?)?.getTarget()?.toString()
            }

            override fun getGroupDrawable(position: Int): BitmapDrawable? {
                val item = mAdapter?.getItem(position) as LibAsset?
                val dateStr = if (ch_flag) "" else "en_";
                val day = item?.cycle
                val ctx = context ?: return null
                // group icon is looked up by name, e.g. icon_day30 / icon_en_day30
                val resId = ctx.resources.getIdentifier("icon_${dateStr}day${day}", "mipmap", ctx.packageName)
                // getIdentifier returns 0 when no mipmap matches, so the header has no icon. A
                // null cycle builds a name such as icon_daynull.
                return if (resId == 0) null else ctx.resources.getDrawable(resId) as BitmapDrawable?
            }
        })
        .setGroupBackground(resources.getColor(R.color.main_bg))
        .setDivideColor(resources.getColor(R.color.main_bg))
        .setGroupTextColor(resources.getColor(R.color.btn_or_special))
        .setGroupHeight(ScreenUtil.dip2px(context,30f))
        .setDivideHeight(ScreenUtil.dip2px(context,8f))
        .setAlignCenter()
        .build()
        )
    }

    private var disposable: Disposable? = null
    override fun loadListData() {
        super.loadListData()
        // Cancelling the previous request means only the latest response updates the list.
        disposable?.dispose()
        disposable = HttpProxy.createBuilder().setUrl(Constants.getInviteUrl("activity/lbb/GetUserGoodsList"))
            .setMthod(HttpMethod.GET).setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    onFailedLoad(msg)
                }

                override fun onTokenExpired(code: Int) {
                    onExpiredLoad()
                }

                override fun onNext(t: String?) {
                    if (null != t) {
                        // fastjson reads the all_list field as a string and Gson turns it into
                        // LibAsset objects; if all_list is absent, list and arrayList end up null.
                        val resultData = JSON.parseObject(t)
                        val list = Gson().fromJson<ArrayList<LibAsset>>(resultData.getString("all_list"), object : TypeToken<ArrayList<LibAsset>>() {}.type)
                        // keep only the assets the user has invested in
                        val arrayList = list?.filter { !TextUtils.isEmpty(it.user_invest)&&it.user_invest.toDouble()>0 }?.let { ArrayList(it) }
                        filterList(arrayList)
                        setAdapterData(arrayList, null)
                        // The adapter's filter runs again with the caller's search text, or with
                        // an empty string when no callback is set.
                        adapter.filter?.filter(mCallback?.obtainSearchData()?:"")
                    }
                }

                override fun onComplete() {
                }
            })
            .build()
            .executeIt()
    }

    override fun onDestroyView() {
        if (null != disposable && !disposable!!.isDisposed) disposable?.dispose()
        super.onDestroyView()
    }

    companion object{
        fun newInstance(): ListMainMeFragment {
            val fragment = ListMainMeFragment()
            // Index 1 is given to every instance made through this factory.
            fragment.index = 1
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backDrawable = resources.getDrawable(R.mipmap.icon_white_back )
        backDrawable?.setBounds(0, 0, backDrawable!!.intrinsicWidth, backDrawable!!.intrinsicHeight)

        // Unlike initRecyclerView, returnDrawable is loaded from icon_return_back here.
        returnDrawable = resources.getDrawable(R.mipmap.icon_return_back )
        returnDrawable?.setBounds(0, 0, returnDrawable!!.intrinsicWidth, returnDrawable!!.intrinsicHeight)

        initAdapter(adapter)

        // The refresh layout is disabled, so pull-to-refresh cannot start a reload.
        getView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.isEnabled = false
    }
}
