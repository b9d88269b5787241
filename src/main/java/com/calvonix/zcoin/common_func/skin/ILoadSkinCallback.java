/*
 * Callback contract for loading a view's skin attributes, switching to a named skin backed by a
 * raw resource id, and applying it.
 */
package com.calvonix.zcoin.common_func.skin;

import android.view.View;

import java.util.List;

public interface ILoadSkinCallback{

    void loadSkin(View view, List<DetailAttr> list);

    void changeSkin(String skinName, int skinRawId);

    void applySkin();
}
