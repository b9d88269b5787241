/*
 * A dialog that asks for a nickname and passes it, with the bound phone, to callback when
 * confirmed. Call updatePhone before show, because the phone row is refreshed only when the dialog
 * is shown. With no phone, the row links to SafeActivity and confirm is refused. Confirm does not
 * dismiss the dialog, so closing it is left to the caller or the cancel button.
 */
package com.calvonix.zcoin.otc.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.mivanix.work.baselib.swipebacklayout.BGAKeyboardUtil
import com.mivanix.work.baselib.utils.ValidateUtils
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.personal.activity.SafeActivity
import com.calvonix.zcoin.utils.XjToastUtils

class NickNameDialog(context: Context, var callback: (nick: String, id: String) -> Unit) :
    Dialog(context, R.style.style_dialog_shoot) {

  private var mPhone: String? = null

  init {
    setContentView(R.layout.layout_nickname)
    this.setCanceledOnTouchOutside(false)
    // Sizes the window to 5/6 of the screen width. For example, a width of 1080 gives 900.
    adjustWindowWidth()

    findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
      dismiss()
    }
    setOnShowListener {
      refreshPhoneView()
    }
    findViewById<TextView>(R.id.confirm_btn).setOnClickListener {
      if (validateInput()) {
        var name = findViewById<EditText>(R.id.et_nick).text.toString().trim()
        // validateInput has already rejected an empty mPhone, so the non-null assertion holds
        // here. The name is trimmed again in the same way.
        callback(name, mPhone!!)
      }
    }
  }

  private fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
    if (v != null && (v is EditText)) {
      val location = intArrayOf(0, 0)
      v.getLocationInWindow(location)
      val left = location[0]
      val top = location[1]
      val bottom = top + v.getHeight()
      val right = left + v.getWidth()
      // Points on the edge count as outside. For a field at left 100 with width 200, x = 300 is
      // outside.
      return event.x <= left || event.x >= right || event.y <= top || event.y >= bottom
    }

    // Returns false when nothing has focus or the focused view is not an EditText, so the keyboard
    // stays open in those cases.
    return false
  }

  private fun refreshPhoneView() {
    if (TextUtils.isEmpty(mPhone)) {
      findViewById<TextView>(R.id.tv_phone).text = context.getString(R.string.fabi_bound_phone_tag)
      findViewById<TextView>(R.id.tv_phone).setTextColor(context.resources.getColor(R.color.btn_or_special))
      findViewById<TextView>(R.id.tv_phone).setOnClickListener {
        context.startActivity(Intent(context, SafeActivity::class.java))
        dismiss()
      }
    } else {
      findViewById<TextView>(R.id.tv_phone).text = mPhone
      findViewById<TextView>(R.id.tv_phone).setTextColor(context.resources.getColor(R.color.font_b1))
      findViewById<TextView>(R.id.tv_phone).setOnClickListener(null)
    }
  }

  private fun adjustWindowWidth() {
    val win = window
    val params: WindowManager.LayoutParams? = win?.attributes
    if (params != null) {
      params.width = MyApplication.SCREENWIDTH * 5 / 6
      params.height = LinearLayout.LayoutParams.WRAP_CONTENT
      win?.attributes = params
    }
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    if (ev.action == MotionEvent.ACTION_DOWN) {
      if (isTouchOutsideEditText(currentFocus, ev)) {
        // Hides the keyboard only on ACTION_DOWN, and the event is still passed on below, so the
        // tap reaches its target.
        BGAKeyboardUtil.closeKeyboard(this)
      }
    }
    return super.dispatchTouchEvent(ev)
  }

  fun updatePhone(phone: String?) {
    mPhone = phone
  }

  /**
   * The checks run in order: phone, then a non-empty trimmed name, then the nickname rule. Only
   * the first failure is shown as a centered toast.
   */
  private fun validateInput(): Boolean {
    var name = findViewById<EditText>(R.id.et_nick).text.toString().trim()

    if (TextUtils.isEmpty(mPhone)) {
      XjToastUtils.showToastCenter(context.getString(R.string.fabi_bond_phone_tip), context)
      return false
    }
    if (TextUtils.isEmpty(name)) {
      XjToastUtils.showToastCenter(context.getString(R.string.params_null_check), context)
      return false
    }
    if (!ValidateUtils.isNicknameAvaliable(name)) {
      XjToastUtils.showToastCenter(context.getString(R.string.fabi_name_alert), context)
      return false
    }
    return true
  }
}
