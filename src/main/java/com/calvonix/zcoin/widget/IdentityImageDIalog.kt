/*
 * Shows a single drawable resource in a zoomable PhotoView inside a dialog that is five sixths of
 * the screen wide and three fifths of it tall, closed by the close view or a touch outside. The
 * init block inflates the layout, sizes the window and looks up the views before it loads the
 * image, so codeImage is assigned before updateImageView first runs.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.photoview.PhotoView
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.SubClickListener

/**
 * @Description 图片展示
 */
class IdentityImageDIalog(context: Context, resId: Int) : Dialog(context, R.style.style_custom_dialog3) {
    private lateinit var contentView: View
    private lateinit var codeImage: PhotoView
    private lateinit var closeButton: TextView

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_identity_image_view, null)
        setContentView(contentView)

        applyWindowSize()
        setCanceledOnTouchOutside(true)

        codeImage = contentView.findViewById(R.id.iv_code)
        closeButton = contentView.findViewById(R.id.iv_close)

        val options = RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL);

        updateImageView(resId)

        closeButton.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                dismiss()
            }

        })
    }
    private fun applyWindowSize() {
        window?.let {
            val layoutParams = it.attributes
            // Integer math drops any remainder, so a screen width of 1080 gives 900.
            layoutParams.width = MyApplication.SCREENWIDTH * 5 / 6
            layoutParams.height = MyApplication.SCREENHEIGHT * 3 / 5
            layoutParams.gravity = Gravity.CENTER
            it.setAttributes(layoutParams)
        }
    }

    /**
     * Replaces the shown image with another drawable resource, so callers can reuse one dialog
     * instance after it is built.
     */
    fun updateImageView(resId: Int) {
        codeImage.setImageResource(resId)
    }
}
