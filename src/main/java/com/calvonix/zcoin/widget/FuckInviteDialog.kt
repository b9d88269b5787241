/*
 * A dialog that shows an invite poster. The background image is loaded with Glide into iv_show,
 * and codeUrl is encoded as a QR code with ZXing into iv_code. On the first layout pass the window
 * is resized to two thirds of the screen width at a 480x853 aspect, and the code view is scaled to
 * match. The save button renders the whole content view into a bitmap and saves it through
 * FileUtils. It only does so once imageReady and codeReady are both set, and after a successful
 * save a further tap only shows a toast and dismisses. Touches outside the dialog cancel it.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.mivanix.work.baselib.listener.OnOperCallback
import com.mivanix.work.baselib.utils.FileUtils
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R

import java.util.Hashtable

class FuckInviteDialog(context: Context, imageUrl: String, codeUrl: String)
    : Dialog(context, R.style.style_custom_dialog3) {

    /**
     * Set only by Create2DCode after the code bitmap is in iv_code. It stays false if encoding
     * throws.
     */
    private var codeReady = false
    /**
     * Set only by the Glide bitmap target, not by the second load that goes straight into iv_show.
     */
    private var imageReady = false
    private var saveSucceeded = false

    private val contentView: View
    /**
     * Drawn once and reused by later save attempts, even when an earlier save failed.
     */
    private var snapshot: Bitmap? = null
    /**
     * Zero until adjustLayoutSize computes it from the window width.
     */
    private var codeSize = 0

    init {
        // Inflated with no parent and kept in a field, so it can be drawn into the snapshot later.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_invite_dialog, null, false)
        setContentView(contentView)
        setCanceledOnTouchOutside(true)
        val options = RequestOptions()
        // The 480x853 override matches the ratio that adjustLayoutSize uses. centerCrop fills that
        // size, and DiskCacheStrategy.ALL caches both the source and the resized result.
        options.override(480, 853).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
        Glide.with(context.applicationContext).asBitmap().load(imageUrl).apply(options).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                findViewById<ImageView>(R.id.iv_show).setImageBitmap(resource)
                imageReady = true
            }
        })
        // Runs on the first layout pass and then removes itself, so the window size is applied
        // once.
        findViewById<TextView>(R.id.tv_save).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<TextView>(R.id.tv_save).viewTreeObserver.removeOnGlobalLayoutListener(this)
                adjustLayoutSize()
            }
        })
        // A second load of the same URL with the same options, straight into iv_show. It does not
        // change imageReady.
        Glide.with(context.applicationContext).load(imageUrl).apply(options).into(findViewById<ImageView>(R.id.iv_show))
        Create2DCode(codeUrl, codeSize, codeSize)
        findViewById<TextView>(R.id.tv_save).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Both loads must have finished. Otherwise only the loading toast is shown.
                if (imageReady && codeReady) {
                    saveInviteImage()
                } else {
                    Toast.makeText(context, context.getString(R.string.loadding), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun saveInviteImage() {
        if (saveSucceeded) {
            Toast.makeText(context, context.getString(R.string.invite_code_save_alert), Toast.LENGTH_SHORT).show()
            dismiss()
        } else {
            if (null == snapshot) {
                // Uses the content view's current laid-out size, so the snapshot holds the poster,
                // the code and the save button as they appear. createBitmap throws if either
                // dimension is 0.
                snapshot = Bitmap.createBitmap(contentView.width, contentView.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(snapshot!!)
                contentView.draw(canvas)
            }
            if (null == snapshot) return
            // The callback records the result and dismisses the dialog whether or not the save
            // succeeded.
            FileUtils.saveBitmapToFile(snapshot, "exchangeDir", context,
                    R.string.invite_save_to, R.string.invite_save_to_galley, object : OnOperCallback {
                override fun onResult(success: Boolean, target: String) {
                    saveSucceeded = success
                    dismiss()
                }
            })
        }
    }

    private fun adjustLayoutSize() {
        val window = this@FuckInviteDialog.window
        if (null != window) {
            // Dialog is two thirds of the screen wide, with the image kept at 480x853
            val params = window.attributes
            // Integer arithmetic, so any fractional part is dropped before the height is derived.
            params.width = MyApplication.SCREENWIDTH * 2 / 3
            val height = params.width * 853 / 480
            // Example: SCREENWIDTH 1080 gives width 720 and height 720*853/480 = 1279. The ratio
            // 1279/853 is about 1.5, so the code and its bottom margin scale by that factor.
            val ratio = height / 853f
            val imageview = findViewById<ImageView>(R.id.iv_show)
            var params2 = imageview.layoutParams
            params2.width = params.width
            params2.height = height
            imageview.layoutParams = params2
            // The window height adds tv_save's measured height from this layout pass, so the
            // button fits below the image.
            params.height = height + findViewById<TextView>(R.id.tv_save).height
            window.attributes = params
            // Continuing the example, a ratio of about 1.4994 gives a codeSize of
            // (1.4994*124).toInt() = 185 and a bottom margin of (1.4994*30).toInt() = 44.
            codeSize = (ratio * 124).toInt()
            val codeView = findViewById<ImageView>(R.id.iv_code)
            params2 = codeView.layoutParams
            params2.width = codeSize
            params2.height = codeSize
            (params2 as RelativeLayout.LayoutParams).bottomMargin = (ratio * 30).toInt()
            codeView.layoutParams = params2
        }
    }

    /**
     * Encodes content as a QR code with UTF-8 text, error correction level H and a one-module
     * margin. Each matrix cell becomes a black or white ARGB pixel. Any exception is caught and
     * printed, which leaves iv_code unchanged and codeReady false.
     */
    fun Create2DCode(content: String, w: Int, h: Int) {
        try {
            val hints = Hashtable<EncodeHintType, Any>()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hints[EncodeHintType.MARGIN] = 1
            // The returned matrix can be larger than w by h, so the pixel dimensions are read from
            // the matrix rather than from the arguments.
            val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, w, h, hints)
            val codeWidth = bitMatrix.width
            val codeHeight = bitMatrix.height
            val pixels = IntArray(codeWidth * codeHeight)
            for (y in 0 until codeHeight) {
                for (x in 0 until codeWidth) {
                    if (bitMatrix[x, y]) {
                        // Pixels are stored row by row at y*codeWidth+x, which matches the
                        // codeWidth stride passed to setPixels below.
                        pixels[y * codeWidth + x] = Color.BLACK
                    } else {
                        pixels[y * codeWidth + x] = Color.WHITE
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(codeWidth, codeHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, codeWidth, 0, 0, codeWidth, codeHeight)
            findViewById<ImageView>(R.id.iv_code).setImageBitmap(bitmap)
            codeReady = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
