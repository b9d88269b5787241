/*
 * Fetches site-wide settings, fiat prices, hot-search symbols, symbol blocks, activity status and
 * user data over HttpProxy. Each response is parsed and written both to in-memory holders
 * (MyApplication fields, SearchActivity.mHotList, mBlockList, mContractBean) and to Hawk under
 * fixed keys. Other screens learn of the results through EventBus posts rather than return values.
 * Several loaders read their Hawk key first, or fall back to it on failure, so earlier data is
 * shown until a response arrives. Login helpers tie these together: loginSuccess and
 * validateSuccess both call judgeContractLogin, which may call loginWithContract to refresh the
 * contract session.
 */
package com.calvonix.zcoin

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.NetworkTools
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.common_func.bean.ActivitiesSetting
import com.calvonix.zcoin.common_func.bean.BlockBean
import com.calvonix.zcoin.common_func.bean.CheckUpdateBean
import com.calvonix.zcoin.common_func.bean.CloseEvent
import com.calvonix.zcoin.common_func.bean.ContractLoginBean
import com.calvonix.zcoin.common_func.bean.ContractLoginEvent
import com.calvonix.zcoin.common_func.bean.LoginEvent
import com.calvonix.zcoin.common_func.bean.MainCurrency
import com.calvonix.zcoin.common_func.bean.SiteReadyEvent
import com.calvonix.zcoin.common_func.bean.SymbolCache
import com.calvonix.zcoin.common_func.bean.SyncClassMessage
import com.calvonix.zcoin.common_func.bean.TibConfig
import com.calvonix.zcoin.common_func.bean.UserInfo
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.LoginCall
import com.calvonix.zcoin.im.IMClient
import com.calvonix.zcoin.otc.bean.SiteSetting
import com.calvonix.zcoin.otc.core.CustomRequestHeadPost
import com.calvonix.zcoin.personal.activity.SearchActivity
import com.calvonix.zcoin.personal.bean.CheckUpdateEvent
import com.calvonix.zcoin.utils.BrachEventUtil
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object SiteUtils {

  /**
   * Block list shared with readers of this object; loadClassID replaces its contents in place
   * rather than reassigning it, so existing references to the list stay current.
   */
  var mBlockList = ArrayList<BlockBean>()

  /**
   * 获得本地登录信息
   */
  var mContractBean: ContractLoginBean? = null
  /**
   * Waveform timings in milliseconds: no delay, then vibrate for 1 ms.
   */
  private var vibratePattern = longArrayOf(0, 1)
  /**
   * Looked up lazily on the first vibrate call and then reused.
   */
  private var vibrator: Vibrator? = null

  fun getSite(callback: ((String?) -> Unit)?) {

    val map = null
    val builder = HttpProxy.createBuilder()
        .setUrl(Constants.getUrl("site"))
        .setMap(map)
        .setCallback(object : AbsApiCallbackImpl() {
          override fun onComplete() {

          }

          // Shows a toast only when the device has no network; other failures pass silently, and
          // nothing is shown if the application context is null.
          override fun onFailed(code: String, msg: String?) {
            val context = MyApplication.context ?: return
            if (NetworkTools.isNetConnect(context).not()) {
              XjToastUtils.showToastCenter(context.getString(R.string.check_net), context)
            }
          }

          override fun onNext(t: String?) {
            applySiteSetting(t, callback)
          }

          override fun onTokenExpired(code: Int) {

          }
        })
    val url = Constants.getUrl("site")
    builder.build(CustomRequestHeadPost<String>(url)).executeIt()
  }

  /**
   * Nothing happens, and the callback is not called, when the body is empty or is not valid JSON;
   * the callback receives the site id only after the settings are stored.
   */
  private fun applySiteSetting(t: String?, function: ((String?) -> Unit)?) {
    if (TextUtils.isEmpty(t)) return

    try {
      val json = JSONObject(t)
      val serviceEmail = json.optString("service_email")
      val closeReason = json.optString("close_reason")
      val closeEnd = json.optString("close_end")
      val id = json.optString("id")
      var expired = 0L
      // A missing "time" field gives 0, and the offset below is then skipped, leaving 0.
      expired = json.optLong("time", 0)

      // Turns the server time into an offset from the local clock: a server time of 1_000_500 with
      // a local time of 1_000_000 gives 500.
      if (expired > 0) {
        // 更新时间差
        expired = expired - System.currentTimeMillis()
      }
      // A missing "is_preaudit" counts as 1, so it is passed on as true.
      val preAudit = json.optInt("is_preaudit", 1)
      val identityMethod = json.optString("identity_method", "0")
      val maintenceUrl = json.optString("maintence_url")
      val recommendCodeFlag = json.optInt("recommend_code_force", 0)
      val optWithdrawModes = json.optInt("default_register_method", 1)

      //提币限制
      val withdrawPermission = json.optString("privilages", "")
      // Withdrawal is allowed when the "privilages" string contains the character "8".
      val hasTib = withdrawPermission.contains("8")
      val emailLoginFlag = json.optInt("validate_method", 0)

      val isClose = json.optInt("is_close", 0)

      //分析页开关
      val balanceAnalysis = json.optBoolean("balance_analysis", false)
      val tagTibiKickback = json.optString("withdraw_fee_config")
      val tibiCapcityFlag = json.optBoolean("withdraw_tn_limit", false)
      // The fee config is an embedded JSON string; when it is absent, the previous
      // MyApplication.tibConfig and its Hawk copy are left as they are.
      if (!TextUtils.isEmpty(tagTibiKickback)) {
        val tagJson = JSONObject(tagTibiKickback)
        val status = tagJson.optInt("status")
        val deduction_asset = tagJson.optString("deduction_asset")
        val target_asset = tagJson.optString("target_asset")
        val rate = tagJson.optDouble("rate")
        val fixed_target_asset = tagJson.optString("fixed_target_asset")
        MyApplication.tibConfig = TibConfig(status, deduction_asset,
            target_asset, rate, fixed_target_asset)
        Hawk.put("tibi_discount_config", MyApplication.tibConfig)
      }
      val emailIsWithDraw = json.optBoolean("required_email_popup", true)
      val countryId = json.optString("country_id")
      val site = SiteSetting(emailIsWithDraw, countryId, tibiCapcityFlag, balanceAnalysis, isClose, emailLoginFlag, expired, hasTib,
          serviceEmail, preAudit == 1, id, identityMethod, recommendCodeFlag, optWithdrawModes)
      // Stored in Hawk as well as memory so the settings can be reused before the next response
      // arrives.
      Hawk.put("data_site", site)
      MyApplication.setting = site
      // Posted sticky so a screen that subscribes after this call still receives the close reason,
      // end and maintenance URL.
      if (isClose == 1) {
        EventBus.getDefault().postSticky(CloseEvent(closeReason, closeEnd, maintenceUrl))
      }
      function?.invoke(id)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * 获取法币价格
   */
  fun getCurrency(callback: (() -> Unit)?) {

    val map = null
    HttpProxy.createBuilder()
        .setMthod(HttpMethod.GET)
        .setUrl(Constants.getUrl("currency"))
        .setMap(map)
        .setCallback(object : AbsApiCallbackImpl() {
          override fun onComplete() {

          }

          override fun onFailed(code: String, msg: String?) {

          }

          // The raw body is saved under "splash_currency" before parsing, so it can later be
          // passed unchanged to dealCurrency.
          override fun onNext(t: String?) {
            if (!TextUtils.isEmpty(t)) {
              Hawk.put("splash_currency", t)
              dealCurrency(t, callback)
            }
          }

          override fun onTokenExpired(code: Int) {

          }

        }).build().executeIt()
  }

  /**
   * Returns true once prices are loaded and the callback has run; returns false for an empty body
   * or a JSON error, and the callback is then not called.
   */
  fun dealCurrency(t: String?, callback: (() -> Unit)?): Boolean {
    if (TextUtils.isEmpty(t)) return false
    try {
      val json = JSONObject(t)
      val mainCnyName = json.optString("cny_anchor_coin", "")
      val mainUsdName = json.optString("usd_anchor_coin", "USDT")
      val currencyJson = try {
        json.optJSONObject("currency")
      } catch (e: JSONException) {
        null
      }
      val currencyList = ArrayList<MainCurrency>()
      if (currencyJson != null) {
        val currencyNames = currencyJson.keys()
        while (currencyNames.hasNext()) {
          // Each key's text before the first underscore becomes the currency name: a key "USD_x"
          // gives "USD".
          val currencyName = currencyNames.next()
          val currencyContent = currencyJson.optJSONObject(currencyName)

          val price = currencyContent.optDouble("price")
          // A space is appended to the symbol, so "$" is stored as "$ ".
          val sipmbol = currencyContent.optString("symbol") + " "
          val target = currencyName.indexOf("_")
          val pureName = currencyName.substring(0, target)
          val main = MainCurrency(price, sipmbol, pureName)
          currencyList.add(main)
        }
      }
      // Both rates default to 7.0 when the response does not contain them.
      val cnyToUsd = json.optDouble("USD_CNY", 7.0)
      val usdToUsdt = json.optDouble("USDT_CNY", 7.0)
      PriceManager.loadPriceFirst(mainCnyName, mainUsdName, cnyToUsd, usdToUsdt, currencyList)
      callback?.invoke()
      return true
    } catch (e: JSONException) {
      e.printStackTrace()
      return false
    }
  }

  /**
   * 获取热门搜索
   */
  fun loadHotSearch() {
    // The cached list is copied into SearchActivity.mHotList only while that list is empty, so
    // earlier contents are not duplicated.
    val cache = Hawk.get<ArrayList<SymbolCache>?>("hot_search_cache")
    if (SearchActivity.mHotList.isEmpty()) {
      cache?.run {
        if (isNotEmpty()) SearchActivity.mHotList.addAll(this)
      }
    }
    val map = null
    HttpProxy.createBuilder()
        .setUrl(Constants.getUrl("hotSearch"))
        .setMthod(HttpMethod.GET)
        .setMap(map)
        .setCallback(object : AbsApiCallbackImpl() {
          override fun onComplete() {

          }

          override fun onFailed(code: String, msg: String?) {

          }


          override fun onNext(t: String?) {
            if (TextUtils.isEmpty(t)) {
              return
            } else {
              // Each array element is turned back into a string and parsed as its own object,
              // taking "asset" as the symbol and "fire" as its rank.
              val jsonArray = JSONArray(t)
              val symbolCaches = ArrayList<SymbolCache>()
              val size = jsonArray.length()
              for (index in 0 until size) {
                val pair = jsonArray.get(index).toString()
                val json = JSONObject(pair)
                val symbol = json.getString("asset")
                val cache = SymbolCache(null, null, symbol, "", false, "", "", null)
                cache.rank = json.getDouble("fire")
                symbolCaches.add(cache)
              }
              // The shared list is cleared and refilled, not replaced, so holders of the list
              // reference see the new entries.
              SearchActivity.mHotList.let {
                it.clear()
                it.addAll(symbolCaches)
              }
              Hawk.put("hot_search_cache", symbolCaches)
            }

          }


          override fun onTokenExpired(code: Int) {

          }
        })
        .build().executeIt()
  }

  /**
   * 发送热门搜索
   */
  fun uploadHotSearch(asset: String) {
    // Sends the searched asset to the same endpoint loadHotSearch reads from, as a POST; the
    // response is ignored.
    val map = hashMapOf("asset" to asset)
    HttpProxy.createBuilder()
        .setUrl(Constants.getUrl("hotSearch"))
        .setMthod(HttpMethod.POST)
        .setMap(DataUtils.getDataConverter(map))
        .setCallback(object : AbsApiCallbackImpl() {
          override fun onComplete() {

          }

          override fun onFailed(code: String, msg: String?) {

          }

          override fun onNext(t: String?) {

          }

          override fun onTokenExpired(code: Int) {

          }
        }).build().executeIt()
  }

  fun clearContractInfo() {
    mContractBean = null
  }

  /**
   * Acts only when CONTRACT_FLAG is set and the user is a contract account.
   */
  fun judgeContractLogin(info: UserInfo?) {
    if (!Constants.CONTRACT_FLAG) return
    if (info != null && info.is_contract_account == 1) {
      val bean = mContractBean;
      // With a cached token, it logs in again only when settings exist and the expiry is before
      // now plus `between`: expiry 1100, now 1000 and between 200 gives 1100 < 1200, so it logs in
      // again. With no bean or an empty token, it always logs in.
      if (bean != null && !TextUtils.isEmpty(bean.access_token)) {
        val between = MyApplication.setting?.between ?: 0L;
        if (MyApplication.setting != null && bean.expires_in < System.currentTimeMillis() + between) {
          loginWithContract()
        }
      } else {
        loginWithContract()
      }

    }
  }

  fun loadClassID() {
    HttpProxy.createBuilder()
        .setMap(null)
        .setMthod(HttpMethod.GET)
        .setUrl(Constants.getUrl("symbolClass"))
        .setCallback(object : AbsApiCallbackImpl() {
          override fun onComplete() {

          }

          // On failure the last cached list is restored and the sticky message carries true; on
          // success it carries false.
          override fun onFailed(code: String, msg: String?) {
            val cache = Hawk.get("cache_class_id", ArrayList<BlockBean>())
            mBlockList.clear()
            mBlockList.addAll(cache)
            EventBus.getDefault().postSticky(SyncClassMessage(true))
          }

          override fun onNext(t: String?) {
            // An empty body or a null parse gives an empty list, and the cached copy is then left
            // unchanged.
            val pair = if (TextUtils.isEmpty(t)) {
              ArrayList<BlockBean>()
            } else {
              val list = Gson().fromJson<ArrayList<BlockBean>?>(t, object : TypeToken<ArrayList<BlockBean>>() {}.type)
              if (list == null) {
                ArrayList<BlockBean>()
              } else {
                Hawk.put("cache_class_id", list)
                list
              }
            }
            mBlockList.clear()
            mBlockList.addAll(pair)
            EventBus.getDefault().postSticky(SyncClassMessage(false))
          }

          override fun onTokenExpired(code: Int) {

          }
        })
        .build().executeIt()

  }

  /**
   * LoginEvent(true, false) is posted even when info is null; the contract check and the IM auth
   * message, which carries the user's token, run only for a non-null user.
   */
  fun loginSuccess(info: UserInfo?) {
    BrachEventUtil.onLifeEventLogin()
    info?.let {
      BrachEventUtil.onLoginBindId(it.id)
      judgeContractLogin(it)
      IMClient.instance.sendTextMessage("{\"method\":\"server.auth\",\"params\":[\"${it.token}\",\"android\"],\"id\":10000}")
    }
    EventBus.getDefault().post(LoginEvent(true, false))
  }

  //通过token静默登陆后判断合约
  fun validateSuccess(validateToken: Boolean) {
    MyApplication.instance?.let {
      if (it.mUserInfo == null) {
        val user = Hawk.get<UserInfo?>("userinfo")
        user?.let { userNotNull ->
          it.loginByValidate(userNotNull)
          if (validateToken) {
            LoginCall.getInstance().loginCheckFinish(true)
          }
          judgeContractLogin(userNotNull)
          EventBus.getDefault().post(LoginEvent(true, true))
        }
      }
    }
  }

  fun loadActiSetting() {
    // Returns early once loaded. Before that, any cached JSON under "key_actites_set" is applied
    // first so callers have a value while the request runs.
    if (MyApplication.ACTIE_SETTING != null) return
    val set = Hawk.get<String?>("key_actites_set")
    if (!TextUtils.isEmpty(set)) {
      MyApplication.ACTIE_SETTING = Gson().fromJson<ActivitiesSetting?>(set, object : TypeToken<ActivitiesSetting?>() {}.type)
    }
    HttpProxy.createBuilder().setUrl(Constants.getInviteUrl("activity/Common/GetActivityStatus"))
        .setMthod(HttpMethod.GET)
        .setMap(null)
        .setCallback(object : AbsApiCallbackImpl() {
          override fun onComplete() {
          }

          override fun onNext(t: String?) {
            if (!TextUtils.isEmpty(t)) {
              MyApplication.ACTIE_SETTING = Gson().fromJson<ActivitiesSetting?>(t, object : TypeToken<ActivitiesSetting?>() {}.type)
              Hawk.put("key_actites_set", t)
              // SiteReadyEvent is posted sticky only after a non-empty response; a failure leaves
              // the cached value in place and posts nothing.
              EventBus.getDefault().postSticky(SiteReadyEvent(null))
            }
          }

          override fun onTokenExpired(code: Int) {
          }

          override fun onFailed(code: String, msg: String?) {
          }

        }).build()!!.executeIt()
  }

  /**
   * On success the parsed session replaces mContractBean, is cached under "contract_cache" and
   * announced with ContractLoginEvent; a failure shows the server message as a toast.
   */
  fun loginWithContract() {
    HttpProxy.createBuilder()
        .setUrl(Constants.getUrl("user/contract/login"))
        .setMthod(HttpMethod.POST)
        .setCallback(object : AbsApiCallbackImpl() {
          override fun onComplete() {

          }

          override fun onFailed(code: String, msg: String?) {
            XjToastUtils.showToastCenter(msg, MyApplication.context)
          }

          override fun onNext(t: String?) {
            t?.let {
              mContractBean = Gson().fromJson<ContractLoginBean?>(it, object : TypeToken<ContractLoginBean?>() {}.type)
              Hawk.put("contract_cache", mContractBean)
              EventBus.getDefault().post(ContractLoginEvent(null))
            }
          }

          override fun onTokenExpired(code: Int) {

          }

        }).build().executeIt()
  }

  /**
   * true reloads the session from Hawk into memory; false removes both the Hawk copy and the
   * in-memory one.
   */
  fun updateLoginConractInfo(f: Boolean) {
    if (f) {
      mContractBean = Hawk.get("contract_cache")
    } else {
      Hawk.delete("contract_cache")
      clearContractInfo()
    }
  }

  /**
   * Returns the request's Disposable so the caller can cancel it. On failure a toast is shown and
   * the callback receives (false, null).
   */
  fun refreshUserInfo(need_refresh_user: Boolean = true, needCheck: Boolean, token: String, expire: Long, callback: ((Boolean, UserInfo?) -> Unit)?): Disposable {
    return HttpProxy.createBuilder().setUrl(Constants.getUrl("user"))
        .setMthod(HttpMethod.GET)
        .setMap(null)
        .setCallback(object : AbsApiCallbackImpl() {
          override fun onFailed(code: String, msg: String?) {
            XjToastUtils.showToastCenter(msg, MyApplication.context)
            callback?.invoke(false, null)
          }

          override fun onNext(t: String?) {
            if (!TextUtils.isEmpty(t)) {
              // Only when needCheck is set, the response's "app_info" is posted as a sticky
              // CheckUpdateEvent; a JSON error here is logged and does not stop the user update
              // below.
              if (needCheck) {
                try {
                  val appInfo = JSONObject(t).optString("app_info")
                  if (!TextUtils.isEmpty(appInfo)) {
                    val updateBean = Gson().fromJson<CheckUpdateBean>(appInfo, object : TypeToken<CheckUpdateBean>() {}.type)
                    EventBus.getDefault().postSticky(CheckUpdateEvent(updateBean))
                  }
                } catch (e: JSONException) {
                  e.printStackTrace()
                }
              }

              val fromJson = Gson().fromJson<UserInfo?>(t, object : TypeToken<UserInfo?>() {}.type)
              MyApplication.instance?.let {
                fromJson?.let { userInfo ->
                  userInfo.token = token
                  userInfo.token_expire = expire
                  // The in-memory cache is updated only when already logged in or when
                  // need_refresh_user is true, while the Hawk copy and the success callback run
                  // either way once a user was parsed.
                  if (it.isLogin() || need_refresh_user) {
                    it.updateUserCache(userInfo)
                  }
                  Hawk.put("userinfo", userInfo)
                  callback?.invoke(true, userInfo)
                }
              }
            }
          }

          override fun onComplete() {
          }

          override fun onTokenExpired(code: Int) {
          }

        }).build()!!.executeIt()
  }

  /**
   * Merges only the three identity fields into the current in-memory user, leaving everything else
   * in it unchanged; nothing happens when no user is loaded or the response does not parse.
   */
  fun refreshIdentityInfo() {
    HttpProxy.createBuilder().setUrl(Constants.getUrl("user"))
        .setMthod(HttpMethod.GET)
        .setMap(null)
        .setCallback(object : AbsApiCallbackImpl() {
          override fun onComplete() {
          }

          override fun onFailed(code: String, msg: String?) {
          }

          override fun onNext(t: String?) {
            if (!TextUtils.isEmpty(t)) {
              val info = Gson().fromJson<UserInfo?>(t, object : TypeToken<UserInfo?>() {}.type)
              MyApplication.instance?.let {
                it.userInfo?.let { currentInfo ->
                  if (info != null) {
                    currentInfo.identity_authenticated = info.identity_authenticated
                    currentInfo.identity_status = info.identity_status
                    currentInfo.enterprise_identity = info.enterprise_identity
                    it.updateUserInfo(currentInfo)
                  }
                }
              }
            }
          }

          override fun onTokenExpired(code: Int) {
          }
        }).build().executeIt()
  }

  /**
   * Uses VibrationEffect on API 26 and above and the older pattern call below that; -1 means the
   * pattern plays once without repeating, and nothing happens when no vibrator service is found.
   */
  fun vibrate() {
    if (vibrator == null) {
      vibrator = MyApplication.context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val vibrationEffect = VibrationEffect.createWaveform(vibratePattern, -1)
      vibrator?.vibrate(vibrationEffect)
    } else {
      vibrator?.vibrate(vibratePattern, -1)
    }
  }
}
