/*
 * Handles JPush callbacks by parsing the JSON extras of custom messages and notifications and
 * turning them into EventBus events or activity launches. Custom messages of type 1 post an
 * offline event that carries a device id, and arriving notifications of type 4 post an OTC order
 * update event. When a notification is opened, isRun picks the route. If a task of this package
 * exists, the type chooses a target screen directly. Otherwise the splash screen starts and the
 * raw extras are posted as a sticky event. The remaining callbacks are empty or pass straight to
 * the superclass.
 */
package com.calvonix.zcoin.im.jpush;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvonix.zcoin.MainActivity;
import com.calvonix.zcoin.common_func.bean.EventOTCOrderUpdateEvent;
import com.calvonix.zcoin.common_func.bean.NotifyFuckEvent;
import com.calvonix.zcoin.common_func.bean.OfflineEventFromNet;
import com.calvonix.zcoin.common_func.bean.UpdateExchangeEvent;
import com.calvonix.zcoin.otc.ui.activity.FabiOrderDetailActivity;
import com.calvonix.zcoin.personal.activity.CommonWebActivity;
import com.calvonix.zcoin.personal.activity.NewsDetailActivity;
import com.calvonix.zcoin.personal.activity.SplashActivity;
import com.calvonix.zcoin.utils.Constants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushMessageReceiver extends JPushMessageReceiver {

    public PushMessageReceiver() {
        super();
    }

    /**
     * Looks at up to 100 running tasks and returns true as soon as any task's top or base activity
     * belongs to this package. An empty task list yields false.
     */
    public boolean isRun(Context context) {
        boolean isAppRunning = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfoList = manager.getRunningTasks(100);
        String MY_PKG_NAME = context.getPackageName();
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            if (taskInfo.topActivity.getPackageName().equals(MY_PKG_NAME) ||
                    taskInfo.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }

    /**
     * The registration id is received but not used.
     */
    @Override
    public void onRegister(Context context, String s) {
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        if (customMessage != null) {
            // The extras arrive as a JSON string. A null parse result skips all handling.
            JSONObject messageObject = JSON.parseObject(customMessage.extra);
            if (messageObject != null) {
                // A missing type reads as 0 and matches no branch.
                int type = messageObject.getIntValue("type");
                if (type == 1) {// 你在其他地方登录了平台
                    JSONObject valueObject = messageObject.getJSONObject("value");
                    if (valueObject != null) {
                        String device_id = valueObject.getString("device_id");
                        // Only a type 1 message that contains a value object posts the event.
                        // device_id is null if the value object lacks it.
                        EventBus.getDefault().post(new OfflineEventFromNet(device_id));
                    }
                }

            }

            // 自定义消息不会展示在通知栏，完全要开发者写代码去处理
        }
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        // The superclass runs first, then the extras are inspected for OTC updates.
        super.onNotifyMessageArrived(context, message);
        JSONObject message_extras = JSON.parseObject(message.notificationExtras);
        if (message_extras != null) {
            int type = message_extras.getIntValue("type");
            if (type == 4) {//OTC消息
                JSONObject value = message_extras.getJSONObject("value");
                // alert is false when value is missing or has no alert flag. For example,
                // {"type":4,"order_no":"A1"} posts (false, "A1"). order_no is read from the top
                // level, not from value.
                boolean alert = value != null && value.getBooleanValue("alert");
                String order_no = message_extras.getString("order_no");
                EventBus.getDefault().post(new EventOTCOrderUpdateEvent(alert, order_no));
            }
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        try {
            JSONObject message_extras = JSON.parseObject(message.notificationExtras);
            // Routing depends on whether a task of this app already exists: if one does, the
            // target screen opens directly, and if none does, startup goes through the splash
            // screen.
            if (isRun(context)) { //app 已经在运行
                // If the extras parse to null, this call throws. The catch below swallows it, so
                // nothing opens.
                int type = message_extras.getIntValue("type");

                switch (type) {
                    case 1:
                        String url = message_extras.getString("url");
                        Intent intent = new Intent(context, CommonWebActivity.class);
                        // Starting an activity from this non-activity context requires NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                        break;

                    case 2:
                        String notice_id = message_extras.getString("notice_id");
                        Intent newsIntent = new Intent(context, NewsDetailActivity.class);
                        newsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        newsIntent.putExtra("id", notice_id);
                        context.startActivity(newsIntent);
                        break;
                    case 3:
                        JSONObject jsonObject = message_extras.getJSONObject("value");
                        if (jsonObject != null) {
                            String symble = jsonObject.getString("symbol");

                            Intent intentSymble = new Intent(context, MainActivity.class);
                            // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity and removes
                            // the activities above it, instead of stacking a new copy.
                            intentSymble.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            intentSymble.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_DEAL);
                            context.startActivity(intentSymble);
                            // Posted as sticky so that subscribers registering after MainActivity
                            // handles the redirect still receive the symbol. The -1 goes along
                            // with it.
                            EventBus.getDefault().postSticky(new UpdateExchangeEvent(symble, -1));
                        }

                        break;

                    case 4:
                        String order_no = message_extras.getString("order_no");
                        Intent otcIntent = new Intent(context, FabiOrderDetailActivity.class);
                        otcIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        otcIntent.putExtra("orderNo", order_no);
                        context.startActivity(otcIntent);
                        break;
                    // Any other type, including 0 for a missing type, only brings MainActivity to
                    // the front.
                    default:Intent intentInit = new Intent(context, MainActivity.class);
                        intentInit.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentInit);
                        break;
                }


            } else { //app 未运行
                Intent intent = new Intent(context, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // The raw extras string stays sticky, so subscribers created during startup from
                // the splash screen still receive it.
                EventBus.getDefault().postSticky(new NotifyFuckEvent(message.notificationExtras));
            }

        } catch (Throwable e) {
            // Any failure, from parsing to starting an activity, is only printed and never leaves
            // this callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * Connection state changes are ignored.
     */
    @Override
    public void onConnected(Context context, boolean b) {
    }

    /**
     * Command results are ignored.
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    /**
     * Dismissed notifications need no handling and are ignored.
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }
}
