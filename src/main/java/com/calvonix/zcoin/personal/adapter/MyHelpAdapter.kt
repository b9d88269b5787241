/*
 * Lists Announce.AnnounceBean titles, using each row's root view as the TextView. setData stores
 * the bound bean in the holder, so the click listener set once in init reads the row's current
 * item. A tap opens NewsDetailActivity with isHelp set to true, isNew set to false, and the bean's
 * title and id.
 */
package com.calvonix.zcoin.personal.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.Announce
import com.calvonix.zcoin.personal.activity.NewsDetailActivity

class MyHelpAdapter(context: Context, list: ArrayList<Announce.AnnounceBean>) :
    BaseListAdapter<Announce.AnnounceBean>(context, list ) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var myViewHolder = holder as MyViewHolder
        val item = getItem(position)
        myViewHolder.setData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_help, parent, false)
        return MyViewHolder(view)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mDataView: TextView
        /**
         * This is reassigned on every setData, so a recycled holder's click always uses the most
         * recently bound item.
         */
        lateinit  var bean: Announce.AnnounceBean
        fun setData(data: Announce.AnnounceBean) {
            bean = data
            mDataView.text = data.title
        }

        init {
            // This cast requires the root of item_help to be a TextView; any other root type
            // throws when the holder is created.
            mDataView = itemView as TextView
            mDataView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val intent = Intent(mContext, NewsDetailActivity::class.java)
                    val id = bean.id
                    intent.putExtra("isHelp", true)
                    intent.putExtra("isNew", false)
                    intent.putExtra("title", bean.title)
                    intent.putExtra("id", id)
                    goToIntent(intent)
                }
            })
        }
    }
}
