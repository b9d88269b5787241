/*
 * Drives a screen for sending a red packet: the user picks an asset, enters an amount and a packet
 * count, chooses a theme image and confirms with a password. On create, the horizontal theme list
 * and input listeners are set up first, and then loadThemes fetches the theme URLs, blessings and
 * count limits into themeList, blessList, minCount and maxCount. Picking a coin returns through
 * onActivityResult into updateAsset, which sets choiceAsset; the text watchers then recolour hints
 * and toggle tv_go. Tapping tv_go checks the count against the limits and opens TibiDialog, whose
 * submit calls submitPaper to POST the packet and open PaperShareActivity. Requests are held in
 * compositeDisposable, which onDestroy and onRetry clear.
 */
package com.calvonix.zcoin.activites.red_paper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.CommonPwd
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.IObtainMsgListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.personal.bean.SimplePaperAsset
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.TibiDialog

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_red_paper.*
import kotlinx.android.synthetic.main.item_paper.view.*
import kotlinx.android.synthetic.main.otc_pay_bottom.*

class RedPaperActivity : BaseKtActivity() {

    override fun loadBottomView(): Int = R.layout.otc_pay_bottom

    override fun needToolbar(): Boolean {
        return true
    }

    override fun needPlaceHolder(): Boolean {
        return true
    }

    // Created in setupList, which runs before loadThemes, so the resetList call in onNext finds an
    // adapter instead of being skipped by the safe call.
    private var themeAdapter: ThemeAdapter? = null
    private var choiceAsset: SimplePaperAsset? = null
    // Index shared by themeList and blessList, so the theme and the blessing at the same position
    // are sent together; every successful theme load resets it to 0.
    private var selectItem = 0
    private var tibiDialog: TibiDialog? = null
    // Filled from count_low and count_up; both stay 0 until themes load, so before that any
    // non-empty count above 0 is rejected by the tv_go check.
    private var minCount = 0
    private var maxCount = 0
    private val compositeDisposable = CompositeDisposable()
    private var themeList = ArrayList<String>()
    private var blessList = ArrayList<String>()
    // Matched in onActivityResult to recognise the result from PaperCoinSelectActivity.
    private val paperCoinRequestCode = 33301

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_red_paper)

        initPlaceColor(resources.getColor(R.color.main_bg))
        val title = getString(R.string.paper_tag)
        initToolbar(null, title, R.mipmap.icon_return_back, null, R.mipmap.icon_paper_record, View.OnClickListener {
            goToActivity(Intent(this, RedRecordActivity::class.java))
        })

        tvTip.text = getString(R.string.paper_explain, getString(R.string.app_name))
        tv_go.setText(getString(R.string.paper_create_btn))

        // setupList must come before loadThemes so the adapter and its blessing callback exist
        // when the response arrives.
        setupList()
        bindListeners()

        // The placeholder is hidden only in loadThemes' onNext; onFailed just shows a toast, so
        // the placeholder stays up until onRetry reloads.
        showLoadding()
        loadThemes()
    }

    /**
     * 提交红包数据
     */
    private fun submitPaper(pwd: CommonPwd) {
        // Returns without any request when no asset is chosen or either list has no entry at
        // selectItem, for example when themes failed to load.
        if (choiceAsset == null || themeList.size <= selectItem || blessList.size <= selectItem) {
            return
        }
        val thumb = themeList[selectItem]
        val blessing = blessList[selectItem]

        // Amount and count are sent as trimmed text, not parsed numbers; the amount is never
        // compared to the available balance here.
        val amount = et_amount.text.toString().trim()
        val asset = choiceAsset?.asset
        val paperNum = et_paper_num.text.toString().trim()

        val map = hashMapOf(
                "amount" to amount,
                "asset" to asset,
                "count" to paperNum,
                "theme" to thumb,
                "blessing" to blessing,
                "asset_pwd" to pwd.asset_pwd
        )
        // The parameter map goes through DataUtils.getDataConverter before it is posted.
        val disposable = HttpProxy.createBuilder()
                .setUrl(Constants.getInviteUrl("activity/redPacket/GivePacket"))
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        XjToastUtils.showToastCenter(msg, applicationContext)
                    }

                    override fun onNext(data: String?) {
                        data?.apply {
                            val intent = Intent(this@RedPaperActivity, PaperShareActivity::class.java)
                            // The response is a link string, and the id is everything after the
                            // 10-character "packet_id=" up to the end; for "...?packet_id=abc" the
                            // id is "abc". Without that marker, only url, theme and wish are
                            // passed.
                            val index = indexOf("packet_id=")
                            if (index != -1) {
                                val id = substring(index + 10, length)
                                intent.putExtra("id", id)
                            }
                            intent.putExtra("url", data)
                            intent.putExtra("theme", thumb)
                            intent.putExtra("wish", blessing)
                            goToActivity(intent)
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onTokenExpired(code: Int) {
                        goLogin()
                    }
                }).build()
        // Kept in compositeDisposable so onDestroy or onRetry can dispose it while it is pending.
        compositeDisposable.add(disposable.executeIt())
    }

    private fun bindListeners() {
        flSelect.setOnClickListener {
            val intent = Intent(this, PaperCoinSelectActivity::class.java)
            startActivityForResult(intent, paperCoinRequestCode)
        }
        et_amount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshButtonState()
                // The balance colour is checked only once an asset is chosen, since available
                // comes from choiceAsset.
                if (choiceAsset != null) {
                    val amount = et_amount.text.toString().trim()
                    // Text that starts with a dot, such as "." or ".5", returns early and leaves
                    // the colour as it was.
                    if (amount.startsWith(".")) {
                        return
                    }
                    // The hint stays normal when the field is empty or amount <= available; with
                    // 10 available, "12" turns it red.
                    val isAbove = TextUtils.isEmpty(amount) || amount.toDouble() <= choiceAsset!!.available
                    tv_availible.textColor(if (isAbove) R.color.font_b3 else R.color.special_redcolor)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        et_paper_num.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshButtonState()
                val paperNum = et_paper_num.text.toString()
                // The count is parsed as a double and compared to maxCount; with maxCount 100,
                // "150" turns the limit label red and clearing the field restores the normal
                // colour.
                if (!TextUtils.isEmpty(paperNum) && paperNum.toDouble() > maxCount) {
                    tv_paper_max.textColor(R.color.special_redcolor)
                } else {
                    tv_paper_max.textColor(R.color.font_b3)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // On touch-up the whole count is selected; returning false lets the field still handle the
        // touch for focus and the cursor.
        et_paper_num.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_UP) {
                    et_paper_num.setSelectAllOnFocus(true)
                    et_paper_num.selectAll()
                }
                return false
            }
        })
        // A count outside [minCount, maxCount] shows a toast and stops here; an empty count skips
        // both checks, though refreshButtonState enables the button only when both fields have
        // text.
        tv_go.setOnClickListener {
            var paperNum = et_paper_num.text.toString().trim()
            if (!TextUtils.isEmpty(paperNum)) {
                if (paperNum.toDouble() > maxCount) {
                    XjToastUtils.showToastCenter(getString(R.string.paper_max, maxCount), applicationContext)
                    return@setOnClickListener
                } else if (paperNum.toDouble() < minCount) {
                    XjToastUtils.showToastCenter(getString(R.string.paper_min, minCount), applicationContext)
                    return@setOnClickListener
                }
            }
            showPasswordDialog()
        }
    }

    /**
     * 加载红包相关信息
     */
    private fun loadThemes() {
        // Only themeList is cleared up front; blessList keeps its old entries unless the response
        // brings new ones.
        themeList.clear()
        val disposable = HttpProxy.createBuilder()
                .setUrl(Constants.getInviteUrl("activity/redPacket/GetTheme"))
                .setMap(null).setMthod(HttpMethod.GET)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        XjToastUtils.showToastCenter(msg, applicationContext)
                    }

                    override fun onTokenExpired(code: Int) {
                        goLogin()
                    }

                    override fun onNext(data: String?) {
                        data?.apply {
                            val json = JSON.parseObject(data)
                            // Each list is replaced only when its array is present and non-empty,
                            // so an empty "theme" array leaves themeList cleared while blessList
                            // keeps its previous items.
                            val theme: JSONArray? = json.getJSONArray("theme")
                            val wish: JSONArray? = json.getJSONArray("Blessing")
                            // getIntValue yields 0 for a missing key, which leaves the matching
                            // limit at 0.
                            minCount = json.getIntValue("count_low")
                            maxCount = json.getIntValue("count_up")
                            tv_paper_max.text = getString(R.string.paper_max, maxCount)

                            if (theme != null && theme.size > 0) {
                                themeList.clear()
                                // The array elements are treated as strings through an unchecked
                                // cast of the converted list.
                                themeList.addAll(theme.toArray().toList() as List<String>)
                            }
                            if (wish != null && wish.size > 0) {
                                blessList.clear()
                                blessList.addAll(wish.toArray().toList() as List<String>)
                                // Shows the first blessing, matching the reset of selectItem to 0
                                // below.
                                tvWish.text = blessList[0]
                            }
                            selectItem = 0
                            themeAdapter?.resetList(themeList)
                        }
                        hidePlaceHolder()
                    }

                    override fun onComplete() {
                    }
                }).build()
        compositeDisposable.add(disposable.executeIt())
    }

    private fun showPasswordDialog() {
        // The dialog is built once and reused; its submit callback sends the entered password to
        // submitPaper.
        if (tibiDialog == null) {
            tibiDialog = TibiDialog(this, object : IObtainMsgListener {
                override fun submit(pwd: CommonPwd) {
                    submitPaper(pwd)
                }
            }, ValidateBean(false, false, false), true, 0)
        }
        // The dialog is shown only while the activity is not finishing and the dialog is not
        // already open, so repeated taps do not stack it.
        if (tibiDialog != null && !isFinishing && !tibiDialog!!.isShowing) {
            tibiDialog?.show()
        }
    }

    // Enables tv_go only when an amount, a packet count and an asset are all present, and shows
    // the count unit label once a count is entered.
    private fun refreshButtonState() {
        val inputAmount = !TextUtils.isEmpty(et_amount.text.toString().trim())
        val inputPaperNum = !TextUtils.isEmpty(et_paper_num.text.toString().trim())
        val assetChoiced = choiceAsset != null

        tvDanweiPaper.appear(inputPaperNum)

        val dateEnable = inputAmount && inputPaperNum && assetChoiced
        // Returns early when the state reported by isDataEnable() already matches the computed
        // one.
        if (dateEnable == tv_go.isDataEnable()) {
            return
        }
        tv_go.isEnabled = dateEnable
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this screen's own request code that carries data is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == paperCoinRequestCode && data != null) {
            // If "bean" is missing, updateAsset stores null in choiceAsset but leaves the labels
            // and button state as they were.
            val bean = data.getSerializableExtra("bean") as SimplePaperAsset?
            updateAsset(bean)
        }
    }

    override fun onDestroy() {
        // Disposing before super stops pending callbacks from touching views after the activity is
        // torn down.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onRetry() {
        super.onRetry()
        // In-flight requests are dropped first so a stale response cannot overwrite the fresh
        // load.
        compositeDisposable.clear()
        loadThemes()
    }

    private fun updateAsset(bean: SimplePaperAsset?) {
        this.choiceAsset = bean
        if (bean != null) {
            tv_asset.textColor(R.color.font_b1)
            tvDanwie.text = bean.asset
            tv_asset.text = bean.asset
            tv_availible.visit()
            tv_paper_max.visit()
            // The available balance is formatted through DataUtils.loadCommon before it goes into
            // the hint string.
            tv_availible.text = getString(R.string.paper_avail_tip, DataUtils.loadCommon(bean.available).toString())
            // Choosing an asset can complete the three conditions that enable the button.
            refreshButtonState()
        }
    }

    private fun setupList() {
        // A horizontal strip; fixed size and disabled nested scrolling keep it from resizing or
        // scrolling with the parent.
        val manager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rl_list.layoutManager = manager
        rl_list.setHasFixedSize(true)
        rl_list.isNestedScrollingEnabled = false
        // The callback receives the tapped position and shows the blessing at the same index,
        // ignoring positions that blessList does not reach.
        themeAdapter = ThemeAdapter {
            if (blessList.size > it) {
                tvWish.text = blessList[it]
            }
        }
        rl_list.adapter = themeAdapter
    }

    // An inner class, so the holders read and write the activity's selectItem directly.
    private inner class ThemeAdapter(val callback: (Int) -> Unit) : BaseListAdapter<String>(this@RedPaperActivity, null) {

        /**
         * Theme images are fit to the view, and the decoded resource is kept in Glide's disk
         * cache.
         */
        private val requestOptions = RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE)

        override fun onCreateViewHolder(parent: ViewGroup, item: Int): RecyclerView.ViewHolder {
            val view = mInflater.inflate(R.layout.item_paper, parent, false)
            return ThemeViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view: ThemeViewHolder = holder as ThemeViewHolder
            val data = getItem(position)
            view.bindView(data)
        }

        private inner class ThemeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val thumbImage: ImageView = view.iv_show
            private val checkImage: ImageView = view.iv_check

            init {
                view.setOnClickListener {
                    // A tap on the already selected theme does nothing.
                    if (adapterPosition == selectItem) {
                        return@setOnClickListener
                    }
                    selectItem = adapterPosition
                    callback.invoke(adapterPosition)
                    // Rebinding every item clears the check mark from the previously selected
                    // theme.
                    notifyDataSetChanged()
                }
            }

            fun bindView(data: String) {
                Glide.with(this@RedPaperActivity).load(data).apply(requestOptions).into(thumbImage)
                // The selected look is chosen by comparing this holder's position with selectItem;
                // other items get no background or check image.
                if (adapterPosition == selectItem) {
                    checkImage.setImageResource(R.mipmap.icon_paper_check)
                    itemView.setBackgroundResource(R.drawable.shape_paper_check)
                } else {
                    itemView.setBackgroundResource(0)
                    checkImage.setImageResource(0)
                }
            }
        }
    }
}
