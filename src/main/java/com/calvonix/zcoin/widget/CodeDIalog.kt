/*
 * Loads an image from a URL into a zoomable PhotoView inside a centered dialog, and saves it to a
 * file on a long press. The loaded bitmap is the shared state. It is cleared at the start of each
 * load and set only when Glide delivers a result. It gates saving, and it decides whether a repeat
 * request for the same URL can be skipped. The init block must create the view and the request
 * options before calling updateImageView, because that method uses both.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.mivanix.work.baselib.listener.OnOperCallback
import com.mivanix.work.baselib.utils.FileUtils
import com.luck.picture.lib.photoview.PhotoView
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R

class CodeDIalog(context: Context, url: String) :
    Dialog(context, R.style.style_custom_dialog3) {
    /**
     * Inflated without a parent, so the window's size comes from setDialogSize rather than from
     * the layout root.
     */
    private val contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_code, null)
    private lateinit var mCodeView: PhotoView
    private lateinit var requestOptions: RequestOptions
    private var currentUrl: String? = null
    /**
     * Holds the last successfully loaded image. It is null while a load is pending or after one
     * failed, which disables saving and lets the same URL be loaded again.
     */
    private var bitmap: Bitmap? = null

    init {
        setContentView(contentView)
        setDialogSize()
        setCanceledOnTouchOutside(true)
        mCodeView = contentView.findViewById(R.id.iv_code)
        // Built once before updateImageView runs, because every Glide request applies it.
        // fitCenter scales the image to fit the view, and ALL keeps both source and transformed
        // data in the disk cache.
        requestOptions = RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
        updateImageView(url)
        // A long press saves only after a bitmap has arrived; returning true consumes the press
        // either way.
        mCodeView.setOnLongClickListener {
            if (bitmap != null) {
                saveImage()
            }
            true
        }
    }

    private fun setDialogSize() {
        val window = window
        if (window != null) {
            val params = window.attributes
            // Uses integer division: a stored 1080x1920 screen gives a 900x1440 window.
            params.width = MyApplication.SCREENWIDTH * 5 / 6
            params.height = MyApplication.SCREENHEIGHT * 3 / 4
            params.gravity = Gravity.CENTER
            window.attributes = params
        }

    }

    fun saveImage() {
        // saveImage is public, so a call before onResourceReady returns quietly here.
        val bm = bitmap ?: return
        FileUtils.saveBitmapToFile(
            bm,
            "exchangeDir",
            context,
            R.string.invite_save_to,
            R.string.invite_save_to_galley,
            object : OnOperCallback {
                // The result flag is ignored, so the dialog closes whether or not the save
                // succeeded.
                override fun onResult(flag: Boolean, target: String) {
                    dismiss()
                }
            })
    }

    fun updateImageView(url: String) {
        // An empty URL leaves the current image and state untouched.
        if (TextUtils.isEmpty(url)) {
            return
        }

        // The same URL is skipped only if its earlier load succeeded; a pending or failed load for
        // it is started again.
        if (url == currentUrl && bitmap != null) {
            return
        }
        // Cleared before the request so a long press cannot save the previous image while the new
        // one loads.
        bitmap = null
        currentUrl = url
        // Bound to the application context, so the request follows the application's lifecycle
        // rather than a screen's.
        Glide.with(context.applicationContext)
            .asBitmap()
            .load(url)
            .apply(requestOptions)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // Resource id 0 clears the view, so a failed load shows nothing instead of the
                    // previous image.
                    mCodeView.setImageResource(0)
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    bitmap = resource
                    mCodeView.setImageBitmap(resource)
                }
            })

    }
}
