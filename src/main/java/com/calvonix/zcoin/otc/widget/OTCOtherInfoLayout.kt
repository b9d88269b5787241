/*
 * Shows the other party's details for an OTC order: nickname, real name, an order number that
 * copies on tap, two time rows, deal statistics and a block/unblock button. refreshMerchantInfo
 * inflates the layout on its first call, then picks labels and visibility from the order status
 * and from whether the buy flag and merchant flag match. A block click hands the caller
 * updateBlockView plus the requested new state, and the caller must invoke that updater to
 * re-enable the button. in_blacklist is shared by refresh, the click handler and the updater.
 */
package com.calvonix.zcoin.otc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.otc.bean.OTCOrderDetail
import com.calvonix.zcoin.utils.XjToastUtils
import kotlinx.android.synthetic.main.layout_merchantinfo.view.*

/**
 *
 * 功能描述：商家信息布局
 */
class OTCOtherInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    // Reset from block_flag on every refresh and changed by updateBlockView only on success. The
    // click handler reads it through obtainBlackList, while the button's first label comes from
    // bean.in_blacklist instead.
    @Volatile
    var in_blacklist: Boolean = false

    /**
     * 抽取更新拉黑状态为一个函数,便于外部通知更新
     */
    private fun updateBlockView(update: Boolean, success: Boolean) {
        // The button is re-enabled whether or not the request succeeded, undoing the disable done
        // in the click handler.
        tv_block.isEnabled = true
        // On failure the stored state and the button text stay as they were.
        if (success) {
            in_blacklist = update
            if (in_blacklist) {
                tv_block.text = context.getString(R.string.otc_black_remove)
            } else {
                tv_block.text = context.getString(R.string.block_txt)
            }
        }
    }

    /**
     * 刷新merchant信息
     *
     * @param isBuy       是否是购买订单
     * @param isMerchant  是否是商户
     * @param bean        model数据
     */
    fun refreshMerchantInfo(
        block_flag: Boolean,
        status: Int,
        isBuy: Boolean,
        isMerchant: Boolean,
        bean: OTCOrderDetail?,
        callback: ((Boolean, Boolean) -> Unit, Boolean) -> Unit
    ) {
        // Inflating only when there are no children lets repeated refreshes reuse the same views
        // instead of adding a second copy.
        if (childCount == 0) {
            LayoutInflater.from(context).inflate(R.layout.layout_merchantinfo, this)
        }
        // Overwritten on every call, even when bean is null.
        in_blacklist = block_flag
        //需要展示的信息
        if (bean != null) {
            // 状态为1、2时不显示拉黑按钮
            val showRate =
                !(status == 2 || status == 1)
            // True when isBuy equals isMerchant, for example a buy order seen by the merchant or a
            // sell order seen by a non-merchant. It selects the buyer nickname label and the
            // order-time row.
            val setFlag =
                isBuy && isMerchant || !isBuy && !isMerchant
            if (status == 1) {
                tv_nick_tag.text = context.getString(R.string.fabi_odetail_merchant_nick)
            } else {
                if (setFlag) {
                    tv_nick_tag.text = context.getString(R.string.fabi_odetail_merchant_buyer_nick)
                } else {
                    tv_nick_tag.text = context.getString(R.string.fabi_odetail_merchant_sale_nick)
                }
            }
            // Made visible first, and the else branch below hides it again for statuses 1 and 2.
            tv_block.visibility = View.VISIBLE
            if (showRate) {
                if (bean.in_blacklist) {
                    tv_block.text = context.getString(R.string.otc_black_remove)
                } else {
                    tv_block.text = context.getString(R.string.block_txt)
                }
                tv_block.setOnClickListener(object : SubClickListener("", 1000L) {
                    override fun singleClick() {
                        //保存拉黑状态
                        val obtainBlackList = obtainBlackList()
                        // The button stays disabled until the caller calls the updater, and
                        // refreshing does not re-enable it. The requested state is the inverse of
                        // the current one, so a blocked user (true) yields a request for false.
                        tv_block.isEnabled = false
                        //回调点击事件
                        callback.invoke(::updateBlockView, !obtainBlackList)
                    }
                })
                tv_block.visibility = View.VISIBLE
            } else {
                tv_block.visibility = View.GONE
            }
            // A missing other_person_info leaves the nickname empty.
            tv_nick_content.text = bean.other_person_info?.name
            tv_order_no.text = bean.order?.order_no
            // Copies the order number, or an empty string when order is null, then shows a
            // centered toast.
            tv_order_no.setOnClickListener {
                StringUtil.copy(
                    context.applicationContext,
                    bean.order?.order_no ?: ""
                )
                XjToastUtils.showToastCenter(
                    context.getString(R.string.fb_copy_alert),
                    context.applicationContext
                )
            }
            // Statuses 4, 5 and 6 hide the real-name row. All others show it and fill it.
            if (status == 4 || status == 5 || status == 6) {
                tv_real_tag.hide(true)
                tv_real_name.hide(true)
                v_divder_real.hide(true)
            } else {
                tv_real_name.visit()
                tv_real_tag.visit()
                v_divder_real.visit()
                tv_real_name.text = bean.other_person_info?.real_name
            }
            // Only statuses 1, 2, 4, 5 and 6 set the time rows. Any other status keeps whatever an
            // earlier call or the layout left there.
            when (status) {
                1 -> {
                    // Status 1 drops the second time row and shows the creation time along with
                    // both statistics rows.
                    v_divder_time.hide(true)
                    tv_let_bit_tag.hide(true)
                    tv_let_bit.hide(true)
                    tv_let_tag.text = context.getString(R.string.fabi_order_time)
                    tv_let_time.text = StringUtil.convertTargetToLocalDotDayAll(bean.order.CreatedAt)
                    v_divder_rate.visit()
                    tv_deal_rate_tag.visit()
                    tv_deal_rate.visit()
                    // Renders as count|rate%, so 12 and 98 become "12|98%". A null
                    // other_person_info prints "null|null%".
                    tv_deal_rate.text =
                        "${bean.other_person_info?.finished_count}|${bean.other_person_info?.finished_rate}%"
                    v_divder_count.visit()
                    tv_deal_count_tag.visit()
                    tv_deal_count.visit()
                    // Renders the buy count and the sell count separated by a bar.
                    tv_deal_count.text = "${bean.other_person_info?.buy_count}|${bean.other_person_info?.sell_count}"
                }
                2 -> {
                    // The non-matching side sees the average time followed by a hint string. The
                    // matching side sees the creation time.
                    if (!setFlag) {
                        tv_let_tag.text = context.getString(R.string.fabi_odetail_merchant_time)
                        tv_let_time.text =
                            "${bean.other_person_info?.avg_time} ${context.getString(R.string.otc_publish_hint2)}"
                    } else {
                        tv_let_tag.text = context.getString(R.string.fabi_order_time)
                        tv_let_time.text = StringUtil.convertTargetToLocalDotDayAll(bean.order.CreatedAt)
                    }
                    tv_let_bit_tag.text = context.getString(R.string.fabi_odetail_lettime)
                    // The second row shows a fixed waiting text instead of a timestamp.
                    tv_let_bit.text = context.getString(R.string.fabi_odetail_wait_coin)
                    v_divder_rate.visit()
                    tv_deal_rate_tag.visit()
                    tv_deal_rate.visit()
                    tv_deal_rate.text =
                        "${bean.other_person_info?.finished_count}|${bean.other_person_info?.finished_rate}%"
                    v_divder_count.visit()
                    tv_deal_count_tag.visit()
                    tv_deal_count.visit()
                    tv_deal_count.text = "${bean.other_person_info?.buy_count}|${bean.other_person_info?.sell_count}"
                }
                // Statuses 6, 4 and 5 do not touch the statistics rows, so those rows keep the
                // visibility left by an earlier refresh.
                6 -> {
                    if (!setFlag) {
                        tv_let_tag.text = context.getString(R.string.fabi_odetail_merchant_time)
                        tv_let_time.text =
                            "${bean.other_person_info?.avg_time} ${context.getString(R.string.otc_publish_hint2)}"
                    } else {
                        tv_let_tag.text = context.getString(R.string.fabi_order_time)
                        tv_let_time.text = StringUtil.convertTargetToLocalDotDayAll(bean.order.CreatedAt)
                    }
                    tv_let_bit_tag.text = context.getString(R.string.fabi_odetail_lettime)
                    // The second row shows the order's UpdatedAt time.
                    tv_let_bit.text = StringUtil.convertTargetToLocalDotDayAll(bean.order.UpdatedAt)
                }

                // A cancelled-time label paired with UpdatedAt.
                4 -> {
                    tv_let_tag.text = context.getString(R.string.fabi_order_time)
                    tv_let_time.text = StringUtil.convertTargetToLocalDotDayAll(bean.order.CreatedAt)
                    tv_let_bit_tag.text = context.getString(R.string.fabi_odetail_canceltime)
                    tv_let_bit.text = StringUtil.convertTargetToLocalDotDayAll(bean.order.UpdatedAt)
                }

                // An expiry label paired with the order's expire_time.
                5 -> {
                    tv_let_tag.text = context.getString(R.string.fabi_order_time)
                    tv_let_time.text = StringUtil.convertTargetToLocalDotDayAll(bean.order.CreatedAt)
                    tv_let_bit_tag.text = context.getString(R.string.fabi_odetail_expiretime)
                    tv_let_bit.text = StringUtil.convertTargetToLocalDotDayAll(bean.order.expire_time)
                }
            }
        }
    }

    /**
     * 获取拉黑状态
     */
    fun obtainBlackList(): Boolean = in_blacklist

}
