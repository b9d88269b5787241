/*
 * Lists the user's withdrawal addresses for one asset, page by page, and lets the user add or
 * delete an address, or switch it between free and verified. In select mode, tapping a row hands
 * that address back to the caller instead. onCreate reads the asset, chain, regex and memo
 * settings from the launching intent, starts the security fetch and gives the adapter method
 * references for row taps, refresh and the operations menu, while the base list class drives
 * loadListData. The operations menu leads either to a delete confirmation or to a password dialog
 * built from securityBean, which must have loaded first. Each path ends in a POST followed by a
 * list update.
 */
package com.calvonix.zcoin.personal.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.base.LoaddingState
import com.calvonix.zcoin.common_func.bean.AddressBean
import com.calvonix.zcoin.common_func.bean.AssetBean
import com.calvonix.zcoin.common_func.bean.CommonPwd
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.IObtainMsgListener
import com.calvonix.zcoin.exchange.activity.AppendAddressActivity
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog
import com.calvonix.zcoin.personal.adapter.AddressAdapter2
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.CustomConfirmDialog
import com.calvonix.zcoin.widget.TibiDialog
import io.reactivex.disposables.Disposable
import org.json.JSONArray
import org.json.JSONException

class WithDrawActivity : BaseKtListActivity<AddressBean.AddressDetail?>(){

    /**
     * When true, tapping a row returns that address to the caller. It also picks the title and is
     * passed to the adapter.
     */
    private var selectMode: Boolean = false
    /**
     * Disposed in onDestroy so that a pending page load is cancelled.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Kept so showPasswordDialog can tell whether a security request is still running before it
     * starts another.
     */
    private var securityDisposable: Disposable? = null
    private var hasMemo: Boolean = false
    /**
     * Null until user/security answers with a parsable body; showPasswordDialog will not open
     * while it is null.
     */
    private var securityBean: ValidateBean? = null
    private var assetName: String? = ""
    private var addressRegex: String? = ""
    private var coinId: String? = ""
    private var chainName: String = ""
    /**
     * Only read from the intent and handed to the adapter.
     */
    private var freeAsset: String = ""

    companion object{
        /**
         * The only request code that onActivityResult reacts to.
         */
        private const val ADD_ADDRESS_REQUEST_CODE = 10
    }

    override fun loadMoreEnable(): Boolean {
        return true
    }

    override fun needToolbar(): Boolean {
        return true
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    /**
     * Acts only in select mode: it copies the current chainName onto the tapped address, puts it
     * into the activity's own launching intent, returns that as RESULT_OK and closes. Outside
     * select mode, taps are ignored here.
     */
    private fun clickitem(view:View,position: Int){
        if(selectMode){
            val addressDetail = mAdapter!!.getItem(position)
            val intent = intent
            addressDetail?.chain_name=chainName
            intent.putExtra("fuckBean",addressDetail)
            setResult(RESULT_OK,intent)
            finishIt()
        }
    }

    override fun loadListData() {
        // Pages hold a fixed 10 rows and mCurrentPage counts from 1. So page 1 gives offset 0 and
        // page 3 gives offset 20.
        val offset = ((mCurrentPage - 1) * 10).toString()
        // asset and coin_id can be null when the intent lacked them; the map goes through
        // DataUtils.getDataConverter before it is sent.
        val mutableMapOf = hashMapOf("offset" to "" + offset,
            "limit" to "10",
        "asset" to assetName,
        "coin_id" to coinId)

        loadDisposable = HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/withdrawAddress"))
            .setMthod(HttpMethod.GET)
            .setMap(DataUtils.getDataConverter(mutableMapOf))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    onFailedLoad(msg)
                }

                override fun onTokenExpired(code: Int) {
                    onExpiredLoad()
                }

                override fun onNext(result: String?) {
                    // An empty body ends the loading state without changing the adapter's data.
                    if (TextUtils.isEmpty(result)) {
                        finishLoad()
                        return
                    }

                    val type = object : TypeToken<AddressBean>() {}.type
                    val gson = Gson()
                    val bean = gson.fromJson<AddressBean>(result, type)
                    // records and total are passed on as they are, and either may be null.
                    setAdapterData(bean?.records, bean?.total)
                }

                override fun onComplete() {

                }
            })
            .build().executeIt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_draw)

        val intent = intent
        if (intent != null) {
            // Explicit extras are read first; the AssetBean in "obj" only replaces them when
            // "name" was missing or empty.
            assetName = intent.getStringExtra("name")
            hasMemo = intent.getBooleanExtra("isHasMemo",false)
            addressRegex = intent.getStringExtra("regex")
            coinId = intent.getStringExtra("coin_id")
            freeAsset = intent.getStringExtra("free_asset") ?: ""
            selectMode = intent.getBooleanExtra("isSelect", false)
            chainName = intent.getStringExtra("chain_name") ?: ""
            // The coin list sends only "obj" (the AssetBean): the same values come from it and
            // its first chain.
            (intent.getSerializableExtra("obj") as? AssetBean)?.takeIf { TextUtils.isEmpty(assetName) }?.let { asset ->
                val chain = asset.chains?.firstOrNull()
                assetName = asset.name
                // Only the first chain is consulted. With no chain, memo is off and the chain name
                // is empty.
                hasMemo = chain?.isHasMomo() ?: false
                addressRegex = chain?.regex
                coinId = chain?.coin_id
                chainName = chain?.chain_name ?: ""
            }
        }
        // Without an asset name nothing can be queried, so the screen shows an error and closes
        // before any request is made or any view is wired.
        if (TextUtils.isEmpty(assetName)) {
            XjToastUtils.showToastCenter(getString(R.string.error),this)
            finish()
            return
        }

        // Started before the views are wired, because the password dialog cannot open until this
        // result arrives.
        loadSecuritySet()

        // The add screen receives the same chain settings this screen was opened with.
        findViewById<TextView>(R.id.tv_add_address).setOnClickListener {
            val intent = Intent(this, AppendAddressActivity::class.java)
            intent.putExtra("hasMomo",hasMemo)
            intent.putExtra("regex",addressRegex)
            intent.putExtra("assetname",assetName)
            intent.putExtra("coin_id",coinId)
            intent.putExtra("chain_name",chainName)
            startActivityForResult(intent, ADD_ADDRESS_REQUEST_CODE)
        }

        val title = if (selectMode) {
            getString(R.string.tixian_select, assetName)
        } else {
            getString(R.string.tixian_tag, assetName)
        }
        initToolbar(null,title,R.mipmap.icon_return_back,null,0,null)
        // Method references connect the adapter's row taps, refresh and operations menu back to
        // this activity.
        initAdapter(AddressAdapter2(freeAsset,this,null, selectMode,::clickitem,::onRefreshData,chainName,::showOperDialog))
    }

    /**
     * Fetches which verification checks the account has enabled and stores them as securityBean. A
     * failure shows the server message, an expired token goes to login, and an empty or unparsable
     * body leaves securityBean unchanged.
     */
    fun loadSecuritySet() {
        securityDisposable = HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/security"))
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(result: String?) {
                    if (TextUtils.isEmpty(result)) {
                        return
                    }

                    try {
                        // The body is an array of enabled checks, keyed by "type": 0 is email, 1
                        // is phone, 2 is Google (two-step). Other types are ignored. An empty
                        // array gives a bean with all checks off.
                        val obj = JSONArray(result)
                        var phone = false
                        var email = false
                        var google = false
                        for (i in 0 until obj.length()) {
                            val validate = obj.optJSONObject(i)
                            val safeType = validate.optInt("type")
                            when (safeType) {
                                0 -> email = true
                                1 -> phone = true
                                2 -> google = true
                            }
                        }
                        securityBean = ValidateBean(email, google, phone)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onComplete() {

                }

                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        XjToastUtils.showToastCenter(msg, applicationContext)
                    }
                }

                override fun onTokenExpired(code: Int) {
                    goLogin()
                }
            })
            .build()
            .executeIt()
    }


    /**
     * Any return from the add-address screen reloads the list, whatever its result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADD_ADDRESS_REQUEST_CODE) {
            reload()
        }
    }

    /**
     * Cancels a pending page load before the base class tears down; loadDisposable is then
     * cleared.
     */
    override fun onDestroy() {
        if (loadDisposable != null && !loadDisposable!!.isDisposed) {
            loadDisposable!!.dispose()
        }
        loadDisposable = null
        super.onDestroy()
    }


    /**
     * Deletes only after the user confirms; position is the adapter row to drop on success.
     */
    fun showDeleteDialog(id: String,position: Int){
        val delete = CustomConfirmDialog(this, View.OnClickListener {
            deleteAddress(id,position)
        })

        delete.setMsg(getString(R.string.delete_address_title),getString(R.string.delete_confirm))
        if(!isFinishing){
            delete.show()
        }

    }

    /**
     * Builds a two-item menu where item 0 is delete and item 1 toggles the address's state,
     * labelled by its current state. Example: for a free address (isFree true), item 1 shows the
     * unfree label and calls showPasswordDialog with noVerify false.
     */
    fun showOperDialog(id: String,rowPosition: Int, isFree: Boolean){
        val arrayListOf = arrayListOf<String>(getString(R.string.delete_bottom),
            if(isFree){
                getString(R.string.tibi_adr_unfree_tag)
            }else{
                getString(R.string.tibi_adr_free_tag)
            })
        val selectBottomDialog = TransferSelectBottomDialog(this,null, arrayListOf, -1,true)
        selectBottomDialog.updateListener(object : OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                if(position==0){
                    showDeleteDialog(id,rowPosition)
                }else{
                    showPasswordDialog(id,!isFree)
                }
                selectBottomDialog.dismiss()
            }

            override fun onItemButtonClick(view: View?, position: Int) {

            }
        })
        if(!isFinishing){
            selectBottomDialog.show()
        }
    }

    /**
     * noVerify is the state to switch to. If the security settings have not loaded, the method
     * shows a loading toast, restarts the fetch only when no request is live, and returns, so the
     * user must tap again.
     */
    private fun showPasswordDialog(id: String,noVerify: Boolean){
        if(securityBean==null){
            XjToastUtils.showToastCenter(getString(R.string.loadding))
            if(securityDisposable!=null&&!securityDisposable!!.isDisposed){

            }else{
                loadSecuritySet()
            }
            return
        }
        // The dialog receives the enabled checks from securityBean and passes what the user
        // entered to switchAddress.
        val tibiDialog = TibiDialog(this,object:IObtainMsgListener{
            override fun submit(pwd: CommonPwd) {
                switchAddress(pwd,id,noVerify)
            }
        }, securityBean!!, noVerify, 14)

        if(!isFinishing&&!tibiDialog.isShowing){
            tibiDialog.show()
        }

    }

    private fun switchAddress(pwd : CommonPwd, addressId:String,noVerify:Boolean){
        // All three verification codes are sent whatever CommonPwd holds for them.
        val mutableMapOf = hashMapOf<String, Any?>("asset" to assetName, "user_address_id" to addressId,
            "sms_code" to pwd.phone_pwd, "email_code" to pwd.email_pwd,
            "two_step_code" to pwd.google_pwd,"no_verify" to noVerify)
        // The asset password is added only when switching to free.
        if(noVerify){
            mutableMapOf["password"] = pwd.asset_pwd
        }

        // addr_type mirrors no_verify: "1" for free and "2" for verified.
        mutableMapOf["addr_type"] = if(noVerify) "1" else "2"
        HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/switchWithdrawAddress"))
            .setMthod(HttpMethod.POST)
            .setMap(mutableMapOf)
            .setCallback(object:AbsApiCallbackImpl(){
                override fun onFailed(code: String, msg: String?) {
                    if(!TextUtils.isEmpty(msg)){
                        XjToastUtils.showToastCenter(msg,applicationContext)
                    }
                }

                override fun onComplete() {

                }

                // On success, shows the toast matching the new state and then refreshes the list.
                override fun onNext(result: String?) {
                    if(noVerify){
                        XjToastUtils.showToastCenter(getString(R.string.tibiaddress_unvalidate_success))
                    }else{
                        XjToastUtils.showToastCenter(getString(R.string.tibiaddress_validate_success))
                    }
                    onRefreshData()
                }

                override fun onTokenExpired(code: Int) {

                }
            }).build().executeIt()



    }

    /**
     * Returns at once on an empty id. The null check on position only matters to callers other
     * than showDeleteDialog, which always passes an Int.
     */
    private fun deleteAddress(id:String,position: Int?){
        if(TextUtils.isEmpty(id)||position==null){
            return
        }
        val mutableMapOf = hashMapOf("id" to id)
        HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/deleteWithdrawAddress"))
            .setMthod(HttpMethod.POST)
            .setMap(mutableMapOf)
            .setCallback(object:AbsApiCallbackImpl(){
                override fun onTokenExpired(code: Int) {
                    goLogin()
                }

                override fun onNext(result: String?) {
                    // The row is removed locally instead of reloading the list. The rows after it
                    // are rebound so their positions stay right, and the empty state shows once
                    // none remain. Example: removing position 2 of 5 leaves itemCount 4, so 4 − 2
                    // = 2 rows are rebound.
                    if(mAdapter!=null){
                        var dataList = mAdapter!!.dataList
                        dataList?.apply { removeAt(position) }
                        mAdapter!!.notifyItemRemoved(position);
                        mAdapter!!.notifyItemRangeChanged(position,(mAdapter!!.itemCount - position));
                        if(mAdapter!!.getDataSize()==0){
                            mAdapter!!.setNetstate(LoaddingState.STATUS_EMPTY);
                        }
                    }
                }

                override fun onComplete() {

                }

                override fun onFailed(code: String, msg: String?) {

                }
            }).build().executeIt()

    }

}
