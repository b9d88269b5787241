/*
 * Callback pair that receives an entered code and answers a boolean back-navigation query.
 */
package com.calvonix.zcoin.login;

public interface ValidateCodeListener {
    void codeNext(String code);


    boolean goBefore();
}
