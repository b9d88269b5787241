// Stand-in for JPush's JPushMessageReceiver: a broadcast with one of the actions below (extras EXTRA_EXTRA = the JSON
// extras, EXTRA_TITLE, EXTRA_ALERT / EXTRA_MESSAGE) is handed to the matching callback, so a test can deliver a push.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Only the three broadcast actions below reach a callback, and the messages built from them leave
 * msgId and notificationId unset; nothing in this stub calls the registration, connection,
 * dismiss, command, alias, tag or mobile-number callbacks, which the real SDK invokes on its own
 * events.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) return;
        String extras = intent.getStringExtra(EXTRA_EXTRA);
        switch (action) {
            case ACTION_NOTIFICATION_RECEIVED:
                onNotifyMessageArrived(context, new NotificationMessage(intent.getStringExtra(EXTRA_TITLE),
                        intent.getStringExtra(EXTRA_ALERT), extras));
                break;
            case ACTION_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, new NotificationMessage(intent.getStringExtra(EXTRA_TITLE),
                        intent.getStringExtra(EXTRA_ALERT), extras));
                break;
            case ACTION_MESSAGE_RECEIVED:
                onMessage(context, new CustomMessage(intent.getStringExtra(EXTRA_MESSAGE), extras));
                break;
            default:
                break;
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
