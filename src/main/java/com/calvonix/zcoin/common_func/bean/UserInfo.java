package com.calvonix.zcoin.common_func.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The logged-in user, parsed from the "user" answer (field names are the JSON keys) and kept in
 * Hawk "userinfo". token and token_expire (seconds) come from the login answer.
 * Flags are ints: 1 set, 0 not set. identity_status: 0 not submitted, 1 under review,
 * 2 approved, 3 rejected.
 */
public class UserInfo implements Serializable {
    public String id;
    public String token;
    public long token_expire;
    public String phone;
    public String email;
    public String security_code;
    public int email_bound;
    public int phone_bound;
    public int two_step_set;
    public int withdraw_password_set;
    public int bank_bound;
    public int identity_authenticated;
    public int identity_status;
    public int enterprise_identity;
    public int professional_level;
    public int activity_vip_level;
    public int is_contract_account;

    /**
     * The account name shown to the user: the phone when bound, else the email.
     */
    public String getBindNum() {
        if (isBindPhone() && !TextUtils.isEmpty(phone)) {
            return phone;
        }
        return TextUtils.isEmpty(email) ? phone : email;
    }

    public boolean isBindEmail() {
        return email_bound == 1;
    }

    public boolean isBindPhone() {
        return phone_bound == 1;
    }

    public boolean isStepSet() {
        return two_step_set == 1;
    }

    public boolean isSetWithdrawPwd() {
        return withdraw_password_set == 1;
    }

    public boolean isIdentity() {
        return identity_authenticated == 1;
    }

    public boolean isEnterPriceIdentity() {
        return enterprise_identity == 1;
    }

    public boolean isIdentiy_submit() {
        return identity_status != 0;
    }

    public boolean isIdentityLoadding() {
        return !isIdentity() && identity_status == 1;
    }

    public boolean isIdentiy_failed() {
        return !isIdentity() && identity_status == 3;
    }

    public void setIdentitySubmit() {
        identity_status = 1;
    }

    public void setIdentityLoadding() {
        identity_status = 1;
    }

    public void setIdentitySuccess() {
        identity_status = 2;
        identity_authenticated = 1;
    }

    public void setIdentityFailure() {
        identity_status = 3;
        identity_authenticated = 0;
    }

    public void setBindSuccess() {
        bank_bound = 1;
    }

    public void updateContractRegister(boolean registered) {
        is_contract_account = registered ? 1 : 0;
    }
}
