/*
 * Shows a popup window with a searchable, height-capped list and reports the item the user taps.
 * setDataAdapter loads a new list into the inner adapter and runs an empty search so every item
 * shows. searchData then narrows the rows by a case-insensitive substring match on each item's
 * toString. Matching goes through android.widget.Filter, so it runs off the main thread, and the
 * published result replaces filteredList. Tapping a row passes its item to itemCallback and closes
 * the popup.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.personal.adapter.BaseListAdapter

public class FIlterListWindow<T>(
    var context: Context,
    var itemCallback: (T?) -> Unit
) : PopupWindow(context) {


    private var recyclerView: RecyclerView? = null
    private var adapter: MyAdapter? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_fuck_list, null)
        recyclerView = contentView.findViewById(R.id.rl_list)
        setupList()

        // Outside touches reach the popup, and the transparent background lets such touches
        // dismiss it without drawing any frame.
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Keeps the soft keyboard usable while the popup is shown, so the user can go on typing a
        // search key.
        inputMethodMode = INPUT_METHOD_NEEDED
    }

    private fun setupList() {

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        linearLayoutManager.isAutoMeasureEnabled = true

        recyclerView?.run {
            // The layout's list must be a MaxHeightRecyclerView or this cast throws; its height is
            // capped at 202.5 dp converted to pixels, and longer lists scroll.
            val rv = this as MaxHeightRecyclerView
            rv.resetMaxHeight(ScreenUtil.dip2px(context, 202.5f))
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            // Inside run, adapter resolves to the RecyclerView's property; the next line stores
            // the same instance in the window's own field so searchData and setDataAdapter can
            // reach it.
            adapter = MyAdapter()
            this@FIlterListWindow.adapter = this.adapter as FIlterListWindow<T>.MyAdapter?

            val divider = DividerItemDecoration(
                LinearLayoutManager.VERTICAL,
                false
            )
            //设置分隔线颜色
            divider.setColor(resources.getColor(R.color.list_divider))
            // 设置分隔条高度
            divider.setSize(
                ScreenUtil.dip2px(
                    context,
                    .5f
                )
            )
            addItemDecoration(divider)

        }
    }

    fun searchData(key: String?) {
        adapter?.filter?.filter(key)
    }

    fun setDataAdapter(list: ArrayList<T>?) {
        adapter?.resetList(list)
        // An empty key makes the filter publish the whole source list, so new data first shows
        // unfiltered.
        searchData("")
    }


    /**
     * Keeps mDataList as the source and filteredList as what is displayed; rows are counted and
     * bound only from filteredList, which stays null, giving zero rows, until the first filter
     * result is published.
     */
    private inner class MyAdapter : BaseListAdapter<T>(context, null), Filterable {

        private var filteredList: ArrayList<T>? = null
        override fun getFilter(): Filter =
            object : Filter() {
                override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                    val key = charSequence.toString()
                    // Starts from the list currently shown, which is what gets published again
                    // when the key is non-empty but mDataList is null.
                    var result: ArrayList<T>? = filteredList
                    // An empty key publishes the source list object itself, not a copy.
                    if (key.isEmpty()) {
                        result = mDataList
                    } else {
                        mDataList?.run {
                            result = ArrayList()
                            forEach {
                                // Matches case-insensitively on toString; e.g. key "us" keeps
                                // "USDT" and "Russia" but drops "BTC".
                                if ("$it".contains(key, true)) {
                                    (result as ArrayList<T>).add(it)
                                }
                            }

                        }


                    }
                    val filterResults = Filter.FilterResults()
                    filterResults.values = result
                    return filterResults
                }

                override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                    filteredList = filterResults.values as ArrayList<T>
                    notifyDataSetChanged()
                }
            }


        override fun getItemCount(): Int {

            return if (filteredList != null)
                filteredList!!.size
            else
                0
        }

        fun getItemData(position: Int): T? {

            // A missing filtered list or a position past its end gives null instead of throwing.
            return if (filteredList != null && filteredList!!.size > position && filteredList != null)
                filteredList!![position]
            else
                null
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as FIlterListWindow<T>.MyAdapter.MyViewHolder).bindView(getItemData(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = mInflater.inflate(R.layout.item_window_list, parent, false)

            return MyViewHolder(view)
        }

        inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val textView: TextView = view as TextView

            init {
                textView.setOnClickListener {
                    // Looks up the item in the current filtered list at click time, so the
                    // callback gets the row as it is shown now.
                    itemCallback(
                        getItemData(adapterPosition)
                    )
                    dismiss()
                }
            }

            fun bindView(item: T?) {
                if (item != null)
                    textView.text = item.toString()
            }

        }

    }

}
