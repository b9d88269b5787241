/*
 * Binds an asset passed in the launching intent, either a LibAsset or a MineGoods depending on the
 * "type" extra, loads the user's asset data from the matching endpoint and shows its localized
 * HTML detail as a rule text. The user picks a card in HandSelectActivity. The result comes back
 * through onActivityResult into selectedCard, and only then does the button send a join request
 * with the activity, goods and ticket ids. Both network calls are held in one CompositeDisposable
 * that is cleared on destroy, and a successful join finishes the screen.
 */
package com.calvonix.zcoin.activites.newhand

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.calvonix.zcoin.R
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.common_func.bean.HandCardBean
import com.calvonix.zcoin.common_func.bean.LibAsset
import com.calvonix.zcoin.common_func.bean.MineGoods
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.databinding.ActivityHandTransferBinding
import com.calvonix.zcoin.ext.loadFitCenter
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import io.reactivex.disposables.CompositeDisposable

@SuppressLint("SetTextI18n")
class HandTransferActivity : BaseKtNewsActivity<ActivityHandTransferBinding>() {
    /**
     * Overwritten in onCreate from the "type" extra. A value matching neither constant binds
     * nothing, so the screen stays empty with the button disabled.
     */
    private var type = TYPE_LIB

    companion object {
        val TYPE_LIB = 1
        val TYPE_MINE = 2
    }

    /**
     * Set only from the selection result and reset to null after a successful join. Its ticket_id
     * is sent back to the selection screen as the "ticket_id" extra, which is null before any
     * choice.
     */
    var selectedCard: HandCardBean? = null

    /**
     * Request code that ties the selection screen's result to this activity in onActivityResult.
     */
    val REQUEST_SELECT = 111
    private val disposables = CompositeDisposable()

    override fun needHeadBar(): Boolean {
        return true
    }

    override fun needPlaceView(): Boolean {
        return true
    }

    override fun nowInflater(): ActivityHandTransferBinding {
        return ActivityHandTransferBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result carrying data for this code is taken, whatever the resultCode. A result
        // without a "bean" extra sets selectedCard to null and disables the button again.
        if (data != null && requestCode == REQUEST_SELECT) {
            selectedCard = data.extras?.getSerializable("bean") as HandCardBean?
            binding.tvBtn.isEnabled = selectedCard != null
            selectedCard?.let {
                binding.tvSelect.text = "${it.ticket_name}"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.asset_in))
        type = intent.getIntExtra("type", TYPE_LIB)
        // Stays disabled until onActivityResult receives a non-null card.
        binding.tvBtn.isEnabled = false
        if (type == TYPE_LIB) {
            bindLibAsset(intent.getSerializableExtra("obj") as LibAsset?)
        } else if (type == TYPE_MINE) {
            bindMineGoods(intent.getSerializableExtra("obj") as MineGoods?)
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun bindLibAsset(asset: LibAsset?) {
        asset?.run {
            // If the check flags any of cycle, activity_id or asset, the screen finishes before
            // any view or listener is set up.
            if (StringUtil.isStrHasEmpty(cycle.toString(), activity_id, this.asset)) {
                finishIt()
                return
            }
            obtainPlaceView()?.run {
                showLoadding()
                // Retry repeats the same request with the same asset and goods id after a failure
                // has shown the retry view.
                setRetryListener(View.OnClickListener {
                    loadUserAsset(asset.asset, Constants.getInviteUrl("activity/lbb/GetUserAsset"), asset.id)
                })
            }
            loadUserAsset(this.asset, Constants.getInviteUrl("activity/lbb/GetUserAsset"), id)
            binding.tvSelect.setOnClickListener {
                val intent = Intent(this@HandTransferActivity, HandSelectActivity::class.java)
                intent.putExtra("ticket_id", selectedCard?.ticket_id)
                intent.putExtra("activity_id", activity_id)
                intent.putExtra("goods_id", id)
                startActivityForResult(intent, REQUEST_SELECT)
            }
            binding.tvBtn.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    if (selectedCard == null) {
                        XjToastUtils.showToastCenter(getString(R.string.hand_card_select_hint))
                        return
                    }
                    // selectedCard was checked for null just above, so the empty-string fallback
                    // only covers a card whose ticket_id is null.
                    submitJoin(activity_id, selectedCard?.ticket_id ?: "", id, Constants.getInviteUrl("activity/lbb/TicketJoinActivity"))
                }
            })
            binding.run {
                binding.ivHead.loadFitCenter(icon)
                binding.tvAsset.text = asset.asset
                // A positive cycle shows the fixed-term labels with a single rate, for example an
                // earning of 5 renders as the tip followed by "5%". Zero or a negative cycle shows
                // the range, so earn_low 3 and earn_up 8 render as "3% ~ 8%".
                if (cycle > 0) {
                    binding.tvTypeBg.text = getString(R.string.lib_ding_num, cycle)
                    binding.tvTypeTag.text = getString(R.string.lib_ding_tag_time)
                    binding.tvPerent.text = "${getString(R.string.lib_goods_tip)} ${earning}%"
                    binding.tvBtn.setText(getString(R.string.lib_ding_btn))
                } else {
                    binding.tvPerent.text = "${getString(R.string.lib_goods_tip)} ${earn_low}% ~ ${earn_up}%"
                    binding.tvTypeBg.text = getString(R.string.lib_list_tag)
                    binding.tvTypeTag.text = getString(R.string.lib_invest_type_tag)
                    binding.tvBtn.setText(getString(R.string.asset_in))
                }
            }
        }
    }

    private fun bindMineGoods(goods: MineGoods?) {
        if (goods != null) {
            if (StringUtil.isStrHasEmpty(goods.cycle.toString(), goods.activity_id, goods.asset)) {
                finishIt()
                return
            }
            // The loading state and the asset request run only when obtainPlaceView returns
            // non-null. No retry listener is set on this path.
            obtainPlaceView()?.let { placeViewKt ->
                placeViewKt.showLoadding()
                loadUserAsset(goods.asset, Constants.getInviteUrl("activity/mining/GetUserAsset"), goods.id)
            }
            binding.tvSelect.setOnClickListener {
                val intent = Intent(this@HandTransferActivity, HandSelectActivity::class.java)
                intent.putExtra("ticket_id", selectedCard?.ticket_id)
                intent.putExtra("activity_id", goods.activity_id)
                intent.putExtra("goods_id", goods.id)
                startActivityForResult(intent, REQUEST_SELECT)
            }
            binding.tvBtn.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    if (selectedCard == null) {
                        XjToastUtils.showToastCenter(getString(R.string.hand_card_select_hint))
                        return
                    }
                    // Same flow as the lib path, but the join is posted to the mining endpoint.
                    submitJoin(goods.activity_id, selectedCard?.ticket_id ?: "", goods.id, Constants.getInviteUrl("activity/mining/JoinActivity"))
                }
            })
        }
    }

    /**
     * Expects the JSON body from loadUserAsset. A null or empty body leaves tvRule as it was.
     */
    private fun showRule(data: String?) {
        if (!TextUtils.isEmpty(data)) {
            val json = JSON.parseObject(data)
            val amount: String = json.getString("amount")
            val transferable: String = json.getString("transferable")
            // Picks detail_cn when local_language contains "zh" and detail_en otherwise. API 24
            // and up takes the explicit FROM_HTML_MODE_LEGACY flag, and older versions use the
            // single-argument overload.
            val spanned: Spanned = if (BaseApplication.local_language.contains("zh")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(json.getString("detail_cn"), Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(json.getString("detail_cn"))
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(json.getString("detail_en"), Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(json.getString("detail_en"))
                }
            }
            // If the HTML yields no text, tvRule is hidden through hide. Otherwise it is made
            // visible with visit and filled.
            if (TextUtils.isEmpty(spanned)) {
                hide(binding.tvRule, true)
            } else {
                visit(binding.tvRule)
                binding.tvRule.text = spanned
            }
        }
    }

    /**
     * Sends a GET with asset and goods_id converted by DataUtils. On failure it switches the place
     * view to its retry state. On success it hides the place view and passes the raw body to
     * showRule.
     */
    fun loadUserAsset(asset: String?, url: String?, goodsId: String?) {
        val map = hashMapOf("asset" to asset, "goods_id" to goodsId)
        // Adding the request to disposables lets onDestroy cancel it, so these callbacks do not
        // touch binding after the activity is gone.
        disposables.add(HttpProxy.createBuilder().setMthod(HttpMethod.GET).setMap(DataUtils.getDataConverter(map))
                .setUrl(url)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        obtainPlaceView()?.run {
                            showRetryView()
                        }
                    }

                    override fun onComplete() {


                    }

                    override fun onNext(dataStr: String?) {
                        obtainPlaceView()?.run {
                            hideView()
                        }
                        showRule(dataStr)
                    }
                    override fun onTokenExpired(code: Int) {

                    }
                }).build().executeIt())
    }

    /**
     * Posts the join with activity_id, goods_id and ticket_id to the given url. Both outcomes call
     * resetTxt on the button before showing a toast.
     */
    fun submitJoin(activity_id: String?, ticket_id: String?, good_id: String?, url: String?) {
        val map = hashMapOf("activity_id" to activity_id, "goods_id" to good_id, "ticket_id" to ticket_id)
        disposables.add(HttpProxy.createBuilder().setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(map))
                .setUrl(url)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        binding.tvBtn.resetTxt()
                        // The toast text comes from StringUtil.replaseNull applied to the server
                        // message and the generic failure string.
                        XjToastUtils.showToastCenter(StringUtil.replaseNull(msg, getString(R.string.mine_invest_failed)))
                    }

                    override fun onComplete() {


                    }

                    // A successful join clears the chosen card from the view and from
                    // selectedCard, then closes the screen.
                    override fun onNext(dataStr: String?) {
                        binding.tvBtn.resetTxt()
                        binding.tvSelect.text = ""
                        selectedCard = null
                        XjToastUtils.showToastCenter(getString(R.string.mine_success_locck))
                        finishIt()
                    }
                    override fun onTokenExpired(code: Int) {

                    }
                }).build().executeIt())
    }
}
