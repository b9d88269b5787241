/*
 * Displays a single OTC order, fetched by the order number in the launching intent, and offers the
 * actions that the order's current status allows. loadOrderDetail fetches the order, stores it in
 * orderDetail and calls refreshViews. refreshViews sets isMerchant and then binds, in order, the
 * top layout, the status texts, the detail blocks and the bottom bar. Button taps open dialogs
 * whose callbacks call the presenter. Results come back through onSuccess (keyed by a type number)
 * or onFailure (keyed by a code string), and most of them end in reloadAll. Order-update events,
 * IM message events, the picture picker and the phone-permission result also feed into the same
 * shared state.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.model.Conversation
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.blankj.utilcode.util.UriUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.CreatePresenter
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.bean.EventOTCOrderUpdateEvent
import com.calvonix.zcoin.common_func.bean.OsBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.im.IMUtils
import com.calvonix.zcoin.im.activity.ChatActivity
import com.calvonix.zcoin.otc.bean.ChatOrderInfo
import com.calvonix.zcoin.otc.bean.OTCFabiOrder
import com.calvonix.zcoin.otc.bean.OTCOrderDetail
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import com.calvonix.zcoin.otc.ui.FabiDetailPresenter
import com.calvonix.zcoin.otc.ui.IOTCDetailView
import com.calvonix.zcoin.otc.widget.CallPhoneDialog
import com.calvonix.zcoin.otc.widget.FabiCancelDialog
import com.calvonix.zcoin.otc.widget.FabiCustomConfirmDialog
import com.calvonix.zcoin.otc.widget.OTCDetailCommonLayout
import com.calvonix.zcoin.otc.widget.OTCDetailPayInfoLayout
import com.calvonix.zcoin.otc.widget.OTCLetCoinDialog
import com.calvonix.zcoin.otc.widget.OTCOtherInfoLayout
import com.calvonix.zcoin.otc.widget.OTCPaiedConfirmDialog
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.GlideEngine
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.CodeDIalog
import com.calvonix.zcoin.widget.EvalueDialog
import com.calvonix.zcoin.widget.PlaceViewKt
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import com.calvonix.zcoin.widget.SimpleMsgDialog
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Each instance of this screen handles one order number, taken from the "orderNo" intent extra. If
 * that extra is missing, onCreate toasts and finishes before anything is loaded.
 */
@CreatePresenter(FabiDetailPresenter::class)
class FabiOrderDetailActivity : BaseActivity<IOTCDetailView, FabiDetailPresenter>(), IOTCDetailView {


    /**
     * Read once in onCreate. It is sent as the orderNo query parameter by the detail, addBlacklist
     * and delBlacklist requests.
     */
    private var orderNo: String? = null
    /**
     * Holds the last parsed detail response and is null until the first successful load. Several
     * branches treat null as nothing loaded yet. The countdown expiry and the rating callback
     * change its status or scored flag locally before the next reload.
     */
    var orderDetail: OTCOrderDetail? = null
    /**
     * Handle of the detail request in flight. loadOrderDetail disposes it before starting a new
     * one, so an older response is not delivered after a newer load has begun.
     */
    private var disposable: Disposable? = null
    private var paidConfirmDialog: OTCPaiedConfirmDialog? = null
    private var cancelDialog: FabiCancelDialog? = null
    private var ossBean: OsBean? = null
    private var ossClient: OSS? = null
    private var picPath: String? = null
    private var codeDialog: CodeDIalog? = null
    /**
     * Set to true from the moment a proof picture is picked until onSuccess type 5 or onFailure
     * code "5". While it is true, confirmPay2 refuses a submit that carries no picture key.
     */
    private var uploading = false
    /**
     * Set by refreshViews to isOtherUser(order.user_id). It is true when the logged-in user is not
     * the order's user, or when nobody is logged in. The countdown text and the paid-to-finished
     * navigation read it.
     */
    var isMerchant = false
    private var customConfirmDialog: FabiCustomConfirmDialog? = null
    private var appealCancelDialog: SimpleConfirmDialog? = null
    private var msgDialog: SimpleMsgDialog? = null
    private var conversation: Conversation? = null
    private var otherImUid: String? = null
    private var msgCountView: TextView? = null
    /**
     * The formatted remaining time and the whole sentence that contains it. Both are rebuilt on
     * every countdown value handled in onSuccess type 2.
     */
    private var countdownTarget = ""
    private var countdownText = ""
    /**
     * Foreground colour applied only to the time part of the countdown sentence.
     */
    private var tipColor = Color.parseColor("#FFFFFF")
    /**
     * Request code for the phone-call permission. onRequestPermissionsResult acts only on this
     * value and ignores every other code.
     */
    private val permissionRequestCode = 11099

    override fun isMvpEnabled(): Boolean {
        return true
    }


    /**
     * Opens OTCLetCoinDialog for the given pay method; a null method does nothing. Null currency
     * and amount are passed as empty strings. The dialog's callback value becomes the last
     * argument of letOrder, together with the current order number and three empty middle
     * arguments.
     */
    internal fun showLetCoinDialog(pay: OTCPayMethod?, currency: String?, totalAmount: String?) {
        pay ?: return
        val dialog = OTCLetCoinDialog(this, pay, currency ?: "", totalAmount ?: "") {
            mvpPresenter?.letOrder(orderDetail!!.order.order_no, "", "", "", it)
        }
        // Showing a dialog on a finishing activity can fail with a bad window token. That is why
        // every dialog show in this class checks isFinishing first.
        if (!isFinishing) {
            dialog.show()
        }
    }


    /**
     * A single CodeDIalog is kept and reused. The first call builds it with the url, later calls
     * only swap its image, and it is shown only if it is not already visible.
     */
    private fun showQrCodeDialog(url: String) {
        if (codeDialog == null) {
            codeDialog = CodeDIalog(this, url)
        } else {
            codeDialog?.updateImageView(url)
        }
        if (codeDialog != null && !isFinishing && !codeDialog!!.isShowing) {
            codeDialog!!.show()
        }
    }

    /**
     * Needs otherImUid from the last detail load; without it, or without orderDetail, nothing
     * happens. Otherwise the order summary goes to ChatActivity as a ChatOrderInfo under "info",
     * with "isFromDetail" set to true.
     */
    private fun openChat() {
        if (!TextUtils.isEmpty(otherImUid)) {
            val intent = Intent(this, ChatActivity::class.java)
            intent.putExtra("isFromDetail", true)
            if (orderDetail != null) {
                // Buyer-side test: a type 1 order whose user is the current user, or a type 2
                // order whose user is someone else. Example: type 2 with another user id gives 1,
                // which becomes 1 in the last ChatOrderInfo argument. Every other case passes 2.
                val buyFlag = if (
                    (orderDetail!!.order?.type == 1 && !isOtherUser(orderDetail!!.order?.user_id))
                    || (orderDetail?.order?.type == 2 && isOtherUser(orderDetail!!.order?.user_id))
                )
                    1
                else
                    0
                intent.putExtra(
                    "info",
                    ChatOrderInfo(
                        orderDetail?.other_person_info?.im_app_key,
                        orderDetail?.order?.is_appeal!!,
                        true,
                        orderDetail?.other_person_info?.name,
                        otherImUid!!,
                        orderDetail!!.order.order_no,
                        orderDetail!!.symbol,
                        orderDetail?.order?.total_amount,
                        orderDetail!!.order.asset,
                        orderDetail!!.order.status,
                        if (buyFlag != 0) 1 else 2
                    )
                )
                goToActivity(intent)
            }
        }
    }


    /**
     * The dialog is built only once, with the buy flag of the first call, and every call then
     * refreshes its flag and counts through resetBuyFlag. Its click checks orderDetail at click
     * time and sends the "cancel" operation through operOrder with empty extra arguments.
     */
    private fun showCancelOrderDialog(buy: Boolean) {
        if (orderDetail == null) {
            return
        }
        if (cancelDialog == null) {
            cancelDialog = FabiCancelDialog(this, View.OnClickListener {
                if (orderDetail == null) {
                    return@OnClickListener
                } else {
                   mvpPresenter?.operOrder(orderDetail!!.order.order_no,"cancel","","","")
                }
            }, buy)
        }
        // The second argument is true only when one more cancellation would reach the limit.
        // Example: count 2 with limit 3 gives true, while count 1 with limit 3 gives false.
        cancelDialog?.resetBuyFlag(
            buy,
            orderDetail!!.cancel_order_count == orderDetail!!.cancel_order_limit - 1,
            orderDetail!!.cancel_order_count,
            orderDetail!!.cancel_order_limit
        )
        if (!isFinishing && !cancelDialog!!.isShowing) {
            cancelDialog!!.show()
        }
    }

    /**
     * Calls the presenter's clearAll before refetching the detail. Swipe-to-refresh, onRestart and
     * the reload-after-success branches of onSuccess all go through here.
     */
    private fun reloadAll() {
        mvpPresenter?.clearAll()
        loadOrderDetail()
    }

    private fun showCodeDialog(url: String) {
        showQrCodeDialog(url)
    }

    /**
     * Opens the gallery for one image, with the camera allowed and the image format set to .png.
     * The pick returns to onActivityResult under request code 10, which starts the proof upload.
     */
    private fun selectPic2() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(1)
            .imageEngine(GlideEngine.createGlideEngine())
            .isCamera(true)
            .imageFormat(".png")
            .forResult(10)
    }

    /**
     * When has_appealed is true, a second appeal is blocked with a toast. Otherwise the order
     * number is passed to AppealActivity under the extra key "oderNo".
     */
    private fun openAppeal() {
        if (orderDetail?.has_appealed == true) {
            XjToastUtils.showToastCenter(getString(R.string.appeal_already))
        } else {
            val intent = Intent(this, AppealActivity::class.java)
            intent.putExtra("oderNo", orderDetail?.order?.order_no)
            goToActivity(intent)
        }
    }


    /**
     * Built once and reused. The right button sends cancelAppeal with the current order number, or
     * an empty string if none is loaded. A failure with code "cancel10132" reaches the user
     * through showMsgDialog in onFailure.
     */
    internal fun showCancelAppealDialog() {
        if (appealCancelDialog == null) {
            appealCancelDialog = SimpleConfirmDialog(this, false)
                .bindView(getString(R.string.cancel_appeal_alert), true, true, false)
                .bindBtnText(getString(R.string.detail_cancel_left), getString(R.string.cancel_appeal_confirm))
                .setDataTitle(getString(R.string.appeal_cancel))
                .bindRight {
                    mvpPresenter?.cancelAppeal(orderDetail?.order?.order_no ?: "")
                }

        }
        if (appealCancelDialog != null && !isFinishing && !appealCancelDialog!!.isShowing) {
            appealCancelDialog!!.show()
        }
    }

    /**
     * Built once, with the order number and pay methods of the detail loaded at that moment, and
     * reused afterwards. Its confirm callback goes to confirmPay2 and its picture request goes to
     * selectPic2. The uploaded key is pushed back through updatePicPath in onSuccess type 5.
     */
    private fun showPaidConfirmDialog() {
        if (paidConfirmDialog == null) {
            paidConfirmDialog = OTCPaiedConfirmDialog(
                this,
                orderDetail?.order?.order_no,
                orderDetail?.pay_methods,
                { method, orderNo, picKey -> confirmPay2(method, orderNo, picKey) }) { selectPic2() }
        }
        if (paidConfirmDialog != null && !isFinishing && !paidConfirmDialog!!.isShowing) {
            paidConfirmDialog!!.show()
        }
    }

    /**
     * Shows the conversation's unread count capped at 99, so 150 unread messages display as "99".
     * A count of zero, or a missing conversation, hides the badge. msgCountView is only looked up
     * in bindBottomBar, so calls made before the first bind change nothing.
     */
    private fun updateUnreadCount() {
        if (conversation != null) {
            val count = conversation!!.unReadMsgCnt
            if (count > 0) {
                msgCountView?.text = minOf(count, 99).toString()
                msgCountView?.visibility = View.VISIBLE
            } else {
                msgCountView?.visibility = View.GONE
            }
        } else {
            msgCountView?.visibility = View.GONE
        }

    }

    /**
     * Works for whatever permission string is passed in. It returns true only when that permission
     * is already granted. Otherwise it starts the system request and returns false, and the answer
     * arrives in onRequestPermissionsResult with the same request code.
     */
    fun checkReadPermission(string_permission: String, request_code: Int): Boolean {
        var flag = true
        // 检查该权限是否已经获取
        val i = ContextCompat.checkSelfPermission(this, string_permission)
        // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
        if (i != PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(this, arrayOf(string_permission), request_code)
            flag = false
        }
        return flag
    }

    /**
     * Both getters return what updateConfigView cached, and they stay null until it has run.
     */
    override fun getOssBean(): OsBean? {

        return ossBean
    }

    override fun getOssClient(): OSS? {
        return ossClient
    }


    /**
     * Only request code 10 (the picture picker) produces a selection. Any other request code, or
     * an empty selection, returns without uploading, and only the first picked item is used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val array: List<LocalMedia>? = if (requestCode == 10) {
                PictureSelector.obtainMultipleResult(data)
            } else {
                null
            }
            if (array.isNullOrEmpty()) {
                return
            }
            var path = array[0].path
            if (path.startsWith("content")) {
                val file = UriUtils.uri2File(Uri.parse(path)) ?: return
                path = file.path
            }
            // The progress dialog and the uploading flag set here are cleared in onSuccess type 5
            // or in onFailure code "5".
            showProgressDialog(true)
            uploading = true
            mvpPresenter?.uploadOss(path)
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_layout_fabi_orderdetail)
        orderNo = intent.getStringExtra("orderNo")
        // Without an order number there is nothing to load, so the screen toasts and finishes
        // before any listener or receiver is set up.
        if (TextUtils.isEmpty(orderNo)) {
            showToast(getString(R.string.fabi_no_id), false, true)
            finishIt()
            return
        }
        // The placeholder's retry runs the plain load, while swipe-to-refresh goes through
        // reloadAll and clears presenter state first.
        findViewById<PlaceViewKt>(R.id.wr_result).setRetryListener {
            loadOrderDetail()
        }
        findViewById<PlaceViewKt>(R.id.wr_result).showLoadding()
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout).setOnRefreshListener {
            reloadAll()
        }
        loadOrderDetail()
        // Registers for IM message events and EventBus order updates. Both are unregistered at the
        // start of onDestroy.
        JMessageClient.registerEventReceiver(this)
        EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        JMessageClient.unRegisterEventReceiver(this)
        if (codeDialog != null && !isFinishing && !codeDialog!!.isShowing) {
            codeDialog!!.dismiss()
        }
        // Each dialog reference is set to null here, whether or not the dismiss above ran.
        codeDialog = null

        if (cancelDialog != null && !isFinishing && !cancelDialog!!.isShowing) {
            cancelDialog!!.dismiss()
        }
        cancelDialog = null

        if (paidConfirmDialog != null && !isFinishing && !paidConfirmDialog!!.isShowing) {
            paidConfirmDialog!!.dismiss()
        }
        paidConfirmDialog = null

        if (msgDialog != null && !isFinishing && !msgDialog!!.isShowing) {
            msgDialog!!.dismiss()
        }
        msgDialog = null
        if (appealCancelDialog != null && !isFinishing && !appealCancelDialog!!.isShowing) {
            appealCancelDialog!!.dismiss()
        }
        appealCancelDialog = null
        super.onDestroy()
    }

    /**
     * Receives message events through the IM registration made in onCreate. It only refreshes the
     * unread badge.
     */
    fun onEventMainThread(event: MessageEvent) {
        updateUnreadCount()
    }

    /**
     * Codes are matched as exact strings. "1confirm" re-enables the confirm buttons that
     * confirmPay2 disabled, "5" ends a proof upload, "cancel10132" shows a message dialog, and any
     * other code only toasts its message if one is present.
     */
    override fun onFailure(code: String?, msg: String?) {
        if (code == "1confirm") {
            paidConfirmDialog?.updateConfirmEnable(true)
            customConfirmDialog?.updateConfirmEnable(true)
            if (!TextUtils.isEmpty(msg)) {
                XjToastUtils.showToastCenter(msg, applicationContext)
            }
        } else if (code == "5") {
            if (!isFinishing) {
                // Upload failure is handled inside runOnUiThread, like success type 5. Both reset
                // uploading so that confirmPay2 accepts a submit again.
                runOnUiThread {
                    if (!TextUtils.isEmpty(msg)) {
                        XjToastUtils.showToastCenter(msg, applicationContext)
                    }
                    uploading = false
                    showProgressDialog(false)
                    XjToastUtils.showToastTop(getString(R.string.error_upload), applicationContext)
                }
            }
        } else if (code == "cancel10132") {
            showMsgDialog(getString(R.string.otc_cancel_appeal_refresh))
        } else {
            if (!TextUtils.isEmpty(msg)) {
                XjToastUtils.showToastCenter(msg, applicationContext)
            }
        }
    }


    /**
     * Reloads only when the event names the order on screen. Events that arrive before the first
     * load, or that carry an empty order number, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverOrderStatus(msg: EventOTCOrderUpdateEvent) {
        if (orderDetail == null) {
            return
        } else {
            if (!TextUtils.isEmpty(msg.order_no)) {
                if (orderDetail!!.order.order_no == msg.order_no) {
                    loadOrderDetail()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Only the phone permission code is handled. A denied first result toasts. Any other
            // outcome, including an empty permissions array, goes on to callMerchant.
            permissionRequestCode -> if (permissions.size != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                XjToastUtils.showToastCenter("请允许拨号权限后再试")
            } else {
                callMerchant()
            }
            else -> {
            }
        }
    }

    /**
     * Each return to this screen from another activity refetches the order through reloadAll.
     */
    override fun onRestart() {
        super.onRestart()
        reloadAll()
    }

    /**
     * The type number selects the branch. Type 1 picks a toast from the string data and reloads,
     * types 7 and 8 toast success and reload, type 2 carries countdown seconds, and type 5 carries
     * the uploaded proof key. Any other type is ignored.
     */
    override fun onSuccess(data: Any?, type: Int) {
        when (type) {
            1 -> {
                // The data is compared with "cancel" and "delay" to choose the toast; any other
                // value gets the generic success text.
                if (data == "cancel") {
                    XjToastUtils.showToastTop(
                        getString(R.string.order_cancel_toast),
                        applicationContext
                    )
                } else if (data == "delay") {
                    XjToastUtils.showToastTop(getString(R.string.otc_delay_alert), applicationContext)
                } else {
                    XjToastUtils.showToastTop(
                        getString(R.string.oper_success),
                        applicationContext
                    )
                }
                // The confirm buttons are re-enabled here, and the loading placeholder is shown
                // again before the reload replaces the content.
                paidConfirmDialog?.updateConfirmEnable(true)
                customConfirmDialog?.updateConfirmEnable(true)
                findViewById<PlaceViewKt>(R.id.wr_result)?.showLoadding()
                reloadAll()
            }

            2 -> {
                // The cast expects type 2 to carry an Int number of seconds. A value of 0 is
                // treated as the end of the payment window.
                val distance = data as Int
                if (distance == 0) {
                    if (orderDetail == null) {
                        return
                    } else {
                        // Expiry is applied locally by setting status 5 without waiting for a
                        // reload. The tip and status texts are then rewritten directly here, not
                        // through bindStatusView.
                        orderDetail!!.order.status = 5
                    }
                    if (orderDetail != null) {
                        val tipView = findViewById<TextView>(R.id.tv_tip_fuck)
                        // Seller-side users (merchant on type 1, non-merchant on type 2) get the
                        // expired-sale tip. Buyer-side users get the two expiry strings
                        // concatenated.
                        if (isMerchant && orderDetail!!.order.type == 1) {
                            tipView.text = getString(R.string.fabi_detail_expire_sale_tip)
                        } else if (!isMerchant && orderDetail!!.order.type == 2) {
                            tipView.text = getString(R.string.fabi_detail_expire_sale_tip)
                        } else {
                            tipView.text =
                                getString(R.string.fabi_detail_expire_tip)+getString(R.string.fabi_detail_expire_tip2)

                        }

                        val statusView = findViewById<TextView>(R.id.tv_status)
                        statusView.text = getString(R.string.pay_expired)
                    }
                } else {
                    if (orderDetail == null) {
                        return
                    }
                    countdownTarget = StringUtil.convertSecondsTOStrSimple(distance)
                    // The buyer side (merchant on type 2, non-merchant on type 1) gets the
                    // pay-countdown string. The other side gets the buyer-left-time string.
                    if (if (isMerchant) (orderDetail!!.order.type == 2) else (orderDetail!!.order.type == 1)) {
                        countdownText = getString(R.string.otc_pay_count_buy, countdownTarget)
                    } else {
                        countdownText = (getString(R.string.fabi_detail_buyer_left_time, countdownTarget))
                    }
                    // Finds the time inside the sentence so it can be styled. Example: if the time
                    // starts at index 12 and is 5 characters long, bold, 14dp size and tipColor
                    // all cover 12 until 17. If the localized sentence does not contain the time,
                    // it is shown unstyled.
                    val start = countdownText.indexOf(countdownTarget)
                    if (start != -1) {
                        val styledText = SpannableString(countdownText)
                        styledText.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            start + countdownTarget.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        ViewUtil.setPartTextSize2(
                            styledText,
                            start,
                            start + countdownTarget.length,
                            ScreenUtil.dip2px(this, 14F)
                        )
                        ViewUtil.getForground(styledText, null, tipColor, start, start + countdownTarget.length)
                        findViewById<TextView>(R.id.tv_tip_fuck).text = styledText
                    } else {
                        findViewById<TextView>(R.id.tv_tip_fuck).text = countdownText
                    }
                }
            }

            7 -> {
                XjToastUtils.showToastTop(getString(R.string.oper_success), applicationContext)
                findViewById<PlaceViewKt>(R.id.wr_result)?.showLoadding()
                reloadAll()

            }

            // Runs on the UI thread. It stores the uploaded key in picPath and hands it to the
            // paid-confirm dialog, so that the dialog's confirm callback can pass it on to
            // confirmPay2.
            5 -> {
                if (!isFinishing) {
                    runOnUiThread {
                        uploading = false
                        showProgressDialog(false)
                        picPath = data as String
                        paidConfirmDialog?.updatePicPath(picPath)
                    }
                }
            }
            8 -> {
                XjToastUtils.showToastTop(getString(R.string.oper_success), applicationContext)
                paidConfirmDialog?.updateConfirmEnable(true)
                customConfirmDialog?.updateConfirmEnable(true)
                findViewById<PlaceViewKt>(R.id.wr_result)?.showLoadding()
                reloadAll()

            }
            else -> {}
        }

    }

    /**
     * Caches the storage settings and client for the upload path. Until ossClient is set here, the
     * status 1 paid button only shows a loading toast.
     */
    override fun updateConfigView(bean: OsBean, client: OSSClient) {
        ossBean = bean
        ossClient = client
    }


    /**
     * 提交已付款确认；付款凭证仍在上传时不提交
     */
    @Synchronized
    private fun confirmPay2(method: OTCPayMethod, orderNo: String?, picKey: String?) {
        // A submit that already carries a key is allowed even while uploading. Only an unfinished
        // upload with no key is refused.
        if (uploading && TextUtils.isEmpty(picKey)) {
            XjToastUtils.showToastCenter(getString(R.string.uploadding), applicationContext)
            return
        }
        // The confirm button stays disabled until onSuccess type 1 or 8, or onFailure with code
        // "1confirm", re-enables it.
        paidConfirmDialog?.updateConfirmEnable(false)
        paidConfirmDialog?.dismiss()
        // Sends the "confirm" operation with the pay method's type and ID, and the picture key as
        // proof.
        mvpPresenter?.operOrder(orderNo, "confirm", method.type.toString(), method.ID, picKey)
    }


    /**
     * A single SimpleMsgDialog is reused. A null message shows as an empty string, and a dialog
     * already on screen only gets its text replaced.
     */
    private fun showMsgDialog(msg: String?) {
        if (msgDialog == null) {
            msgDialog = SimpleMsgDialog(this, "")
        }
        msgDialog?.let {
            it.updateMsg(msg ?: "")
            if (!isFinishing && !it.isShowing) {
                it.show()
            }
        }

    }

    /**
     * Sets the title, status text and tip from orderDetail and the merchant flag. An open appeal
     * that has appeal data overrides the status switch. Otherwise the status chooses the texts,
     * and status 1 also starts the countdown and sets up the delay button.
     */
    private fun bindStatusView(merchant: Boolean) {
        if (orderDetail != null) {
            val tipView = findViewById<TextView>(R.id.tv_tip_fuck)
            val statusView = findViewById<TextView>(R.id.tv_status)
            tipView.visibility = View.VISIBLE
            // op is 1 only for a merchant on a type 1 order. It gates the delay button in status
            // 1.
            val op = if ((orderDetail!!.order.type == 1 && merchant))  1 else 0
            // This uses the same buyer-side rule as buyFlag in openChat and newAdd in
            // bindBottomBar: type 1 when not merchant, or type 2 when merchant.
            val title =
                if ((orderDetail!!.order.type == 1 && !merchant) || (orderDetail!!.order.type == 2 && merchant)) {
                    // The title is the buy or sale label with the order's asset appended.
                    getString(R.string.line_buy)
                } else {
                    getString(R.string.line_sale)
                }

            initTitle(title + orderDetail?.order!!.asset, 0)
            if (orderDetail?.order?.is_appeal  == 1 && orderDetail?.appeal != null) {
                // appeal.reason is read as 1-based. Reason 1 picks the first entry of appeal_arr,
                // and a reason of 0 or less is clamped to the first entry as well.
                val appeal_arr = resources.getStringArray(R.array.appeal_arr)
                statusView.text = (getString(R.string.appealing_status))
                tipView.text =
                    (getString(R.string.detail_reason, appeal_arr[(Math.max(0, orderDetail?.appeal?.reason!! - 1))]))
            } else {//正常的展示方式
                statusView.setTextColor(resources.getColor(R.color.btn_or_special))
                when (orderDetail?.order?.status) {
                    1 -> {
                        // loadOsSetting is called each time a status 1 order is bound. ossClient,
                        // which the paid button checks, is only ever set in updateConfigView.
                        mvpPresenter?.loadOsSetting()
                    statusView.text = getString(R.string.fabi_odetail_wait)
                    MyApplication.getSetting().between
                    // The absolute value of delta_time is used as the remaining seconds. A
                    // positive value starts countTimeDown, whose values onSuccess type 2 turns
                    // into tip text. Zero marks the order expired locally and rebinds, which lands
                    // in the status 5 branch, so the recursion goes only one level deep.
                    val distance = Math.abs(orderDetail!!.delta_time)
                    if (distance > 0) {
                        mvpPresenter.countTimeDown(distance.toInt())
                    } else {
                        orderDetail!!.order.status = 5
                        bindStatusView(merchant)
                    }
                    val delayView = findViewById<TextView>(R.id.tv_delay)
                    // The delay button appears only when op is 1 and the order has not already
                    // been delayed. A tap sends the "delay" operation, and the type 1 success
                    // branch toasts the delay text when the data is "delay".
                    appear(delayView, op == 1 &&orderDetail!!.order.delayed != true,false)
                    delayView.setOnClickListener {
                        mvpPresenter?.operOrder(orderDetail!!.order.order_no, "delay", "", "", "")
                    }
                }

                    2 -> {
                        statusView.text = (getString(R.string.pay_paied))
                    // The seller side (merchant on type 1, non-merchant on type 2) sees the
                    // paid-sale tip. The buyer side sees the wait-for-coin tip.
                    if (orderDetail!!.order.type == 1) {
                        if (merchant) {
                        tipView.text = (getString(R.string.fabi_detail_paid_sale))
                        } else {
                        tipView.text = (getString(R.string.fabi_detail_wait_user_coin))
                        }
                    } else {
                        if (merchant) {
                        tipView.text = (getString(R.string.fabi_detail_wait_user_coin))
                        } else {
                        tipView.text = (getString(R.string.fabi_detail_paid_sale))
                        }
                    }}
                    4 -> {
                        statusView.text = (getString(R.string.pay_cancel))
                    // For a cancelled order, a merchant on type 1 or a non-merchant on type 2 sees
                    // the merchant-sale cancel text. The other two combinations see the user-buy
                    // cancel text.
                    if (orderDetail!!.order.type == 1) {
                        if (merchant)
                        tipView.text = (getString(R.string.fabi_detail_cancel_merchant_sale))
                        else
                        tipView.text = (getString(R.string.fabi_detail_cancel_user_buy))
                    } else {
                        if (merchant)
                        tipView.text = (getString(R.string.fabi_detail_cancel_user_buy))
                        else
                        tipView.text = (getString(R.string.fabi_detail_cancel_merchant_sale))
                    }}
                    5 -> {
                        // For an expired order, the seller side gets the expired-sale tip. The
                        // buyer side gets both expiry strings joined by a full-width stop.
                        if (orderDetail!!.order.type == 1) {
                        if (merchant)
                        tipView.text = (getString(R.string.fabi_detail_expire_sale_tip))
                        else
                        tipView.text = (getString(R.string.fabi_detail_expire_tip)+"。"+getString(R.string.fabi_detail_expire_tip2))
                    } else {
                        if (merchant)
                        tipView.text = (getString(R.string.fabi_detail_expire_tip)+"。"+getString(R.string.fabi_detail_expire_tip2))
                        else
                        tipView.text = (getString(R.string.fabi_detail_expire_sale_tip))
                    }
                        statusView.text = (getString(R.string.pay_expired))
                }
                    // A finished order shows the same finish text that refreshViews may also show
                    // in the unread message dialog.
                    6 -> {
                        statusView.text = (getString(R.string.pay_finish))
                    tipView.text = (getString(R.string.otc_detail_finish))
                }
                }
            }
        }
    }


    /**
     * Fetches the order by orderNo with a GET to the OTC user/detail endpoint, and keeps the new
     * request's disposable. Any earlier request that is still running is disposed first.
     */
    private fun loadOrderDetail() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        val map = hashMapOf<String?, Any?>()
        map["orderNo"] = orderNo
        disposable = HttpProxy
            .createBuilder()
            .setUrl(Constants.getOTCUrl("user/detail"))
            .setMthod(HttpMethod.GET)
            .setMap(DataUtils.getDataConverter(map))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    // A failure before anything has loaded shows the retry placeholder. Once a
                    // detail exists, it stays on screen, the placeholder is hidden and only a
                    // toast reports the failure. Both paths stop the swipe spinner.
                    if (orderDetail == null) {
                        findViewById<PlaceViewKt>(R.id.wr_result)?.showRetryView()
                    } else {
                        findViewById<PlaceViewKt>(R.id.wr_result)?.let { hide(it, true) }
                        XjToastUtils.showToastTop(
                            getString(R.string.loadding_detail_failed),
                            applicationContext
                        )
                    }
                    findViewById<SwipeRefreshLayout>(R.id.swipe_layout)?.isRefreshing = false
                }

                override fun onNext(s: String?) {
                    if (s != null) {
                        // The body is parsed into a JSONObject and then back to a string before
                        // Gson maps it to OTCOrderDetail, so malformed JSON throws at the first
                        // step.
                        val jsonObject = JSONObject(s)
                        val type = object : TypeToken<OTCOrderDetail>() {}.type
                        // The previous status is captured before orderDetail is replaced, for the
                        // paid-to-finished check further down.
                        val oldStatus = orderDetail?.order?.status
                        orderDetail = Gson().fromJson(jsonObject.toString(), type)
                        otherImUid = orderDetail?.other_person_info?.im_uid
                        // When the IM session is not logged in, a toast is shown and a login is
                        // started before the conversation lookup.
                        if (!IMUtils.isLogin()) {//如果没有登录 则直接登录
                            XjToastUtils.showToastCenter("聊天登录异常,正在重新登录...", applicationContext)
                            IMUtils.loginByJm()//登录极光
                        }
                        // The single conversation with the other party, looked up by IM uid and
                        // app key, feeds the unread badge in updateUnreadCount.
                        conversation =
                            JMessageClient.getSingleConversation(otherImUid, orderDetail?.other_person_info?.im_app_key)
                        refreshViews()
                        findViewById<SwipeRefreshLayout>(R.id.swipe_layout)?.isRefreshing = false
                        // An order seen here going from paid to finished (the seller released the
                        // coins) opens the success screen of the current user's side.
                        orderDetail?.let {
                            if (oldStatus == OTCFabiOrder.STATUS_PAIED && it.order.status == OTCFabiOrder.STATUS_FINISHED) {
                                val isBuy = (it.order.type == 1 && !isMerchant) || (it.order.type == 2 && isMerchant)
                                // Posting to a Handler runs the navigation as a later message,
                                // after this callback and refreshViews have returned.
                                Handler().post(NavigateToSuccessRunnable(it, isBuy, this@FabiOrderDetailActivity))
                            }
                        }
                    }
                    // The placeholder is hidden even when the body is null, leaving whatever was
                    // bound before.
                    findViewById<PlaceViewKt>(R.id.wr_result)?.visibility = View.GONE
                }

                override fun onComplete() {

                }

                override fun onTokenExpired(code: Int) {
                }

            })
            .build()
            .executeIt()

    }

    override fun onTokenExpired() {}

    /**
     * The appellant gets an append button that opens AppealAppendActivity. The other party gets a
     * submit-proof button that opens AppoveActivity. Both pass orderDetail.appeal as "info", read
     * at tap time.
     */
    private fun bindAppealButton(appealing: Boolean, btn: TextView?) {
        btn?.let {
            if (appealing) {
                it.text = getString(R.string.appeal_append_title)
                it.setOnClickListener {
                    val intent = Intent(this, AppealAppendActivity::class.java)
                    intent.putExtra("info", orderDetail?.appeal)
                    goToActivity(intent)
                }
            } else {
                it.text = getString(R.string.appeal_submit_prove)
                it.setOnClickListener {
                    val intent = Intent(this, AppoveActivity::class.java)
                    intent.putExtra("info", orderDetail?.appeal)
                    goToActivity(intent)
                }
            }
        }
    }

    /**
     * Callback arguments are (isAppend, succeeded). This path always reports false as the first
     * argument, and reports true as the second only when the request returns data. The progress
     * dialog shown here is hidden in both outcomes.
     */
    private fun removeFromBlacklist(callback: (Boolean, Boolean) -> Unit) {
        if (TextUtils.isEmpty(orderNo)) {
            XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            callback.invoke(false, false)
            return
        }
        showProgressDialog(true)
        paidConfirmDialog?.updateConfirmEnable(false)
        val map = hashMapOf<String?, Any?>()
        map["orderNo"] = orderNo
        HttpProxy
            .createBuilder()
            .setUrl(Constants.getOTCUrl("user/delBlacklist"))
            .setMthod(HttpMethod.GET)
            .setMap(DataUtils.getDataConverter(map))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        XjToastUtils.showToastCenter(msg, applicationContext)
                    }
                    showProgressDialog(false)
                    callback.invoke(false, false)
                }

                override fun onNext(s: String?) {
                    callback.invoke(false, true)
                    showProgressDialog(false)
                }

                override fun onComplete() {
                }

                override fun onTokenExpired(code: Int) {

                }

            })
            .build()
            .executeIt()
    }

    /**
     * Proof images open in the same reused dialog as payment QR codes.
     */
    private fun showProveDialog2(it: String) {
        showQrCodeDialog(it)
    }

    /**
     * The top layout receives the order, the symbol and the merchant flag; nothing is bound while
     * no detail is loaded.
     */
    private fun bindTopLayout(merchant: Boolean) {
        orderDetail?.let {
            findViewById<OTCDetailCommonLayout>(R.id.top_layout).setTopDetail(it.order, it.symbol, merchant)
        }
    }

    /**
     * Inflates the action bar that fits the status and the side into the bottom container,
     * replacing whatever was there. When no case produces a view, the container is hidden. It also
     * binds the phone visibility, the chat button and the unread badge.
     */
    private fun bindBottomBar(merchant: Boolean) {
        orderDetail?.let {

            val appeal = it.order?.is_appeal
            val newAdd =
                (it.order?.type == 1 && !merchant) || (it.order?.type == 2 && merchant)
            // op 1 marks the buyer side, using the same rule as buyFlag in openChat.
            var op = if (newAdd) {
                1
            } else {
                0
            }
            val tvFuckPhone = findViewById<TextView>(R.id.tv_phone_fuck)//如果是待付款 拨打电话

            // The phone button shows for status 1 or 2, or for an open appeal that has data. &&
            // binds tighter than ||, so the appeal test is a separate alternative.
            appear(tvFuckPhone, it.order?.status == 1 || it.order?.status == 2 || it.order?.is_appeal  == 1 && it.appeal != null)
            msgCountView = findViewById(R.id.tv_msg_count)
            updateUnreadCount()
            findViewById<FrameLayout>(R.id.fl_chat).setOnClickListener{
                openChat()
            }

            var view: View? = null
            // Only the non-merchant side can rate, and only while the order is not yet scored.
            // showEvalueDialog sets scored, which turns this off on the next bind.
            val scoreFlag = if (!merchant && orderDetail?.order?.scored == false) {
                1
            } else {
                0
            }
            when (it.order?.status) {
                1 -> {
                    // While payment is pending, only the buyer side gets actions: cancel, and the
                    // paid confirmation.
                    if (op!=0) {
                        view = LayoutInflater.from(this).inflate(R.layout.layout_otc_bottom_type3, null)
                        val left = view.findViewById<TextView>(R.id.tv_left)
                        val right = view.findViewById<TextView>(R.id.tv_right)
                        left.text = getString(R.string.cancel_order_tag)
                        right.text = getString(R.string.fabi_detail_paied_btn)
                        left.setOnClickListener {
                            showCancelOrderDialog(true)
                        }
                        right.setOnClickListener {
                            // ossClient stays null until updateConfigView runs, so early taps only
                            // show the loading toast.
                            if (ossClient == null) {
                                showToast(getString(R.string.loadding), false, true)
                                return@setOnClickListener
                            }
                            showPaidConfirmDialog()
                        }
                    }
                }

                2 -> {
                    // Without an open appeal, the seller side (op 0) gets appeal and the let-coin
                    // confirmation, and the buyer side gets cancel and appeal.
                    if (appeal != 1) {
                        var left: TextView? = null
                        var right: TextView? = null
                        if (op==0) {
                            view = LayoutInflater.from(this).inflate(R.layout.layout_otc_bottom_type3, null)
                            left = view.findViewById(R.id.tv_left)
                            left.setBackgroundResource(R.drawable.selector_cancel_above)
                            left.text = getString(R.string.otc_shensu)
                            left.setTextColor(resources.getColor(R.color.font_b2))
                            right = view.findViewById<TextView>(R.id.tv_right)
                            right.text = getString(R.string.fabi_detail_receiver_confirm_merchant)
                            left.setOnClickListener {
                                openAppeal()
                            }
                            right.setOnClickListener { _ ->
                                showLetCoinDialog(it.pay_method, it.order.currency, it.order.total_amount)
                            }
                        } else {
                            view = LayoutInflater.from(this).inflate(R.layout.layout_otc_bottom_type3, null)
                            left = view.findViewById(R.id.tv_left)
                            right = view.findViewById(R.id.tv_right)
                            left.text = getString(R.string.cancel_order_tag)
                            right.text = getString(R.string.otc_shensu)
                            left.setOnClickListener {
                                showCancelOrderDialog(true)
                            }
                            right.setOnClickListener {
                                openAppeal()
                            }

                        }
                        // An is_appeal value of 2 hides the appeal button: the left one on the
                        // seller side, or the right one on the buyer side.
                        if (appeal == 2) {
                            if (op==0) {
                                left?.visibility = View.GONE
                            } else {
                                right?.visibility = View.GONE
                            }
                        }
                    } else if (it.appeal != null) {
                        // This return leaves bindBottomBar entirely, not just the let block.
                        // The bottom bar then stays as refreshViews left it, already emptied.
                        val userInfo = (application as MyApplication).userInfo ?: return
                        // The appellant is the logged-in user whose id equals appeal.user_id.
                        val appealing = userInfo.id == it.appeal?.user_id
                        // When appeal.supple is 1, the appellant gets only the cancel-appeal
                        // button. Otherwise the appellant gets cancel-appeal plus an append button
                        // from bindAppealButton.
                        if (appealing) {
//                            自己是申诉人本人
                            if (it.appeal?.supple == 1) {
                                view = LayoutInflater.from(this)
                                    .inflate(R.layout.layout_otc_bottom_type2, null)
                                val right = view.findViewById<TextView>(R.id.tv_right)
                                right.text = getString(R.string.appeal_cancel)
                                right.setOnClickListener {
                                    showCancelAppealDialog()
                                }
                            } else {//可以申诉补充和  撤销等
                                view =
                                    LayoutInflater.from(this).inflate(R.layout.layout_otc_bottom_type3, null)
                                val left = view.findViewById<TextView>(R.id.tv_left)
                                val right = view.findViewById<TextView>(R.id.tv_right)
                                left.text = getString(R.string.appeal_cancel)
                                left.setOnClickListener {
                                    showCancelAppealDialog()
                                }
                                bindAppealButton(appealing, right)
                            }
                        } else {//非申诉人 可以申诉补充 但是不能撤销申诉
                            // The non-appellant gets a single proof button only while appeal.prove
                            // is not 1. With prove 1, view stays null and the bar is hidden.
                            if (it.appeal!!.prove != 1) {
                                view =LayoutInflater.from(this).inflate(R.layout.layout_otc_bottom_type2, null)
                                val tv = view.findViewById<TextView>(R.id.tv_right)
                                bindAppealButton(appealing, tv)
                            }
                        }
                    }
                }
                6 -> {
                    // A finished order offers only rating, and only when scoreFlag allows it.
                    if (scoreFlag !=0) {
                        view = LayoutInflater.from(this).inflate(R.layout.layout_otc_bottom_type2, null)
                        val right = view.findViewById<TextView>(R.id.tv_right)
                        right.text = getString(R.string.otc_detail_evalue_txt)
                        right.setOnClickListener {
                            showEvalueDialog()
                        }
                    }
                }
                else -> {
                    // Every other status, such as 4 or 5, reuses the appeal rules above when
                    // is_appeal is 1. With is_appeal 2 it offers only rating. Otherwise it offers
                    // appeal, with a rating button added when scoreFlag allows.
                    if (appeal == 1) {
                        if (it.appeal != null) {
                            val userInfo = (application as MyApplication).userInfo ?: return
                            val appealing = userInfo.id == it.appeal?.user_id
                            if (appealing) {
//                                自己是申诉人本人
                                if (it.appeal?.supple == 1) {
                                    view = LayoutInflater.from(this)
                                        .inflate(R.layout.layout_otc_bottom_type2, null)
                                    val right = view.findViewById<TextView>(R.id.tv_right)
                                    right.text = getString(R.string.appeal_cancel)
                                    right.setOnClickListener {
                                        showCancelAppealDialog()
                                    }
                                } else {//可以申诉补充和  撤销等
                                    view =
                                        LayoutInflater.from(this).inflate(R.layout.layout_otc_bottom_type3, null)
                                    val left = view.findViewById<TextView>(R.id.tv_left)
                                    val right = view.findViewById<TextView>(R.id.tv_right)
                                    left.text = getString(R.string.appeal_cancel)
                                    left.setOnClickListener {
                                        showCancelAppealDialog()
                                    }
                                    bindAppealButton(appealing, right)
                                }
                            } else {//非申诉人 可以申诉补充 但是不能撤销申诉
                                if (it.appeal!!.prove != 1) {
                                    view =LayoutInflater.from(this).inflate(R.layout.layout_otc_bottom_type2, null)
                                    val tv = view.findViewById<TextView>(R.id.tv_right)
                                    bindAppealButton(appealing, tv)
                                }
                            }
                        }
                    } else if (appeal == 2) {
                        if (scoreFlag !=0) {
                            view = LayoutInflater.from(this).inflate(R.layout.layout_otc_bottom_type2, null)
                            val right = view.findViewById<TextView>(R.id.tv_right)
                            right.text = getString(R.string.otc_detail_evalue_txt)
                            right.setOnClickListener {
                                showEvalueDialog()
                            }
                        }
                    } else {
                        if (scoreFlag !=0) {
                            view = LayoutInflater.from(this).inflate(R.layout.layout_otc_bottom_type3, null)
                            val left = view.findViewById<TextView>(R.id.tv_left)
                            val right = view.findViewById<TextView>(R.id.tv_right)
                            left.text = getString(R.string.otc_shensu)
                            right.text = getString(R.string.otc_detail_evalue_txt)
                            right.setOnClickListener {
                                showEvalueDialog()
                            }
                            left.setOnClickListener {
                                openAppeal()
                            }
                        } else {
                            view = LayoutInflater.from(this).inflate(R.layout.layout_otc_bottom_type2, null)
                            val right = view.findViewById<TextView>(R.id.tv_right)
                            right.text = getString(R.string.otc_shensu)
                            right.setOnClickListener {
                                openAppeal()
                            }
                        }
                    }
                }
            }

            // The container is emptied on every bind, so rebuilding after a rating replaces the
            // old bar instead of stacking a second one.
            findViewById<FrameLayout>(R.id.fl_fuck).removeAllViews()
            if (view != null) {
                appear(findViewById<FrameLayout>(R.id.fl_fuck), true)
                findViewById<FrameLayout>(R.id.fl_fuck).addView(view)
            } else {
                hide(findViewById<FrameLayout>(R.id.fl_fuck), true)
            }
            // The elevation is set to 15dp whether the container is shown or hidden.
            ViewCompat.setElevation(findViewById<FrameLayout>(R.id.fl_fuck), ScreenUtil.dip2px(applicationContext, 15F).toFloat())
        }
    }

    override fun loadSttusBarColor(): Int {
        return R.color.top_bg
    }

    /**
     * Rebuilds the blocks under ll_wrap for the current status. Statuses 1, 2 and 6 get a pay-info
     * block plus the other-party block; every other status gets only the other-party block.
     */
    private fun bindDetailLayouts(merchant: Boolean) {
        orderDetail?.let {
            val wrap = findViewById<LinearLayout>(R.id.ll_wrap)
            // The first two children are kept and everything after them is removed before adding
            // again. Example: 5 children gives removeViews(2, 3).
            if (wrap.childCount > 2) {
                wrap.removeViews(2, wrap.childCount - 2)
            }
            when (it.order?.status) {
                1 -> {
                    val detailLayout = OTCDetailPayInfoLayout(this)
                    findViewById<LinearLayout>(R.id.ll_wrap).addView(detailLayout)
                    // addView gives the child LinearLayout.LayoutParams, so the cast holds. The
                    // params are edited to add a 10dp top margin and then set back on the view.
                    var lp = detailLayout.layoutParams as LinearLayout.LayoutParams
                    lp.setMargins(0, ScreenUtil.dip2px(this,10F),0,0)
                    detailLayout.layoutParams = lp
                    // The waiting view lists all pay_methods, while the paid and finished views
                    // receive the single chosen pay_method together with a proof-image callback.
                    detailLayout.bindWaitDataToView(
                        it.order,
                        it.pay_methods,
                        merchant
                    ) { url ->
                        showCodeDialog(url)

                    }
                    val othrInfo =
                        OTCOtherInfoLayout(this)
                    findViewById<LinearLayout>(R.id.ll_wrap).addView(othrInfo)
                    lp = othrInfo.layoutParams as LinearLayout.LayoutParams
                    lp.setMargins(0, ScreenUtil.dip2px(this,10F),0,0)
                    othrInfo.layoutParams = lp
                    // The blacklist toggle in the other-party block calls updateBlockList2 with
                    // its own callback and a flag saying whether it is adding.
                    othrInfo.refreshMerchantInfo(
                        it.in_blacklist,
                        it.order.status,
                        it.order?.type == 1,
                        merchant, it
                    ) { callback, boo ->
                        updateBlockList2(callback, boo)
                    }
                }

                2 -> {
                    val detailLayout = OTCDetailPayInfoLayout(this)
                    findViewById<LinearLayout>(R.id.ll_wrap).addView(detailLayout)
                    var lp = detailLayout.layoutParams as LinearLayout.LayoutParams
                    lp.setMargins(0, ScreenUtil.dip2px(this,10F),0,0)
                    detailLayout.layoutParams = lp
                    detailLayout.bindPaidDataToView(
                        merchant, it.order, it.pay_method,
                        { url ->
                            showProveDialog2(url)
                        }
                    ) { url ->
                        showCodeDialog(url)

                    }
                    val othrInfo =
                        OTCOtherInfoLayout(this)
                    findViewById<LinearLayout>(R.id.ll_wrap).addView(othrInfo)
                    lp = othrInfo.layoutParams as LinearLayout.LayoutParams
                    lp.setMargins(0, ScreenUtil.dip2px(this,10F),0,0)
                    othrInfo.layoutParams = lp
                    othrInfo.refreshMerchantInfo(
                        it.in_blacklist,
                        it.order.status,
                        it.order?.type == 1,
                        merchant,it
                    ) { callback, boo ->
                        updateBlockList2(callback, boo)
                    }
                }

                6 -> {
                    val detailLayout = OTCDetailPayInfoLayout(this)
                    findViewById<LinearLayout>(R.id.ll_wrap).addView(detailLayout)
                    var lp = detailLayout.layoutParams as LinearLayout.LayoutParams
                    lp.setMargins(0, ScreenUtil.dip2px(this,10F),0,0)
                    detailLayout.layoutParams = lp
                    detailLayout.bindFinishDataToView(
                        merchant, it.order, it.pay_method, { url ->
                            showProveDialog2(url)
                        }
                    ) { url ->
                        showCodeDialog(url)

                    }
                    val othrInfo =
                        OTCOtherInfoLayout(this)
                    findViewById<LinearLayout>(R.id.ll_wrap).addView(othrInfo)
                    lp = othrInfo.layoutParams as LinearLayout.LayoutParams
                    lp.setMargins(0, ScreenUtil.dip2px(this,10F),0,0)
                    othrInfo.layoutParams = lp
                    othrInfo.refreshMerchantInfo(
                        it.in_blacklist,
                        it.order.status,
                        it.order?.type == 1,
                        merchant,it
                    ) { callback, boo ->
                        updateBlockList2(callback, boo)
                    }
                }
                else -> {
                    val othrInfo =
                        OTCOtherInfoLayout(this)
                    findViewById<LinearLayout>(R.id.ll_wrap).addView(othrInfo)
                    val lp = othrInfo.layoutParams as LinearLayout.LayoutParams
                    lp.setMargins(0, ScreenUtil.dip2px(this,10F),0,0)
                    othrInfo.layoutParams = lp
                    othrInfo.refreshMerchantInfo(
                        it.in_blacklist,
                        it.order.status,
                        it.order?.type == 1,
                        merchant,it
                    ) { callback, boo ->
                        updateBlockList2(callback, boo)
                    }
                }
            }
        }
    }

    /**
     * When rating succeeds, the order is marked scored locally and only the bottom bar is rebuilt.
     * This removes the rating button without a reload.
     */
    private fun showEvalueDialog() {
        val dialog =
            EvalueDialog(this, orderDetail?.order?.order_no ?: "") {
                orderDetail!!.order.scored = true
                bindBottomBar(isOtherUser(orderDetail?.order?.user_id))
            }
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * Does nothing until a detail is loaded. Otherwise it clears the bottom container, rebinds
     * every section from orderDetail, rewires the phone button and may show the finish message.
     */
    private fun refreshViews() {
        if (orderDetail == null) {
            return
        }
        findViewById<FrameLayout>(R.id.fl_fuck).removeAllViews()
        val orderMy = orderDetail!!.order
        // isMerchant must be set before the binds, which all take it. The countdown ticks and the
        // paid-to-finished check also read this field.
        isMerchant = isOtherUser(orderMy.user_id)
        bindTopLayout(isMerchant)
        bindStatusView(isMerchant)//设置状态文本和提示文本
        bindDetailLayouts(isMerchant)//状态不同 订单信息也不同
        bindBottomBar(isMerchant)
        // The call starts only when the phone permission is already granted. Otherwise the request
        // is made, and onRequestPermissionsResult continues to callMerchant.
        findViewById<TextView>(R.id.tv_phone_fuck).setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                if (checkReadPermission(
                        Manifest.permission.CALL_PHONE,
                        permissionRequestCode
                    )
                ) {
                    callMerchant()
                }
            }

        })
        orderDetail?.let {
            // A finished order flagged unread shows the finish message after 200 ms, unless the
            // screen is closing by then.
            if (it.order.status == 6 && it.unread) {
                Handler().postDelayed({
                    if (!isFinishing) {
                        showMsgDialog(getString(R.string.otc_detail_finish))
                    }
                }, 200)
            }
        }
    }

    /**
     * Adding to the blacklist asks for confirmation first: the left button reports (true, false)
     * and the right one runs addToBlacklist. Removal goes straight to removeFromBlacklist. Nothing
     * happens while the activity is finishing.
     */
    private fun updateBlockList2(callback: (Boolean, Boolean) -> Unit, isAppend: Boolean) {

        if (isFinishing) {
            return
        }
//        如果当前是拉黑动作 则弹框去确认
        if (isAppend) {
            SimpleConfirmDialog(this, false)
                .bindView(
                    run {
                        // The other user's real name inside the confirmation text is coloured. If
                        // the name is null or not found in the text, the text stays plain.
                        val data = getString(R.string.block_data, orderDetail?.other_person_info?.real_name)
                        val spannable = SpannableString(data)
                        val realName = orderDetail?.other_person_info?.real_name
                        if (realName != null) {
                            val start = data.indexOf(realName)
                            if (start != -1 && start < data.length) {
                                ViewUtil.getForground(
                                    spannable,
                                    null,
                                    resources.getColor(R.color.btn_or_special),
                                    start,
                                    start + realName.length
                                )
                            }
                        }
                        spannable
                    },
                    true,
                    true,
                    false
                )
                .bindBtnRightTxt(getString(R.string.block_confirm))
                .setDataTitle(getString(R.string.block_txt))
                .bindLeft {
                    callback.invoke(true, false)
                }
                .bindRight {
                    addToBlacklist(callback)

                }
                .show()

            return
        }

//        如果是取消拉黑动作
        removeFromBlacklist(callback)

    }

    /**
     * Works like removeFromBlacklist, but calls the addBlacklist endpoint and reports true as the
     * first callback argument.
     */
    private fun addToBlacklist(callback: (Boolean, Boolean) -> Unit) {
        if (TextUtils.isEmpty(orderNo)) {
            XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            return
        }
        showProgressDialog(true)
        paidConfirmDialog?.updateConfirmEnable(false)
        val map = hashMapOf<String?, Any?>()
        map["orderNo"] = orderNo
        HttpProxy
            .createBuilder()
            .setUrl(Constants.getOTCUrl("user/addBlacklist"))
            .setMthod(HttpMethod.GET)
            .setMap(DataUtils.getDataConverter(map))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        XjToastUtils.showToastCenter(msg, applicationContext)
                    }
                    showProgressDialog(false)
                    callback.invoke(true, false)
                }

                override fun onNext(s: String?) {
                    callback.invoke(true, true)
                    showProgressDialog(false)
                }

                override fun onComplete() {
                }

                override fun onTokenExpired(code: Int) {

                }

            })
            .build()
            .executeIt()
    }

    /**
     * Opens CallPhoneDialog with the other party's contact_way. When there is no contact or no
     * loaded order, nothing happens.
     */
    private fun callMerchant() {
        orderDetail?.let {
            if (it.other_person_info?.contact_way != null) {
                CallPhoneDialog(this, it.other_person_info?.contact_way!!).let {
                    if (!isFinishing) {
                        it.show()
                    }
                }

            }
        }

    }

    /**
     * 当前登录用户不是该用户（或未登录）时返回 true
     */
    private fun isOtherUser(userId: String?): Boolean {
        // Example: with a logged-in id of "a", a userId of "a" gives false, while a userId of "b"
        // or null gives true.
        val userInfo = MyApplication.getInstance().userInfo
        return if (userInfo != null) userInfo.id != userId else true
    }

}
