/*
 * Extension functions that give any View a rounded GradientDrawable or state-selector background
 * and change its alpha, visibility or size. Functions without the Go suffix treat colour arguments
 * as colour resource ids and resolve them with resources.getColor, while the Go variants take ARGB
 * ints as given. Each background call builds a new drawable and replaces the view's background.
 * The Int-radius overloads and the nullable-view top-level functions only convert the radius or
 * skip a null view, then forward to the Float extensions.
 */
package com.calvonix.zcoin.ext

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup

/**
 * 设置颜色圆角
 */
fun View.shapeBg(color: Int, radius: Float) {
    val normalDrawable = GradientDrawable()
    normalDrawable.cornerRadius = radius
    normalDrawable.setColor(resources.getColor(color))
    background = normalDrawable
}


/**
 * 设置颜色圆角
 */
fun View.shapeBgGo(color: Int, radius: Float) {
    val normalDrawable = GradientDrawable()
    normalDrawable.cornerRadius = radius
    normalDrawable.setColor(color)
    background = normalDrawable
}


/**
 * 设置颜色带边框圆角
 */
fun View.strokeShapeBg(strokeWidth: Int, strokColor: Int, color: Int, radius: Float) {
    val normalDrawable = GradientDrawable()
    normalDrawable.cornerRadius = radius
    normalDrawable.setColor(resources.getColor(color))
    // Both stroke colour and fill colour are resource ids here; strokeWidth is in pixels.
    normalDrawable.setStroke(strokeWidth, resources.getColor(strokColor))
    background = normalDrawable
}

/**
 * 设置颜色带边框圆角
 */
fun View.strokeShapeBgGo(strokeWidth: Int, strokColor: Int, color: Int, radius: Float) {
    val normalDrawable = GradientDrawable()
    normalDrawable.cornerRadius = radius
    normalDrawable.setColor(color)
    // strokColor and color are used as ARGB ints, unlike strokeShapeBg.
    normalDrawable.setStroke(strokeWidth, strokColor)
    background = normalDrawable
}

/**
 * 设置透明状态
 */
fun View.enableColor(enable: Boolean) {
    // Only the opacity changes, to 25 percent when disabled; the view's enabled and click state
    // stay as they are.
    alpha = if (enable) {
        1f
    } else {
        0.25f
    }
}

/**
 * 动态设置view宽高
 */
fun View.resize(width: Int, height: Int) {
    // Typing this as non-null makes it throw if the view has no layout params yet, for example
    // before it is added to a parent.
    val layoutParams: ViewGroup.LayoutParams = layoutParams

    layoutParams.width = width

    layoutParams.height = height

    // Assigning the params back makes the view request a new layout; changing the fields alone
    // does not.
    setLayoutParams(layoutParams)
}
/**
 * 可视
 */
fun View.visit( ) {
    visibility = View.VISIBLE
}

/**
 * 消失，gone
 */
fun View.appear( flag:Boolean,remove:Boolean) {
    // A false flag picks GONE, which frees the space, when remove is set, and INVISIBLE, which
    // keeps it, otherwise.
    if (flag) {
        visibility = View.VISIBLE
    } else {
        visibility = if(remove)View.GONE else View.INVISIBLE
    }
}

/**
 * 消失，gone
 */
fun View.appear(flag: Boolean) {
    if (flag) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

/**
 * 隐藏。invisble
 */
fun View.hide(remove: Boolean) {
    // GONE drops the view from layout; INVISIBLE hides it but keeps its space.
    if (remove) {
        visibility = View.GONE
    } else {
        visibility = View.INVISIBLE
    }

}

/**
 * state selector
 */
fun View.addStateDrawable(
    color_check: Int,
    radius_check: Float,
    color_normal: Int,
    radius_normal: Float
) {
    val selectedDrawable = GradientDrawable()
    selectedDrawable.cornerRadius = radius_check
    selectedDrawable.setColor(resources.getColor(color_check))

    val normalDrawable = GradientDrawable()
    normalDrawable.cornerRadius = radius_normal
    normalDrawable.setColor(resources.getColor(color_normal))

    val selector = StateListDrawable()
    // StateListDrawable uses the first entry that matches, and the empty state set added next
    // matches every state, so the checked entry must come first or it would never show.
    selector.addState(intArrayOf(android.R.attr.state_checked), selectedDrawable)
    selector.addState(intArrayOf(), normalDrawable)

    background = selector

}

/*
 * Call forms used across the app: Int radii (pixels from ScreenUtil.dip2px) and the plain-function
 * form with the view as first argument. Each one forwards to the extension above.
 */
fun View.shapeBg(color: Int, radius: Int) = shapeBg(color, radius.toFloat())

fun View.shapeBgGo(color: Int, radius: Int) = shapeBgGo(color, radius.toFloat())

fun View.strokeShapeBg(strokeWidth: Int, strokColor: Int, color: Int, radius: Int) =
    strokeShapeBg(strokeWidth, strokColor, color, radius.toFloat())

fun View.strokeShapeBgGo(strokeWidth: Int, strokColor: Int, color: Int, radius: Int) =
    strokeShapeBgGo(strokeWidth, strokColor, color, radius.toFloat())

fun shapeBg(view: View?, color: Int, radius: Number) {
    view?.shapeBg(color, radius.toFloat())
}

fun shapeBgGo(view: View?, color: Int, radius: Number) {
    view?.shapeBgGo(color, radius.toFloat())
}

fun strokeShapeBg(view: View?, strokeWidth: Int, strokColor: Int, color: Int, radius: Number) {
    view?.strokeShapeBg(strokeWidth, strokColor, color, radius.toFloat())
}

fun strokeShapeBgGo(view: View?, strokeWidth: Int, strokColor: Int, color: Int, radius: Number) {
    view?.strokeShapeBgGo(strokeWidth, strokColor, color, radius.toFloat())
}

@JvmName("visitOf1")
fun visit(view: View?) {
    view?.visit()
}

@JvmName("hideOf1")
fun hide(view: View?, remove: Boolean) {
    view?.hide(remove)
}

@JvmName("appearOf1")
fun appear(view: View?, flag: Boolean) {
    view?.appear(flag)
}

@JvmName("appearOf2")
fun appear(view: View?, flag: Boolean, remove: Boolean) {
    view?.appear(flag, remove)
}
