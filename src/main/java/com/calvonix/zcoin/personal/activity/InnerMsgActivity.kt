/*
 * Shows inner messages as a paged list of ten per request, built on BaseKtListActivity, which
 * supplies mCurrentPage and the list, adapter and toolbar helpers called here. A toolbar action
 * asks for confirmation, then calls the user/message/allRead endpoint and reloads the list on
 * success. Leaving through the system back button or the toolbar back icon posts a
 * CountUpdateEvent with null on the default EventBus.
 */
package com.calvonix.zcoin.personal.activity

import android.os.Bundle
import android.view.View
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.bean.CountUpdateEvent
import com.calvonix.zcoin.common_func.bean.InnerMsg
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.personal.adapter.InnerMsgListAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

class InnerMsgActivity : BaseKtListActivity<InnerMsg>() {
    override fun needToolbar(): Boolean {
        return true
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    override fun loadMoreEnable(): Boolean {
        return true
    }

    /**
     * Collects the disposable returned by each request started in this activity.
     */
    private val disposables = CompositeDisposable()
    /**
     * Shows the loading state and marks all messages read on the server. Success hides the
     * placeholder and reloads the list; failure hides it and shows the server message as a toast.
     */
    private fun initViews() {
        showLoadding()
        disposables.add(HttpProxy.createBuilder().apply {
            setUrl(Constants.getUrl("user/message/allRead"))
            setMthod(HttpMethod.GET)
            setMap(null)
        }.setCallback(object : AbsApiCallbackImpl() {
            override fun onFailed(code: String, msg: String?) {
                hidePlaceHolder()
                showToast(msg)
            }

            override fun onNext(t: String?) {
                hidePlaceHolder()
                reload()
            }

            override fun onComplete() {}

            override fun onTokenExpired(code: Int) {}

        }).build().executeIt())

    }

    private fun showMarkAllReadDialog() {
        val dialog = SimpleConfirmDialog(this, false)
        dialog.hideTitle()
                .bindView(getString(R.string.inner_all_read_tip), true, true, false)
                .bindRight {
                    // Runs only when the dialog's right button is pressed.
                    initViews()
                }
        // Showing a dialog on a finishing activity can fail with a window error, so it is skipped
        // then.
        if (!isFinishing)
            dialog.show()
    }

    private fun exit() {
        EventBus.getDefault().post(CountUpdateEvent(null))
    }

    /**
     * Posts the event before the default back handling, so system back matches the toolbar back
     * icon.
     */
    override fun onBackPressed() {
        exit()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_base_kt)
        val title = getString(R.string.inner_msg_title)
        initToolbar(null, title, R.mipmap.icon_return_back, View.OnClickListener {
            exit()
            finishIt()
        }, getString(R.string.inner_msg_all_read), R.color.font_b1, View.OnClickListener {
            showMarkAllReadDialog()
        })
        // The adapter receives onRefreshData as a callback, which lets it start a refresh.
        initAdapter(InnerMsgListAdapter(this, null, this::onRefreshData))
        bindToolbarRightIconRight(R.mipmap.icon_inner_read)
    }

    /**
     * Requests page mCurrentPage with a page size of 10, so page 2 sends offset 10. The reply is
     * converted into a list of InnerMsg.
     */
    override fun loadListData() {
        val map = hashMapOf<String, String>(
                "limit" to "10",
                "offset" to ((mCurrentPage - 1) * 10).toString()
        )
        disposables.add(HttpProxy.createBuilder().apply {
            setMthod(HttpMethod.GET)
            setUrl(Constants.getUrl("user/messages"))
            // The parameter map passes through DataUtils.getDataConverter rather than being sent
            // as is.
            setMap(DataUtils.getDataConverter(map))
        }.build(ConvertType.LIST, InnerMsg::class.java, object : ConvertCallbackImpl<ArrayList<InnerMsg>>() {
            override fun onFailed(code: String, msg: String?) {
                onFailedLoad(msg)
            }

            override fun onNext(t: ArrayList<InnerMsg>?) {
                // Only the first page calls resetRightVisible, with true when it holds at least
                // one message; a null list counts as empty.
                if (mCurrentPage == 1) {
                    resetRightVisible((t?.size ?: 0) > 0)
                }
                // A null reply is passed on as null data, so setAdapterData decides how to handle
                // it.
                if (t != null) {
                    setAdapterData(t, null)
                } else {
                    setAdapterData(null, null)
                }
            }

            override fun onComplete() {}

            override fun onTokenExpired(code: Int) {}

        }).executeIt())
    }
}
