/*
 * Contract for a password-reset screen: getters supply the form fields and image-code id, and
 * callbacks report email failure, countdown ticks and finish, completion or failure.
 */
package com.calvonix.zcoin.mvp.view;

import com.mivanix.work.baselib.base.IViewBase;

public interface IForgetView extends IViewBase{

    void onFailedEmail();

    void onCountFinish();

    void onForgetComplete();

    void onFailedRegister();

    void onCountLeft(long leftTime);

    String getUserName();

    String getImageCode();

    String getCoundId();

    String getCode();

    String getPwd();

    String getConfirm();

    String getImageCodeId();
}
