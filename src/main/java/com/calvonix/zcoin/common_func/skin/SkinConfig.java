/*
 * Holds the prefix that marks each skin entry inside a view tag.
 */
package com.calvonix.zcoin.common_func.skin;

public class SkinConfig {
    public static final String SKIN_PREFIX = "skin:";
}
