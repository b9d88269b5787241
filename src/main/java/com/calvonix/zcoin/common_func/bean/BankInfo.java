/*
 * Holds a saved bank card and reports it to PayType users as pay type 0.
 */
package com.calvonix.zcoin.common_func.bean;

import java.io.Serializable;

public class BankInfo implements Serializable, PayType {
    public String name;
    public String card_number;
    public String bank;
    public String sub_bank;
    public String pre_phone;
    public String CreatedAt;
    public String ID;

    @Override
    public int getPayType() {
        return 0;
    }
}
