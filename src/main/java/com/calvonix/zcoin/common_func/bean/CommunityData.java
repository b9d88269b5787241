/*
 * Holds one community entry: label, icon, QR code, API address and class id.
 */
package com.calvonix.zcoin.common_func.bean;

public class CommunityData {

    public String label_name;
    public String ID;
    public String icon;
    public String api_url;
    public String class_id;
    public String qrcode;
}
