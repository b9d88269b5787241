/*
 * A toolbar for the fabi screen that builds its content and wires each icon to caller-supplied
 * lambdas in init, which must run before any other member is used because the views and the
 * more-callback are lateinit. The two-button radio group reports which side is selected and scales
 * the checked button up. The more icon opens a lazily built popup whose two entries report 0 or 1
 * to the more-callback. While the popup is open the host activity's window is dimmed, and it is
 * brightened again when the popup is dismissed.
 */
package com.calvonix.zcoin.otc.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.calvonix.zcoin.R

class FabiToolbar : RelativeLayout {
  /**
   * Reading mPopDialog for the first time runs createPopDialog, so the popup is inflated once and
   * reused after that.
   */
  private val popDialogLazy = lazy { createPopDialog() }
  lateinit var mRadioSide: RadioGroup
  lateinit var mFilterView: ImageView
  lateinit var mMoreView: ImageView
  lateinit var mOrderView: ImageView
  lateinit var mAdView: ImageView
  private lateinit var mMoreCallback: (Int) -> Unit

  val mPopDialog by popDialogLazy

  fun showAsDropDown(pw: PopupWindow, anchor: View, xoff: Int, yoff: Int) {
    pw.showAsDropDown(anchor, xoff, yoff)
  }

  constructor(context: Context) : super(context)

  constructor(context: Context, attr: AttributeSet) : super(context, attr)

  /**
   * Enlarges child index % 2 and resets child (index + 1) % 2 to normal size. For example, index 1
   * enlarges child 1 and resets child 0.
   */
  private fun highlightRadio(index: Int) {
    (mRadioSide.getChildAt(index % 2) as RadioButton).animate().scaleX(1.4f).scaleY(1.4f).start()
    (mRadioSide.getChildAt((index + 1) % 2) as RadioButton).animate().scaleX(1.0f).scaleY(1.0f).start()
  }

  fun init(
      clickback: () -> Unit,
      callback: (Boolean) -> Unit,
      clickFilter: (Boolean) -> Unit,
      order_click: () -> Unit,
      ad_click: () -> Unit,
      more_callback: (Int) -> Unit,
  ) {
    LayoutInflater.from(context).inflate(R.layout.layout_fabi_toolbar, this)
    // Stored before the popup is built, though its rows read the field only when they are tapped.
    mMoreCallback = more_callback
    mRadioSide = findViewById(R.id.rgroup_type)
    mFilterView = findViewById(R.id.iv_filter)
    mAdView = findViewById(R.id.iv_ad)
    mMoreView = findViewById(R.id.iv_more)
    mOrderView = findViewById(R.id.iv_order)
    // This is the first access to mPopDialog, so the popup is built here during init.
    mPopDialog?.isOutsideTouchable = true

    findViewById<View>(R.id.iv_back).setOnClickListener {
      clickback()
    }

    // The first button is checked before the listener is attached, so this starting selection does
    // not call callback.
    highlightRadio(0)
    (mRadioSide.getChildAt(0) as RadioButton).isChecked = true
    mRadioSide.setOnCheckedChangeListener { radioGroup, checkedId ->
      val index = radioGroup.indexOfChild(radioGroup.findViewById(checkedId))
      highlightRadio(index)
      // callback receives true only when the first button is checked.
      callback(index == 0)
    }

    mFilterView.setOnClickListener {
      clickFilter(true)
    }
    mOrderView.setOnClickListener {
      order_click()
    }
    mAdView.setOnClickListener {
      ad_click()
    }

    mMoreView.setOnClickListener {
      // Dims the activity to 30% alpha, and the popup's dismiss listener sets it back to 1.
      setWindowAlpha(0.3f)
      showAsDropDown(mPopDialog, mMoreView, 0, 0)
    }
  }

  fun setAdVisible(visible: Boolean) {
    mAdView.visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun showUnfinishOrder(show: Boolean) {
    mOrderView.setImageResource(if (show) R.mipmap.icon_c2c_order_has else R.mipmap.icon_c2c_order)
  }

  fun reUpadateFilterStatus(hasFilter: Boolean) {
    mFilterView.setImageResource(if (hasFilter) R.mipmap.icon_filted else R.mipmap.icon_filter)
  }

  fun dismissDialog() {
    mPopDialog?.dismiss()
  }

  /**
   * Taps on the two rows send 0 or 1 to the more-callback stored in init. The popup stays open
   * after a tap until dismissDialog is called or the user touches outside it.
   */
  fun createPopDialog(): PopupWindow {
    val popDialog = PopupWindow(context)
    val layout = LayoutInflater.from(context).inflate(R.layout.layout_c2c_dialog, null)
    val huahua = layout.findViewById<TextView>(R.id.tv_hua)
    val setting = layout.findViewById<TextView>(R.id.tv_setting)
    // A non-null background together with isOutsideTouchable lets a touch outside close the popup,
    // which also runs the restore below.
    popDialog.setBackgroundDrawable(BitmapDrawable())
    popDialog.setOnDismissListener {
      setWindowAlpha(1f)
    }
    popDialog.contentView = layout

    huahua.setOnClickListener {
      mMoreCallback?.invoke(0)
    }
    setting.setOnClickListener {
      mMoreCallback?.invoke(1)
    }
    popDialog.height = RelativeLayout.LayoutParams.WRAP_CONTENT
    popDialog.width = RelativeLayout.LayoutParams.WRAP_CONTENT
    return popDialog
  }

  private fun setWindowAlpha(alpha: Float) {
    // Window dimming needs an Activity context, so for any other context the call does nothing.
    if (context !is Activity) {
      return
    }
    val attri = (context as Activity).window?.attributes
    if (attri != null) {
      attri.alpha = alpha
      (context as Activity).window?.attributes = attri
    }
  }
}
