/*
 * Walks a view tree, reads each view's skin tag and turns it into a SkinView that is applied at
 * once and added to the caller's list. getSkinView fetches the tag, parseSkinTag splits it into
 * DetailAttr2 entries, and buildSkinView converts those into SkinItem objects. SkinLayoutFactory
 * reuses getSkinView for views it inflates itself.
 */
package com.calvonix.zcoin.common_func.skin;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calvonix.zcoin.R;

import java.util.ArrayList;
import java.util.List;

public class SkinAttrSupport {

    /**
     * 增加SkinViews
     * */
    public static void addSkinViews(View view, List<SkinView> skinViews){
        List<DetailAttr2> attrs = getSkinView(view);
        if(view!=null){
            if(attrs!=null && attrs.size()>0){
                SkinView skinView = buildSkinView(view,attrs);
                if(skinView!=null){
                    skinViews.add(skinView);
                }
            }
        }

        //遍历view
        if(view instanceof ViewGroup){
            ViewGroup parent = (ViewGroup) view;
            int childCount = parent.getChildCount();
            for(int i=0;i<childCount;i++){
                View childView = parent.getChildAt(i);
                addSkinViews(childView,skinViews);
            }
        }

    }

    /**
     * 获取SkinView
     * */
    public static List<DetailAttr2> getSkinView(View v) {
        String tagStr = null;
        // The dedicated skin tag key wins; the plain view tag is read only when that key holds
        // nothing.
        Object tag = v.getTag(R.id.skin_tag_id);
        if (null == tag) {//xml内增加 android:tag 也可以
            tag = v.getTag();
        }
        if (null == tag) {
            return null;
        }
        if (!(tag instanceof String)) {
            return null;
        }
        tagStr = (String) tag;
        return parseSkinTag(tagStr);
    }

    /**
     * 构建一个SkinView
     * */
    private static SkinView buildSkinView(View view, List<DetailAttr2> attrs){
        List<SkinItem> list = new ArrayList<>();
        for(DetailAttr2 a : attrs){
            // SkinItem takes the resource kind first and the attribute name last, the reverse of
            // DetailAttr2's field order.
            SkinItem m = new SkinItem(a.resTypeName,a.resValueName,a.resType);
            list.add(m);
        }
        SkinView skinView = new SkinView(view,list);
        skinView.apply();
        return skinView;
    }

    /**
     * 解析自定义属性
     * 格式: skin:资源实值名称:属性名称:资源类型, 多个之间用 | 分隔
     * */
    private static List<DetailAttr2> parseSkinTag(String tagStr) {
        List<DetailAttr2> detailAttrs = new ArrayList<DetailAttr2>();
        if(TextUtils.isEmpty(tagStr)){
            return detailAttrs;
        }
        // The pipe sits in a character class because a bare | in a regex is alternation and would
        // split between every character.
        String[] sarrary = tagStr.split("[|]");
        for (String item : sarrary) {
            if(item.startsWith(SkinConfig.SKIN_PREFIX)){
                String[] sa = item.split(":");
                // For example "skin:main_bg:background:color" gives value name main_bg, attribute
                // background and kind color; entries with any other field count are dropped.
                if(sa.length==4){
                    String resValueName = sa[1];//资源实值名称
                    String resType = sa[2];//属性名称
                    String resTypeName = sa[3];//资源类型
                    if (!TextUtils.isEmpty(resValueName) && !TextUtils.isEmpty(resType) && !TextUtils.isEmpty(resTypeName)) {
                        DetailAttr2 attr = new DetailAttr2(resValueName, resType,resTypeName);
                        detailAttrs.add(attr);
                    }
                }
            }
        }

        return detailAttrs;
    }
}
