/*
 * Shows a community list without paging, fetched from label/config with type=2, and keeps only
 * items whose class_id is "2". Loading goes through the base list activity: loadListData fills the
 * adapter, token expiry and failures go to onExpiredLoad and onFailedLoad, and onRetry reloads.
 */
package com.calvonix.zcoin.personal.activity

import android.os.Bundle

import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.bean.CommunityData
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.personal.adapter.CommunityAdapter
import com.calvonix.zcoin.utils.Constants

import io.reactivex.disposables.Disposable

class CommunityActivity : BaseKtListActivity<CommunityData>() {
    override fun loadMoreEnable(): Boolean = false
    override fun needToolbar(): Boolean = true
    override fun needPlaceHolder(): Boolean  = false

    private var requestDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_base_kt)
        initToolbar(null, getString(R.string.me_commu), R.mipmap.icon_return_back, null, null, null)
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)
        // The adapter receives loadListData as a callback it can invoke.
        initAdapter(CommunityAdapter(this, null, this::loadListData))
    }

    /**
     * Stores the request so onDestroy can dispose it; each call replaces the previous reference.
     */
    override fun loadListData() {
        requestDisposable = HttpProxy.createBuilder().setUrl(Constants.getUrl("label/config") + "?type=2")
                .setMap(null)
                .setMthod(HttpMethod.GET)
                .build(ConvertType.LIST, CommunityData::class.java, object : ConvertCallbackImpl<ArrayList<CommunityData>>() {
                    override fun onTokenExpired(code: Int) {
                        this@CommunityActivity.onExpiredLoad()
                    }

                    override fun onComplete() {
                    }

                    // A null list reaches the elvis branch, and the adapter gets null.
                    override fun onNext(t: ArrayList<CommunityData>?) {
                        t?.run {
                            // Filters to class_id "2" and copies the matches into a new ArrayList.
                            // For example, items with class_id "1", "2", "2" give two rows, and a
                            // list with no match gives an empty list rather than null.
                            this@CommunityActivity.setAdapterData(ArrayList(this.filter {
                                it.class_id == "2"
                            }), null)
                        } ?: this@CommunityActivity.setAdapterData(null, null)
                    }

                    override fun onFailed(code: String, msg: String?) {
                        this@CommunityActivity.onFailedLoad(msg)
                    }

                }).executeIt()
    }

    /**
     * Releases the adapter, disposes the request only while it is still live, and clears the
     * reference before the base teardown.
     */
    override fun onDestroy() {
        (mAdapter as CommunityAdapter?)?.run {
            onDestory()
        }
        requestDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        requestDisposable = null
        super.onDestroy()
    }

    /**
     * After the base retry handling, the list is requested again.
     */
    override fun onRetry() {
        super.onRetry()
        loadListData()
    }
}
