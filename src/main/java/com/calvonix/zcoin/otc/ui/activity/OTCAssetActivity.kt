/*
 * Shows the user's OTC fiat-account balances. It fetches a JSON list of assets from "user/balance"
 * and values each one as amount times the CNY or USD quote picked by PriceManager. The values are
 * summed into a converted total, and the list is sorted and handed to OTCAssetAdapter. A checkbox
 * limits the list to assets with a positive value, and a title-bar toggle masks the total and
 * rows, saving that choice under "otc_asset_Visible". Only one request is held in `request`, and
 * each load disposes the previous one.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.SpUtils
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.otc.bean.FabiAsset
import com.calvonix.zcoin.otc.ui.adapter.OTCAssetAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_otc_asset.*

class OTCAssetActivity : BaseActivity<IViewBase,BasePresenter<IViewBase>>() {

    // Mirrors the saved preference; the adapter receives its negation as the hide flag.
    private  var  assetVisible = false
    // The in-flight balance call, disposed before every new load and in onDestroy.
    private  var  request:Disposable? = null
    // Null until a response parses; replaced wholesale on each load and sorted in place.
    private  var  assets:ArrayList<FabiAsset>? = null
    private  var  adapter: OTCAssetAdapter? = null
    // Last converted total, kept so that switching visibility back on can restore it after "****"
    // was shown.
    private  var  totalText = "0.0"

    override fun isMvpEnabled(): Boolean {
       return  false
    }

    private fun updateHideMode(hide: Boolean) {
          adapter?.hideMode(hide)
    }

    // Must run after setContentView and after assetVisible is read, because the adapter is built
    // from !assetVisible and the checkbox's current state.
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.setSmoothScrollbarEnabled(true)
        layoutManager.setAutoMeasureEnabled(true)
        rl_list.setLayoutManager(layoutManager)
        rl_list.setHasFixedSize(true)
        rl_list.setNestedScrollingEnabled(false)
        val padding = ScreenUtil.dip2px(this, 10f)
        (rl_list.layoutParams as LinearLayout.LayoutParams).setMargins(
            padding,
            0,
            padding,
            padding
        )
        rl_list.setLayoutManager(LinearLayoutManager(applicationContext))
        rl_list.setItemAnimator(DefaultItemAnimator())
        adapter = OTCAssetAdapter(this,null,!assetVisible, ck_box.isChecked)
        rl_list.setAdapter(adapter)
    }

    // Filters a copy so the adapter never shares the activity's list. With the box checked, only
    // assets whose finalPrice is above 0 pass, so an asset whose quote was null (replaced by "0")
    // is dropped. A null or empty list clears the adapter.
    private fun  applyDataFilter(){
        if (assets!= null && assets!!.isNotEmpty()){
            val  assetsCopy: ArrayList<FabiAsset> = ArrayList(assets!!)
            val  pricedAssets = ArrayList<FabiAsset>()
            if (ck_box.isChecked){
                 assetsCopy?.forEach {
                     if (it.finalPrice > 0){
                         pricedAssets.add(it)
                     }
                 }
                adapter?.resetDataFilter(pricedAssets,ck_box.isChecked)
            }else{
                adapter?.resetDataFilter(assetsCopy,ck_box.isChecked)
            }
        }else{
            adapter?.clearData()
        }
    }

    fun loadCoinListData() {
        cancelRequest()
        request = HttpProxy.createBuilder()
            .setMap(null)
            .setUrl(Constants.getOTCUrl("user/balance"))
            .setMthod(HttpMethod.GET)
            .setCallback(object : AbsApiCallbackImpl() {
                // The retry view appears only when the adapter is empty, so a failed refresh
                // leaves earlier rows visible.
                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg, false, true)
                    }
                    if (adapter?.itemCount == 0) {
                        wr_result?.showRetryView()
                    }
                    refresh_layout.finishRefresh()
                }

                override fun onNext(s: String?) {
                    wr_result?.visibility = View.GONE
                    if (s != null) {
                        // A TypeToken keeps the generic element type, which erasure would
                        // otherwise lose when Gson parses the array.
                        val type = object : TypeToken<ArrayList<FabiAsset>>() {}.type
                        assets = Gson().fromJson<ArrayList<FabiAsset>>(s, type)
                        if (assets.isNullOrEmpty()){
                            wr_result?.showNoDataView()
                            refresh_layout.finishRefresh()
                        }else{
                            // Example: amount 2 with a CNY quote of "3.5" gives finalPrice 7.0. A
                            // null quote becomes "0" and adds 0.0 to the total.
                            var total = 0.0
                            assets?.forEach {
                                if (PriceManager.isCnyRevert()){
                                    val price =  StringUtil.replaseNull(it.price.CNY,"0").toDouble()
                                    it.finalPrice = (it.amount * price).toDouble()
                                }else{
                                    val price =  StringUtil.replaseNull(it.price.USD,"0").toDouble()
                                    it.finalPrice = (it.amount * price).toDouble()
                                }
                                total += it.finalPrice
                            }
                            // The converted string is stored and displayed by onLoadTotalData,
                            // which respects the masking state.
                            val  zhehe = DataUtils.getRmbConvert(total)
                            onLoadTotalData(zhehe)
                            // Uses FabiAsset's natural ordering; sorting before filtering means
                            // the filtered list keeps the same order.
                            assets?.sort()

                            applyDataFilter()
                            refresh_layout.finishRefresh()
                        }
                    } else {
                        wr_result?.showNoDataView()
                        refresh_layout.finishRefresh()
                    }
                }

                override fun onTokenExpired(code: Int) {}

                override fun onComplete() {}
            })
            .build().executeIt(3)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_otc_asset)
        // The loading view stays until the first response hides it or replaces it with the no-data
        // or retry view.
        wr_result?.showLoadding()

        val sp = SpUtils.getInstance(applicationContext)

        tv_zhehe_title.text = getString(R.string.asset_title_2, PriceManager.currency.name)
        // Defaults to visible when nothing has been saved yet.
        assetVisible = sp.getBoolean("otc_asset_Visible", true)
        ck_box.text = getString(R.string.asset_detail_ttiel2, PriceManager.currency.name)
        // The right icon shows the current state. A click flips it, swaps the total text and tells
        // the adapter to hide or show the rows.
        initTitle2(getString(R.string.fabi_fa_acount), if (assetVisible) R.mipmap.icon_show else R.mipmap.icon_hide,
            View.OnClickListener {
                if (assetVisible) {
                    updateRightResId(R.mipmap.icon_hide)
                } else {
                    updateRightResId(R.mipmap.icon_show)
                }
                assetVisible = !assetVisible
                tv_zhehe_title2.text = if (assetVisible) totalText else "****"
                sp.asyncSaveBoolean("otc_asset_Visible", assetVisible)
                updateHideMode(!assetVisible)
            })

        initRecyclerView()
        loadCoinListData()
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setOnRefreshListener { loadCoinListData() }
        // With no data held there is nothing to filter, so a change triggers a fresh load instead.
        ck_box?.setOnCheckedChangeListener { _, _ ->
               if (assets.isNullOrEmpty()){
                   loadCoinListData()
               }else{
                   applyDataFilter()
               }
        }
        // A transfer opens only once FabitNewsActivity.fabiInfo is loaded and marked as existing;
        // otherwise the click does nothing or shows the not-registered tip.
        tv_transfer.setOnClickListener {
            if (FabitNewsActivity.fabiInfo == null){
                return@setOnClickListener
            }
            if (!FabitNewsActivity.fabiInfo!!.exist) {
                showToast(getString(R.string.tip_nick_not_register), false, true)
                return@setOnClickListener
            }
            val it = Intent(this, TransferActivity::class.java)
            it.putExtra("isBiToFa", false)
            goToActivity(it)
        }
    }

    // The request is disposed before teardown so its callbacks stop reaching this activity's
    // views.
    override fun onDestroy() {
        cancelRequest()
        super.onDestroy()
    }

   // The text is stored even while masked; the animation runs only when the value is actually
   // shown.
   fun  onLoadTotalData(text:String){
       totalText = text
       tv_zhehe_title2.text = if (assetVisible) text else "****"
       if (assetVisible){
           tv_zhehe_title2.dance()
       }
   }
    // Reloads balances on return to this screen, for example after a transfer.
    override fun onRestart() {
        super.onRestart()
        loadCoinListData()
    }

    // The field is nulled in every case, so the next load always starts from a clean slot.
    private fun cancelRequest() {
        if (request != null && !request?.isDisposed!!) {
            request!!.dispose()
        }
        request = null
    }




}
