/*
 * Holds three image paths kept together as one set.
 */
package com.calvonix.zcoin.common_func.bean;

import java.io.Serializable;

/**
 * 身份证照片
 */

public class IdentityImageBean implements Serializable {

    public String path1;
    public String path2;
    public String path3;
}
