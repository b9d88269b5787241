/*
 * Builds a screen with an earnings header, a two-page tab pager of list fragments, a search box, a
 * floating category picker and a share flow. Opening runs onCreate, which sets up the pager,
 * starts the index request and wires the picker sheet. The index response fills the earnings text,
 * the static RULES, and the share banners and link that shareData later hands to the share
 * dialogs. The fragments report back through the LibCallback overrides, which retitle the float
 * button and refill or reselect the picker list. Search edits, pull-to-refresh and onRestart all
 * reload whichever fragment fuck_pager currently shows.
 */
package com.calvonix.zcoin.activites.libbao

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.gordonwong.materialsheetfab.MaterialSheetFab
import com.gordonwong.materialsheetfab.MaterialSheetFabEventListener
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.base.BaseKtListFragment
import com.calvonix.zcoin.common_func.base.BaseWatcher
import com.calvonix.zcoin.common_func.bean.AssetGoodsType
import com.calvonix.zcoin.common_func.bean.UserInfo
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.loadCrop
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.ext.strokeShapeBg
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.personal.activity.WebDataActivity
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter4
import com.calvonix.zcoin.utils.BrachEventUtil
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.CenterAlignImageSpan
import com.calvonix.zcoin.widget.FuckBtn
import com.calvonix.zcoin.widget.MineOrLibShareListDialog
import com.calvonix.zcoin.widget.ShareDialog

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_layout_libmain.*

class LibMainActivity : BaseKtActivity(),LibCallback {

    // Holds the in-flight index request so a new load or onDestroy can dispose it.
    private var requestDisposable: Disposable? = null
    // Stays null until setupRecyclerView runs, so fragment callbacks arriving earlier fall through
    // the adapter?.run blocks.
    private var adapter: GoodsTypeAdapter? = null
    private var materialSheetFab: MaterialSheetFab<FuckBtn>? = null

    // Built once on first use. Index 0 and 1 follow the tab order, and fuck_pager.currentItem
    // indexes this array to reach the visible fragment.
    private val  fragments: Array<LIbBaseFragment> by lazy {
        arrayOf(LibMainFragment.newInstance(),ListMainMeFragment.newInstance())
    }
    // Rebuilt on every index response from up to three non-empty banner strings.
    private var shareList: ArrayList<String> = ArrayList()
    // Replaced on each index response. shareData does nothing while it is empty.
    private var shareLink: String = ""
    // Formatted amount plus currency name, rebuilt by updateEarnings and passed to the share list
    // dialog.
    private var totalEarningLabel: String = ""
    private var yesterdayEarningLabel: String = ""

    companion object {
        /**
         * Static, so it outlives this activity and keeps the last loaded rule text. The header's
         * right button opens it only when it is not empty.
         */
        var RULES = ""
    }

    // Passed as a function reference to MineOrLibShareListDialog. It forwards the two strings as
    // link and text, with empty strings for both platform arguments, and does nothing for a null
    // bitmap.
    private fun shareImg(sharePlat: String, sharePlat1: String, bitmap: Bitmap?) {
        if (bitmap != null) {
            showShareDialog(bitmap,sharePlat, sharePlat1, "", "");
        }
    }



    private fun setupPager() {

        // Rounds the container's background with a 5dp corner.
        ll_container.shapeBg(
            R.color.common_page_bg,
            ScreenUtil.dip2px(this, 5f)
        )
        val titles: Array<out String> = resources.getStringArray(R.array.lib_asset)
        fuck_pager.setAdapter(MainFragmentAdapter4(supportFragmentManager, titles, fragments));
        // There are only two pages, so a limit of 2 keeps both fragments attached while the other
        // tab is shown.
        fuck_pager.offscreenPageLimit = 2
        tl_tab_layout.setSelectedTabIndicatorWidth(ScreenUtil.dip2px(this, 30f))
        tl_tab_layout.setupWithViewPager(fuck_pager);


        // A pull reloads the header data and the current page's list. isRefreshing is cleared only
        // in the index request's onNext and onFailed.
        refreshLayout.setOnRefreshListener {
            loadIndexData();
            (fragments[fuck_pager.currentItem] as BaseKtListFragment<*>).onRefreshData()
        }
    }

    override fun loadSttusBarColor() = R.color.transparent

    override fun needToolbar() = false

    override fun needPlaceHolder() = false

    // Calling again disposes the previous request first, so an older response cannot overwrite
    // newer data. The request is a GET with banner=1 to the invite endpoint. The callback stops
    // the spinner, then updates the earnings, RULES, share banners and link.
    private fun loadIndexData() {
        val param = HashMap<String, String>()
        param["banner"] = "1"
        requestDisposable?.dispose()
        requestDisposable = HttpProxy.createBuilder()
            .setUrl(Constants.getInviteUrl("activity/lbb/GetIndexData"))
            .setMthod(HttpMethod.GET)
            .setMap(param)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    refreshLayout?.isRefreshing = false
                    XjToastUtils.showToastCenter(msg)
                }

                // An expired token sends the user to login and leaves the screen as it is.
                override fun onTokenExpired(code: Int) {
                    goLogin();
                }

                override fun onNext(t: String?) {
                    refreshLayout?.isRefreshing = false
                    t?.let {
                        // Each field is read by key, and a missing key yields null. updateEarnings
                        // treats null amounts as 0.0.
                        val hashMap = JSON.parseObject(t)
                        val total_earning=hashMap.getString("total_earning")
                        val yesterday_earning=hashMap.getString("yesterday_earning")
                        val banner = hashMap.getString("banner")
                        RULES = hashMap.getString("rule")

                            updateEarnings(total_earning,yesterday_earning, banner)

                        // Clearing first keeps the list from growing across refreshes. Only
                        // non-empty banners are kept, so the list holds 0 to 3 entries in the
                        // fixed order one, two, three.
                        shareList.clear()
                        var banner11 = hashMap.getString("share_banner_one")
                        if (!TextUtils.isEmpty(banner11)) {
                            shareList.add(banner11)
                        }
                        var banner12 = hashMap.getString("share_banner_two")
                        if (!TextUtils.isEmpty(banner12)) {
                            shareList.add(banner12)
                        }

                        var banner13 = hashMap.getString("share_banner_three")
                        if (!TextUtils.isEmpty(banner13)) {
                            shareList.add(banner13)
                        }
                        shareLink = hashMap.getString("invite_link")
                        // The share button becomes visible only after a successful response.
                        tv_share.visit()

                    }
                }

                override fun onComplete() {

                }
            }).build().executeIt()
    }


    // Looks up the platform dimension by name. It returns 0 when the resource id is 0, meaning not
    // found, and then the header is not padded.
    fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        var result = 0
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    override fun obtainSearchData(): String = et_search.text.toString().trim()

    // Passed to tv_float.bindScrollView so the float button can follow these two containers.
    fun obtainSwipeLayout(): Array<ViewGroup> {
        return arrayOf(refreshLayout,fuck_pager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_layout_libmain)
        // Disables swiping between pages, so only tab taps change currentItem.
        fuck_pager.setNoScroll(true)
        base_header_left.setOnClickListener({
            finishIt()
        })
        base_header_right.setOnClickListener {
            if (!TextUtils.isEmpty(RULES)) {
                val intent = Intent(this, WebDataActivity::class.java)
                intent.putExtra("title", getString(R.string.invite_explain))
                intent.putExtra("data", RULES)
                goToActivity(intent)
            }
        }

        et_search.strokeShapeBg(
            ScreenUtil.dip2px(this, 0.5f),
            R.color.otc_filter_search,
            R.color.common_page_bg,
            ScreenUtil.dip2px(this, 15f)
        );
        fuck_pager.setEnabled(false)
        tv_yes.setOnClickListener {
            val intent = Intent(this, LibRecordDetailActivity::class.java)
            intent.putExtra("type",3)
            goToActivity(intent)
        }
        // The status bar colour is transparent, so the header grows by the bar height and pads its
        // content down. For example, a 63px bar makes fl_top 63px taller with a top padding of
        // 63px.
        var result = getStatusBarHeight()
        fl_top.layoutParams.height += result
        fl_top.setPadding(0,result,0,ScreenUtil.dip2px(this, 5f))

        // setupPager must run before loadIndexData. The pull listener and the fragments array it
        // uses are both needed once data starts arriving.
        setupPager()
        loadIndexData();

        tv_float.bindScrollView(obtainSwipeLayout())
        // Creates the picker adapter that the fragments' LibCallback calls fill.
        setupRecyclerView(list_fuck)

        // Links the float button, sheet and overlay so the picker list opens as a sheet. The two
        // colours are the sheet and fab colours read from resources.
        materialSheetFab = MaterialSheetFab<FuckBtn>(
            tv_float2,
            fab_sheet,
            overlay,
            this.resources.getColor(R.color.color_dialog_bg),
            resources.getColor(R.color.btn_or_special)
        )
        materialSheetFab?.setEventListener(object : MaterialSheetFabEventListener() {
            // The float button is hidden when the sheet opens, and this shows it again when the
            // sheet closes.
            override fun onSheetHidden() {
                super.onSheetHidden()
                tv_float.visit()
            }
        })

        tv_share.setOnClickListener( object:SubClickListener(""){
            override fun singleClick() {
                shareData()
            }
        })
        tv_float.setOnClickListener {
            tv_float.hide(true)
            materialSheetFab?.showSheet()
        }

        tv_detail_go.setOnClickListener {
            val intent = Intent(this, LibRecordDetailActivity::class.java)
            goToActivity(intent)
        }

        //搜索
        et_search?.addTextChangedListener(object : BaseWatcher() {
            // Each edit makes the current fragment reload. The fragment can read the query through
            // obtainSearchData, which trims the text.
            override fun afterTextChanged(s: Editable?) {
               (fragments[fuck_pager.currentItem] as BaseKtListFragment<*>).onRefreshData()
            }

        })


    }

    // Disposes the pending index request so its callback does not touch views after the activity
    // is destroyed.
    override fun onDestroy() {
        if (requestDisposable != null && !requestDisposable!!.isDisposed) {
            requestDisposable?.dispose()
        }
        super.onDestroy()
    }

    override fun onFloatVisible(isList: Boolean, index: Int) {
        tv_float.appear(isList)
    }

    // Returning from another screen shows the spinner and reloads both the header and the current
    // page.
    override fun onRestart() {
        super.onRestart()
        refreshLayout.setRefreshing(true)
        loadIndexData()
        (fragments[fuck_pager.currentItem] as BaseKtListFragment<*>).onRefreshData()
    }

    // A fragment sends its category list here. An empty list changes nothing. Otherwise the float
    // button takes the title and the picker shows a copy of the list, with defaultPosition
    // highlighted.
    override fun onVisibleResetList(result: ArrayList<AssetGoodsType>, defaultPosition: Int, title: String, index: Int) {
        if (result.size <= 0) return

        tv_float.setText(title)
        onFloatVisible(true,index)

        adapter?.run {
            selectedPosition = defaultPosition
            resetList(ArrayList(result))
        }
    }

    // Moves the highlight to position and redraws the whole list without replacing its items.
    override fun setDefaultIndexTitle(position: Int, title: String, currentFragmentIndex: Int) {
        //默认显示
        adapter?.run {
            selectedPosition = position
            notifyDataSetChanged()
        }
        tv_float.setText(title)
    }

    // Returns early without share banners or an invite link, and does nothing when the application
    // has no userInfo. The dialog title is built from the user id and app name, and it is not
    // shown once the activity is finishing.
    fun shareData() {



        if (shareList.isEmpty() || TextUtils.isEmpty(shareLink)) return;
        var userInfo: UserInfo? = null
        MyApplication.getInstance()?.let {
            userInfo = it.userInfo
        }
        userInfo?.let {
            val title =
                getString(R.string.lock_invite_txt, userInfo?.id, getString(R.string.app_name))
            val dialog = MineOrLibShareListDialog(this, shareList, shareLink,
                ::shareImg,
                totalEarningLabel,
                yesterdayEarningLabel, title,
                getString(R.string.share_lib_leiji_asset),
                getString(R.string.share_lib_yester_asset)
                )
            if (!isFinishing) {
                dialog.show()
            }

        }






    }

    // Builds an image share dialog with a fixed target list after the two platform arguments, and
    // logs an Invite_pic event each time it is built.
    private fun showShareDialog(
        bitmap: Bitmap,
        link: String,
        text: String,
        sharePlat: String,
        sharePlat1: String
    ) {
        var shareDialog = ShareDialog(this)
        BrachEventUtil.onCustomEvent("Invite_pic")
        shareDialog.updateData(ShareDialog.DIALOGTYPE.TYPE_IMG_NOT_SHOW, bitmap, link, text)
        shareDialog.bindTarget(
            sharePlat,
            sharePlat1,
            false,
            "wx",
            "wx_circle",
            "weibo",
            "tg",
            "save"
        )

        if (!isFinishing) {
            shareDialog.show()
        }
    }


    // Tapping a row sends that item to the fragment currently shown, which is resolved again at
    // tap time, not when the adapter is made.
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        adapter = GoodsTypeAdapter(null) {
            fragments[fuck_pager.currentItem].updateCurrentFragmentPosition(it)
        }
        recyclerView.adapter = adapter
    }

    // Starts with a null list. Rows appear only after onVisibleResetList calls resetList.
    private inner class GoodsTypeAdapter(list: ArrayList<AssetGoodsType>?, val callback: (AssetGoodsType) -> Unit) :
        BaseListAdapter<AssetGoodsType>(this@LibMainActivity, list) {

        private inner class ItemHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            private val titleView: TextView = itemView as TextView

            init {
                titleView.setOnClickListener {
                    // Tapping the row already highlighted does nothing and keeps the sheet open. A
                    // tap does not change selectedPosition itself.
                    if (adapterPosition == selectedPosition) return@setOnClickListener
                    callback(getItem(adapterPosition))
                    materialSheetFab?.hideSheet()
                }
            }

            fun bind(item: AssetGoodsType?) {
                item?.run {
                    titleView.text = title
                    // Highlights only the row whose adapter position equals selectedPosition. All
                    // other rows get a transparent background, so recycled views do not keep an
                    // old highlight.
                    titleView.setBackgroundResource(if (adapterPosition == selectedPosition)  R.color.light_blue
                    else R.color.transparent)
                }
            }
        }

        /**
         * Set by the activity's LibCallback methods and read by bind and the click guard.
         */
        var selectedPosition: Int = 0


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemHolder(mInflater.inflate(R.layout.item_data_lib_dialog, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ItemHolder).bind(getItem(position))
        }
    }

    private fun updateEarnings(total_earning:String?,yesterday_earning:String?,banner:String?) {
        // A null or empty banner loads an empty string.
        iv_bg.loadCrop(if(banner.isNullOrEmpty()) "" else banner)
        var total_earning_temp : Double
        total_earning_temp = 0.0
        if (!TextUtils.isEmpty(total_earning)) {
            if (total_earning!!.toDouble() > 0) {
                var cny = total_earning.toDouble()

                if (!PriceManager.isCnyRevert()) {
                    cny = PriceManager.convertCnyToOthers(cny);
                }
                total_earning_temp = DataUtils.doubleConvert(
                    cny,
                    2
                )
            }
        }
        totalEarningLabel = total_earning_temp.toString() + PriceManager.getCurrency()
            .name;
        var leiji = SpannableString(
            getString(
                R.string.lib_leiji, total_earning_temp.toString() + "", PriceManager.getCurrency()
                    .name
            )
        )
        // The size, colour and bold spans cover the first toString().length characters, which
        // match the number only if lib_leiji starts with its first argument. For 0.0 that is 3
        // characters, drawn at 18dp, bold and in font_b1.
        ViewUtil.setPartTextSize2(
            leiji,
            0,
            total_earning_temp.toString().length,
            ScreenUtil.dip2px(this, 18f)
        )
        ViewUtil.getForground(
            leiji,
            null,
            resources.getColor(R.color.font_b1),
            0,
            total_earning_temp.toString().length
        )
        leiji.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            total_earning_temp.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv_leiji.text = leiji

        var yesterday_earning_temp = 0.0
        if (!TextUtils.isEmpty(yesterday_earning)) {
            if (yesterday_earning!!.toDouble() > 0) {
                    var cny = yesterday_earning.toDouble()
                if (!PriceManager.isCnyRevert()) {
                    cny = PriceManager.convertCnyToOthers(cny);
                }
                yesterday_earning_temp  = DataUtils.doubleConvert(
                    cny,
                    2
                )
            }
        }
        yesterdayEarningLabel = yesterday_earning_temp.toString() + PriceManager.getCurrency()
            .name;
        var yes = SpannableString(
            getString(
                R.string.lib_yes, "" + yesterday_earning_temp, PriceManager.getCurrency()
                    .name
            )
        );

        // Formatted with the same arguments as yes, so its length finds the last character of the
        // spannable. That character is replaced by the right-arrow icon when the drawable exists.
        var yesStr = getString(
            R.string.lib_yes, "" + yesterday_earning_temp, PriceManager.getCurrency()
                .name
        )
        val drawable = ContextCompat.getDrawable(this, R.mipmap.icon_arrow_right)
        if (drawable != null) {
            // An ImageSpan needs bounds set before it is drawn. Here the drawable's own minimum
            // size is used.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            yes.setSpan(
                CenterAlignImageSpan(drawable),
                yesStr.length - 1, yesStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Styles the leading number the same way as the total line, so both amounts look alike.
        ViewUtil.setPartTextSize2(
            yes,
            0,
            yesterday_earning_temp.toString().length,
            ScreenUtil.dip2px(this, 18f)
        )
        ViewUtil.getForground(
            yes,
            null,
            resources.getColor(R.color.font_b1),
            0,
            yesterday_earning_temp.toString().length
        )
        yes.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            yesterday_earning_temp.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv_yes.text = yes
    }
}
