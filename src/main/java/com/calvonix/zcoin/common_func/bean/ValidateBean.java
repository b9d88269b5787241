package com.calvonix.zcoin.common_func.bean;

import java.io.Serializable;

/**
 * Which security checks an operation asks for. The server lists them as types: 0 email,
 * 1 phone (SMS), 2 two-step (Google authenticator).
 */
public class ValidateBean implements Serializable {
    public boolean isEmail;
    public boolean isPhone;
    public boolean isTwoStep;

    public ValidateBean() {
    }

    /**
     * Arguments follow the type codes 0, 2, 1: email, two-step, phone.
     */
    public ValidateBean(boolean isEmail, boolean isTwoStep, boolean isPhone) {
        this.isEmail = isEmail;
        this.isTwoStep = isTwoStep;
        this.isPhone = isPhone;
    }
}
