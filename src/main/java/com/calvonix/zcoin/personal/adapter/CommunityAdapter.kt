/*
 * Lists community entries, each with an icon, a label and either a QR code or a link, and reacts
 * to taps by entry type. A row tap opens the QR code in one shared CommunityShareDialog, starts a
 * mail chooser for an e-mail address, or opens a web link, using the UC browser when isUcInstalled
 * finds it. A tap on the label copies the link instead. Each holder keeps the bean from its last
 * setData call, and both click handlers read that stored bean.
 */
package com.calvonix.zcoin.personal.adapter

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ValidateUtils
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.CommunityData
import com.calvonix.zcoin.personal.CommunityShareDialog
import com.calvonix.zcoin.utils.XjToastUtils

class CommunityAdapter(
    context: Context,
    list: ArrayList<CommunityData>?,
    callback: () -> Unit
) : BaseListKtAdapter<CommunityData>(context, list, callback) {

    /**
     * Created on first use and reused for every QR code after that; onDestory dismisses it when
     * the screen goes away.
     */
    private var shareDialog: CommunityShareDialog? = null

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).setData(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = mInflater.inflate(R.layout.item_community, parent, false)
        return MyViewHolder(itemView)
    }

    fun onDestory() {
        shareDialog?.dismiss()
    }

    /**
     * url must be non-null because !! throws otherwise; the row click only calls this with a
     * non-empty qrcode. The adapter's context must be an Activity for the cast below.
     */
    fun showDialog(url: String?) {
        if (shareDialog == null) {
            shareDialog = CommunityShareDialog(context)
        }
        shareDialog?.updateData(url!!)
        shareDialog?.bindTarget("", "", false, "wx", "wx_circle", "weibo", "tg", "save")
        // The dialog is not shown on an Activity that is already finishing, though it is still
        // created and updated.
        if (!(context as Activity).isFinishing) {
            shareDialog?.show()
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the UC package is absent, and that is
     * turned into false here.
     */
    fun isUcInstalled(): Boolean {
        val packageManager: PackageManager = context.packageManager
        var flag = true
        try {
            packageManager.getPackageInfo("com.UCMobile", PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            flag = false
        }
        return flag
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView: ImageView = itemView.findViewById(R.id.iv_show)
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)
        private val linkView: TextView = itemView.findViewById(R.id.tv_link)
        private var data: CommunityData? = null

        init {
            // QR code entries open the share dialog, e-mail addresses open a mail chooser,
            // anything else is opened as a link (in the UC browser when it is installed)
            itemView.setOnClickListener {
                data?.run {
                    if (!TextUtils.isEmpty(qrcode)) {
                        showDialog(qrcode)
                    } else if (!TextUtils.isEmpty(api_url)) {
                        if (ValidateUtils.validateEmail(api_url)) {
                            val intent = Intent(Intent.ACTION_SEND)
                            // The message/rfc822 type narrows the chooser to apps that handle
                            // e-mail, and EXTRA_EMAIL takes an array of recipients.
                            intent.type = "message/rfc822"
                            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(api_url))
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Send Email")
                            intent.putExtra(Intent.EXTRA_TEXT, "Send Email")
                            goToIntent(Intent.createChooser(intent, "Send Email"))
                            return@run
                        }
                        if (api_url.startsWith("www")) {
                            api_url = "http://$api_url"
                        }
                        if (isUcInstalled()) {
                            try {
                                val intent = Intent("android.intent.action.VIEW", Uri.parse(api_url))
                                intent.component = ComponentName(
                                    "com.UCMobile",
                                    "com.UCMobile.main.UCMobile"
                                )
                                goToIntent(intent)
                            } catch (e: Exception) {
                                goToIntent(
                                    Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse(api_url)
                                    )
                                )
                            }
                        } else {
                            goToIntent(Intent("android.intent.action.VIEW", Uri.parse(api_url)))
                        }
                    }
                }
            }
            nameView.setOnClickListener {
                data?.run {
                    // QR entries have no link to copy, so label taps on them do nothing.
                    if (!TextUtils.isEmpty(qrcode)) return@run
                    StringUtil.copy(context, api_url)
                    XjToastUtils.showToastCenter(
                        context.getString(R.string.fb_copy_alert),
                        context
                    )
                }
            }
        }

        fun setData(data: CommunityData?) {
            data?.run {
                // Clearing the image when no icon is set stops a recycled row from keeping an
                // earlier entry's icon.
                if (!TextUtils.isEmpty(icon)) Glide.with(context).load(icon).into(iconView)
                else iconView.setImageResource(0)
                if (!TextUtils.isEmpty(qrcode)) {
                    linkView.text = context.getString(R.string.code_txt)
                    ViewUtil.setDrawableRight(nameView, R.mipmap.icon_2code)
                } else {
                    linkView.text = context.getString(R.string.go_txt)
                    ViewUtil.setDrawableRight(nameView, R.mipmap.otc_icon_copy)
                }
                nameView.text = label_name
            }
            // Stored even when null, so a row bound to null ignores both click handlers until it
            // is bound again.
            this.data = data
        }
    }
}
