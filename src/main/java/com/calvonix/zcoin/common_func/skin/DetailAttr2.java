/*
 * Holds one parsed entry of a skin tag, as built by SkinAttrSupport.parseSkinTag.
 */
package com.calvonix.zcoin.common_func.skin;

public class DetailAttr2 {
    public String resValueName;//资源实值名称
    public String resType;//属性名称
    public String resTypeName;//资源类型

    /**
     * Arguments follow the tag's field order: value name, then attribute name, then resource kind.
     */
    public DetailAttr2(String resValueName, String resType, String resTypeName) {
        this.resValueName = resValueName;
        this.resType = resType;
        this.resTypeName = resTypeName;
    }

}
