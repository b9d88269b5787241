/*
 * Shows a user's asset screen with two asset groups: one built from the "user/assets" response and
 * one from the OTC "user/balance" response, each priced in the chosen currency and summed. A
 * snapping horizontal banner selects the active group, and its page listener calls applyMode,
 * which stores biMode and relabels the recharge and tibi buttons whose click handlers branch on
 * biMode. The loaders hand formatted totals to onLoadTotalBitData and onLoadFabiData, which cache
 * them and recompute the combined figure, masked with "*****" when assetVisible is false. lazyLoad
 * wires the views and registers with EventBus, and onDestroy disposes the requests and
 * unregisters.
 */
package com.calvonix.zcoin.exchange.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.SpUtils
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtFragment
import com.calvonix.zcoin.common_func.bean.AssetBean
import com.calvonix.zcoin.common_func.bean.CoinAsset
import com.calvonix.zcoin.common_func.bean.LoginEvent
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.RecyclerPageListener
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.exchange.NickCallback
import com.calvonix.zcoin.exchange.OTCHelper
import com.calvonix.zcoin.exchange.adapter.AssetTotalBannerAdapter
import com.calvonix.zcoin.exchange.adapter.CoinAssetAdapter
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.imgToLeft
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.toRecharge
import com.calvonix.zcoin.ext.toTibi
import com.calvonix.zcoin.otc.bean.FabiAsset
import com.calvonix.zcoin.otc.bean.FabiCheckBean
import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity
import com.calvonix.zcoin.otc.ui.activity.TransferActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import com.calvonix.zcoin.widget.WrapContentLinearLayoutManager
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_total_asset.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.sqrt

/**
 * Passes itself to OTCHelper as the NickCallback, so the helper can call back into this fragment.
 */
class AssetTotalFragment : BaseKtFragment(), NickCallback {

    private var coinAdapter: CoinAssetAdapter?=null

    /**
     * Each holds the in-flight request of its loader, so a new load disposes the previous one and
     * onDestroy can dispose both.
     */
    private var coinRequest: Disposable?=null
    private var assetRequest: Disposable?=null

    /**
     * Read from SpUtils key "asset_Visible" (default true) in initAssetViews. The banner adapter
     * reads it through a lambda, so it always sees the current value rather than a copy.
     */
    private var assetVisible: Boolean = false

    private var bubblePopup: PopupWindow?=null

    private var confirmDialog: SimpleConfirmDialog?=null

    private var bannerAdapter: AssetTotalBannerAdapter? = null

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var totalBitView: String = "0.0"
    private var totalFabiView: String = "0.0"

    /**
     * Both lists are cleared and rebuilt on each successful response. Their emptiness on failure
     * decides between keeping the old list and showing the error state.
     */
    private var listBitAsset: ArrayList<CoinAsset> = ArrayList()
    private var listFabiAsset: ArrayList<CoinAsset> = ArrayList()

    /**
     * True while the first banner page (item true) is selected. The recharge, tibi and onRetry
     * handlers branch on it.
     */
    private var biMode: Boolean = true

    private var otcHelper = OTCHelper(this)

    override fun loadContentView(): Int {
        return R.layout.fragment_total_asset
    }

    override fun needMermoryCach(): Boolean {
        return false
    }

    /**
     * initAssetViews runs before initBanner, so bannerAdapter is still null during the first load.
     * Its ?. calls are skipped until then. EventBus throws if the same subscriber registers twice,
     * and onDestroy holds the matching unregister.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        checkFabiInfo()
        initAssetViews()
        initBanner()
        EventBus.getDefault().register(this)
    }

    /**
     * A null code starts the activity plainly. Any other code goes through startActivityForResult,
     * so the result reaches onActivityResult below.
     */
    override fun goToActivity(clazz: Class<*>, code: Int?) {
        if(code==null) {
            goToActivity(Intent(mActivity, clazz))
        }else{
            startActivityForResult(Intent(mActivity, clazz),code)
        }
    }

    /**
     * Fetches only when logged in and the static FabitNewsActivity.fabiInfo is still null, so one
     * result is shared across screens until something clears it. The progress dialog casts
     * mActivity to MainActivity, so the host must be that activity or the cast throws.
     */
    private fun checkFabiInfo(){
        if(!isLogin() || FabitNewsActivity.fabiInfo!=null) return
        if(mActivity!=null){
            (mActivity as MainActivity).showProgressDialog(true)
        }
        HttpProxy.createBuilder().setMap(null)
            .setUrl(Constants.getOTCUrl("user/check"))
            .setMthod(HttpMethod.GET)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onTokenExpired(code: Int) {

                }

                override fun onFailed(code: String, msg: String?) {
                    if(mActivity!=null){
                        (mActivity as MainActivity).showProgressDialog(false)
                    }
                    // An empty or null message is not toasted; the dialog is still dismissed
                    // above.
                    if (!TextUtils.isEmpty(msg)) {
                        XjToastUtils.showToastCenter(msg, MyApplication.getContext())
                    }
                }

                override fun onComplete() {}
                override fun onNext(t: String?) {
                    if(mActivity!=null){
                        (mActivity as MainActivity).showProgressDialog(false)
                    }
                    // A null body leaves fabiInfo null, so the next call to checkFabiInfo requests
                    // again.
                    t?.let {
                        val type=object : TypeToken<FabiCheckBean>() {}.type
                        FabitNewsActivity.fabiInfo=Gson().fromJson(it,type)
                    }
                }
            })
            .build()
            .executeIt()
    }

    private fun initAssetViews() {
        assetVisible = SpUtils.getInstance(context).getBoolean("asset_Visible",true)
        iv_visible.setImageResource(if (assetVisible) R.mipmap.icon_view_coin else R.mipmap.icon_data_gone)

        iv_visible.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                assetVisible = !assetVisible
                iv_visible.setImageResource(if (assetVisible) R.mipmap.icon_view_coin else R.mipmap.icon_data_gone)

                // Both groups are refreshed because the adapter renders each total masked or not
                // from the live assetVisible value.
                bannerAdapter?.updateAsset(true, totalBitView)
                bannerAdapter?.updateAsset(false, totalFabiView)

                // Example: totalBitView "12.5" and totalFabiView "7.5" add to 20.0, which is
                // formatted and suffixed with the currency name. When hidden, only "*****" is
                // shown.
                tv_zhehe_txt.text =if(assetVisible) DataUtils.getRmbConvert(StringUtil.add(totalBitView.toDouble(),totalFabiView.toDouble()))+" "+ PriceManager.currency.name else "*****"
                // The adapter takes a hide flag, so the visibility flag is inverted.
                coinAdapter?.reUpdateHideMode(!assetVisible)
            }
        })

        initRecyclerView(rl_list)
        rl_list.adapter = coinAdapter

        refresh_layout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadDataListAll()
            }
        })

        iv_quest.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The threshold in the hint follows the currency: "10 CNY" when isCnyRevert is
                // true, else "1 USD".
                showBubble(getString(R.string.asset_hide_alert, if(PriceManager.isCnyRevert()) "10 CNY" else "1 USD"))
            }

        })


        // First load, with isFirst left at its default of true.
        loadDataListAll()

    }

    private fun initBanner(){
        val manager=com.calvonix.zcoin.widget.WrapContentLinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL, false)
        manager.setSmoothScrollbarEnabled(true)
        manager.isAutoMeasureEnabled = true
        // Snapping keeps one banner page settled at a time, so the page listener reports a single
        // selected page.
        LinearSnapHelper().attachToRecyclerView(rl_banner)
        // The adapter receives a lambda reading assetVisible, a reset callback and clickOther.
        // mActivity!! throws if the fragment has no activity at this point.
        bannerAdapter = AssetTotalBannerAdapter(
            mActivity!!,
            {assetVisible},
            { resetBanner() },
            this@AssetTotalFragment::clickOther)
        rl_banner?.run {
            setLayoutManager(manager)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = bannerAdapter
            // The item at the position is cast to Boolean?. A null item falls back to true (bi
            // mode), and a non-Boolean item would throw. The pages are the list [true, false], as
            // the reset in onReceiveLogin shows.
            listener = (object : RecyclerPageListener {
                override fun onPageSelect(position: Int): Boolean {
                    // This local shadows the field. The field is only updated inside switchMode
                    // via applyMode.
                    val biMode=bannerAdapter?.getItem(position) as Boolean? ?: true
                    bannerAdapter?.updatePosition(position)
                    applyMode(biMode)
                    return true
                }
            })

        }

        et_search.run {
            // Focus widens the search field from 100dp to 140dp over 700ms, and losing focus
            // shrinks it back along the same path.
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    val start = ScreenUtil.dip2px(this@AssetTotalFragment.context, 100f)
                    val end = ScreenUtil.dip2px(this@AssetTotalFragment.context, 140f)
                    val animator =
                        ObjectAnimator.ofFloat(et_search, "width", start * 1.0f, end * 1.0f)
                    animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            val animatorValue = animation.animatedValue
                            // Each frame copies the animated float into layoutParams.width and
                            // requests layout, so the field is remeasured at that width.
                            et_search.layoutParams.width =
                                animatorValue.toString().toFloat().toInt()
                            et_search.requestLayout()
                        }
                    })
                    animator.setDuration(700).start()
                } else {
                    val start = ScreenUtil.dip2px(this@AssetTotalFragment.context, 140f)
                    val end = ScreenUtil.dip2px(this@AssetTotalFragment.context, 100f)
                    val animator =
                        ObjectAnimator.ofFloat(et_search, "width", start * 1.0f, end * 1.0f)
                    animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            val animatorValue = animation.animatedValue
                            et_search.layoutParams.width =
                                animatorValue.toString().toFloat().toInt()
                            et_search.requestLayout()
                        }
                    })
                    animator.setDuration(700).start()
                }
            }

        }

        ck_box.run {
            // The current search text is passed along, so toggling the box reapplies the active
            // query together with the hide setting.
            setOnCheckedChangeListener { buttonView, isChecked ->  coinAdapter?.hideFilter(!isChecked, et_search.text.toString())}
        }

        ca_recharge.run {
            // Recharge acts only in bi mode. In the other mode a tap does nothing.
            setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    if(biMode){
                        toRecharge(true)
                    }
                }
            })
        }
        ca_tibi.run {
            setOnClickListener(object : SubClickListener(""){
                override fun singleClick() {
                    // In bi mode, tibi opens only if otcHelper.checkTibi() passes. Otherwise the
                    // tap asks MainActivity to updatePosition(3).
                    if(biMode){
                        if(otcHelper.checkTibi()){
                            toTibi(true)
                        }
                    }else{
                        if(mActivity!=null){
                            (mActivity as MainActivity).updatePosition(3)
                        }
                    }
                }

            })
        }
        ca_transfer.run {
            setOnClickListener(object : SubClickListener(""){
                override fun singleClick() {
                }

            })
        }

        // Every edit refilters the coin list with the full current text.
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                coinAdapter?.filter?.filter(et_search.text.toString())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun getLayoutManager(): WrapContentLinearLayoutManager =
        WrapContentLinearLayoutManager(mActivity)

    private fun refreshList(biMode: Boolean) {
    }

    /**
     * Each time the fragment becomes visible, it rechecks the OTC info and reloads with isFirst
     * false. On Lollipop and later it also plays a reveal over the current banner page.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        checkFabiInfo()
        loadDataListAll(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The position defaults to 0. findViewByPosition returns null when that page is not
            // laid out, and the animation is then skipped.
            val currentPos=bannerAdapter?.currentPosition?:0
            val layoutManager=rl_banner.layoutManager as LinearLayoutManager
            val item= layoutManager.findViewByPosition(currentPos)
            val cover= item?.findViewById<View>(R.id.v_bg)
            cover?.run {
                appear(true)
                // The radius is the view diagonal, so the reveal from the top-left corner covers
                // the whole view. Example: 300x400 gives sqrt(90000+160000) = 500.
                val reveal= android.view.ViewAnimationUtils.createCircularReveal(this, 0, 0, 0f, sqrt((width*width+height*height).toDouble()).toFloat())
                reveal.duration=400
                reveal.interpolator = LinearInterpolator()
                reveal.addListener(object : Animator.AnimatorListener{
                    override fun onAnimationRepeat(animation: Animator?) {}

                    override fun onAnimationCancel(animation: Animator?) {}

                    override fun onAnimationStart(animation: Animator?) {}

                    // The cover is made visible for the reveal and hidden again once it ends.
                    override fun onAnimationEnd(animation: Animator?) {
                        appear(false)
                    }
                })
                reveal.start()
            }
        }
    }

    /**
     * The popup is built once on first use and reused afterwards; only its text is replaced on
     * each call.
     */
    private fun showBubble(msg: String) {
        if (bubblePopup == null) {
            bubblePopup = PopupWindow(mActivity)
            val view: View = LayoutInflater.from(mActivity).inflate(R.layout.layout_bubble_right, null)
            bubblePopup?.run {
                isOutsideTouchable = true
                isFocusable = true
                contentView = view
                setBackgroundDrawable(null)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                animationStyle = R.style.dialog_left
            }
        }
        // The text view is looked up with the baselib R id, since that is where the bubble
        // layout's id is resolved.
        bubblePopup?.contentView?.findViewById<TextView>(com.mivanix.work.baselib.R.id.tv_content)?.text=msg
        // The gravity overload of showAsDropDown needs KitKat. Older devices use the offset-only
        // overload, and both shift the bubble 20dp up from iv_quest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bubblePopup?.showAsDropDown(iv_quest,0,-ScreenUtil.dip2px(mActivity,20f),5)
        } else bubblePopup?.showAsDropDown(iv_quest,0,-ScreenUtil.dip2px(mActivity,20f))
    }


    private fun applyMode(biMode: Boolean) {
        switchMode(biMode)
    }

    /**
     * Stores the mode first, so click handlers that read biMode see it. It then swaps the labels,
     * left icons and colours of the two action buttons.
     */
    private fun switchMode(biMode: Boolean) {
        this.biMode = biMode
        // The transfer button is shown only in bi mode.
        ca_transfer.appear(biMode)
        if (biMode) {
            tv_recharge.text = getString(R.string.asset_tag_recharge)
            tv_recharge.imgToLeft(R.mipmap.icon_recharge)
            tv_recharge.textColor(R.color.btn_or_special)
            tv_tibi.text = getString(R.string.asset_tibi)
            tv_tibi.imgToLeft(R.mipmap.icon_tibi)
            tv_tibi.textColor(R.color.btn_or_special)
        } else {
            tv_recharge.text = getString(R.string.fabi_hua_title)
            tv_recharge.imgToLeft(R.mipmap.icon_transfer_fabi)
            tv_recharge.textColor(R.color.asset_fabi_txt)
            tv_tibi.text = getString(R.string.home_buy_coin)
            tv_tibi.imgToLeft(R.mipmap.icon_transfer_fastbuy)
            tv_tibi.textColor(R.color.asset_fabi_txt)

        }

    }

    private fun resetBanner() {
    }

    private fun showLoadError(msg: String, biMode: Boolean) {
    }


    fun loadDataListAll(isFirst: Boolean? = true) {
    }

    fun loadAsset(){
        // Disposing the previous request means only the latest response updates listBitAsset.
        assetRequest?.dispose()
        assetRequest=HttpProxy.createBuilder().setUrl(Constants.getUrl("user/assets"))
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object :AbsApiCallbackImpl(){
                // Stops the spinner before leaving. goLogin only navigates while isDataVisible()
                // is true.
                override fun onTokenExpired(code: Int) {
                    refresh_layout?.run {
                        isRefreshing=false
                    }
                    showLoadError("expired", true)
                    goLogin()
                }

                override fun onFailed(code: String, msg: String?) {
                    refresh_layout?.run {
                        isRefreshing=false
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        XjToastUtils.showToastCenter(msg, context)
                    }

                    // On failure an existing list is kept and redrawn, and the error state is used
                    // only when there is nothing to show.
                    if (listBitAsset.isNotEmpty()) {
                        refreshList(true)
                    } else {
                        showLoadError(msg?:"", true)
                    }

                }

                override fun onComplete() {

                }

                override fun onNext(t: String?) {
                    // The list is cleared before the null check, so an empty body leaves the list
                    // empty while the previous total stays displayed.
                    listBitAsset.clear()
                    refresh_layout?.run {
                        isRefreshing=false
                    }
                    if(t.isNullOrEmpty()){
                        return
                    }
                    // The body is a JSON object keyed by coin name, with each value parsed as an
                    // AssetBean. Example: available 2, freeze 1, other_freeze 0.5 gives lockVolume
                    // 1.5 and allVolume 3.5. At price 10, finalPrice is 35.
                    try {
                        val jsonObject=JSONObject(t)
                        val iterator=jsonObject.keys()
                        var bitTotalValue=0.0
                        val list: ArrayList<AssetBean> = ArrayList()
                        while (iterator.hasNext()) {
                            val key= iterator.next()
                            val assetBean=Gson().fromJson<AssetBean>(jsonObject.optString(key),object :TypeToken<AssetBean>(){}.type)
                            assetBean?.run {
                                val lockVolume=StringUtil.add(freeze,other_freeze)
                                val allVolume=StringUtil.addSingleStr(available,lockVolume)

                                updateBeanPrice(this,key,allVolume)
                                // The coin name comes from the JSON key, not from the bean body.
                                name=key
                                list.add(this)

                                val model = CoinAsset(available, key, finalPrice, lockVolume, true,off_list)
                                model.assetBean=this
                                listBitAsset.add(model)

                                // Only positive values count toward the total, so coins with a
                                // zero price add nothing.
                                if(finalPrice>0){
                                    bitTotalValue= StringUtil.add(bitTotalValue,finalPrice)
                                }
                            }

                        }
                        onLoadTotalBitData(DataUtils.getRmbConvert(bitTotalValue))
                        // The list is ordered by CoinAsset's own natural ordering.
                        listBitAsset.sort()

                        refreshList(true)

                    }catch (e:JSONException){
                        e.printStackTrace()
                    }

                }

            })
            .build()
            .executeIt()
    }

    /**
     * A negative price from PriceManager is clamped to 0 before being multiplied by the amount, so
     * finalPrice is never negative for a non-negative amount.
     */
    private fun updateBeanPrice(assetBean: AssetBean, coin: String, amount: Double) {
        val priceStr = PriceManager.updatePriceAsset(coin)
        val coinPrice = Math.max(0.0, priceStr)
        assetBean.finalPrice = StringUtil.mul(coinPrice, amount)
    }

    fun loadCoinListData() {
        // The request is skipped entirely when otcHelper.checkInterface() returns false.
        if(!otcHelper.checkInterface()) return

        coinRequest?.dispose()
        coinRequest=HttpProxy.createBuilder()
            .setMap(null)
            .setUrl(Constants.getOTCUrl("user/balance"))
            .setMthod(HttpMethod.GET)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onTokenExpired(code: Int) {
                    showLoadError("expired",false)
                    refresh_layout?.run {
                        isRefreshing=false
                    }
                    // Login navigation happens only while the fragment's data is visible.
                    if(isDataVisible()) {
                        goLoginActivity()
                    }
                }

                override fun onFailed(code: String, msg: String?) {
                    refresh_layout?.run {
                        isRefreshing=false
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        XjToastUtils.showToastCenter(msg, context)
                    }

                    if(listFabiAsset.isNotEmpty()){
                        refreshList(false)
                    }else{
                        showLoadError(msg?:"", false)
                    }
                }

                override fun onComplete() {
                }

                override fun onNext(t: String?) {
                    refresh_layout?.run {
                        isRefreshing=false
                    }
                    // A null body, or one that parses to null or an empty list, returns here with
                    // the list cleared and the total unchanged.
                    listFabiAsset.clear()
                    t?.let{
                        val type= object : TypeToken<ArrayList<FabiAsset>>() {}.type
                        val data = Gson().fromJson<ArrayList<FabiAsset>>(it,type)
                        if(data.isNullOrEmpty()){
                            return
                        }

                        var fabiTotalValue=0.0
                        for(i in data){
                            // The price field follows the currency: CNY when isCnyRevert is true,
                            // otherwise USD. A null price becomes "0". Example: amount 3 with CNY
                            // "6.5" gives 19.5. finalPrice uses amount, while the CoinAsset shows
                            // available and freeze.
                            if(PriceManager.isCnyRevert()) {
                                i.finalPrice = i.amount * (StringUtil.replaseNull(i.price.CNY,"0").toDouble())
                            }else{
                                i.finalPrice = i.amount * (StringUtil.replaseNull(i.price.USD,"0").toDouble())
                            }
                            val coin = CoinAsset(i.available,i.asset,i.finalPrice,i.freeze,false,i.off_list)
                            listFabiAsset.add(coin)
                            if(i.finalPrice>0){
                                fabiTotalValue= StringUtil.add(fabiTotalValue,i.finalPrice)
                            }
                        }

                        onLoadFabiData(DataUtils.getRmbConvert(fabiTotalValue))
                        listFabiAsset.sort()
                        refreshList(false)

                    }

                }
            })
            .build()
            .executeIt()
    }


    fun onRetry(){
        // Nothing is loaded when the user is logged out.
        if(isLogin()){
            // biMode is the spot (bibi) list, loaded by loadAsset; otherwise the OTC list.
            if(biMode){
                loadAsset()
            }else{
                loadCoinListData()
            }
        }
    }

    override fun toastAlert(resId: Int) {
        XjToastUtils.showToastCenter(getString(resId),mActivity)
    }

    override fun goLogin() {
        if(isDataVisible()){
            goLoginActivity()
        }
    }

    /**
     * Opens TransferActivity with isBiToFa set to the current mode, so the transfer direction
     * follows the selected banner page.
     */
    override fun nickSuccess(){
        var intent= Intent(mActivity,TransferActivity::class.java)
        intent.putExtra("isBiToFa",biMode)
        goToActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1119 returning RESULT_OK continues into toTibi(true).
        if(requestCode==1119 && resultCode ==Activity.RESULT_OK){
            toTibi(true)
        }
    }

    /**
     * Requests are disposed and popups dismissed before super.onDestroy, so no callback touches
     * views after teardown. The EventBus unregister pairs with the register in lazyLoad.
     */
    override fun onDestroy() {
        coinRequest?.dispose()
        assetRequest?.dispose()
        otcHelper.releaseSource()
        bubblePopup?.dismiss()
        confirmDialog?.dismiss()
        EventBus.getDefault().unregister(this)
        layoutListener?.run {
            et_search?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Caches the OTC total and recomputes the combined figure with the current bi total, in the
     * same way as onLoadTotalBitData.
     */
    fun onLoadFabiData(text: String) {
        totalFabiView = text
        bannerAdapter?.updateAsset(false, text)
        tv_zhehe_txt.text =if(assetVisible) DataUtils.getRmbConvert(StringUtil.add(totalBitView.toDouble(),totalFabiView.toDouble()))+" "+PriceManager.currency.name else "*****"
    }

    /**
     * Caches the bi total, updates its banner page and recomputes the combined figure.
     */
    fun onLoadTotalBitData(text: String) {
        totalBitView = text
        bannerAdapter?.updateAsset(true, text)
        tv_zhehe_txt.text =if(assetVisible) DataUtils.getRmbConvert(StringUtil.add(totalBitView.toDouble(),totalFabiView.toDouble()))+" "+PriceManager.currency.name else "*****"
    }

    /**
     * Runs on the main thread. A false login_or_exit clears both lists and zeros both totals. In
     * non-bi mode it also scrolls the banner back to page 0 and restores the [true, false] pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLogin(msg: LoginEvent) {
        if(!msg.login_or_exit){
            listBitAsset.clear()
            listFabiAsset.clear()

            onLoadTotalBitData("0.0")
            onLoadFabiData("0.0")
            if(!biMode){
                rl_banner?.updateCurrentPosition(0)
                bannerAdapter?.updatePosition(0)
                bannerAdapter?.resetList(arrayListOf(true,false))
            }
        }
    }

    /**
     * Called by the banner adapter. It applies the mode, scrolls the banner back to position 0 and
     * always reports the click as handled.
     */
    private fun clickOther(biMode: Boolean): Boolean{
        applyMode(biMode)
        rl_banner?.updateCurrentPosition(0)
        return true
    }

}
