/*
 * Builds a mining home screen made of a three-tab fragment pager, a skeleton placeholder and a
 * summary header filled from one GET request. onCreate sets up the views, shows the skeleton, then
 * calls loadIndexData. On success, that request stores the rules text, the share banners and the
 * invite link in fields. It then hides the placeholder and the skeleton and passes the banner and
 * amount strings to showAmounts. showAmounts converts the two USDT amounts into the current
 * currency, styles them, and keeps plain copies that shareData later passes to the share list
 * dialog, whose image callback leads to showShareDialog.
 */
package com.calvonix.zcoin.activites.mine

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.CorrenScopeLifecycle
import com.calvonix.zcoin.databinding.ActivityMineNewsActivityBinding
import com.calvonix.zcoin.ext.shapeBgGo
import com.calvonix.zcoin.personal.activity.WebDataActivity
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter4
import com.calvonix.zcoin.utils.BrachEventUtil
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.MineOrLibShareListDialog
import com.calvonix.zcoin.widget.ShareDialog
import com.calvonix.zcoin.widget.skeleton.Skeleton
import com.calvonix.zcoin.widget.skeleton.SkeletonScreen
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 矿机首页
 */
class MineNewsMainActivity: BaseKtNewsActivity<ActivityMineNewsActivityBinding>(), View.OnClickListener {

    /**
     * Holds the index request in flight so that a reload or onDestroy can dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * Non-null from showLoadding until the delayed hide runs; hideSkeletonDelayed only schedules a
     * hide while it is set.
     */
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * Stays empty until a response arrives, and onClick ignores the header right button while it
     * is empty.
     */
    private var rules = ""
    private var shareList = arrayListOf<String>() //预存分享的图片的data
    /**
     * shareData returns early while this is empty.
     */
    private var shareLink = ""
    /**
     * lockText and beniText hold the formatted amount followed by the currency name; showAmounts
     * sets them and shareData passes them to the share dialog.
     */
    private var lockText = ""
    private var beniText = ""
    /**
     * Scope in which hideSkeletonDelayed runs its delayed hide.
     */
    private val scopeLifecycle = CorrenScopeLifecycle()


    private fun initView() {
        binding.flTopDetail.shapeBgGo(Color.parseColor("#0DFFFFFF"), ScreenUtil.dip2px(this, 5f))
        val pager = binding.fuckPager
        // Fragment order must match the title order given to the adapter, because each fragment is
        // paired with the title at the same index.
        val fragmentStates = arrayOf(
            MineNewsFragment.newInstance(MineNewsFragment.TYPE_REC),
            MineNewsFragment.newInstance(MineNewsFragment.TYPE_FLEX),
            MineNewsFragment.newInstance(MineNewsFragment.TYPE_FIX)
        )
        val adapter = MainFragmentAdapter4(
            supportFragmentManager,
            arrayOf(
                getString(R.string.mine_recomend_hot),
                getString(R.string.mine_flex),
                getString(R.string.mine_fix)
            ),
            fragmentStates
        )
        pager.setAdapter(adapter)
        val tabLayout = binding.tlTabLayout
        tabLayout.setSelectedTabIndicatorWidth(ScreenUtil.dip2px(this, 25f))
        // Called after setAdapter so the tabs are built from the adapter's titles.
        tabLayout.setupWithViewPager(pager)
        // All three clicks go to onClick, which tells them apart by view id.
        binding.baseHeaderLeft.setOnClickListener(this)
        binding.tvRecordGo.setOnClickListener(this)
        binding.baseHeaderRight.setOnClickListener(this)
    }

    private fun loadIndexData() {
        val map = hashMapOf("banner" to "1")
        //如果之前的disposable没执行完的话，就取消掉
        if (disposable != null) {
            disposable?.dispose()
        }
        disposable = HttpProxy.createBuilder()
            .setUrl(Constants.getInviteUrl("activity/mining/GetIndexData"))
            .setMthod(HttpMethod.GET)
            .setMap(map)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(t: String?) {
                    t?.let { mine_info ->
                        val parse = JSON.parseObject(mine_info)

                        // A missing rule becomes "", which keeps the rules button inactive.
                        rules = parse.getString("rule") ?: ""
                        // On success, the retry placeholder is hidden and the skeleton removal is
                        // scheduled before the header is filled.
                        obtainPlaceView()?.hideView()
                        hideSkeletonDelayed()

                        // Missing fields fall back to an empty banner URL and to "0.0" for both
                        // amounts.
                        showAmounts( parse.getString("banner") ?: "", parse.getString("total_earning") ?: "0.0", parse.getString("total_invest") ?: "0.0")

                        // Cleared on every response so a retry does not append banners twice; up
                        // to three banners are then added in the order one, two, three, and null
                        // or empty ones are skipped.
                        shareList.clear()
                        parse.getString("share_banner_one")?.run {
                            if (!TextUtils.isEmpty(this)) {
                                shareList.add(this)
                            }
                        }
                        parse.getString("share_banner_two")?.run {
                            if (!TextUtils.isEmpty(this)) {
                                shareList.add(this)
                            }
                        }
                        parse.getString("share_banner_three")?.run {
                            if (!TextUtils.isEmpty(this)) {
                                shareList.add(this)
                            }
                        }
                        shareLink = parse.getString("invite_link") ?: ""
                    }
                }

                // Shows the retry view, whose listener set in onCreate calls loadIndexData again.
                override fun onFailed(code: String, msg: String?) {
                    obtainPlaceView()?.showRetryView()
                    hideSkeletonDelayed()
                    XjToastUtils.showToastCenter(msg)
                }

                override fun onTokenExpired(code: Int) {
                    goLoginActivity()
                }

                override fun onComplete() {

                }
            }).build().executeIt()
    }


    private fun showAmounts(banner:String, totalEarning: String, totalInvest: String) {
        // Glide decodes the banner as a bitmap and sets it on ivBg only when it is ready; if
        // loading fails, the image is left unchanged.
        Glide.with(this)
            .asBitmap()
            .load(banner)
            .apply(RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .fitCenter()) //矿机图使用这个模式
            .into(object : SimpleTarget<Bitmap>(){
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                   binding.ivBg.setImageBitmap(resource)
                }

            })

        //显示锁仓资产和我的收益
        val locknum: String =
            StringUtil.replaseNull(totalInvest, "0.0")
        // The amount is parsed to a Double, converted from USDT to the current currency, then
        // formatted by DataUtils, and the result is reused both in the label and in lockText.
        var myASH = DataUtils.getActivityString(PriceManager.convertUsdtToOther(locknum.toDouble()).toString())
        lockText = (myASH + PriceManager.getCurrency().name)
        var sp = SpannableString(getString(R.string.mine_lock_data, myASH, PriceManager.getCurrency().name))
        // These spans cover indices 0 until myASH.length, so they match the number only when the
        // string resource puts its first argument at the very start.
        ViewUtil.getForground(
            sp, "", resources.getColor(R.color.colorWhite), 0, myASH.length
        )
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end of the span would also become
        // bold.
        sp.setSpan(StyleSpan(Typeface.BOLD), 0, myASH.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        //字体大小
        ViewUtil.setPartTextSize2(sp, 0, myASH.length, ScreenUtil.dip2px(this, 20f))
        binding.tvLockData.text = sp
        // The same steps are repeated for earnings, reusing myASH and sp.
        val beniasset = StringUtil.replaseNull(totalEarning, "0.0")
        myASH = DataUtils.getActivityString(PriceManager.convertUsdtToOther(beniasset.toDouble()).toString())
        beniText = (myASH + PriceManager.getCurrency().name)
        sp = SpannableString(getString(R.string.mine_beni_data, myASH, PriceManager.getCurrency().name))
        ViewUtil.getForground(sp, "", resources.getColor(R.color.colorWhite), 0, myASH.length)
        sp.setSpan(StyleSpan(Typeface.BOLD), 0, myASH.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        //字体大小
        ViewUtil.setPartTextSize2(sp, 0, myASH.length, ScreenUtil.dip2px(this, 20f))
        binding.tvBeniData.text = sp
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.baseHeaderLeft.id -> {
                finishIt()
            }

            binding.baseHeaderRight.id -> {
                // Does nothing until loadIndexData has stored a non-empty rules text.
                if (!TextUtils.isEmpty(rules)) {
                    val intent = Intent(this, WebDataActivity::class.java)
                    intent.putExtra("title", getString(R.string.invite_explain))
                    intent.putExtra("data", rules)
                    goToActivity(intent)
                }
            }

            binding.tvRecordGo.id -> {
                val intent = Intent(this, MineRecordDetailActivity::class.java)
                goToActivity(intent)
            }
        }
    }

    private fun showLoadding() {
        // Covers the whole root view, so the tabs and the header are hidden until
        // hideSkeletonDelayed removes it.
        skeletonScreen = Skeleton.bind(binding.root) //此处传入需要被替换的View
            .load(R.layout.layout_sketon_mine) //骨架屏layout资源id 或者是 骨架View
            .duration(0) //骨架屏闪动一次的时间(毫秒)
            .shimmer(true) //是否开启闪动
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs first so the skeleton is bound over views that are already inflated, and
        // the request starts only after the skeleton is showing.
        initView()
        showLoadding()
        loadIndexData()
        obtainPlaceView()?.setRetryListener { loadIndexData() }
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so the request's callbacks are cancelled while the
        // activity is being torn down.
        disposable?.dispose()
        disposable = null
        super.onDestroy()
    }

    override fun needHeadBar(): Boolean {
        return false
    }

    /**
     * Requests the placeholder view that the request callbacks hide or switch to retry through
     * obtainPlaceView.
     */
    override fun needPlaceView(): Boolean {
        return true
    }

    override fun nowInflater(): ActivityMineNewsActivityBinding {
        return ActivityMineNewsActivityBinding.inflate(layoutInflater)
    }

    /**
     * 分享
     *
     */

    fun shareData() {
        // Sharing needs at least one banner and a link, so it is skipped until a response has
        // supplied both.
        if (shareList.isEmpty() || TextUtils.isEmpty(shareLink)) {
            return
        }
        // Nothing is shown when there is no user info; the title is built from the user's id and
        // the app name.
        MyApplication.getInstance()?.userInfo?.run {
            var title: String= getString(R.string.lock_invite_txt, this.id, getString(R.string.app_name))

            val shareLockAsset = getString(R.string.share_lock_asset)
            val shareBeniAsset = getString(R.string.share_beni_asset)

            // Passes shareImg as the callback, together with the amount texts saved by
            // showAmounts.
            val shareListDialog =
                MineOrLibShareListDialog(this@MineNewsMainActivity, shareList, shareLink, ::shareImg, lockText, beniText, title, shareLockAsset, shareBeniAsset)
            // Skipped while the activity is finishing, so no dialog is opened on a closing window.
            if (!isFinishing) {
                shareListDialog.show()
            }
        }
    }

    /**
     * 分享封装
     *
     * @param bitmap 为空时不分享
     */
    private fun shareImg(
        txt1: String,
        txt2: String,
        bitmap: Bitmap?
    ) {
        // A null bitmap means nothing is shared.
        bitmap?.let {
            showShareDialog(it, txt1, txt2, "", "")
        }
    }

    private fun showShareDialog(
        bitmap: Bitmap, title: String, content: String, url: String, bulletType: String
    ) {
        // When called from shareImg, url and bulletType are always empty strings.
        val shareDialog = ShareDialog(this)
        BrachEventUtil.onCustomEvent("Invite_pic")
        shareDialog.updateData(ShareDialog.DIALOGTYPE.TYPE_IMG_NOT_SHOW, bitmap, title, content)
        // Lists the share channels the dialog offers, plus the option to save the image.
        shareDialog.bindTarget(url, bulletType, false, "wx", "wx_circle", "weibo", "tg", "save")
        if (!isFinishing) {
            shareDialog.show()
        }
    }

    private fun hideSkeletonDelayed() {
        if (skeletonScreen != null) {
            // Waits on the IO dispatcher, then hides the skeleton on Main, because views may only
            // be changed on the main thread.
            scopeLifecycle.launch(Dispatchers.IO) {
                // A response that arrives within a second still leaves the skeleton visible for
                // the full second.
                delay(1000) //加载的时候展示至少1s
                launch(Dispatchers.Main) {
                    skeletonScreen?.hide()
                    // Cleared so that later calls, such as after a retry, do not schedule another
                    // hide.
                    skeletonScreen = null
                }
            }
        }
    }

}
