/*
 * Lets the user lock an amount of a mining asset or unlock it again, with the side taken from the
 * "side" intent extra and the asset from the serialized MineGoods in "obj". onCreate checks the
 * item, and bindGoodsView fills the fixed texts, picks the side's string resource and calls
 * loadBalance. The balance response sets balance, transferable and precision, then binds the input
 * watcher, the "all" button and the submit button. Each edit runs updateSubmitState, which checks
 * the amount and enables or disables submit. On the lock side, submit goes through the NetEase
 * captcha, whose onValidate calls submitTransfer; the unlock side calls submitTransfer directly,
 * and success opens MineLockSuccessActivity and closes this screen.
 */
package com.calvonix.zcoin.activites.mine

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.StringUtil
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.MineGoods
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.MyInputFilter
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.ProgressButton
import com.calvonix.zcoin.widget.RoundImageView
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.max

/**
 * 锁仓和解锁
 * */
class MineLockActivity : BaseKtActivity(),TextWatcher{


    /**
     * Created by initCaptcha on the lock side only, so on the unlock side it stays null and
     * destroyCaptcha does nothing.
     */
    private var captcha: Captcha? = null
    /**
     * Kept as a field because the configuration builder reads it with !! right after it is
     * assigned.
     */
    private var captchaListener: CaptchaListener?=null
    /**
     * Kept as the server's "amount" string and compared and formatted through DataUtils instead of
     * being parsed here; "0.0" until the first balance response.
     */
    private var balance="0.0"
    /**
     * Read only on the lock side, from the response's "transferable" field; it feeds the input
     * hint and the "all" button.
     */
    private var transferable="0.0"
    /**
     * Number of decimal places allowed in the input, -1 until a response sets it; the input filter
     * gets max(0, precision), so -1 would allow 0 decimals.
     */
    private var precision=-1
    //资产选择
    private lateinit var mBean: MineGoods;
    //进入和转出
    private var sideIn=true
    //可用
    private var pendingStatusRes=0

    /**
     * Holds both the balance and the submit requests so onDestroy can cancel them together.
     */
    private  val disposables: CompositeDisposable =
        CompositeDisposable()

    override fun needToolbar(): Boolean {
        return true;
    }


    /**
     * Closes the screen when StringUtil.isStrHasEmpty reports an empty cycle, activity_id or
     * asset; without an "obj" extra, bindGoodsView is skipped and mBean stays unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_transfer);
        sideIn = intent.getBooleanExtra("side", true);
        val bean = intent.getSerializableExtra("obj");
        bean?.run {
            mBean = bean as MineGoods;
            if (StringUtil.isStrHasEmpty(
                    mBean.cycle.toString(),
                    mBean.activity_id,
                    mBean.asset
                )
            ) {
                finishIt()
                return;
            }
            bindGoodsView();

        }
    }

    /**
     * Uses the same endpoint that bindGoodsView chose: the lock side (sideIn) asks GetUserAsset,
     * and the unlock side asks GetInvestBalance.
     */
    override fun onRetry() {
        super.onRetry()
        loadBalance(!sideIn)
    }

    /**
     * Puts the server's currency_time into a label whose wording depends on the side.
     */
    private fun showBenefitTime(currencyTime: String) {
        if (sideIn){
            findViewById<TextView>(R.id.tv_benifitTime).text=getString(R.string.lib_ding_time,currencyTime)
        }else{
            findViewById<TextView>(R.id.tv_benifitTime).text=getString(R.string.mine_unlocck_time,currencyTime)
        }
    }


    /**
     * Goods of type 2 show the cycle in tvTypeBg, and any other type shows the generic list tag
     * there. Within each type, the lock side shows the minimum built from amount_low and asset,
     * while the unlock side clears it; pendingStatusRes and the title depend only on the side. The
     * showLoadding state set here is cleared by hidePlaceHolder when the balance arrives.
     */
    private fun bindGoodsView() {
        val title:String;
        showLoadding()
        //基础数据渲染
        Glide.with(this@MineLockActivity).load(mBean.icon ?: "").apply(
            RequestOptions().fitCenter()
                .placeholder(R.mipmap.icon_rec_default).dontAnimate()
        ).into(findViewById<RoundImageView>(R.id.iv_head))
        findViewById<TextView>(R.id.tv_asset).text = mBean.asset
        //视图渲染
        if (mBean.goods_type == 2) {//锁仓体
            if (sideIn) {//转入
                pendingStatusRes = R.string.mine_lock_availibe
                title = getString(R.string.mine_lock)
                findViewById<TextView>(R.id.tvTypeBg).text =
                    getString(R.string.mine_lock_days_oper, mBean.cycle)
                findViewById<TextView>(R.id.tvTypeTag).text =
                    getString(R.string.mine_lock_day_tag)
                findViewById<TextView>(R.id.tv_tag_num).text =
                    getString(R.string.mine_lock_tag_num)
                loadBalance(false)

                findViewById<TextView>(R.id.tv_min).text =
                    getString(R.string.mine_lock_min_in, "" + mBean.amount_low + " " + mBean.asset)

            } else {
                pendingStatusRes = R.string.mine_unlock_avaliable
                findViewById<TextView>(R.id.tv_tag_num).text =
                    getString(R.string.mine_unlock_tag_num)

                findViewById<TextView>(R.id.tv_min).text = ""

                findViewById<TextView>(R.id.tvTypeBg).text =
                    getString(R.string.mine_ding_num, mBean.cycle)
                findViewById<TextView>(R.id.tvTypeTag).text =
                    getString(R.string.mine_unlock_type_tag)
                title = getString(R.string.mine_unlock)
                loadBalance(true)
            }
        } else {
            if (sideIn) {//转入
                pendingStatusRes = R.string.mine_lock_availibe
                    findViewById<TextView>(R.id.tv_tag_num).text =
                     getString(R.string.mine_lock_tag_num)
                title = getString(R.string.mine_lock)
                findViewById<TextView>(R.id.tvTypeBg).text =
                    getString(R.string.mine_list_tag)
                findViewById<TextView>(R.id.tvTypeTag).text =
                    getString(R.string.mine_lock_day_tag)

                findViewById<TextView>(R.id.tv_min).text =
                            getString(R.string.mine_lock_min_in, "" + mBean.amount_low + " " + mBean.asset)
                loadBalance(false)
            } else {
                pendingStatusRes = R.string.mine_unlock_avaliable

                findViewById<TextView>(R.id.tv_tag_num).text =
                        getString(R.string.mine_unlock_tag_num)

                findViewById<TextView>(R.id.tv_min).text = ""

                findViewById<TextView>(R.id.tvTypeBg).text =
                                getString(R.string.mine_list_tag)
                findViewById<TextView>(R.id.tvTypeTag).text =
                           getString(R.string.mine_unlock_type_tag)
                title = getString(R.string.mine_unlock)
                loadBalance(true)
            }
        }
        // title is assigned in all four branches, which lets it be a val declared without an
        // initial value.
        findViewById<ProgressButton>(R.id.tv_btn).setText(title)
        // The back arrow destroys the captcha before closing, just as finish and onBackPressed do.
        initToolbar(null,
            title,
            R.mipmap.icon_return_back,
            { v: View? ->
                destroyCaptcha()
                finishIt()
            },
            null,
            null)


    }

    /**
     * sideLock true asks GetInvestBalance (the unlock side), and false asks GetUserAsset. Both
     * send the asset and the goods id as a string, so id 12 is sent as "12".
     */
    private fun loadBalance(sideLock:Boolean) {
        val map: HashMap<String, Any?> = hashMapOf("asset" to mBean.asset, "goods_id" to ("" + mBean.id))
        disposables.add(
            HttpProxy.createBuilder().setUrl(Constants.getInviteUrl(if (sideLock)
                "activity/mining/GetInvestBalance" else "activity/mining/GetUserAsset"))
                .setMthod(HttpMethod.GET).setMap(DataUtils.getDataConverter(map)) .setCallback(object:AbsApiCallbackImpl(){
                    override fun onNext(t: String?) {
                        hidePlaceHolder()
                        t?.run {
                            val obj = JSON.parseObject(this)
                            // fastjson's getIntValue gives 0 for a missing key, so after any
                            // response precision is -1 only if the server sends a negative value.
                            precision = obj.getIntValue("precision")
                            balance = obj.getString("amount")
                            findViewById<EditText>(R.id.et_num)?.filters= arrayOf<InputFilter>(MyInputFilter(max(0,precision)))
                            if (sideIn) {
                                transferable = obj.getString("transferable")
                                // Chinese locales get the side's own format string, and other
                                // languages get the generic bi_avaiable text.
                                findViewById<EditText>(R.id.et_num).hint=getString(if (BaseApplication.local_language.contains("zh")) pendingStatusRes else R.string.bi_avaiable,DataUtils.loadCommon(transferable).toString()+" "+mBean.asset)

                            }
                            updateAvailableText()
                            val currencyTime=obj.getString("currency_time")
                            //对应的时间
                            showBenefitTime(currencyTime)
                            updateSubmitState()
                            //提交事件的绑定
                            bindListeners();

                        }
                    }
                    override fun onComplete() {
                    }
                    override fun onTokenExpired(code: Int) {
                        goLogin()
                    }
                    override fun onFailed(code: String, msg: String?) {
                        // A failed load shows the retry view, whose onRetry calls loadBalance
                        // again.
                        showRetryView()
                    }
                }).build().executeIt()
        )

    }

    private fun updateAvailableText() {
        // Uses the generic text for other languages on the lock side (as the hint does), and the
        // side-specific text in every other case.
        findViewById<TextView>(R.id.tv_avalible).text = getString(if (!BaseApplication.local_language.contains("zh")&&sideIn) R.string.bi_avaiable else pendingStatusRes,"" + DataUtils.loadCommon(balance)+" "+mBean.asset)
        // Resets the colour, because updateSubmitState paints this view red for an invalid amount.
        findViewById<TextView>(R.id.tv_avalible).textColor(R.color.font_b3)
    }


    /**
     * initCaptcha runs first so that the lock side's submit click has a captcha to validate.
     */
    private fun bindListeners() {
        initCaptcha()
        findViewById<EditText>(R.id.et_num).addTextChangedListener(this)
        findViewById<TextView>(R.id.tv_all).setOnClickListener {
            // On the lock side, when the DataUtils comparison of balance and transferable passes,
            // the field is filled with transferable; otherwise, and always on the unlock side, it
            // is filled with balance. Each setText fires afterTextChanged and so revalidates.
            if (sideIn&&DataUtils.judgeBigDecimalGreateEqual(balance, transferable, false)) {
                //转入输入全部
                if (precision<0){
                    findViewById<EditText>(R.id.et_num).setText(DataUtils.loadCommon(transferable).toString())
                }else{
                    findViewById<EditText>(R.id.et_num).setText(DataUtils.loadDecimal(transferable,precision).toString())
                }
            }else{
                //转出输入全部
                if (precision<0){
                    findViewById<EditText>(R.id.et_num).setText(DataUtils.loadCommon(balance).toString())
                }else{
                    findViewById<EditText>(R.id.et_num).setText(DataUtils.loadDecimal(balance,precision).toString())
                }
            }
        }
        // SubClickListener gets toast_fast_error as the message for rapid repeated taps;
        // singleClick holds the real action.
        findViewById<ProgressButton>(R.id.tv_btn).setOnClickListener(object : SubClickListener(getString(R.string.toast_fast_error)) {
            override fun singleClick() {
                if (sideIn) {

                        try {
                            // On the lock side the transfer is normally sent from the captcha
                            // listener's onValidate, not from this click.
                            captcha?.validate();
                        } catch (e: NullPointerException) {
                            findViewById<ProgressButton>(R.id.tv_btn).showLoadding()
                            submitTransfer();
                        }

                } else {
                    // The unlock side skips the captcha. The button stays busy until
                    // submitTransfer resets it, either on empty input or in a request callback.
                    findViewById<ProgressButton>(R.id.tv_btn).showLoadding()
                    submitTransfer();
                }
            }
        })
    }

    private fun initCaptcha(){
        // Runs once per screen; the unlock side never creates a captcha.
        if (sideIn && captcha==null){
            captchaListener=object: CaptchaListener{
                override fun onCancel() {}
                override fun onValidate(result: String, validate: String, msg: String) {
                    // Results that arrive while the screen is finishing are ignored; the view work
                    // is posted with runOnUiThread.
                    if (!isFinishing){
                        runOnUiThread {
                            // An empty validate token counts as a failure and shows a toast
                            // instead of submitting.
                            if (!TextUtils.isEmpty(validate)) {
                                findViewById<ProgressButton>(R.id.tv_btn).showLoadding()
                                submitTransfer()
                            } else {
                                XjToastUtils.showToastTop("\u9a8c\u8bc1\u5931\u8d25",applicationContext)
                            }
                        }
                    }
                }
                override fun onClose() {}
                override fun onError(code: Int, msg: String) {
                    if (!isFinishing){
                        runOnUiThread {
                            XjToastUtils.showToastCenter("\u9a8c\u8bc1\u51fa\u9519\uff0c\u9519\u8bef\u7801:$code \u9519\u8bef\u4fe1\u606f:$msg",applicationContext)
                        }
                    }
                }
                override fun onReady() {}
            }
            // Only the exact value "en" selects English; every other language setting gets the
            // Chinese captcha.
            val type:CaptchaConfiguration.LangType = when(BaseApplication.local_language){
                "en" -> {
                    CaptchaConfiguration.LangType.LANG_EN
                }
                else -> {
                    CaptchaConfiguration.LangType.LANG_ZH_CN
                }
            }

            // Destroys whatever instance the singleton still holds before setting it up again with
            // this screen's listener.
            Captcha.getInstance().destroy()
            // 10000 ms timeout, no dismissal on outside touch, and up to 4 failed retries.
            val configuration = CaptchaConfiguration.Builder().languageType(type)
                .captchaId("YOUR_CAPTCHA_ID").listener(captchaListener!!)
                .timeout(10000L).touchOutsideDisappear(false)
                .failedMaxRetryCount(4).build(this)
            captcha= Captcha.getInstance().init(configuration);
        }
    }


    /**
     * Sends the typed text unchanged, so "1.50" reaches the server as "1.50".
     */
    private fun submitTransfer() {
        val amount: String = findViewById<EditText>(R.id.et_num).text.toString()
        // Empty input only resets the button. Zero or unparsable amounts are already blocked by
        // updateSubmitState, which disables the button.
        if (TextUtils.isEmpty(amount)) {
            findViewById<ProgressButton>(R.id.tv_btn).resetTxt()
            return
        }
        val map: HashMap<String, Any?> = hashMapOf(
            "activity_id" to mBean.activity_id,
            "goods_id" to "" + mBean.id,
            "amount" to amount
        )
        // Lock posts to JoinActivity and unlock posts to BackActivity, both with activity_id,
        // goods_id and amount.
        disposables.add(
            HttpProxy.createBuilder().setUrl(Constants.getInviteUrl(if (sideIn)
                "activity/mining/JoinActivity" else "activity/mining/BackActivity"))
                .setMthod(
                    HttpMethod.POST
                ).setMap(DataUtils.getDataConverter(map)).setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(t: String?) {
                        findViewById<ProgressButton>(R.id.tv_btn).resetTxt()
                        t?.run {
                            val obj = JSON.parseObject(t)
                            val intent = Intent(
                                this@MineLockActivity,
                                MineLockSuccessActivity::class.java
                            )
                            // Both sides fill the same three extra keys from different response
                            // fields, so MineLockSuccessActivity reads one set of keys whichever
                            // side ran.
                            if (sideIn) {
                                intent.putExtra("beni_time", obj.getString("dividend_time"))
                                intent.putExtra("time", obj.getString("start_time"))
                                intent.putExtra("dao_time", obj.getString("deposit_time"))
                            } else {
                                intent.putExtra("beni_time", obj.getString("received_time"))
                                intent.putExtra("time", obj.getString("restart_time"))
                                intent.putExtra("dao_time", obj.getString("unlock_time"))
                            }
                            intent.putExtra("cycler",  mBean.cycle)
                            intent.putExtra("isIn",sideIn)
                            intent.putExtra("asset",mBean.asset)
                            intent.putExtra("amount",amount)
                            goToActivity(intent)
                            // finish is overridden below, so this call also destroys the captcha.
                            finish()
                        }

                    }

                    override fun onComplete() {

                    }

                    override fun onTokenExpired(code: Int) {
                        goLogin();
                    }

                    override fun onFailed(code: String, msg: String?) {
                        // Looked up as nullable in case the view is gone; the server message is
                        // shown as a toast.
                        findViewById<ProgressButton?>(R.id.tv_btn)?.resetTxt()
                        XjToastUtils.showToastCenter(msg, applicationContext)
                    }
                }).build().executeIt()
        )
    }



    /**
     * Examples: "0" gives isvalid true and sizeOk false, with lib_cannot_zero shown in red. "."
     * becomes "" and just restores the normal available text, with the button still disabled. A
     * positive amount that fails the DataUtils balance comparison shows a side-specific shortage
     * message in red.
     */
    private fun updateSubmitState() {
        // Partial input such as "." is treated as empty.
        val amount = findViewById<EditText>(R.id.et_num).text.toString().let { if (it.toDoubleOrNull() == null) "" else it }
        // isvalid is true for empty or non-positive input; the button is enabled only when it is
        // false and sizeOk still holds.
        val isvalid = TextUtils.isEmpty(amount) || amount.toDouble()<=0
        var sizeOk = true;
        if (!TextUtils.isEmpty(amount) && (amount.toDouble() == 0.0 ||
            !DataUtils.judgeBigDecimalGreateEqual(balance, amount, true))
        ) {
            //不合法
            if (amount.toDouble()==0.0){
                findViewById<TextView>(R.id.tv_avalible).text=getString(R.string.lib_cannot_zero)
            }else{
                if (sideIn) {
                    findViewById<TextView>(R.id.tv_avalible).text =
                        getString(R.string.paper_account_not_enough)
                }else{
                    findViewById<TextView>(R.id.tv_avalible).text =
                        getString(R.string.mine_unlock_unavaliable)
                }
            }
            findViewById<TextView>(R.id.tv_avalible).textColor(R.color.special_redcolor)
            sizeOk = false
        } else {
            updateAvailableText()
        }
        // For example, "2.5" that passes the comparison gives isvalid false and sizeOk true, so
        // the button is enabled.
        findViewById<ProgressButton>(R.id.tv_btn).isEnabled = !isvalid && sizeOk
    }


    /**
     * clear disposes every pending request, so their callbacks do not touch views after the screen
     * is destroyed.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun destroyCaptcha(){
        captcha?.destroy()
    }

    override fun finish() {
        destroyCaptcha();
        super.finish()
    }

    override fun onBackPressed() {
        destroyCaptcha()
        super.onBackPressed()
    }



    override fun needPlaceHolder(): Boolean {
        return true;
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Every edit revalidates, including text set by the "all" button.
     */
    override fun afterTextChanged(s: Editable?) {
       updateSubmitState()
    }
}
