/*
 * ImageView helpers that recolor a drawable resource or load a URL through Glide. Every Glide
 * helper caches only the transformed result on disk, through DiskCacheStrategy.RESOURCE. The
 * helpers differ only in crop versus fit scaling and in an optional fixed target size.
 */
package com.calvonix.zcoin.ext

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * The color argument is a color resource id, not an ARGB value, since it goes through getColor.
 * Wrapping and mutate() keep the tint off other users of the same cached drawable.
 */
fun ImageView.changeTintColor(resId: Int, color: Int) {
    var mDrawable: Drawable = resources.getDrawable(resId)
    mDrawable = DrawableCompat.wrap(mDrawable).mutate()
    DrawableCompat.setTintList(mDrawable, ColorStateList.valueOf(resources.getColor(color)))
    mDrawable.setBounds(
        0, 0, mDrawable.minimumWidth,
        mDrawable.minimumHeight
    )
    this.setImageDrawable(mDrawable)
}

/**
 * SRC_ATOP paints the color only where the drawable is opaque, so its shape and alpha are kept.
 * mutate() keeps the filter local to this view.
 */
fun ImageView.filterResource(src: Int, color: Int) {
    var mDrawable = resources.getDrawable(src).mutate()
    mDrawable.setColorFilter(resources.getColor(color), PorterDuff.Mode.SRC_ATOP)
    this.setImageDrawable(mDrawable)
}

fun ImageView.loadCrop(url: String) {
    Glide.with(context).load(url)
        .apply(
            RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        ).into(this)
}

fun ImageView.loadFitCenter(url: String) {
    Glide.with(context).load(url)
        .apply(
            RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        ).into(this)
}

/**
 * override asks Glide to decode at exactly width×height pixels, instead of the view's measured
 * size, before center-cropping.
 */
fun ImageView.oversizeCrop(width: Int, height: Int, url: String) {
    Glide.with(context).load(url)
        .apply(
            RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(width, height)
        ).into(this)
}

/**
 * Same fixed pixel size as oversizeCrop, but scaled to fit inside the bounds rather than cropped.
 */
fun ImageView.oversizeFitCenter(width: Int, height: Int, url: String) {
    Glide.with(context).load(url)
        .apply(
            RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(width, height)
        ).into(this)
}
