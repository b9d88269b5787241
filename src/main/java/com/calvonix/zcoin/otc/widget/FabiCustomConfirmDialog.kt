/*
 * Builds a confirm dialog from one inflated layout that has a title, a message, a cancel button, a
 * confirm button and an optional content container. Each constructor inflates the layout, calls
 * initView to find the views and attach the click handlers, then sizes the window. Callers then
 * chain the builder-style setters to fill in text, styles or an extra view before showing the
 * dialog. A tap on the cancel button closes the dialog and then calls leftListener. A tap on the
 * confirm button closes the dialog only when confirmCallback returns true.
 */
package com.calvonix.zcoin.otc.widget

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.iter.ConfirmListener
import com.calvonix.zcoin.common_func.iter.IBasicDIalogListener
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit

class FabiCustomConfirmDialog : Dialog, View.OnClickListener, IBasicDIalogListener {
    private var activity: Activity? = null
    private var rootView: View? = null
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    private var containerLayout: FrameLayout? = null
    /**
     * Read on every confirm tap rather than captured at setup, so setConfirmListener or updateView
     * can swap it after construction; while it is null the confirm tap leaves the dialog open.
     */
    private var confirmCallback: ConfirmListener? = null
    private var leftListener: View.OnClickListener? = null

    /**
     * Holds the view last inflated by addViewToContainer, so callers can find controls inside it
     * with getContainerView.
     */
    private var containerView: View? = null

    fun getContainerView(): View? = containerView


    /**
     * With no callbacks set, the confirm button keeps the dialog open until setConfirmListener
     * supplies a listener, and the cancel button only dismisses.
     */
    constructor(activity: Activity) : super(activity, R.style.style_dialog_shoot) {
        this.activity = activity
        rootView = LayoutInflater.from(activity).inflate(R.layout.fabi_confirm, null)
        setContentView(rootView!!)
        setCanceledOnTouchOutside(true)
        initView()
        adjustWindowSize()
    }

    constructor(
        activity: Activity,
        leftListener: View.OnClickListener?,
        mRightCallBack: ConfirmListener
    ) : super(activity, R.style.style_dialog_shoot) {
        this.activity = activity
        confirmCallback = mRightCallBack
        this.leftListener = leftListener
        rootView = LayoutInflater.from(activity).inflate(R.layout.fabi_confirm, null)
        setContentView(rootView!!)
        setCanceledOnTouchOutside(true)
        // initView must run before the setText calls below, because it is what assigns
        // cancelButton and confirmButton; before that both are null and the safe calls would do
        // nothing.
        initView()
        cancelButton?.setText(activity.getString(R.string.dialog_cancel))
        confirmButton?.setText(activity.getString(R.string.dialog_confirm))
        adjustWindowSize()
    }

    constructor(activity: Activity, mRightCallBack: ConfirmListener?) : super(
        activity,
        R.style.style_dialog_shoot
    ) {
        this.activity = activity
        confirmCallback = mRightCallBack
        rootView = LayoutInflater.from(activity).inflate(R.layout.fabi_confirm, null)
        setContentView(rootView!!)
        setCanceledOnTouchOutside(true)
        initView()
        adjustWindowSize()
    }

    constructor(
        activity: Activity,
        leftListener: View.OnClickListener?,
        mRightCallBack: ConfirmListener,
        leftText: String,
        rightText: String
    ) : super(activity, R.style.style_dialog_shoot) {
        this.activity = activity
        confirmCallback = mRightCallBack
        this.leftListener = leftListener
        rootView = LayoutInflater.from(activity).inflate(R.layout.fabi_confirm, null)
        setContentView(rootView!!)
        setCanceledOnTouchOutside(true)
        initView()
        cancelButton?.setText(leftText)
        confirmButton?.setText(rightText)
        adjustWindowSize()
    }

    constructor(
        activity: Activity,
        leftListener: View.OnClickListener?,
        mRightCallBack: ConfirmListener?,
        leftText: String,
        rightText: String,
        isreverseBtn: Boolean
    ) : super(activity, R.style.style_dialog_shoot) {
        this.activity = activity
        confirmCallback = mRightCallBack
        this.leftListener = leftListener
        rootView = LayoutInflater.from(activity).inflate(R.layout.fabi_confirm, null)
        setContentView(rootView!!)
        setCanceledOnTouchOutside(true)
        initView()
        cancelButton?.setText(leftText)
        confirmButton?.setText(rightText)
        adjustWindowSize()
    }


    /**
     * Gives the window a width of about five sixths of the display width, and its height follows
     * the content. For example, a 1080-pixel-wide display gives a width of roughly 900 pixels,
     * since toInt drops any fraction. Each constructor calls this after setContentView.
     */
    private fun adjustWindowSize() {
        val dm = DisplayMetrics()
        window!!.windowManager.defaultDisplay.getMetrics(dm)
        val lp = window!!.attributes
        lp.width = (dm.widthPixels * 0.8333333333f).toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
    }

    /**
     * An id of 0, or a layout with no v_container, leaves the dialog unchanged. Otherwise the call
     * removes any view added earlier, so calling it again replaces the content instead of stacking
     * it.
     */
    fun addViewToContainer(id: Int): FabiCustomConfirmDialog {
        if (containerLayout != null && id != 0) {
            containerLayout?.removeAllViews()
            containerLayout?.visit()
            // Inflating with a null parent means the new view is not attached here, so addView is
            // the only place it joins the container.
            containerView = LayoutInflater.from(containerLayout?.context).inflate(id, null)
            containerLayout?.addView(containerView)
        }
        return this
    }

    /**
     * Each background is applied only when ContextCompat returns a non-null drawable for that id,
     * so one of the two buttons can keep its default look.
     */
    fun initBtnStyle(cancelbtn: Int, confirmbtn: Int): FabiCustomConfirmDialog {
        val cancelDrawable = ContextCompat.getDrawable(activity!!, cancelbtn)
        if (cancelDrawable != null) {
            cancelButton!!.setBackgroundResource(cancelbtn)
        }
        val confirmDrawable = ContextCompat.getDrawable(activity!!, confirmbtn)
        if (confirmDrawable != null) {
            confirmButton!!.setBackgroundResource(confirmbtn)
        }
        return this
    }

    override fun initView() {
        val root = rootView
        if (root != null) {
            titleView = root.findViewById(R.id.tv_title)
            messageView = root.findViewById(R.id.tv_msg2)
            cancelButton = root.findViewById(R.id.btn_positive)
            confirmButton = root.findViewById(R.id.btn_negative)
            cancelButton?.setOnClickListener(this)
            // Confirm button guards against repeated taps and dismisses only when the callback accepts
            val confirmListener = object : SubClickListener(root.context.getString(R.string.toast_fast_error)) {
                override fun singleClick() {
                    // The dialog closes only on a literal true: a null callback or a false result
                    // keeps it open, for example so the caller can validate input first.
                    if (confirmCallback?.clickConfirm() == true) {
                        dismiss()
                    }
                }
            }
            confirmButton?.setOnClickListener(confirmListener)
            containerLayout = root.findViewById(R.id.v_container)
        }
    }

    /**
     * Only the cancel button is registered with this listener, because the confirm button has its
     * own SubClickListener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_positive -> {
                // The dialog is dismissed before leftListener runs, and the listener receives the
                // cancel button view as its argument.
                dismiss()
                leftListener?.onClick(v)
            }
        }
    }


    /**
     * Gives the cancel button the filled selector_btn style and the confirm button the bordered
     * style, which swaps the two buttons' looks.
     */
    fun reverseBtn(): FabiCustomConfirmDialog {
        if (cancelButton != null) {
            cancelButton?.setBackgroundResource(R.drawable.selector_btn)
            cancelButton?.setTextColor(cancelButton!!.context.resources.getColor(R.color.colorWhite))
        }
        if (confirmButton != null) {
            confirmButton?.setBackgroundResource(R.drawable.fabi_border_cancel)
            confirmButton?.setTextColor(confirmButton!!.context.resources.getColor(R.color.btn_or_special))
        }
        return this
    }

    /**
     * Passing true matches reverseBtn(); passing false sets the opposite pairing, with cancel
     * bordered and confirm filled.
     */
    fun reverseBtn(reverse: Boolean): FabiCustomConfirmDialog {
        if (cancelButton != null) {
            if (reverse) {
                cancelButton?.setBackgroundResource(R.drawable.selector_btn)
                cancelButton?.setTextColor(cancelButton!!.context.resources.getColor(R.color.colorWhite))
            } else {
                cancelButton?.setBackgroundResource(R.drawable.fabi_border_cancel)
                cancelButton?.setTextColor(cancelButton!!.context.resources.getColor(R.color.btn_or_special))
            }
        }
        if (confirmButton != null) {
            if (reverse) {
                confirmButton?.setBackgroundResource(R.drawable.fabi_border_cancel)
                confirmButton?.setTextColor(confirmButton!!.context.resources.getColor(R.color.btn_or_special))
            } else {
                confirmButton?.setBackgroundResource(R.drawable.selector_btn)
                confirmButton?.setTextColor(confirmButton!!.context.resources.getColor(R.color.colorWhite))
            }
        }

        return this
    }

    override fun setData(data: String) {
        this.data = data
    }

    /**
     * data, position and obj are only stored and returned here, so a caller can attach context to
     * the dialog and read it back in its callbacks.
     */
    fun setObj(obj: Any?): FabiCustomConfirmDialog {
        this.obj = obj
        return this
    }

    override fun getData(): String? = data


    fun setPosition(position: Int) {
        this.position = position
    }

    fun setConfirmListener(confirmListener: ConfirmListener) {
        confirmCallback = confirmListener
    }

    private var data: String? = null

    private var position: Int = 0

    private var obj: Any? = null
    fun getObj(): Any? = obj
    fun getPosition() = position

    /**
     * Hides the message view, so the dialog shows only this text as its title.
     */
    fun setTitle(msg: String): FabiCustomConfirmDialog {
        titleView?.setText(msg)
        messageView?.visibility = View.GONE
        return this@FabiCustomConfirmDialog
    }

    fun setTitleSecond(msg: CharSequence): FabiCustomConfirmDialog {
        messageView!!.text = msg
        return this@FabiCustomConfirmDialog
    }

    /**
     * Replaces the title with the tip_title string and puts msg in the message view.
     */
    fun setMsg(msg: String): FabiCustomConfirmDialog {
        titleView!!.text = context.getString(R.string.tip_title)
        messageView!!.text = msg
        return this@FabiCustomConfirmDialog
    }

    /**
     * An empty title hides the title view; otherwise the view is shown again and the text is set,
     * so a dialog that is reused can get its title back.
     */
    fun setMsg(title: String, msg: CharSequence): FabiCustomConfirmDialog {
        titleView?.run {
            if (TextUtils.isEmpty(title)) {
                hide(true)
            } else {
                visit()
                text = title
            }
        }
        messageView?.text = msg
        return this@FabiCustomConfirmDialog
    }

    fun updateText(leftText: String, rightText: String): FabiCustomConfirmDialog {
        cancelButton?.text = leftText
        confirmButton?.text = rightText
        return this
    }

    /**
     * This only hides views: passing true never makes a button visible again that an earlier call
     * set to GONE.
     */
    override fun updateView(isConfirmVisible: Boolean, isCancelVisible: Boolean) {
        if (!isCancelVisible)
            cancelButton?.visibility = View.GONE
        if (!isConfirmVisible)
            confirmButton?.visibility = View.GONE
    }

    /**
     * Unlike the two-argument overload, this also replaces both callbacks and sets the title and
     * message through setMsg, so an existing dialog can be reused for a new prompt.
     */
    fun updateView(
        isConfirmVisible: Boolean,
        isCancelVisible: Boolean,
        leftListener: View.OnClickListener?,
        mRightCallBack: ConfirmListener,
        title: String,
        msg: CharSequence
    ): FabiCustomConfirmDialog {
        if (!isCancelVisible)
            cancelButton!!.visibility = View.GONE
        if (!isConfirmVisible)
            confirmButton!!.visibility = View.GONE
        this.confirmCallback = mRightCallBack
        this.leftListener = leftListener

        setMsg(title, msg)
        return this
    }

    /**
     * Only the enabled state changes; disabling the button blocks confirm taps, and visibility and
     * style stay as they are.
     */
    fun updateConfirmEnable(flag: Boolean) {
        confirmButton?.setEnabled(flag)
    }

}
