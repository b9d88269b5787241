/*
 * Shows a full-width popup list of items of type T, each drawn as its toString text.
 * setDataAdapter fills the list. Tapping a row other than the selected one stores it as the
 * selection, reports the item and its position through itemCallback, redraws the rows and closes
 * the popup. Selection lives in the adapter and starts at 0, so the first row is highlighted
 * before any tap.
 */
package com.calvonix.zcoin.exchange.widget

import android.content.Context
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
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.widget.DividerItemDecoration
import com.calvonix.zcoin.widget.MaxHeightRecyclerView

class TopRecordFilterDialog<T>(var context: Context, var itemCallback: (T, Int) -> Unit) :
    PopupWindow(context) {

    private var recyclerView: RecyclerView? = null


    var content: View

    private var adapter: MyAdapter? = null


    init {
        content = LayoutInflater.from(context).inflate(R.layout.dialog_top_filter, null)
        contentView = content
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Being outside-touchable and focusable, with a transparent background drawable set, lets
        // a touch outside the popup close it.
        setOutsideTouchable(true)
        isFocusable = true
        // 点击其他地方消失
        setBackgroundDrawable(ColorDrawable(0))

        recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_popup)
        initRecyclerView()

    }

    private fun initRecyclerView() {

        val layoutManager = LinearLayoutManager(context)
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.isAutoMeasureEnabled = true
        recyclerView?.let {
            // The cast requires rv_popup to be a MaxHeightRecyclerView; any other type throws
            // ClassCastException.
            val rv = it as MaxHeightRecyclerView
            // The list stops growing at 202.5dp, converted to pixels for this screen, and scrolls
            // beyond that.
            val maxHeight = ScreenUtil.dip2px(rv.context, 202.5f)
            rv.resetMaxHeight(maxHeight)
            rv.layoutManager = layoutManager
            rv.setHasFixedSize(true)
            rv.isNestedScrollingEnabled = false
            adapter = MyAdapter()
            rv.adapter = adapter
            // 添加分割线
            val divider = DividerItemDecoration(
                1,
                false
            )
            // Each divider uses the list_divider colour and is 0.5dp thick.
            divider.setColor(rv.resources.getColor(R.color.list_divider))
            divider.setSize(ScreenUtil.dip2px(rv.context, 0.5f))


            rv.addItemDecoration(divider)
        }

    }


    /**
     * Only the list is swapped in; selectedPosition is kept, so after new data the highlight stays
     * on the same index.
     */
    fun setDataAdapter(list: java.util.ArrayList<T>?) {
        adapter?.resetList(list)
    }


    private inner class MyAdapter : BaseListAdapter<T>(context, null) {
        /**
         * One value shared by all view holders; it decides which row is highlighted and which taps
         * are ignored.
         */
        private var selectedPosition = 0;

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            (holder as TopRecordFilterDialog<T>.MyAdapter.MyViewHolder).bindView(getItem(position))

        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view: View = mInflater.inflate(R.layout.item_top_list, parent, false)
            return MyViewHolder(view)
        }


        inner class MyViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {

            private val textView: TextView

            init {
                textView = view as TextView
                textView.setOnClickListener {
                    // Tapping the row that is already selected does nothing: there is no callback
                    // and the popup stays open.
                    if (selectedPosition == adapterPosition) {
                        return@setOnClickListener
                    }
                    selectedPosition = adapterPosition
                    itemCallback.invoke(getItem(adapterPosition), adapterPosition)
                    // Every row is rebound so the old row loses the highlight and the new one
                    // gains it.
                    notifyDataSetChanged()

                    dismiss()
                }
            }

            fun bindView(it: T?) {
                it?.let {
                    textView.text = it.toString()
                    // A row gets the btn_or_special colour when its position equals the selection,
                    // and font_b2 otherwise.
                    if (adapterPosition == selectedPosition) {
                        textView.textColor(R.color.btn_or_special)
                    } else
                        textView.textColor(R.color.font_b2)
                }
            }


        }
    }
}
