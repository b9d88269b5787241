/*
 * Groups the four password or code strings an action can require: asset, email, phone and Google.
 */
package com.calvonix.zcoin.common_func.bean;

public class CommonPwd {
    public String asset_pwd;
    public String email_pwd;
    public String phone_pwd;
    public String google_pwd;

    /**
     * Leaves all four fields null, for callers that fill them one by one.
     */
    public CommonPwd() {
    }

    public CommonPwd(String asset_pwd, String email_pwd, String phone_pwd, String google_pwd) {
        this.asset_pwd = asset_pwd;
        this.email_pwd = email_pwd;
        this.phone_pwd = phone_pwd;
        this.google_pwd = google_pwd;
    }
}
