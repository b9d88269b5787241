/*
 * Shows the user's points home screen: one GET fills the balance, a seven-column daily sign-in
 * grid, a horizontal product list and a task list, and a retry placeholder covers the page until
 * it answers. Sign-in, make-up sign-in and product exchange are POSTs whose callbacks either patch
 * the views in place or call loadHomepage again. The fields mAvaliblePoint, mSignConfig,
 * mTodayBean, shopDetail and signInDays carry homepage and dialog state between these flows. Every
 * request joins one CompositeDisposable that is cleared on destroy, and initVew must run before
 * the first loadHomepage so the adapters exist when data binds.
 */
package com.calvonix.zcoin.activites.integral

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.common_func.bean.IntegraShoplDetailBean
import com.calvonix.zcoin.common_func.bean.IntegralExchagneBean
import com.calvonix.zcoin.common_func.bean.IntegralMarkBean
import com.calvonix.zcoin.common_func.bean.ScoreMain
import com.calvonix.zcoin.common_func.bean.ScoreMarkSetting
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.databinding.ActivityIntegralMainBinding
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.personal.activity.AssetPwdActivity
import com.calvonix.zcoin.personal.activity.NewIdentityActiivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.DividerItemDecoration
import com.calvonix.zcoin.widget.IntegralShopDialog
import com.calvonix.zcoin.widget.IntegralSignDialog
import com.calvonix.zcoin.widget.RecyclerSpace
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap

class IntegralMainActivity : BaseKtNewsActivity<ActivityIntegralMainBinding>() {

    override fun needHeadBar(): Boolean {
        return true
    }

    /**
     * The three adapters are created in initVew; until then they are null and resetList calls on
     * them are skipped by the safe calls.
     */
    private var mMarkAdapter:IntegralMarkAdapter?=null
    private var exchangeAdapter:IntegralExchangeAdapter?=null
    private var moreScoreAdapter:IntegralMoreScoreAdapter?=null

    override fun needPlaceView(): Boolean {
        return true
    }

    /**
     * Set from each homepage response; the rule dialog and the make-up sign-in dialog return
     * without showing anything while it is null.
     */
    private var mSignConfig:ScoreMarkSetting?=null
    /**
     * Balance from the last homepage response; clickExchange compares prices against it, and a
     * today sign-in adds to it only for display.
     */
    private  var mAvaliblePoint:Double=0.0
    /**
     * Last product detail returned by the exchange dialog, kept so reopening the same product can
     * prefill the dialog.
     */
    private var shopDetail:IntegraShoplDetailBean?=null

    /**
     * Order matters: initVew creates the adapters that bindMain fills, and the placeholder starts
     * in loading state with a retry that repeats the same request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar("", R.mipmap.icon_white_back, R.color.colorWhite, R.color.btn_or_special, null)

        initVew()

        val placeViewKt=obtainPlaceView()
        placeViewKt?.apply {
            setRetryListener {
                loadHomepage()
            }
            showLoadding()
        }

        loadHomepage()

    }

    /**
     * Clearing in onDestroy drops pending requests so their callbacks no longer reach this
     * activity's views.
     */
    private val disposables= CompositeDisposable()

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
    /**
     * The sign_ins entry whose date is today; stays as the previous value or null when the
     * response has no matching day.
     */
    var mTodayBean:IntegralMarkBean?=null

    /**
     * Reloads whenever the user comes back from the password, identity, task, exchange-list or
     * detail screens, so balance and lists reflect what happened there.
     */
    override fun onRestart() {
        super.onRestart()
        loadHomepage()
    }

    private var signInDays=0

    /**
     * Finds today's entry by converting each entry date to a local day string and comparing it
     * with the current time shifted by the server offset between (0 when no setting exists); for
     * example an offset of 3,600,000 ms moves the clock one hour, which can change the day near
     * midnight. The loop stops at the first match.
     */
    private fun bindMain(main:ScoreMain){

        var todayPoint=""
        var isAlreadyMarked=false
        for (bean in main.sign_ins) {
            val date=StringUtil.convertTargetToLocalDayStr(bean.date)
            val today=StringUtil.loadTodayDate(System.currentTimeMillis()+ (MyApplication.getSetting()?.between?:0L))
            if(date!=today)continue
            // A null points value becomes "0" so the tip text always has a number.
            todayPoint=StringUtil.replaseNull(bean.points,"0")
            isAlreadyMarked=bean.isSign
            mTodayBean=bean
            break
        }

        mSignConfig=main.sign_in_config

        mAvaliblePoint=main.points

        // The balance is shown through loadDecimal with 4 as the precision argument.
        binding.tvAvaliable.text=DataUtils.loadDecimal(mAvaliblePoint,4).toString()

        signInDays=main.sign_in_days

        // A null or empty product list hides the whole exchange block rather than showing an empty
        // row.
        if(main.products?.isNotEmpty()==true){
            binding.flExchange.visit()
            exchangeAdapter?.resetList(main.products)
        }else{
            binding.flExchange.hide(true)
        }

        if(main.tasks?.isNotEmpty()==true){
            binding.flGetMore.visit()
            moreScoreAdapter?.resetList(main.tasks)
        }else{
            binding.flGetMore.hide(true)
        }

        mMarkAdapter?.resetList(main.sign_ins)

        // The streak line appears only for a positive day count.
        if(main.sign_in_days>0){
            binding.tvMarkTip2.visit()
            binding.tvMarkTip2.text=getString(R.string.score_mark_tip2,main.sign_in_days)
        }else{
            binding.tvMarkTip2.hide(true)
        }

        // With no entry for today, the button shows the unsigned state with an empty points
        // string.
        bindMarkState(isAlreadyMarked,todayPoint)
    }

    /**
     * Called from the task list; it signs in only when today's entry exists and is not yet signed,
     * otherwise it does nothing.
     */
    private fun invokeMark(){
            mTodayBean?.apply {
                if(!this.isSign){
                    //今天还没签到时执行签到
                    signin(true,mTodayBean)
                }
            }
    }

    /**
     * Failure swaps the placeholder to its retry view; success hides it and binds the body, and a
     * null body leaves the previous content in place.
     */
    private  fun loadHomepage(){

        disposables.add(
         HttpProxy.createBuilder().setMthod(HttpMethod.GET)
                .setUrl(Constants.getUrl("user/point/homepage"))
                .setMap(null).build(ConvertType.SINGLE, ScoreMain::class.java,
                        object :ConvertCallbackImpl<ScoreMain>(){
                            override fun onFailed(code: String, msg: String?) {
                                obtainPlaceView()?.showRetryView()
                            }

                            override fun onNext(t: ScoreMain?) {
                               obtainPlaceView()?.hideView()
                                t?.apply {
                                    bindMain(this)
                                }
                            }

                            override fun onComplete() {

                            }

                            override fun onTokenExpired(code: Int) {

                            }

                        }
                 ).executeIt())
    }

    override fun nowInflater(): ActivityIntegralMainBinding {
        return ActivityIntegralMainBinding.inflate(layoutInflater)
    }

    /**
     * state true paints a grey, disabled button and a tip containing "+points"; false restores the
     * selector background and a tip containing the bare points. In both branches the points and
     * the score unit are located by indexOf and coloured only when found past index 0, so a match
     * at the very start stays unstyled.
     */
    private fun bindMarkState(state:Boolean,today_point:String){

        if(state){
            //已签到
            binding.tvMarkBtn.shapeBg(R.color.font_b2,ScreenUtil.dip2px(this,2f))
            binding.tvMarkBtn.text=getString(R.string.score_marked)
            binding.tvMarkBtn.isEnabled=false
            val mark_tip_part=getString(R.string.score_mark_tip1_part,"+$today_point")
            val scoreUnit=getString(R.string.score_mark_score)
            val  content=getString(R.string.score_marked_tip,"$mark_tip_part")
            // For today_point "5" the search text is "+5", matching the "+" that was put into the
            // tip part above.
            val point1Index=content.indexOf("+$today_point")
            val scoreUnitIndex=content.indexOf(scoreUnit)
            val spannable= SpannableString(content)
            if(point1Index>0){
                ViewUtil.getForground(spannable,"",
                    resources.getColor(R.color.yellow_txt),point1Index,point1Index+"+$today_point".length)

            }
            if(scoreUnitIndex>0){
                ViewUtil.getForground(spannable,"",resources.getColor(R.color.font_b2),scoreUnitIndex,scoreUnitIndex+scoreUnit.length)
                // The unit word is greyed and set to 12dp on top of the colour span.
                ViewUtil.setPartTextSize2(spannable,scoreUnitIndex,scoreUnitIndex+scoreUnit.length,ScreenUtil.dip2px(this,12f))
            }
            binding.tvMarkTip1.text=spannable


        }else{

            binding.tvMarkBtn.setBackgroundResource(R.drawable.selector_btn)
            binding.tvMarkBtn.text=getString(R.string.score_mark_now)
            binding.tvMarkBtn.isEnabled=true
            val mark_tip_part=getString(R.string.score_mark_tip1_part,today_point)
            val scoreUnit=getString(R.string.score_mark_score)
            val  content=getString(R.string.score_mark_tip1,"$mark_tip_part")

            val point1Index=content.indexOf(today_point)
            val scoreUnitIndex=content.indexOf(scoreUnit)
            val spannable= SpannableString(content)
            if(point1Index>0){
                ViewUtil.getForground(spannable,"",
                    resources.getColor(R.color.yellow_txt),point1Index,point1Index+today_point.length)

            }
            if(scoreUnitIndex>0){
                ViewUtil.getForground(spannable,"",resources.getColor(R.color.font_b2),scoreUnitIndex,scoreUnitIndex+scoreUnit.length)
                ViewUtil.setPartTextSize2(spannable,scoreUnitIndex,scoreUnitIndex+scoreUnit.length,ScreenUtil.dip2px(this,12f))
            }
            binding.tvMarkTip1.text=spannable

        }


    }

    /**
     * The price check runs before the amount check, so an unaffordable product shows the
     * not-enough toast even when its amount is also zero or less.
     */
    private fun clickExchange(bean:IntegralExchagneBean){

        if(bean.price>mAvaliblePoint){
            showToast(getString(R.string.score_not_enough))
            return
        }

        if(bean.amount<=0){
            showToast(getString(R.string.socre_not_enuough))
            return
        }

        // The cached detail is passed only when its id equals this product's ID; any other product
        // opens with null.
        val dailog=IntegralShopDialog(this,bean,if(shopDetail?.id==bean.ID)shopDetail else null,
        {bean,isConfirm-> goExchange(bean,isConfirm)})

        if(!isFinishing){
            dailog.show()
        }

    }

    /**
     * isPwd true prompts for the asset password and opens AssetPwdActivity; false prompts for
     * identity and opens NewIdentityActiivity.
     */
    private fun showSecurityDialog(isPwd:Boolean) {
        val dialog = SimpleConfirmDialog(this, false)
        dialog.apply {
                if (isPwd) {
                    bindBtnRightTxt(getString(R.string.method_set_add))
                } else {
                    bindBtnRightTxt(getString(R.string.identity_go))
                }
            }.bindView(
                if (isPwd) getString(R.string.unsetpwd_alert) else getString(R.string.unidentiy_oper_alert),
                true,true,false)
            .bindRight {
                if (isPwd) {
                    goToActivity(Intent(this, AssetPwdActivity::class.java))
                } else {
                    goToActivity(Intent(this, NewIdentityActiivity::class.java))
                }
            }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * The detail is cached before the confirm check, so a cancelled dialog still keeps what was
     * entered for that product.
     */
    @SuppressLint("CheckResult")
    private fun goExchange(detail: IntegraShoplDetailBean?, isConfirm: Boolean) {
        if (detail == null) return
        shopDetail=detail

        if(isConfirm){

            // Virtual products send only product_id and amount; others also send person, address
            // and phone from the dialog.
            val map= if(detail.isVirtual)hashMapOf(Pair("amount",detail.num.toString()),Pair("product_id",detail.id))else hashMapOf(Pair("product_id",detail.id),
                Pair("amount",detail.num.toString()),Pair("person",detail.receiver),Pair("address",detail.address),
                Pair("phone",detail.communication))

            disposables.add(
                HttpProxy.createBuilder().setMthod(HttpMethod.POST).setUrl(Constants.getUrl("user/point/exchange"))
                    .setMap(DataUtils.getDataConverter(map))
                 .setCallback(object :AbsApiCallbackImpl(){
                        override fun onFailed(code: String, msg: String?) {
                            XjToastUtils.showToastCenter(msg)
                        }

                        override fun onNext(t: String?) {
                            XjToastUtils.showToastCenter(getString(R.string.score_exchange_success))
                            // Reloading after success refreshes balance and product list from the
                            // server instead of adjusting them locally.
                            loadHomepage()
                        }

                        override fun onComplete() {

                        }

                        override fun onTokenExpired(code: Int) {

                        }

                    }).build().executeIt()
            )

        }

    }

    /**
     * Opened by tapping a grid day; the message shows the configured cost as "amount asset", and
     * confirming sends a make-up sign-in for that day.
     */
    private fun showSignAgainConfrimDialog(bean:IntegralMarkBean){
        val config=mSignConfig?:return
            val data = "${config.amount} ${config.asset}"
            SimpleConfirmDialog(this, false).apply {
                setDataTitle(getString(R.string.score_mark_again))
                bindView(getString(R.string.score_mark_again_content, data), true, true, false)

                bindBtnText(getString(R.string.dialog_cancel), getString(R.string.confirm_txt2)).apply {

                    bindRight{
                        signin(false,bean)
                    }
                }
            }.apply {

                if (!isFinishing) {
                    show()
                }
            }

    }


    private fun showSignDialog(point:String,todaysign:Boolean){
        val dialog=IntegralSignDialog(this,todaysign,point)

        if(!isFinishing){
            dialog.show()

        }
    }


    /**
     * A today sign-in sends an empty map; a make-up one sends patch=1 and the day's time in
     * seconds, for example 1700000000000 ms becomes "1700000000".
     */
    @SuppressLint("CheckResult")
    private fun signin(todaysign:Boolean,bean:IntegralMarkBean?){

        val map=HashMap<String,String>()
        if(!todaysign){
            map["patch"]="1"
            map["date"]=(StringUtil.convertDataStrToLong(bean?.date)/1000).toString()
        }

        disposables.add(HttpProxy.createBuilder().setUrl(Constants.getUrl("user/point/signIn"))
            .setMthod(HttpMethod.POST).setMap(DataUtils.getDataConverter(map)).setCallback(object :
                AbsApiCallbackImpl(){
                override fun onFailed(code: String, msg: String?) {
                    XjToastUtils.showToastCenter(msg)

                }

                override fun onNext(t: String?) {
                    t?.let{data->

                        val json=JSON.parseObject(data)
                        // The response is read as JSON with days and points; a missing days key
                        // reads as 0.
                        signInDays=json.getIntValue("days")
                        val points=StringUtil.replaseNull(json.getString("points"),"0")
                        showSignDialog(points,todaysign)

                        // Today's sign-in is applied locally: the entry is marked, the grid and
                        // streak text refresh, the displayed balance becomes the stored balance
                        // plus points, and the button switches to signed. With a balance of 12.5
                        // and points "3", the text shows loadDecimal(15.5, 4). mAvaliblePoint
                        // itself keeps the homepage value until the next reload.
                        if(todaysign){

                            bean?.markSigned()
                            //更新签到列表
                            mMarkAdapter?.notifyDataSetChanged()

                            binding.tvMarkTip2.visit()
                            binding.tvMarkTip2.text=getString(R.string.score_mark_tip2,signInDays)

                            binding.tvAvaliable.text=DataUtils.loadDecimal(mAvaliblePoint+ points.toDouble(),4).toString()
                            markTaskDone()

                            bindMarkState(true,points)

                        }else{

                            // A make-up sign-in changes past days and the balance, so the whole
                            // homepage is fetched again.
                            loadHomepage()

                        }


                    }


                }

                override fun onComplete() {

                }

                override fun onTokenExpired(code: Int) {

                }

            }).build().executeIt())
    }

    /**
     * Marks only the first task whose params equals "11" and redraws the list; nothing happens if
     * the task adapter has no data.
     */
    private fun markTaskDone(){
        val list= moreScoreAdapter?.data?:return

        for (item in list) {
            if(item.params=="11"){

                item.done=true
                break
            }
        }

        moreScoreAdapter?.notifyDataSetChanged()


    }

    /**
     * The rule text comes from the sign-in config as HTML, with null treated as empty, and the
     * dialog has only a confirm button.
     */
    private fun showRuleDialog() {

        val config=mSignConfig?:return

        SimpleConfirmDialog(this, false).apply {
            setDataTitle(getString(R.string.score_tip_title))

            val content= Html.fromHtml(config.desc?:"")

            bindView(content, false, true, false)

            bindBtnRightTxt(getString(R.string.confirm_txt2))
            apply {
                if (!isFinishing) {

                    show()
                }
            }
        }
    }

    /**
     * Given to the task adapter as a gate: true only when user info exists and a withdraw password
     * is set; a missing password shows the setup prompt, and missing user info returns false with
     * no dialog.
     */
    fun checkIdentityAssetPwd(): Boolean {
        val userInfo = MyApplication.getInstance().userInfo
        if (userInfo != null) {
            if (!userInfo.isSetWithdrawPwd()) {
                //没有资金密码
                showSecurityDialog(true)
                return false
            } else {
                return true
            }
        }
        return false
    }

    private fun initVew(){
        initPlaceMainColor(resources.getColor(R.color.common_page_bg))

        // Seven columns in the sign-in grid; the item animator is removed on every list so
        // notifyDataSetChanged redraws without change animations.
        val gridManager=GridLayoutManager(this,7)
        gridManager.isSmoothScrollbarEnabled=true
        gridManager.isAutoMeasureEnabled=true
        binding.rlListMark.layoutManager=gridManager
        binding.rlListMark.setHasFixedSize(true)
        binding.rlListMark.isNestedScrollingEnabled=false
        binding.rlListMark.itemAnimator=null
        val space= RecyclerSpace(ScreenUtil.dip2px(this,5f),resources.getColor(android.R.color.transparent))
        binding.rlListMark.addItemDecoration(space)

        // Tapping a grid day goes to the make-up sign-in confirmation.
        mMarkAdapter = IntegralMarkAdapter(this,null,{showSignAgainConfrimDialog(it)})
        binding.rlListMark.adapter=mMarkAdapter

        val linearManager=LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        linearManager.isSmoothScrollbarEnabled=true
        linearManager.isAutoMeasureEnabled=true
        binding.rlListExchange.layoutManager=linearManager
        binding.rlListExchange.setHasFixedSize(true)
        binding.rlListExchange.isNestedScrollingEnabled=false
        binding.rlListExchange.itemAnimator=null
        val space1= RecyclerSpace(ScreenUtil.dip2px(this,7f),resources.getColor(android.R.color.transparent))
        binding.rlListExchange.addItemDecoration(space1)

        exchangeAdapter =IntegralExchangeAdapter(this,null,{clickExchange(it)})
        binding.rlListExchange.adapter= exchangeAdapter

        val linearManager2=LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        linearManager2.isSmoothScrollbarEnabled=true
        linearManager2.isAutoMeasureEnabled=true
        binding.rlMoreScoreList.layoutManager=linearManager2
        binding.rlMoreScoreList.setHasFixedSize(true)
        binding.rlMoreScoreList.isNestedScrollingEnabled=false
        binding.rlMoreScoreList.itemAnimator=null
        val decoration=DividerItemDecoration(RecyclerView.VERTICAL)
        decoration.setColor(resources.getColor(R.color.color_fuckyou_more_than_onece))
        decoration.setSize(ScreenUtil.dip2px(this,0.5f))
        binding.rlMoreScoreList.addItemDecoration(decoration)

        // The first callback triggers today's sign-in from the task list, the second checks
        // identity and asset password before a task proceeds.
        moreScoreAdapter = IntegralMoreScoreAdapter(this,null,{invokeMark()},{checkIdentityAssetPwd()})
        binding.rlMoreScoreList.adapter= moreScoreAdapter

        binding.tvMarkQues.setOnClickListener { showRuleDialog() }

        // The main button always requests today's sign-in with mTodayBean, which may be null; once
        // signed, bindMarkState disables it.
        binding.tvMarkBtn.setOnClickListener( object : SubClickListener(""){
            override fun singleClick() {
                signin(true,mTodayBean)
            }

        })

        // These three screens are separate activities, and onRestart reloads this page when the
        // user returns from them.
        binding.tvMoreScore.setOnClickListener { goToActivity(Intent(this,IntegralTaskActivity::class.java)) }

        binding.tvExchangeMore.setOnClickListener { goToActivity(Intent(this,IntegralExhangeListActivity::class.java)) }

        binding.tvScoreDetail.setOnClickListener { goToActivity(Intent(this,IntegralScoreDetailActivity::class.java)) }

    }

}
