/*
 * Shows a dialog with a swipeable row of share cards, one per image resource in imgList, and
 * reports the chosen card through callback. The init block inflates the layout, sizes the pager
 * and window in adjustLayout, wires the touch and click listeners and then builds the pages in
 * populateBanner. Card 0 shows rate with the today label, and every later card shows total_rate
 * with the days label. The click handler picks the same pair from the pager's current position, so
 * both places must keep that split in step.
 */
package com.calvonix.zcoin.exchange.widget

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.activites.invite_return.InvitePagerAdaper
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.widget.ScalePagerformer

/**
 * callback receives the image resource id, the label text and the rate string of the card showing
 * when ll_cancel is tapped.
 */
class AssetShareListDialog(context: Context, var imgList: MutableList<Int>, var rate: String, var total_rate: String, var days: Int, callback: (Int, String, String) -> Unit) :
        Dialog(context, R.style.style_custom_dialog3) {

    private val pageViews = ArrayList<View>()
    private var bannerPager: ViewPager? = null

    init {
        var view = LayoutInflater.from(context).inflate(R.layout.layout_share_list, null)
        setContentView(view)
        setCanceledOnTouchOutside(true)
        var rootView = view.findViewById<View>(R.id.ll_bg)
        var llCancelHolder = view.findViewById<View>(R.id.ll_cancel)
        bannerPager = view.findViewById(R.id.convenientBanner)
        // Touches anywhere on ll_bg are forwarded to the pager, so a swipe that starts beside the
        // narrower pager still turns pages.
        rootView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return bannerPager!!.dispatchTouchEvent(event)
            }
        })
        // Runs after bannerPager is assigned, since adjustLayout sets the pager height through it.
        adjustLayout()
        llCancelHolder.setOnClickListener {
            bannerPager?.let { pager ->
                dismiss()
                // Dismiss happens first, then this bound check; with an empty imgList currentItem
                // stays 0 and 0 <= 0 returns without calling back.
                if (imgList.size <= pager.currentItem) {
                    return@setOnClickListener
                }
                if (pager.currentItem == 0) {
                    callback(imgList[pager.currentItem], context.getString(R.string.asset_profit_rate_today), rate)
                } else {
                    callback(imgList[pager.currentItem], context.getString(R.string.remote_benifit_rate, days), total_rate)
                }
            }
        }
        populateBanner()
    }

    private fun populateBanner() {
        // With no images the pager never gets an adapter and stays empty.
        if (imgList.isEmpty()) {
            return
        }
        pageViews.clear()
        var pos = 0
        for (mImg in imgList) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_share_asset, null)
            view.findViewById<ImageView>(R.id.iv_home).setImageResource(mImg)
            var tvDate = view.findViewById<TextView>(R.id.tv_date)
            var tvRate = view.findViewById<TextView>(R.id.tv_rate)
            var tvRateTxt = view.findViewById<TextView>(R.id.tv_rate_txt)
            var tvDataFuck = view.findViewById<TextView>(R.id.tv_data_fuck)
            var ivRate = view.findViewById<ImageView>(R.id.iv_rate)
            var iconFuck = view.findViewById<ImageView>(R.id.iv_icon_fuck)
            // This local shadows the property, so this.rate is needed to reach today's value for
            // card 0.
            var rate = if (pos == 0) this.rate else total_rate

            // A minus anywhere in the string marks a loss: loss cards get the deduct text, low
            // icon and colour, the rest the plus set.
            val pl = rate.contains("-")
            if (pl) {
                tvDataFuck.setText(context.getString(R.string.benifit_share_deduct))
                ivRate.setImageResource(R.mipmap.icon_asset_low)
                tvRate.textColor(R.color.percent_low)
                iconFuck.setImageResource(R.mipmap.icon_benifit_deduct)
            } else {
                tvDataFuck.setText(context.getString(R.string.benifit_share_plus))
                ivRate.setImageResource(R.mipmap.icon_asset_high)
                tvRate.textColor(R.color.percent_high)
                iconFuck.setImageResource(R.mipmap.icon_benifit_plus)
            }
            // A plus is prefixed only to values without a minus, so "1.2" shows as "+1.2" and
            // "-1.2" stays as is.
            var ss = SpannableString("${if (pl) "" else "+"}$rate")
            if (pos == 0) {
                tvRateTxt.setText(context.getString(R.string.asset_profit_rate_today))
            } else {
                tvRateTxt.setText(context.getString(R.string.remote_benifit_rate, days))
            }
            // The span covers just the final character, from length - 1 to length, with 15dp
            // converted to pixels.
            ViewUtil.setPartTextSize2(ss, ss.length - 1, ss.length, ScreenUtil.dip2px(context, 15.0f))
            tvRate.setText(ss)
            tvDate.setText(StringUtil.changeDate_dot_now())
            pageViews.add(view)
            ++pos
        }
        bannerPager?.let { pager ->
            pager.pageMargin = ScreenUtil.dip2px(pager.context, 20.0f)
            pager.adapter = InvitePagerAdaper(pageViews)
            pager.setPageTransformer(true, ScalePagerformer())
            // Resetting to 0 makes the dialog open on the today card.
            pager.currentItem = 0
        }
    }

    private fun adjustLayout() {
        // keep the banner at a 750:1334 aspect ratio
        val imgViewHeightPx = ((MyApplication.SCREENWIDTH - ScreenUtil.dip2px(context, 140.0f)) * 1334.0f / 750).toInt()
        // Example: a 1080px screen at density 3 gives (1080 - 420) * 1334 / 750 = 1173.9, cut to
        // 1173px for the pager height.
        bannerPager?.layoutParams?.height = imgViewHeightPx
        val dialogWindow = window
        if (dialogWindow != null) {
            // The window stretches to full width, wraps its height and is centred on screen.
            val lp = dialogWindow.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            dialogWindow.attributes = lp
        }
    }
}
