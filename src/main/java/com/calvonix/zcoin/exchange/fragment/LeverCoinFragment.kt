/*
 * Runs a margin page that either lends a chosen coin (flag_in true) or repays it (false), with
 * labels, endpoint and the "available" cap picked by that flag. After lazyLoad wires the
 * listeners, the user picks a coin in LeverPicActivity; onActivityResult stores it in asset, sets
 * the input precision and calls reqDetail. reqDetail's response goes to showDetail, which fills
 * the figures and sets available, the value that the All and percent buttons write into the amount
 * field. submit posts the amount and, on success, calls reqDetail again so the figures and the cap
 * follow the new balance.
 */
package com.calvonix.zcoin.exchange.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.RadioGroup
import com.google.gson.Gson
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsFragment
import com.calvonix.zcoin.common_func.bean.AssetBean
import com.calvonix.zcoin.common_func.bean.LeverDetail
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.databinding.FragmentLeverCoinBinding
import com.calvonix.zcoin.exchange.activity.LeverPicActivity
import com.calvonix.zcoin.ext.FragmentBindingDelegate
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.MyInputFilter
import com.calvonix.zcoin.utils.XjToastUtils

@SuppressLint("SetTextI18n")
class LeverCoinFragment() :
    BaseKtNewsFragment(R.layout.fragment_lever_coin) {
    /** The flag rides in the arguments, so a page the system recreates keeps it. */
    constructor(flag_in: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("flag_in", flag_in) }
    }

    /**
     * Defaults to false, the repay page, when the no-argument constructor ran and no arguments
     * were set.
     */
    private val flag_in get() = arguments?.getBoolean("flag_in") ?: false
    /**
     * Lets onActivityResult tell the coin picker's reply apart from other results.
     */
    private val coinRequestCode = 1190
    private val bindingDelegate = FragmentBindingDelegate(FragmentLeverCoinBinding::class.java)
    private val binding by bindingDelegate
    /**
     * Stays null until a coin is picked; reqDetail sends nothing and submit refuses while it is
     * null.
     */
    private var asset: AssetBean? = null
    /**
     * Stays 0.0 until the first detail response, so All or a percent button pressed before that
     * writes 0.0.
     */
    private var available = 0.0
    override fun lazyLoad() {
        super.lazyLoad()
        initView()
    }

    private fun initView() {
        binding.apply {
            // The lend page shows lent, lendable and hourly fee; the repay page shows owed, lent
            // and fee in the same three rows.
            if (flag_in) {
                etAmount.hint = getString(R.string.lever_lend_hint)
                tvTag1.text = getString(R.string.lever_lended_tag)
                tvTag2.text = getString(R.string.lever_avi_tag)
                tvTag3.text = getString(R.string.lever_fee_hour_tag)
                tvAmountTag.text = getString(R.string.lever_lend_tag)
            } else {
                etAmount.hint = getString(R.string.lever_back_hint)
                tvTag1.text = getString(R.string.lever_owned_tag)
                tvTag2.text = getString(R.string.lever_lended_tag)
                tvTag3.text = getString(R.string.lever_fee_tag)
                tvAmountTag.text = getString(R.string.lever_back_tag)
            }
            layoutDetail.shapeBg(
                R.color.input_container,
                ScreenUtil.dip2px(context, 5f)
            )
            tvSelectCoin.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    val intent = Intent(mActivity, LeverPicActivity::class.java)
                    // The chosen coin comes back through onActivityResult under coinRequestCode.
                    startActivityForResult(intent, coinRequestCode)
                }
            })

            tvAll.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    // Writes the raw Double text, such as 12.5 as "12.5", not the formatted figure
                    // shown in the rows.
                    etAmount.setText(available.toString())
                }
            })
            // The listener reads the fragment's available at click time, so it uses the latest
            // detail.
            groupPercent.setOnCheckedChangeListener(PercentCheckedListener(binding, this@LeverCoinFragment))
            tvGo.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    submit()
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a result without data leaves the earlier coin in place.
        if (requestCode == coinRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            asset = data.getSerializableExtra("coin") as AssetBean
            bindChosenAsset()
        }
    }

    private fun bindChosenAsset() {
        binding?.apply {
            // Limits input to the coin's precision, or 4 when the asset gives none.
            etAmount.filters = arrayOf(MyInputFilter(asset?.precision ?: 4))
            tvCoinName.text = asset?.name
            tvCoinTag.text = asset?.name
        }
        // Each new pick reloads the detail so the rows and the cap match the new coin.
        reqDetail()
    }

    /**
     * Shows the margin figures of the chosen asset and sets what "All" and the percent buttons
     * fill: the lending limit when lending, the asset balance (at most what is owed) when paying
     * back.
     */
    private fun showDetail(detail: LeverDetail) {
        binding?.apply {
            if (flag_in) {
                // On the lend page the cap is the server's lendable amount.
                available = detail.avalible_lend
                tvContent1.text = "${DataUtils.loadCommon(detail.lended)} ${detail.name}"
                tvContent2.text = "${DataUtils.loadCommon(detail.avalible_lend)} ${detail.name}"
                tvContent3.text = "${DataUtils.loadCommon(detail.fee_hour)} ${detail.name}"
                tvAvalible.text = getString(R.string.lever_max, "${detail.avalible_lend} ${detail.name}")
            } else {
                val balance = asset?.available ?: 0
                // The balance is parsed from its text and capped by the debt, e.g. balance 30 and
                // total_owned 12.5 give 12.5; unparseable text gives 0.0.
                available = Math.min(balance.toString().toDoubleOrNull() ?: 0.0, detail.total_owned)
                tvContent1.text = "${DataUtils.loadCommon(detail.total_owned)} ${detail.name}"
                tvContent2.text = "${DataUtils.loadCommon(detail.lended)} ${detail.name}"
                tvContent3.text = "${DataUtils.loadCommon(detail.fee)} ${detail.name}"
                tvAvalible.text = getString(R.string.paper_avail_tip, "$balance ${detail.name}")
                // Returning here leaves the message visible; the rows filled above still show.
                if (detail.lended == 0.0) { //无杠杆币
                    tvErrMsg.visit()
                    tvErrMsg.text = getString(R.string.lever_not_own, detail.name)
                    return@apply
                }
                // Clears a message left over from a coin that had nothing lent.
                tvErrMsg.hide(true)
                tvErrMsg.text = ""
            }
        }
    }

    /**
     * GET user/lever/detail {asset}: name, total_owned, lended, fee, fee_hour, avalible_lend.
     */
    fun reqDetail() {
        // Sends no request until a coin has been picked.
        val name = asset?.name ?: return
        HttpProxy.createBuilder().setUrl(Constants.getUrl("user/lever/detail"))
            .setMthod(HttpMethod.GET).setMap(hashMapOf("asset" to name))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(result: String?) {
                    // Drops the reply when the view is gone, because showDetail writes into the
                    // binding.
                    if (TextUtils.isEmpty(result) || view == null) return
                    // A body that parses to null is ignored.
                    val detail = Gson().fromJson(result, LeverDetail::class.java) ?: return
                    showDetail(detail)
                }

                override fun onFailed(code: String, msg: String?) {
                    // On failure only a toast appears; the rows keep what they showed before.
                    if (!TextUtils.isEmpty(msg)) XjToastUtils.showToastCenter(msg, mActivity)
                }

                override fun onTokenExpired(code: Int) {
                    goLoginActivity()
                }

                override fun onComplete() {}
            }).build().executeIt()
    }

    /**
     * POST user/lever/lend (lend page) or user/lever/repay (back page) {asset, amount}; the
     * figures are read again afterwards.
     */
    fun submit() {
        val name = asset?.name
        val amount = binding.etAmount.text.toString().trim()
        // Rejects a missing coin and empty, non-numeric or non-positive text, e.g. "abc" reads as
        // 0.0; it does not compare the amount with available.
        if (name == null || TextUtils.isEmpty(amount) || (amount.toDoubleOrNull() ?: 0.0) <= 0.0) {
            XjToastUtils.showToastCenter(getString(if (flag_in) R.string.lever_lend_hint else R.string.lever_back_hint), mActivity)
            return
        }
        // The loading state is undone by resetTxt in onNext and onFailed.
        binding.tvGo.showLoadding()
        // The lend or repay endpoint is picked by flag_in; the amount goes as the trimmed text.
        HttpProxy.createBuilder().setUrl(Constants.getUrl(if (flag_in) "user/lever/lend" else "user/lever/repay"))
            .setMthod(HttpMethod.POST).setMap(hashMapOf("asset" to name, "amount" to amount))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(result: String?) {
                    if (view == null) return
                    binding.tvGo.resetTxt()
                    binding.etAmount.text?.clear()
                    XjToastUtils.showToastCenter(getString(R.string.lever_success), mActivity)
                    // Reloads the detail so available reflects the balance after the operation.
                    reqDetail()
                }

                override fun onFailed(code: String, msg: String?) {
                    if (view == null) return
                    binding.tvGo.resetTxt()
                    if (!TextUtils.isEmpty(msg)) XjToastUtils.showToastCenter(msg, mActivity)
                }

                override fun onTokenExpired(code: Int) {
                    goLoginActivity()
                }

                override fun onComplete() {}
            }).build().executeIt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * A nested class, so the fragment is passed in to read its private available.
     */
    private class PercentCheckedListener(
        private val binding: FragmentLeverCoinBinding,
        private val fragment: LeverCoinFragment
    ) : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            val index = group.indexOfChild(group.findViewById(checkedId))
            // Child index 0 to 3 gives 25%, 50%, 75% and 100%, e.g. index 2 with available 8.0
            // writes 6.0; a cleared group gives index -1 and so 0%.
            val percent = 0.25 + 0.25 * index.toDouble()
            binding.etAmount.setText((fragment.available * percent).toString())
        }

    }
}
