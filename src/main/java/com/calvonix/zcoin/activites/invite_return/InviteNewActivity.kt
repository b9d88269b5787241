/*
 * Shows the invite-and-commission screen: invite counts per level, commission totals, the
 * inviter's code and link, a top-three rank list, and dialogs for sharing links or pictures.
 * onCreate starts loadIndex and wires the views. A successful index response is stored in
 * indexBean and rendered by updateIndexView. That method then starts the share-picture, rank and
 * invite-code requests, because the picture and rank requests need the activity id. Click handlers
 * read the shared state (indexBean, inviteCode, inviteLink, sharePictures) and show a loading
 * toast while the part they need has not arrived yet.
 */
package com.calvonix.zcoin.activites.invite_return

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.base.LoaddingState
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.ext.forgroundOk
import com.calvonix.zcoin.ext.boldSizeView
import com.calvonix.zcoin.ext.partSizeBack
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.personal.activity.InviteWebAcitivity
import com.calvonix.zcoin.personal.activity.RankActivity
import com.calvonix.zcoin.personal.activity.WebDataActivity
import com.calvonix.zcoin.personal.bean.InviteIndexBean
import com.calvonix.zcoin.personal.bean.RankBean
import com.calvonix.zcoin.utils.BrachEventUtil
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.DividerItemDecoration
import com.calvonix.zcoin.widget.InviteBmListDialog
import com.calvonix.zcoin.widget.ShareDialog
import com.calvonix.zcoin.widget.WrapContentLinearLayoutManager

import io.reactivex.disposables.CompositeDisposable

import java.lang.reflect.Type
import java.util.ArrayList

/**
 * An activity without a toolbar or placeholder whose content arrives through chained HTTP
 * requests. Most of its requests are registered in one CompositeDisposable so that a refresh or
 * destroy can cancel them.
 */
class InviteNewActivity :BaseKtActivity(){

    /**
     * Created on the first picture-share tap once both the pictures and the invite link are
     * loaded, then reused.
     */
    private var bmListDialog: InviteBmListDialog? = null
    private var shareDialog:ShareDialog?=null
    private var rankAdapter: RankAdapter? = null
    private var assetPopup: PopupWindow? = null
    /**
     * Stays null until the first successful index response. Most click handlers check it before
     * reading activity_id or other fields.
     */
    private var indexBean:InviteIndexBean?=null
    /**
     * Null means the picture request has not answered yet, and an empty list means it answered
     * with nothing usable. showPictureDialog tells these two cases apart.
     */
    private var sharePictures:ArrayList<String>?=null
    /**
     * clear() disposes the held requests but leaves the container usable. This lets the refresh
     * listener clear it and then add new requests.
     */
    private var disposables = CompositeDisposable()

    /**
     * Both stay empty until loadInviteCode succeeds. The copy buttons treat an empty value as
     * still loading.
     */
    private var inviteCode = ""
    private var inviteLink = ""

    /**
     * Layout hooks read by BaseKtActivity: a fixed status bar colour, with no toolbar and no
     * placeholder view.
     */
    override fun loadSttusBarColor(): Int = R.color.btn_or_special
    override fun needToolbar(): Boolean  =false
    override fun needPlaceHolder(): Boolean =false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_new)

        // The index request starts before the listeners are bound. This does not matter because
        // its callback runs asynchronously after onCreate returns.
        loadIndex()
        findViewById<ImageView>(R.id.base_header_left).setOnClickListener {
            finishIt()
        }
        showTotalMoneyTag()
        bindClickListeners()
        initRecyclerView3()
        // Pull-to-refresh cancels the pending requests and reloads the index. The index callback
        // then starts the dependent requests again.
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout).setOnRefreshListener {
            disposables.clear()
            loadIndex()
        }
    }

    /**
     * Disposes pending requests so their callbacks no longer call findViewById or update views
     * after the activity is gone.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
    /**
     * Fills the total-money label with the name of the currently selected currency from
     * PriceManager.
     */
    private fun showTotalMoneyTag(){
        findViewById<TextView>(R.id.tv_total_money_tag).text=getString(R.string.invite_range_total,PriceManager.getCurrency().name)
    }
    private fun showInviteCode(){
        findViewById<TextView>(R.id.tv_code).text=inviteCode
        findViewById<TextView>(R.id.tv_link).text=inviteLink
    }
    /**
     * Renders one index response. A null bean is stored, but the views keep whatever they showed
     * before.
     */
    private fun updateIndexView(bean:InviteIndexBean?){
        indexBean=bean
        if(bean!=null){
            // Status 3 shows the top tip and replaces both level percentages with "--".
            if(bean.status!=null&&bean.status==3){
                findViewById<TextView>(R.id.tv_top_tip).visit()
            }else{
                findViewById<TextView>(R.id.tv_top_tip).hide(true)
            }
            // A 17dp text size in pixels, passed to the boldSizeView and partSizeBack helpers for
            // the value part of each label.
            val smallTxtSize = ScreenUtil.dip2px(this@InviteNewActivity, 17f)
            // defnull is true when neither level has a positive invite count. For example,
            // one_invite_num "0" and two_invite_num "" give true, and every count and amount is
            // then shown as "--".
            val defnull = (TextUtils.isEmpty(bean.one_invite_num)||bean.one_invite_num.toInt()<=0)&&(TextUtils.isEmpty(bean.two_invite_num)||bean.two_invite_num.toInt()<=0)

            findViewById<TextView>(R.id.tv_title_invite).text=if(TextUtils.isEmpty(bean.activity_name)) "" else bean.activity_name
            // These three requests are started on every index response. The picture and rank
            // requests send indexBean.activity_id, so they must run after indexBean is set above.
            loadSharePicture()
            loadData()
            loadInviteCode()
            // With max_percent 30, pstr is "30%". If the formatted tip contains it, only that
            // index range is passed to forgroundOk. Otherwise the plain tip is shown.
            val pstr = "${bean.max_percent}%"
            val ptip = getString(R.string.invite_max_pay, pstr)
                val index = ptip.indexOf(pstr)
            if(index!=-1){
                findViewById<TextView>(R.id.tv_max_pay).forgroundOk(index,(index+pstr.length),ptip,Color.parseColor("#EDE8A4"))
            }else{
                findViewById<TextView>(R.id.tv_max_pay).text=ptip
            }

            if(!TextUtils.isEmpty(bean.icon)){
                findViewById<ImageView>(R.id.iv_biaozhi).visit()
                Glide.with(this).load(bean.icon).apply(RequestOptions().fitCenter()).into(findViewById<ImageView>(R.id.iv_biaozhi))
            }else{
                findViewById<ImageView>(R.id.iv_biaozhi).hide(true)
            }
            // The level-one percentage becomes "--" when status is 3 or defnull is true. The first
            // lv1p.length characters of "value  %" are styled.
            val lv1p = if(bean.status!=null&&bean.status==3||defnull) "--"  else bean.one_level_percent
            findViewById<TextView>(R.id.tv_p_lv1).boldSizeView(0, lv1p.toString().length, lv1p.toString() + "  %",smallTxtSize)
            val lv1valuestr = if(defnull) "--" else StringUtil.replaseNull(bean.one_invite_num,"0")
            val lv1str = getString(R.string.invite_danwei_people,lv1valuestr)
            findViewById<TextView>(R.id.tv_p_p1).boldSizeView(0, lv1valuestr.length, lv1str,smallTxtSize)
            // The level-two row appears only when isOpenLv2 is set. Its values use the same "--"
            // rules as level one.
            if(bean.isOpenLv2){
                findViewById<View>(R.id.ll_lv2).visit()
                // The highlighted range is 0 to 2 because "--" is two characters long.
                if(defnull) {
                    val lv2percentstr = "--" + "  %"
                    val lv2pstr = getString(R.string.invite_danwei_people,"--")
                    findViewById<TextView>(R.id.tv_p_lv2).boldSizeView(0, 2, lv2percentstr, smallTxtSize)
                    findViewById<TextView>(R.id.tv_p_p2).boldSizeView(0, 2, lv2pstr, smallTxtSize)
                }
                else{
                    val lv2percent = if(bean.status!=null&&bean.status==3) "--" else bean.two_level_percent
                    val lv2percentstr = lv2percent.toString()+"  %"
                    val lv2pValuestr = StringUtil.replaseNull(bean.two_invite_num,"0")
                    val lv2pstr = getString(R.string.invite_danwei_people,lv2pValuestr)
                    findViewById<TextView>(R.id.tv_p_lv2).boldSizeView(0, lv2percent.toString().length, lv2percentstr, smallTxtSize)
                    findViewById<TextView>(R.id.tv_p_p2).boldSizeView(0, lv2pValuestr.length, lv2pstr, smallTxtSize)
                }
            }else{
                // When level two is closed, the level-one tag views are hidden.
                findViewById<TextView>(R.id.tv_tag_lv1).hide(true)
                findViewById<TextView>(R.id.tv_tag_p1).hide(true)
            }


            // Empty or non-positive amounts become 0.0. Other amounts are used as they are when
            // PriceManager.isCnyRevert() is true, and otherwise pass through convertCnyToOthers.
            // Both paths then go to DataUtils.doubleConvert with 2.
            val commit =if (TextUtils.isEmpty(bean.commission)||bean.commission.toDouble()<=0) 0.0 else
                DataUtils.doubleConvert(if(PriceManager.isCnyRevert()) bean.commission.toDouble() else PriceManager.convertCnyToOthers((bean.commission.toDouble())),2)
            val total = if (TextUtils.isEmpty(bean.total_amount)||bean.total_amount.toDouble()<=0) 0.0 else
                DataUtils.doubleConvert(if(PriceManager.isCnyRevert())bean.total_amount.toDouble() else  PriceManager.convertCnyToOthers((bean.total_amount.toDouble())),2)
            // The value shown is "--" when defnull is true, even if total_amount is positive.
            // Otherwise it is the converted total formatted by DataUtils.loadDecimal with 2.
            val sparr = if(defnull) "--" else DataUtils.loadDecimal(total,2)
            val totalvalue = "$sparr  ${PriceManager.getCurrency().name}"
            val tspanable = SpannableString(totalvalue)
            // Only the numeric part is bold. With "--  " followed by the currency name, the bold
            // span covers the first 2 characters.
            tspanable.setSpan(StyleSpan(Typeface.BOLD), 0, sparr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.tv_total_money).partSizeBack(0, sparr.toString().length, tspanable,smallTxtSize)
            // The text is set again from the same spannable after partSizeBack. The TextView
            // therefore ends up showing tspanable, including the bold span set above.
            findViewById<TextView>(R.id.tv_total_money).text=(tspanable)
            val yestoday = if(defnull) "--" else DataUtils.loadDecimal(commit,2)
            val yest = "$yestoday  ${PriceManager.getCurrency().name}"
            val yspanable = SpannableString(yest)
            yspanable.setSpan(StyleSpan(Typeface.BOLD), 0, yestoday.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.tv_yester_count).partSizeBack(0, yestoday.toString().length, yspanable,smallTxtSize)
            findViewById<TextView>(R.id.tv_yester_count).text=(yspanable)
        }

    }

    /**
     * 请求邀请参数
     */
    private fun loadIndex(){
        // Fetches the index data. Registered in disposables so that a refresh or destroy can
        // cancel it.
        disposables.add(HttpProxy.createBuilder()
                .setUrl(Constants.getInviteUrl("activity/inviteCommissionPlus/GetIndexData"))
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        findViewById<SwipeRefreshLayout>(R.id.swipe_layout)?.isRefreshing=false
                        // Error code "1" sends the user to a web invite page and closes this
                        // screen. Other failures only stop the refresh spinner.
                        if(code=="1"){
                            val intent = Intent(this@InviteNewActivity,InviteWebAcitivity::class.java)
                            intent.putExtra("url", Constants.getCommonActivityUrl("activity/Superbroker/Invite_recode"))
                            goToActivity(intent)
                            finish()
                        }
                    }

                    // Success stops the spinner and hides the placeholder. A null body is ignored.
                    override fun onNext(t: String?) {

                        findViewById<SwipeRefreshLayout>(R.id.swipe_layout)?.isRefreshing=false
                        hidePlaceHolder()
                        if(t!=null){
                            // The TypeToken carries the bean type to Gson, which parses the whole
                            // body into an InviteIndexBean.
                            val type: Type = object : TypeToken<InviteIndexBean>() {}.type
                            val bean:InviteIndexBean = Gson().fromJson(t, type)
                            updateIndexView(bean)
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onTokenExpired(code: Int) {

                    }

                })
                .build().executeIt())
    }
    /**
     * Fetches the inviter's code and link, which the copy buttons and both share paths need.
     */
    private fun loadInviteCode(){
        disposables.add(HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/recommend"))
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {


                    }

                    override fun onNext(t: String?) {
                        if(t!=null){
                            val parser = JsonParser()
                            val jsonObj: JsonObject = parser.parse(t) as JsonObject
                            // Reads the invite_code and links fields of the response object as
                            // strings, then shows them in the code and link views.
                            inviteCode= jsonObj["invite_code"].asString
                            inviteLink= jsonObj["links"].asString
                            showInviteCode()
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onTokenExpired(code: Int) {

                    }

                })
                .build().executeIt())
    }
    /**
     * Binds every tap target on the screen. The record, rank and explanation targets open another
     * screen with indexBean.activity_id or its detail, and show a loading toast while indexBean is
     * null.
     */
    private fun bindClickListeners(){
        // The yesterday label and its count open the same detail screen. The total tag and
        // level-one count open InviteRecordActivity, while the second total tag and the money
        // total open InviteReturnRecordctivity.
        findViewById<TextView>(R.id.tv_yester).setOnClickListener {
            if(indexBean!=null){
                val intent = Intent(this@InviteNewActivity, InviteRecordDetailActivity::class.java)
                intent.putExtra("id", indexBean!!.activity_id)
                goToActivity(intent)
            }else{
                XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            }

        }
        findViewById<TextView>(R.id.tv_yester_count).setOnClickListener {
            if(indexBean!=null){
                val intent = Intent(this@InviteNewActivity, InviteRecordDetailActivity::class.java)
                intent.putExtra("id", indexBean!!.activity_id)
                goToActivity(intent)
            }else{
                XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            }
        }
        findViewById<TextView>(R.id.base_header_right).setOnClickListener {
            if(indexBean!=null){
                val intent = Intent(this@InviteNewActivity,WebDataActivity::class.java)
                intent.putExtra("title",getString(R.string.invite_explain))
                intent.putExtra("data",indexBean!!.detail)
                goToActivity(intent)
            }else{
                XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            }
        }
        findViewById<TextView>(R.id.tv_total_tag).setOnClickListener {
            if(indexBean!=null){
                val intent = Intent(this@InviteNewActivity, InviteRecordActivity::class.java)
                intent.putExtra("id", indexBean!!.activity_id)
                goToActivity(intent)
            }else{
                XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            }
        }
        findViewById<TextView>(R.id.tv_p_p1).setOnClickListener {
            if(indexBean!=null){
                val intent = Intent(this@InviteNewActivity, InviteRecordActivity::class.java)
                intent.putExtra("id", indexBean!!.activity_id)
                goToActivity(intent)
            }else{
                XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            }
        }
        findViewById<TextView>(R.id.tv_total_tag2).setOnClickListener {
            if(indexBean!=null){
                val intent = Intent(this@InviteNewActivity, InviteReturnRecordctivity::class.java)
                intent.putExtra("id", indexBean!!.activity_id)
                goToActivity(intent)
            }else{
                XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            }
        }
        findViewById<TextView>(R.id.tv_total_money).setOnClickListener {
            if(indexBean!=null){
                val intent = Intent(this@InviteNewActivity, InviteReturnRecordctivity::class.java)
                intent.putExtra("id", indexBean!!.activity_id)
                goToActivity(intent)
            }else{
                XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            }
        }
        // Builds the explanation bubble text from the index data and shows it next to this
        // question-mark view.
        findViewById<TextView>(R.id.tv_percent_ques).setOnClickListener {
            if(indexBean!=null){
                // When ic_type is 1, the hand template is used, with commission_base and
                // hold_assets joined by a space. Otherwise the invite template gets only
                // commission_base. Both templates take last_n_day.
                val cal = if(indexBean!!.ic_type==1){
                    getString(R.string.invite_return_tip_hand,indexBean!!.last_n_day,"${indexBean!!.commission_base} ${indexBean!!.hold_assets}")
                }else getString(R.string.invite_return_tip_invite,indexBean!!.last_n_day, indexBean!!.commission_base)
                val toUpStr = getString(R.string.invite_return_tip, cal)
                showAssetPop(toUpStr)
            }else{
                XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            }
        }
        findViewById<TextView>(R.id.tv_share_img).setOnClickListener {
            UmengEventUtils.clickCommon("share_2",null)
            showPictureDialog()
        }
        findViewById<TextView>(R.id.tv_more).setOnClickListener {
            if(indexBean!=null){
                val intent = Intent(this@InviteNewActivity, RankActivity::class.java)
                intent.putExtra("id", indexBean!!.activity_id)
                goToActivity(intent)
            }else{
                XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            }
        }

        // Link sharing needs the logged-in user from MyApplication. The tap does nothing when
        // userInfo is null, and it does not check whether inviteLink has loaded.
        findViewById<TextView>(R.id.tv_share_link).setOnClickListener {
            UmengEventUtils.clickCommon("share_1",null)
            val userInfo = (application as MyApplication).userInfo
            if(userInfo!=null){
                val string = getString(R.string.invite_share_txt,userInfo.bindNum,inviteLink)
                showShareDialog(false,null,"","","coinhub.example专注BTC交易",string)
            }
        }
        // Copying is refused with a loading toast until loadInviteCode has filled the value.
        findViewById<TextView>(R.id.tv_copy_link).setOnClickListener {
            if(TextUtils.isEmpty(inviteLink)){
                XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
                return@setOnClickListener
            }
            XjToastUtils.showToastCenter(getString(R.string.fb_copy_alert),this)
            StringUtil.copy(this,inviteLink)
        }
        findViewById<TextView>(R.id.tv_copy_code).setOnClickListener {
            if(TextUtils.isEmpty(inviteCode)){
                XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
                return@setOnClickListener
            }
            XjToastUtils.showToastCenter(getString(R.string.fb_copy_alert),this)
            StringUtil.copy(this,inviteCode)
        }
    }
    /**
     * Sets up the rank list with a wrap-content linear layout, since the list sits inside
     * scrolling content.
     */
    private fun initRecyclerView3() {
        var mLinearLayoutManager= WrapContentLinearLayoutManager(this)
        mLinearLayoutManager.isSmoothScrollbarEnabled=true
        mLinearLayoutManager.isAutoMeasureEnabled=true
        findViewById<RecyclerView>(R.id.rl_list).setLayoutManager(mLinearLayoutManager)
        findViewById<RecyclerView>(R.id.rl_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rl_list).setNestedScrollingEnabled(true)
        // A divider of 0.3dp, converted to pixels, using the list_divider colour.
        val itemDecoration =
                DividerItemDecoration(1)
        itemDecoration.setColor(resources.getColor(R.color.list_divider))
        itemDecoration.setSize(ScreenUtil.dip2px(this@InviteNewActivity, 0.3f))
        findViewById<RecyclerView>(R.id.rl_list).addItemDecoration(itemDecoration)
        // The adapter starts with no data. Its callback reruns loadData.
        rankAdapter = RankAdapter(this, null) { loadData() }
        findViewById<RecyclerView>(R.id.rl_list).adapter = rankAdapter
    }
    /**
     * Loads the first three rank entries for the current activity. Unlike the other requests, it
     * is not added to disposables.
     */
    private fun loadData(){
        // activity_id is null here until the index has loaded. updateIndexView calls this method
        // after indexBean is set.
        val params = hashMapOf("activityId" to indexBean?.activity_id, "limit" to "3")
        HttpProxy.createBuilder()
                .setUrl(Constants.getInviteUrl("activity/inviteCommissionPlus/GetUserCommissionRank"))
                .setMthod(HttpMethod.GET)
                .setMap(DataUtils.getDataConverter(params))
                .setCallback(object : AbsApiCallbackImpl() {
                    // A failure empties the list and puts the adapter into an error state that
                    // carries the server message.
                    override fun onFailed(code: String, msg: String?) {
                        rankAdapter?.clearData()
                        rankAdapter?.setNetstate(LoaddingState.error(msg))
                    }

                    override fun onNext(t: String?) {
                        if(t!=null){
                            val type: Type = object : TypeToken<List<RankBean>>() {}.type
                            val arr: ArrayList<RankBean>? = Gson().fromJson(t, type)
                            // A non-empty list clears the adapter's state and replaces its rows.
                            // An empty or unparsable list shows the empty state, and a null body
                            // changes nothing.
                            if (arr!= null&&arr.isNotEmpty()) {
                                rankAdapter?.setNetstate(null)
                                rankAdapter?.resetDataList(arr)
                            }else{
                                rankAdapter?.clearData()
                                rankAdapter?.setNetstate(LoaddingState.STATUS_EMPTY)
                            }
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onTokenExpired(code: Int) {

                    }

                })
                .build().executeIt()

    }
    /**
     * Shows text in a bubble anchored under the question-mark view.
     */
    private fun showAssetPop(msg: String) {
        // The popup and its inflated layout are created once and then reused, and each call only
        // replaces the text.
        if (assetPopup == null) {
            assetPopup = PopupWindow(this)
            val contentView = LayoutInflater.from(this).inflate(R.layout.layout_bubble_right, null)
            assetPopup!!.isOutsideTouchable = true
            assetPopup!!.isFocusable = true
            assetPopup!!.contentView = contentView
            assetPopup!!.setBackgroundDrawable(null)
            assetPopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            assetPopup!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            assetPopup!!.animationStyle = R.style.dialog_left
        }
        // The bubble's text view comes from the base library's R class, because the bubble layout
        // defines that id.
        val contentView: TextView? =  assetPopup?.contentView?.findViewById(com.mivanix.work.baselib.R.id.tv_content)
        contentView?.text=msg
        val anchor=findViewById<TextView>(R.id.tv_percent_ques)
       // The overload with a gravity argument exists from KITKAT onward. Both branches move the
       // bubble up by 30dp relative to the anchor.
       if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
               assetPopup?.showAsDropDown(anchor, 0, -ScreenUtil.dip2px(this,30f),5)
           }else {
               assetPopup?.showAsDropDown(anchor, 0, -ScreenUtil.dip2px(this,30f))
           }
    }
    /**
     * Opens the picture-share dialog once the pictures and the invite link are both available.
     */
    private fun showPictureDialog(){
        // Null means the picture request has not answered, so the user gets a loading toast. An
        // empty list is a final answer, so the tap is ignored silently.
        if(sharePictures==null){
            XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            return
        }
        if(sharePictures!!.isEmpty()){
            return
        }
        // The dialog is built only once, so the link check matters only before it exists.
        if(bmListDialog==null){
            if(TextUtils.isEmpty(inviteLink)){
                XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
                return
            }
            // The dialog passes its three callback values to shareImg2 in that order.
            bmListDialog= InviteBmListDialog(this,sharePictures?:ArrayList(),inviteLink){ link,paststr,bitmap ->
                shareImg2(link,paststr,bitmap)
            }
        }
        bmListDialog?.apply {
            if(!this@InviteNewActivity.isFinishing&&!this.isShowing){
                this.show()
            }
        }
    }
    /**
     * Fills and shows one reused ShareDialog, either for a generated picture or for text with a
     * link.
     */
    private fun showShareDialog(isPicture: Boolean, bitmap: Bitmap?, pastText:String, allUrl:String, title: String, infContent: String){
        if (shareDialog==null){
            shareDialog=ShareDialog(this)
        }
        shareDialog?.apply {
            // Picture mode uses TYPE_IMG_NOT_SHOW with the bitmap and offers five targets,
            // including save. Text mode uses TYPE_TEXT with no bitmap and three targets.
            if(isPicture){
                BrachEventUtil.onCustomEvent("Invite_pic")
                //图片分享dialog
                updateData(ShareDialog.DIALOGTYPE.TYPE_IMG_NOT_SHOW, bitmap,pastText,allUrl)
                bindTarget(title,infContent,false,"wx","wx_circle", "weibo", "tg","save")

            }else{
                BrachEventUtil.onCustomEvent("Invite_link")
                updateData(ShareDialog.DIALOGTYPE.TYPE_TEXT,null,pastText,allUrl)//图文分享dialog
                bindTarget(title,infContent,true,"wx","weibo","tg")
            }
            // Showing is skipped while the activity is finishing or when the dialog is already
            // visible.
            if(!this@InviteNewActivity.isFinishing&&!this.isShowing){
                show()
            }
        }
    }
    /**
     * Forwards the first two arguments as showShareDialog's pastText and allUrl. A null bitmap
     * means nothing is shown.
     */
    private fun shareImg2(platform:String,url:String,bitmap: Bitmap?){
        if(bitmap!=null){
            showShareDialog(true,bitmap,platform,url,"","")
        }
    }
    /**
     * Fetches the picture URLs for the share dialog, keyed by the activity id from indexBean.
     */
    private fun loadSharePicture(){
        val map= hashMapOf("activityId" to indexBean?.activity_id)
        disposables.add(HttpProxy.createBuilder()
                .setUrl(Constants.getInviteUrl("activity/inviteCommissionPlus/GetSharePicture"))
                .setMthod(HttpMethod.GET)
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl() {
                    // Failure turns null into an empty list. This makes later picture-share taps
                    // return silently instead of showing a loading toast.
                    override fun onFailed(code: String, msg: String?) {
                        if(sharePictures==null){
                            sharePictures= ArrayList()
                        }
                    }

                    // Success also guarantees a non-null list before parsing, so an empty or
                    // unusable body still counts as loaded.
                    override fun onNext(t: String?) {
                        if(sharePictures==null){
                            sharePictures= ArrayList()
                        }
                        if(t!=null){
                            // fastjson parses the body as an object and reads its "ps" array.
                            val jsonobj:JSONArray? = JSON.parseObject(t).getJSONArray("ps")
                            // The list is replaced only when "ps" has entries. A refresh that
                            // returns none keeps the earlier pictures.
                            if(jsonobj!=null&&!jsonobj.isEmpty()){
                                sharePictures?.apply {
                                    this.clear()
                                    this.addAll(jsonobj.toArray(). toList() as List<String>)
                                }
                            }
                        }

                    }

                    override fun onComplete() {

                    }

                    override fun onTokenExpired(code: Int) {

                    }

                })
                .build().executeIt())
    }
}
