/*
 * Shows a generic list in a PopupWindow and reports which row the user tapped. The constructor
 * inflates layout_fuck_list, sets up the RecyclerView at rl_list with a capped height and
 * dividers, and lets outside touches close the popup. Callers fill it through setDataAdapter. A
 * tap calls itemCallback with the item and its position and then dismisses the popup, and rows
 * display each item's toString().
 */
package com.calvonix.zcoin.widget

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
import com.calvonix.zcoin.personal.adapter.BaseListAdapter

class SpinnerListWindow<T> : PopupWindow {
    var context: Context
    private var recyclerView: RecyclerView? = null
    private var adapter: MyAdapter? = null

    var itemCallback: (entity: T, position: Int) -> Unit


    constructor(context: Context, itemCallback: ((entity: T, position: Int) -> Unit)) : super(context) {
        this.context = context
        this.itemCallback = itemCallback

        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_fuck_list, null)
        setContentView(contentView)
        recyclerView = contentView.findViewById(R.id.rl_list)

        setupRecyclerView()

        this.isOutsideTouchable = true
        // 设置不为空，才能点击外部关闭
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置可以获取集点
        inputMethodMode = INPUT_METHOD_NEEDED
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context).apply {
            isSmoothScrollbarEnabled = true
            isAutoMeasureEnabled = true
        }
        recyclerView?.let {
            (it as MaxHeightRecyclerView).resetMaxHeight(ScreenUtil.dip2px(it.context, 202.5f))
            it.layoutManager = layoutManager
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
            adapter = MyAdapter()
            it.adapter = adapter
            // Rows are separated by a 0.5dp line in the list_divider colour.
            val divider = DividerItemDecoration(1, false)
            divider.setColor(it.resources.getColor(R.color.list_divider))
            divider.setSize(ScreenUtil.dip2px(it.context, 0.5f))
            it.addItemDecoration(divider)
        }
    }

    /**
     * The adapter gets its own ArrayList, so later changes to the caller's list do not alter it;
     * null becomes an empty list. Nothing happens if the adapter was not created.
     */
    fun setDataAdapter(items: List<T>?) {
        if (adapter != null) {
            val copy = ArrayList<T>()
            items?.let {
                copy.addAll(it)
            }
            adapter!!.resetList(copy)
        }
    }


    /**
     * Binds items of type T to single TextView rows, using BaseListAdapter's getItem for both
     * binding and click lookup.
     */
    private inner class MyAdapter : BaseListAdapter<T> {
        constructor() : super(this@SpinnerListWindow.context, null)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MyViewHolder(mInflater.inflate(R.layout.item_window_list, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as SpinnerListWindow<T>.MyAdapter.MyViewHolder).bindView(getItem(position))
        }

        inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val textView: TextView

            init {
                // item_window_list must have a TextView as its root, since itemView is cast
                // directly.
                textView = itemView as TextView
                textView.setOnClickListener {
                    // adapterPosition is read at tap time, so the callback gets the row's current
                    // item and position; the popup closes after the callback returns.
                    itemCallback(getItem(adapterPosition), adapterPosition)
                    this@SpinnerListWindow.dismiss()
                }
            }

            fun bindView(value: T?) {
                value?.let {
                    // A null item leaves the TextView's text unchanged.
                    textView.text = it.toString()
                }
            }
        }
    }
}
