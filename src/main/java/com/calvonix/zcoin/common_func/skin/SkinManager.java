/*
 * Process-wide singleton that loads an external skin package and answers color and drawable
 * lookups from it, falling back to the app's own resources. init restores the saved SkinEntity and
 * night flag; loadSkin or loadSkinPatch copy the package from a raw resource into skinDir if
 * needed, read its package name and build a Resources over it. getColor, getColorState and
 * getDrawable append the current suffix to the requested name and look it up in that package.
 * Observers registered here are re-run by notifySkinUpdate, which the load methods do not call
 * themselves. init must run before any lookup or load, since they use context.
 */
package com.calvonix.zcoin.common_func.skin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import com.mivanix.work.baselib.utils.LogUtils;
import com.mivanix.work.baselib.utils.SpUtils;
import com.mivanix.work.baselib.utils.VersionUtil;
import com.orhanobut.hawk.Hawk;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 皮肤更换处理类
 */
public class SkinManager implements ObservableSkin {
    private static SkinManager instance;
    private Context context;
    private String appPackageName;//APP包名
    private String skinPackageName;//皮肤包包名
    private String skinDir;//皮肤存放路径
    private String skinName;//目前使用的皮肤名字
    private String suffix;//目前使用的皮肤后缀名
    /**
     * Resources built over the skin package; null means the built-in skin is in use, and every
     * getter then reads the app's resources.
     */
    private Resources resources;
    private boolean nightMode;//是否夜间模式
    /**
     * Set only when a load completes or chooses the built-in skin; SkinLayoutFactory.apply does
     * nothing while it is false.
     */
    private boolean initialized;//是否初始化了
    private ArrayList<ObserverFactory> observers;
    private ArrayList<SkinEntity> skinList;//皮肤列表

    /**
     * 初始化皮肤保存地址
     *
     */
    private SkinManager() {
        observers = new ArrayList<ObserverFactory>();
        // skinDir ends up as the external path plus app name plus "skin"; if storage is not
        // mounted it stays null and raw copies are refused.
        String sdcardPath = getSDCardPath();
        if (TextUtils.isEmpty(sdcardPath))
            return;
        // MyApplication must already hold a context when getInstance is first called, since the
        // app name is read from it here.
        String appName = MyApplication.getContext().getString(R.string.app_name);
        sdcardPath += "/" + appName;
        File filePath = new File(sdcardPath, "skin");
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        skinDir = filePath.getAbsolutePath();
    }

    /**
     * 复制到皮肤文件夹
     *
     * @param rawId int
     * @param path  String
     * @return boolean
     */
    private boolean copyRawToSkinDir(String path, int rawId) {
        if (TextUtils.isEmpty(skinDir))
            return false;
        // path is a file name inside skinDir; an existing file is kept as is and counts as
        // success.
        String fileName = skinDir + "/" + path;
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                InputStream input = context.getResources().openRawResource(rawId);
                FileOutputStream output = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = input.read(buffer)) > 0) {
                    output.write(buffer, 0, len);
                }
                output.close();
                input.close();
            }
            return true;
        } catch (Exception e) {
            // Any failure, including a raw id that does not exist, is printed and reported as
            // false.
            e.printStackTrace();
        }
        return false;
    }

    public static SkinManager getInstance() {
        if (null == instance) {
            synchronized (SkinManager.class) {
                if (null == instance) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    public static String getSDCardPath() {
        boolean exist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        // Returns null when external storage is not mounted; otherwise the directory comes from
        // VersionUtil.
        return exist ? VersionUtil.reqDirectoryInnerPath() : null;
    }

    /**
     * 得到颜色
     *
     * @return int
     */
    public int getColor(String resName) {
        if (TextUtils.isEmpty(resName)) {
            return 0;
        }
        // With no skin loaded or in night mode, the name is resolved in the app's own package
        // without any suffix.
        if (null == resources || nightMode) {//无皮肤或者是夜间模式
            int resId = this.context.getResources().getIdentifier(resName, "color", appPackageName);
            return this.context.getResources().getColor(resId);
        }
        // Example: name "main_bg" with suffix "blue" is looked up as "main_bg_blue" in the skin
        // package.
        if (!TextUtils.isEmpty(suffix)) {
            resName += "_" + suffix;
        }
        int resId = resources.getIdentifier(resName, "color", skinPackageName);
        // A name absent from the skin package gives 0, which as a color is fully transparent.
        if (resId != 0) {
            return resources.getColor(resId);
        } else {
            return 0;
        }
    }

    /**
     * 得到颜色资源
     *
     * @return int
     */
    public ColorStateList getColorState(String resName) {
        if (TextUtils.isEmpty(resName)) {
            return null;
        }
        if (null == resources || nightMode) {//无皮肤或者是夜间模式
            int resId = this.context.getResources().getIdentifier(resName, "color", appPackageName);
            return context.getResources().getColorStateList(resId);
        }
        if (!TextUtils.isEmpty(suffix)) {
            resName += "_" + suffix;
        }
        int resId = resources.getIdentifier(resName, "color", skinPackageName);
        if (resId != 0) {
            return resources.getColorStateList(resId);
        } else {
            return null;
        }
    }

    /**
     * 得到drawable或mipmap
     *
     * @param isMipmap boolean
     * @return Drawable
     */
    public Drawable getDrawable(String resName, boolean isMipmap) {
        if (TextUtils.isEmpty(resName)) {
            return null;
        }
        if (null == resources || nightMode) {//无皮肤或者是夜间模式
            // isMipmap picks the "mipmap" or "drawable" resource type, both in the app and in the
            // skin package.
            int resId = context.getResources().getIdentifier(resName, isMipmap ? "mipmap" : "drawable", appPackageName);
            return context.getResources().getDrawable(resId);
        }
        if (!TextUtils.isEmpty(suffix)) {
            resName += "_" + suffix;
        }
        int resId = resources.getIdentifier(resName, isMipmap ? "mipmap" : "drawable", skinPackageName);
        if (resId != 0) {
            // A name missing from the skin gives null rather than the app's own drawable.
            return resources.getDrawable(resId);
        } else {
            return null;
        }
    }

    public ArrayList<SkinEntity> getSkinList() {
        if (null == skinList || skinList.isEmpty()) {
        }
        // Returns the field as is; no method in this class assigns it, so it is null.
        return skinList;
    }

    public String getSuffix() {
        return suffix;
    }

    /**
     * 初始化
     *
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        appPackageName = this.context.getPackageName();
        //读取上一次的存档
        SkinEntity entity = Hawk.get("skin");
        // Night mode is read from the same "isNight" preference that setThemeMode writes.
        nightMode = SpUtils.getInstance(context).getBoolean("isNight", false);
        // A saved skin is restored only with both a path and a nonzero rawId; the suffix is set
        // first so lookups after loading already use it.
        if (entity != null && !TextUtils.isEmpty(entity.path) && entity.rawId != 0) {
            this.suffix = entity.suffix;
            loadSkinPatch(entity.path, entity.rawId);
        } else {
            // Otherwise the built-in skin is used and the manager counts as initialized right
            // away.
            this.initialized = true;
            this.resources = null;
        }
    }

    public boolean isInit() {
        return initialized;
    }

    /**
     * 判断是否是这个皮肤
     * @param color  String
     * @return boolean
     */
    public boolean isThisSkin(String color) {
        // An empty suffix means the built-in skin, so it matches only an empty argument; otherwise
        // the argument must equal the suffix exactly.
        if (TextUtils.isEmpty(suffix)) {
            if (TextUtils.isEmpty(color))
                return true;
            else
                return false;
        } else {
            if (suffix.equals(color))
                return true;
            else
                return false;
        }
    }

    /**
     * 重新加载皮肤
     *
     * @param path  String
     * @param rawId int
     * @return boolean
     */
    public boolean loadSkin(String path, int rawId) {
        // Asking for the skin already loaded changes nothing and returns false, though it still
        // marks the manager initialized.
        if (!TextUtils.isEmpty(path) && path.equals(skinName)) {
            this.initialized = true;
            return false;
        }
        // A zero rawId or empty path selects the built-in skin; skinName is cleared so any later
        // path is loaded afresh.
        if (rawId == 0 || TextUtils.isEmpty(path)) {//设置为自带皮肤
            this.skinName = "";
            this.initialized = true;
            this.resources = null;
            return true;
        }
        String skinPath = skinDir + "/" + path;
        // 如果本地皮肤包不存在,复制一份到SD卡
        File file = new File(skinPath);
        if (!file.exists()) {
            boolean copied = copyRawToSkinDir(path, rawId);
            if (!copied)
                return false;
        }
        // skinName is set before the archive is parsed, so it names this path even when a step
        // below returns false.
        skinName = path;
        try {
            //获取皮肤包包名
            PackageInfo mInfo = context.getPackageManager().getPackageArchiveInfo(skinPath, PackageManager.GET_ACTIVITIES);
            // getPackageArchiveInfo gives null for a file that is not a readable package, which
            // ends the load.
            if (mInfo == null)
                return false;
            skinPackageName = mInfo.packageName;
            LogUtils.d("SkinManager", skinPackageName);
            // 实例化AssetManager
            AssetManager assets = AssetManager.class.newInstance();
            // 创建方法addAssetPath,将皮肤添加到资源路径
            Method method = assets.getClass().getMethod("addAssetPath", String.class);
            method.invoke(assets, skinPath);
            // Display metrics and configuration come from the app so density and locale qualifiers
            // resolve as they do for the app.
            resources = new Resources(assets, context.getResources().getDisplayMetrics(), context.getResources().getConfiguration());
        } catch (InstantiationException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }

        // suffix is not touched here; callers switching skins set it separately with setSuffix.
        this.initialized = true;
        return true;
    }

    /**
     * Variant used by init to restore a saved skin; unlike loadSkin it returns true when the path
     * is already loaded and false when no skin was set and none is asked for, and rawId plays no
     * part in choosing the built-in skin.
     */
    public boolean loadSkinPatch(String path, int rawId) {
        if (TextUtils.isEmpty(skinName) && TextUtils.isEmpty(path)) {//之前没设置
            this.initialized = true;
            return false;
        } else if (!TextUtils.isEmpty(path) && path.equals(skinName)) {//已经存在设置不变
            this.initialized = true;
            return true;
        } else if (TextUtils.isEmpty(path)) {//设置为自带皮肤
            this.skinName = "";
            this.initialized = true;
            this.resources = null;
            return true;
        }
        String skinPath = skinDir + "/" + path;
        // 如果本地皮肤包不存在,复制一份到SD卡
        File file = new File(skinPath);
        if (!file.exists()) {
            boolean copied = copyRawToSkinDir(path, rawId);
            if (!copied)
                return false;
        }
        skinName = path;
        try {
            //获取皮肤包包名
            PackageInfo mInfo = context.getPackageManager().getPackageArchiveInfo(skinPath, PackageManager.GET_ACTIVITIES);
            if (mInfo == null)
                return false;
            skinPackageName = mInfo.packageName;
            LogUtils.d("SkinManager", skinPackageName);
            // 实例化AssetManager
            AssetManager assets = AssetManager.class.newInstance();
            // 创建方法addAssetPath,将皮肤添加到资源路径
            Method method = assets.getClass().getMethod("addAssetPath", String.class);
            method.invoke(assets, skinPath);
            resources = new Resources(assets, context.getResources().getDisplayMetrics(), context.getResources().getConfiguration());
        } catch (InstantiationException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }
        this.initialized = true;
        return true;
    }

    @Override
    public void notifySkinUpdate() {
        // Runs each registered observer's apply on the calling thread, in registration order.
        for (ObserverFactory observer : observers) {
            observer.apply();
        }
    }

    @Override
    public void register(ObserverFactory skin) {
        observers.add(skin);
    }

    public void removeSkinPackage() {
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Lookups switch at once; the flag is saved asynchronously under the "isNight" key that init
     * and SkinLayoutFactory.apply read.
     */
    public void setThemeMode(boolean mode) {
        nightMode = mode;
        SpUtils.getInstance(context).asyncSaveBoolean("isNight", mode);
    }

    @Override
    public void unregister(ObserverFactory skin) {
        observers.remove(skin);
    }
}
