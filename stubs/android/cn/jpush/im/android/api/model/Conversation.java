// Stand-in for JMessage's Conversation: a single (one-to-one) conversation of the logged-in user, kept in memory.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Only one-to-one conversations exist here, kept only while the process lives, and the
 * customFromName given when creating a text or image message is ignored.
 */
public class Conversation {
    private final String owner;
    private final UserInfo target;
    private final String targetAppKey;
    /** Oldest first. */
    final List<Message> messages = new ArrayList<>();
    int unread;

    Conversation(String owner, UserInfo target, String targetAppKey) {
        this.owner = owner;
        this.target = target;
        this.targetAppKey = targetAppKey;
    }

    /** The logged-in user's conversation with userName, created if missing; null when nobody is logged in. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return IMStore.conversation(userName, appKey, true);
    }

    public String getTargetId() {
        return target.getUserName();
    }

    public Object getTargetInfo() {
        return target;
    }

    /**
     * Null for conversations that IMStore created while sending or delivering, since those paths
     * pass no app key.
     */
    public String getTargetAppKey() {
        return targetAppKey;
    }

    public Message getLatestMessage() {
        synchronized (IMStore.class) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    public long getLastMsgDate() {
        Message m = getLatestMessage();
        return m == null ? 0 : m.getCreateTime();
    }

    public int getUnReadMsgCnt() {
        synchronized (IMStore.class) {
            return unread;
        }
    }

    public boolean setUnReadMessageCnt(int count) {
        synchronized (IMStore.class) {
            unread = Math.max(0, count);
            return true;
        }
    }

    /** Up to limit messages, newest first, skipping the offset newest ones. */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        synchronized (IMStore.class) {
            List<Message> out = new ArrayList<>();
            for (int i = messages.size() - 1 - Math.max(0, offset); i >= 0 && out.size() < limit; i--) {
                out.add(messages.get(i));
            }
            return out;
        }
    }

    public Message createSendTextMessage(String text, String customFromName) {
        return createSendMessage(new TextContent(text));
    }

    public Message createSendImageMessage(File imageFile, String customFromName) throws FileNotFoundException {
        return createSendMessage(new ImageContent(imageFile));
    }

    public Message createSendMessage(MessageContent content) {
        return new Message(owner, target.getUserName(), content, MessageDirect.send, System.currentTimeMillis());
    }

    String getOwner() {
        return owner;
    }
}
