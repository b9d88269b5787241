/*
 * Presents a list in a bottom sheet. TransferSpinnerAdapter holds the selected position, and item
 * taps go to the supplied OnItemClickListener. The constructor builds the adapter from the list
 * and the initial position, caps the list height, and pins the window full-width to the bottom.
 * The reupdate methods replace the adapter's list, and the overloads that take poi also reset the
 * selection; selectPoi reads the selection back from the adapter.
 */
package com.calvonix.zcoin.otc.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.otc.ui.adapter.TransferSpinnerAdapter
import com.calvonix.zcoin.widget.DividerItemDecoration
import com.calvonix.zcoin.widget.MaxHeightRecyclerView

class TransferSelectBottomDialog(context: Context, listener: OnItemClickListener?, list: ArrayList<*>?, poi: Int = 0, noneed_match: Boolean = false) : BottomSheetDialog(context, R.style.style_custom_dialog3) {

    private var view: View
    private val recyclerView: MaxHeightRecyclerView
    private val cancelView: TextView
    private var adapter: TransferSpinnerAdapter? = null

    var mData: String? = null

    /**
     * This is initialised before the init block runs, which is why setupRecyclerView can read it.
     * Later changes to it do not reach the adapter; only the overloads that take poi do.
     */
    var poi = poi

    init {
        view = LayoutInflater.from(context).inflate(R.layout.country_bottom, null)
        setContentView(view)
        setCanceledOnTouchOutside(true)
        cancelView = view.findViewById(R.id.tv_cancel)
        // cancelView must be assigned before setupRecyclerView runs, because that method sets its
        // click listener.
        recyclerView = view.findViewById(R.id.rl_list)
        setupRecyclerView(listener, list as ArrayList<Any>?)
        // Caps the list at half of MyApplication.SCREENHEIGHT, so a long list scrolls inside the
        // sheet.
        recyclerView.resetMaxHeight(MyApplication.SCREENHEIGHT / 2)
        window?.run {
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            window?.setGravity(Gravity.BOTTOM)
            window?.attributes = layoutParams
        }

        recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                // At the top of the list the parent may intercept, so a downward drag moves the
                // sheet; once scrolled, the list keeps the gesture to scroll back. Returning false
                // keeps normal RecyclerView touch handling.
                if (!recyclerView.canScrollVertically(-1)) {
                    // true代表父view不拦截,false代表拦截
                    recyclerView.requestDisallowInterceptTouchEvent(false)
                } else {
                    recyclerView.requestDisallowInterceptTouchEvent(true)
                }
                return false
            }

        })
    }

    private fun setupRecyclerView(listener: OnItemClickListener?, list: ArrayList<Any>?) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = TransferSpinnerAdapter(context, list)
        adapter?.setMSelectPoi(poi)
        adapter!!.setOnItemClickListener(listener)
        recyclerView.adapter = adapter
        val itemDecoration = DividerItemDecoration(1)
        itemDecoration.setColor(context.resources.getColor(R.color.list_divider))
        itemDecoration.setSize(ScreenUtil.dip2px(context, 0.5f))
        recyclerView.addItemDecoration(itemDecoration)
        cancelView.setOnClickListener { view -> dismiss() }
    }

    /**
     * Reads the selection from the adapter, which item clicks or the poi overloads may have
     * changed; gives 0 when there is no adapter.
     */
    val selectPoi: Int
        get() {
            return if (adapter != null) adapter!!.getMSelectPoi() else 0
        }


    fun hasData(): Boolean {
        if (adapter != null) {
            return adapter!!.itemCount > 0
        }
        return false
    }

    /**
     * Hands the caller's own list to the adapter, while the overloads that take poi pass a new
     * ArrayList copy of it.
     */
    fun reUpdateDataListMatch(list: ArrayList<*>?) {
        if (adapter != null) {
            adapter!!.resetList(list as ArrayList<Any>?)
        }
    }

    private fun resetState() {
    }

    fun reupdateDataList(list: ArrayList<*>?) {
        if (adapter != null) {
            adapter!!.resetList(list as ArrayList<Any>?)
        }
        resetState()
    }

    fun updateListener(listener: OnItemClickListener?) {
        if (adapter != null) {
            adapter!!.setOnItemClickListener(listener)
        }
    }

    fun reUpdateDataListMatch(list: ArrayList<*>?, poi: Int) {
        if (adapter != null) {
            adapter!!.setMSelectPoi(poi)
        }
        if (adapter != null) {
            adapter!!.resetList(if (list == null) null else ArrayList(list))
        }
    }

    fun reupdateDataList(list: ArrayList<*>?, poi: Int) {
        if (adapter != null) adapter!!.setMSelectPoi(poi)

        if (adapter != null) {
            adapter!!.resetList(if (list == null) null else ArrayList(list))
        }
        resetState()
    }


}
