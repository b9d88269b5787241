/*
 * Shows a full-width popup at the top of the window that greets a member by level, and closes it
 * after three seconds or when its content is tapped. The constructor inflates the layout and wires
 * up dismissal. updateLevelData then fills the icons and text for svip_level, shows the popup and
 * starts the timer. Every dismissal runs the dismiss listener, which cancels any pending timer and
 * then invokes dismissCallback.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.SubClickListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelcomeView constructor(context: Context, svip_level:Int,dismissCallback:() ->Unit) : PopupWindow(context) {
    var context=context
    var svip_level=svip_level
    var content=LayoutInflater.from(context).inflate(R.layout.layout_welcome,null)
    private var dismissJob:Job?=null
    init {
        contentView=content
        width= ViewGroup.LayoutParams.MATCH_PARENT
        height=ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle=R.style.dialog_top_tranlate
        isOutsideTouchable=true
        val dw= ColorDrawable(Color.TRANSPARENT)
        isClippingEnabled=false
        setBackgroundDrawable(dw)
        contentView.setOnClickListener(object :SubClickListener(""){
            override fun singleClick() {
                dismiss()
            }

        })
        // Returning true consumes ACTION_OUTSIDE before the popup handles it, so a touch outside
        // does not close it despite isOutsideTouchable; all other touches reach the content.
        setTouchInterceptor(object :View.OnTouchListener{
            override fun onTouch(v:View?,event:MotionEvent):Boolean{
                return event.action==MotionEvent.ACTION_OUTSIDE
            }

        })

        setOnDismissListener(object :PopupWindow.OnDismissListener{
            override fun onDismiss() {
                // Cancelling here stops a pending timer from calling dismiss again after a tap has
                // already closed the popup.
                dismissJob?.cancel()
                dismissCallback.invoke()
            }

        })
    }

     fun updateLevelData(anchor:View){
        val levelIcon =content.findViewById<ImageView>(R.id.iv_pic)
        val levelIconLeft=content.findViewById<ImageView>(R.id.iv_left)
        val levelTip=content.findViewById<TextView>(R.id.tv_msg_txt)
        when(svip_level){
            1->{
                levelIcon.setImageResource(R.mipmap.icon_level1)
                levelIconLeft.setImageResource(R.mipmap.icon_level_left1)
                levelTip.setTextColor(Color.parseColor("#488482"))
                levelTip.text=context.getString(R.string.welcome_top_level,context.getString(R.string.me_vip_exp) )
            }
            2->{
                levelIcon.setImageResource(R.mipmap.icon_level2)
                levelIconLeft.setImageResource(R.mipmap.icon_level_left2)
                levelTip.setTextColor(Color.parseColor("#486576"))
                levelTip.text=context.getString(R.string.welcome_top_level,context.getString(R.string.level_tip,1) )

            }
            else->{
                 // Any level other than 1 or 2, including 0 or negatives, lands here; the number
                 // shown is svip_level-1, so level 5 shows 4.
                 levelIcon.setImageResource(R.mipmap.icon_level3)
                 levelIconLeft.setImageResource(R.mipmap.icon_level_left3)
                 levelTip.setTextColor(Color.parseColor("#986718"))
                 levelTip.text=context.getString(R.string.welcome_top_level,context.getString(R.string.level_tip,svip_level-1))
            }

        }

        // Placed at the top of the anchor's window, 30dp down; the popup appears only through this
        // call.
        showAtLocation(anchor,Gravity.TOP,0,ScreenUtil.dip2px(context,30f))
        // Cancelling the old job restarts the three-second countdown on repeated calls.
        dismissJob?.cancel()
         // The delay runs off the main thread, and the inner launch is a child of this job, so
         // cancelling dismissJob also cancels a dismiss that has not run yet.
         dismissJob=GlobalScope.launch((Dispatchers.IO)) {
            delay(3000)
            launch(Dispatchers.Main) {
                try {
                    // An IllegalArgumentException from dismiss is swallowed, as thrown when the
                    // popup's view is no longer attached to the window manager.
                    dismiss()
                } catch (e: IllegalArgumentException) {
                }
            }
        }

    }
}
