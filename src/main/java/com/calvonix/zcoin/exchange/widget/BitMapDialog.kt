/*
 * Shows a full-screen dialog with a list of assets and their prices, plus a close button.
 * `refreshDataView` works in steps. It shows the no-data view when the list is null or empty.
 * Otherwise it keeps only assets whose `finalPrice` is above zero. If more than ten remain, it
 * keeps the first nine and sums the rest into one extra row before handing the list to the
 * adapter. The adapter is created once in `init` with a null list and `hideFlag` false; later
 * calls pass the caller's flag to `resetPriceList`.
 */
package com.calvonix.zcoin.exchange.widget

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.app.Dialog
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.AssetBean
import com.calvonix.zcoin.exchange.adapter.AssetMapAdapter
import com.calvonix.zcoin.ext.hide
import kotlinx.android.synthetic.main.dialog_bitmap.*
import java.util.ArrayList

class BitMapDialog(context: Context) : Dialog(context, R.style.style_custom_dialog3) {

    private var adapter : AssetMapAdapter? = null
    private var hideFlag = false

    init{
        setContentView(R.layout.dialog_bitmap)
        setFullScreenWindow()
        setupRecyclerView()
        setCanceledOnTouchOutside(false)
        iv_close.setOnClickListener {
           dismiss()
        }
    }
    private fun setupRecyclerView() {
        adapter = AssetMapAdapter(context,null,hideFlag)
        recyclerView.layoutManager = LinearLayoutManager(context.applicationContext)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
    }

    private fun setFullScreenWindow() {
        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = params
        }
    }

    private fun showNoDataView2() {
        wr_result.showNoDataView()
    }

    fun refreshDataView(list: ArrayList<AssetBean>?, hide_flag: Boolean) {
        this.hideFlag = hide_flag
        // The adapter is always set in `init`, so this guard only matters if `setupRecyclerView`
        // is skipped.
        if(adapter == null)
            return
        // After this check the no-data view is hidden. That holds even when every price is zero or
        // negative, in which case an empty filtered list reaches the adapter.
        if (list == null || list.size == 0) {
            showNoDataView2()
            return
        }
        wr_result.hide(true)
        val pList: ArrayList<AssetBean> = arrayListOf<AssetBean>()
        for (a in list) {
            if (a.finalPrice > 0)
                pList.add(a)
        }
        val size = pList.size
        // With ten or fewer priced rows the list is passed as is. For example, 12 priced rows
        // become rows 0–8 plus one row holding the sum of rows 9–11, which is 10 rows in total.
        if (size <= 10) {
            adapter?.resetPriceList(pList,hide_flag)
            return
        }
        // `subList(0, 9)` covers indices 0 to 8, and the loop below starts at 9, so each remaining
        // price is counted exactly once. The copy into a new `ArrayList` keeps the adapter list
        // independent of `pList`.
        var subLists = ArrayList<AssetBean>(pList.subList(0, 9))
        var other = 0.00
        for (i in 9 .. pList.size - 1) {
            other += pList[i].finalPrice
        }
        // Synthetic row carrying the summed remainder of the prices as its finalPrice.
        subLists.add(AssetBean(null, 0, null, "0.0", 0, "", 0.0, 0.0, other, 0, "0", "0", false))
        adapter?.resetPriceList(subLists,hide_flag)
    }
}
