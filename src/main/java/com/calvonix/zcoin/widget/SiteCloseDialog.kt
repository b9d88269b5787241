/*
 * Shows a fixed-width maintenance notice dialog that cannot be cancelled by the user. The init
 * block sets the content view before anything else, so the findViewById lookups in setDataTitle
 * and updateData find views from layout_close_dialog. Callers then pass the maintenance time and
 * text to updateData, which also wires iv_show to open CommonWebActivity. The back key is routed
 * to click_back instead of closing the dialog.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.personal.activity.CommonWebActivity
import com.calvonix.zcoin.utils.LabelUtil

class SiteCloseDialog(
    context: Context,
    click_back: () -> Unit
) : Dialog(context, R.style.style_custom_dialog3) {
    private var mContext: Context = context
    private var contentView: View =
        LayoutInflater.from(mContext).inflate(R.layout.layout_close_dialog, null)

    init {
        setContentView(contentView)

        // Outside touches and the default back-key cancel both leave the dialog open, so closing
        // it is up to click_back or the caller.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        adjustWindowSize()

        setDataTitle("系统升级维护")

        // Only the ACTION_UP of back calls click_back, so one press fires it once; returning true
        // consumes it, and other keys fall through.
        setOnKeyListener { _, keyCode, event ->
            if (KeyEvent.KEYCODE_BACK == keyCode && event != null && event.action == KeyEvent.ACTION_UP) {
                click_back()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    private fun adjustWindowSize() {
        val dm = DisplayMetrics()
        window!!.windowManager.defaultDisplay.getMetrics(dm)
        val lp: WindowManager.LayoutParams = window!!.attributes
        // Width is about 83% of the screen (2 / 2.4), so a 1080-pixel display gives roughly 900
        // pixels.
        lp.width = (dm.widthPixels * (2f / 2.4f)).toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
    }

    fun setDataTitle(msg: CharSequence) {
        val tvMsg = (findViewById<View>(R.id.tv_msg) as TextView)
        tvMsg.text = msg
    }

    fun updateData(url: String?, time: String, content: String) {
        val timeContent = StringUtil.convertTargetToLocalDotDayAll(time).toString()
        val fullTime = context.getString(R.string.close_tip_time) + timeContent
        val spanableInfo = SpannableString(fullTime)
        // Locates the converted time after the close_tip_time prefix so only that range gets the
        // btn_or_special colour; -1 skips colouring but the text is still shown.
        val fstart = fullTime.indexOf(timeContent, 0)
        if (fstart != -1) {
            ViewUtil.getForground(
                spanableInfo,
                null,
                (context.resources.getColor(R.color.btn_or_special)),
                fstart,
                fstart + timeContent.length
            )
        }

        val tvTime = (findViewById<View>(R.id.tv_time) as TextView)
        tvTime.text = spanableInfo

        val tvContent = (findViewById<View>(R.id.tv_content) as TextView)
        tvContent.text = context.getString(R.string.close_tip_content) + content

        // Each call replaces the listener; the tap passes a url extra from LabelUtil.loadKefuUrl
        // for the current BaseApplication.local_language.
        findViewById<TextView>(R.id.iv_show).setOnClickListener {
            val intent = Intent(mContext, CommonWebActivity::class.java)
            intent.putExtra(
                "url",
                LabelUtil.loadKefuUrl(BaseApplication.local_language)
            )
            mContext.startActivity(intent)
        }
    }


}
