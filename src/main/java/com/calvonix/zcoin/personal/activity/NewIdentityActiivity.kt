/*
 * Drives the identity verification form: on creation it checks for a cached user, then starts both
 * the user request and the country-list request. When an earlier submission exists, it also
 * fetches the saved identity details to prefill the form. Each of the two loads bumps loadCount,
 * and the placeholder is hidden and the country picker enabled only once both have counted.
 * selectDefaultCountry runs after each load, so whichever finishes second fills in the country.
 * Submitting posts the form to the create or update endpoint, submitRedirect picks the next screen
 * from the returned method and the country code, and onActivityResult records what those screens
 * send back.
 */
package com.calvonix.zcoin.personal.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.CountryBean
import com.calvonix.zcoin.common_func.bean.IdentityImageBean
import com.calvonix.zcoin.common_func.bean.UserInfo
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog
import com.calvonix.zcoin.utils.BrachEventUtil
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.widget.ProgressButton
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_new_identity_actiivity.*
import org.json.JSONException
import org.json.JSONObject

/**
 * 身份认证页面
 * 国家列表与用户信息都加载完成前不允许选择国家
 */
class NewIdentityActiivity : BaseKtActivity() {



    /**
     * Country of the form, filled from the saved identity, the picker or selectedCountry; an empty
     * value or "0" means none is chosen yet.
     */
    private var countryId: String? = null
    private var countryCode: String? = null
    /**
     * True when the cached user has submitted before; it switches submission to the update
     * endpoint and makes id required.
     */
    private var identitySubmitted = false
    /**
     * Submission ID from the saved identity or the last submit response; sent as "id" on update
     * and passed to the upload screen.
     */
    private var id: String? = null
    private var randomCode: String? = null
    /**
     * Flow selector from the server: "1" opens the in-app upload screen in submitRedirect, and
     * other values go to the web page or Jumio depending on the country.
     */
    private var method: String? = null
    /**
     * Set once the saved countryId has been matched in the list, so later selectDefaultCountry
     * calls skip the match.
     */
    private var countryDefaulted = false
    /**
     * Set when the user-data side is done (saved identity parsed, or nothing to load); country
     * defaulting waits for it.
     */
    private var loadInitFinish = false
    private var countryList: ArrayList<CountryBean>? = null
    /**
     * Fallback country from refreshCountry: the settings country if it is in the list, otherwise
     * the first entry.
     */
    private var selectedCountry: CountryBean? = null
    /**
     * Image paths read from the saved identity or returned by the upload screen, then forwarded on
     * the next submit.
     */
    private var identityImages: IdentityImageBean? = null
    /**
     * Counts finished initial loads; 2 means both the country list and the user/identity data have
     * arrived.
     */
    private var loadCount = 0

    private var identityType = TYPE_SF_DEFAULT
    private val disposables = CompositeDisposable()




    override fun needToolbar(): Boolean {
        return true
    }
    override fun needPlaceHolder(): Boolean {
        return true
    }


    /**
     * Shows the country name and switches the name inputs. For "CN" it shows a single full-name
     * field plus the extra tip line; otherwise it shows separate surname and given-name fields
     * with the plain tip. Callers must update countryCode first.
     */
    private fun showCountryText(countryName:String?) {
        spinner.text = countryName
        if ("CN" == countryCode) {
            tv_name_tag.visit()
            etNameAll.visit()
            tv_xing_tag.hide(true)
            tv_ming_tag.hide(true)
            et_name.hide(true)
            etMing.hide(true)
            tv_tip.text = getString(R.string.identiy_tip) + "\n" + getString(R.string.identity_must_part2)

        } else {
            tv_tip.text = getString(R.string.identiy_tip)
            tv_name_tag.hide(true)
            etNameAll.hide(true)
            tv_xing_tag.visit()
            tv_ming_tag.visit()
            et_name.visit()
            etMing.visit()
        }
        // 中国用户不显示证件类型
        hideIdentityType("CN" == countryCode)
    }

    private fun initData() {
        // Maps the numeric type to a label index: TYPE_SF_DEFAULT (1) -> 0, TYPE_PASSPORT (2) ->
        // 1, anything else -> 2. loadIdentityInfo and showIdentityTypeDialog use the same mapping,
        // so the string array order must stay in step with it.
        val identityTypes = resources.getStringArray(R.array.identity_type)
        val typeIndex = when(identityType) {
            TYPE_SF_DEFAULT -> 0
            TYPE_PASSPORT -> 1
            else -> 2
        }
        etIdenType.text = identityTypes[typeIndex]
        // Without a cached user the page cannot proceed, so it goes to login and closes before any
        // request starts.
        val userInfo = (application as MyApplication).userInfo
        if (userInfo == null) {
            goLoginActivity()
            finish()
            return
        }
        showLoadding();
        loadUserData()

    }


    /**
     * Fetches the saved submission and prefills the form; in this file it is only called while
     * identitySubmitted is true.
     */
    private fun loadIdentityInfo() {
        val mDisposable = HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/identity"))
                .setMap(null)
                .setMthod(HttpMethod.GET)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                                // loadInitFinish stays false, so onRetry will request this again.
                                showRetryView()
                        showToast(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                    }

                    override fun onNext(t: String?) {
                        // An empty body returns before loadCount is bumped, so the placeholder and
                        // the picker stay blocked.
                        if (TextUtils.isEmpty(t)) {
                            return
                        }
                        try {
                            var jsonObject = JSONObject(t)
                            val json = jsonObject.optJSONObject("info")
                            val name = json.optString("first_name")
                            val ming = json.optString("last_name")
                            et_name.setText(name)
                            etMing.setText(ming)
                            // The full-name field is the plain concatenation, e.g. first_name "Li"
                            // and last_name "Ming" gives "LiMing".
                            etNameAll.setText(name+ming)
                            etIdenNum.setText(json.optString("number"));
                            id = json.optString("ID")
                            // A missing method defaults to "0" here, while a submit response
                            // without one defaults to "1".
                            method = json.optString("method", "0")
                            countryId = json.optString("country_id")
                            countryCode = json.optString("country_code")
                            // The stored document type only matters outside China, where the type
                            // selector is visible.
                            if ("CN" != countryCode) {
                                identityType = json.optInt("number_type", TYPE_SF_DEFAULT)
                                val identityTypes = resources.getStringArray(R.array.identity_type)
                                val typeIndex = when(identityType) {
                                    TYPE_SF_DEFAULT -> 0
                                    TYPE_PASSPORT -> 1
                                    else -> 2
                                }
                                etIdenType.text = identityTypes[typeIndex]
                            }
                            // Marks this side done before defaulting the country, since
                            // selectDefaultCountry does nothing until loadInitFinish is set.
                            loadInitFinish = true
                            selectDefaultCountry()
                            loadCount++
                            hidePlaceHolderIfLoaded()
                            // Image paths are kept only for an earlier submission; a missing or
                            // empty "images" array returns and leaves identityImages unchanged.
                            if (identitySubmitted) {
                                val jsonArray = jsonObject.optJSONArray("images")
                                if (jsonArray == null || jsonArray.length() == 0) {
                                    return
                                }
                                val images = IdentityImageBean()
                                identityImages = images
                                val size = jsonArray.length()
                                for (i in 0 until size) {
                                    val pathObject = jsonArray[i] as JSONObject
                                    val type = pathObject.optString("type")
                                    // Entries map by type: "0" -> path1, "3" -> path2, any other
                                    // value -> path3, so a later entry of the same kind overwrites
                                    // an earlier one.
                                    if (type == "0") {
                                        images.path1 = pathObject.optString("value")
                                    } else if (type == "3") {
                                        images.path2 = pathObject.optString("value")
                                    } else {
                                        images.path3 = pathObject.optString("value")
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onComplete() {
                    }
                })
                .build()
                .executeIt()
        // Tracked so onDestroy can dispose the request.
        disposables.add(mDisposable)
    }


    /**
     * Called after each load but acts only once both the country list and the user data are in.
     * When no country is saved (empty or "0"), it first adopts selectedCountry; then, once per
     * page, it shows the name of the entry whose ID equals countryId. Example: saved countryId "0"
     * and settings country "12" in the list -> countryId becomes "12", its name is shown, and the
     * loop matches it and sets countryDefaulted.
     */
    private fun selectDefaultCountry() {
        if (loadInitFinish && countryList != null) {
            if (countryList!!.size > 0 && (TextUtils.isEmpty(countryId) || "0" == countryId)) {
                countryId = selectedCountry!!.ID
                countryCode = selectedCountry!!.code
                showCountryText(selectedCountry.toString())
            }
        }
        // Returns when the list is missing or empty, the match was already done, no country is
        // known, or user data is still loading.
        if (countryList == null || countryList!!.size == 0 || countryDefaulted || TextUtils.isEmpty(countryId) || !loadInitFinish) {
            return
        }
        val size = countryList!!.size
        for (i in 0 until size) {
            val country = countryList!![i]
            if (country.ID == countryId) {
                val name = country.toString()
                showCountryText(name)
                countryDefaulted = true
                break
            }
        }
    }

    /**
     * Passes the loaded list to CountryActivity; request code 11 is handled in onActivityResult.
     */
    private fun openCountryPicker() {
        val intent = Intent(this, CountryActivity::class.java)
        intent.putExtra("data", countryList)
        startActivityForResult(intent, 11);
    }

    /**
     * Bottom sheet of document types with the current one preselected; a picked row maps position
     * 0, 1 or other back to TYPE_SF_DEFAULT, TYPE_PASSPORT or TYPE_RIDE.
     */
    private fun showIdentityTypeDialog() {
        val identityTypes = resources.getStringArray(R.array.identity_type)
        val index = when(identityType) {
            TYPE_SF_DEFAULT -> 0
            TYPE_PASSPORT -> 1
            else -> 2
        }
        val dialog = TransferSelectBottomDialog(this, null, ArrayList(identityTypes.asList()), index, true)
        dialog.updateListener(object : OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                identityType = when(position) {
                    0 -> TYPE_SF_DEFAULT
                    1 -> TYPE_PASSPORT
                    else -> TYPE_RIDE
                }
                etIdenType.text = identityTypes[position]
                dialog.dismiss()
            }
            override fun onItemButtonClick(view: View?, position: Int) {
            }
        })

        // The arrow turns to 180° while the sheet is open and back to 0° on any dismissal.
        dialog.setOnDismissListener {
            ivTypeArrow.animate().rotation(0.0f).setDuration(300L).start()
        }
        // Nothing is shown while the activity is finishing.
        if (!isFinishing) {
            ivTypeArrow.animate().rotation(180.0f).setDuration(300L).start()
            dialog.show()
        }


    }

    /**
     * "CN" needs the full-name field, other countries need both name fields, and every country
     * needs a number. Whitespace-only input counts as empty and shows the matching toast.
     */
    private fun checkInputValid(): Boolean {
        if ("CN" == countryCode) {
            val input = etNameAll.text.toString()
            if (TextUtils.isEmpty(input.trim())) {
                this@NewIdentityActiivity.showToast(getString(R.string.bank_hint_name))
                return false
            }
        } else {
            val name = et_name.text.toString()
            if (TextUtils.isEmpty(name.trim())) {
                this@NewIdentityActiivity.showToast(getString(R.string.identiy_tip_input_name))
                return false
            }
            val ming = etMing.text.toString()
            if (TextUtils.isEmpty(ming.trim())) {
                showToast(getString(R.string.identiy_tip_input_ming))
                return false
            }
        }
        val idenNum = etIdenNum.text.toString()
        if (TextUtils.isEmpty(idenNum.trim())) {
            this@NewIdentityActiivity.showToast(getString(R.string.identiy_tip_input_num))
            return false
        }
        return true
    }





    /**
     * 加载国家列表
     */
    fun loadCountry() {
        // Fixed query "cn" = "1", sent through DataUtils' converter.
        val mMap = hashMapOf("cn" to "1");
        val disposable = HttpProxy.createBuilder().setMthod(HttpMethod.GET).setUrl(Constants.getUrl("country"))
                .setMap(DataUtils.getDataConverter(mMap))
                .build(ConvertType.LIST, CountryBean::class.java, object : ConvertCallbackImpl<ArrayList<CountryBean>>() {
                    override fun onNext(t: ArrayList<CountryBean>?) {
                        // A null list is ignored and not counted, so the placeholder and the
                        // picker stay blocked; onRetry reloads while countryList is null.
                        if (t != null) {
                            // refreshCountry must run first so that selectDefaultCountry sees
                            // countryList and selectedCountry.
                            refreshCountry(t);
                            selectDefaultCountry();
                            loadCount++
                            hidePlaceHolderIfLoaded()
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onFailed(code: String, msg: String?) {
                        showRetryView()
                        showToast(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                    }
                }).executeIt()
        disposables.add(disposable);
    }

    /**
     * 获取用户的身份信息
     */
    fun loadUserData() {
        // Refreshes the user's verification state; both a null result and a failure fall back to
        // the cached user's submit flag.
        disposables.add(HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user"))
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .build(ConvertType.SINGLE, UserInfo::class.java, object : ConvertCallbackImpl<UserInfo>() {
                    override fun onNext(t: UserInfo?) {
                        val myApplication = application as MyApplication?
                        if (myApplication != null) {
                            // Null result: decide from the cached submit flag, as the failure path
                            // does.
                            if (t == null) {
                                val userInfo = myApplication.userInfo
                                if (userInfo == null) {
                                    goLoginActivity()
                                    finish()
                                    return
                                }
                                identitySubmitted = userInfo.isIdentiy_submit
                                if (identitySubmitted) {
                                    val button: ProgressButton? = tvSubmit
                                    button?.setText(getString(R.string.submit_again))
                                    loadIdentityInfo() // 拉取用户身份信息
                                } else {
                                    // There is no saved identity to load, so the user-data side
                                    // counts as finished right away.
                                    loadInitFinish = true
                                    selectDefaultCountry()
                                    loadCount++
                                    hidePlaceHolderIfLoaded()
                                }
                                return
                            }
                            val userInfo = myApplication.userInfo
                            // Copies only the verification fields onto the cached user.
                            userInfo?.identity_authenticated = t.identity_authenticated
                            userInfo?.identity_status = t.identity_status
                            userInfo?.enterprise_identity = t.enterprise_identity
                            if (t.isIdentity) {
                                finishIt() // 已完成认证，关闭，终止流程
                            } else { // 尚未认证，查看是否提交过
                                // The submit flag comes from the cached user, not from t.
                                identitySubmitted = userInfo!!.isIdentiy_submit
                                if (identitySubmitted) {
                                    val button: ProgressButton? = tvSubmit
                                    button?.setText(getString(R.string.submit_again))
                                    loadIdentityInfo() // 拉取用户身份信息
                                } else {
                                    loadInitFinish = true
                                    selectDefaultCountry()
                                    loadCount++
                                    hidePlaceHolderIfLoaded()
                                }
                            }
                            return
                        }
                    }

                    override fun onComplete() {


                    }

                    // On failure the page still proceeds from cached state and does not show the
                    // retry view.
                    override fun onFailed(code: String, msg: String?) {
                        val userInfo = (application as MyApplication).userInfo
                        if (userInfo == null) {
                            goLoginActivity()
                            finish()
                            return
                        }
                        identitySubmitted = userInfo.isIdentiy_submit
                        if (identitySubmitted) {
                            val button: ProgressButton? = tvSubmit
                            button?.setText(getString(R.string.submit_again))
                            loadIdentityInfo() // 拉取用户身份信息
                        } else {
                            loadInitFinish = true
                            selectDefaultCountry()
                            loadCount++
                            hidePlaceHolderIfLoaded()
                        }
                    }

                    override fun onTokenExpired(code: Int) {
                        goLoginActivity();
                    }
                }).executeIt());
    }



    /**
     * Handles three results: 11 from the country picker, 10088 from the web verification and 10089
     * from the upload screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {
            // CountryActivity returns the chosen CountryBean under "target"; the name and the
            // field layout are redrawn for it.
            val target = data.getSerializableExtra("target") as CountryBean
            countryId = target.ID
            countryCode = target.code
            val name = target.toString()
            showCountryText(name)
        } else if (requestCode == 10088 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // If "isSuccess" is true, the cached user is marked verified and the success page
                // opens; anything else marks failure and opens the failure page. This activity
                // stays open in both cases.
                if (data.getBooleanExtra("isSuccess", false)) {
                    val myApplication = application as MyApplication?
                    if (myApplication != null) {
                        val userInfo = myApplication.userInfo
                        if (userInfo != null) {
                            userInfo.setIdentitySuccess()
                            startActivity(Intent(this, IdentiySuccessActivity::class.java))
                        }
                    }
                    return
                }
                // failure
                val myApplication = application as MyApplication?
                if (myApplication != null) {
                    val userInfo = myApplication.userInfo
                    if (userInfo != null) {
                        userInfo.setIdentityFailure()
                        startActivity(Intent(this, IdentityFailureActivity::class.java))
                    }
                    return
                }
            }
            return
        } else if (requestCode == 10089 && resultCode == Activity.RESULT_OK && data != null) {
            // The upload screen returns updated image paths under "obj", which are kept for a
            // later resubmit.
            identityImages = data.getSerializableExtra("obj") as IdentityImageBean?
        }
    }

    /**
     * The layout is set first so the synthetic views exist, then initData starts the user load and
     * loadCountry starts the country load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_identity_actiivity);
        MyApplication.getSetting().identity_method
        initData();
        ArrayAdapter<CountryBean>(this, R.layout.item_layout_spinner, ArrayList())
        initPlaceMainColor(resources.getColor(R.color.common_page_bg))
        initToolbar(null, getString(R.string.identiy_title), R.mipmap.icon_return_back, null, null, null);
        loadCountry()


        spinner.setOnClickListener {
            // The picker opens only after both loads have counted and the list is non-empty.
            if (loadCount >= 2 && (countryList?.size ?: 0 > 0)) {
                openCountryPicker()
            }
        }
        // Validation runs before submitBasic, and any failed check stops the submit.
        tvSubmit.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                if (!checkInputValid()) {
                    return
                }
                submitBasic()
            }
        })
        iv_service.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                val intent = Intent(this@NewIdentityActiivity, CommonWebActivity::class.java)
                // The customer-service page URL comes from LabelUtil for the current
                // BaseApplication.local_language.
                intent.putExtra("url", LabelUtil.loadKefuUrl(BaseApplication.local_language))
                goToActivity(intent)
            }
        })

        etIdenType.setOnClickListener {
            showIdentityTypeDialog()
        }
    }


    /**
     * Disposes every tracked request before the activity goes away.
     */
    override fun onDestroy() {
        if (disposables != null) {
            disposables.clear()
        }
        super.onDestroy()
    }


    /**
     * Reloads whichever of the country list and identity info has not arrived yet.
     */
    override fun onRetry() {
        // loadUserData is not repeated here, because its failure path never shows the retry view.
        super.onRetry()
        if (countryList == null) {
            loadCountry()
        }
        if (identitySubmitted && !loadInitFinish) {
            loadIdentityInfo()
        }
    }


    /**
     * Stores the fetched list and picks the fallback country; the local countryId is the settings
     * value, not the field. Example: settings "5" with entries "3" and "5" -> selectedCountry is
     * the "5" entry; with no setting or no match it is the first entry, unless one was already
     * chosen. A null or empty list leaves countryList unchanged.
     */
    fun refreshCountry(list: List<CountryBean>?) {
        var countryId: String? = null
        val setting = MyApplication.getSetting()
        if (setting != null) {
            countryId = setting.country_id
        }
        if (list != null && !list.isEmpty()) {
            if (!TextUtils.isEmpty(countryId)) {
                for (countryObj in list) {
                    if (countryId == countryObj.ID) {
                        selectedCountry = countryObj
                        break
                    }
                }
            }
            if (selectedCountry == null) {
                selectedCountry = list[0]
            }
            countryList = ArrayList(list)
        }
    }





    /**
     * A resubmit needs the saved submission ID, so if that has not arrived yet it shows the
     * loading toast and sends nothing.
     */
    fun submitBasic() {
        UmengEventUtils.clickCommon("personal_id_1", null);
        if (identitySubmitted && TextUtils.isEmpty(id)) {
            showToast(getString(R.string.loadding))
            return
        }
        // 显示等待结果
        tvSubmit.showLoadding()
        val lastNameStr = et_name.text.toString().trim()
        val firstNameStr = etMing.text.toString().trim()
        val fullNameStr = etNameAll.text.toString().trim()
        // Spaces are stripped anywhere in the number, e.g. "1234 5678" becomes "12345678".
        val numStr = etIdenNum.text.toString().trim().replace(" ", "")
        var mMap : HashMap<String,String?> = HashMap()
        if ("CN" == countryCode) {
            if (!TextUtils.isEmpty(fullNameStr)) {
                // The full name is split after its first character: "ABC" -> first_name "A",
                // last_name "BC"; a one-character name adds neither key.
                if(fullNameStr.length > 1){
                    val lastName = fullNameStr.substring(1);
                    mMap.put("last_name",lastName)
                    val firstName = fullNameStr.substring(0, 1)
                    mMap.put("first_name",firstName)
                }
            }
        } else {
            // et_name (shown as first_name on load) is sent as first_name and etMing as
            // last_name, matching loadIdentityInfo despite the variable names.
            mMap.put("last_name",firstNameStr)
            mMap.put("first_name",lastNameStr)
            // "type" is sent only outside China, matching the hidden selector there.
            mMap.put("type",identityType.toString())
        }
        // country_id is null when no country has been set.
        mMap.put("country_id",countryId)
        mMap.put("number",numStr);
        // An update carries the saved ID and, below, uses the update endpoint instead of the
        // create one.
        if(identitySubmitted){
            mMap.put("id",id);
        }
        var url: String
        if (identitySubmitted) {
            url = "user/updateIdentity"
        } else {
            url = "user/identity"
        }
        disposables.add( HttpProxy.createBuilder().setUrl(Constants.getUrl(url)).setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(mMap)).setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        findViewById<ProgressButton>(R.id.tvSubmit).resetTxt();
                        showToast(msg);
                    }
                    override fun onTokenExpired(code: Int) {
                        goLoginActivity();
                    };
                    override fun onNext(t: String?) {
                            try {
                                var jsonObject :JSONObject? = null
                                // Resets the button before parsing so it is not left in the
                                // loading state.
                                findViewById<ProgressButton>(R.id.tvSubmit).resetTxt();
                                val myApplication = application as MyApplication
                                if (myApplication != null) {
                                    val userInfo = myApplication.userInfo
                                    // 提交成功，更新状态
                                    if (userInfo != null) {
                                        // Marks the cached user as submitted.
                                        userInfo.setIdentitySubmit()
                                    }
                                }else{
                                    return;
                                }
                                var redirectUrl : String;
                                var url : String;
                                if (!TextUtils.isEmpty(t)) {
                                    jsonObject = JSONObject(t)
                                    // A missing method defaults to "1", and an empty body also
                                    // means "1", so submitRedirect heads for the upload screen and
                                    // stops with an error toast when id is empty.
                                    method = jsonObject.optString("method", "1");
                                    id = jsonObject.optString("id");
                                    randomCode = jsonObject.optString("random_code")
                                    url = jsonObject.optString("url");
                                    redirectUrl = jsonObject.optString("redirect_url");
                                }else{
                                    method = "1";
                                    url = "";
                                    redirectUrl = "";
                                }
                                // submitRedirect reads method, id and randomCode from the fields
                                // just set.
                                submitRedirect(url,redirectUrl);
                            } catch (e: JSONException) {
                                e.printStackTrace();
                            }
                        }
                    override fun onComplete() {

                    }
                }).build().executeIt());
    }

    /**
     * Routes after submission, first by method and then by country. Method "1" needs an id and
     * opens the upload screen with request 10089. Otherwise "CN" users open url in WebActivity
     * (10088), and all others open redirectUrl in JumioIdentityActivity while this page closes.
     */
    fun submitRedirect(url  : String?,redirectUrl : String) {
        if ("1" == method) {
            if (TextUtils.isEmpty(id)) {
                showToast(getString(R.string.error))
                return
            }
            // Marks the page as submitted so a later submit uses the update endpoint with this id.
            identitySubmitted = true
            // 提交认证信息成功
            BrachEventUtil.onCustomEvent("Certification_message");
            val intent = Intent(this, IdentitySubmitNewsActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", identityType)
            intent.putExtra("code", randomCode)
            intent.putExtra("country_code", countryCode)
            intent.putExtra("pathes", identityImages)
            // The result carries image paths back under request 10089 for later resubmits.
            startActivityForResult(intent, 10089);
        } else if ("CN" == countryCode) {
            // 中国用户使用网页认证
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("isIdentity", true)
            startActivityForResult(intent, 10088)
        } else {
            // Go to Jumio.
            val intent = Intent(this, JumioIdentityActivity::class.java)
            intent.putExtra("url", redirectUrl)
            goToActivity(intent)
             finish();
        }
    }




    /**
     * Both initial loads must have counted.
     */
    private fun hidePlaceHolderIfLoaded() {
        if (loadCount >= 2) {
            hidePlaceHolder()
        }
    }

    /**
     * In this file it is only called from showCountryText, with true for "CN".
     */
    private fun hideIdentityType(hide: Boolean) {
        if (hide) {
            tv_tag_identity_type.hide(true)
            etIdenType.hide(true)
        } else {
            tv_tag_identity_type.visit()
            etIdenType.visit()
        }
    }

    /**
     * Numeric document types, sent as "type" and read back as "number_type"; the label order is 1,
     * 2, then 3.
     */
    companion object {
        val TYPE_RIDE = 3
        val TYPE_PASSPORT = 2
        val TYPE_SF_DEFAULT = 1
    }
}
