/*
 * Shared buy-side panel behaviour for the concrete buy panels, layered on ISideType. Styling calls
 * apply the buy colours to the step bar, the input boxes and the button. changeSideView also
 * reports the first-level price upward through the callback, flagged as buy. It then reads the
 * login state from LoginManager's listener on each call. When logged in it shows the quote-asset
 * balance; when not, it shows a placeholder and a login button.
 */
package com.calvonix.zcoin.exchange.exchange_method

import android.content.Context
import android.view.View
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.TempBean
import com.calvonix.zcoin.common_func.iter.OnLoginListener
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.LoginManager

/**
 * Description:买入面板管理者(此处将所有买入面板的公用逻辑抽出)
 */
abstract class BuySideType(callback: (String, Boolean) -> Unit, view: View, mNumJingdu: Int, mPriceJingdu: Int, mAvalibleRight: Double) : ISideType(callback, view, mNumJingdu, mPriceJingdu, mAvalibleRight) {

    //改变登录状态，买入按钮文字
    override fun changeLoginSideView(context: Context, lever_flag: Boolean) {
        // The text depends only on lever_flag. The login state is not checked here, unlike
        // changeSideView.
        mBuyTView.setText(context.getString(if (lever_flag) R.string.deal_lever_buy else R.string.line_buy))
        mBuyTView.setBackgroundResource(LabelUtil.depth_buy_btn)
    }

    /**
     * The base implementation runs first, then the buy styling is applied over it. The quantity
     * hint is refreshed last.
     */
    override fun changeSideView(context: Context, left: TempBean?, right: TempBean?, mBean: HomeCoin?, lever_flag: Boolean) {
        super.changeSideView(context, left, right, mBean, lever_flag)
        //开始变换样式
        mStepView.changeStatusFlag(LabelUtil.percent_color_high, LabelUtil.depth_thumb_high)
        mFuckMakeLayout.setBackgroundResource(LabelUtil.deal_buy_box)
        mLayoutPrice.setBackgroundResource(LabelUtil.deal_buy_box)
        mNumLayout.setBackgroundResource(LabelUtil.deal_buy_box)
        //将买一价传给外层
        callback.invoke(if (left == null || !left.num.isNullOrEmpty()) {
            DataUtils.loadDecimal((left?.num ?: "") + "", returnNumJingdu())
        } else {
            ""
        }, true)
        val listener: OnLoginListener? = LoginManager.instance.listener
        if (listener != null && listener.isLogin()) {
            mBean?.also {
                if (mTipTView2 != null) {
                    // The balance is clamped with max(0.0, …), so a negative balance such as -3.0
                    // is shown as zero. It is formatted to mPriceJingdu decimals, given thousand
                    // separators, and suffixed with the quote asset.
                    mTipTView2.text = context.getString(R.string.bi_avaiable, DataUtils.addThousandSeparator(
                            DataUtils.loadDecimal(Math.max(0.0, mAvailbile), mPriceJingdu)) + it.quote_asset)
                }
            }
            mBuyTView?.also {
                it.setText(context.getString(if (lever_flag) R.string.deal_lever_buy else R.string.line_buy))
                it.setBackgroundResource(LabelUtil.depth_buy_btn)
            }
        } else {
            // When logged out, the balance becomes a placeholder and the button switches to the
            // login text and the generic selector background.
            setAvailableUnUseData(context, mBean)
            mBuyTView?.also {
                it.setText(context.getString(R.string.login_txt))
                it.setBackgroundResource(R.drawable.selector_btn)
            }
        }
        setNumHint(context)
    }

    /**
     * The box styling is reapplied. The button background is changed only when logged in, and its
     * text is left as it is.
     */
    override fun refreshSideBtn() {
        //开始变换样式
        mStepView.changeStatusFlag(LabelUtil.percent_color_high, LabelUtil.depth_thumb_high)
        mFuckMakeLayout.setBackgroundResource(LabelUtil.deal_buy_box)
        mLayoutPrice.setBackgroundResource(LabelUtil.deal_buy_box)
        mNumLayout.setBackgroundResource(LabelUtil.deal_buy_box)
        val listener: OnLoginListener? = LoginManager.instance.listener
        if (listener != null && listener.isLogin()) {
            mBuyTView?.also { it.setBackgroundResource(LabelUtil.depth_buy_btn) }
        }
    }

    //设置可用 无数据
    override fun setAvailableUnUseData(context: Context, mBean: HomeCoin?) {
        if (mTipTView2 != null) {
            mTipTView2.text = context.getString(R.string.bi_avaiable, "-- " + (mBean?.quote_asset ?: ""))
        }
    }

    //更新金额可视
    override fun setAvailiableText(context: Context, price: Double, name: String) {
        // -1.0 is treated as "no value", so the previous text stays on screen.
        if (price == -1.0) return
        val mPriceJingdu = mPriceJingdu
        val tipView = mTipTView2
        tipView.text = context.getString(R.string.bi_avaiable, DataUtils.loadDecimal(price, mPriceJingdu) + name)
    }

    /**
     * The progress is recomputed from the stored balance mAvailbile, not from a passed-in value.
     */
    override fun updateProgress() {
        //刷新最新的进度条
        reUpdateProgress(mAvailbile)
    }

}
