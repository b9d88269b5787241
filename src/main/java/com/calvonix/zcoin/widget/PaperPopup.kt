/*
 * Shows a popup with a search bar above a height-capped list of paper assets, and passes the
 * tapped asset to itemCallback. The init block inflates layout_paper_pop, wires the search bar so
 * a submitted key filters the list, and calls setupList, which creates the adapter. Callers supply
 * data through setDataAdapter, which re-runs the filter with an empty key after each change.
 * updateHeight sizes the window to the screen.
 */
package com.calvonix.zcoin.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtFilterAdapter
import com.calvonix.zcoin.common_func.iter.InputCallback
import com.calvonix.zcoin.personal.bean.SimplePaperAsset
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.WebHelper
import java.util.ArrayList

class PaperPopup(

    var context: Context,
    var itemCallback: (asset: SimplePaperAsset) -> Unit
) : PopupWindow(context) {

    /**
     * Both stay null if rl_list is not found in the layout; searchData and setDataAdapter then do
     * nothing.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: PaperAssetAdapter? = null
    private lateinit var searchBar: SearchBar

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_paper_pop, null)
        contentView = view
        recyclerView = view.findViewById(R.id.rl_list)
        searchBar = view.findViewById(R.id.search_bar)
        searchBar.init(context.getString(R.string.data_hint_search))
            .setType(0)
            .setInputCallback(object : InputCallback{
                override fun cancelSearch() {

                }

                override fun clickBack() {

                }

                // Only a submitted key triggers filtering; the cancel and back callbacks take no
                // action.
                override fun clickGo(key: String?) {
                    searchData(key)
                }

            }).hideCancel()
        // The background drawable is set alongside isOutsideTouchable because PopupWindow on older
        // platform versions dismisses on outside touches only when it has a background.
        // Transparent keeps the layout's own look.
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Tapping the v_fuck backdrop dismisses the popup.
        view.findViewById<View>(R.id.v_fuck).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                dismiss()
            }
        })
        setupList()
    }

    private fun setupList(){
        val layoutManager = LinearLayoutManager(context)
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.isAutoMeasureEnabled = true
        val rv = recyclerView
        if(rv != null){
            // Caps the list height at 202.5dp. The cast throws if rl_list is not a
            // MaxHeightRecyclerView.
            val maxHeight = ScreenUtil.dip2px(rv.context, 202.5f)
            (rv as MaxHeightRecyclerView).resetMaxHeight(maxHeight)
            rv.layoutManager = layoutManager
            rv.setHasFixedSize(true)
            rv.isNestedScrollingEnabled = false
            // The adapter starts with no data; rows arrive through setDataAdapter.
            adapter = PaperAssetAdapter(null)
            rv.adapter = adapter

            val decoration: DividerItemDecoration = DividerItemDecoration(
                1,
                false
            )
            decoration.setColor(rv.resources.getColor(R.color.list_divider))
            decoration.setSize(ScreenUtil.dip2px(rv.context, 0.5f))
            rv.addItemDecoration(decoration)
        }
    }

    /**
     * Looks up the platform's status_bar_height dimen by name. getIdentifier returns 0 when that
     * name is not found, and the result then stays 0.
     */
    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId =
            context.getResources().getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * A null key is passed to the adapter's filter unchanged.
     */
    fun searchData(key: String?){
        adapter?.filter?.filter(key)
    }

    /**
     * Null and empty lists both clear the adapter. In every case the filter is then re-run with an
     * empty key after the data change.
     */
    fun setDataAdapter(listTmp: ArrayList<SimplePaperAsset>?){
        if(listTmp == null || listTmp.isEmpty()){
            adapter?.clearData()
        }else{
            adapter?.resetDataList(listTmp)
        }
        searchData("")
    }


    private inner class PaperAssetAdapter(dataList: ArrayList<SimplePaperAsset>?) :
        BaseListKtFilterAdapter<SimplePaperAsset>(context, dataList,null) {

        override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder: PaperAssetHolder = holder as PaperAssetHolder
            itemHolder.bind(getItem(position))
        }

        override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val rootView: View = mInflater.inflate(R.layout.item_paper_pop, parent, false)
            return PaperAssetHolder(rootView)
        }

        override fun needPlace(): Boolean {
            return true
        }

        /**
         * Clicks read adapterPosition at tap time, so a recycled holder reports its current row. A
         * null item from getItemData skips the callback.
         */
        private inner class PaperAssetHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val assetView: TextView = itemView.findViewById(R.id.tv_asset)
            private val availView: TextView = itemView.findViewById(R.id.tv_avaliable)

            init {
                itemView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        getItemData(adapterPosition)?.let { itemCallback.invoke(it) }
                    }
                })
            }

            /**
             * A null bean leaves the row's previous text. The available amount is formatted
             * through DataUtils.loadCommon into paper_avail.
             */
            fun bind(bean: SimplePaperAsset?){
                if(bean != null){
                    availView.text = context.getString(R.string.paper_avail, DataUtils.loadCommon(bean.available).toString())
                    assetView.text = bean.asset
                }
            }
        }
    }

    /**
     * Width is full screen. Height is status bar + contentHeight, plus the navigation bar height
     * when isNavigationBarShown returns false. For example, 24 + 600 + 48 = 672px. context must be an
     * Activity, or the cast throws.
     */
    fun updateHeight(contentHeight: Int){
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        val real = getStatusBarHeight() + contentHeight
        val useHeight = if(WebHelper.isNavigationBarShown(context as Activity)) 0
            else WebHelper.getNavigationBarHeight(context)
        setHeight(real + useHeight)
    }
}
