package com.calvonix.zcoin.otc.ui.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.enums.ContentType

import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.im.activity.ChatActivity
import com.calvonix.zcoin.otc.bean.ChatBean

import java.util.ArrayList

class ConversationAdapter(var mContext: Context, list: ArrayList<ChatBean>?, retryCallback: () -> Unit) : BaseListKtAdapter<ChatBean>(mContext, list, retryCallback) {

    private var mUnfinishColor = context.resources.getColor(R.color.special_redcolor)
    private var mFinishColor = context.resources.getColor(R.color.font_b1)
    private var mTimeBetween = MyApplication.setting.between


    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChatItemHolder).bindView(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_convertsation, parent, false)
        return ChatItemHolder(view)
    }

    inner class ChatItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                val info = getItem(adapterPosition)?.info
                // The chat screen opens only when the row has order info, which is passed under
                // the "info" extra.
                info?.let {
                    val intent = Intent(mContext, ChatActivity::class.java)
                    intent.putExtra("info", info)
                    mContext.startActivity(intent)
                }
            }
        }

        private val nickView = itemView.findViewById<TextView>(R.id.tv_nickname)
        private val headView = itemView.findViewById<TextView>(R.id.tv_head)

        private val mCountView = itemView.findViewById<TextView>(R.id.tv_countview)

        private val mStatusView = itemView.findViewById<TextView>(R.id.tv_order_status)
        private val mMsgView = itemView.findViewById<TextView>(R.id.tv_last_msg)
        private val mTimeView = itemView.findViewById<TextView>(R.id.tv_chat_time)

        fun bindView(bean: ChatBean?) {
            bean?.let {
                nickView.text = it.nickname
                // The emptiness check keeps substring(0, 1) from throwing on an empty nickname.
                // The head shows the nickname's first character.
                if (!TextUtils.isEmpty(it.nickname))
                    headView.text = it!!.nickname!!.substring(0, 1)
                // The unread badge is hidden for zero or negative counts.
                if (it.msg_count > 0) {
                    mCountView.text = it.msg_count.toString()
                    mCountView.visibility = View.VISIBLE
                } else {
                    mCountView.visibility = View.GONE
                }

                it.msg?.run {
                    // Only text and image messages set the preview text; other content types leave
                    // it unchanged.
                    if (contentType == ContentType.text) {
                        mMsgView.text = (content as TextContent).text
                    } else if (contentType == ContentType.image) {
                        mMsgView.text = "[图片]"
                    }
                    // The current time is shifted by mTimeBetween before the day comparison.
                    // Same-day messages show the today prefix with only the time of day, and older
                    // ones show the full date and time.
                    if(StringUtil.isDateEqual(System.currentTimeMillis()+mTimeBetween,this.createTime)){
                        mTimeView.text ="今天 ${StringUtil.changeDateDetailWithTodayTime(this.createTime)}"
                    }else{
                        mTimeView.text= StringUtil.convertLongToTimeAllStr(this.createTime)
                    }
                }
                // Without order info, the status view is not updated for this row.
                if (it.info == null) return
                // An open appeal overrides the order status, and the return skips the status
                // mapping below.
                if (it.info!!.is_appeal != null && it.info!!.is_appeal == 1) {
                    mStatusView.text = mContext.getString(R.string.appealing_status)
                    mStatusView.setTextColor(mUnfinishColor)
                    return
                }
                // Statuses 1 and 2 use the unfinished color, and 4, 5 and 6 use the finished
                // color. Any other value leaves the status view as it was.
                when (it.info!!.status) {
                    1 -> {
                        mStatusView.text = mContext.getString(R.string.fabi_odetail_wait)
                        mStatusView.setTextColor(mUnfinishColor)
                    }
                    2 -> {
                        mStatusView.text = mContext.getString(R.string.pay_paied)
                        mStatusView.setTextColor(mUnfinishColor)
                    }
                    5 -> {
                        mStatusView.text = mContext.getString(R.string.pay_expired)
                        mStatusView.setTextColor(mFinishColor)
                    }
                    4 -> {
                        mStatusView.text = mContext.getString(R.string.pay_cancel)
                        mStatusView.setTextColor(mFinishColor)
                    }
                    6 -> {
                        mStatusView.text = mContext.getString(R.string.pay_finish)
                        mStatusView.setTextColor(mFinishColor)
                    }
                }
            }
        }
    }

}
