/*
 * Shows one mining product and lets the user lock an amount of its asset into it. onCreate reads
 * the product id and calls loadGoodsInfo; its result goes to bindGoods, which stores goods,
 * renders the product and calls loadUserAsset, whose JSON reaches applyDetail to set precision,
 * available, transferable and the time labels. Each edit of the input re-runs updateLockButton,
 * and the lock button sends submitLock, which on success updates occupied and available locally
 * instead of refetching. The two loaded flags let the retry view resume at whichever request
 * failed, and every request is held in one CompositeDisposable that onDestroy disposes.
 */
package com.calvonix.zcoin.activites.mine

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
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
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.common_func.base.BaseWatcher
import com.calvonix.zcoin.common_func.bean.MineGoods
import com.calvonix.zcoin.common_func.bean.UpdateExchangeEvent
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.databinding.ActivityMineDetailLockBinding
import com.calvonix.zcoin.ext.shapeBgGo
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.MyInputFilter
import com.calvonix.zcoin.utils.XjToastUtils
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import com.calvonix.zcoin.MainActivity

/**
 * Handles clicks on tvAll, tvUnlock and tvDeal through onClick, while tvLock gets its own
 * SubClickListener in initView.
 */
class MineDetailLockActivity : BaseKtNewsActivity<ActivityMineDetailLockBinding>(),View.OnClickListener {

    /**
     * Both flags are read by the retry listener to decide which request to repeat; each is set
     * true only in its request's onNext and false in its onFailed.
     */
    private var goodsLoaded:Boolean=false
    private var assetLoaded:Boolean=false
    /**
     * Null until GetGoodsInfo answers; submitLock later changes its occupied field in place, so
     * showLeftAmount reads the updated value.
     */
    private var goods:MineGoods?=null

    /**
     * Every request subscription is added here so that onDestroy can cancel pending callbacks
     * before the views go away.
     */
    private var disposables=CompositeDisposable()

    private val isChinese by lazy {
        BaseApplication.local_language == "zh-hans"
    }
    /**
     * Can be null when the extra is missing; onCreate finishes the screen in that case before any
     * request uses it.
     */
    private val goodsId by lazy {
        intent.getStringExtra("id")
    }

    /**
     * Stays -1 until applyDetail runs; each formatting branch uses loadCommon while it is negative
     * and loadDecimal with this value otherwise.
     */
    private var precision=-1
    /**
     * Both amounts are kept as strings and stay "0.0" until applyDetail; available is also reduced
     * locally after each successful lock.
     */
    private var transferable="0.0"
    private var available="0.0"

    /**
     * Receives the raw GetUserAsset response; on empty data it only hides the placeholder and
     * leaves every field as it was.
     */
    private fun applyDetail(data: String?) {
        obtainPlaceView()?.hideView()
        if(!TextUtils.isEmpty(data)){
            val json=JSON.parseObject(data)
            precision=json.getIntValue("precision")
            available=json.getString("amount")
            // The input filter is installed only here because precision is unknown earlier;
            // Math.max clamps a negative precision to 0 for the filter.
            binding.etInput.filters= arrayOf<InputFilter>(MyInputFilter(Math.max(0,precision)))
            transferable=json.getString("transferable")
            // available must already be assigned because showAvailable prints it and
            // updateLockButton compares the current input against it.
            showAvailable()
            updateLockButton()
            val time1=json.getString("invest_time")
            val time2=json.getString("rate_time")
            val time3=json.getString("currency_time")
            val time4=json.getString("unlock_time")

            setTimeLabels(time1,time2,time3,time4)
            // Only fixed-cycle products (cycle > 0) have a remaining quota to show; flexible ones
            // keep the "--" set in bindGoods.
            if((goods?.cycle?:0)>0){
                showLeftAmount()
            }

            // Rewrites the limits bindGoods drew with loadCommon, now that precision is known.
            goods?.run {
                if(precision>-1){
                    binding.tvInvestLow.text = DataUtils.loadDecimal(amount_low,precision)+asset
                    binding.tvInvestMax.text = DataUtils.loadDecimal(invest_up,precision)+asset
                }else{
                    binding.tvInvestLow.text = DataUtils.loadCommon(amount_low)+asset
                    binding.tvInvestMax.text = DataUtils.loadCommon(invest_up)+asset
                }
            }
        }
    }

    private fun showAvailable() {
        // Shows available, not transferable, followed by the asset code.
        binding.tvAvalible.text= getString(R.string.bi_avaiable,"${DataUtils.loadCommon(available)} ${goods?.asset}")
        binding.tvAvalible.textColor(R.color.depth_number)
    }

    private fun showLeftAmount() {
        goods?.run {
            val pos=StringUtil.replaseNull(all_invest_up,"0").toDouble()-StringUtil.replaseNull(occupied,"0").toDouble()
            if(precision>-1){
                binding.tvLeft.text= DataUtils.loadDecimal(pos,precision)
            }else{
                binding.tvLeft.text= DataUtils.loadCommon(pos)
            }
        }
    }

    /**
     * Fetches the product for goodsId; a success goes to bindGoods, which in turn starts the asset
     * request.
     */
    private fun loadGoodsInfo() {
        val map= hashMapOf("goods_id" to goodsId)
        disposables.add(
        HttpProxy.createBuilder()
            .setMthod(HttpMethod.GET)
            .setMap(DataUtils.getDataConverter(map))
            .setUrl(Constants.getInviteUrl("activity/mining/GetGoodsInfo"))
            .build(ConvertType.SINGLE,MineGoods::class.java,object:ConvertCallbackImpl<MineGoods>(){
                override fun onFailed(code: String, msg: String?) {
                    // Left false so that a retry repeats this request rather than the asset
                    // request.
                    goodsLoaded=false
                    obtainPlaceView()?.showRetryView()
                }

                override fun onNext(data: MineGoods?) {
                    goodsLoaded=true
                    bindGoods(data)
                }

                override fun onComplete() {}

                override fun onTokenExpired(code: Int) {}
            }).executeIt()
        )
    }

    /**
     * Shows the loading placeholder and wires every listener; it runs right after loadGoodsInfo
     * has been started.
     */
    private fun initView() {
        obtainPlaceView()?.run {
            showLoadding()
            setRetryListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // If the product is already there only the asset request is repeated, and only
                    // when it has not succeeded; otherwise the product is fetched again, which
                    // also re-triggers the asset load through bindGoods.
                    if(goodsLoaded && goods!=null){
                        if(!assetLoaded){
                            loadUserAsset(goods?.asset?:"")
                        }
                    }else{
                        loadGoodsInfo()
                    }
                }
            })
        }

        // Re-validates the amount on every edit, including the programmatic setText from tvAll and
        // the clear after a successful lock.
        binding.etInput.addTextChangedListener(object :BaseWatcher(){
            override fun afterTextChanged(s: Editable?) {
                updateLockButton()
            }
        })
        binding.tvAll.setOnClickListener(this)
        binding.tvUnlock.setOnClickListener(this)
        binding.tvDeal.setOnClickListener(this)

        binding.tvLock.setOnClickListener(object : SubClickListener(""){
            override fun singleClick() {
                val ipput = binding.etInput.text.toString()
                if (TextUtils.isEmpty(ipput.trim())) {
                    XjToastUtils.showToastCenter(getString(R.string.otc_input_tip))
                    return
                }
                // The button switches to its loading state only when a request will really be
                // sent; both submitLock callbacks call resetTxt to undo it.
                goods?:return
                binding.tvLock.showLoadding()
                submitLock(goods!!)
            }
        })
    }

    override fun onClick(v: View) {
        when(v.id){
            binding.tvAll.id->{
                // When the DataUtils comparison of available against transferable holds,
                // transferable is filled in, otherwise available; each value goes through
                // loadDecimal only once precision is known.
                if (DataUtils.judgeBigDecimalGreateEqual(available, transferable, false)) {
                    if(precision<0){
                        binding.etInput.setText("" + DataUtils.loadCommon(transferable))
                    }else{
                        binding.etInput.setText("" + DataUtils.loadDecimal(transferable,precision))
                    }
                } else {
                    if(precision<0){
                        binding.etInput.setText("" + DataUtils.loadCommon(available))
                    }else{
                        binding.etInput.setText("" +DataUtils.loadDecimal(available,precision))
                    }
                }
            }
            // Opens the unlock screen for the same product id and closes this one.
            binding.tvUnlock.id->{
                //去解锁
                val entent=Intent(this,MineFlexUnLockActivity::class.java)
                entent.putExtra("id",goodsId)
                goToActivity(entent)
                finishIt()
            }
            // Posts a sticky event naming the trading pair, e.g. asset "BTC" gives "BTC_USDT"
            // while USDT itself gives an empty string, then returns to MainActivity with the deal
            // redirect.
            binding.tvDeal.id->{
                goods?.run {
                    //去交易
                    EventBus.getDefault().postSticky(
                        UpdateExchangeEvent(
                            if (asset=="USDT") "" else "${asset}_USDT"
                        )
                    )
                    val entent=Intent(this@MineDetailLockActivity,MainActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instance instead
                    // of stacking a new one above this screen.
                    entent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    entent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_DEAL)
                    startActivity(entent)
                    finishIt()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.mine_title_txt))
        updateHeaderColorWhite(Color.parseColor("#22323F"))
        // Without an id no request could be built, so the screen shows a toast and closes before
        // any loading starts.
        if(TextUtils.isEmpty(goodsId)){
            XjToastUtils.showToastCenter(getString(R.string.no_data))
            finishIt()
            return
        }

        loadGoodsInfo()
        initView()
    }

    override fun needHeadBar(): Boolean {
        return true
    }

    override fun needPlaceView(): Boolean {
        return true
    }

    /**
     * Disposing before super cancels in-flight callbacks that would otherwise write to the binding
     * after destruction.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun nowInflater(): ActivityMineDetailLockBinding {
        return ActivityMineDetailLockBinding.inflate(layoutInflater)
    }

    /**
     * 提交锁仓
     */
    private fun submitLock(goods: MineGoods) {
        // The trimmed text is sent as the amount string; the same string is parsed again in onNext
        // to update the local totals.
        val inputStr=binding.etInput.text.toString().trim()
        val map= hashMapOf<String,Any?>("activity_id" to goods.activity_id,
                "asset" to goods.asset,
                "goods_id" to goodsId,
                "amount" to inputStr)
        disposables.add(
            HttpProxy.createBuilder()
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(map))
                .setUrl(Constants.getInviteUrl("activity/mining/JoinActivity"))
                .setCallback(object :AbsApiCallbackImpl(){
                    override fun onFailed(code: String, msg: String?) {
                        binding.tvLock.resetTxt()
                        // Shows the server message, with replaseNull falling back to
                        // mine_invest_failed.
                        XjToastUtils.showToastCenter(StringUtil.replaseNull(msg,getString(R.string.mine_invest_failed)))
                    }

                    override fun onNext(data: String?) {
                        binding.tvLock.resetTxt()
                        // Clearing the input fires the text watcher, which re-runs
                        // updateLockButton with an empty amount and leaves the button disabled.
                        binding.etInput.text.clear()
                        //锁仓成功
                        if(goods.cycle>0){
                            val value=StringUtil.replaseNull(goods.occupied,"0").toDouble()
                            goods.occupied=StringUtil.add(value,inputStr.toDouble()).toString()
                            showLeftAmount()
                        }
                        // The locked amount is deducted from available and floored at zero, e.g.
                        // 80 minus 100 gives 0.0.
                        available=Math.max(0.0,
                            StringUtil.deduct(StringUtil.replaseNull(available,"0").toDouble(),inputStr.toDouble())
                        ).toString()
                        // Called again because available has just changed, even though the input
                        // was already cleared.
                        updateLockButton()
                        XjToastUtils.showToastCenter(getString(R.string.mine_success_locck))
                    }

                    override fun onComplete() {}

                    override fun onTokenExpired(code: Int) {}
                })
                .build().executeIt()

        )
    }

    /**
     * Fetches the user's balance of this asset for the product; a success is parsed by
     * applyDetail.
     */
    private fun loadUserAsset(asset: String) {
        val map= hashMapOf("asset" to asset,
            "goods_id" to goodsId)
        disposables.add(
            HttpProxy.createBuilder()
                .setMthod(HttpMethod.GET)
                .setMap(DataUtils.getDataConverter(map))
                .setUrl(Constants.getInviteUrl("activity/mining/GetUserAsset"))
                .setCallback(object :AbsApiCallbackImpl(){
                    override fun onFailed(code: String, msg: String?) {
                        assetLoaded=false
                        obtainPlaceView()?.showRetryView()
                    }

                    override fun onNext(data: String?) {
                        assetLoaded=true
                        applyDetail(data)
                    }

                    override fun onComplete() {}

                    override fun onTokenExpired(code: Int) {}
                }).build().executeIt()
        )
    }

    /**
     * 更新时间等数据
     */
    private fun setTimeLabels(time1: String?, time2: String?, time3: String?, time4: String?) {
        // Replaces the invest and profit times that bindGoods computed on the client with the
        // server's values; the unlock tip is set only for fixed-cycle products.
        binding.run {
            tvInvestTime.text = time1
            tvProfitTime.text = time2
            tvDaoTime.text = time3
            // Elvis binds tighter than the comparison, so this reads as (cycle or 0) > 0, and a
            // null goods counts as flexible.
            if(goods?.cycle?:0>0){
                tvFinalTip.text = getString(R.string.mine_unlocck_time,time4)
            }
        }
    }

    /**
     * Disables locking unless the input parses to a positive number and the DataUtils comparison
     * of available against it holds; non-numeric input shows the normal balance but keeps the
     * button off.
     */
    private fun updateLockButton() {
        val inputStr = binding.etInput.text.toString()
        var isEnable = (inputStr.toDoubleOrNull() ?: 0.0) > 0
        var canLock=true
        if (inputStr.toDoubleOrNull() != null && (inputStr.toDouble() == 0.0 || !DataUtils.judgeBigDecimalGreateEqual(
                available,
                inputStr,
                true
            ))
        ) {
            // Zero gets its own message and any other failing amount gets not enough, e.g. input
            // 0.5 with available 0.3; both are shown in red in place of the balance.
            if (inputStr.toDouble() == 0.0) {
                binding.tvAvalible.text = getString(R.string.lib_cannot_zero)
            } else {
                binding.tvAvalible.text =
                    getString(R.string.paper_account_not_enough)
            }
            binding.tvAvalible.textColor(R.color.special_redcolor)
            canLock = false
        } else {
            showAvailable()
        }
        binding.tvLock.isEnabled = isEnable && canLock
    }

    /**
     * Stores the product first so that the asset response and later clicks can read it; a null
     * result clears goods and renders nothing.
     */
    private fun bindGoods(data: MineGoods?) {
        goods=data
        data?.run {
            // Started before rendering; its response later runs applyDetail, which reformats
            // values written below.
            loadUserAsset(asset)
            Glide.with(this@MineDetailLockActivity)
                .load(icon)
                .apply(
                    RequestOptions()
                    .fitCenter()
                    .placeholder(R.mipmap.icon_rec_default)
                    .dontAnimate())
                .into(binding.ivHead)
            binding.tvDataTitle.text=if(isChinese) goods_name else goods_name_en

            // A cycle of zero or less marks a flexible product whose unlock button stays enabled;
            // a positive cycle is fixed-term, and its unlock button is greyed out and disabled.
            if(cycle<=0){
                binding.tvLabel.text=getString(R.string.mine_flex)
                binding.tvType.text=getString(R.string.mine_list_tag)
                binding.tvFinalTip.text=getString(R.string.mine_refer_profit, "$earn_low%~$earn_up%")
                binding.tvLeft.text="--"
                binding.tvUnlock.apply {
                    setBackgroundResource(R.drawable.shap_dark_btn)
                    text=getString(R.string.mine_unlock)
                    isEnabled=true
                }
            }else{
                binding.tvLabel.text=getString(R.string.lib_day_cycle,cycle)
                binding.tvType.text=getString(R.string.mine_fix_day,cycle)

                // Same subtraction as showLeftAmount, but formatted with loadCommon because
                // precision is not known yet.
                val pos=StringUtil.replaseNull(all_invest_up,"0").toDouble()-StringUtil.replaseNull(occupied,"0").toDouble()
                binding.tvLeft.text=DataUtils.loadCommon(pos)

                binding.tvUnlock.apply {
                    text=getString(R.string.mine_fix_unback)
                    isEnabled=false
                    textColor(R.color.unable_txt_color)
                    shapeBgGo(Color.parseColor("#66202C34"), ScreenUtil.dip2px(this@MineDetailLockActivity,2f))
                }
            }

            binding.tvStartTime.text=StringUtil.convertTargetToLocalTimeAllStr(to_invest_time)
            binding.tvEndTime.text= StringUtil.convertTargetToLocalTimeAllStr(end_time)
            // First rendering without precision; applyDetail overwrites both limits once the asset
            // response arrives.
            binding.tvInvestLow.text=DataUtils.loadCommon(amount_low)+asset
            binding.tvInvestMax.text=DataUtils.loadCommon(invest_up)+asset
            binding.tvDanwei.text=asset

            val temp="${StringUtil.replaseNull(earning,"0")}%"
            val text=getString(R.string.mine_yester_profit,temp)
            val spanable=SpannableString(text)
            // Locates the percentage inside the translated sentence so that only that span is
            // enlarged and coloured; if indexOf returns -1 the text is shown plain.
            val indexs = text.indexOf(temp, startIndex = 0,false)
            if(indexs>=0){
                ViewUtil.setPartTextSize2(spanable,indexs,indexs+temp.length,ScreenUtil.dip2px(this@MineDetailLockActivity,30f))
                ViewUtil.getForground(spanable,"",resources.getColor(R.color.btn_or_special),indexs,indexs+temp.length)
            }
            binding.tvYester.text=spanable

            // Adds the stored offset between device and server clock, or 0 when no setting exists;
            // profit time is one day (86,400,000 ms) later.
            val currentTime=System.currentTimeMillis()+(MyApplication.setting?.between?:0L)
            binding.tvInvestTime.text=StringUtil.changeDateForDate(currentTime)
            binding.tvProfitTime.text=StringUtil.changeDateForDate(currentTime+1000*60*60*24)

            // The flag-taking fromHtml overload exists only from API 24, so older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvRule.text = Html.fromHtml(if(isChinese) detail_cn else detail_en, Html.FROM_HTML_MODE_LEGACY); // for 24 api and more
            } else {
                binding.tvRule.text = Html.fromHtml(if(isChinese) detail_cn else detail_en); // or for older api
            }
        }
    }
}
