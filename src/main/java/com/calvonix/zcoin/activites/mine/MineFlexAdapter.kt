/*
 * Shows a list of MineGoods as rows in a RecyclerView, each with a localized name, an asset label,
 * an icon, an earning range, an optional hot or new badge after the name, and a state mark.
 * onCreateViewHolderCommon inflates item_mine_flex into a FlexViewHolder, whose init caps the name
 * width and sets a click listener that opens MineDetailActivity with the item id.
 * onBindCommonHolder passes the item at the position to bind. The language flag and the Glide
 * options are set once per adapter and shared by every holder.
 */
package com.calvonix.zcoin.activites.mine

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.MineGoods
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.widget.CenterAlignImageSpan
import com.calvonix.zcoin.widget.RoundImageView

class MineFlexAdapter(context: Context, list: ArrayList<MineGoods>?) :
    BaseListKtAdapter<MineGoods>(context, list, null) {

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FlexViewHolder) {
            // getItem may return null; bind then changes nothing, so the row keeps what it showed
            // for its last item.
            holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder  {
      return  FlexViewHolder(mInflater.inflate(R.layout.item_mine_flex, parent, false))
    }

    /**
     * Read once when the adapter is built, so a language change later does not affect an adapter
     * that already exists.
     */
    private var isChinese = BaseApplication.local_language == "zh-hans"

    /**
     * One options object is reused for every icon load: the image is fit inside the view, the
     * default icon shows until loading ends, and there is no transition animation.
     */
    private var requestOptions: RequestOptions = RequestOptions().fitCenter()
        .placeholder(R.mipmap.icon_rec_default)
        .dontAnimate()

    private inner class FlexViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var nameView: TextView = view.findViewById(R.id.tv_flex_name)
        private var iconView: RoundImageView = view.findViewById(R.id.tv_flex_icon)
        private var assetView: TextView = view.findViewById(R.id.tv_asset_name)
        private var percentView: TextView = view.findViewById(R.id.tv_percent)
        private var markView: TextView = view.findViewById(R.id.tv_flex_mark)

        init {
            // Leaves room for the badge appended after the name. For example, on a 1080 px wide
            // screen at density 3, (1080 − 90) × 0.8 gives a cap of 792 px.
            nameView.maxWidth =
                ((MyApplication.SCREENWIDTH - ScreenUtil.dip2px(context, 30f)) * 0.8f).toInt()
            view.setOnClickListener(object : SubClickListener("", 1000) {
                override fun singleClick() {
                    // adapterPosition is read at click time, so the row's current position is
                    // used. A null item opens nothing.
                    val bean = getItem(adapterPosition)
                    if (bean != null) {
                        val intent = Intent(context, MineDetailActivity::class.java)
                        intent.putExtra("id", bean.id)
                        goToIntent(intent)
                    }
                }
            })
        }

        fun bind(flex: MineGoods?) {
            if (flex != null) {
                // 名字
                nameView.text = if (isChinese) flex.goods_name else flex.goods_name_en
                // 资产
                assetView.text = flex.asset
                // 图标
                Glide.with(context).load(flex.icon).apply(requestOptions).into(iconView)
                // 利率
                percentView.text = "" + flex.earn_low + "%~" + flex.earn_up + "%"
                // 项目状态
                markView.visit()
                // 图标
                val imgStr = SpannableString("  ")
                if (flex.is_hot_new?.equals(1) == true) {
                    imgStr.setSpan(
                        CenterAlignImageSpan(context, R.mipmap.icon_mine_hot),
                        1,
                        2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    nameView.append(imgStr)
                } else if (flex.is_hot_new?.equals(2) == true) {
                    imgStr.setSpan(
                        CenterAlignImageSpan(context, R.mipmap.icon_mine_new),
                        1,
                        2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    nameView.append(imgStr)
                } else {
                    nameView.imgToRight(null)
                }
                // 项目状态
                when (flex.state) {
                    4 -> {
                        markView.setBackgroundResource(R.drawable.shape_mine_end)
                        markView.text = context.getString(R.string.mine_end)
                    }
                    3 -> {
                        markView.hide(true)
                    }
                    2 -> {
                        markView.setBackgroundResource(R.drawable.shape_mine_hot)
                        markView.text = context.getString(R.string.mine_hot)
                    }
                    1 -> {
                        markView.setBackgroundResource(R.drawable.shape_mine_ing)
                        markView.text = context.getString(R.string.mine_ing)
                    }
                }
            }
        }
    }

}
