/*
 * Serializable description of a skin package; SkinManager.init restores a stored one and loads it
 * when path and rawId are both set.
 */
package com.calvonix.zcoin.common_func.skin;

import java.io.Serializable;

public class SkinEntity implements Serializable {
    public String path ;//路径
    public String skinName;
    public String suffix;//后缀
    public int rawId;//外部皮肤包
    public int[] showImgs;//展示图
    public int coverId;//封面图
}
