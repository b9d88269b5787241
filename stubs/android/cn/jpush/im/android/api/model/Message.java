// Stand-in for JMessage's Message: one text or image message of a single conversation, kept in memory.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.api.BasicCallback;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ids come from one counter shared by the whole process, starting at 1; a sent message counts as
 * read from creation, and setHaveRead only sets a flag before posting success.
 */
public class Message {
    private static final AtomicInteger IDS = new AtomicInteger(1);

    private final int id = IDS.getAndIncrement();
    private final String fromUser;
    private final String targetUser;
    private final MessageContent content;
    private final MessageDirect direct;
    long createTime;
    private boolean read;
    BasicCallback sendCompleteCallback;

    Message(String fromUser, String targetUser, MessageContent content, MessageDirect direct, long createTime) {
        this.fromUser = fromUser;
        this.targetUser = targetUser;
        this.content = content;
        this.direct = direct;
        this.createTime = createTime;
        this.read = direct == MessageDirect.send;
    }

    public int getId() {
        return id;
    }

    /** User name of the sender. */
    public String getFromID() {
        return fromUser;
    }

    /** User name of the receiver. */
    public String getTargetID() {
        return targetUser;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content == null ? ContentType.unknown : content.getContentType();
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean haveRead() {
        return read;
    }

    public void setHaveRead(BasicCallback callback) {
        read = true;
        if (callback != null) IMStore.postCallback(callback, 0, "Success");
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.sendCompleteCallback = callback;
    }
}
