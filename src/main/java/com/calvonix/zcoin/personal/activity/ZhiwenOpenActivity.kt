/*
 * Turns on fingerprint unlock. Tapping open first requires the manager's hardware and registration
 * checks to pass, each failure showing its own toast, and then runs the fingerprint prompt. Only a
 * successful prompt saves the fingerNeed flag and closes the screen, while cancel closes the
 * screen without saving.
 */
package com.calvonix.zcoin.personal.activity

import android.os.Bundle
import android.widget.TextView
import com.mivanix.work.baselib.utils.SpUtils
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.iter.IFingerCallback
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.FingerProxyManager

class ZhiwenOpenActivity : BaseKtActivity(){

    private var fingerManager:FingerProxyManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zhiwen_open)
        findViewById<TextView>(R.id.tv_open).setOnClickListener(object :SubClickListener(this.getString(R.string.toast_fast_error)){
            override fun singleClick() {
                // The manager is fetched on the first tap and reused on later taps.
                if(fingerManager==null){
                    fingerManager = FingerProxyManager.getInstance()
                }
                if(fingerManager!=null){
                    if(!fingerManager!!.isHardwareEnable(this@ZhiwenOpenActivity)){
                        XjToastUtils.showToastCenter(getString(R.string.gesture_unable),applicationContext)
                        return
                    }
                    if(!fingerManager!!.isRegisterable(this@ZhiwenOpenActivity)){
                        XjToastUtils.showToastCenter(getString(R.string.gesture_unregister),applicationContext)
                        return
                    }
                    startFingerprintAuth()
                }
            }

        })

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            finishIt()
        }

    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    override fun needToolbar(): Boolean {
        return false
    }

    /**
     * If show returns true for this class name, the method stops there; otherwise buildShow sets
     * up the prompt with the callbacks below.
     */
    private fun startFingerprintAuth() {
        fingerManager?.apply {
            if(show(javaClass.simpleName)){
                return
            }
            buildShow(this@ZhiwenOpenActivity, object : IFingerCallback {
                override fun loadFingerSuccess() {
                    // Failure and cancel do nothing, so the flag stays unset and the screen stays
                    // open for another try.
                    SpUtils.getInstance(this@ZhiwenOpenActivity).asyncSaveBoolean("fingerNeed", true)
                    this@ZhiwenOpenActivity.finishIt()
                }

                override fun loadFingerFailure() {

                }

                override fun loadFingerCancel() {

                }
            })
        }
    }

}
