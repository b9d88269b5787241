/*
 * Binds evaluation entries in a RecyclerView list. The base adapter inflates item_evalue through
 * onCreateViewHolderCommon and fills a holder through onBindCommonHolder. Each row shows the
 * description, the star rating, the localized creation day, and a detail line that pairs the score
 * with a label drawn at a smaller size. The labels and the small size are read once from the
 * context and shared by every holder of the inner class.
 */
package com.calvonix.zcoin.otc.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.willy.ratingbar.ScaleRatingBar
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.EvalueBean
import com.calvonix.zcoin.ext.partSize

import java.util.ArrayList

class EvalueAdapter(context: Context, list: ArrayList<EvalueBean>?, retryCallback: () -> Unit) : BaseListKtAdapter<EvalueBean>(context, list, retryCallback) {

    /**
     * The cast holds because common holders come from onCreateViewHolderCommon, which always
     * builds a MyViewHolder.
     */
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bindView(getItemData(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(mInflater.inflate(R.layout.item_evalue, parent, false))
    }


    /**
     * These labels are resolved once, when the adapter is constructed, not on each bind.
     */
    private var bad = context.getString(R.string.score_bad)
    private var bad2 = context.getString(R.string.score_bad2)
    private var good = context.getString(R.string.score_fun)
    private var good2 = context.getString(R.string.score_fun2)
    private var perfect = context.getString(R.string.sccore_perfect)
    /**
     * 12 dp is converted to pixels and used as the text size for the label part of the detail
     * line.
     */
    private var smallSize = ScreenUtil.dip2px(context, 12f)
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        private val mContentView = view.findViewById<TextView>(com.mivanix.work.baselib.R.id.tv_content)
        private val mRatingView = view.findViewById<ScaleRatingBar>(R.id.item_bar)
        private val mTimeView = view.findViewById<TextView>(R.id.tv_chat_time)
        private val mDetailView = view.findViewById<TextView>(R.id.tv_rating_detail)
        // With null data nothing is set, so a recycled row keeps its earlier contents.
        fun bindView(data: EvalueBean?) {
            data?.let {
                mContentView.text = data.desc
                mRatingView.rating = data.score
                mTimeView.text = StringUtil.convertTargetToLocalDotDay(data!!.CreatedAt)
                // Bucket the score into a label. For example, 0.5 gives bad, 3.5 falls above 3.0 up to 4.0
                // and gives good2, and anything above 4.0 gives perfect.
                val des = if (data.score <= 1f) bad else if (data.score <= 2f) bad2 else if (data.score <= 3f) good else if (data.score <= 4f) good2 else perfect
                // The score keeps its default text form, so 3 shows as 3.0.
                val content = "${data.score} $des"

                // The range covers only the label. For example, "3.5 " plus a 4-character label
                // gives length 8, so the range is 4 to 8.
                mDetailView.partSize(content.length - des.length, content.length, content, smallSize)
            }
        }
    }
}
