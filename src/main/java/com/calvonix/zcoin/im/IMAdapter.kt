/*
 * Renders a chat history of JMessage messages in a RecyclerView, with sent and received messages
 * inflated from separate layouts. getItemViewType maps each message's direction to a view type,
 * and onCreateViewHolder picks item_send or item_receiver from that type. onBindViewHolder passes
 * the previous row's createTime into ChatViewHolder.bindView, which uses it to decide whether a
 * time header is shown. bindView also fills a one-character avatar and shows either an image
 * thumbnail or text. addPreData puts older history at the top and addSingleData adds a new message
 * at the bottom, and tapping an image sends its local thumbnail path to callback.
 */
package com.calvonix.zcoin.im

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.DownloadCompletionCallback
import cn.jpush.im.android.api.content.ImageContent
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.enums.MessageDirect
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.personal.adapter.BaseListAdapter

import java.io.File

/**
 * callback receives a thumbnail file path when an image is tapped; targeName supplies the avatar
 * character for received messages, and isBuy picks the fallback avatar label for sent ones.
 */
class IMAdapter(context: Context, list: ArrayList<Message>, targeName: String, isBuy: Boolean, var callback: (url: String) -> Unit) : BaseListAdapter<Message>(context, list) {


    var targeName: String = targeName
    var isBuy: Boolean = isBuy
    val MSG_TYPE_RECEIVER: Int = 0x0001
    val MSG_TYPE_SEND: Int = 0x0002
    private var options: RequestOptions

    /**
     * Read once when the adapter is built; if no user is logged in at that point it stays null,
     * and sent messages show the buy or sell label instead.
     */
    private var myNickname: String? = null

    /**
     * Offset added to the device clock before the same-day check in bindView.
     */
    private var timeBetween : Long

    init {
        this.options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter().placeholder(com.calvonix.zcoin.R.mipmap.icon_img_loadding)
        val myInfo: UserInfo? = JMessageClient.getMyInfo()
        myNickname = myInfo?.nickname
        timeBetween = MyApplication.getSetting().between
    }

    public fun addPreData(list: ArrayList<Message>) {
        if (mDataList == null) {
            mDataList = ArrayList()
        }
        // Inserting at index 0 shifts every position, and the old first row now has a predecessor
        // that can change its time header, so the whole list is refreshed.
        mDataList.addAll(0, list)
        notifyDataSetChanged()
    }

    public fun addSingleData(msg: Message) {
        if (mDataList == null) {
            mDataList = ArrayList()
        }
        mDataList.add(msg)
        // Only the new last row is notified; earlier rows keep their headers because each header
        // depends only on the row before it.
        notifyItemInserted(mDataList.size - 1)
    }

    override fun getItemCount(): Int {
        if (mDataList == null) {
            return super.getItemCount()
        }
        return mDataList.size
    }

    override fun getItemViewType(position: Int): Int {

        val msg = getItem(position)
        if (msg.direct == MessageDirect.receive) {
            return MSG_TYPE_RECEIVER
        } else if (msg.direct == MessageDirect.send) {
            return MSG_TYPE_SEND
        }
        // Messages with any other direction fall back to the base type; onCreateViewHolder
        // inflates the receiver layout for every type except MSG_TYPE_SEND.
        return super.getItemViewType(position)
    }

    inner class ChatViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The message currently bound to this holder; the click listener reads it at tap time, and
         * the download callback compares against it to drop results for a recycled row.
         */
        private var message: Message? = null
        private var contentView: TextView = itemView.findViewById(com.mivanix.work.baselib.R.id.tv_content)
        private var timeView: TextView = itemView.findViewById(R.id.tv_time)
        private var imageView: ImageView = itemView.findViewById(R.id.iv_pic)
        private var headView: TextView = itemView.findViewById(R.id.tv_head)

        init {
            // Set once per holder, so it must read message at click time rather than capture the
            // message from a bind.
            imageView.setOnClickListener {
                if (message != null) {
                    if (message?.contentType == ContentType.image) {

                        val imageContent: ImageContent = message?.content as ImageContent

                        val path: String? = imageContent.localThumbnailPath
                        if (!TextUtils.isEmpty(path)) {
                            // Fires only when a thumbnail already exists on disk; taps on images
                            // still downloading do nothing.
                            callback(path!!)
                        }
                    }
                }
            }
        }

        fun bindView(msg: Message, prevCreateTime: Long) {

            message = msg
            // Show a time header for the first row (prevCreateTime 0) or when this message is over 3 *
            // 60 * 1000 = 180000 ms after the previous one. For example, 10:00:00 then 10:03:01
            // shows a header, but 10:00:00 then 10:02:59 does not.
            if (prevCreateTime == 0L || (msg.createTime - prevCreateTime) > 3 * 60 * 1000) {
                // 显示
                timeView.visibility = View.VISIBLE
                // A message on the same calendar day as the adjusted current time gets the "今天"
                // prefix with a time-of-day format; other days use the fuller date description.
                if (StringUtil.isDateEqual(System.currentTimeMillis() + timeBetween, msg.createTime)) {
                    timeView.text = "今天 " + (StringUtil.changeDateDetailWithTodayTime(msg.createTime))
                } else {
                    timeView.text = StringUtil.changeDateDetailDesc(msg.createTime)
                }
            } else {
                timeView.visibility = View.GONE;
            }

            if (msg.direct == MessageDirect.send) {
                // Uses the first character of the user's own nickname, or "买" when isBuy and "卖"
                // otherwise if the nickname is empty.
                val txt = if (TextUtils.isEmpty(myNickname)) (if (isBuy) "买" else "卖") else
                    myNickname!!.substring(0, 1)
                headView.text = txt
            } else {
                val txt = targeName.substring(0, 1)
                headView.text = txt
            }

            if (msg.contentType == ContentType.image) {
                imageView.visibility = View.VISIBLE
                contentView.visibility = View.GONE
                val imageContent: ImageContent = msg.content as ImageContent
                val path: String? = imageContent.localThumbnailPath
                if (TextUtils.isEmpty(path)) {
                    // The download is asynchronous, and the result can arrive after this holder
                    // has been rebound to another message.
                    imageContent.downloadThumbnailImage(msg, object : DownloadCompletionCallback() {
                        override fun onComplete(responseCode: Int, desc: String?, file: File?) {

                            // Checks identity, not equality, so the image loads only if the holder
                            // still shows msg; otherwise a recycled row would briefly show another
                            // message's picture.
                            if (message === msg) {
                                Glide.with(mContext).load(file).apply(options).into(imageView)
                            }
                        }

                    })
                } else {
                    Glide.with(mContext).load(path).apply(options).into(imageView)
                }
            } else if (msg.contentType == ContentType.text) {
                imageView.visibility = View.GONE
                contentView.visibility = View.VISIBLE
                val textContent: TextContent = msg.content as TextContent
                contentView.text = textContent.text
            }

        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val prevCreateTime : Long
        // Row 0 has no predecessor, and 0L makes bindView always show its time header.
        if(position == 0) {
            prevCreateTime = 0L
        } else {
            val message: Message = getItem(position - 1)
            prevCreateTime = message.createTime
        }

        // Every holder created by onCreateViewHolder is a ChatViewHolder, so this check always
        // passes for rows this adapter creates.
        if (holder is ChatViewHolder) {
            val msg = getItem(position)
            holder.bindView(msg, prevCreateTime)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == MSG_TYPE_SEND) {
            val sendView = mInflater.inflate(R.layout.item_send, parent, false)
            return ChatViewHolder(sendView)
        }
        val receiverView = mInflater.inflate(R.layout.item_receiver, parent, false)
        return ChatViewHolder(receiverView)
    }

}
