/*
 * Observer run on a skin change; SkinLayoutFactory implements apply to re-skin the views it
 * tracks.
 */
package com.calvonix.zcoin.common_func.skin;

public interface ObserverFactory{
	void apply();
}
