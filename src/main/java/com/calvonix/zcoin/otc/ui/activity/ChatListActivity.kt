/*
 * Shows the user's JMessage chat conversations, ten per page, each joined to order details fetched
 * from the OTC backend. A page-1 load reads the conversation list from the JMessage client and
 * caches it. Later pages slice that cached list. Each slice becomes ChatBean rows plus a
 * comma-joined string of user names. That string is posted to the order-info endpoint, and the
 * returned orders are attached to matching rows before the adapter is filled. A toolbar action
 * edits the default buy/sell auto-replies, and a clear button marks all cached conversations as
 * read.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.os.Bundle
import android.view.View

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.UserInfo

import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.CorrenScopeLifecycle
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.otc.bean.ChatBean
import com.calvonix.zcoin.otc.bean.ChatOrderInfo
import com.calvonix.zcoin.otc.ui.adapter.ConversationAdapter
import com.calvonix.zcoin.otc.widget.FabSingleDialog
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.SimpleConfirmDialog

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_chatlist.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class ChatListActivity : BaseKtListActivity<ChatBean>() {

    /**
     * Created on first use and then reused, so later opens only re-bind the reply texts.
     */
    private var fabDialog: FabSingleDialog? = null
    /**
     * Both replies start from the intent extras and may be null. They change only after the server
     * accepts new values.
     */
    private var buyReply: String? = null
    private var sellReply: String? = null
    /**
     * Filled only on a page-1 load. Later pages and the clear action read this cached list, not a
     * fresh one from the client.
     */
    private var conversationList: List<Conversation>? = null

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chatlist)
        initToolbar(R.layout.layout_top_charlist, getString(R.string.chat_list_title), R.mipmap.icon_return_back, null, R.mipmap.icon_default_reply, View.OnClickListener {
            showDefaultReplyDialog()
        })

        // Stays hidden until loadConversations finds at least one conversation.
        clear_msg.hide(true)
        clear_msg.setOnClickListener {
            showClearDialog()
        }
        buyReply = intent.getStringExtra("buy_reply")
        sellReply = intent.getStringExtra("sell_reply")
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)

        // The adapter's callback reloads the whole list from page 1.
        initAdapter(ConversationAdapter(this, null) {
            onRefreshData()
        })
    }

    override fun loadListData() {
        val list = ArrayList<ChatBean>()
        var userIds: String? = ""
        // Page 1 fetches the conversations and continues asynchronously, so it returns here. Other
        // pages slice the cached list synchronously on the main thread.
        if (mCurrentPage == 1) {
            // 如果是下拉刷新，则重新从数据库读取
            loadConversations()
            return
        } else {
            // 需要构建查询订单所需的ids值
            userIds = buildChatList(list)
        }
        // 如果userIds为空，表示没有就显示没有聊天列表
        if (userIds.isNullOrEmpty() || list.size == 0) {
            setAdapterData(null, null)
            return
        }
        loadChatData(userIds!!, list)
    }

    override fun loadMoreEnable() = true

    override fun needToolbar() = true

    override fun needPlaceHolder() = false

    private val ctLifeCycleOwner = CorrenScopeLifecycle()

    /**
     * Closing the coroutine scope and clearing the disposables disposes pending requests and
     * coroutines before the views go away.
     */
    override fun onDestroy() {
        ctLifeCycleOwner.close()
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Reloads from page 1 each time the activity comes back from the stopped state.
     */
    override fun onRestart() {
        super.onRestart()
        onRefreshData()
    }

    /**
     * 显示清除对话框
     */
    private fun showClearDialog() {
        val dialog = SimpleConfirmDialog(this, false)
        dialog.bindBoldView(getString(R.string.inner_all_read_tip), true, true)
                .bindBtnText(getString(R.string.dialog_cancel), getString(R.string.dialog_confirm))
                .bindRight {
                    // With no cached list nothing happens, and an empty list returns early.
                    // Otherwise every cached conversation's unread count is zeroed, and a refresh
                    // rebuilds the rows with the new counts.
                    if (conversationList != null) {
                        if (conversationList!!.isEmpty()) {
                            return@bindRight
                        }
                        conversationList!!.forEach {
                            it.setUnReadMessageCnt(0)
                        }
                        mRefreshLayout?.autoRefresh()
                    }
                }.show()
    }

    // 显示缺省回复对话框
    private fun showDefaultReplyDialog() {
        if (fabDialog == null) {
            fabDialog = FabSingleDialog(this, ::setDefaultReply)
        }
        fabDialog?.apply {
            this.bindText(buyReply, sellReply)
            // The isFinishing check keeps the dialog from being shown on an activity that is
            // closing.
            if (!isFinishing && !this.isShowing) {
                this.show()
            }
        }
    }

    /**
     * 注册保存自动回复的信息
     * buyReply, sellReply的值就是实际传递的值
     */
    private fun setDefaultReply(buyReply: String, sellReply: String) {
        showProgressDialog(true)
        val url = Constants.getOTCUrl("user/autoReply")
        val map: HashMap<String, Any> = hashMapOf("buy_reply" to buyReply, "sell_reply" to sellReply)
        val disposable = HttpProxy.createBuilder().apply {
            setUrl(url)
            setMap(map)
            setMthod(HttpMethod.POST)
            setCallback(object : AbsApiCallbackImpl() {

                override fun onComplete() {
                }

                override fun onFailed(code: String, msg: String?) {
                    if (msg?.isNotEmpty() == true) {
                        XjToastUtils.showToastCenter(msg, applicationContext)
                    }
                    showProgressDialog(false)
                }

                override fun onNext(t: String?) {
                    // The fields change only on success, so a failed save leaves the dialog
                    // showing the previous texts next time.
                    this@ChatListActivity.buyReply = buyReply
                    this@ChatListActivity.sellReply = sellReply
                    XjToastUtils.showToastTop(getString(R.string.oper_success), applicationContext)
                    showProgressDialog(false)
                }

                override fun onTokenExpired(code: Int) {
                    goLoginActivity()
                }
            })
        }.build().executeIt()
        disposables.add(disposable)
    }

    /**
     * 加载用户的对话
     */
    private fun loadConversations() {
        // Cached here so that buildChatList, later pages and the clear action all use this
        // snapshot.
        conversationList = JMessageClient.getConversationList()
        if (conversationList.isNullOrEmpty()) {
            setAdapterData(null, null)
            clear_msg.hide(true)
            return
        }
        clear_msg.visit()
        // The list is converted on the IO dispatcher. Control then hops back to Main, because
        // loadChatData and setAdapterData touch the UI.
        ctLifeCycleOwner.launch(Dispatchers.IO) {
            val chatList = ArrayList<ChatBean>()
            val userIds = buildChatList(chatList)

            ctLifeCycleOwner.launch(Dispatchers.Main) {
                if (!userIds.isNullOrEmpty() && chatList.size != 0) {
                    loadChatData(userIds!!, chatList)
                } else {
                    setAdapterData(null, null)
                }
            }
        }
    }

    /**
     * 构造聊天列表，将会话转换成ChatBean对象处理
     */
    private fun buildChatList(chatList: ArrayList<ChatBean>): String? {
        // Fixed page size of 10. For example, page 3 gives from = 20 and reads indices 20 to 29. A
        // list of 20 or fewer returns null, which tells callers there is nothing more to load.
        var from = (mCurrentPage - 1) * 10
        if ((conversationList?.size ?: 0) <= from) {
            return null
        }
        var userIds: String? = ""
        conversationList?.apply {
            for (i in from until from + 10) {
                if (i >= this.size) {
                    break
                }
                val conversation = this[i]
                // Conversations with no target, or with a target whose userID is 0, produce no row
                // and add no id. A slice can therefore yield fewer than 10 rows, or none at all.
                if (conversation.targetInfo == null) continue
                val userInfo = conversation.targetInfo as UserInfo
                if (userInfo.userID == 0L) continue
                val message = conversation.latestMessage
                val unReadCnt = conversation.unReadMsgCnt
                chatList.add(ChatBean(unReadCnt, userInfo.nickname, userInfo.userName, null, message))
                // A comma follows every name except the one at the cached list's final index. For
                // example, with 3 conversations on page 1, the string is "a,b,c".
                if (i != this.size - 1) {
                    userIds += "${userInfo.userName},"
                } else {
                    userIds += userInfo.userName
                }
            }
        }
        return userIds
    }

    /**
     * 加载后台订单的对话
     */
    private fun loadChatData(userIds: String, chatList: ArrayList<ChatBean>) {
        val url = Constants.getJPUSHUrl("JMessage/getChatlistOrderInfo")
        val map: HashMap<String, Any> = hashMapOf("j_im_user_ids" to userIds)
        val disposable = HttpProxy.createBuilder().apply {
            setUrl(url)
            setMap(map)
            setMthod(HttpMethod.POST)
            setCallback(object : AbsApiCallbackImpl() {

                override fun onComplete() {
                }

                override fun onFailed(code: String, msg: String?) {
                    if (msg != null) {
                        XjToastUtils.showToastCenter(msg, MyApplication.getContext())
                    }
                    onFailedLoad(msg)
                }

                override fun onNext(t: String?) {
                    // A null body still shows the rows, just without order info.
                    if (t == null) {
                        setAdapterData(chatList, null)
                        return
                    }
                    // The JSONArray is parsed on the main thread. Only the matching loop runs on
                    // IO.
                    val jsonArray = JSONArray(t)
                    ctLifeCycleOwner.launch(Dispatchers.IO) {
                        if (jsonArray.length() > 0) {
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray[i] as JSONObject
                                // Missing integer fields default to -1, and a missing online flag
                                // defaults to false.
                                val orderInfo = ChatOrderInfo(jsonObject.optString("app_key"),
                                        jsonObject.optInt("is_appeal", -1),
                                        jsonObject.optBoolean("online", false),
                                        "",
                                        jsonObject.optString("j_im_user_id"),
                                        jsonObject.optString("order_no"),
                                        jsonObject.optString("symbol"),
                                        jsonObject.optString("total_amount"),
                                        jsonObject.optString("asset"),
                                        jsonObject.optInt("status", -1),
                                        jsonObject.optInt("type", -1))
                                // Each order is attached to the first row with the same j_msg_id
                                // only. Rows that no order matches keep their existing info.
                                for (chat in chatList) {
                                    if (chat.j_msg_id == orderInfo.j_msg_id) {
                                        // 将昵称和订单信息关联上
                                        orderInfo.nickname = chat.nickname
                                        chat.info = orderInfo
                                        break
                                    }
                                }
                            }
                        }
                        // The adapter is filled on Main after every order has been matched.
                        ctLifeCycleOwner.launch(Dispatchers.Main) {
                            setAdapterData(chatList, null)
                        }
                    }
                }

                override fun onTokenExpired(code: Int) {
                    // Unlike setDefaultReply, an expired token here goes through onExpiredLoad and
                    // not straight to the login screen.
                    onExpiredLoad()
                }
            })
        }.build().executeIt()
        disposables.add(disposable)
    }
}
