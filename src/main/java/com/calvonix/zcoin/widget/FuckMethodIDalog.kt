/*
 * A dialog that shows a title above a RecyclerView of MethodDialogBean rows, each with a name and
 * a left icon. Tapping a row passes the row's id and method_id to the OnMethodClick listener, then
 * dismisses the dialog. The list given to the constructor fills the adapter when the dialog is
 * created, and updateDataList later replaces the rows through the adapter's resetList. The window
 * width is set to three quarters of the screen width, and the height wraps the content.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.MethodDialogBean
import com.calvonix.zcoin.common_func.iter.OnMethodClick
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import java.util.ArrayList

class FuckMethodIDalog(
    context: Context,
    var mTargetData: String?,
    var title: String,
    var list: ArrayList<MethodDialogBean>?,
    var listener: OnMethodClick
) : Dialog(context, R.style.dialog_fuck2) {

    private val contentView =
        LayoutInflater.from(context).inflate(R.layout.layout_dialog_list, null)
    private val recyclerView = contentView.findViewById<RecyclerView>(R.id.rl_list)
    /**
     * Assigned inside init by the also call, so it is set before updateDataList can be called on a
     * constructed dialog.
     */
    private lateinit var adapter: MyAdapter

    init {
        setContentView(contentView)
        recyclerView.layoutManager = LinearLayoutManager(context)
      recyclerView.adapter =    MyAdapter(list).also{adapter = it}
        adjustWidth()
        findViewById<TextView>(R.id.tv_msg).text = title
    }

    private fun adjustWidth() {
        val metrics = DisplayMetrics()
        val window = window
        window!!.windowManager.defaultDisplay.getMetrics(metrics)
        val params = window.attributes

        // For example, a 1080-pixel-wide display gives a dialog 810 pixels wide, truncated by
        // toInt.
        params.width = (metrics.widthPixels * 0.75f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    fun updateDataList(listData: ArrayList<MethodDialogBean>?) {
        adapter.resetList(listData)
    }
    fun updateTargetData( data: String?){
        mTargetData = data
    }

    inner class MyAdapter(list: ArrayList<MethodDialogBean>?) :
        BaseListAdapter<MethodDialogBean>(context, list) {
        /**
         * The non-null assertion assumes getItem returns an item for every position the
         * RecyclerView binds.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as MyViewHolder).setData(getItem(position)!!)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return MyViewHolder(
                mInflater.inflate(
                    R.layout.item_dialog, parent, false
                )
            )
        }

        inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            private val targetView = v.findViewById<TextView>(R.id.tv_target)


            init {
                // A tap on a row hands its method to the listener, then closes the dialog.
                v.setOnClickListener {
                    // The ?.let skips the listener when getItem gives null for the current
                    // position, but the dialog still closes either way.
                    getItem(adapterPosition)?.let { listener.onItemClick(null, null, it.id, it.method_id, "") }
                    this@FuckMethodIDalog.dismiss()
                }
            }

            fun setData(data: MethodDialogBean) {
                targetView.text = data.name
                ViewUtil.setDrawableLeft(targetView, data.iconId)

            }
        }
    }
}
