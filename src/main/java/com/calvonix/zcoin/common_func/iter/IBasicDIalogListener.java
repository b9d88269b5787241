package com.calvonix.zcoin.common_func.iter;

/**
 * getData and setData read back and fill the dialog's value; updateView switches between phone and
 * received-code modes.
 */
public interface IBasicDIalogListener {

    /**
     * 初始化view
     */
    void initView();

    /**
     * 展示控件
     *
     * @param typePhone 是否是通过手机号
     * @param isReceive 是否是通过接收的验证码
     */
    void updateView(boolean typePhone, boolean isReceive);

    /**
     * 获取页面的数据
     *
     * @return 页面的数据
     */
    String getData();

    /**
     * 赋值
     *
     * @param code 要赋予的值
     */
    void setData(String code);
}
