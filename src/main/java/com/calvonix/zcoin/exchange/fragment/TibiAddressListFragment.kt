/*
 * Shows the withdrawal addresses saved for one asset as a list, built on BaseKtListFragment.
 * newInstance stores the asset name in the arguments, onViewCreated copies it into asset, and
 * loadListData sends a GET to user/withdrawAddress with that asset and a page of ten rows. The
 * JSON reply is parsed into an AddressBean whose records and total go to setAdapterData, while
 * failures and expired tokens go to the base class handlers. Load-more and the memory cache are
 * both switched off.
 */
package com.calvonix.zcoin.exchange.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListFragment
import com.calvonix.zcoin.common_func.bean.AddressBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils

class TibiAddressListFragment : BaseKtListFragment<AddressBean.AddressDetail>() {

    private var asset: String? = null

    companion object {
        /**
         * Builds the fragment with the asset name kept under the datacoin key, which onViewCreated
         * reads back.
         */
        fun newInstance(name: String): TibiAddressListFragment {
            val bundle = Bundle()
            bundle.putString("datacoin", name)
            var instance = TibiAddressListFragment()
            instance.arguments = bundle
            return instance
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The key must match the one written in newInstance, or asset stays null and the request
        // goes out without a usable asset. Read before super, which can already run the first load.
        asset = arguments?.getString("datacoin")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun loadContentView(): Int {
        return R.layout.list_base_kt
    }

    override fun needMermoryCach(): Boolean {
        return false
    }

    override fun loadMoreEnable(): Boolean {
        return false
    }

    override fun loadListData() {
        // The offset is (mCurrentPage - 1) * 10, so page 1 asks from row 0 and page 3 from row 20;
        // limit must stay equal to that 10 or pages overlap or skip rows.
        var params = hashMapOf("offset" to "${(mCurrentPage - 1) * 10}", "limit" to "10", "asset" to asset)

        HttpProxy.createBuilder().setUrl(Constants.getUrl("user/withdrawAddress")).setMthod(HttpMethod.GET)
                .setMap(DataUtils.getDataConverter(params as MutableMap<String, Any>)).setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        onFailedLoad(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                        onExpiredLoad()
                    }

                    override fun onNext(t: String?) {
                        // An empty body ends the load without changing the adapter data.
                        if (TextUtils.isEmpty(t)) {
                            finishLoad()
                            return
                        }
                        var typeToken = object : TypeToken<AddressBean>() {}.type
                        var addressBean = Gson().fromJson<AddressBean>(t, typeToken)
                        // If the reply parses to null, records and total are passed on as null.
                        setAdapterData(addressBean?.records, addressBean?.total)
                    }

                    override fun onComplete() {}
                }).build().executeIt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
