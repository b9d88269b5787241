/*
 * Three network states, WIFI, GPRS and NONE, declared as plain constants.
 */
package com.calvonix.zcoin.core;

public enum NetWorkState {
    WIFI, GPRS, NONE
}
