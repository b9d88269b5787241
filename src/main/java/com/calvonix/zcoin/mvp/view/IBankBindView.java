/*
 * Contract for a bank-binding screen: getters supply the entered card details and codes,
 * setViewVisbile takes a ValidateBean, and ITokenView adds token expiry.
 */
package com.calvonix.zcoin.mvp.view;

import com.calvonix.zcoin.common_func.bean.CommonPwd;
import com.calvonix.zcoin.common_func.bean.ValidateBean;

public interface IBankBindView extends ITokenView {

    String getBankName();

    String getZhiName();

    String getCardNumber();

    String getCountryCode();

    CommonPwd getCommonPwd();

    ValidateBean getValidateBean();

    void setViewVisbile(ValidateBean validateBean);
}
