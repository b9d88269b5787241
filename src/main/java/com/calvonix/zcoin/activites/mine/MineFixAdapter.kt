/*
 * Lists MineGoods products in a single row layout. Each row shows two coin icons loaded through
 * Glide, a name in the current language with an optional hot/new image badge, lock days, a
 * progress bar of occupied against all_invest_up, and a state mark. The language choice and the
 * Glide options are set once when the adapter is built and shared by all rows. Tapping a row opens
 * MineDetailActivity with that item's id.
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
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.MineGoods
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.forgroundNOK
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.widget.CenterAlignImageSpan
import com.calvonix.zcoin.widget.MineProgress
import com.calvonix.zcoin.widget.RoundImageView

class MineFixAdapter(context: Context,list: ArrayList<MineGoods>?) : BaseListKtAdapter<MineGoods>(context,list,null) {

    /**
     * Read once at construction, so a language change afterwards only shows up in a newly created
     * adapter.
     */
    private var isChinese = BaseApplication.local_language == "zh-hans"
    /**
     * Every icon load uses these options: fit-center scaling, a default placeholder and no
     * crossfade.
     */
    private var requestOptions = RequestOptions().fitCenter().placeholder(R.mipmap.icon_rec_default).dontAnimate()


    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FixViewHolder) {
            holder.bindData(getItem(position))
        }
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FixViewHolder(mInflater.inflate(R.layout.item_mine_fix, parent,false))
    }


    private inner class FixViewHolder(view:View):RecyclerView.ViewHolder(view){

        private val iconView1 = view.findViewById<RoundImageView>(R.id.tv_icon_1)
        private val iconView2 = view.findViewById<RoundImageView>(R.id.tv_icon_2)
        private val iconName1View = view.findViewById<TextView>(R.id.tv_icon1_name)
        private val iconName2View = view.findViewById<TextView>(R.id.tv_icon2_name)
        private val amountView = view.findViewById<TextView>(R.id.tv_amount)
        private val nameView = view.findViewById<TextView>(R.id.tv_fix_name)
        private val lockView = view.findViewById<TextView>(R.id.tv_lock_days)
        private val progressView = view.findViewById<MineProgress>(R.id.mine_progress)
        private val progressTextView = view.findViewById<TextView>(R.id.tv_progress)
        private val markView = view.findViewById<TextView>(R.id.tv_mark)


        init {
            // Caps the name at 70% of the screen width less 30dp. For example, SCREENWIDTH 1080
            // with 30dp becoming 90px gives (1080-90)*0.7 = 693px.
            nameView.maxWidth = ((MyApplication.SCREENWIDTH - ScreenUtil.dip2px(context,30f))*0.7f).toInt()

           view.setOnClickListener(object :SubClickListener("",1000){
               override fun singleClick() {
                   // The position is read at click time rather than at bind time, so the id
                   // matches the row as it is now. A null item opens nothing.
                   getItem(adapterPosition)?.let {
                       goToIntent(Intent(context,MineDetailActivity::class.java).apply {
                           putExtra("id",it.id)
                       })

                   }
               }

           })
        }

        fun bindData(goods: MineGoods?){
            if (goods!=null){
                Glide.with(context).load(goods.icon).apply(requestOptions).into(iconView1)
                Glide.with(context).load(goods.earning_asset_icon).apply(requestOptions).into(iconView2)
                // Assigning the text replaces any badge appended by an earlier bind, so badges do
                // not pile up on recycled rows.
                nameView.text = if (isChinese) goods.goods_name else goods.goods_name_en
                iconName1View.text = goods.asset
                iconName2View.text = goods.earning_asset
                // Two spaces with the image span on index 1 only, so one plain space separates the
                // name from the badge.
                val sp = SpannableString("  ")
                when(goods.is_hot_new){
                    1->{
                        sp.setSpan(CenterAlignImageSpan(context, R.mipmap.icon_mine_hot),1,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        nameView.append(sp)
                    }
                    2->{
                        sp.setSpan(CenterAlignImageSpan(context, R.mipmap.icon_mine_new),1,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        nameView.append(sp)
                    }
                    else->{
                        nameView.imgToRight(null)
                    }
                }
                if ((goods.cycle) >0){
                    lockView.visit()
                    lockView.text = context.getString(R.string.mine_lock_days,goods.cycle)
                }else{
                    lockView.hide(true)
                }
                amountView.text = "${goods.virtual_profit}${context.getString(R.string.lib_danwei)}"
                val allUp = goods.all_invest_up
                if (allUp!=null){
                    // Progress is occupied×100 divided by all_invest_up, to 2 places. For example,
                    // occupied "25" and all_invest_up 200 give 2500/200 = 12.5. A null or
                    // non-positive limit shows 0 and skips the division.
                    if (allUp.toDouble() > 0){
                        progressView.setProgress(StringUtil.divideJinduFloat((goods.occupied?:"0.0").toDouble()*100, allUp.toDouble(),2))
                    }else{
                        progressView.setProgress(0f)
                    }
                }else{
                    progressView.setProgress(0f)
                }
                // A null occupied is shown as "0", the same as it is treated in the progress
                // calculation.
                val occupiedStr = goods.occupied?:"0"
                val progressStr = "${occupiedStr}${goods.asset}/${goods.all_invest_up}${goods.asset}"
                // Highlights only the occupied part of the text. For "25USDT/200USDT", the range
                // is 0 to 2+4 = 6.
                progressTextView.forgroundNOK(0,occupiedStr.length+goods.asset.length,progressStr,R.color.btn_or_special)
                // Made visible first because state 3 hides it, and a recycled row must not stay
                // hidden for other states.
                markView.visit()
                when(goods.state){
                    1->{
                        markView.setBackgroundResource(R.drawable.shape_mine_ing)
                        markView.text = context.getString(R.string.mine_ing)
                    }
                    2->{
                        markView.setBackgroundResource(R.drawable.shape_mine_hot)
                        markView.text = context.getString(R.string.mine_hot)
                    }
                    3->{
                        markView.hide(true)
                    }
                    4->{
                        markView.setBackgroundResource(R.drawable.shape_mine_end)
                        markView.text = context.getString(R.string.mine_end)
                    }

                }
            }

        }

    }
}
