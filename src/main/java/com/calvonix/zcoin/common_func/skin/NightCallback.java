/*
 * Callback for components that must react when night mode is switched on or off.
 */
package com.calvonix.zcoin.common_func.skin;

public interface NightCallback {
    //黑夜模式
    void setNightMode(boolean isNight);
}
