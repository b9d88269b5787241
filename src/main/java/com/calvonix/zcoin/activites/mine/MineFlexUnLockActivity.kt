/*
 * Shows one mining product and lets the user take back part of the amount invested in it. onCreate
 * reads the product id. It then either binds a MineGoods passed in the intent or fetches it from
 * GetGoodsInfo. bindGoods renders the product and requests the redeemable balance.
 * applyBalanceJson stores the balance and its precision, and those two values then drive input
 * validation, the "all" shortcut and the amount labels. The goodsLoaded and balanceLoaded flags
 * tell the retry view which request to repeat. Every request is added to one CompositeDisposable,
 * which is disposed in onDestroy.
 */
package com.calvonix.zcoin.activites.mine

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.common_func.base.BaseWatcher
import com.calvonix.zcoin.common_func.bean.MineGoods
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.databinding.ActivityMineFlexUnlockBinding
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.MyInputFilter
import com.calvonix.zcoin.utils.XjToastUtils
import io.reactivex.disposables.CompositeDisposable

class MineFlexUnLockActivity : BaseKtNewsActivity<ActivityMineFlexUnlockBinding>(), View.OnClickListener {
    /**
     * The retry listener reads these two flags: the goods request sets goodsLoaded and the balance
     * request sets balanceLoaded, each true on success and false on failure.
     */
    private var goodsLoaded = false
    private var balanceLoaded = false
    /**
     * Only bindGoods assigns this field, so it stays null until product data arrives; the unlock
     * button returns early while it is null.
     */
    private var goods: MineGoods? = null
    private  var disposables = CompositeDisposable()

    /**
     * Evaluated once, on first use; bindGoods uses it to choose goods_name or goods_name_en.
     */
    private val isChineseLocale by lazy {
        BaseApplication.local_language == "zh-hans"
    }

    /**
     * Sent as goods_id in all three requests, so the activity cannot work without it.
     */
    private val goodsId by lazy {
        intent.getStringExtra("id")
    }
    /**
     * -1 means no precision has been received yet; while it is negative, amounts are formatted
     * with loadCommon instead of loadDecimal.
     */
    private var precision = -1
    /**
     * Kept as a string for the decimal comparison in refreshUnlockState; it stays "0.0" until the
     * balance response replaces it.
     */
    private var balanceAmount = "0.0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.mine_title_txt))
        updateHeaderColorWhite(Color.parseColor("#22323F"))
        // With no id nothing can be requested, so the screen closes, and the return stops the
        // goods and view setup.
        if (TextUtils.isEmpty(goodsId)) {
            XjToastUtils.showToastCenter(getString(R.string.no_data))
            finishIt()
            return
        }
        // A MineGoods passed as "obj" is used directly, which saves the GetGoodsInfo round trip.
        val goods = intent.getSerializableExtra("obj") as MineGoods?
        if (goods != null) {
            goodsLoaded = true
            bindGoods(goods)
        } else {
            loadGoodsInfo()
        }

        initView()

    }

    override fun onDestroy() {
        disposables?.dispose()
        super.onDestroy()
    }

    private fun initView() {
        // The placeholder starts in the loading state. On retry, if goods are present, only a
        // failed balance request is repeated; otherwise the goods request is repeated, and a
        // successful one loads the balance again through bindGoods.
        obtainPlaceView()?.run {
            showLoadding()
            setRetryListener(View.OnClickListener {
                if (goodsLoaded && goods != null) {
                    if (!balanceLoaded)
                        loadInvestBalance(goods?.asset ?: "")
                } else {
                    loadGoodsInfo()
                }
            })
        }
        binding?.run {
            // Every edit re-runs validation, so the unlock button's enabled state follows the
            // typed amount.
            etInput.addTextChangedListener(object : BaseWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    refreshUnlockState()
                }
            })
            tvAll.setOnClickListener(this@MineFlexUnLockActivity)
            tvUnlock.setOnClickListener(this@MineFlexUnLockActivity)
            tvCancel.setOnClickListener(this@MineFlexUnLockActivity)
            tvUnlock.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    val input: String = binding.etInput.text.toString()
                    // Whitespace-only input counts as empty and is rejected with a tip before any
                    // request is made.
                    if (TextUtils.isEmpty(input.trim())) {
                        XjToastUtils.showToastCenter(getString(R.string.otc_input_tip))
                        return
                    }
                    val goods = goods ?: return
                    // The button shows its loading state until submitUnlock's callback calls
                    // resetTxt.
                    tvUnlock?.showLoadding()
                    submitUnlock(goods)
                }
            })

        }
    }

    override fun nowInflater(): ActivityMineFlexUnlockBinding {
        return ActivityMineFlexUnlockBinding.inflate(layoutInflater)
    }

    /**
     * 解押
     */
    private fun submitUnlock(goods: MineGoods) {
        // The amount is sent as the trimmed text, not as a parsed number. goods_id comes from the
        // intent, not from the goods object.
        val params = hashMapOf<String, Any?>(
                "activity_id" to goods.activity_id,
                "asset" to goods.asset,
                "goods_id" to goodsId,
                "amount" to binding.etInput.text.toString().trim()
        )
        disposables.add( HttpProxy.createBuilder()
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(params))
                .setUrl(Constants.getInviteUrl("activity/mining/BackActivity"))
                .setCallback(object : AbsApiCallbackImpl() {

                    override fun onNext(data: String?) {
                        // Clearing the input fires the text watcher, so the button turns disabled
                        // again. The balance is then reloaded so the available amount reflects the
                        // withdrawal.
                        binding.tvUnlock?.resetTxt()
                        binding.etInput?.text?.clear()
                        loadInvestBalance(goods.asset)
                        XjToastUtils.showToastCenter(getString(R.string.mine_success_unlock))
                    }

                    override fun onFailed(code: String, msg: String?) {
                        // On failure the typed amount is kept, so the user can retry without
                        // typing it again.
                        binding.tvUnlock?.resetTxt()
                        XjToastUtils.showToastCenter(msg)
                    }

                    override fun onComplete() {

                    }

                    override fun onTokenExpired(code: Int) {
                    }

                }).build().executeIt()
        )
    }


    private fun loadGoodsInfo() {
        val params = hashMapOf<String,Any?>(
                "goods_id" to goodsId
        )

        // The response is converted into a single MineGoods. On failure goodsLoaded becomes false,
        // which sends the next retry back to this request.
        disposables.add(HttpProxy.createBuilder()
                .setMthod(HttpMethod.GET)
                .setMap(DataUtils.getDataConverter(params))
                .setUrl(Constants.getInviteUrl("activity/mining/GetGoodsInfo"))
                .build(ConvertType.SINGLE, MineGoods::class.java, object : ConvertCallbackImpl<MineGoods>() {

                    override fun onFailed(code: String, msg: String?) {
                        goodsLoaded = false
                        obtainPlaceView()?.showRetryView()
                    }

                    override fun onTokenExpired(code: Int) {
                    }

                    override fun onNext(t: MineGoods?) {
                        // A null product still sets goodsLoaded, but bindGoods leaves goods null,
                        // so the retry check (which also needs goods != null) still reloads goods
                        // info.
                        goodsLoaded = true
                        bindGoods(t)
                    }
                    override fun onComplete() {
                    }

                }
                ).executeIt()
        )
    }


    private fun bindGoods(t: MineGoods?) {
        // The field is assigned before the null check, so a null response clears any earlier
        // product and requests no balance.
        goods = t
        val goods = t ?: return
        // The balance request starts before rendering; its response is what hides the loading
        // placeholder.
        loadInvestBalance(goods.asset)
        binding?.run {
            // 加载产品头像
            Glide.with(this@MineFlexUnLockActivity)
                    .load(goods.icon)
                    .apply(
                            RequestOptions().fitCenter()
                                    .placeholder(R.mipmap.icon_rec_default)
                                    .dontAnimate()
                    )
                    .into(ivHead)
            tvDataTitle.text = if (isChineseLocale) goods.goods_name else goods.goods_name_en
            tvLabel.text = getString(R.string.mine_flex)
            tvType.text = getString(R.string.mine_list_tag)
            // This and the two invest-range labels show raw values first. applyBalanceJson later
            // overwrites them with the lock time and with amounts formatted to the received
            // precision.
            tvFinalTip.text = getString(R.string.mine_refer_profit,"${goods.earn_low}~${goods.earn_up}")
            tvStartTime.text = StringUtil.convertTargetToLocalTimeAllStr(goods.to_invest_time)
            tvEndTime.text = StringUtil.convertTargetToLocalTimeAllStr(goods.end_time)
            tvInvestLow.text = "${goods.amount_low}${goods.asset}"
            tvInvestMax.text = "${goods.invest_up}${goods.asset}"
            tvDanwei.text = goods.asset
            // A null earning shows as "0". For example, "1.5" gives tip "1.5%". indexOf finds that
            // text inside the formatted string so it can be enlarged to 30dp and coloured; if it
            // is not found (-1), the spans are skipped.
            val tip = StringUtil.replaseNull(goods.earning, "0") + "%"
            val text = getString(R.string.mine_yester_profit, tip)
            val spanStr = SpannableString(text)
            val valueStart = text.indexOf(tip)
            // 昨日收益
            if (valueStart >= 0) {
                ViewUtil.setPartTextSize2(spanStr, valueStart, valueStart + tip.length, ScreenUtil.dip2px(this@MineFlexUnLockActivity, 30f))
                ViewUtil.getForground(spanStr, "", resources.getColor(R.color.btn_or_special), valueStart, valueStart + tip.length)
            }
            tvYester.text = spanStr

        }
    }

    /**
     * 从余额
     */
    private fun loadInvestBalance(currency: String?) {
        val params = hashMapOf<String,Any?>(
                "asset" to currency,
                "goods_id" to goodsId
        )

        disposables.add( HttpProxy.createBuilder()
                .setMthod(HttpMethod.GET)
                .setMap(DataUtils.getDataConverter(params))
                .setUrl(Constants.getInviteUrl("activity/mining/GetInvestBalance"))
                .setCallback(object : AbsApiCallbackImpl() {

                    override fun onNext(data: String?) {
                        // balanceLoaded is set only here, on success; on failure it is cleared so
                        // the retry listener repeats just this request.
                        balanceLoaded = true
                        applyBalanceJson(data)
                    }

                    override fun onFailed(code: String, msg: String?) {
                        balanceLoaded = false
                        obtainPlaceView()?.showRetryView()
                    }

                    override fun onComplete() {
                    }

                    override fun onTokenExpired(code: Int) {
                    }

                }).build().executeIt()
        )
    }

    /**
     * 解析可解押余额并刷新界面
     */
    private fun applyBalanceJson(data: String?) {
        // The placeholder is hidden even for an empty response. In that case precision, balance
        // and labels keep their previous values.
        obtainPlaceView()?.hideView()
        if (TextUtils.isEmpty(data)) {
            return
        }
        val json = JSON.parseObject(data)
        precision = json.getIntValue("precision")
        balanceAmount = json.getString("amount")
        // A negative precision is clamped to 0 before it is given to MyInputFilter.
        binding?.etInput?.filters = arrayOf<InputFilter>(MyInputFilter(Math.max(0,precision)))
        showAvailableBalance()
        // Validation runs again because the new balance can change whether the current input is
        // allowed.
        refreshUnlockState()
        val lockLeft = json.getString("currency_time")
        binding?.tvFinalTip?.text = getString(R.string.mine_unlocck_time,lockLeft)
        goods?.run {
            // A precision of 0 or more formats the range with loadDecimal; a negative one falls
            // back to loadCommon, matching the "all" button.
            if (precision > -1) {
                binding.tvInvestLow.text = DataUtils.loadDecimal(amount_low, precision) + asset
                binding.tvInvestMax.text = DataUtils.loadDecimal(invest_up, precision) + asset
            } else {
                binding.tvInvestLow.text = DataUtils.loadCommon(amount_low) + asset
                binding.tvInvestMax.text = DataUtils.loadCommon(invest_up) + asset
            }
        }
    }

    private fun refreshUnlockState() {
        val input = binding.etInput
        val inputStr = input.text.toString()
        // Example with balance "3": "" gives null, so the balance text shows and the button stays
        // disabled. "0" shows the cannot-be-zero text in red. "5" fails the comparison and shows
        // the insufficient text in red. "2" passes and enables the button.
        val inputValue = inputStr.toDoubleOrNull()
        val canTransfer = inputValue != null && inputValue > 0
        // 可用余额是否充足
        val isAvaliable: Boolean
        // The red message shows only for a parsed number that is zero or fails
        // judgeBigDecimalGreateEqual(balanceAmount, inputStr, true). Unparseable text falls to the
        // else branch, but canTransfer still keeps the button disabled.
        if (inputValue != null && (inputValue == 0.0 || !DataUtils.judgeBigDecimalGreateEqual(balanceAmount, inputStr, true))) {
            // 输入的金额大于余额
            if (inputValue != 0.0) {
                // 可用余额不足
                binding.tvAvalibleUnlock.text = getString(R.string.mine_unlock_unavaliable)
            } else {
                // 输入的金额不允许为0
                binding.tvAvalibleUnlock!!.text = getString(R.string.lib_cannot_zero)
            }
            binding.tvAvalibleUnlock.textColor(R.color.special_redcolor)
            isAvaliable = false
        } else {
            isAvaliable = true
            showAvailableBalance()
        }
        // The button is enabled only for a positive number that also passed the balance check.
        binding.tvUnlock.isEnabled = canTransfer && isAvaliable
    }



    private fun showAvailableBalance() {
        // This restores the normal colour and text after a red error message has replaced them.
        binding.tvAvalibleUnlock.text = getString(
                R.string.mine_unlock_avaliable,
                DataUtils.loadCommon(balanceAmount) + " " + goods?.asset
        )
        binding.tvAvalibleUnlock.textColor(R.color.depth_number)
    }

    override fun onClick(v: View) {
        // "All" fills the input with the whole balance, formatted the same way as the invest
        // range. setText fires the watcher, so the button state updates.
        if (v.id == binding.tvAll.id) {
            if (precision < 0) {
                binding.etInput.setText(DataUtils.loadCommon(balanceAmount).toString())
            } else {
                binding.etInput.setText(DataUtils.loadDecimal(balanceAmount, precision).toString())
            }
        } else if (v.id == binding.tvUnlock.id) {
            goToActivity(Intent(this,MineFlexUnLockActivity::class.java))
            finishIt()
        } else if (v.id == binding.tvCancel.id) {// 取消解押
            // Cancelling closes the screen without sending a request.
            finishIt()
        }
    }

    override fun needPlaceView(): Boolean {
        return true
    }

    override fun needHeadBar(): Boolean {
        return true
    }
}
