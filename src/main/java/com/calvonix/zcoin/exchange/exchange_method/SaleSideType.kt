/*
 * Sell-side variant of the order form: it paints the step bar, input boxes and action button with
 * the sell colours, and fills the amount field through the callback. It also shows the available
 * base-asset balance, and switches the button between sell and login according to login state.
 * changeSideView runs the full setup. refreshSideBtn only reapplies the colours. updateProgress
 * drives the progress bar from mAvailbile.
 */
package com.calvonix.zcoin.exchange.exchange_method

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.TempBean
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.LoginManager


abstract class  SaleSideType (callback: (String, Boolean) -> Unit, view: View, mNumJingdu: Int, mPriceJingdu: Int, mAvalibleLeft: Double) : ISideType(callback, view, mNumJingdu, mPriceJingdu, mAvalibleLeft){
    override fun changeSideView(context: Context, left: TempBean?, right: TempBean?, mBean: HomeCoin?, lever_flag: Boolean) {
        super.changeSideView(context, left, right, mBean, lever_flag)
        mStepView.changeStatusFlag(LabelUtil.percent_color_low, LabelUtil.depth_thumb_low)
        mFuckMakeLayout.setBackgroundResource(LabelUtil.deal_sale_box)
        mLayoutPrice.setBackgroundResource(LabelUtil.deal_sale_box)
        mNumLayout.setBackgroundResource(LabelUtil.deal_sale_box)
        // An empty right.num skips formatting and sends an empty string; otherwise the amount is
        // rounded to mNumJingdu decimals.
        callback.invoke((if (right == null || !TextUtils.isEmpty(right.num)) DataUtils.loadDecimal("${if (right == null) "" else right.num}", mNumJingdu) else ""), true)
        if (LoginManager.instance.listener?.isLogin() == true) {
            if (mBean != null) {
                // A negative balance is clamped to zero before formatting, so -3.2 shows as 0. The
                // asset name is appended with no space.
                mTipTView2.text = context.getString(R.string.bi_avaiable, DataUtils.addThousandSeparator(DataUtils.loadDecimal(Math.max(0.0, mAvailbile), mNumJingdu)) + "${mBean.base_asset}")
            }
            mBuyTView.setText(context.getString(if (lever_flag) R.string.deal_lever_sale else R.string.line_sale))
            mBuyTView.setBackgroundResource(LabelUtil.depth_sale_btn)
        } else {
            // When logged out, a "--" placeholder replaces the balance.
            setAvailableUnUseData(context, mBean)
            mBuyTView.setText(context.getString(R.string.login_txt))
            mBuyTView.setBackgroundResource(R.drawable.selector_btn)
        }
        setNumHint(context)
    }


    override fun setAvailableUnUseData(context: Context, mBean: HomeCoin?) {
        mTipTView2?.text = context.getString(R.string.bi_avaiable, "-- ${if (mBean == null) "" else mBean.base_asset}")
    }

    override fun updateProgress() {
        // The sell progress bar is measured against the available base asset.
        reUpdateProgress(mAvailbile)
    }

    override fun refreshSideBtn() {
        mStepView.changeStatusFlag(LabelUtil.percent_color_low, LabelUtil.depth_thumb_low)
        mFuckMakeLayout.setBackgroundResource(LabelUtil.deal_sale_box)
        mLayoutPrice.setBackgroundResource(LabelUtil.deal_sale_box)
        mNumLayout.setBackgroundResource(LabelUtil.deal_sale_box)
        // Logged-out users keep the login-style button background set in changeSideView.
        if (LoginManager.instance.listener?.isLogin() == true) {
            mBuyTView?.setBackgroundResource(LabelUtil.depth_sale_btn)
        }
    }

    override fun changeLoginSideView(context: Context, lever_flag: Boolean) {
        mBuyTView.setText(context.getString(if (lever_flag) R.string.deal_lever_sale else R.string.line_sale))
        mBuyTView.setBackgroundResource(LabelUtil.depth_sale_btn)
    }

    override fun setAvailiableText(context: Context, price: Double, name: String) {
        val curPrice = price
        val curName = name
        // A value of -1.0 means no update, and the previous text stays.
        if (curPrice == -1.0) return
        val digit_len  = mNumJingdu
        // The value is formatted with the amount precision, not the price precision.
        mTipTView2.text = context.getString(R.string.bi_avaiable, DataUtils.loadDecimal(curPrice,digit_len) + curName)
    }
}
