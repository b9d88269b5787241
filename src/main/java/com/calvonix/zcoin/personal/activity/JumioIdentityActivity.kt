/*
 * Shows a WebviewFragment for the "url" intent extra under a toolbar. Both exit paths, the toolbar
 * action and the back button, ask SiteUtils to refresh identity info before finishing.
 */
package com.calvonix.zcoin.personal.activity

import android.os.Bundle

import com.calvonix.zcoin.R
import com.calvonix.zcoin.SiteUtils
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.databinding.ActivityJumioIdentityBinding
import com.calvonix.zcoin.personal.fragment.WebviewFragment

class JumioIdentityActivity: BaseKtNewsActivity<ActivityJumioIdentityBinding>() {
    override fun nowInflater(): ActivityJumioIdentityBinding = ActivityJumioIdentityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar(getString(R.string.identity_finishfirst_tip)){
            finishAndRefresh()
        }

        // Without a url it returns before any fragment is added, leaving the container empty.
        val homePage = intent.getStringExtra("url") ?: return
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, WebviewFragment.newInstance(homePage))
            .commit()
    }

    override fun needHeadBar(): Boolean {
        return true
    }

    override fun needPlaceView(): Boolean = false

    /**
     * Replaces the default back handling, so the identity refresh runs on every exit.
     */
    override fun onBackPressed() {
        finishAndRefresh()
    }

    private fun finishAndRefresh() {
        SiteUtils.refreshIdentityInfo()
        finishIt()
    }
}
