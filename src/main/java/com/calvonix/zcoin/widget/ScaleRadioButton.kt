/*
 * A tab-style button built from item_scale_btn: a checkable image iv_pic, a label tv_text and a
 * marker iv_msg. Its setters return the instance so that calls can be chained. checkBtn sets the
 * checked state and recolours the label, and when checked it plays a scale-and-fade pulse.
 * onInterceptTouchEvent always returns true, so touches never reach the inner views, and clicks go
 * to this layout's own listener, which ScaleRadioGroup sets.
 */
package com.calvonix.zcoin.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.calvonix.zcoin.R
import com.calvonix.zcoin.ext.appear

import kotlinx.android.synthetic.main.item_scale_btn.view.*

class ScaleRadioButton :ConstraintLayout{

    // Both colours are passed to resources.getColor, so they must hold colour resource ids, not
    // ARGB values. The default 0 is not a valid id, so they must be set before checkBtn runs.
    private var activeColor = 0
    private var inactiveColor = 0
    private var text = ""

    constructor(context: Context): super(context){
        inflateLayout()
    }


    private fun inflateLayout(){
        val mInflate = LayoutInflater.from(context)
        //布局创建
        mInflate.inflate(R.layout.item_scale_btn,this)
    }

    fun setActviveColor(color:Int): ScaleRadioButton {
        this.activeColor = color
        return this
    }

    fun setInActiveColor(color:Int): ScaleRadioButton {
        this.inactiveColor = color
        return this
    }

    fun checkBtn(flag:Boolean){
        iv_pic.isChecked = flag
        if(flag){
            tv_text.setTextColor(resources.getColor(activeColor))
            animateCheck(iv_pic)
        } else {
            tv_text.setTextColor(resources.getColor(inactiveColor))
        }
    }

    fun showMsg(flag: Boolean){
        iv_msg.appear(flag)
    }

    fun setButtonDrawable(drawable: Drawable):ScaleRadioButton{
        iv_pic.buttonDrawable = drawable
        // Measuring with UNSPECIFIED specs gives the content's natural height, which is copied
        // into layoutParams. layoutParams must already exist here, either from a parent or set
        // directly.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
            0, View.MeasureSpec.UNSPECIFIED));
        layoutParams.height = measuredHeight
        return this
    }

    fun setButtonDrawable(buttonPic:Int):ScaleRadioButton{
        iv_pic.setButtonDrawable(buttonPic)
        return this
    }

    fun setButtonText(text:String):ScaleRadioButton{
        this.text = text
        tv_text.text = this.text
        return this
    }

    private fun animateCheck(view:View){
        // Example: the icon grows to 1.4× and back to 1× over 700 ms while alpha rises 0.5 → 0.7 →
        // 1, so it ends at full size and fully opaque.
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.4f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.4f, 1f)
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 0.7f, 1f)
        val animator = AnimatorSet()
        animator.setInterpolator(AccelerateDecelerateInterpolator())
        animator.setDuration(700).playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)

        animator.start()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

}
