/*
 * Drop-down popup that lists strings in a recycler view and highlights the picked row. Tapping a
 * different, non-empty row moves the highlight, passes its index and text to `callback`, then
 * dismisses. Touches outside the popup dismiss it, and `dismissCallback`, when given, runs on
 * every dismissal. The list can be replaced later through `fillData`, which does not reset the
 * highlighted index.
 */
package com.calvonix.zcoin.exchange.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.widget.DividerItemDecoration
import com.calvonix.zcoin.widget.MaxHeightRecyclerView
import java.util.ArrayList

class FilterTopPopDialog(var context: Context, var listData: ArrayList<String>, var callback : (index : Int, data : String) -> Unit, dismissCallback : (() -> Unit)?) : PopupWindow(context) {

    /**
     * Declared above `init`, so it is already initialized when `initRecyclerView` reads `adapter`.
     * `adapter` is a getter with no backing field, so its later position in the class is harmless.
     */
    private val adapterLazy = lazy {
        SimpleAdapter()
    }
    var content : View

    init {

        content = LayoutInflater.from(context).inflate(R.layout.dialog_filter_common, null)

        contentView = content
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))
        animationStyle = R.style.dialog_top

        initRecyclerView()

        // Outside touches are consumed and close the popup; all other events return false and are
        // handled normally.
        setTouchInterceptor { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_OUTSIDE) {
                dismiss()
                true
            } else
                false
        }

        // The wrapper tolerates a null callback, so dismissal works either way.
        setOnDismissListener(DismissCallbackWrapper(dismissCallback))
    }

    private fun initRecyclerView() {

        val divider : DividerItemDecoration = DividerItemDecoration(RecyclerView.VERTICAL)
        divider.setColor(context.resources.getColor(R.color.list_divider))
        divider.setSize(ScreenUtil.dip2px(context, 0.5f))

        // The layout's root view must be a `MaxHeightRecyclerView`, or this cast throws.
        with(content as MaxHeightRecyclerView) {
            val manage = LinearLayoutManager(this@FilterTopPopDialog.context)
            manage.isSmoothScrollbarEnabled = true
            manage.isAutoMeasureEnabled = true
            layoutManager = manage
            addItemDecoration(divider)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = this@FilterTopPopDialog.adapter

            fillData(listData)
        }
    }

    /**
     * Keeps `selectedPosition`, so after a reset the same index stays highlighted even if its text
     * has changed.
     */
    fun fillData(list : ArrayList<String>) {
        adapter.resetList(list)
    }

    private val adapter: SimpleAdapter get() = adapterLazy.value

    private class DismissCallbackWrapper(private val dismissCallback : (() -> Unit)?) : OnDismissListener {
        override fun onDismiss() {
            dismissCallback?.invoke()
        }
    }

    inner class SimpleAdapter : BaseListAdapter<String>(context, null) {

        /**
         * The picked row, highlighted; row 0 ("all") until another is picked.
         */
        private var selectedPosition: Int = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = mInflater.inflate(R.layout.item_simple_list, parent, false)
            return MyViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val myViewHolder = holder as MyViewHolder
            val item = getItem(position)
            myViewHolder.bindView(item)
        }

        inner class MyViewHolder(vv: View) : RecyclerView.ViewHolder(vv) {

            private val textView : TextView

            init {

                textView = vv as TextView
                vv.setOnClickListener(object : SubClickListener(""){

                    override fun singleClick() {
                        // Tapping the row that is already highlighted does nothing: no callback
                        // and no dismissal.
                        if (selectedPosition == adapterPosition) {
                            return
                        }
                        val position = adapterPosition
                        val item = getItem(position)
                        // Null or empty rows cannot be chosen, and the highlight stays where it
                        // was.
                        if ( TextUtils.isEmpty(item)) {
                            return
                        }
                        selectedPosition = position
                        // Rebinds every row so the old highlight is cleared and the new one is
                        // drawn.
                        notifyDataSetChanged()
                        callback(position, item)

                        dismiss()
                    }
                })
            }

            fun bindView(data: String?) {
                textView.text = data
                // The colour depends only on whether this row's position equals
                // `selectedPosition`.
                textView.textColor(if (selectedPosition == adapterPosition) {
                     R.color.btn_or_special
                } else {
                    R.color.font_b2
                })
            }
        }
    }
}
