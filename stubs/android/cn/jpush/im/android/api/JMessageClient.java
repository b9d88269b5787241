// Stand-in for JMessage's JMessageClient, over the in-memory IM of model.IMStore.
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.IMStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import java.util.List;

/**
 * Every call goes to the in-memory IMStore of this process rather than a JMessage server, and the
 * app keys and sending options passed in are ignored.
 */
public class JMessageClient {
    private JMessageClient() {
    }

    /** Logs in with the IM account from JMessage/getLoginInfo; the first login of a user name sets its password. */
    public static void login(String userName, String password, BasicCallback callback) {
        int code = IMStore.login(userName, password);
        if (callback != null) {
            IMStore.postCallback(callback, code, code == 0 ? "Success" : code == 801004 ? "invalid password" : "invalid user name");
        }
    }

    public static void logout() {
        IMStore.logout();
    }

    public static UserInfo getMyInfo() {
        return IMStore.myInfo();
    }

    public static void registerEventReceiver(Object receiver) {
        IMStore.register(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        IMStore.unregister(receiver);
    }

    public static void enterSingleConversation(String userName, String appKey) {
        IMStore.enter(userName);
    }

    public static void exitConversation() {
        IMStore.exit();
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return IMStore.conversation(userName, appKey, false);
    }

    public static List<Conversation> getConversationList() {
        return IMStore.conversationList();
    }

    public static void sendMessage(Message message) {
        IMStore.send(message);
    }

    public static void sendMessage(Message message, MessageSendingOptions options) {
        IMStore.send(message);
    }
}
