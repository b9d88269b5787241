/*
 * Shows a confirmation dialog with four checkboxes and an agree button that becomes enabled only
 * while all four are checked. Every checkbox change calls updateAgreeButton, which reads all four
 * boxes again. Agree closes the dialog, adds the current user's id to a set kept in Hawk under
 * Constants.KEY_TIBI_CONFIRM, and then runs confirmCallback. Disagree only closes the dialog. Two
 * links open IndexBannerActivity with a URL, and back presses are blocked, so the user has to pick
 * one of the buttons.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.personal.activity.IndexBannerActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.LabelUtil

class TibiTipDialog(context: Context, confirmCallback: () -> Unit) : Dialog(context, R.style.style_center_dialog) {

    init {
        setContentView(R.layout.dialog_tib_tip)
        val cb1 = findViewById<CheckBox>(R.id.cKTip1)
        // The listener ignores its arguments, so the order in which boxes are toggled does not
        // matter.
        cb1.setOnCheckedChangeListener { _, _ ->
            updateAgreeButton()

        }

        val cb2 = findViewById<CheckBox>(R.id.cKTip2)
        cb2.setOnCheckedChangeListener { _, _ ->
            updateAgreeButton()

        }

        val cb3 = findViewById<CheckBox>(R.id.cKTip3)
        cb3.setOnCheckedChangeListener { _, _ ->
            updateAgreeButton()

        }

        val cb5 = findViewById<CheckBox>(R.id.cKRead)
        cb5.setOnCheckedChangeListener { _, _ ->
            updateAgreeButton()

        }


        val tvAgree = findViewById<TextView>(R.id.tvAgree)
        tvAgree.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                dismiss()
                // The stored set is missing on first use, so a null result is replaced by a new
                // empty set.
                var idSet =   Hawk.get<HashSet<String>>(Constants.KEY_TIBI_CONFIRM)
                if(idSet == null)
                {
                    idSet = HashSet<String>()
                }

                // With no user info nothing is saved, but the callback below still runs. Adding
                // the same id twice leaves the HashSet unchanged, and put rewrites the whole set.
                MyApplication.instance?.userInfo?.let {
                        idSet.add(it.id)

                       Hawk.put(Constants.KEY_TIBI_CONFIRM,idSet)

                }
                confirmCallback()
            }
        })

        val scrollContent = findViewById<MaxHeightScrollView>(R.id.scrollContent)

        //这里MAXheight是根据各个项目得UI实际提根据实际需求调整
        scrollContent.resetMaxHeight((MyApplication.SCREENHEIGHT * 3.0 / 4).toInt())

        findViewById<TextView>(R.id.tvLook).setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                val intent = Intent(context, IndexBannerActivity::class.java)
                intent.putExtra("url",LabelUtil.lie_tip_url)
                context.startActivity(intent)

            }
        })

        findViewById<TextView>(R.id.tvDisagree).setOnClickListener {
            dismiss()
        }

        val tragetStr = context.getString(R.string.tib_read_part);
        // Puts tib_read_part into the read_confirm text so that the span below can find it as a
        // substring.
        var fromat = context.getString(R.string.read_confirm,tragetStr);
        var fromIndex = 0
        // Case-sensitive search for the first occurrence; -1 means the inserted part is missing
        // and the text is shown plain.
        var index = fromat.indexOf(tragetStr, fromIndex, false);
        var ssb1 = SpannableString(fromat);
        val tvread = findViewById<TextView>(R.id.tvReadData)
        // A transparent highlight stops a tapped link from showing a colored background.
        tvread.setHighlightColor(context.resources.getColor(android.R.color.transparent))
        if (index != -1) {
            ssb1.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // cancelPendingInputEvents exists only from KitKat on, so older versions skip
                    // it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        widget.cancelPendingInputEvents()
                    }

                    val intent = Intent(context, IndexBannerActivity::class.java)
                    intent.putExtra("url", LabelUtil.tib_danger_url)
                    context.startActivity(intent)

                }

                override fun updateDrawState(ds: TextPaint) {
                    // The link text uses the special button color with no underline.
                    ds.color = context.resources.getColor(R.color.btn_or_special)
                    ds.isUnderlineText = false
                }
            }, index, index + tragetStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val tvread = findViewById<TextView>(R.id.tvReadData)
            // Without LinkMovementMethod the ClickableSpan would never receive taps.
            tvread.movementMethod = LinkMovementMethod.getInstance()
            val tvread2 = findViewById<TextView>(R.id.tvReadData)
            tvread2.text = ssb1


        } else {
            val tvread2= findViewById<TextView>(R.id.tvReadData)
            tvread2.text = fromat
        }

        // Only the agree and disagree buttons close the dialog; back is ignored.
        setCancelable(false)
        updateWindowLayout()
    }

    private fun updateAgreeButton() {
        val readPagerAgree = findViewById<CheckBox>(R.id.cKTip1).isChecked &&
                findViewById<CheckBox>(R.id.cKTip2).isChecked&&
                findViewById<CheckBox>(R.id.cKTip3).isChecked&&
                findViewById<CheckBox>(R.id.cKRead).isChecked
        // Returns early when the enabled state already matches, so the color is not set again.
        if (readPagerAgree == findViewById<TextView>(R.id.tvAgree).isEnabled) {
            return
        }
        findViewById<TextView>(R.id.tvAgree).setEnabled(readPagerAgree)
        findViewById<TextView>(R.id.tvAgree).textColor(if (readPagerAgree) R.color.btn_or_special else R.color.unable_txt)
    }


    private fun updateWindowLayout() {
        val window = window
        if (window != null) {
            val lp = window.attributes
            // The dialog is five sixths of the screen width, for example 900 px of 1080 px.
            lp.width = (MyApplication.SCREENWIDTH * 5.0f / 6).toInt()
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            window.attributes = lp
        }
    }
}
