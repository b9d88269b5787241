// Part of the in-memory JMessage stand-in: the accounts, conversations and event receivers of this process.
// A message sent by one user is copied into the receiver's conversation with the sender (unread + 1); if the receiver is
// the logged-in user a MessageEvent goes to the registered receivers, else an OfflineMessageEvent at their next login.
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.api.BasicCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IMStore {
    private static final Map<String, UserInfo> users = new HashMap<>();
    /** owner user name -> (target user name -> conversation). */
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    /** receiver user name -> messages that arrived while they were logged out. */
    private static final Map<String, List<Message>> offline = new HashMap<>();
    private static final List<Object> receivers = new ArrayList<>();
    private static UserInfo current;
    private static String enteredTarget;
    private static long nextUserId = 10001;

    private IMStore() {
    }

    private static UserInfo user(String userName) {
        UserInfo u = users.get(userName);
        if (u == null) {
            u = new UserInfo(nextUserId++, userName);
            users.put(userName, u);
        }
        return u;
    }

    private static Conversation conversationOf(String owner, String target, String appKey) {
        Map<String, Conversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        Conversation c = map.get(target);
        if (c == null) {
            c = new Conversation(owner, user(target), appKey);
            map.put(target, c);
        }
        return c;
    }

    /** 0 on success; 801003 for an empty user name, 801004 for a wrong password. */
    public static int login(String userName, String password) {
        final List<Conversation> withOffline = new ArrayList<>();
        final Map<Conversation, List<Message>> pending = new LinkedHashMap<>();
        synchronized (IMStore.class) {
            if (userName == null || userName.isEmpty()) return 801003;
            UserInfo u = user(userName);
            if (u.password == null) u.password = password;
            else if (!u.password.equals(password)) return 801004;
            current = u;
            enteredTarget = null;
            List<Message> list = offline.remove(userName);
            if (list != null) {
                for (Message m : list) {
                    Conversation c = conversationOf(userName, m.getFromID(), null);
                    List<Message> l = pending.get(c);
                    if (l == null) {
                        l = new ArrayList<>();
                        pending.put(c, l);
                        withOffline.add(c);
                    }
                    l.add(m);
                }
            }
        }
        for (Conversation c : withOffline) post(new OfflineMessageEvent(c, pending.get(c)));
        return 0;
    }

    public static synchronized void logout() {
        current = null;
        enteredTarget = null;
    }

    public static synchronized UserInfo myInfo() {
        return current;
    }

    public static synchronized void enter(String target) {
        enteredTarget = target;
    }

    public static synchronized void exit() {
        enteredTarget = null;
    }

    public static synchronized String enteredTarget() {
        return enteredTarget;
    }

    /** The logged-in user's conversation with target (created if asked), or null. */
    public static synchronized Conversation conversation(String target, String appKey, boolean create) {
        if (current == null || target == null || target.isEmpty()) return null;
        if (!create) {
            Map<String, Conversation> map = conversations.get(current.getUserName());
            return map == null ? null : map.get(target);
        }
        return conversationOf(current.getUserName(), target, appKey);
    }

    /** The logged-in user's conversations, latest message first; null when nobody is logged in. */
    public static synchronized List<Conversation> conversationList() {
        if (current == null) return null;
        Map<String, Conversation> map = conversations.get(current.getUserName());
        List<Conversation> list = map == null ? new ArrayList<Conversation>() : new ArrayList<>(map.values());
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getLastMsgDate(), a.getLastMsgDate());
            }
        });
        return list;
    }

    /** Sends a message created by the logged-in user; its send-complete callback gets the result. */
    public static void send(Message msg) {
        if (msg == null) return;
        int code = 0;
        String desc = "Success";
        synchronized (IMStore.class) {
            if (current == null || !current.getUserName().equals(msg.getFromID())) {
                code = 871300;
                desc = "user not logged in";
            } else {
                msg.createTime = System.currentTimeMillis();
                Conversation own = conversationOf(msg.getFromID(), msg.getTargetID(), null);
                if (!own.messages.contains(msg)) own.messages.add(msg);
            }
        }
        if (code == 0) deliver(msg.getFromID(), msg.getTargetID(), msg.getContent(), msg.createTime);
        if (msg.sendCompleteCallback != null) postCallback(msg.sendCompleteCallback, code, desc);
    }

    /**
     * Puts a message from one user into the receiver's conversation with that user. This is also how a test has the other
     * party of a chat write to the logged-in user.
     */
    public static Message deliver(String fromUser, String toUser, MessageContent content, long createTime) {
        Message received;
        boolean live;
        synchronized (IMStore.class) {
            user(fromUser);
            received = new Message(fromUser, toUser, content, MessageDirect.receive, createTime);
            Conversation c = conversationOf(toUser, fromUser, null);
            c.messages.add(received);
            c.unread++;
            live = current != null && current.getUserName().equals(toUser);
            if (!live) {
                List<Message> list = offline.get(toUser);
                if (list == null) {
                    list = new ArrayList<>();
                    offline.put(toUser, list);
                }
                list.add(received);
            }
        }
        if (live) post(new MessageEvent(received));
        return received;
    }

    public static synchronized void register(Object receiver) {
        if (receiver != null && !receivers.contains(receiver)) receivers.add(receiver);
    }

    public static synchronized void unregister(Object receiver) {
        receivers.remove(receiver);
    }

    /** Calls onEventMainThread / onEvent(event) of every registered receiver that takes this event, on the main thread. */
    public static void post(final Object event) {
        final List<Object> targets;
        synchronized (IMStore.class) {
            targets = new ArrayList<>(receivers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Object r : targets) {
                    synchronized (IMStore.class) {
                        if (!receivers.contains(r)) continue;
                    }
                    for (Method m : r.getClass().getMethods()) {
                        Class<?>[] p = m.getParameterTypes();
                        if ((m.getName().equals("onEventMainThread") || m.getName().equals("onEvent"))
                                && p.length == 1 && p[0].isInstance(event)) {
                            try {
                                m.invoke(r, event);
                            } catch (Exception e) {
                                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                            }
                        }
                    }
                }
            }
        });
    }

    public static void postCallback(final BasicCallback callback, final int code, final String desc) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, desc);
            }
        });
    }

    /** Forgets every account, conversation and receiver (a fresh IM for each test). */
    public static synchronized void reset() {
        users.clear();
        conversations.clear();
        offline.clear();
        receivers.clear();
        current = null;
        enteredTarget = null;
    }
}
