/*
 * Overlay for a page's placeholder states: a loading animation, a no-data message with a top icon,
 * and a retry icon with text, all inflated from one layout. Each show method makes this view
 * visible, starts or stops the animation, and toggles the content wrapper and its children so that
 * one state shows at a time. Default texts and icons live in the companion and are shared by every
 * instance. initiallize must run before a view is constructed for its values to apply, because
 * initViews reads them only once, at construction.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import kotlinx.android.synthetic.main.layout_result2.view.*

class PlaceViewKt : FrameLayout {

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_result2, this)
        // Empty defaults leave the layout's own text in place.
        if (!TextUtils.isEmpty(noDataText)) {
            iv_nodata.text = noDataText
        }
        ViewUtil.setDrawableTop(iv_nodata, noDataIcon)
        if (!TextUtils.isEmpty(retryText)) {
            tv_retry.text = retryText
        }
        iv_retry.setImageResource(retryIcon)
        fl_wrap.setBackgroundResource(R.color.common_page_bg)
        // Deferred until after layout so that this view's height and iv_nodata's height are known.
        post {

            val layoutParams = iv_nodata.layoutParams as LayoutParams
            // a fifth of this view's height, used as the bottom margin when there is room for it
            val firstHeight = height / 5.0
            if (firstHeight > 0 && height > MyApplication.SCREENHEIGHT / 2) {
                // Half of the vertical space left around iv_nodata; with a height of 1000 and a
                // 300px iv_nodata, lastHeight is 350 against a firstHeight of 200, so the bottom
                // margin becomes 200.
                val lastHeight = (height - this@PlaceViewKt.iv_nodata.height) / 2.0
                if (lastHeight > firstHeight) {
                    layoutParams.bottomMargin = firstHeight.toInt()
                    this@PlaceViewKt.iv_nodata.layoutParams = layoutParams
                }
            }
        }
    }

    fun initPlaceColor(color: Int) {
        fl_wrap.setBackgroundColor(color)
    }

    fun initPlaceColorRes(color: Int) {
        fl_wrap.setBackgroundResource(color)
    }

    fun setRetryListener(listener: OnClickListener?) {
        tv_retry?.setOnClickListener(object : SubClickListener(context.getString(R.string.toast_fast_error)) {
            override fun singleClick() {
                // Loading shows before the callback runs, even when listener is null.
                showLoadding()
                listener?.onClick(tv_retry)
            }

        })
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Hiding this view also stops and hides the animation.
        if (visibility == GONE || visibility == INVISIBLE) {
            loading_lottie.cancelAnimation()
            loading_lottie.hide(true)
        }

    }

    fun showLoadding() {
        this.visit()
        loading_lottie.visit()
        loading_lottie.playAnimation()
        // The wrapper holding the no-data and retry content is hidden while loading.
        fl_wrap.hide(true)
    }

    fun showNoDataView() {
        this.visit()
        loading_lottie.cancelAnimation()
        loading_lottie.hide(true)
        fl_wrap.visit()
        iv_nodata.visit()
        iv_retry.hide(true)
        tv_retry.hide(true)

    }

    fun showNoDataView(resId: Int) {
        ViewUtil.setDrawableTop(iv_nodata, resId)
        showNoDataView()

    }

    fun showRetryView() {
        this.visit()
        loading_lottie.cancelAnimation()
        loading_lottie.hide(true)
        fl_wrap.visit()
        iv_retry.visit()
        tv_retry.visit()
        iv_nodata.hide(true)
    }

    fun showRetryView(resId: Int) {
        // The drawable is set on tv_retry, not iv_retry.
        ViewUtil.setDrawableTop(tv_retry, resId)
        showRetryView()
    }

    fun hideView() {
        this.hide(true)
    }

    // Sets and plays the given animation; initLoadding sets one without playing it, so a later
    // showLoadding() plays that one.
    fun showLoadding(data: String) {
        this.visit()
        loading_lottie.setAnimation(data)
        loading_lottie.visit()
        loading_lottie.playAnimation()
        fl_wrap.hide(true)
    }

    fun initLoadding(data: String) {
        loading_lottie.setAnimation(data)
    }

    fun showNoDataView(data: String) {
        this.iv_nodata.text=data
        showNoDataView()
    }

    fun showNoDataView(resId: Int, data: String) {
        this.iv_nodata.text=data
        ViewUtil.setDrawableTop(iv_nodata, resId)
        showNoDataView()
    }

    fun updateMarginBottom(size: Int) {

    }

    companion object {
        private var noDataIcon = R.mipmap.icon_zanwujilu
        private var noDataText = ""
        private var retryIcon = R.mipmap.icon_wifi
        private var retryText = ""
        /**
         * Null arguments keep the current value, and changes affect only views created afterwards.
         */
        fun initiallize(nodata_view: Int?, nodata: String?, retryRs: Int?, try_str: String?) {
            this.noDataIcon = nodata_view ?: this.noDataIcon
            this.noDataText = nodata ?: this.noDataText
            this.retryIcon = retryRs ?: this.retryIcon
            this.retryText = try_str ?: this.retryText
        }
    }

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initViews()
    }


}
