// Stand-in for JMessage's ContentType enum (text and image are what the app sends).
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, unknown
}
