/*
 * Shows the point tasks of one type, taken from its arguments, and fetches them from
 * user/point/tasks in pages of ten. Gson parses the response's records array into the list
 * adapter. The adapter gets onRefreshData and checkIdentityAssetPwd as callbacks. The second one
 * prompts the user to set a withdraw password when none is set. The list reloads each time the
 * page becomes user-visible.
 */
package com.calvonix.zcoin.activites.integral

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListNewsFragment
import com.calvonix.zcoin.common_func.bean.IntegralMoreScoreBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.personal.activity.AssetPwdActivity
import com.calvonix.zcoin.personal.activity.NewIdentityActiivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.widget.SimpleConfirmDialog

import java.lang.reflect.Type

import org.json.JSONObject

class IntegralTaskFragment :
    BaseKtListNewsFragment<IntegralMoreScoreBean>(R.layout.list_base_kt) {
    companion object {
        /**
         * Task-type codes, sent as the type query parameter; the activity orders its pages by
         * these.
         */
        val TYPE_NEW = 1
        val TYPE_DAILY = 2
        val TYPE_CHANLLEAGE = 3
        val TYPE_VIC = 4

        /**
         * The type selects which task list this page requests. It is kept in the arguments, so a
         * page recreated by the framework keeps it; without them it stays TYPE_NEW.
         */
        fun newInstance(
            type: Int

        ): IntegralTaskFragment {

            val bundle = Bundle()
            bundle.putInt("type", type)
            return IntegralTaskFragment().apply { arguments = bundle }
        }
    }

    /**
     * Replaced in onCreate from the arguments; before that, and when the argument is absent, it
     * stays TYPE_NEW.
     */
    var type = TYPE_NEW
    /**
     * pwdMode picks both the message and the screen the right button opens: true leads to
     * AssetPwdActivity, false to NewIdentityActiivity.
     */
    private fun showConfirmDialog(pwdMode: Boolean) {
        SimpleConfirmDialog(mActivity!!, false).apply {
            (if (pwdMode) {
                bindBtnRightTxt(getString(R.string.method_set_add))
                    .bindView(
                        getString(R.string.unsetpwd_alert),
                        true,
                        true,
                        false
                    )
            } else {
                bindBtnRightTxt(getString(R.string.identity_go))
                    .bindView(
                        getString(R.string.unidentiy_oper_alert),
                        true,
                        true,
                        false
                    )
            }).bindRight {
                if (pwdMode) {
                    goToActivity(Intent(mActivity, AssetPwdActivity::class.java))
                } else {
                    goToActivity(Intent(mActivity, NewIdentityActiivity::class.java))
                }

            }
            if (!isShowing) {
                show()
            }
        }
    }

    /**
     * Returns true only when user info exists and a withdraw password is set. With no user info it
     * returns false and shows no dialog. With no password it shows the password prompt and returns
     * false.
     */
    fun checkIdentityAssetPwd(): Boolean {
        MyApplication.getInstance().getUserInfo()?.apply {
            if (!this.isSetWithdrawPwd) {
                showConfirmDialog(true)
                return false
            }
            return true
        }
        return false
    }

    override fun loadListData() {
        // Offset counts ten items per page, e.g. page 1 gives offset 0 and page 3 gives offset 20.
        val params =
            hashMapOf(
                "offset" to ((mCurrentPage - 1) * 10).toString(),
                "limit" to "10",
                "type" to type.toString()
            )
        HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/point/tasks"))
            .setMthod(HttpMethod.GET)
            .setMap(DataUtils.getDataConverter(params))
            .setCallback(object : AbsApiCallbackImpl() {
                // A null body still calls setAdapterData, passing null instead of skipping the
                // update.
                override fun onNext(t: String?) {
                    t?.apply {
                        // The body must be a JSON object with a records key; getString throws
                        // JSONException when the key is absent.
                        val json = JSONObject(t)
                        val results = json.getString("records")
                        // The TypeToken keeps the generic element type, so Gson builds
                        // IntegralMoreScoreBean items instead of untyped maps.
                        val listType: Type =
                            object : TypeToken<ArrayList<IntegralMoreScoreBean?>?>() {}.type

                        val mData = Gson().fromJson<ArrayList<IntegralMoreScoreBean>>(results, listType)
                        setAdapterData(mData, null)

                    } ?: setAdapterData(null, null)
                }

                override fun onFailed(code: String, msg: String?) {
                    onFailedLoad(msg)
                }

                override fun onComplete() {
                }

                override fun onTokenExpired(code: Int) {
                }

            }).build().executeIt()

    }

    override fun loadMoreEnable(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt("type", TYPE_NEW) ?: TYPE_NEW
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passed as function references so the adapter can reload the list and act on
        // checkIdentityAssetPwd's result.
        initAdapter(
            IntegralMoreScoreTaskAdapter(
                mActivity!!, null,
                ::onRefreshData,
                ::checkIdentityAssetPwd
            )
        )
        setListDividerHeight(resources.getColor(R.color.list_divider), .5f)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Reloads each time the page becomes visible, so switching tabs shows fresh data.
        onRefreshData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
