/*
 * Wraps one private SharedPreferences file in a lazily created singleton with typed getters and
 * savers. Every saver writes through one shared editor. The async variants call apply(), which
 * queues the disk write and returns at once. The sync variants call commit(), which writes before
 * returning and reports success. The patch-version pair stores an int under KEY_PATCH_VERSION and
 * reads it back with a default of 0.
 */
package com.mivanix.work.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

  public final static String KEY_PATCH_VERSION = "patch_version";

  public final static String PREFERENCE_NAME = "saveInfo";

  public final static String FORBIDDEN = "forbideen_code";

  /**
   * Appended to PREFERENCE_NAME to form the file name when the singleton is built. It must
   * therefore be set before the first getInstance call; later changes do not affect the existing
   * instance.
   */
  public static String KEY_LAST;

  private static SpUtils instance = null;

  public static final int COMMON_DEF_INT = -1;

  private SharedPreferences preferences;

  private SharedPreferences.Editor editor;

  public int getPatchVersion() {
    return getInt(KEY_PATCH_VERSION, 0);
  }

  public void savePatchVersion(int update_version) {
    syncSaveInt(KEY_PATCH_VERSION, update_version);
  }

  private SpUtils(Context context) {
    this.preferences = context.getSharedPreferences(
        PREFERENCE_NAME + KEY_LAST, Context.MODE_PRIVATE);
    // A single editor is kept for the instance's lifetime, so puts from every caller accumulate in
    // it until the next apply or commit writes them all.
    this.editor = this.preferences.edit();
  }

  /**
   * Double-checked locking builds the instance once. The context passed on later calls is ignored.
   */
  public static SpUtils getInstance(Context context) {
    if (instance == null) {
      synchronized (SpUtils.class) {
        if (instance == null) {
          instance = new SpUtils(context);
        }
      }
    }
    return instance;
  }

  public void asyncRemoveLong(String key) {
    editor.remove(key);
    editor.apply();
  }

  public void asyncSaveBoolean(String key, boolean value) {
    editor.putBoolean(key, value);
    editor.apply();
  }

  public void asyncSaveFloat(String key, float value) {
    editor.putFloat(key, value);
    editor.apply();
  }

  public void asyncSaveInt(String key, int value) {
    editor.putInt(key, value);
    editor.apply();
  }

  public void asyncSaveStr(String key, String value) {
    editor.putString(key, value);
    editor.apply();
  }

  public boolean getBoolean(String key, boolean defValue) {
    return preferences.getBoolean(key, defValue);
  }

  public float getFloat(String key, float defValue) {
    return preferences.getFloat(key, defValue);
  }

  public int getInt(String key, int defValue) {
    return preferences.getInt(key, defValue);
  }

  /**
   * A missing key yields 0L, because this overload has no default parameter.
   */
  public long getLong(String key) {
    return preferences.getLong(key, 0L);
  }

  public String getString(String key, String defValue) {
    return preferences.getString(key, defValue);
  }

  /**
   * A missing key yields an empty string rather than null.
   */
  public String getString(String key) {
    return preferences.getString(key, "");
  }

  public boolean syncSaveBoolean(String key, boolean value) {
    editor.putBoolean(key, value);
    return editor.commit();
  }

  public boolean syncSaveFloat(String key, float value) {
    editor.putFloat(key, value);
    return editor.commit();
  }

  public boolean syncSaveInt(String key, int value) {
    editor.putInt(key, value);
    return editor.commit();
  }

  public boolean syncSaveLong(String key, long value) {
    editor.putLong(key, value);
    return editor.commit();
  }

  public boolean syncSaveStr(String key, String value) {
    editor.putString(key, value);
    return editor.commit();
  }

}
