/*
 * String constants naming the view attributes and resource kinds used in skin tags; SkinView
 * compares against the same literal strings directly, not through these constants.
 */
package com.calvonix.zcoin.common_func.skin;

/**
 * 资源类型
 *
 */
public class AttrType {
    public static final String TYPE_BG = "background";//背景图
    public static final String TYPE_DRAWABLE_TOP = "drawableTop";//上面小图标
    public static final String TYPE_DRAWABLE_LEFT = "drawableLeft";//左面小图标
    public static final String TYPE_TEXTCOLOR = "textColor";//文本颜色
    public static final String TYPE_COLORSTATE = "colorstate";//文本颜色
    public static final String TYPE_HINTCOLOR = "textHintColor";//文本颜色
    public static final String TYPE_SRC = "src";//src图片

    /**
     * The three values below are the resource kinds allowed as the last field of a skin tag, and
     * they choose the SkinManager lookup.
     */
    public static final String TYPE_RES_MIPMAP = "mipmap";//mipmap资源
    public static final String TYPE_RES_DRAWABLE = "drawable";//drawable资源
    public static final String TYPE_RES_COLOR = "color";//color资源

}
