/*
 * Holds a country with its area code, short code and names in two languages.
 */
package com.calvonix.zcoin.common_func.bean;

import com.mivanix.work.baselib.BaseApplication;

import java.io.Serializable;

public class CountryBean implements Serializable {


    public String ID;
    public String area_code;

    public String name_cn;

    public String name_en;
    public String code;


    public CountryBean(String ID, String area_code, String name_cn, String name_en, String code) {
        this.ID = ID;
        this.area_code = area_code;
        this.name_cn = name_cn;
        this.name_en = name_en;
        this.code = code;
    }

    /**
     * Picks name_cn when the app language string contains "zh", so both "zh" and "zh-CN" match;
     * any other language gets name_en.
     */
    public String getName() {

        return BaseApplication.getLocal_language().contains("zh") ? name_cn

        :name_en;
    }

    /**
     * Joins the localized name and the area code with one space, for example "name code".
     */
    @Override
    public String toString() {
        return getName() + " " + area_code;
    }
}
