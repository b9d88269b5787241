/*
 * Helpers that report analytics events through MobclickAgent, each with a string map of
 * attributes. The account and update events start from createBaseParams, which adds the device
 * model under phone_model. The recharge and scan-payment events build their own map without the
 * device model, and carry the user, phone, item or shop, price and payment method instead.
 * clickCommon sends any named event using the application context, and does nothing if that
 * context is null.
 */
package com.calvonix.zcoin.utils;

import android.content.Context;

import com.mivanix.work.baselib.utils.BaseTools;
import com.umeng.analytics.MobclickAgent;
import com.calvonix.zcoin.MyApplication;

import java.util.HashMap;
import java.util.Map;

/** 友盟事件 统计工具类 */
public class UmengEventUtils {
  /** 友盟统计 -- 注册用户 */
  public static void regsiter(Context context, String userid) {
    // userid is added after the base entry, so the event carries both phone_model and userid.
    Map<String, String> map = createBaseParams();
    map.put("userid", userid);
    MobclickAgent.onEvent(context, "register", map);
  }
  /** 友盟统计 -- 用户登录 */
  public static void onLogin(Context context, String userid) {
    Map<String, String> map = createBaseParams();
    map.put("userid", userid);
    MobclickAgent.onEvent(context, "login", map);
  }
  /** 友盟统计 -- 用户退出登录 */
  public static void toLogoutClick(Context context, String userid) {
    Map<String, String> map = createBaseParams();
    map.put("userid", userid);
    MobclickAgent.onEvent(context, "logout", map);
  }
  /** 友盟统计 -- 充值 */
  public static void toRechargeClick(
      Context context,
      String userid,
      String phone,
      String goodsid,
      String goodsname,
      double price,
      String payway) {
    Map<String, String> map = new HashMap<>();
    map.put("userid", userid);
    map.put("phone", phone);
    map.put("goodsid", goodsid);
    map.put("goodsname", goodsname);
    // String.valueOf on a double always includes a decimal part, so a price of 12 is sent as
    // "12.0".
    map.put("price", String.valueOf(price));
    map.put("payway", payway);
    MobclickAgent.onEvent(context, "recharge", map);
  }
  /** 友盟统计 -- 扫码缴费 */
  public static void toSweepPaymentClick(
      Context context,
      String userid,
      String phone,
      String shopid,
      String shopname,
      double price,
      String payway) {
    Map<String, String> map = new HashMap<>();
    map.put("userid", userid);
    map.put("phone", phone);
    map.put("shopid", shopid);
    map.put("shopname", shopname);
    map.put("price", String.valueOf(price));
    map.put("payway", payway);
    MobclickAgent.onEvent(context, "sweeppayment", map);
  }

  /** 友盟统计 -- 升级 */
  public static void updateClick(Context context) {
    // The event id sent here is install_click, while toInstallClick sends install.
    MobclickAgent.onEvent(context, "install_click", createBaseParams());
  }
  /** 安装下载 */
  public static void toInstallClick(Context context) {
    MobclickAgent.onEvent(context, "install", createBaseParams());
  }
  /** 下载安装 */
  public static void downloadUpdate(Context context) {
    MobclickAgent.onEvent(context, "update_download", createBaseParams());
  }

  private static HashMap<String, String> createBaseParams() {
    HashMap<String, String> map = new HashMap<>();
    map.put("phone_model", BaseTools.getPhoneModel());
    return map;
  }

  /** 友盟统计 -- 通用 */
  public static void clickCommon(String func_name, Map<String, String> map) {
    // Uses the application context, so callers need no context of their own; the whole call is
    // skipped when that context is null.
    Context ctx = MyApplication.getContext();
    if (ctx != null) {
      if (map == null) {
        // A null map sends the event with no attributes at all.
        MobclickAgent.onEvent(ctx, func_name);
      } else {
        MobclickAgent.onEvent(ctx, func_name, map);
      }
    }
  }
}
