/*
 * Shows a deal's result screen from the activity_otc_success layout, filling the amount, asset,
 * converted total and currency symbol from intent extras, and showing or hiding the evaluation
 * button from the enable_score flag. After the first layout pass, a circular reveal of the root
 * view runs, and its end callback plays the success gif once. The keep and home buttons both
 * return to MainActivity with the same task flags but different redirect extras. The finish button
 * closes the screen, and the evaluation button opens a dialog for the order number.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.animation.Animator
import android.annotation.TargetApi
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.widget.EvalueDialog
import kotlinx.android.synthetic.main.activity_otc_success.*
import pl.droidsonroids.gif.GifDrawable
import kotlin.math.hypot

class DealSuccessActivity : BaseKtActivity() {
    /**
     * Copied from the enable_score extra, which defaults to true when absent, and read only to set
     * the visibility of tv_evalue.
     */
    private var enableScore = true
    private fun showEvalueDialog(order_no: String?) {
        // The callback hides the evaluation button. An empty string replaces a null order number
        // before it reaches the dialog.
        val dialog: Dialog = EvalueDialog(this, order_no ?: "") {
            findViewById<TextView>(R.id.tv_evalue).hide(true)
        }
        // Skipping the dialog while the activity is finishing avoids attaching a window to an
        // activity that is going away.
        if (!isFinishing) {
            dialog.show()
        }
    }

    fun loadOneTimeGif() {
        val gifDrawable = GifDrawable(getResources(), R.drawable.icon_success)
        // GifDrawable with a loop count of 1 plays the animation once rather than looping forever.
        gifDrawable.setLoopCount(1)
        iv_fuck.setImageDrawable(gifDrawable)
    }


    override fun needToolbar(): Boolean {
        return false
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otc_success)
        // The amount is passed to DataUtils.loadCommon without a null fallback, unlike the other
        // string extras, which become empty strings.
        var amount = intent.getStringExtra("amount_data")
        var coin = intent.getStringExtra("asset") ?: ""
        tv_amount.text = DataUtils.loadCommon(amount) + " " + coin
        var zhehe = intent.getStringExtra("total_data") ?: ""
        var symbol = intent.getStringExtra("symbol") ?: ""
        var order_no = intent.getStringExtra("order_no") ?: ""
        enableScore = intent.getBooleanExtra("enable_score", true)

        tv_evalue.appear(enableScore)
        tv_amount_zhehe.text = "≈ ${symbol} ${DataUtils.loadDecimal(zhehe, 2)}"


        // The post callback runs after layout, so base_root has its measured size. The reveal
        // needs API 21, so on older devices neither the reveal nor the gif runs.
        findViewById<FrameLayout>(R.id.base_root)
            .post {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    playRevealAnimation()
                }
            }

        tv_finish.setOnClickListener { finishIt() }
        tv_keep.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                val it = Intent(this@DealSuccessActivity, MainActivity::class.java)
                // NEW_TASK, CLEAR_TOP and SINGLE_TOP reuse an existing MainActivity, clearing what
                // sits above it, and deliver this intent to that instance.
                it.flags =
                    (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                it.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_OTC)
                startActivity(it)
                finishIt()
            }
        })
        tv_evalue.setOnClickListener { showEvalueDialog(order_no) }
        tv_go_home.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                // This uses the same flag set as the keep button; only the redirect extra differs,
                // carrying the home value instead of the OTC one.
                var it = Intent(this@DealSuccessActivity, MainActivity::class.java)
                it.flags =
                    (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                it.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_HOME)
                startActivity(it)
                finishIt()
            }
        })

    }

    // Circular reveal of the root view from its centre, then plays the success gif once
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun playRevealAnimation() {
        val height = base_root.height.toDouble()
        val width = base_root.width.toDouble()
        // Using the full diagonal as the radius means that, for a 720x1280 root, the circle grows
        // from (360, 640) to about 1469 px and covers the whole view before it ends.
        val finalRadius = hypot(height, width).toFloat()
        val anim =
            ViewAnimationUtils.createCircularReveal(
                base_root, (width / 2).toInt(),
                (height / 2).toInt(), 0f, finalRadius
            )
        // The reveal accelerates, then decelerates over 400 ms.
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.duration = 400
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            // Loading the gif here ties its start to the end of the reveal, so it never plays
            // while the view is still being uncovered.
            override fun onAnimationEnd(animation: Animator?) {
                loadOneTimeGif()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        anim.start()
    }

}
