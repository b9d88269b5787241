/*
 * A horizontal bar that holds ScaleRadioButtons and tracks the checked index in selectPoi. Callers
 * configure it with chained setters and addItem, then call initialize once. initialize adds each
 * button with equal weight, wires up its click handling and checks the default position. A click
 * on a different index asks onTabSelectListener first, and the check moves only if it returns
 * true, so with no listener set the tabs never switch.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/**
 * @function 按钮组装载器
 */
class ScaleRadioGroup(context: Context, attrs: AttributeSet?): LinearLayout(context,attrs) {

    /**
     * Both colours start at 0, and initialize passes them on only when both are nonzero, so
     * setting just one leaves the buttons with their own values.
     */
    private var activeColor = 0x000000
    private var inactiveColor = 0
    private val buttons = arrayListOf<ScaleRadioButton>().also { it.clear() }
    /**
     * defaultSelectPosition only stores this index; the check itself is applied in initialize.
     */
    private var selectPoi = 0
    private var onTabSelectListener:((Int) -> Boolean)? = null

    fun setTabListener(listener: ((Int) -> Boolean)?): ScaleRadioGroup {
        onTabSelectListener = listener
        return this
    }

    fun setActviveColor(color:Int): ScaleRadioGroup {
        this.activeColor = color
        return this
    }

    fun setInActiveColor(color:Int): ScaleRadioGroup {
        this.inactiveColor = color
        return this
    }

    fun addItem(button: ScaleRadioButton): ScaleRadioGroup {
        buttons.add(button)
        return this
    }

    fun defaultSelectPosition(poi:Int):ScaleRadioGroup{
        this.selectPoi = poi
        return this
    }

    fun checkBtn(poi:Int,flag: Boolean){
        // Positions are child indices, which match addItem order only while the group has no other
        // children.
        val button = getChildAt(poi)
        if(button!=null && button is ScaleRadioButton){
            button.checkBtn(flag)
            if(flag){
                this.selectPoi = poi
            }
        }
    }

    /**
     * Switches the selection from code without asking the listener; asking for the current index
     * does nothing.
     */
    fun checkStrate(poi:Int){
        if(poi == selectPoi){
            return
        }
        checkBtn(selectPoi,false)
        checkBtn(poi,true)
    }

    fun initialize(){
        //将创建的View添加到容器中
        buttons.forEachIndexed { index, btn ->
            val layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
            layoutParams.weight = 1f
            layoutParams.gravity = Gravity.BOTTOM
            if(this.activeColor != 0  && this.inactiveColor != 0){
                btn.setActviveColor(activeColor).setInActiveColor(inactiveColor)
            }
            btn.setOnClickListener {
                // index is captured per button, so each listener compares its own position with
                // the current selection.
                if(selectPoi == index){
                    return@setOnClickListener
                }
                // 切换功能
                if(onTabSelectListener?.invoke(index) == true){
                    // 切换
                    checkBtn(selectPoi,false)
                    checkBtn(index,true)
                }
            }
            addView(btn, layoutParams)
        }

        // Selection starts at the default position (index 0 unless set).
        checkBtn(selectPoi, true)
    }
}
