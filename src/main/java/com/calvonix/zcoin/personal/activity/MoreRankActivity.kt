/*
 * Shows a four-column grid of feature entries grouped under section headers and opens the screen
 * that belongs to a tapped entry. onCreate reads the MinorGuide groups passed in the "objlist"
 * extra. It flattens them into listData as one header bean per group followed by that group's
 * items. loadListData gives the whole list to the adapter at once, with pull-to-refresh and
 * load-more both off. clickItem routes on each entry's label and first checks server switches in
 * MyApplication.ACTIE_SETTING, ValidateHelper validation, or the withdrawal-password check,
 * depending on the entry.
 */
package com.calvonix.zcoin.personal.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.activites.integral.IntegralMainActivity
import com.calvonix.zcoin.activites.invite_return.InviteNewActivity
import com.calvonix.zcoin.activites.libbao.LibMainActivity
import com.calvonix.zcoin.activites.little_asset.LittleAssetActivity
import com.calvonix.zcoin.activites.mine.MiningMainActivity
import com.calvonix.zcoin.activites.red_paper.RedPaperActivity
import com.calvonix.zcoin.common_func.base.BaseKtNewsListActivity
import com.calvonix.zcoin.common_func.bean.HomeActivityBean
import com.calvonix.zcoin.common_func.bean.MinorGuide
import com.calvonix.zcoin.common_func.bean.UserInfo
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.databinding.ListBaseKtBinding
import com.calvonix.zcoin.ext.toRecharge
import com.calvonix.zcoin.personal.adapter.MainMoreRankAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.utils.ValidateHelper
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.SimpleConfirmDialog

class MoreRankActivity : BaseKtNewsListActivity<HomeActivityBean, ListBaseKtBinding>() {
    override fun needHeadBar(): Boolean = true
    override fun needPlaceView(): Boolean = false
    /**
     * Section headers span all four columns and every other entry takes one. Example: a group with
     * five items renders as a full-width header row, then a row of four, then a row of one.
     */
    override fun initRecyclerView(list: RecyclerView) {
        val layoutManager =
            GridLayoutManager(this,4,GridLayoutManager.VERTICAL,false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A null adapter or item makes the comparison false, so that position gets span 1.
                return if (getMAdapter()?.getItem(position)?.isSection == true) 4 else 1
            }

        }
        layoutManager.isAutoMeasureEnabled = true
        list.layoutManager = layoutManager
        list.setHasFixedSize(true)
        list.isNestedScrollingEnabled = false
    }

    override fun nowInflater(): ListBaseKtBinding {
        return ListBaseKtBinding.inflate(layoutInflater)
    }
    override fun loadMoreEnable(): Boolean = false
    /**
     * Filled in onCreate before the adapter is created; loadListData passes this same list to the
     * adapter.
     */
    var listData : ArrayList<HomeActivityBean> = arrayListOf()
    override fun loadListData() {
        setAdapterData(listData,null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.more))
        // If the extra is missing, groups is null and the grid stays empty.
        val groups = intent.getSerializableExtra("objlist") as (ArrayList<MinorGuide>?)
        // Cleared before rebuilding so the list holds only the groups from this intent.
        listData.clear()
        groups?.let {
            it.forEach {
                // A header entry built from the group's name is inserted in front of that group's
                // items.
                listData.add(HomeActivityBean(0, true, false, "", 0, it.name, null, "", 0, "", null, 0))
                // A group with a null list contributes only its header.
                it.list?.let { listData.addAll(it) }
            }
        }
        initAdapter(MainMoreRankAdapter(this, null, ::onRefreshData, ::clickItem))
        // Refresh is turned off because the data comes only from the intent.
        getMRefreshLayout()?.setEnableRefresh(false)
    }

    /**
     * Header and "more" entries are ignored. Otherwise the label picks the destination, and labels
     * not listed below do nothing.
     */
    private fun clickItem(bean: HomeActivityBean){
        if (bean.isMore == true || bean.isSection == true) return
        when(bean.label){
            1->{
                val red_paper_setting = MyApplication.ACTIE_SETTING
                val context: Context? = MyApplication.getContext()
                // Red packets open only when settings are loaded and red_packet_status is 0. That
                // path logs "personal_5" and still needs a withdrawal password. Missing settings
                // or any other status show the "not begun" toast.
                if(red_paper_setting != null && red_paper_setting.red_packet_status == 0){
                    uploadUmengPersonal(5)
                    if (checkAssetPwd()) {
                        goToActivity(Intent(this, RedPaperActivity::class.java))
                    }
                }else{
                    context?.let {
                        XjToastUtils.showToastCenter(it.getString(R.string.actviity_not_begin), it)
                    }
                }
            }
            2->{
                val icpSetting = MyApplication.ACTIE_SETTING
                // Missing settings count as icp_status 1, which opens the web invite page. Any
                // other status opens the native invite screen after safe validation.
                if ((icpSetting?.icp_status ?: 1) == 1) {
                    val intent = Intent(this, InviteWebAcitivity::class.java)
                    intent.putExtra("url", Constants.getCommonActivityUrl("activity/Superbroker/Invite_recode"))
                    goToActivity(intent)
                }else{
                    onSafeValidate(object : ActionGo {
                        override fun invokeAction() {
                            goToActivity(Intent(this@MoreRankActivity, InviteNewActivity::class.java))
                        }
                    })
                }
            }
            3->{
                val lbbSetting = MyApplication.ACTIE_SETTING
                val context: Context? = MyApplication.getContext()
                // Status 2 or 3 opens the screen; null settings fail both comparisons and fall
                // through to the toast.
                if ((lbbSetting?.lbb_status == 2) || (lbbSetting?.lbb_status == 3)){
                    onSafeValidate(object : ActionGo {
                        override fun invokeAction() {
                            goToActivity(Intent(this@MoreRankActivity, LibMainActivity::class.java))
                        }
                    })
                }else{
                    context?.let {
                        XjToastUtils.showToastCenter(it.getString(R.string.actviity_not_begin), it)
                    }
                }
            }
            4->{
                val lbbSetting = MyApplication.ACTIE_SETTING
                val context: Context? = MyApplication.getContext()
                // Requires loaded settings with ae_status exactly 2.
                if (lbbSetting != null && lbbSetting.ae_status == 2){
                    onSafeValidate(object : ActionGo {
                        override fun invokeAction() {
                            goToActivity(Intent(this@MoreRankActivity, LittleAssetActivity::class.java))

                        }
                    })
                }else{
                    context?.let {
                        XjToastUtils.showToastCenter(it.getString(R.string.actviity_not_begin), it)
                    }
                }
            }
            5->{
                // Acts only when OTC is enabled; otherwise the tap does nothing. It brings
                // MainActivity forward with an OTC redirect and closes this screen.
                if (Constants.isOTCEnable){
                    UmengEventUtils.clickCommon("home_4", null)
                    val homeIntent = Intent(this, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_OTC)
                    }
                    goToActivity(homeIntent)
                    finish()
                }
            }
            // All three labels share one validation step, and the label is checked again inside
            // the callback to pick the destination.
            6, 10, 11->{
                onSafeValidate(object : ActionGo {
                    override fun invokeAction() {
                        if (bean.label == 11) {
                            goToActivity(Intent(this@MoreRankActivity, IntegralMainActivity::class.java))
                        } else if (bean.label == 6) {
                            toRecharge(true)
                        } else if (bean.label == 10) {
                            goToActivity(Intent(this@MoreRankActivity, MiningMainActivity::class.java))
                        }
                    }
                })
            }
            7->{
                val bannerIntent = Intent(this, IndexBannerActivity::class.java)
                // The banner page loads the URL carried by the tapped entry itself.
                bannerIntent.putExtra("url",bean.url)
                goToActivity(bannerIntent)
            }
            8->{
                UmengEventUtils.clickCommon("home_7", null)
                var guideIntent = Intent(this, FuckVedeoActivity::class.java)
                guideIntent.putExtra("url", Constants.getCommonActivityUrl("activity/Guide/Guide"))
                goToActivity(guideIntent)
            }
            9->{
                // Same OTC redirect as label 5, plus a "buy_flag" extra of 1 and without the event
                // log.
                if(Constants.isOTCEnable){
                    val homeIntent = Intent(this, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_OTC)
                        putExtra("buy_flag", 1)
                    }
                    goToActivity(homeIntent)
                    finish()
                }
            }
            12->{
                goToActivity(Intent(this, CommunityActivity::class.java))
            }
        }
    }
    /**
     * Returns true only when user info exists and a withdrawal password is set. Null user info
     * starts the validation flow through judgeIdentiy, and a missing password opens the setup
     * dialog; both of those return false.
     */
    fun checkAssetPwd(): Boolean {
        val userInfo = MyApplication.getInstance().userInfo
        if (userInfo == null){
            judgeIdentiy(userInfo)
            return false
        }
        if(!userInfo.isSetWithdrawPwd){
            showSecurityDialog(true)
            return false
        }
        return true
    }

    /**
     * When t is true, the dialog uses the password-setup texts and its right button opens
     * AssetPwdActivity. When t is false, it uses the identity texts and opens
     * NewIdentityActiivity. A null context turns each text into an empty string, and the right
     * button navigates only when the user is logged in.
     */
    private fun showSecurityDialog(t: Boolean){
        val dialog = SimpleConfirmDialog(this,false)
        dialog
            .bindBtnRightTxt(if (t) MyApplication.getContext()?.getString(
                R.string.method_set_add)?:"" else MyApplication.getContext()?.getString(
                    R.string.identity_go)?:"")
            .bindView(if (t) MyApplication.getContext()?.getString(
                R.string.unsetpwd_alert)?:"" else MyApplication.getContext()?.getString(
                    R.string.unidentiy_oper_alert)?:"",true,true,false)
            .bindRight {
                if (isLogin()) {
                    val intent = if (t) {
                        Intent(this, AssetPwdActivity::class.java)
                    } else {
                        Intent(this, NewIdentityActiivity::class.java)
                    }
                    goToActivity(intent)
                }
            }
        // The dialog is shown only if it is not already showing.
        if(!dialog.isShowing){
            dialog.show()
        }
    }

    /**
     * For null user info, this calls onSafeValidate with an action that does nothing, so only
     * ValidateHelper's own handling takes effect, and it returns false.
     */
    private fun judgeIdentiy(userInfo: UserInfo?): Boolean {
        if (userInfo==null){
            onSafeValidate(object :ActionGo{
                override fun invokeAction() {

                }
            })
            return false
        }
        return true
    }

    fun onSafeValidate(actionGo: ActionGo):Boolean{
        return ValidateHelper.onSafeValidate(this, actionGo)
    }

    /**
     * The event id is "personal_" followed by the index; for example, 5 gives "personal_5".
     */
    fun uploadUmengPersonal(index : Int){
        UmengEventUtils.clickCommon("personal_$index", null)
    }
}
