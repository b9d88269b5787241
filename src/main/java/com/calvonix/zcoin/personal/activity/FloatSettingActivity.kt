/*
 * Manages a floating overlay that shows watched coins. The toggle shows "on" only when the system
 * overlay permission is granted and the user flag, stored with Hawk, is set. Without the
 * permission, a tap opens the system settings, and the result is checked one second after the user
 * returns. The list is a copy of ExchangeAlarmService.updateList. Coins are added through
 * SearchCoinActivity, and each delete or reorder writes the whole adapter list back through
 * MyApplication.replaceFloatAll.
 */
package com.calvonix.zcoin.personal.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import androidx.recyclerview.widget.ItemTouchHelper
import com.mivanix.work.baselib.BaseApplication
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.core.ExchangeAlarmService
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.exchange.activity.SearchCoinActivity
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.personal.adapter.FloatSettingAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.SwapCallback
import kotlinx.android.synthetic.main.activity_float_setting.*

class FloatSettingActivity : BaseKtListActivity<String>() {
    // The two request codes tell onActivityResult which screen is returning.
    private val overlayRequestCode = 1130
    private val searchRequestCode = 1131
    private val handler = Handler()

    private fun isSystemFloatOpen(): Boolean {
        return MyApplication.isSystemFloatOpen(this)
    }

    private fun isUserFloatOpen(): Boolean {
        return MyApplication.isUserFloatOpen()
    }

    private fun updateAddButtonState() {
        // A missing adapter counts as zero items. With ten entries the button is disabled and
        // greyed; with nine it is enabled.
        if ((mAdapter?.itemCount ?: 0) >= 10) {
            tvAddFloat.isEnabled = false
            tvAddFloat.textColor(R.color.font_b3)
        } else {
            tvAddFloat.isEnabled = true
            tvAddFloat.textColor(R.color.btn_or_special)
        }
    }

    private fun initView() {
        box_float.setImageResource(if (isSystemFloatOpen() && isUserFloatOpen()) R.mipmap.on else R.mipmap.off)
        box_float.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                // Without the permission the tap leaves the stored user flag unchanged and only
                // sends the user to this package's overlay settings.
                if (!isSystemFloatOpen()) {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${BaseApplication.context.packageName}")
                    )
                    startActivityForResult(intent, overlayRequestCode)
                } else {
                    // With the permission, the tap inverts the stored user flag.
                    setFloatEnabled(!isUserFloatOpen())
                }
            }
        })
        tvAddFloat.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                startActivityForResult(
                    Intent(this@FloatSettingActivity, SearchCoinActivity::class.java),
                    searchRequestCode
                )
            }
        })
        updateAddButtonState()
    }

    override fun needToolbar(): Boolean {
        return true
    }

    override fun loadMoreEnable(): Boolean {
        return false
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    override fun loadListData() {
        // A new ArrayList is built, so the adapter never holds the service's own list instance.
        val list = ArrayList(ExchangeAlarmService.updateList)
        setAdapterData(list, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == overlayRequestCode) {
            // The permission is rechecked 1000 ms after returning, not at once.
            handler.postDelayed({
                if (!isSystemFloatOpen()) {
                    XjToastUtils.showToastCenter(getString(R.string.setting_float_open_failed))
                } else {
                    val enable = isSystemFloatOpen() && isUserFloatOpen()
                    box_float.setImageResource(if (enable) R.mipmap.on else R.mipmap.off)
                    // The service is only started here, never stopped. If the permission is still
                    // missing, only a toast is shown.
                    if (enable) {
                        toggleFloatService(true)
                    }
                }
            }, 1000)
        } else if (requestCode == searchRequestCode) {
            // The list is reloaded after the search screen returns, then recounted against the
            // ten-entry limit.
            loadListData()
            updateAddButtonState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_float_setting)

        val title = getString(R.string.setting_float_title)
        initToolbar(null, title, R.mipmap.icon_return_back, null, null, null)
        initView()
        val adapter = FloatSettingAdapter(this, null, { position: Int ->
            mAdapter?.run {
                // When an item is removed, the rows after it are refreshed so their positions stay
                // correct. For example, removing position 2 of 5 leaves 4 items, and
                // notifyItemRangeChanged(2, 2) refreshes positions 2 and 3.
                this.dataList?.removeAt(position)
                this.notifyItemRemoved(position)
                if (this.itemCount == 0) {
                    // An emptied list is replaced with null adapter data.
                    setAdapterData(null, null)
                } else {
                    notifyItemRangeChanged(position, this.itemCount - position)
                }
                MyApplication.replaceFloatAll(this.dataList)
            }
        }, {
            (mAdapter as FloatSettingAdapter?)?.run {
                // The second callback saves the adapter's current order.
                MyApplication.replaceFloatAll(this.dataList)
            }
        })
        initAdapter(adapter)
        ItemTouchHelper(SwapCallback(adapter)).attachToRecyclerView(rl_list)
    }

    private fun toggleFloatService(currentStatus: Boolean) {
        if (currentStatus) {
            MyApplication.startFloatService(true)
        } else {
            MyApplication.startFloatService(false)
        }
    }

    private fun setFloatEnabled(currentStatus: Boolean) {
        // Enabling is refused while the service list is empty; disabling is always allowed.
        if (currentStatus && ExchangeAlarmService.updateList.isEmpty()) {
            XjToastUtils.showToastCenter(getString(R.string.no_data))
            return
        }

        // The flag is saved first, then the icon is updated and the service is started or stopped
        // to match.
        Hawk.put(Constants.SETTING_FLOAT, currentStatus)
        box_float.setImageResource(if (currentStatus) R.mipmap.on else R.mipmap.off)
        toggleFloatService(currentStatus)
    }

}
