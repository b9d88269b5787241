/*
 * Applies a list of skin items to one view, fetching each value from SkinManager by resource kind
 * and name. apply picks a branch by the item's attribute name and calls the setter that fits the
 * view's type; an item whose kind or view type fits no branch is skipped. SkinAttrSupport and
 * SkinLayoutFactory call apply once at creation, and SkinLayoutFactory.apply calls it again for
 * the views it tracks.
 */
package com.calvonix.zcoin.common_func.skin;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 需要换肤的view
 *
 */
public class SkinView {
    private View view;//view对象
    /**
     * Items are applied in list order, so a later item for the same attribute overwrites an
     * earlier one.
     */
    private List<SkinItem> items;//换肤属性列表

    public SkinView(View view, List<SkinItem> items) {
        this.view = view;
        this.items = items;
    }

    //换装备
    public void apply() {
        for (SkinItem item : items) {
            // Backgrounds accept all three resource kinds; any other kind leaves the background
            // untouched.
            if ("background".equals(item.getResEntryName())) {//背景图
                String attrValueType = item.getResValueType();
                if ("color".equals(attrValueType)) {
                    // A color missing from the skin comes back as 0, leaving a transparent
                    // background.
                    int color = SkinManager.getInstance().getColor(item.getResValueName());
                    view.setBackgroundColor(color);
                } else if ("drawable".equals(attrValueType)) {
                    // setBackground exists from API 16; older devices get the deprecated
                    // setBackgroundDrawable with the same drawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        view.setBackground(SkinManager.getInstance().getDrawable(item.getResValueName(), false));
                    } else {
                        view.setBackgroundDrawable(SkinManager.getInstance().getDrawable(item.getResValueName(), false));
                    }
                } else if ("mipmap".equals(attrValueType)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        view.setBackground(SkinManager.getInstance().getDrawable(item.getResValueName(), true));
                    } else {
                        view.setBackgroundDrawable(SkinManager.getInstance().getDrawable(item.getResValueName(), true));
                    }
                }
            } else if ("drawableTop".equals(item.getResEntryName())) {
                // Only Button views take a top icon; the call also clears the left, right and
                // bottom compound drawables.
                if (view instanceof Button) {
                    Drawable drawable = null;
                    String attrValueType = item.getResValueType();
                    if ("drawable".equals(attrValueType)) {
                        drawable = SkinManager.getInstance().getDrawable(item.getResValueName(), false);
                    } else if ("mipmap".equals(attrValueType)) {
                        drawable = SkinManager.getInstance().getDrawable(item.getResValueName(), true);
                    }
                    // A missing drawable leaves the current icon in place instead of clearing it.
                    if (null != drawable) {
                        ((Button) view).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    }
                }
            } else if ("textColor".equals(item.getResEntryName())) {//文本颜色
                // RadioButton is itself a TextView, so both branches make the same call.
                if (view instanceof RadioButton) {
                    ((RadioButton) view).setTextColor(SkinManager.getInstance().getColor(item.getResValueName()));
                } else if (view instanceof TextView) {
                    ((TextView) view).setTextColor(SkinManager.getInstance().getColor(item.getResValueName()));
                }
            } else if ("colorstate".equals(item.getResEntryName())) {//文本颜色
                // colorstate sets a full state list, so pressed or checked colors also come from
                // the skin.
                if (view instanceof RadioButton) {
                    ((RadioButton) view).setTextColor(SkinManager.getInstance().getColorState(item.getResValueName()));
                } else if (view instanceof TextView) {
                    ((TextView) view).setTextColor(SkinManager.getInstance().getColorState(item.getResValueName()));
                }
            } else if ("drawableLeft".equals(item.getResEntryName())) {//字的小图
                // Any TextView, Button included, can take a left icon; the call clears the other
                // three compound drawables.
                if (view instanceof TextView) {
                    Drawable drawable = null;
                    String attrValueType = item.getResValueType();
                    if ("drawable".equals(attrValueType)) {
                        drawable = SkinManager.getInstance().getDrawable(item.getResValueName(), false);
                    } else if ("mipmap".equals(attrValueType)) {
                        drawable = SkinManager.getInstance().getDrawable(item.getResValueName(), true);
                    }
                    if (null != drawable) {
                        ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                }
            } else if ("src".equals(item.getResEntryName())) {//图片
                // Unlike the icon branches, a missing drawable here is passed on as null and
                // clears the image.
                if (view instanceof ImageView) {
                    String attrValueType = item.getResValueType();
                    if ("drawable".equals(attrValueType)) {
                        ((ImageView) view).setImageDrawable(SkinManager.getInstance().getDrawable(item.getResValueName(), false));
                    } else if ("mipmap".equals(attrValueType)) {
                        ((ImageView) view).setImageDrawable(SkinManager.getInstance().getDrawable(item.getResValueName(), true));
                    }
                }
            } else if ("textHintColor".equals(item.getResEntryName())) {//文本提示颜色
                // The hint color is applied only when the view is an EditText.
                if (view instanceof EditText) {
                    ((EditText) view).setHintTextColor(SkinManager.getInstance().getColor(item.getResValueName()));
                }
            } else if (view instanceof TabLayout) {//动态设置Tablayout属性
                // Reached only for a TabLayout whose item name matched none of the names above;
                // the selected text color is paired with a fixed literal for unselected tabs.
                if ("tabIndicatorColor".equals(item.getResEntryName())) {
                    ((TabLayout) view).setSelectedTabIndicatorColor(SkinManager.getInstance().getColor(item.getResValueName()));
                } else if ("tabSelectedTextColor".equals(item.getResEntryName())) {
                    ((TabLayout) view).setTabTextColors(Color.parseColor("#666666"), SkinManager.getInstance().getColor(item.getResValueName()));
                }
            }
        }
    }

    /**
     * Returns the live list, so changes made through it affect the next apply.
     */
    public List<SkinItem> getItemList() {
        return items;
    }

    public View getView() {
        return view;
    }

    public void setItemList(List<SkinItem> items) {
        this.items = items;
    }

    /**
     * 设置View
     *
     */
    public void setView(View view) {
        // Replacing the view redirects later apply calls while keeping the items.
        this.view = view;
    }

}
