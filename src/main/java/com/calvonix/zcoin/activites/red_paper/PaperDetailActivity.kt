/*
 * Shows the details and draw records of one red packet, identified by the "id" extra of the
 * starting intent. onCreate builds the themed header, the top background, the adapter and the
 * share button, then loadListData fetches one page from GetPacketInfo. Each parsed response goes
 * to bindDetail, which fills the header and status texts, and its draw records go to the list.
 * Theme, QR code and blessing are kept from the first response that has them, and the share button
 * waits for theme and code. Only one request is held at a time in disposable.
 */
package com.calvonix.zcoin.activites.red_paper

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.personal.bean.PaperDetail
import com.calvonix.zcoin.personal.bean.PaperDetailRecord
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.RedPaperDrawable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_paper_detail.*
import kotlinx.android.synthetic.main.layout_paper_detail_bottom.*

class PaperDetailActivity : BaseKtListActivity<PaperDetailRecord>() {

    // Theme color resource, depending on whether the app language is Chinese
    private val colorResLazy: Int by lazy {
        // Evaluated once per activity instance, so a language such as "zh_CN" picks the red theme
        // and any other language picks the foreign color.
        if (BaseApplication.local_language.contains("zh")) R.color.red_paper_theme else R.color.paper_color_forgeign
    }

    // Returns the theme color resource used for the header, the top drawable and the share button
    // background.
    private fun initViews(): Int {
        return colorResLazy
    }

    private var adapter: PaperDetailAdapter? = null
    private var packetId = ""
    // Theme, code and blessing are filled by bindDetail only while empty, so later pages never
    // overwrite them; they become the extras passed to PaperShareActivity.
    private var theme = ""
    private var code = ""
    private var blessing = ""

    override fun needToolbar(): Boolean {
        return true
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    override fun loadMoreEnable(): Boolean {
        return true
    }

    // mCurrentPage selects the page, so the same method serves the first load, load-more and the
    // adapter's reload callback.
    override fun loadListData() {
        val params = hashMapOf(
                "packet_id" to packetId,
                "page_index" to mCurrentPage.toString()
        )
        // Disposing the previous request first means an older page cannot deliver its result after
        // a newer request has started.
        disposable?.dispose()
        disposable = HttpProxy.createBuilder()
                .setUrl(Constants.getInviteUrl("activity/redPacket/GetPacketInfo"))
                .setMthod(HttpMethod.GET)
                .setMap(DataUtils.getDataConverter(params))
                .setCallback(object : AbsApiCallbackImpl() {

                    override fun onFailed(code: String, msg: String?) {
                        onFailedLoad(msg)
                        XjToastUtils.showToastCenter(msg, applicationContext)
                    }

                    override fun onTokenExpired(code: Int) {
                        onExpiredLoad()
                    }

                    // A null body is ignored, so neither the header nor the list is updated for
                    // it.
                    override fun onNext(t: String?) {
                        if (t != null) {
                            val token = object : TypeToken<PaperDetail>() {}.type
                            val data = Gson().fromJson<PaperDetail>(t, token)
                            bindDetail(data)
                            // Draws and draw_count are both passed as possibly null when the
                            // parsed detail is null.
                            setAdapterData(data?.Draws, data?.draw_count)
                        }
                    }

                    override fun onComplete() {}
                }).build().executeIt()
    }

    private fun bindDetail(detail: PaperDetail?) {
        detail?.let {
            // A null theme or QR code is stored as an empty string, which keeps the share button
            // disabled.
            if (TextUtils.isEmpty(theme)) theme = it.theme ?: ""
            if (TextUtils.isEmpty(blessing)) blessing = it.blessing
            if (TextUtils.isEmpty(code)) code = it.QrCode ?: ""
            tv_from_tip.text = getString(R.string.paper_detail_from, it.give_phone_email)
            // The adapter receives the Lucky value and asset of every page, not only the first.
            adapter?.resetDetailData(it.Lucky, it.asset)
            tv_wish.text = it.blessing
            // Status selects colors and texts; any other value leaves all views as the previous
            // binding set them.
            when (it.status) {
                0 -> {
                    tv_pic_tip.text = getString(R.string.paper_unshare_tip, it.total_count, DataUtils.loadCommon(it.amount) + " " + it.asset)
                    tv_status.textColor(R.color.special_redcolor)
                    tv_status.text = getString(R.string.paper_status_unshare)
                    ll_bottom.visit()
                    tv_go.visit()
                    tv_unpic_tip.visit()
                    tv_unpic_tip.text = getString(R.string.paper_unpic_tip2)
                }
                1 -> {
                    ll_bottom.visit()
                    tv_go.visit()
                    tv_unpic_tip.visit()
                    tv_status.textColor(R.color.font_b3)
                    tv_status.text = getString(R.string.paper_not_pic_status)
                    tv_pic_tip.text = getString(R.string.paper_not_pic_tip, it.total_count, DataUtils.loadCommon(it.amount) + " " + it.asset)
                    tv_unpic_tip.text = getString(R.string.paper_unpic_tip2)
                }
                2 -> {
                    ll_bottom.visit()
                    tv_go.visit()
                    tv_unpic_tip.visit()
                    tv_status.textColor(R.color.font_b1)
                    tv_status.text = getString(R.string.paper_not_empty_status)
                    // The first argument reads as drawn over total, for example 3 drawn of 10
                    // gives "3/10".
                    tv_pic_tip.text = getString(R.string.paper_not_empty_tip, it.draw_count.toString() + "/" + it.total_count, DataUtils.loadCommon(it.amount) + " " + it.asset, DataUtils.loadCommon(it.remain_amount) + " " + it.asset)
                    tv_unpic_tip.text = getString(R.string.paper_unpic_tip2)
                }
                3 -> {
                    // Difference in milliseconds between finish and creation time; for example
                    // 150000 ms gives 2 minutes, while 30000 ms gives 0 and a negative span also
                    // gives 0, both shown as 1 below.
                    val spending = StringUtil.convertDataStrToLong(it.finish_time) - StringUtil.convertDataStrToLong(it.created_at)
                    // elapsed minutes, shown as at least 1
                    val result: Long = if (spending > 0) spending / (60 * 1000) else 0
                    tv_status.textColor(R.color.font_b2)
                    tv_status.text = getString(R.string.paper_empty_status)
                    tv_pic_tip.text = getString(R.string.paper_empty_tip, it.total_count, DataUtils.loadCommon(it.amount) + " " + it.asset, Math.max(result, 1))
                    // The bottom bar is hidden only in this status; every other handled status
                    // makes it visible.
                    ll_bottom.hide(true)
                }
                4 -> {
                    ll_bottom.visit()
                    // Status 4 keeps the bottom bar but hides the share button and switches to the
                    // other unpicked tip.
                    tv_go.hide(true)
                    tv_pic_tip.text = getString(R.string.paper_expire_tip, it.draw_count.toString() + "/" + it.total_count, DataUtils.loadCommon(it.amount) + " " + it.asset)
                    tv_status.textColor(R.color.font_b2)
                    tv_status.text = getString(R.string.pay_expired)
                    tv_unpic_tip.text = getString(R.string.paper_unpic_tip)
                    tv_unpic_tip.visit()
                }
                else -> {
                }
            }
        }
    }

    override fun initRecyclerView(list: RecyclerView) {
        val manager = LinearLayoutManager(this)
        // Fixed size tells the RecyclerView that adapter changes do not resize the list itself.
        list.setHasFixedSize(true)
        list.layoutManager = manager
    }

    override fun loadBottomView(): Int {
        return R.layout.layout_paper_detail_bottom
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paper_detail)
        val title = getString(R.string.paper_detail_title)
        initToolbar(null, title, R.mipmap.icon_white_back, null, null, null)
        updateHeaderColor(initViews())
        // The top background is drawn with the page background color and the theme color, sized
        // with 100 dp and 10 dp converted to pixels.
        fl_top.background = RedPaperDrawable(resources.getColor(R.color.common_page_bg), resources.getColor(initViews()), ScreenUtil.dip2px(this, 100f), ScreenUtil.dip2px(this, 10f))
        // A missing extra leaves the id empty, and the request is still sent with it.
        packetId = intent?.getStringExtra("id") ?: ""
        // The adapter's callback reloads the current page through loadListData.
        adapter = PaperDetailAdapter(this, null, {
            loadListData()
        })
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)
        // The adapter is non-null here because it was assigned just above.
        initAdapter(adapter!!)
        mRefreshLayout?.setBackgroundResource(R.color.common_page_bg)
        tv_go.shapeBg(initViews(), ScreenUtil.dip2px(this, 2f).toFloat())
        tv_go.setOnClickListener {
            // Until a response has supplied both theme and code, clicks do nothing.
            if (!TextUtils.isEmpty(theme) && !TextUtils.isEmpty(code)) {
                val intent = Intent(this, PaperShareActivity::class.java)
                intent.putExtra("id", packetId)
                intent.putExtra("url", code)
                intent.putExtra("theme", theme)
                intent.putExtra("wish", blessing)
                goToActivity(intent)
            }
        }
    }

    // Holds the request started by loadListData; it is replaced on each load.
    private var disposable: Disposable? = null

    override fun onDestroy() {
        // Disposing before super.onDestroy stops the callback from reaching views of a destroyed
        // activity.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        super.onDestroy()
    }
}
