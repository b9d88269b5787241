/*
 * Shows one payment method's details. setData fills the tag, tip, account and name texts from a
 * FuckSaleBean and, when pay_method_no is set, loads it through Glide into iv_code. Tapping the
 * account or name copies that field to the clipboard with a toast. Long-pressing the data frame
 * saves a kept copy of the loaded bitmap through FileUtils. The copy lives in qrBitmap until
 * recyclerData releases it. saveSucceeded keeps a second save from running after a reported
 * success.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.mivanix.work.baselib.listener.OnOperCallback
import com.mivanix.work.baselib.utils.FileUtils
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.FuckSaleBean

class Fuck3Layout : RelativeLayout {

    /**
     * The last non-null bean passed to setData. The click handlers read it, and a later call with
     * null leaves the old value in place.
     */
    private var detail: FuckSaleBean? = null
    /**
     * Holds a separate copy of the loaded image, not the bitmap that iv_code draws, so recycling
     * it does not recycle the displayed one.
     */
    internal var qrBitmap: Bitmap? = null
    /**
     * Written by the save callback. Once it is true, further long presses only show a toast.
     */
    private var saveSucceeded = false

    constructor(context: Context?) : super(context) {
        initListeners()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initListeners()
    }

    private fun initListeners() {
        // The layout must be inflated into this view before the findViewById calls below, or they
        // return null and the listener calls fail with a NullPointerException.
        LayoutInflater.from(context).inflate(R.layout.layout_fuck3, this)
        // Saves only after an image has loaded. Returning false leaves the long click unconsumed.
        findViewById<FrameLayout>(R.id.fl_data).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                if (null != qrBitmap) {
                    saveImage()
                }
                return false
            }
        })
        findViewById<AppCompatTextView>(R.id.tv_account).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (null != detail) {
                    // Copies pay_method_name, the same text that setData puts in tv_account.
                    StringUtil.copy(context.applicationContext, detail!!.pay_method_name)
                    Toast.makeText(context.applicationContext, context.getString(R.string.fb_copy_alert), Toast.LENGTH_SHORT).show()
                }
            }
        })
        findViewById<AppCompatTextView>(R.id.tv_name).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (null != detail) {
                    StringUtil.copy(context.applicationContext, detail!!.pay_method_sub_name)
                    Toast.makeText(context.applicationContext, context.getString(R.string.fb_copy_alert), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun saveImage() {
        // Example: the first long press whose save reports success sets the flag, and the second
        // long press only shows the toast. A failed save leaves the flag false, so the next long
        // press tries again.
        if (saveSucceeded) {
            Toast.makeText(context.applicationContext, context.getString(R.string.invite_code_save_alert), Toast.LENGTH_SHORT).show()
        } else {
            FileUtils.saveBitmapToFile(qrBitmap, "exchangeDir", context,
                    R.string.invite_save_to, R.string.invite_save_to_galley, object : OnOperCallback {
                override fun onResult(success: Boolean, target: String) {
                    saveSucceeded = success
                }
            })
        }
    }

    /**
     * Recycles the held copy only if it is not already recycled, then clears the reference. A
     * second call finds null and does nothing. Long presses stop saving until a new image loads.
     */
    fun recyclerData() {
        if (null != qrBitmap) {
            if (!qrBitmap!!.isRecycled) {
                qrBitmap!!.recycle()
            }
        }
        qrBitmap = null
    }

    fun setData(detail: FuckSaleBean?, remark: String?) {
        if (null != detail) {
            this.detail = detail
            // A pay_method of "1" selects the _zhi strings. Any other value, null included,
            // selects the _wx strings.
            findViewById<TextView>(R.id.tv_account_tag).text = context.getString(
                    if ("1" == detail!!.pay_method) R.string.otc_account_tag_zhi else R.string.otc_account_tag_wx)
            findViewById<TextView>(R.id.tv_tip).text = context.getString(
                    if ("1" == detail!!.pay_method) R.string.otc_tip_zhi else R.string.otc_tip_wx)
            findViewById<AppCompatTextView>(R.id.tv_account).text = detail!!.pay_method_name
            findViewById<AppCompatTextView>(R.id.tv_name).text = detail!!.pay_method_sub_name
            // When pay_method_no is null, the image and qrBitmap from an earlier call stay as they
            // were.
            if (null != detail!!.pay_method_no) {
                val options = RequestOptions().fitCenter()
                // Loading with the application context binds the request to the application's
                // lifecycle rather than to this view's host.
                Glide.with(context.applicationContext).asBitmap().load(detail!!.pay_method_no)
                        .apply(options).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // resource.config can be null, and then ARGB_8888 is used. The copy is
                        // immutable because of the false argument.
                        qrBitmap = resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false)
                        findViewById<ImageView>(R.id.iv_code).setImageBitmap(resource)
                    }
                })
            }
        }
    }
}
