/*
 * Builds the activity center screen: after setting the layout and toolbar, it registers for
 * EventBus events and wires a click handler on each entrance. A sticky SiteReadyEvent then decides
 * which entrances get a true flag passed to appear, from fields of MyApplication.ACTIE_SETTING.
 * The red packet entrance first runs checkIdentityAssetPwd, which may open a setup dialog instead
 * of navigating. The invite entrance picks a web page or a native screen from icp_status.
 */
package com.calvonix.zcoin.activites

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.activites.invite_return.InviteNewActivity
import com.calvonix.zcoin.activites.libbao.LibMainActivity
import com.calvonix.zcoin.activites.little_asset.LittleAssetActivity
import com.calvonix.zcoin.activites.mine.MineNewsMainActivity
import com.calvonix.zcoin.activites.red_paper.RedPaperActivity
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.SiteReadyEvent
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.personal.activity.AssetPwdActivity
import com.calvonix.zcoin.personal.activity.InviteWebAcitivity
import com.calvonix.zcoin.personal.activity.NewIdentityActiivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 活动中心
 */
class ActivityMainActivity : BaseKtActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_main)
        initToolbar(null, getString(R.string.me_activty), R.mipmap.icon_return_back, null, null, null)
        // Registered after setContentView because a sticky SiteReadyEvent that was already posted
        // is delivered during registration, and refreshEntrances needs the views by then.
        EventBus.getDefault().register(this)
        initView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    private fun initView() {
        findViewById<TextView>(R.id.tv_invite).text = getString(R.string.me_invite)
        //1.红包
        findViewById<FrameLayout>(R.id.fl_paper).setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                // Reports personal_5 before the check, so the click is counted even when
                // navigation is blocked.
                uploadUmengPersonal(5)
                // Stops when there is no user or no withdraw password; in the second case the
                // password dialog has already been shown.
                if (!checkIdentityAssetPwd()) {
                    return
                }
                goToActivity(Intent(this@ActivityMainActivity, RedPaperActivity::class.java))
            }
        })
        //2.资源库宝
        findViewById<TextView>(R.id.tv_lib).setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                goToActivity(Intent(this@ActivityMainActivity, LibMainActivity::class.java))
            }
        })
        //3.矿池挖矿
        findViewById<TextView>(R.id.tv_mime).setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                goToActivity(Intent(this@ActivityMainActivity, MineNewsMainActivity::class.java))
            }
        })
        //4.小资管
        findViewById<FrameLayout>(R.id.fl_little).setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                goToActivity(Intent(this@ActivityMainActivity, LittleAssetActivity::class.java))
            }
        })
        findViewById<FrameLayout>(R.id.fl_invite).setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                uploadUmengPersonal(4)
                // Elvis binds tighter than ==, so this reads (icp_status ?: 1) == 1: a missing
                // setting or a null status counts as 1 and opens the web invite page, while
                // icp_status 0 opens InviteNewActivity.
                if (MyApplication.ACTIE_SETTING?.icp_status ?: 1 == 1) {
                    val intent: Intent = Intent(this@ActivityMainActivity, InviteWebAcitivity::class.java)
                    intent.putExtra("url", Constants.getCommonActivityUrl("activity/Superbroker/Invite_recode"))
                    goToActivity(intent)
                } else {
                    goToActivity(Intent(this@ActivityMainActivity, InviteNewActivity::class.java))
                }

            }
        })
    }


    override fun needPlaceHolder(): Boolean {
        return false
    }

    override fun needToolbar(): Boolean {
        return true
    }

    /**
     * 切换到
     * 1.进行实名认证
     * 2.编辑交易密码
     */
    private fun showSetupDialog(isPwd: Boolean) {
        val simpleConfirmDialog = SimpleConfirmDialog(this, false)
        //2.准备跳转资产中心进行交易密码设置
        val boundDialog = if (isPwd) {
            // isPwd true picks the password-setup texts and false the identity ones; the right
            // button then opens the matching screen.
            simpleConfirmDialog.bindBtnRightTxt(getString(R.string.method_set_add))
                    .bindView(getString(R.string.unsetpwd_alert), true, true, false)
        } else {
            simpleConfirmDialog.bindBtnRightTxt(getString(R.string.identity_go))
                    .bindView(getString(R.string.unidentiy_oper_alert), true, true, false)
        }
        boundDialog.bindRight {
            if (isPwd) {
                goToActivity(Intent(this@ActivityMainActivity, AssetPwdActivity::class.java))
            } else {
                goToActivity(Intent(this@ActivityMainActivity, NewIdentityActiivity::class.java))
            }
        }
        if (!simpleConfirmDialog.isShowing) {
            simpleConfirmDialog.show()
        }
    }

    /**
     * Returns true only when a user is stored and isSetWithdrawPwd is set; it returns false
     * without a dialog when userInfo is null.
     */
    fun checkIdentityAssetPwd(): Boolean {
        val user = MyApplication.getInstance().userInfo
        // apply is inline, so the returns inside it exit checkIdentityAssetPwd.
        user?.apply {
            if (!user.isSetWithdrawPwd) {
                //1.弹框,是否要跳转资产密码编辑
                showSetupDialog(true)
                return false
            }
            return true
        }
        return false
    }


    /**
     * MAIN thread mode runs this on the UI thread, which refreshEntrances needs because it touches
     * views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceverSiteReady(msg: SiteReadyEvent) {
        refreshEntrances()
    }


    fun uploadUmengPersonal(index: Int) {
        UmengEventUtils.clickCommon("personal_$index", null)
    }

    private fun refreshEntrances() {
        // Returns early when fl_paper is not in the current layout, skipping the lookups below.
        if (findViewById<FrameLayout>(R.id.fl_paper) == null) {
            return
        }
        // With a null ACTIE_SETTING nothing changes and the entrances stay as the layout defines
        // them.
        MyApplication.ACTIE_SETTING?.apply {
            //1.红包活动
            findViewById<FrameLayout>(R.id.fl_paper).appear(red_packet_status == 0)
            findViewById<View>(R.id.v_paper).appear(red_packet_status == 0)
            //2.资源库宝
            findViewById<TextView>(R.id.tv_lib).appear(lbb_status == 2 || lbb_status == 3)
            findViewById<View>(R.id.v_lib).appear(lbb_status == 2 || lbb_status == 3)
            //4.小资管
            findViewById<FrameLayout>(R.id.fl_little).appear(ae_status == 2)
            findViewById<View>(R.id.v_little).appear(ae_status == 2)
            //3.矿池挖矿mining_status
            findViewById<TextView>(R.id.tv_mime).appear(mining_status != null && mining_status == 2)
            findViewById<View>(R.id.v_mime).appear(mining_status != null && mining_status == 2)
        }
    }
}
