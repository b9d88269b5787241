/*
 * Registration contract: getters supply the form fields, invite code and image-code id, and
 * callbacks report email failure, countdown ticks and finish, completion and registration failure.
 */
package com.calvonix.zcoin.mvp.view;

import com.mivanix.work.baselib.base.IViewBase;

public interface IRegisterView extends IViewBase {
    void onFailedEmail();

    void onCountFinish();

    void onRgisterComplete(String username);

    void onFailedRegister();

    void onCountLeft(long leftTime);

    String getUserName();

    String getImageCode();

    String getCoundId();

    String getCode();

    String getPwd();

    String getConfirm();

    String getInviteCode();

    String getImageCodeId();

    boolean isInviteNotForce();
}
