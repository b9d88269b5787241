/*
 * Holds one C2C order, with its merchant's bank details and number codes for state, direction and
 * cancel reason.
 */
package com.calvonix.zcoin.common_func.bean;

import java.io.Serializable;

public class C2CBean implements Serializable {

    public String CreatedAt;
    public String UpdatedAt;
    public String ID;
    /**
     * State codes read by the helpers below: 1 waiting for pay, 2 paid, 3 finished, 4 canceled, 5
     * checking; any other value matches no helper.
     */
    public int status;
    /**
     * Type 1 is read as a buy by isBuy; every other value counts as a sell.
     */
    public int type;
    public double price;
    public String asset;
    public double amount;
    public String expire_time;
    public String pay_method;
    public String remark;
    public String merchant_name;
    public String merchant_bank;
    public String merchant_sub_bank;
    public String merchant_bank_id;
    public String merchant_card_number;
    public String contact_way;
    /**
     * Cancel codes: 1 canceled by the user, 2 expired, 3 failed; the checks are independent of
     * status.
     */
    public int cancel_reason;
    public String order_no;

    public String user_id;

    public String user_bank_id;

    public boolean isExpire() {
        return cancel_reason == 2;
    }

    public boolean isUserCancel() {
        return cancel_reason == 1;
    }

    public boolean isCancelFailure() {
        return cancel_reason == 3;
    }

    public boolean isBuy() {
        return type == 1;
    }

    public boolean isWaitPay() {
        return status == 1;
    }

    public boolean isPayed() {
        return status == 2;
    }

    public boolean isChecking() {
        return status == 5;
    }

    public boolean isCanceled() {
        return status == 4;
    }


    public boolean isFinish() {
        return status == 3;
    }
}
