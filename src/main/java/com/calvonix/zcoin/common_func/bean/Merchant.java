/*
 * Holds a merchant's name, bank and card details, creation time and status code.
 */
package com.calvonix.zcoin.common_func.bean;

import java.io.Serializable;

public class Merchant implements Serializable{

    public String ID;
    public String name;
    public String bank;
    public String sub_bank;
    public String card_number;
    public String CreatedAt;
    public int status;
}
