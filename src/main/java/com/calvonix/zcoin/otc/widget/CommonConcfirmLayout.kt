/*
 * A message panel with a cancel button and a confirm button, built in code. Most setters return
 * this so setup can be chained. Cancel runs the left callback and then the constructor callback.
 * Confirm runs through SubClickListener's singleClick, passes the layout itself to the right
 * callback, and then runs the constructor callback. mData, obj and mPosition carry caller context
 * to that right callback.
 */
package com.calvonix.zcoin.otc.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.iter.OnUpdateEnableListener
import com.calvonix.zcoin.core.SubClickListener
import kotlinx.android.synthetic.main.layout_common_confirm.view.*

class CommonConcfirmLayout(context: Context, var callback: (() -> Unit)?) :
    ConstraintLayout(context), OnUpdateEnableListener {


    // Not read here. It is handed to the right callback along with obj and mPosition.
    var mData: String? = null

    fun setData(data: String?): CommonConcfirmLayout {
        mData = data
        return this
    }
    var obj: Any? = null
    fun setObject(data: Any?): CommonConcfirmLayout {
        obj = data
        return this
    }
    var mPosition: Int? = null
    fun setPosition(position: Int?): CommonConcfirmLayout {
        mPosition = position
        return this
    }

    fun bindView(
        content: CharSequence,
        left_need: Boolean,
        right_need: Boolean,
        flag: Boolean
    ): CommonConcfirmLayout {
        // Each flag toggles between VISIBLE and GONE, and GONE also takes the button out of the
        // layout.
        tv_content.text = content
        if (!left_need) {
            cancel_btn.visibility = View.GONE
        } else {
            cancel_btn.visibility = View.VISIBLE
        }
        if (!right_need) {
            confirm_btn.visibility = View.GONE
        } else {
            confirm_btn.visibility = View.VISIBLE
        }

        return this
    }

    // Not chainable, because it returns Unit.
    fun showLeft() {
        tv_content.gravity = Gravity.LEFT
    }

    // A null argument keeps the button's current text.
    fun setText(cancelText: String?, confirmText: String?): CommonConcfirmLayout {
        if (cancelText != null) cancel_btn.text = cancelText
        if (confirmText != null) confirm_btn.text = confirmText
        return this
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_confirm, this)
        // Both listeners read the callbacks at click time, so bindLeft and bindRight can be called
        // after construction.
        cancel_btn.setOnClickListener {
            mLeftCallback?.invoke()
            callback?.invoke()
        }
        confirm_btn.setOnClickListener(object : SubClickListener(
            context.getString(R.string.toast_fast_error)
        ) {
            override fun singleClick() {
                // Passing this layout lets the handler read mData, obj and mPosition.
                mRightCallback?.invoke(this@CommonConcfirmLayout)
                // The constructor callback always runs after the side-specific callback.
                callback?.invoke()
            }
        })
    }

    private var mLeftCallback: (() -> Unit)? = null
    fun bindLeft(left: (() -> Unit)?): CommonConcfirmLayout {
        mLeftCallback = left
        return this
    }


    private var mRightCallback: ((CommonConcfirmLayout) -> Unit)? = null
    fun bindRight(right: ((CommonConcfirmLayout) -> Unit)?): CommonConcfirmLayout {
        mRightCallback = right
        return this
    }


    // Only the confirm button is enabled or disabled here.
    override fun updateBtnEnable(flag: Boolean) {
        confirm_btn.isEnabled = flag
    }

    override fun resetStatus(loadding_flag: Boolean, close_flag: Boolean) {

    }
}
