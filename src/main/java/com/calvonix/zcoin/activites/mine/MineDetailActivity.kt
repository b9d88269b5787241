/*
 * Shows the detail screen for one mining goods item, picked by the "id" intent extra. It fetches
 * the item over HTTP and, on the first successful response, inflates one of two layouts into a
 * ViewStub. It then fills labels, styled text spans, icons and a progress bar from the response.
 * loadGoodsDetail runs from onCreate, onRestart and onRetry, and each run first disposes the
 * request held in requestDisposable; onDestroy disposes it too. The callback sends data to
 * fillGoodsDetail, a null body to the no-data view and failures to the retry view, and the two
 * lock buttons pass the latest goodsBean on to MineLockActivity.
 */
package com.calvonix.zcoin.activites.mine

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.MineGoods
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.forgroundNOK
import com.calvonix.zcoin.ext.forgroundSpanBack
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.partSizeBack
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.widget.MineProgress

import io.reactivex.disposables.Disposable

class MineDetailActivity : BaseKtActivity() {

    /**
     * The pending request, kept so that a reload or onDestroy can cancel it; null means nothing
     * has been started or it was cleared on destroy.
     */
    private var requestDisposable: Disposable? = null
    /**
     * Stays null until the first non-null response; after that, the layout picked then is reused
     * for every reload, even if goods_type later differs.
     */
    private var contentView: View? = null

    /**
     * Falls back to empty when the "id" extra is missing, and the request is still sent with that
     * empty goods_id.
     */
    private var goodsId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_detail)

        initToolbarHide(null, getString(R.string.mine_title_txt), R.mipmap.icon_white_back, null, null, null)
        updateHeaderColorLight(R.color.activity_bg)
        goodsId = intent.getStringExtra("id") ?:""
        val timeView = findViewById<AppCompatTextView>(R.id.tv_time)
        // tv_time belongs to the activity layout, not the stub, so it can be styled here before
        // any data arrives.
        timeView.shapeBg(R.color.shape_light_blue_bg, ScreenUtil.dip2px(this, 15f))

        // The loading placeholder stays until the callback hides it or swaps it for the no-data or
        // retry view.
        showLoadding()
        loadGoodsDetail()

    }

    override fun needPlaceHolder(): Boolean {
        return true
    }

    override fun needToolbar(): Boolean {
        return true
    }

    /**
     * Refreshes the item whenever the activity returns from being stopped, for example after the
     * lock screen opened by the buttons below.
     */
    override fun onRestart() {
        super.onRestart()
        loadGoodsDetail()
    }
    /**
     * Assigned on every fill, even with null, and read only when a lock button is clicked, so the
     * intent carries the newest response.
     */
    var goodsBean: MineGoods? = null

    private fun loadGoodsDetail() {
        // Cancelling first stops an older, slower response from overwriting newer data, e.g. when
        // onRestart fires while the first load is still running.
        requestDisposable?.dispose()
        val map = hashMapOf<String, String>(
            "goods_id" to goodsId
        )
        requestDisposable = HttpProxy.createBuilder().setMthod(HttpMethod.GET)
            .setMap(DataUtils.getDataConverter(map))
            .setUrl(Constants.getInviteUrl("activity/mining/GetGoodsInfo"))
            .build(ConvertType.SINGLE, MineGoods::class.java,object : ConvertCallbackImpl<MineGoods>(){
                override fun onNext(t: MineGoods?) {
                    // A null body counts as "no data" rather than as a failure.
                    if(t!=null){
                        hidePlaceHolder()
                        fillGoodsDetail(t)
                    } else {
                        showNodataView()
                    }
                }

                // No view change happens on token expiry, so whatever state is shown stays as it
                // is.
                override fun onTokenExpired(code: Int) {

                }

                // Any failure shows the retry view, whose action calls onRetry and so reloads.
                override fun onFailed(code: String, msg: String?) {
                    showRetryView()
                }

                override fun onComplete() {

                }

            }).executeIt()


    }



    /**
     * Stores the item and inflates the layout once. It then fills the views shared by both
     * layouts, then a goods_type 2 branch or the other branch, and last the rule text, the limit
     * text and the button handlers.
     */
    fun fillGoodsDetail(mineGoods: MineGoods?) {
        goodsBean = mineGoods
        if (mineGoods == null) {
            return
        }
        // A ViewStub can be inflated only once and leaves the hierarchy afterwards, so later fills
        // must reuse contentView instead of looking the stub up again.
        if (contentView == null) {
            val contentStub = findViewById<ViewStub>(R.id.v_stub_content)
            // goods_type 1 uses the flexible layout, anything else the fixed one
            contentStub.layoutResource =
                if (mineGoods.goods_type == 1) R.layout.layout_mine_flex else R.layout.layout_mine_fix
            contentView = findViewById<ViewStub>(R.id.v_stub_content).inflate()
        }
        contentView?.let {
            val content = it
            // The leading space is part of the searched text. With times A and B, timeStr is "
            // A~B": it is put into mine_time, found by indexOf, and that range is made bold.
            val timeStr = " " + StringUtil.convertTargetToLocalTimeAllStr(mineGoods.to_invest_time) +
                    "~" + StringUtil.convertTargetToLocalTimeAllStr(mineGoods.end_time)
            val timeTip = getString(R.string.mine_time, timeStr)

            val timeView = findViewById<AppCompatTextView>(R.id.tv_time)
            // indexOf returns the first match; -1 (text not found in the formatted string) falls
            // back to plain unstyled text.
            val startIndex = timeTip.indexOf(timeStr)
            if (startIndex > -1) {
                val spannableString = SpannableString(timeTip)
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    startIndex + timeStr.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                timeView.text = spannableString
            } else {
                timeView.text = timeTip
            }



            val titleView = content.findViewById<TextView>(R.id.tv_good_name)
            val tagView = content.findViewById<TextView>(R.id.tv_mark)

            val rateView = content.findViewById<TextView>(R.id.tv_rate)
            rateView.shapeBg(R.color.activity_second, ScreenUtil.dip2px(this, 12f))

            val assertIconView = content.findViewById<ImageView>(R.id.tv_asset_icon)
            val assertView = content.findViewById<TextView>(R.id.tv_asset_name)
            val beniRateView = content.findViewById<TextView>(R.id.tv_beni_rate)

            val tvLimit = content.findViewById<TextView>(R.id.tv_limit)
            val ivFinish = content.findViewById<ImageView>(R.id.iv_finish)
            val beniAssetView = content.findViewById<TextView>(R.id.tv_beni)

            Glide.with(this).load(mineGoods.icon)
                .apply(
                    RequestOptions()
                        .fitCenter()
                        .placeholder(R.mipmap.icon_rec_default)
                        .dontAnimate()
                )
                .into(assertIconView)
            assertView.text = mineGoods.asset


            // Only the exact value "zh-hans" selects the Chinese fields; any other language gets
            // the English name, finish icon and rule HTML.
            val resultIsCh = BaseApplication.local_language == "zh-hans"
            titleView.text = if (resultIsCh) mineGoods.goods_name else mineGoods.goods_name_en

            // State 1 shows the "ing" tag and bottom bar, state 2 the hot tag with the bar hidden,
            // state 3 hides both, and state 4 also shows the finish image. Any other value changes
            // none of these views.
            when (mineGoods.state) {
                1 -> {
                    tagView.setBackgroundResource(R.drawable.shape_mine_ing)
                    tagView.text = getString(R.string.mine_ing)
                    findViewById<LinearLayout>(R.id.ll_bottom).visit()
                }
                2 -> {
                    tagView.setBackgroundResource(R.drawable.shape_mine_hot)
                    tagView.text = getString(R.string.mine_hot)
                    findViewById<LinearLayout>(R.id.ll_bottom).hide(true)
                }

                4 -> {
                    tagView.hide(true)
                    findViewById<LinearLayout>(R.id.ll_bottom).hide(true)
                    ivFinish.visit()
                    ivFinish.setBackgroundResource(if (resultIsCh) R.mipmap.icon_mine_finish else R.mipmap.icon_mine_finish_en)
                }

                3 -> {
                    tagView.hide(true)
                    findViewById<LinearLayout>(R.id.ll_bottom).hide(true)
                }
            }
            // The layout was chosen by goods_type == 1 (flex) or not (fix), so type 2 always uses
            // the fix layout, which holds these profit, icon and progress views.
            if (mineGoods.goods_type == 2) {
                val beniIconView = content.findViewById<ImageView>(R.id.tv_beni_icon)
                val beniNameView = content.findViewById<TextView>(R.id.tv_beni_name)
                val progressbar = content.findViewById<MineProgress>(R.id.mine_progress)
                val progressTv = content.findViewById<TextView>(R.id.tv_progress)

                // For state 3 the cycle is replaced by "--", and that placeholder is what gets
                // enlarged and coloured below.
                val lockDays = if (mineGoods.state == 3) "--" else getString(R.string.lib_day_cycle, mineGoods.cycle)
                val lockDaysTip = getString(R.string.mine_detail_lock, lockDays)
                val lockSpanTip = SpannableString(lockDaysTip)
                val tip = lockSpanTip.toString()
                val startIndex = tip.indexOf(lockDays)
                if (startIndex > -1) {
                    ViewUtil.setPartTextSize2(lockSpanTip, startIndex, startIndex + lockDays.length, ScreenUtil.dip2px(this, 18f))
                    ViewUtil.getForground(
                        lockSpanTip,
                        "",
                        resources.getColor(R.color.font_b1),
                        startIndex,
                        startIndex + lockDays.length
                    )
                }
                // A null occupied counts as 0. With occupied 5, asset "ABC" and cap 100 the text
                // is "5ABC/100ABC", and the range 0 to 1+3=4 covers "5ABC", the part before the
                // slash.
                val occupiedNum = (mineGoods.occupied ?: 0).toString()
                val occupyNum =
                    occupiedNum + mineGoods.asset + "/" + mineGoods.all_invest_up + mineGoods.asset
                forgroundNOK(progressTv, 0, occupiedNum.length + mineGoods.asset.length, occupyNum, R.color.btn_or_special)
                beniAssetView.text = lockSpanTip

                val rateTip = getString(R.string.mine_fix_detail_tip, mineGoods.virtual_daily_profit)
                // indexOf searches for the profit text, or for "0" when it is null.
                var rateBuff = mineGoods.virtual_daily_profit ?: "0"
                val rateIndex = rateTip.indexOf(rateBuff)
                if (rateIndex > -1) {
                    val spanRateStr = SpannableString(rateTip)
                    forgroundSpanBack(rateView, rateIndex, rateIndex + (mineGoods.virtual_daily_profit ?: "0").length, spanRateStr, resources.getColor(R.color.btn_or_special))
                    partSizeBack(rateView, rateIndex, rateIndex + (mineGoods.virtual_daily_profit ?: "0").length, spanRateStr, ScreenUtil.dip2px(this, 18f))
                    rateView.text = spanRateStr
                } else {
                    rateView.text = rateTip
                }

                beniNameView.text = mineGoods.earning_asset
                mineGoods.all_invest_up?.let {
                    if (it.toDouble() > 0) {
                        val occupied = mineGoods.occupied?:"0.0"
                        progressbar.setProgress(StringUtil.divideJinduFloat(occupied.toDouble().times(100), it.toDouble(), 2))
                    }
                }
                beniRateView.text = getString(R.string.mine_fix_beni_tip, mineGoods.virtual_profit ?: "", mineGoods.earning_asset)
                Glide.with(this).load(mineGoods.earning_asset_icon)
                    .apply(
                        RequestOptions()
                            .fitCenter()
                            .placeholder(R.mipmap.icon_head_default)
                            .dontAnimate()
                    )
                    .into(beniIconView)
            } else {

                // State 2, state 3 or an empty earning_asset all display "--" in place of the
                // asset name.
                val beniAsset =  when  {
                    mineGoods.state == 2 -> "--"
                    mineGoods.state == 3 || TextUtils.isEmpty(mineGoods.earning_asset) -> "--"
                    else -> {
                        mineGoods.earning_asset.toString()
                    }
                }
                val rateTip = SpannableString(getString(R.string.mine_detail_asset, beniAsset))
                val startIndex = rateTip.toString().indexOf(beniAsset)
                if (startIndex > -1) {
                    ViewUtil.setPartTextSize2(rateTip, startIndex, startIndex + beniAsset.length, ScreenUtil.dip2px(this, 18f))
                    ViewUtil.getForground(rateTip, "", resources.getColor(R.color.font_b1), startIndex, startIndex + beniAsset.length)
                }
                beniAssetView.text = rateTip

                val rate = if (!TextUtils.isEmpty(mineGoods.earning)) {
                    if(mineGoods.earning!!.toDouble()<=0){
                        "--"
                    }else mineGoods.earning+"%"
                } else "--"
                val flextipTip = getString(R.string.mine_flex_detail_tip, rate)
                // The rate text found here gets the highlight colour and an 18dp size, the same
                // way as the fixed branch.
                val startIndex2 = flextipTip.indexOf(rate)
                if (startIndex2 > -1) {
                    val spannableString = SpannableString(flextipTip)
                    ViewUtil.getForground(
                        spannableString,
                        "",
                        resources.getColor(R.color.btn_or_special),
                        startIndex2,
                        startIndex2 + rate.length
                    )
                    ViewUtil.setPartTextSize2(spannableString, startIndex2, startIndex2 + rate.length, ScreenUtil.dip2px(this, 18f))
                    rateView.text = spannableString
                } else {
                    rateView.text = flextipTip
                }

                 beniRateView.text = "${mineGoods.earn_low}%~${mineGoods.earn_up}%"
            }

            // Html.fromHtml with a flags argument needs API 24 (N); older devices use the
            // single-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                val ruletxt = findViewById<TextView>(R.id.tv_rule)
                ruletxt.text = Html.fromHtml(if (resultIsCh) mineGoods.detail_cn else mineGoods.detail_en, Html.FROM_HTML_MODE_LEGACY)
            } else {
                val ruletxt = findViewById<TextView>(R.id.tv_rule)
                ruletxt.text = Html.fromHtml(if (resultIsCh) mineGoods.detail_cn else mineGoods.detail_en)
            }
            // With amount_low 10 and invest_up 500 the highlighted text is "10~500", sized 18dp
            // and coloured font_b1.
            val limitNum = "${mineGoods.amount_low}~${mineGoods.invest_up}"
            val limitTip = SpannableString(getString(R.string.mine_limit, limitNum))
            val startIndex3 = limitTip.toString().indexOf(limitNum)
            if (startIndex3 > -1) {
                ViewUtil.setPartTextSize2(limitTip, startIndex3, startIndex3 + limitNum.length, ScreenUtil.dip2px(this, 18f))
                ViewUtil.getForground(limitTip, "", resources.getColor(R.color.font_b1), startIndex3, startIndex3 + limitNum.length)
            }
            tvLimit.text = limitTip


            // These listeners are set again on every fill, replacing the previous ones. The "side"
            // extra is false here for unlock and true below for lock.
            findViewById<TextView>(R.id.tv_unlock).setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    val intent = Intent(this@MineDetailActivity, MineLockActivity::class.java)
                    intent.putExtra("obj",goodsBean)
                    intent.putExtra("side",false)
                    goToActivity(intent)
                }

            })

            findViewById<TextView>(R.id.tv_lock).setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    val intent = Intent(this@MineDetailActivity, MineLockActivity::class.java)
                    intent.putExtra("obj",goodsBean)
                    intent.putExtra("side",true)
                    goToActivity(intent)
                }
            })

        }
    }

    /**
     * Runs the same load as onCreate, so the earlier request is cancelled and the data reloaded.
     */
    override fun onRetry() {
        super.onRetry()
        loadGoodsDetail()
    }

    /**
     * Disposing before super.onDestroy stops a pending response from reaching fillGoodsDetail
     * after the activity is gone.
     */
    override fun onDestroy() {
        requestDisposable?.dispose()
        requestDisposable = null
        super.onDestroy()
    }
}
