package com.calvonix.zcoin.exchange.activity

import android.content.Intent
import android.view.View
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.UserInfo
import com.calvonix.zcoin.personal.activity.IdentityFailureActivity2
import com.calvonix.zcoin.personal.activity.NewIdentityActiivity
import com.calvonix.zcoin.utils.XjToastUtils

// Opens the identity screen that fits the user's current verification state.
fun TibiActivity.identityClickListener(userInfo: UserInfo) = View.OnClickListener {
    // The failed state is checked first, so it wins over the loading flag.
    if (userInfo.isIdentiy_failed) {
        goToActivity(Intent(this, IdentityFailureActivity2::class.java))
    } else if (userInfo.isIdentityLoadding) {
        XjToastUtils.showToastCenter(getString(R.string.me_indentity_lodding), this)
    } else {
        goToActivity(Intent(this, NewIdentityActiivity::class.java))
    }
}

/**
 * Returns a new empty map when tibConfig or its fixedMap is null. The fallback is never stored.
 */
fun TibiActivity.safeLoadFixedMap() = MyApplication.tibConfig?.fixedMap
        ?: HashMap<String, Double>()
