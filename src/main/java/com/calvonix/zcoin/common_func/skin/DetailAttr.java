/*
 * Pairs a resource id with a resource name; ILoadSkinCallback.loadSkin receives lists of these.
 */
package com.calvonix.zcoin.common_func.skin;

public class DetailAttr{
	public int resId;
	public String resName;
	
	public DetailAttr(int resId,String resName){
		this.resId = resId;
		this.resName = resName;
	}
	
}
