/*
 * Lists strings of the form "name_suffix" as "name/suffix" rows with a styled name part, which can
 * be reordered by dragging and removed through a slide-out delete panel. All holders share one
 * adapter field, openedDeleteLayout, so at most one delete panel is slid open at a time. Tapping
 * any row closes it, and tapping a delete icon closes the old panel before opening its own. A
 * confirmed delete is reported to removeCallback and a finished move to swap_callback, and only
 * the move also changes dataList here.
 */
package com.calvonix.zcoin.personal.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.widget.ItemTouchAdapter
import java.util.ArrayList
import java.util.Collections

class FloatSettingAdapter(context: Context, list: ArrayList<String>?, removeCallback:(type:Int)->Unit , swap_callback:()->Unit) : BaseListKtAdapter<String>(context, list, null), ItemTouchAdapter {
    var removeCallback = removeCallback
    var swap_callback = swap_callback
    /**
     * Holds the delete panel that is currently slid left, or null when none is open.
     */
    private var openedDeleteLayout: View? = null
    var mStyleSpan = StyleSpan(Typeface.BOLD)
    var target_color = context.resources.getColor(R.color.font_b1)
    var target_size = ScreenUtil.dip2px(context,14f)
    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = mInflater.inflate(R.layout.item_float_set, parent, false)
        return FuckViewHolder(itemView)
    }

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FuckViewHolder
        viewHolder.bindData(getItem(position))
    }

    inner class FuckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView = itemView.findViewById<TextView>(R.id.tv_name)
        private val deleteView = itemView.findViewById<View>(R.id.iv_del)
        private val deleteLayout = itemView.findViewById<View>(R.id.fl_del)

        init {
            itemView.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    closeDeleteLayout()
                }
            })
            deleteView.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    closeDeleteLayout()
                    openDeleteLayout()
                }
            })
            deleteLayout.setOnClickListener(object:SubClickListener(""){
                override fun singleClick() {
                    removeCallback.invoke(adapterPosition)
                }
            })
        }
        private fun closeDeleteLayout() {
            openedDeleteLayout?.let {
                // Animates translationX back to 0 over 100 ms. The field is cleared afterwards
                // even when nothing was open.
                ObjectAnimator.ofFloat(it, "translationX", -deleteLayout.getWidth() * 1.0f, 0f).setDuration(100).start()
            }
            openedDeleteLayout = null
        }
        private fun openDeleteLayout() {
            openedDeleteLayout = deleteLayout
            // Shifts the panel left by its own measured width over 100 ms. If the view has not
            // been laid out yet, the width is 0 and the panel does not move.
            ObjectAnimator.ofFloat(deleteLayout, "translationX", 0f, -deleteLayout.getWidth() * 1.0f).setDuration(100).start()
        }

        fun bindData(data: String?) {
            data?.let {
                // For example, "BTC_USDT" splits to [BTC, USDT] and shows "BTC/USDT", and "BTC"
                // alone shows "BTC/". Only list[1] is used, so "A_B_C" shows "A/B".
                val list = it.split("_")
                val targetName = list[0]
                var  content = when(list.size>1){
                    true-> targetName+"/"+list[1]
                    false->targetName+"/"
                }
                val spanString: SpannableString = SpannableString(content)
                // Bold, target_color and target_size are all applied over the range 0 to
                // targetName.length, so only the name part before the slash is styled. The one
                // mStyleSpan object is set on every row's string.
                spanString.setSpan(mStyleSpan, 0, targetName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ViewUtil.getForground(spanString,"",target_color,0,targetName.length)
                ViewUtil.setPartTextSize2(spanString,0,targetName.length,target_size)
                nameView.text = spanString
            }
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        dataList?.let {
            // An empty list is skipped. Otherwise the two positions are swapped, which matches a
            // drag that moves one step per callback, and then the view and swap_callback are
            // notified.
            if(it.isNotEmpty()){
                Collections.swap(dataList, fromPosition, toPosition)
                notifyItemMoved(fromPosition, toPosition)
                swap_callback.invoke()
            }
        }
    }
}
