/*
 * Shows countries with their area codes and narrows them by a search string through Android's
 * Filter. Filtering always scans mDataList, while the item count and getItem both read filterList,
 * which publishResults replaces with each new result. Item clicks report positions within that
 * filtered list.
 */
package com.calvonix.zcoin.personal.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.CountryBean

class CountryFilterAdapter(context: Context?, list: ArrayList<CountryBean>?) :
    BaseListAdapter<CountryBean>(context, list),
    Filterable {

    /**
     * Starts out as the same list instance passed to the constructor when one is given, and empty
     * otherwise.
     */
    private var filterList = ArrayList<CountryBean>()

    init {
        if (list != null) {
            filterList = list
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                val result: ArrayList<CountryBean>
                // An empty query shows mDataList whole, not a copy of it.
                if (charString.isEmpty()) {
                    result = mDataList
                } else {
                    val filteredList = ArrayList<CountryBean>()
                    for (row in mDataList) {
                        // Matching is a case-insensitive substring test on the bean's toString, so
                        // which fields are searched depends on how CountryBean renders itself.
                        if (row.toString().contains(charString, true)) {
                            filteredList.add(row)
                        }
                    }
                    result = filteredList
                }

                val filterResults = Filter.FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                // The cast relies on performFiltering always putting an ArrayList in values.
                filterList = filterResults.values as ArrayList<CountryBean>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).setData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = mInflater.inflate(R.layout.item_search_country, parent, false)
        return MyViewHolder(itemView)
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(R.id.tv_country_name)
        private val codeView: TextView = itemView.findViewById(R.id.tv_code)

        init {
            itemView.setOnClickListener {
                // layoutPosition indexes filterList, so the listener must resolve it through
                // getItem, not through the full list.
                mOnItemClickListener?.onItemClick(itemView, layoutPosition)
            }
        }

        fun setData(bean: CountryBean?) {
            bean?.run {
                nameView.text = name
                codeView.text = area_code
            }
        }
    }

    /**
     * Overridden so that binding and clicks use the filtered rows; an index past the size of
     * filterList throws.
     */
    override fun getItem(position: Int): CountryBean {
        return filterList[position]
    }
}
