/*
 * Collects a bank-card payment method (holder name, bank, sub bank, card number) and posts it with
 * the caller's passwords and codes to the OTC "user/createPayMethod" endpoint. newInstance stores
 * the name and merchant flag in the arguments. onViewCreated reads them back, fills or unlocks the
 * name field, and attaches watchers that report to the host's OperProgressListener whether all
 * four fields are filled. The host reaches this fragment through the OnSaveLisetener overrides
 * judgeDataValidate and uploadData. A successful upload marks the user's info as bound, broadcasts
 * an event and finishes the host activity.
 */
package com.calvonix.zcoin.otc.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ValidateUtils
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseFragment
import com.calvonix.zcoin.common_func.base.BaseWatcher
import com.calvonix.zcoin.common_func.bean.CommonPwd
import com.calvonix.zcoin.common_func.bean.EventMessage
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.OperProgressListener
import com.calvonix.zcoin.otc.ui.activity.OTCPayMethodAddActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import kotlinx.android.synthetic.main.fragment_otc_bank_add.*
import org.greenrobot.eventbus.EventBus

/***
 *  新增银行卡账户
 */
class OTCSettingAddBankFragment : BaseFragment<IViewBase, BasePresenter<IViewBase>>() ,
    OTCPayMethodAddActivity.OnSaveLisetener {

     /**
      * In non-merchant mode this argument value, not the field text, is the name that gets
      * validated and sent.
      */
     private var realName: String?  = ""
     /**
      * Decides whether the name comes from an editable field or from realName, and adds the
      * "isMerchant" key to the request.
      */
     private var merchant = false

     companion object {

         /**
          * The keys "name" and "isMerchant" must match the ones onViewCreated reads.
          */
         fun newInstance(name: String?, isMerchant: Boolean): OTCSettingAddBankFragment {
             val fragment = OTCSettingAddBankFragment()
             val bundle = Bundle()
             bundle.putString("name", name)
             bundle.putBoolean("isMerchant", isMerchant)
             fragment.arguments = bundle
             return fragment
         }
     }


    override fun getContentId(): Int = R.layout.fragment_otc_bank_add

    override fun isMvpEnabled(): Boolean = false

    /**
     * Set only in onAttach when the host implements OperProgressListener, so every call goes
     * through ?. and does nothing when it is absent.
     */
    private var listener: OperProgressListener? = null


    /**
     * Each field is trimmed first, so a card field holding only "  " counts as empty and the
     * host's action is disabled.
     */
    fun checkEmpty () {
        listener?.setDataEnable(
            !StringUtil.isStrHasEmpty(
                et_name.getText().toString().trim(), et_open.getText().toString().trim(),
                et_zhi.getText().toString().trim()
                , et_card.getText().toString().trim()
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       // realName can still be null here when the fragment has no arguments.
       realName = arguments?.getString("name","")
        merchant = arguments?.getBoolean("isMerchant", false) ?: false

        // Must run after merchant is read, because updateRealName branches on it.
        updateRealName(realName)

        et_name.addTextChangedListener(object : BaseWatcher() {
            override fun afterTextChanged(s: Editable?) { checkEmpty() }
        })

        et_open.addTextChangedListener(object : BaseWatcher() {
            override fun afterTextChanged(s: Editable?) { checkEmpty() }
        })

        et_zhi.addTextChangedListener(object : BaseWatcher() {
            override fun afterTextChanged(s: Editable?) { checkEmpty() }
        })


        et_card.addTextChangedListener(object : BaseWatcher() {
            override fun afterTextChanged(s: Editable?) { checkEmpty() }
        })


        // Watchers fire only on later edits, so the initial state is reported here, after the name
        // field has been prefilled.
        listener?.setDataEnable(
            !StringUtil.isStrHasEmpty(
                et_name.getText().toString().trim(), et_open.getText().toString().trim(),
                et_zhi.getText().toString().trim()
                , et_card.getText().toString().trim()
            )
        )
    }


    /** 更新信息 */
    fun updateRealName(name: String?) {
          // Stored in both modes so that getFuckName has the latest value.
          realName = name

        if (merchant) { //商家  提供输入框 并可编辑
            // Merchants start with an empty name to type in themselves, and the passed name is not
            // shown.
            et_name.setText( "")
            et_name.isEnabled = true
        } else {
            // Non-merchants get the fixed name in a read-only field.
            et_name?.setText(name?: "")
            et_name.isEnabled = false
        }
    }


   /**
    * Only the merchant branch trims, so realName is returned exactly as passed.
    */
   fun getFuckName(): String? = if (merchant) {
        et_name.getText().toString().trim()
    } else {
         realName
    }

    /**
     * These three getters return untrimmed text, so surrounding spaces reach judgeDataValidate and
     * the request even though checkEmpty trims.
     */
    fun getBankName() = et_open.getText().toString()
    fun getZhiName () = et_zhi.getText().toString()
    fun getCardNumber() = et_card.text.toString()

    override fun uploadData(pwd: CommonPwd, bean: ValidateBean) {
        val name = getFuckName()

        // The name and asset_pwd are always required, and each code only when its flag is set. For
        // example, isPhone true with phone_pwd "" fails and shows the generic toast.
        if (!TextUtils.isEmpty(name)
            && !TextUtils.isEmpty(pwd.asset_pwd)
            && (!bean.isEmail || !TextUtils.isEmpty(pwd.email_pwd))
            && (!bean.isPhone || !TextUtils.isEmpty(pwd.phone_pwd))
            && (!bean.isTwoStep || !TextUtils.isEmpty(pwd.google_pwd))
        ) {

            // Every code key is sent whether or not its check was required, so unrequired codes
            // may go out empty or null.
            val map = hashMapOf(
                "pay_method" to "0",
                "name" to name,
                "bank" to getBankName(),
                "sub_bank" to getZhiName(),
                "card_no" to getCardNumber(),
                "withdraw_password" to pwd.asset_pwd,
                "sms_code" to pwd.phone_pwd,
                "email_code" to pwd.email_pwd,
                "two_step_code" to pwd.google_pwd
            )
            // Added only for merchants; otherwise the key is absent.
            if (merchant) map.put("isMerchant","true")


            HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl("user/createPayMethod"))
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl() {
                    // A failure without a message is silent.
                    override fun onFailed(code: String, msg: String?) {
                        if (!TextUtils.isEmpty(msg)) showToast(msg, false, true)
                    }

                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }

                    // Any onNext counts as success; the result body is not inspected.
                    override fun onNext(result: String?) {
                        onSuccess()
                    }

                    override fun onComplete() {

                    }
                })
                .build().executeIt()



        } else {
            showToast(getString(R.string.params_null_check), false, true)
        }
    }

    /***
     *  成功
     */
    fun onSuccess() {
        (mActivity.application as MyApplication).userInfo?.apply {
            // Applied only when the application has user info; otherwise the call is skipped.
            setBindSuccess()
        }
        XjToastUtils.showToastTop(getString(R.string.oper_success),mActivity)
        // Notifies bus subscribers elsewhere with code 15 before the host closes.
        EventBus.getDefault().post(EventMessage( 15))
        mActivity.finish()
    }
    /***
     *  失败
     */
    fun onFailure(code: String?,msg: String?) {
        // Same toast rule as the request's own failure callback.
        if (!TextUtils.isEmpty(msg)) showToast(msg,false,true)
    }

    /***
     *  创建支付方式校验
     */
    override fun judgeDataValidate(): Boolean{
        val name = getFuckName()
        val bankName = getBankName()
        val zhiName = getZhiName()
        val card = getCardNumber()

        // Emptiness is checked before the card format, so a blank card shows params_null_check
        // rather than bank_invalidate.
        if (StringUtil.isStrHasEmpty(zhiName, bankName, card, name)) {
            showToast(getString(R.string.params_null_check), false, true)
            return false
        }

        // Rejected cards stop here with a toast; otherwise validation passes.
        if (!ValidateUtils.validateCard(card)) {
            showToast(getString(R.string.bank_invalidate), false, true)
            return false
        }

        return true
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OperProgressListener) {
            listener = context
        }
    }


    override fun onDetach() {
        super.onDetach()
        // Cleared so watcher callbacks after detach do not reach the old host.
        listener = null
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
