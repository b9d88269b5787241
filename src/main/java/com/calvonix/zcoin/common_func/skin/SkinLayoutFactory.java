/*
 * Takes part in layout inflation by creating views itself, so any view whose tag carries skin
 * entries is skinned at creation and remembered. onCreateView resolves the class name, createView
 * instantiates it by reflection and passes tagged views to parseSkinViewForOut, which wraps them
 * in a SkinView, applies it and adds it to skinViews. apply, the ObserverFactory callback,
 * re-skins all remembered views once SkinManager reports it is initialized and night mode is off.
 * apply uses context, which is set only after onCreateView has run at least once.
 */
package com.calvonix.zcoin.common_func.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.LayoutInflaterFactory;

import com.mivanix.work.baselib.utils.SpUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 执行换肤的Factory
 *
 */
public class SkinLayoutFactory implements LayoutInflaterFactory, ObserverFactory {
    private List<SkinView> skinViews = new ArrayList();
    /**
     * Bare tag names such as TextView are tried against these packages in order until one class
     * loads.
     */
    private String[] prefixes = {"android.view.", "android.widget.", "android.webkit."};
    private Context context;

    public SkinLayoutFactory() {
    }

    private View createView(Context context, String name, AttributeSet attrs) {
        try {
            Class<?> viewClass = Class.forName(name);
            Constructor<? extends View> constructor = (Constructor<? extends View>) viewClass.getConstructor(Context.class, AttributeSet.class);
            View view = constructor.newInstance(context, attrs);
            List<DetailAttr2> skinAttrs = SkinAttrSupport.getSkinView(view);
            if (view != null && skinAttrs != null && skinAttrs.size() > 0) {
                this.parseSkinViewForOut(view, skinAttrs);
            }

            return view;
        }catch(InstantiationException e){
            return null;
        } catch (InvocationTargetException e) {
            return null;
        } catch (NoSuchMethodException e) {
            return null;
        } catch (ClassNotFoundException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /**
     * 换装备
     *
     */
    @Override
    public void apply() {
        if (!SkinManager.getInstance().isInit()) {
            return;
        }
        // Night mode is read from the same preference SkinManager.setThemeMode writes; while it is
        // on, views keep their current look.
        boolean isNight = SpUtils.getInstance(this.context.getApplicationContext()).getBoolean("isNight", false);
        if (isNight) {
            return;
        }
        for (SkinView view : this.skinViews) {
            view.apply();
        }

    }

    /**
     * 创建View
     *
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        this.context = context;
        if (!name.contains(".")) {
            String[] prefixes = this.prefixes;
            int length = prefixes.length;
            for (int i = 0; i < length; ++i) {
                String prefix = prefixes[i];
                View view = this.createView(context, prefix + name, attrs);
                if (view != null) {
                    return view;
                }
            }

            // Returning null when no prefix matched lets the inflater create the view by its
            // default path, without skin tracking.
            return null;
        } else {
            return this.createView(context, name, attrs);
        }
    }

    //向外传递views
    public void parseSkinViewForOut(View view, List<DetailAttr2> attrs) {
        List<SkinItem> skinItems = new ArrayList();
        for (DetailAttr2 a : attrs) {
            SkinItem m = new SkinItem(a.resTypeName, a.resValueName, a.resType);
            skinItems.add(m);
        }
        SkinView skinView = new SkinView(view, skinItems);
        skinView.apply();
        skinViews.add(skinView);
    }
}
