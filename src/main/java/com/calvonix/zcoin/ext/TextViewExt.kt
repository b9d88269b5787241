/*
 * Extension functions that style part of a TextView's text with spans and set its compound
 * drawables. Most span helpers check the start/end range against the string length, attach one or
 * two spans to a SpannableString and assign it to text, and show the unstyled string when the
 * range is rejected. The ...Back variants add the span to the caller's SpannableString without
 * assigning it on a valid range, so the caller can stack several spans and assign once. Drawable
 * helpers load a resource, size its bounds to its minimum size and put it in one slot, and a null
 * id clears all four slots. The top-level functions at the end take a nullable view and forward to
 * the extensions.
 */
package com.calvonix.zcoin.ext

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat

import com.calvonix.zcoin.widget.CenterAlignImageSpan

/**
 * 给其中一部分文本添加颜色
 */
fun TextView.forgroundOk(start: Int, end: Int, data: String, color: Int) {
    // The check rejects a negative start, an end past the string, a reversed range and end == 0;
    // for "abc", (1,3) colours "bc", while (0,0) or (2,5) shows "abc" uncoloured.
    // SPAN_EXCLUSIVE_INCLUSIVE extends the colour to text later inserted at end.
    if (start >= 0 && end <= data.length && start <= end && end != 0) {
        val span = SpannableString(data)
        val colorSpan = ForegroundColorSpan(color)
        span.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        text = span
    } else {
        text = data
    }
}

/**
 * 设置图片
 */
fun TextView.innerImage(start: Int, end: Int, data: SpannableString, resId: Int) {
    // Only the outer bounds are checked here, not start <= end or end != 0; the caller's
    // SpannableString itself receives the span and is shown in both branches.
    if (start >= 0 && end <= data.length) {
        val span: Any = CenterAlignImageSpan(context, resId)
        data.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = data
    } else {
        text = data
    }
}

/**
 * On a valid range this only colours the caller's SpannableString and leaves text untouched, so
 * the caller must assign it; on a rejected range it shows data as it is.
 */
fun TextView.forgroundSpanBack(start: Int, end: Int, data: SpannableString, color: Int) {
    if (start >= 0 && end <= data.length && start <= end && end != 0) {
        val span = data
        val colorSpan = ForegroundColorSpan(color)
        span.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    } else {
        text = data
    }
}

/**
 * 给其中一部分文本添加颜色
 */
fun TextView.forgroundNOK(start: Int, end: Int, data: String, color: Int) {
    // Here color is a colour resource id, resolved to an ARGB int before forgroundOk, which
    // expects a resolved colour.
    forgroundOk(start, end, data, resources.getColor(color))
}

//给其中一部分文本添加绝对大小
fun TextView.partSize(start: Int, end: Int, data: String, size: Int) {
    // Unlike forgroundOk, end == 0 passes the check, so (0,0) yields an empty span rather than the
    // fallback; size is in pixels, as AbsoluteSizeSpan(Int) uses px.
    if (start >= 0 && end <= data.length && start <= end) {
        val span = SpannableString(data)
        val colorSpan = AbsoluteSizeSpan(size)
        span.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        text = span
    } else {
        text = data
    }
}

//给其中一部分文本添加绝对大小
fun TextView.partSizeBack(start: Int, end: Int, span: SpannableString, size: Int) {
    // A rejected range leaves both the span and the view unchanged; nothing is assigned to text in
    // either case.
    if (start >= 0 && end <= span.length && start <= end) {
        val colorSpan = AbsoluteSizeSpan(size)
        span.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }
}

//给其中一部分文本添加加粗和绝对大小
fun TextView.boldSizeView(start: Int, end: Int, data: String, size: Int) {
    if (start >= 0 && end <= data.length && start <= end && end != 0) {
        val span = SpannableString(data)
        val styleSpan = StyleSpan(Typeface.BOLD)
        span.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        // Both spans cover the same range, so the characters styled as bold are exactly the ones
        // resized.
        val sizeSpan = AbsoluteSizeSpan(size)
        span.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        text = span
    } else {
        text = data
    }
}

//给其中一部分文本加粗
fun TextView.boldView(start: Int, end: Int, data: String) {
    if (start >= 0 && end <= data.length && start <= end && end != 0) {
        val span = SpannableString(data)
        val spanStyle = StyleSpan(Typeface.BOLD)
        span.setSpan(spanStyle, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        text = span
    } else {
        text = data
    }
}

/**
 * 设置文本颜色
 */
fun TextView.textColor(resId: Int) {
    // resId is a colour resource id; textColorAfter takes an already resolved colour instead.
    setTextColor(resources.getColor(resId))
}

/**
 * 设置提示文本颜色
 */
fun TextView.hintColor(resId: Int) {
    setHintTextColor(resources.getColor(resId))
}

/**
 * 设置drawableStart
 */
fun TextView.imgToLeft(left: Drawable) {
    // The passed drawable instance itself gets the new bounds, so any other holder of the same
    // instance sees them too.
    val right = left
    //这一步必须要做,否则不会显示.
    right.setBounds(0, 0, right.minimumWidth, right.minimumHeight)
    setCompoundDrawables(right, null, null, null)
}

/**
 * 设置drawableEnd
 */
fun TextView.imgToRight(resId: Int?) {
    // A null id clears every compound drawable, not only the end slot, so an existing start
    // drawable also disappears.
    if(resId!=null) {
        val right = resources.getDrawable(resId)
        //这一步必须要做,否则不会显示.
        right.setBounds(0, 0, right.minimumWidth, right.minimumHeight)
        setCompoundDrawables(null, null, right, null)
    }else{
        setCompoundDrawables(null, null, null, null)
    }
}

/**
 * 设置drawableEnd
 */
fun TextView.imgToRight(right: Drawable) {
    //这一步必须要做,否则不会显示.
    right.setBounds(0, 0, right.minimumWidth, right.minimumHeight)
    setCompoundDrawables(null, null, right, null)
}

/**
 * 设置drawableStart
 */
fun TextView.imgToLeft(resId: Int?) {
    if(resId!=null) {
        val left = resources.getDrawable(resId)
        //这一步必须要做,否则不会显示.
        left.setBounds(0, 0, left.minimumWidth, left.minimumHeight)
        setCompoundDrawables(left, null, null, null)
    }else{
        setCompoundDrawables(null, null, null, null)
    }
}

/**
 * 设置drawableStart
 */
fun TextView.imgToLeft(resId: Int?,alpha:Int) {
    if(resId!=null) {
        val left = resources.getDrawable(resId)
        //这一步必须要做,否则不会显示.
        left.setBounds(0, 0, left.minimumWidth, left.minimumHeight)
        // mutate() gives this drawable its own state so the alpha does not spread to other
        // drawables loaded from the same resource.
        left.mutate().setAlpha(alpha)
        setCompoundDrawables(left, null, null, null)
    }else{
        setCompoundDrawables(null, null, null, null)
    }
}

fun TextView.imgToLeftTint(resId: Int?,color:Int) {
    if(resId!=null) {
        val left = resources.getDrawable(resId)
        // Mutating before wrapping keeps the tint off other users of the resource; bounds go on
        // the wrapper because that is the drawable handed to setCompoundDrawables, and color is a
        // resource id.
        val wapperD = DrawableCompat.wrap(left.mutate())
        DrawableCompat.setTintList(wapperD, ColorStateList.valueOf(resources.getColor(color)))
        //这一步必须要做,否则不会显示.
        wapperD.setBounds(0, 0, wapperD.minimumWidth, wapperD.minimumHeight)

        setCompoundDrawables(wapperD, null, null, null)
    }else{
        setCompoundDrawables(null, null, null, null)
    }
}


/**
 * Same steps as imgToLeftTint, but the tinted drawable goes into the end slot.
 */
fun TextView.imgToRightTint(resId: Int?,color:Int) {
    if(resId!=null) {
        val left = resources.getDrawable(resId)
        val wapperD = DrawableCompat.wrap(left.mutate())
        DrawableCompat.setTintList(wapperD, ColorStateList.valueOf(resources.getColor(color)))
        //这一步必须要做,否则不会显示.
        wapperD.setBounds(0, 0, wapperD.minimumWidth, wapperD.minimumHeight)

        setCompoundDrawables(null, null, wapperD, null)
    }else{
        setCompoundDrawables(null, null, null, null)
    }
}


/**
 * 设置drawableTop
 */
fun TextView.imgToTop(resId: Int?) {
    // Places the drawable in the top slot; a null id clears all four slots.
    if(resId!=null) {
        val left = resources.getDrawable(resId)
        //这一步必须要做,否则不会显示.
        left.setBounds(0, 0, left.minimumWidth, left.minimumHeight)
        setCompoundDrawables(null, left, null, null)
    }else{
        setCompoundDrawables(null, null, null, null)
    }

}


/**
 * Places the drawable in the bottom slot; a null id clears all four slots.
 */
fun TextView.imgToBottom(resId: Int?) {
    if(resId!=null) {
        val left = resources.getDrawable(resId)
        //这一步必须要做,否则不会显示.
        left.setBounds(0, 0, left.minimumWidth, left.minimumHeight)
        setCompoundDrawables(null, null, null, left)
    }else{
        setCompoundDrawables(null, null, null, null)
    }
}


/**
 * 设置textColor
 */
fun TextView.textColorAfter(color: Int) {
    setTextColor(color)
}

/**
 * 颜色和大小
 */
fun TextView.colorAndSize(start: Int, end: Int, data: String, size: Int,color:Int) {
    // end == 0 is accepted here; color is a resource id, and both spans share one range.
    if (start >= 0 && end <= data.length && start <= end) {
        val span = SpannableString(data)

        val spanColor = ForegroundColorSpan(resources.getColor(color))
        span.setSpan(spanColor, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        val spanSize = AbsoluteSizeSpan(size)
        span.setSpan(spanSize, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        text = span
    } else {
        text = data
    }
}

/*
 * Plain-function forms (the view as first argument) used across the app.
 */
@JvmName("innerImageOf1")
fun innerImage(view: TextView?, start: Int, end: Int, data: SpannableString, resId: Int) {
    // The extension compiles to a static method with this same JVM signature (TextView first), so
    // @JvmName gives this form another name; a null view makes the call do nothing.
    view?.innerImage(start, end, data, resId)
}

@JvmName("colorAndSizeOf1")
fun colorAndSize(view: TextView?, start: Int, end: Int, data: String, size: Int, color: Int) {
    view?.colorAndSize(start, end, data, size, color)
}

@JvmName("textColorOf1")
fun textColor(view: TextView?, resId: Int) {
    view?.textColor(resId)
}

@JvmName("imgToLeftOf1")
fun imgToLeft(view: TextView?, resId: Int?) {
    view?.imgToLeft(resId)
}

@JvmName("imgToRightOf1")
fun imgToRight(view: TextView?, resId: Int?) {
    view?.imgToRight(resId)
}

@JvmName("forgroundNOKOf1")
fun forgroundNOK(view: TextView?, start: Int, end: Int, data: String, color: Int) {
    view?.forgroundNOK(start, end, data, color)
}

@JvmName("forgroundSpanBackOf1")
fun forgroundSpanBack(view: TextView?, start: Int, end: Int, data: SpannableString, color: Int) {
    view?.forgroundSpanBack(start, end, data, color)
}

@JvmName("partSizeBackOf1")
fun partSizeBack(view: TextView?, start: Int, end: Int, span: SpannableString, size: Int) {
    view?.partSizeBack(start, end, span, size)
}
