/*
 * Holds a display name paired with an integer type code, both set in the constructor.
 */
package com.calvonix.zcoin.common_func.bean;

public class CheckBean {

    public String name;
    public int type;

    public CheckBean(String name1, int type1) {

        name = name1;
        type = type1;
    }
}
