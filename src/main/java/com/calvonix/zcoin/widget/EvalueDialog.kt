/*
 * Shows a bottom-anchored dialog that collects a star rating and an optional remark for one order,
 * then posts them as a score. initViews wires the rating bar, the remark field and the buttons.
 * The rating listener writes the shared rating field, and the text watcher reads it to decide
 * whether submit is enabled. A tap on submit calls submitScore, which stores the request's
 * Disposable so the dismiss listener can dispose it however the dialog closes. On success,
 * onSuccess runs before the dialog dismisses itself.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseWatcher
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.XjToastUtils

import io.reactivex.disposables.Disposable

public class EvalueDialog(
    context: Context,
    var order_no: String,
    var onSuccess: (() -> Unit)? = null
) : Dialog(context, R.style.style_custom_dialog3) {
    private var contentView = LayoutInflater.from(context).inflate(R.layout.dialog_evalue, null)
    private val successMessage = context.getString(R.string.otc_evalue_success)
    /**
     * Looked up lazily from contentView, which is inflated in the field initializer above, so the
     * first access inside initViews already finds the view.
     */
    private val submitButton by lazy {
        contentView.findViewById<ProgressButton>(R.id.tv_submit)
    }
    /**
     * Holds the last value the bar reported and stays 0 until the user touches the bar, which
     * keeps submit from sending anything before a choice is made.
     */
    private var rating: Float = 0f
    //订阅
    private var disposable: Disposable? = null

    init {
        setContentView(contentView)
        setCanceledOnTouchOutside(true)
        // Sets a full-width, content-height window pinned to the bottom edge, so the dialog sits
        // along the screen bottom like a sheet.
        window?.run {
            val params = window?.attributes
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT //设置窗口尺寸充满屏幕
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.BOTTOM
            window?.setGravity(Gravity.BOTTOM)  //对齐屏幕底端
            window?.attributes = params
        }
        initViews()
        setOnDismissListener {
            //解除订阅
            disposable?.dispose()
            disposable = null
        }
    }

    private fun initViews() {
        val ratingBar = contentView.findViewById<ScaleRatingBar>(R.id.rate_bar)
        // The bar never reports less than one star, so once the user has touched it the rating is
        // at least 1.
        ratingBar.minimumStars = 1f
        val tvRate = contentView.findViewById<TextView>(R.id.tv_rate)
        val tvRateDetail = contentView.findViewById<TextView>(R.id.tv_rate_detail)
        val tvClose = contentView.findViewById<TextView>(R.id.tv_cancel)
        val tvLengthTip = contentView.findViewById<TextView>(R.id.tv_legnth_tip)
        val etMark = contentView.findViewById<EditText>(R.id.et_remark)
        // 计算出控件的高与宽
        val mStarWidth = (MyApplication.SCREENWIDTH
                - ScreenUtil.dip2px(context,85f)
                - ScreenUtil.dip2px(context,30f)
                - ScreenUtil.dip2px(context,60f)) / 5
        // Five equal squares share the width left after three fixed dp margins; e.g. if the
        // margins convert to 525 px on a 1080 px screen, each star is (1080 - 525) / 5 = 111 px
        // wide and high.
        ratingBar.setStarWidth(mStarWidth)
        ratingBar.setStarHeight(mStarWidth)
        ratingBar.onRatingChangeListener = object : BaseRatingBar.OnRatingChangeListener {
            override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
                this@EvalueDialog.rating = rating
                // The label uses the truncated value, so 3.5 stars selects the same text as 3.
                tvRateDetail.text = getScoreText(rating.toInt())
                tvRate.text = rating.toString()
                fun refreshEnable() {
                    val lengthEnable = etMark.text.toString().trim().length <= 240
                    if (lengthEnable != submitButton.isDataEnable) {
                        submitButton.isEnabled = (lengthEnable)
                    }
                }
                refreshEnable()
            }
        }
        etMark.addTextChangedListener(object : BaseWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val length = etMark.text.toString().trim().length
                tvLengthTip.text = "${length}/240"

                // Above 240 characters of trimmed text the counter turns red and submit is
                // disabled; otherwise submit also needs a rating above zero. E.g. 250 characters
                // shows "250/240" in red.
                val rateEnable = if (length > 240) {
                    tvLengthTip.textColor(R.color.special_redcolor)
                    false
                } else {
                    tvLengthTip.textColor(R.color.font_b3)
                    rating > 0
                }


                if (rateEnable != submitButton.isDataEnable) {
                    submitButton.isEnabled = (rateEnable)
                }
            }
        })
        tvClose.setOnClickListener { dismiss() }
        submitButton.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                // The limit is checked again at the moment of the tap; a remark that is too long
                // only shows a toast and nothing is sent.
                if (etMark.text.toString().trim().length > 240) {
                    XjToastUtils.showToastCenter(context.getString(R.string.evalue_length_alert))
                    return
                }

                // With no rating yet the tap does nothing and shows no message.
                if (rating > 0) {
                    submitButton.showLoadding()
                    submitScore(etMark.text.toString().trim())
                }

            }
        })

    }

    private fun submitScore(desc: String) {
        // The score is sent as the rating's whole part, so 4.5 stars posts "4"; desc is the
        // trimmed remark and may be empty.
        val map = hashMapOf(
            "order_no" to order_no,
            "score" to rating.toInt().toString(),
            "desc" to desc
        )
        val url = Constants.getOTCUrl("user/score")
        disposable = HttpProxy.createBuilder()
            .setMap(map)
            .setMthod(HttpMethod.POST)
            .setUrl(url)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(t: String?) {
                    XjToastUtils.showToastCenter(successMessage)
                    onSuccess?.invoke()
                    // Dismisses only while the dialog is still on screen, since it may already
                    // have been closed while the request ran.
                    if (isShowing)
                        dismiss()
                }

                override fun onFailed(code: String, msg: String?) {
                    // Restores the button from the loading state set in singleClick so the user
                    // can retry, then shows the server's message.
                    submitButton?.resetTxt()
                    XjToastUtils.showToastCenter(msg)
                }

                override fun onComplete() {}

                override fun onTokenExpired(code: Int) {}

            }).build().executeIt()
    }

    /**
     * Maps a whole-star count to its label; 5 and any value outside 1–4, such as 0, fall through
     * to the perfect label.
     */
    private fun getScoreText(rating: Int): String = when (rating) {
        1 -> context.getString(R.string.score_bad)
        2 -> context.getString(R.string.score_bad2)
        3 -> context.getString(R.string.score_fun)
        4 -> context.getString(R.string.score_fun2)
        else -> context.getString(R.string.sccore_perfect)
    }
}
