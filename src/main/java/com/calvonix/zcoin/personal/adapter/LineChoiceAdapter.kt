/*
 * Lists ProxyHostBean lines and marks the chosen one by comparing each item's http_host with
 * selectedHost, which starts at Constants.HTTP_HOST. Each row shows a numbered line name,
 * take_time in ms coloured by whether it exceeds 100, and a check mark on the selected host.
 * Tapping a different host stores it, rebinds every row to move the check, and then hands the item
 * to choiceClickItem.
 */
package com.calvonix.zcoin.personal.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.ProxyHostBean
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.utils.Constants

class LineChoiceAdapter(context: Context, list: ArrayList<ProxyHostBean>?, var choiceClickItem: (ProxyHostBean) -> Unit) :
    BaseListAdapter<ProxyHostBean>(context, list) {
    /**
     * A row shows the check only when its http_host equals this value; it changes only through a
     * row tap.
     */
    private var selectedHost: String? = Constants.HTTP_HOST

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LineChoiceViewHolder).bindView(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LineChoiceViewHolder(mInflater.inflate(R.layout.item_line_choice, parent, false))
    }

    inner class LineChoiceViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val lineNameView: TextView = v.findViewById(R.id.tv_name)
        private val millsView: TextView = v.findViewById(R.id.tv_mills_check)
        private val checkView: View = v.findViewById(R.id.iv_check)

        init {
            v.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val item = getItem(adapterPosition)
                    // Tapping the host that is already selected, or a position with no item,
                    // returns without a refresh or a callback.
                    if (item == null || item.http_host == selectedHost) {
                        return
                    }
                    selectedHost = item.http_host
                    notifyDataSetChanged()
                    choiceClickItem.invoke(item)
                }
            })
        }

        fun bindView(bean: ProxyHostBean?) {
            bean?.let {
                // The number comes from the row position, not the item, so the first row is
                // labelled with 1.
                lineNameView.text = mContext.getString(R.string.line_select, adapterPosition + 1)
                millsView.text = "${it.take_time}ms"
                // A take_time above 100 uses percent_low, for example 120; a value of 100 or less,
                // for example 80, uses percent_high.
                millsView.textColor(if (it.take_time > 100) R.color.percent_low else R.color.percent_high)
                checkView.appear(selectedHost == it.http_host)
            }
        }
    }
}
