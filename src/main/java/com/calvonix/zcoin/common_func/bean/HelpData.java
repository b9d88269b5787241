/*
 * Holds one help topic entry: a name and an integer id.
 */
package com.calvonix.zcoin.common_func.bean;

public class HelpData {

    public String name;
    public int id;

}
