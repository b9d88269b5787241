// Stand-in for JMessage's MessageSendingOptions.
package cn.jpush.im.android.api.options;

/**
 * Plain holder; sendMessage in this stub ignores these options.
 */
public class MessageSendingOptions {
    private String notificationTitle;
    private boolean needReadReceipt;

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public boolean isNeedReadReceipt() {
        return needReadReceipt;
    }

    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }
}
