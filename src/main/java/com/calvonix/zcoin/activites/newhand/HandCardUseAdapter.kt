/*
 * Builds ticket rows in one of two layouts, chosen by the used flag given at construction, so
 * every holder of one adapter is the same kind. Both holders show the name, the HTML description,
 * the local end time, a label by type and a validity text whose number is enlarged and bolded. The
 * unused holder also enables or greys its use-now button on each bind and opens one of three
 * screens by link_type when tapped. Tapping its validity text opens showTipBubble under that view.
 */
package com.calvonix.zcoin.activites.newhand

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.activites.libbao.LibMainActivity
import com.calvonix.zcoin.activites.mine.MineNewsMainActivity
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.HandCardBean
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.ext.shapeBgGo
import com.calvonix.zcoin.personal.activity.IndexBannerActivity

class HandCardUseAdapter(
    context: Context,
    list: ArrayList<HandCardBean>?,
    loadMore: (() -> Unit)?,
    var used: Boolean
) : BaseListKtAdapter<HandCardBean>(context, list, loadMore) {

    /**
     * Read once when the adapter is created; any language tag starting with "zh" counts as Chinese
     * and picks the Chinese used-stamp image.
     */
    private var isChinese = BaseApplication.local_language.startsWith("zh")

    override fun onCreateViewHolderCommon(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // viewType is ignored: the constructor's flag alone picks the layout and holder class.
        return if (used) {
            val view = mInflater.inflate(R.layout.item_new_hand_used, parent, false)
            UseViewHolder(view)
        } else {
            val view = mInflater.inflate(R.layout.item_new_hand_unuse, parent, false)
            UnUseViewHolder(view)
        }
    }

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is UseViewHolder) {
            holder.bindView(getItemData(position))
        } else if (holder is UnUseViewHolder) {
            holder.bindView(getItem(position))
        }
    }

    inner class UseViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val amountView = v.findViewById<TextView>(R.id.tv_amount)
        private val daysView = v.findViewById<TextView>(R.id.tv_days)
        private val labelView = v.findViewById<TextView>(R.id.tv_label)
        private val descView = v.findViewById<TextView>(R.id.tv_desc)
        private val endTimeView = v.findViewById<TextView>(R.id.tv_endtime)
        private val usedIcon = v.findViewById<ImageView>(R.id.iv_used)

        /**
         * Backgrounds and the stamp image depend on no row data, so they are set once per holder
         * rather than on every bind.
         */
        init {

            v.shapeBg(R.color.common_page_bg, ScreenUtil.dip2px(context, 10f))
            usedIcon.setImageResource(if (isChinese) R.mipmap.icon_used else R.mipmap.icon_used_en)
            labelView.shapeBg(R.color.light_blue, ScreenUtil.dip2px(context, 3f))
        }

        fun bindView(data: HandCardBean?) {

            data?.run {

                amountView.text = ticket_name
                // Html.fromHtml turns the markup in detail into styled text.
                descView.text = Html.fromHtml(detail)
                endTimeView.text = context.getString(
                    R.string.hand_end_time,
                    StringUtil.convertTargetToLocalTimeAllStr(valid_time)
                )

                // Types 1 and 2 have their own labels; every other value, unknown ones included,
                // gets hand_dis_txt.
                labelView.text = when (type) {
                    1 -> context.getString(R.string.hand_chouj)
                    2 -> context.getString(R.string.hand_exp_txt)
                    else -> context.getString(R.string.hand_dis_txt)
                }

                // valid_type 1 or an empty valid_day shows the fixed hand_effect_time text.
                // Otherwise valid_day is formatted into hand_effect_day, and indexOf finds its
                // first occurrence so only the number is styled. For valid_day "7", the first "7"
                // in the formatted text gets 15dp bold.
                daysView.text = if (valid_type == 1 || TextUtils.isEmpty(valid_day))
                    context.getString(R.string.hand_effect_time)
                else {
                    val dayStr = this.valid_day.toString()
                    context.getString(R.string.hand_effect_day, dayStr).let {

                        val startIndex = it.indexOf(dayStr)

                        val style = SpannableString(it)
                        // indexOf gives -1 when the formatted text lacks the number, and then the
                        // text is shown unstyled.
                        if (startIndex >= 0) {
                            ViewUtil.setPartTextSize2(
                                style, startIndex, startIndex + dayStr.length, ScreenUtil.dip2px(context, 15f)
                            )
                            //加粗
                            val boldSpan = StyleSpan(Typeface.BOLD)
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the
                            // number from becoming bold.
                            style.setSpan(
                                boldSpan,
                                startIndex,
                                startIndex + dayStr.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        style
                    }

                }

            }
        }
    }

    inner class UnUseViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val amountView = v.findViewById<TextView>(R.id.tv_amount)
        private val daysView = v.findViewById<TextView>(R.id.tv_days)
        private val labelView = v.findViewById<TextView>(R.id.tv_label)
        private val descView = v.findViewById<TextView>(R.id.tv_desc)
        private val useNowView = v.findViewById<TextView>(R.id.tv_use_now)
        private val endTimeView = v.findViewById<TextView>(R.id.tv_endtime)


        init {
            v.shapeBg(R.color.common_page_bg, ScreenUtil.dip2px(context, 10f))
            labelView.shapeBg(R.color.light_blue, ScreenUtil.dip2px(context, 3f))

            // The tip is anchored to this holder's own daysView, so it appears under the row that
            // was tapped.
            daysView.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {

                    val message = context.getString(R.string.hand_card_tip)
                    showTipBubble(daysView, message)
                }
            })

            useNowView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    // The position is read at tap time, not at bind time, so a recycled holder
                    // acts on the ticket it currently shows; a null item does nothing.
                    val data = getItem(adapterPosition)
                    data?.apply {
                        // link_type 1 opens LibMainActivity and 2 opens MineNewsMainActivity. Any
                        // other value opens IndexBannerActivity with link passed as the "url"
                        // extra.
                        if (link_type == 1) {
                            goToIntent(Intent(context, LibMainActivity::class.java))
                        } else if (link_type == 2) {
                            goToIntent(Intent(context, MineNewsMainActivity::class.java))
                        } else {
                            goToIntent(Intent(context, IndexBannerActivity::class.java).apply {
                                putExtra("url", link)
                            })
                        }
                    }
                }
            })

        }

        fun bindView(data: HandCardBean?) {
            data?.run {

                amountView.text = ticket_name
                // && binds tighter than ||. The button is enabled only when status is 0 (normal)
                // and it is not a type 3 link with an empty link. For example, status 0,
                // link_type 3 and link "" gives disabled.
                if (status != 0 || link_type == 3 && TextUtils.isEmpty(link)) {
                    // Both branches set the enabled state and the background, because recycled
                    // holders keep whatever the previous row left. The grey background uses
                    // shapeBgGo with a literal colour, while the enabled one uses a colour
                    // resource with shapeBg.
                    useNowView.isEnabled = false
                    useNowView.shapeBgGo(
                        Color.parseColor("#929EA6"),
                        ScreenUtil.dip2px(context, 5f)
                    )
                } else {
                    useNowView.isEnabled = true
                    useNowView.shapeBg(
                        R.color.btn_or_special,
                        ScreenUtil.dip2px(context, 5f)
                    )
                }


                descView.text = Html.fromHtml(detail)
                endTimeView.text = context.getString(
                    R.string.hand_end_time,
                    StringUtil.convertTargetToLocalTimeAllStr(valid_time)
                )

                labelView.text = when (type) {
                    1 -> context.getString(R.string.hand_chouj)
                    2 -> context.getString(R.string.hand_exp_txt)
                    else -> context.getString(R.string.hand_dis_txt)
                }

                // Same validity text and styling rule as in UseViewHolder.
                daysView.text = if (valid_type == 1 || TextUtils.isEmpty(valid_day))
                    context.getString(R.string.hand_effect_time)
                else {
                    val dayStr = this.valid_day.toString()
                    context.getString(R.string.hand_effect_day, dayStr).let {

                        val startIndex = it.indexOf(dayStr)
                        val style = SpannableString(it)
                        if (startIndex >= 0) {
                            ViewUtil.setPartTextSize2(
                                style, startIndex, startIndex + dayStr.length, ScreenUtil.dip2px(context, 15f)
                            )
                            val boldSpan = StyleSpan(Typeface.BOLD)
                            style.setSpan(
                                boldSpan,
                                startIndex,
                                startIndex + dayStr.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                        }
                        style
                    }

                }
            }
        }
    }


    /**
     * The bubble is three quarters of the screen width wide and is placed 80dp left of the
     * anchor's left edge. Its arrow sits 40dp in from the bubble's right end. For a 1080 px screen
     * at density 3, tipWidth is 810, the arrow's leftMargin is 810 − 120 = 690 px and the x offset
     * is −240 px.
     */
    private fun showTipBubble(targetView: View, message: String) {

        PopupWindow(context).apply {

            val inflate =
                LayoutInflater.from(context).inflate(R.layout.layout_bubble_top, null)

            val ivAngle = inflate.findViewById<ImageView>(R.id.iv_angle)
            val layoutParams = ivAngle?.layoutParams as LinearLayout.LayoutParams

            // Touches outside the popup dismiss it.
            isOutsideTouchable = true
            contentView = inflate
            setBackgroundDrawable(null)
            val tipWidth =
                (MyApplication.SCREENWIDTH.toFloat() * 3 / 4).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = tipWidth

            val tvContext = contentView?.findViewById<TextView>(R.id.tv_msg)
            tvContext?.text = message
            layoutParams?.leftMargin =
                tipWidth - ScreenUtil.dip2px(context, 40f)
            ivAngle.layoutParams = layoutParams
            // The showAsDropDown overload that takes a Gravity exists only from API 19 (KITKAT);
            // older devices use the offsets alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                showAsDropDown(
                    targetView,
                    -ScreenUtil.dip2px(context, 80f),
                    0,
                    Gravity.LEFT
                )
            } else {
                showAsDropDown(
                    targetView,
                    -ScreenUtil.dip2px(context, 80f), 0
                )
            }
        }
    }

}
