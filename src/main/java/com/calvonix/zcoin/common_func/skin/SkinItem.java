/*
 * Holds one attribute to re-skin on a view: the resource kind, the resource base name, and the
 * view attribute it sets; SkinView.apply reads them through the getters.
 */
package com.calvonix.zcoin.common_func.skin;

/**
 * 需要换肤的条目
 * */
public class SkinItem {
    /**
     * The kind is "color", "drawable" or "mipmap", and the entry name selects the branch taken in
     * SkinView.apply.
     */
    private String resValueType;//资源类型
    private String resValueName;//资源实值名称
    private String resEntryName;//属性名称

    public SkinItem(String resValueType,String resValueName,String resEntryName){
        this.resValueType = resValueType;
        this.resValueName = resValueName;
        this.resEntryName = resEntryName;
    }

    //getter
    public String getResEntryName() {
        return resEntryName;
    }
    public String getResValueName() {
        return resValueName;
    }
    public String getResValueType() {
        return resValueType;
    }

    //setter
    public void setResEntryName(String resEntryName) {
        this.resEntryName = resEntryName;
    }
    public void setResValueName(String resValueName) {
        this.resValueName = resValueName;
    }
    public void setResValueType(String resValueType) {
        this.resValueType = resValueType;
    }

}
