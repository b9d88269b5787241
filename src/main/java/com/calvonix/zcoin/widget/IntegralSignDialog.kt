/*
 * Shows a sign-in result dialog whose title depends on sign_in_flag and whose body shows the
 * awarded score followed by a unit label in a smaller, recoloured font. The content view is
 * inflated in a property initializer declared above the init block. It therefore exists when init
 * sets it as the content, sizes the window and binds the texts.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.ext.shapeBg

/**
 * @Description 积分签到弹窗
 */
class IntegralSignDialog(context: Context, var sign_in_flag : Boolean,var score : String) : Dialog(context,R.style.style_center_dialog){
    private val contentView : View = LayoutInflater.from(context).inflate(R.layout.dialog_integral_signin,null)

    /**
     * Exposes the inflated view so callers can reach the views inside it.
     */
    fun getView(): View{
        return contentView
    }

    init {
        this.setContentView(contentView)

        this.setCanceledOnTouchOutside(true)

        applyWindowSize()
        bindContent()
    }

    private fun bindContent(){
        val titleView = contentView.findViewById<TextView>(R.id.tv_title)
        titleView.text = context.getString(if (sign_in_flag) R.string.score_sign_in_success else R.string.score_sign_in_again_success)

        val layoutContent = contentView.findViewById<View>(R.id.ll_content)
        layoutContent.shapeBg(R.color.common_page_bg,ScreenUtil.dip2px(context,3f))

        val numView = contentView.findViewById<TextView>(R.id.tv_num)
        val unit = context.getString(R.string.score_mark_score)
        // Builds "+score unit". The plus sign at index 0 gets an 18dp size, and for a score of
        // "10" the unit starts at index 4.
        val spStr = SpannableString("+$score $unit")
        val firstIndex = spStr.indexOf(unit,0,false)
        ViewUtil.setPartTextSize2(spStr,0,1,ScreenUtil.dip2px(context,18f))
        // indexOf returns -1 when the unit is not found, and then the smaller size and the font_b2
        // colour are skipped.
        if(firstIndex > 0){
            ViewUtil.setPartTextSize2(spStr,firstIndex,firstIndex + unit.length,ScreenUtil.dip2px(context,14f))
            ViewUtil.getForground(spStr,"",context.resources.getColor(R.color.font_b2),firstIndex,firstIndex + unit.length)
        }

        numView.text = spStr

        // The confirm view id comes from the baselib R class, not the app's own R class.
        val confirmView = contentView.findViewById<View>(com.mivanix.work.baselib.R.id.tv_confirm)
        confirmView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                this@IntegralSignDialog.dismiss()
            }
        })
    }

    private fun applyWindowSize(){
        window?.let {
            val layoutParams = it.attributes
            // The width is six sevenths of the screen, so 1080 gives 925, and the height wraps the
            // content.
            layoutParams.width = (MyApplication.SCREENWIDTH * 6 / 7f).toInt()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            it.setAttributes(layoutParams)
        }
    }
}
