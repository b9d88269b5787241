/*
 * Lets list items supply a header title.
 */
package com.calvonix.zcoin.common_func.bean;

public interface HeadItem {
    String getTitle();
}
