/*
 * A RecyclerView adapter base with an optional single header at position 0, followed by either one
 * placeholder row or the data rows. Whether the placeholder shows depends only on netstate, and
 * each change to netstate redraws the whole list, so the data setters clear the state to show
 * rows. Subclasses create and bind the data rows through positions that already have the header
 * removed. The placeholder shows loading, retry or empty content, with optional custom empty text,
 * icon and colour.
 */
package com.calvonix.zcoin.common_func.base

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvonix.zcoin.R
import com.calvonix.zcoin.widget.PlaceViewKt

/**
 * List adapter that shows one placeholder row (loading, empty, retry) while [netstate] is set to
 * anything but content, and the data rows otherwise. The retry row calls [callback].
 */
abstract class BaseListKtAdapter<T>(
    val context: Context,
    list: ArrayList<T>?,
    var callback: (() -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var dataList: ArrayList<T>? = list
        /**
         * The JVM setter name is changed so it does not clash with the setDataList(list) function
         * below; the same applies to the netstate setter and to the dataSize getter.
         */
        @JvmName("setDataListValue") set

    val mInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Null leaves the placeholder's own colour.
     */
    private var placeColor: Int? = null

    /**
     * Only one header is kept; addHeadView replaces any earlier one.
     */
    private var headView: View? = null

    /** null (or SUCCESS / REFRESH_COMPLETE) shows the data; other states show the placeholder. */
    var netstate: LoaddingState? = null
        @JvmName("setNetstateValue")
        set(value) {
            // Every state change redraws the whole list, because the item count switches between
            // the placeholder and the data.
            field = value
            notifyDataSetChanged()
        }

    fun setNetstate(state: LoaddingState?) {
        netstate = state
    }

    val dataSize: Int
        @JvmName("dataSizeValue")
        get() = getDataSize()

    abstract fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int)

    open fun getChildViewType(position: Int): Int = 0

    open fun getDataSize(): Int = dataList?.size ?: 0

    open fun getItemData(position: Int): T? {
        val list = dataList ?: return null
        // Returns null for any position outside the list, or when there is no list, instead of
        // throwing.
        return if (position >= 0 && position < list.size) list[position] else null
    }

    fun getItem(position: Int): T? = getItemData(position)

    open fun resetEmptyStr(): String = ""

    open fun resetEmptyIcon(): Int = 0

    fun initPlaceColor(color: Int) {
        placeColor = color
        notifyDataSetChanged()
    }

    fun addHeadView(view: View) {
        headView = view
        notifyDataSetChanged()
    }

    fun goToIntent(intent: Intent) {
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        if (context is android.app.Activity) {
            context.overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
        }
    }

    private fun isPlaceState(): Boolean {
        val state = netstate ?: return false
        // A null state shows the rows; for example LOADDING or FAILED shows the placeholder, and
        // SUCCESS shows the rows.
        return state.status != Status.SUCCESS && state.status != Status.REFRESH_COMPLETE
    }

    private fun headCount() = if (headView != null) 1 else 0

    override fun getItemCount(): Int {
        // For example, with a header and a LOADDING state the count is 2; with a header, no state
        // and 5 rows it is 6.
        return headCount() + if (isPlaceState()) 1 else getDataSize()
    }

    override fun getItemViewType(position: Int): Int {
        if (headView != null && position == 0) return TYPE_HEAD
        if (isPlaceState()) return TYPE_PLACE
        // Data types come from getChildViewType, which gets the position with the header removed.
        return getChildViewType(position - headCount())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEAD -> {
                (headView?.parent as? ViewGroup)?.removeView(headView)
                // TYPE_HEAD is only returned while headView is set, so the assertion holds.
                SimpleHolder(headView!!)
            }
            TYPE_PLACE -> {
                val placeView = PlaceViewKt(context)
                // MATCH_PARENT lets the single placeholder row fill the whole list area.
                placeView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
                SimpleHolder(placeView)
            }
            else -> onCreateViewHolderCommon(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = holder.itemViewType
        if (type == TYPE_HEAD) return
        if (type == TYPE_PLACE) {
            bindPlace(holder.itemView as PlaceViewKt)
            return
        }
        // The header is subtracted so subclasses index dataList from 0.
        onBindCommonHolder(holder, position - headCount())
    }

    private fun bindPlace(placeView: PlaceViewKt) {
        placeColor?.let { placeView.initPlaceColor(it) }
        val state = netstate ?: return
        when (state.status) {
            Status.LOADDING -> placeView.showLoadding()
            Status.FAILED, Status.EXPIRED -> {
                // The listener is set on every bind, so a callback replaced later is the one that
                // runs.
                placeView.setRetryListener(View.OnClickListener {
                    callback?.invoke()
                })
                placeView.showRetryView()
            }
            else -> {
                val icon = resetEmptyIcon()
                val str = resetEmptyStr()
                // Uses the richest empty view the overrides allow: icon and text, icon only, text
                // only, or the default.
                when {
                    icon != 0 && str.isNotEmpty() -> placeView.showNoDataView(icon, str)
                    icon != 0 -> placeView.showNoDataView(icon)
                    str.isNotEmpty() -> placeView.showNoDataView(str)
                    else -> placeView.showNoDataView()
                }
            }
        }
    }

    /** Replaces the rows and shows them. */
    open fun resetDataList(list: ArrayList<T>) {
        dataList = list
        // Clearing the state is what redraws the list and shows the new rows.
        netstate = null
    }

    fun setData(list: ArrayList<T>) {
        resetDataList(list)
    }

    fun setDataList(list: ArrayList<T>) {
        resetDataList(list)
    }

    /** Appends rows; with no list yet the given one becomes the list. */
    open fun addData(list: ArrayList<T>) {
        val current = dataList
        if (current == null) {
            dataList = list
        } else {
            // Rows are added to the existing list object, so a caller still holding that list sees
            // the added rows.
            current.addAll(list)
        }
        netstate = null
    }

    open fun clearData() {
        dataList?.clear()
        // An empty list with no state shows no rows, not the empty placeholder.
        notifyDataSetChanged()
    }

    /** Empties the list without redrawing; a state change that follows redraws. */
    fun clearDataNoRefresh() {
        dataList?.clear()
    }

    private class SimpleHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * Negative values, so getChildViewType must return something else for its data rows.
         */
        const val TYPE_PLACE = -10001
        const val TYPE_HEAD = -10002
    }
}
