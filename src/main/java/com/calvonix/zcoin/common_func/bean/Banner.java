/*
 * Holds the display fields of one banner: image, title, remark, position and link data.
 */
package com.calvonix.zcoin.common_func.bean;

public class Banner {
    public String position;
    public String title;
    public String image;
    public String remark;
    public String url;
    public String url_id;
    public String url_type;
    public int type;
    public String locate;
}
