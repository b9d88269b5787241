/*
 * Exposes a lookup of the GroupItem at an x, y point, plus a Context.
 */
package com.calvonix.zcoin.common_func.iter;

import android.content.Context;

import com.calvonix.zcoin.common_func.bean.GroupItem;

public interface IGroupItemDecoration {
    GroupItem findGroupItemUnder(int x,int y);

    Context getContext();
}
