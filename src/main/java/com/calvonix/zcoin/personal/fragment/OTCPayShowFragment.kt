/*
 * Shows one payment method's account name, account and QR image for an OTC payment, and saves the
 * loaded image on a long press. refreshData may be called before the view is ready. While
 * qrCodeView is null it only stores the method in payMethod, and LazyLoad later finds the image
 * view and replays refreshData with the stored value. Glide loads the image into qrBitmap, and
 * saveQrImage writes that bitmap through FileUtils. saveSuccess then turns later saves into a
 * toast.
 */
package com.calvonix.zcoin.personal.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.listener.OnOperCallback
import com.mivanix.work.baselib.utils.FileUtils
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseFragment
import com.calvonix.zcoin.common_func.bean.FuckPay3Bean
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import com.calvonix.zcoin.widget.PlaceViewKt

class OTCPayShowFragment : BaseFragment<IViewBase, BasePresenter<IViewBase>>() {
    companion object {
        /**
         * A null bean leaves the fragment with no arguments at all.
         */
        fun newInstance(bean: FuckPay3Bean?): OTCPayShowFragment {
            val fragment = OTCPayShowFragment()
            if (bean != null) {
                val bundle = Bundle()
                bundle.putSerializable("object", bean)
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun getContentId(): Int {
        return R.layout.fragment_pay3
    }

    override fun isMvpEnabled(): Boolean {
        return false
    }

    /**
     * Set from the FileUtils callback flag. Once it is true, each further long press only shows a
     * toast instead of saving again.
     */
    private var saveSuccess = false
    /**
     * Stays null until LazyLoad runs. refreshData treats null here as "view not bound yet".
     */
    var qrCodeView: ImageView? = null
    /**
     * Holds the bitmap Glide delivered last. The long press does nothing while it is null, so
     * nothing can be saved before the image loads.
     */
    var qrBitmap: Bitmap? = null
    /**
     * Keeps the most recent method passed to refreshData so LazyLoad can bind it once the view
     * exists.
     */
    private var payMethod: OTCPayMethod? = null
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun LazyLoad() {
        super.LazyLoad()

        qrCodeView = requireView().findViewById(R.id.iv_code)
        qrCodeView?.setOnLongClickListener {
            if (qrBitmap != null) {
                saveQrImage()
            }
            // Returning false leaves the long press unconsumed by this listener.
            return@setOnLongClickListener false
        }

        refreshData(payMethod)
    }

    /**
     * 保存图片
     */
    private fun saveQrImage() {
        val activity = mActivity
        // Saving is skipped when there is no host activity or it is finishing.
        if (activity == null || activity.isFinishing) return
        if (saveSuccess) {
            Toast.makeText(
                activity.applicationContext, activity.getString(R.string.invite_code_save_alert),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // The bitmap goes into the "exchangeDir" directory, with the two string resources
            // passed for the save messages. The reported flag is stored in saveSuccess.
            FileUtils.saveBitmapToFile(
                qrBitmap,
                "exchangeDir",
                context, R.string.invite_save_to, R.string.invite_save_to_galley,
                object : OnOperCallback { override fun onResult(flag: Boolean, target: String) { saveSuccess = flag } })
        }
    }

    fun refreshData(bean: OTCPayMethod?) {
        // Before LazyLoad there are no views to fill, so the bean is only remembered here and
        // bound later.
        if (qrCodeView == null) {
            payMethod = bean
            return
        }

        var imgUrl: String? = ""
        if (bean != null) {
            requireView().findViewById<PlaceViewKt>(R.id.wr_result).visibility = View.GONE
            // Type 1 selects the Alipay fields. Every other type falls through to the WeChat
            // fields.
            if (bean.type == 1) {
                //支付宝的
                requireView().findViewById<TextView>(R.id.tv_tag_account).text =
                    getString(R.string.otc_account_tag_zhi)
                requireView().findViewById<TextView>(R.id.tv_tip).text =
                    getString(R.string.otc_tip_zhi)
                requireView().findViewById<TextView>(R.id.tv_account).text = bean.alipay_account
                imgUrl = bean.alipay_img
                requireView().findViewById<TextView>(R.id.tv_name).text = bean.alipay_name
            } else {
                //微信
                requireView().findViewById<TextView>(R.id.tv_tag_account).text =
                    getString(R.string.otc_account_tag_wx)
                requireView().findViewById<TextView>(R.id.tv_tip).text =
                    getString(R.string.otc_tip_wx)
                requireView().findViewById<TextView>(R.id.tv_account).text = bean.wechat_account
                imgUrl = bean.wechat_img
                requireView().findViewById<TextView>(R.id.tv_name).text = bean.wechat_name
            }

            // The image is decoded to a 130 dp square to match the QR view.
            val imgWidth = ScreenUtil.dip2px(context, 130f)
            val activity = mActivity
            // A null URL or a missing activity skips loading, and the placeholder is never shown.
            if (imgUrl != null && activity != null) {
                Glide.with(activity.applicationContext)
                    .asBitmap()
                    .load(imgUrl)
                    .apply(
                        RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(imgWidth, imgWidth)
                            .placeholder(R.mipmap.icon_img_loadding)
                    )
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The same bitmap that is displayed is stored, so a long press saves
                            // exactly what the user sees.
                            qrBitmap = resource
                            qrCodeView?.setImageBitmap(qrBitmap)
                        }
                    })
            }

        }
        payMethod = bean
        // A null bean shows the no-data state. In that case the result view was never hidden,
        // because the hiding happens only in the non-null branch.
        if (bean == null) {
            val placeView = view?.findViewById<PlaceViewKt>(R.id.wr_result)
            placeView?.showNoDataView()
        }
    }
}
