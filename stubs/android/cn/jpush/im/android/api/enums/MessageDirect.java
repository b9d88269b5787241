// Stand-in for JMessage's MessageDirect enum.
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
