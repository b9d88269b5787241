/*
 * Shows a paged list of the user's OTC orders from the "user/newOrders" endpoint, filtered by a
 * status code that depends on the flags the factory methods put in the arguments. lazyLoad reads
 * those flags into fields, installs the adapter and builds the tip banner; the base list fragment
 * then calls loadListData for each page, and its callback hands the parsed rows to setAdapterData.
 * Whether the tip is shown is kept in a companion flag shared by every instance, so closing it in
 * one list also hides it in lists created later. Tapping a row opens FabiOrderDetailActivity with
 * that order's number.
 */
package com.calvonix.zcoin.otc.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListFragment
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.otc.bean.FabiOrder
import com.calvonix.zcoin.otc.ui.activity.FabiOrderDetailActivity
import com.calvonix.zcoin.otc.ui.adapter.FabiOrderAdapter
import com.calvonix.zcoin.personal.activity.CommonWebActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.XTextView
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class FabiOrderFragment : BaseKtListFragment<FabiOrder>() {
    /**
     * unFinish and appeal stay false until lazyLoad reads the arguments, and loadListData uses
     * them to pick the status filter, so a load that runs before lazyLoad queries status "6".
     */
    private var unFinish = false
    private var appeal = false
    private var loadDisposable: Disposable? = null

    companion object {

        /**
         * Lives in the companion object, so its value lasts for the whole process and is shared by
         * all instances; after the user closes the tip, it stays hidden until the process
         * restarts.
         */
        var mTipVisible = true

        /**
         * Both factories write the same keys. lazyLoad keeps only "isUnFinish" and "isAppeal" in
         * fields; asset, currency and type are read but not stored.
         */
        fun newInstance(unFinish: Boolean, asset: String, currency: String, type: Int): FabiOrderFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putString("asset", asset)
            args.putString("currency", currency)
            args.putBoolean("isUnFinish", unFinish)
            val fragment = FabiOrderFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Same as newInstance but also sets "isAppeal", which makes loadListData request status
         * "8" whatever unFinish is, and keeps the tip hidden.
         */
        fun newAppealing(unFinish: Boolean, asset: String, currency: String, type: Int): FabiOrderFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putBoolean("isAppeal", true)
            args.putString("asset", asset)
            args.putString("currency", currency)
            args.putBoolean("isUnFinish", unFinish)
            val fragment = FabiOrderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A null order id is ignored with no feedback; otherwise the id goes to the detail screen
     * under the "orderNo" extra.
     */
    private fun clickItem(orderId: String?) {
        if (orderId != null) {
            val intent = Intent(mActivity, FabiOrderDetailActivity::class.java)
            intent.putExtra("orderNo", orderId)
            goToActivity(intent)
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        val inputAgs = arguments
        if (inputAgs != null) {
            unFinish = inputAgs.getBoolean("isUnFinish")
            inputAgs.getString("asset")
            inputAgs.getInt("type", 1)
            appeal = inputAgs.getBoolean("isAppeal", false)
            inputAgs.getString("currency")
            setListDividerHeight(resources.getColor(R.color.bar_bg), 10f)
            // The adapter gets clickItem for row taps and a lambda that starts a full refresh;
            // mActivity!! throws if the fragment is no longer attached.
            initAdapter(FabiOrderAdapter(false, mActivity!!, null, ::clickItem, {
                onRefreshData()
            }))
            val otcTip = getString(R.string.otc_order_chat_tip)
            val spannable = SpannableString(otcTip)
            val link = getString(R.string.identity_submit_new_tag2)
            // Only the first occurrence of the link text inside the tip becomes clickable; if the
            // tip string does not contain it, indexOf returns -1 and the tip is shown as plain
            // text.
            var start = spannable.toString().indexOf(link)
            if (start > -1) {
                val clickSpanny = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(mActivity, CommonWebActivity::class.java)
                        // Opens CommonWebActivity on the URL that LabelUtil.loadKefuUrl builds for
                        // the current app language.
                        intent.putExtra("url", LabelUtil.loadKefuUrl(BaseApplication.local_language))
                        goToActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Sets only the text color and does not call super, so the span leaves out
                        // the default underline.
                        ds.color = resources.getColor(R.color.btn_or_special)
                    }
                }
                spannable.setSpan(clickSpanny, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // append keeps any text the layout already puts in tv_tip and adds the spannable after
            // it.
            requireView().findViewById<XTextView>(R.id.tv_tip).append(spannable)
            (requireView().findViewById<XTextView>(R.id.tv_tip) as View).appear(mTipVisible && !unFinish && !appeal)
            requireView().findViewById<XTextView>(R.id.tv_tip).setDrawableRightListener(object : XTextView.DrawableRightListener {
                override fun onDrawableRightClick(view: View) {
                    // The shared flag is set before hiding, so instances created after this start
                    // with the tip hidden.
                    mTipVisible = false
                    (requireView().findViewById<XTextView>(R.id.tv_tip) as View).hide(true)
                }
            })
        }
    }

    override fun loadContentView(): Int {
        return R.layout.layout_fuck_order
    }

    override fun needMermoryCach(): Boolean {
        return true
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Each time the fragment becomes visible to the user it starts a pull-to-refresh, which
        // reloads the list from the first page.
        mRefreshLayout?.autoRefresh()
    }

    override fun loadListData() {
        // Appeal lists use "8"; other lists use "7" when unfinished and "6" otherwise. Pages hold
        // 10 rows, so for mCurrentPage = 3 the offset is (3 - 1) * 10 = 20.
        val status = if (unFinish) "7" else "6"
        val params: MutableMap<String, String> = hashMapOf(
                "status" to if (appeal) "8" else status,
                "offset" to ((mCurrentPage - 1) * 10).toString(),
                "limit" to "10"
                , "type" to "0"
        )


        // Disposes the previous request before starting a new one, so a slower earlier response
        // does not reach the list after a newer page was requested.
        loadDisposable?.dispose()
        loadDisposable = HttpProxy.createBuilder()
                .setMap(DataUtils.getDataConverter(params))
                .setMthod(HttpMethod.GET)
                .setUrl(Constants.getOTCUrl("user/newOrders"))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        if (msg != null) {
                            XjToastUtils.showToastCenter(msg, mActivity)
                        }
                        // Called even when msg is null, so the base list still leaves its loading
                        // state after a failure.
                        onFailedLoad(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                        onExpiredLoad()
                    }

                    override fun onNext(t: String?) {
                        if (t != null) {
                            // The rows come from the "logs" array of the response object. If the
                            // key is missing, optString returns "", Gson returns null for that
                            // empty input, and setAdapterData receives null.
                            val itemLog = JSONObject(t).optString("logs", "")
                            val logList: ArrayList<FabiOrder>? = Gson().fromJson(itemLog, object : TypeToken<ArrayList<FabiOrder>>() {

                            }.type)
                            setAdapterData(logList, null)
                        }
                        // A null body also goes to setAdapterData as null, so the page load still
                        // ends.
                        if (t == null) {
                            setAdapterData(null, null)
                        }
                    }

                    override fun onComplete() {
                    }
                }).build()
                .executeIt()
    }

    /**
     * Only the unfinished-orders list reloads when this is called; the other lists ignore it.
     */
    fun refreshData() {
        if (unFinish) {
            onRefreshData()
        }
    }

    /**
     * Lets the base list request further pages, each fetched by loadListData with the next
     * mCurrentPage.
     */
    override fun loadMoreEnable(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
