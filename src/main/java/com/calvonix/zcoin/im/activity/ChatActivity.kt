/*
 * Shows a one-to-one chat tied to a trade order, with an order header, a message list, quick
 * replies and text and image sending over JMessageClient. onCreate reads the order from the
 * intent, opens its single conversation, fills the header, loads the newest ten messages into
 * IMAdapter and registers for JMessage events. Incoming, offline and refreshed messages reach the
 * onEventMainThread overloads and are kept only if they belong to this conversation's target.
 * Outgoing text and images join the list only after their send callback reports code 0.
 * bottom_flag, kept by a scroll listener, decides whether new content scrolls the list to its end.
 */
package com.calvonix.zcoin.im.activity

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.ConversationRefreshEvent
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.event.OfflineMessageEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.api.BasicCallback

import com.blankj.utilcode.util.UriUtils
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.im.FilterManager
import com.calvonix.zcoin.im.IMAdapter
import com.calvonix.zcoin.otc.bean.ChatOrderInfo
import com.calvonix.zcoin.otc.ui.activity.FabiOrderDetailActivity
import com.calvonix.zcoin.otc.widget.ChatInputLayout
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.GlideEngine
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.CodeDIalog

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.acitivity_chat_otc.*

import org.json.JSONArray
import org.json.JSONObject

import java.io.File

import kotlin.math.max

/**
 * isMvpEnabled returns false, so the presenter type parameters are not used by the code shown
 * here.
 */
class ChatActivity : BaseActivity<IViewBase, BasePresenter<IViewBase>>() {
    /**
     * Order data from the "info" extra; it gives the conversation ids (j_msg_id, app_key), the
     * header text, and the status used to filter quick words.
     */
    private var mChatInfo: ChatOrderInfo? = null
    /**
     * Set once in onCreate; later handlers dereference it with !!, so they rely on onCreate having
     * got past its early returns.
     */
    private var conversation: Conversation? = null
    private var adapter: IMAdapter? = null
    private var targetName: String? = null
    /**
     * Built on the first image tap and reused for later taps.
     */
    private var codeDialog: CodeDIalog? = null
    /**
     * True when the screen was opened from the order detail screen; it hides the button that leads
     * back there.
     */
    private var fromDetail = false
    /**
     * Handle of the quick-words request, disposed in onDestroy.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * True when the order type is 1; it is handed to IMAdapter and compared with each quick word's
     * role.
     */
    private var buy_flag = true

    /**
     * The first call builds the dialog with the path; later calls only swap its image. It is shown
     * only while the activity is not finishing and the dialog is not already visible.
     */
    private fun showImageDialog(imagePath: String) {
        codeDialog.let {
            if (it == null) codeDialog = CodeDIalog(this, imagePath) else it.updateImageView(imagePath)
            codeDialog?.let {
                if (!isFinishing && !it.isShowing) {
                    it.show()
                }
            }
        }
    }

    /**
     * A visible frame whose bottom sits more than 100 px above base_view's height is read as an
     * open keyboard. The wrapper is then scrolled by the overlap; for example, with height 2000
     * and r.bottom 1200, a bar at window top 1800 and 150 px tall gives needMove 1950 - 1200 =
     * 750. Any smaller gap resets the scroll to 0.
     */
    private fun adjustForKeyboard() {
        base_view.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            base_view.getWindowVisibleDisplayFrame(r)
            val heightDiff = base_view.height - r.bottom
            if (heightDiff > 100) {
                val location = IntArray(2)
                layout_bottom.getLocationInWindow(location)
                val top = location[1]
                val translate = top + layout_bottom.height
                // 被输入法遮住的距离
                val needMove = translate - r.bottom
                rl_fuck_wrap.scrollTo(0, needMove)
            } else {
                rl_fuck_wrap.scrollTo(0, 0)
            }
        }
    }

    /**
     * Resolved on first use, after the activity has a context, and cached from then on.
     */
    private val tabUnselectColorLazy = lazy {
        resources.getColor(R.color.tab_unselect)
    }

    private val redColorLazy = lazy {
        resources.getColor(R.color.special_redcolor)
    }

    /**
     * Pull-to-refresh here pages in older history, so load-more is turned off. An appeal flag of 1
     * overrides the status. Statuses 1 and 2 are drawn in red and 4, 5 and 6 in grey; any other
     * status leaves the text as the layout set it.
     */
    private fun refreshOrderView() {
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { loadMoreData() }
        mChatInfo.let {
            tvTotal.text = "${it!!.symbol} ${it.total_amount}"
            // buy_flag is derived here, so this must run before initMessageList and loadChatTip
            // read it.
            buy_flag = it.type == 1
            tv_detail.text = "${getString(if (buy_flag) R.string.line_buy else R.string.line_sale)} ${it.asset}"

            if (fromDetail) {
                tv_go.visibility = View.GONE
            }
            val isAppeal = it.is_appeal
            tv_status.apply {
                if (isAppeal != null && isAppeal == 1) {
                    text = getString(R.string.appealing_status)
                    setTextColor(redColor)
                } else when (it.status) {
                    1 -> {
                        text = getString(R.string.fabi_odetail_wait)
                        setTextColor(redColor)
                    }
                    2 -> {
                        text = getString(R.string.pay_paied)
                        setTextColor(redColor)
                    }
                    4 -> {
                        text = getString(R.string.pay_cancel)
                        setTextColor(getTabUnselectColor())
                    }
                    5 -> {
                        text = getString(R.string.pay_expired)
                        setTextColor(getTabUnselectColor())
                    }
                    6 -> {
                        text = getString(R.string.pay_finish)
                        setTextColor(getTabUnselectColor())
                    }
                }
            }
        }
    }

    private fun initMessageList() {
        val manager = LinearLayoutManager(this)
        manager.isSmoothScrollbarEnabled = true
        manager.isAutoMeasureEnabled = true
        rl_list.layoutManager = manager
        rl_list.setHasFixedSize(true)
        rl_list.isNestedScrollingEnabled = false

        // The newest ten are reversed so the oldest of them comes first in the list.
        val messages = conversation!!.getMessagesFromNewest(0, 10)
        messages.reverse()
        val list = ArrayList(messages)
        // A first page under ten messages means there is no older history, so pulling is disabled
        // right away.
        if (list.size < 10)
            refreshLayout.setEnableRefresh(false)


        adapter = IMAdapter(this, list, StringUtil.replaseNull(targetName, "用户"), buy_flag) {
            showImageDialog(it)
        }
        rl_list.adapter = adapter
        rl_list.smoothScrollToPosition(list.size)
        // bottom_flag is true only while the last item is fully visible; with 25 items and
        // position 24 fully shown it is true, and at 22 it is false, so incoming messages don't
        // move a reader who scrolled up.
        rl_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                bottom_flag = lastVisibleItem == totalItemCount - 1
            }
        })
    }

    /**
     * Sizes the spacer view to the system status bar height.
     */
    private fun adjustStatusBarPadding() {
        val params = v_status.layoutParams
        params.height = getStatusBarHeight()
        v_status.layoutParams = params
    }

    private val redColor: Int
        get() = redColorLazy.value

    /**
     * Starts true so that early messages scroll into view before the user has scrolled.
     */
    private var bottom_flag = true

    /**
     * Scrolls only if the user was already at the end. max(0, …) turns an empty adapter into
     * position 0 instead of -1.
     */
    private fun scrollToBottom() {
        if (bottom_flag) {
            rl_list.smoothScrollToPosition(max(0, (adapter?.itemCount ?: 0) - 1))
            if (tv_new_msg.isShown) {
                tv_new_msg.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The response is a JSON array of objects with role (default 2), order_status and quick_words.
     * An entry is kept when (role == 2) equals buy_flag and its status equals the order's status,
     * or when its status is 7 and the order is under appeal. For example, a type-1 order in status
     * 1 keeps {role:2, order_status:1} and drops role 1 entries. The failure handlers are empty,
     * so a failed request leaves no quick words.
     */
    private fun loadChatTip() {
        refreshDisposable = HttpProxy.createBuilder()
            .setMthod(HttpMethod.GET)
            .setUrl(Constants.getOTCUrl("quickWords"))
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(t: String?) {
                    val words = ArrayList<String>()
                    if (t != null) {
                        val array = JSONArray(t)
                        for (i in 0 until array.length()) {
                            val entry = array.get(i) as JSONObject
                            val role = entry.optInt("role", 2) == 2
                            val orderStatus = entry.optInt("order_status")
                            if (role == buy_flag)
                                if (orderStatus == mChatInfo!!.status || (orderStatus == 7 && mChatInfo!!.is_appeal == 1))
                                    words.add(entry.optString("quick_words"))
                        }
                        // Tapping a quick word sends it through the same path as typed text.
                        layout_bottom.bindAdapter(words) { sendMsg(it) }
                    }
                }

                override fun onComplete() {}

                override fun onFailed(code: String, msg: String?) {}

                override fun onTokenExpired(code: Int) {}

            }).build().executeIt()

    }

    override fun isMvpEnabled() = false

    override fun unableJustPan() = true

    /**
     * The offset is the number of items already shown, so each pull fetches the ten messages just
     * older than the top one. For example, with 10 shown the fetch uses offset 10; the reversed
     * page is prepended and position 10, the former top message, stays in view. An empty page ends
     * paging for good and shows a toast.
     */
    private fun loadMoreData() {
        val count = adapter?.itemCount ?: 0
        val messages = conversation!!.getMessagesFromNewest(count, 10)
        if (messages != null && !messages.isEmpty()) {
            messages.reverse()
            val list = ArrayList(messages)
            adapter?.addPreData(list)
            if (count > 0)
                rl_list.scrollToPosition(list.size)
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishRefresh()
            refreshLayout.setEnableRefresh(false)
            XjToastUtils.showToastCenter(getString(R.string.nomore_loading), applicationContext)
        }
    }

    /**
     * Looks up the platform dimen by name and returns 0 when it is absent.
     */
    fun getStatusBarHeight(): Int {
        // 获得状态栏高度
        val resourceId: Int =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Returns true only for an EditText touch above the top of the input bar, so taps on the bar
     * itself keep the keyboard open.
     */
    override fun isShouldHideInput(v: View?, event: MotionEvent?): Boolean {
        if (v != null && v is EditText) {
            val location = intArrayOf(0, 0)
            layout_bottom.getLocationInWindow(location)
            val top = location[1]
            return event!!.y < top
        }
        return false
    }

    /**
     * Shared by every text and image send; onCreate sets its notification title and read-receipt
     * flag before anything can be sent.
     */
    private var messageOptions = MessageSendingOptions()

    /**
     * Request code 10 matches clickPic's forResult(10); any other code leaves media null and
     * nothing is sent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            var media: List<LocalMedia>? = null
            when (requestCode) {
                10 -> media = PictureSelector.obtainMultipleResult(data)
            }
            if (!media.isNullOrEmpty())
                sendImages(media)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acitivity_chat_otc)
        adjustStatusBarPadding()
        messageOptions.setNotificationTitle(getString(R.string.app_name))
        // A missing order or conversation finishes the screen and returns before any view or event
        // setup.
        mChatInfo =
            intent.getSerializableExtra("info") as ChatOrderInfo ?: finishIt().let { return }
        conversation = Conversation.createSingleConversation(mChatInfo!!.j_msg_id, mChatInfo?.app_key)
            ?: finishIt().let { return }
        messageOptions.setNeedReadReceipt(true)
        tv_go.setOnClickListener {
            val intent = Intent(this, FabiOrderDetailActivity::class.java)
            intent.putExtra("orderNo", mChatInfo!!.order_no)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            goToActivity(intent)
            finish()
        }
        targetName = mChatInfo!!.nickname
        fromDetail = intent.getBooleanExtra("isFromDetail", false)
        // Paired with exitConversation in onDestroy.
        JMessageClient.enterSingleConversation(mChatInfo!!.j_msg_id, mChatInfo?.app_key)
        refreshOrderView()
        initTitle(targetName, 0)
        initMessageList()
        layout_bottom.init({ sendMsg(it) }) { clickPic() }
        adjustForKeyboard()
        // Routes JMessage events to the onEventMainThread overloads; onDestroy unregisters it.
        JMessageClient.registerEventReceiver(this)
        tv_new_msg.setOnClickListener { scrollToBottom() }
        loadChatTip()
        // A shrinking bottom edge, such as when the keyboard opens, re-lays out the list and keeps
        // it pinned to the end if it was there; an oldBottom of -1 is skipped.
        base_view.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (oldBottom != -1 && oldBottom > bottom) {
                rl_list.requestLayout()
                scrollToBottom()
            }
        }
    }

    /**
     * Zeroes the unread count so that leaving the screen leaves the conversation marked read.
     */
    override fun onDestroy() {
        refreshDisposable?.dispose()
        conversation?.setUnReadMessageCnt(0)

        JMessageClient.exitConversation()
        JMessageClient.unRegisterEventReceiver(this)
        super.onDestroy()
    }

    /**
     * Only messages whose sender is this conversation's target are marked read and appended.
     */
    fun onEventMainThread(event: MessageEvent) {
        val msg = event.message
        // 收到消息后只处理当前会话的消息。
        if (msg.fromID == conversation!!.targetId) {
            msg.haveRead()
            addMessage(msg)
        }
    }


    /**
     * Offline messages for this target are appended as a batch without clearing the list.
     */
    fun onEventMainThread(event: OfflineMessageEvent) {
        val list = ArrayList(event.offlineMessageList)
        if (event.conversation.targetId == conversation!!.targetId) {
            updateMessages(list, false)
        }
    }


    /**
     * Text caught by the keyword filter is never sent and only shows a toast. A message that fails
     * to send shows a toast and is never added, so the list only shows delivered messages.
     */
    private fun sendMsg(sequence: CharSequence) {
        if (FilterManager.getInstance(applicationContext)
                .keyword_need_filter(sequence.toString())
        ) {
            XjToastUtils.showToastCenter(getString(R.string.sensitive_alert), applicationContext)
        } else {
            val msg = conversation?.createSendTextMessage(sequence.toString(), mChatInfo?.app_key)
            msg?.setOnSendCompleteCallback(object : BasicCallback() {
                override fun gotResult(responseCode: Int, responseDesc: String) {
                    if (responseCode == 0) {
                        addMessage(msg)
                    } else {
                        XjToastUtils.showToastCenter(
                            getString(R.string.send_fail),
                            applicationContext
                        )
                    }
                    msg.setHaveRead(null)
                }
            })
            JMessageClient.sendMessage(msg, messageOptions)
        }
    }

    /**
     * Replaces the whole list with the newest ten messages, which drops any older pages that were
     * loaded before.
     */
    fun onEventMainThread(event: ConversationRefreshEvent) {
        val conversation = event.conversation
        if (conversation.targetId == this.conversation!!.targetId) {
            val messages = conversation.getMessagesFromNewest(0, 10)
            messages.reverse()
            updateMessages(ArrayList(messages), true)
        }
    }


    /**
     * Hides the keyboard first, then opens an image-only gallery with the camera option; the
     * result returns in onActivityResult under code 10.
     */
    private fun clickPic() {
        ViewUtil.hideSoftKeyboard(layout_bottom)
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .compress(false)
            .selectionMode(2)
            .imageEngine(GlideEngine.createGlideEngine())
            .isCamera(true)
            .imageFormat(".png")
            .forResult(10)
    }

    /**
     * Does nothing before the adapter exists; the message must not be null.
     */
    private fun addMessage(message: Message?) {
        adapter?.let {
            it.addSingleData(message!!)
            scrollToBottom()
        }
    }

    /**
     * Marks every message read locally, then either replaces the adapter's list or appends to it.
     */
    private fun updateMessages(list: ArrayList<Message>, reset: Boolean) {
        adapter?.let {
            list.forEach { msg ->
                msg.setHaveRead(null)
            }
            if (reset) {
                it.resetList(list)
            } else
                it.addData(list)
            scrollToBottom()
        }
    }

    /**
     * The progress dialog stays up until every picked item is counted. Unresolvable or missing
     * files count at once, while real sends count in their callback whether or not they succeeded.
     * For example, with 3 picks where one content URI has no file, sent becomes 1 immediately and
     * the two callbacks bring it to 3, which closes the dialog. content paths are turned into file
     * paths first.
     */
    private fun sendImages(list: List<LocalMedia>?) {
        if (list != null && !list.isEmpty()) {
            val total = list.size
            var sent = 0
            showProgressDialog(true)
            list.forEach {
                var path = it.path
                if (path.startsWith("content")) {
                    val file = UriUtils.uri2File(Uri.parse(path))
                    path = file?.path ?: ""
                }
                if (TextUtils.isEmpty(path)) {
                    updateSendProgress(total, ++sent)
                    return@forEach
                }
                val file = File(path)
                if (!file.exists()) {
                    updateSendProgress(total, ++sent)
                } else {
                    val msg =
                        conversation?.createSendImageMessage(file, mChatInfo?.app_key)
                    msg?.setOnSendCompleteCallback(object : BasicCallback() {
                        override fun gotResult(responseCode: Int, responseDesc: String) {
                            if (responseCode == 0) {
                                addMessage(msg)
                            } else {
                                XjToastUtils.showToastCenter(
                                    getString(R.string.send_fail),
                                    applicationContext
                                )
                            }
                            msg.setHaveRead(null)
                            updateSendProgress(total, ++sent)
                        }
                    })
                    JMessageClient.sendMessage(msg, messageOptions)
                }
            }
        }

    }

    private fun getTabUnselectColor() = tabUnselectColorLazy.value

    /**
     * Hides the dialog once sent reaches total; it is synchronized on the activity.
     */
    @Synchronized
    private fun updateSendProgress(total: Int, sent: Int) {
        if (sent == total) {
            showProgressDialog(false)
        }

    }

}
