/*
 * Login contract: getters supply credentials, and callbacks report success, token-and-id login
 * without validation, a validation dialog, no service, or failure.
 */
package com.calvonix.zcoin.mvp.view;

import com.mivanix.work.baselib.base.IViewBase;

public interface ILoginView extends IViewBase {

    void onLoginComplete(String username);

    void onLoginNoValidate(String token,long userId);

    void onLoginValidateDialog(String validate, String googleState, String message);

    String getUserName();

    String getPwd();

    void onNoService();

    void onFailedRegister();
}
