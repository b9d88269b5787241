/*
 * Holds one profit entry with a title, an amount and a timestamp that it formats as a date string.
 */
package com.calvonix.zcoin.common_func.base;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonalProfit {

    public String title;

    public double profit;

    private long date;

    public void setDate(long date) {// 毫秒
        this.date = date;
    }
    /**
     * Builds a new formatter on each call and uses the default time zone, so an unset date of 0
     * prints the epoch day in that zone.
     */
    public String getDateFormat() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(date));
    }
}
