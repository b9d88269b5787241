/*
 * Shows the signed-in user's own ads as a paged list, loaded 10 at a time with GET "user/ads". The
 * type sent is 2 or 1, taken from the sideType flag set by newInstance. lazyLoad creates the
 * PersonAdAdapter and gives it four handlers: a red-highlight warning toast, a push dialog, an
 * item click and a refresh. The push dialog and the method list for the detail screen both come
 * from the host activity through FabManagerListener. Only the latest request is kept in
 * disposable, and it is disposed before each new load and when the fragment is destroyed.
 */
package com.calvonix.zcoin.otc.ui.fragment

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListFragment
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.FabManagerListener
import com.calvonix.zcoin.otc.bean.ManagerAd
import com.calvonix.zcoin.otc.ui.activity.AdDetailActivity
import com.calvonix.zcoin.otc.ui.adapter.PersonAdAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class FabiManagerOrderFragment : BaseKtListFragment<ManagerAd>() {

    /**
     * Set only when the host activity implements FabManagerListener. Otherwise it stays null,
     * clickItem sends a null "methodlist" and showPushDialog does nothing.
     */
    private var listener: FabManagerListener? = null
    /**
     * lateinit because nothing exists before the first load, so every use checks isInitialized
     * first.
     */
    private lateinit var disposable: Disposable
    private var sideType:Boolean = true //true:type=2 ; false:type=1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FabManagerListener){
            this.listener = context
        }
    }

    companion object {
        /**
         * sideType is written straight to the field rather than into fragment arguments.
         */
        fun newInstance(flag: Boolean): FabiManagerOrderFragment {
            val fragment = FabiManagerOrderFragment()
            fragment.sideType = flag
            return fragment
        }
    }

    override fun loadContentView(): Int {
        return R.layout.list_base_kt
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // The adapter is created in lazyLoad, not onViewCreated, so the list has no adapter until
        // lazy loading runs.
        initAdapter(PersonAdAdapter(mActivity!!, null, ::alertOrderWarn, ::showPushDialog, ::clickItem, ::onRefreshData))
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)
    }

    /**
     * Builds the warning text with the highlighted part embedded, colours that part red and shows
     * it as a centred toast.
     */
    private fun alertOrderWarn() {
        val alert_text = getString(R.string.fabi_unfinish_part)
        val content = getString(R.string.fabi_unfinish_alert, alert_text)

        val ssb = SpannableString(content)
        val alert_pos = content.indexOf(alert_text)

        // indexOf returns -1 if a translation of the format string drops the embedded part, and
        // then the colour is skipped.
        if (alert_pos != -1){
            ViewUtil.getForground(ssb,
                    null,
                    resources.getColor(R.color.special_redcolor),
                    alert_pos,
                    alert_pos + alert_text.length)
        }

        XjToastUtils.showToastCenter(ssb)
    }

    private fun clickItem(view: View, pos:Int){
        val intent = Intent(mActivity, AdDetailActivity::class.java)
        // The item at pos is read from the adapter, so the value is null if mAdapter is not set.
        intent.putExtra("obj", mAdapter?.getItem(pos))
        intent.putExtra("methodlist", listener?.obtainMethodList())
        goToActivity(intent)
    }

    private fun showPushDialog(ad:ManagerAd, pos:Int) {
        listener?.showPushDialog(ad, pos)
    }

    /**
     * The offset comes from the 1-based page number, for example page 3 gives offset (3 - 1) * 10
     * = 20 with limit 10.
     */
    override fun loadListData() {
        val map = hashMapOf("limit" to 10.toString(),
                "offset" to ((mCurrentPage - 1) * 10).toString(),
                "type" to (if (sideType) 2 else 1).toString())

        // Disposes the previous request so only the newest response reaches setAdapterData.
        if (this::disposable.isInitialized) disposable.dispose()
        disposable = HttpProxy.createBuilder()
                .setMap(DataUtils.getDataConverter(map))
                .setUrl(Constants.getOTCUrl("user/ads"))
                .setMthod(HttpMethod.GET)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        onFailedLoad(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                        onExpiredLoad()
                    }

                    override fun onNext(t: String?) {

                        var list: ArrayList<ManagerAd>? = null
                        var total: Int? = null

                        // For a null body, list and total stay null and setAdapterData gets (null,
                        // null).
                        t?.let {
                            val jsonObj = JSONObject(t)
                            // A missing "logs" gives "", and Gson returns null for empty input, so
                            // list ends up null.
                            val logs = jsonObj.optString("logs", "")
                            val type = object : TypeToken<ArrayList<ManagerAd>>() {}.type
                            list = Gson().fromJson(logs, type)
                            total = jsonObj.optInt("total", 0)
                        }

                        setAdapterData(list, total)
                    }

                    override fun onComplete() {
                    }
                })
                .build()
                .executeIt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onDestroy() {
        // Disposes before super.onDestroy so a late response does not call back into a destroyed
        // fragment.
        if (this::disposable.isInitialized)disposable.dispose()
        super.onDestroy()
    }

    /**
     * Paging is on because loadListData sends limit and offset for each page.
     */
    override fun loadMoreEnable(): Boolean = true

    override fun needMermoryCach(): Boolean = false

}
