/*
 * Extension functions that open the recharge, tibi and transfer screens from an activity or a
 * fragment, plus an info dialog and an installer launch for a downloaded APK. Every navigation
 * helper first calls alertEmailPopup. When that call shows its dialog, the helper stops without
 * starting anything. The fragment forms use the host activity to run the same steps. The
 * plain-function forms at the end forward to the activity extensions.
 */
package com.calvonix.zcoin.ext

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.mivanix.work.baselib.utils.VersionUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.AssetBean
import com.calvonix.zcoin.exchange.activity.RechargeActivity
import com.calvonix.zcoin.exchange.activity.TibiActivity
import com.calvonix.zcoin.login.activity.BindEmailActiivty
import com.calvonix.zcoin.otc.ui.activity.TransferActivity
import com.calvonix.zcoin.otc.ui.activity.TransferNoContractAcitivty
import com.calvonix.zcoin.personal.activity.CommonListActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.widget.SimpleKnowDialog

import java.io.File

/**
 * Returns true only when settings and user info are both non-null, the user has no bound email,
 * and required_email_popup is true. Callers take true as "stop here". If either lookup is null, it
 * returns false and navigation goes ahead.
 */
fun AppCompatActivity.alertEmailPopup(): Boolean {
    var flag = false
    MyApplication.getSetting()?.let {
        MyApplication.getInstance().getUserInfo()?.let { info ->
            if (!info.isBindEmail() && it.required_email_popup == true) {
                val d = SimpleKnowDialog(this@alertEmailPopup, false)
                // Back-key cancel and outside-touch cancel are both turned off, so the dialog
                // stays until one of its own buttons handles it.
                d.setCancelable(false)
                d.setCanceledOnTouchOutside(false)
                d.setMsg(getString(R.string.bind_email_must), true)
                    .setDataTitle(this.getString(R.string.safe_dialog_title))
                    .bindBtn(false, true)
                    .bindBtnRightTxt(this.getString(R.string.bind_email_rightnow))
                    .bindRight { startActivity(Intent(this, BindEmailActiivty::class.java)) }
                    .show()
                // The flag is set right after show(), so the caller returns at once while the
                // dialog stays on screen.
                flag = true
            }
        }
    }
    return flag
}

fun AppCompatActivity.alertNoService() {
    val no = SimpleKnowDialog(this, false)
    no.setMsg(this.getString(R.string.no_service), true)
        .bindBtn(false, true)
        .bindBtnRightTxt(this.getString(R.string.danger_i_know))
        .show()
}

fun AppCompatActivity.autoInstall() {
    // The helper expects the file at <inner dir>/apkDir/newVersion.apk. If the folder or the file
    // is missing, it returns without doing anything.
    val dir: File = File(VersionUtil.reqDirectoryInnerPath() + "${File.separator}apkDir")
    if (!dir.exists()) return
    val newVersionApk: File = File(dir.absolutePath + "${File.separator}newVersion.apk")
    if (!newVersionApk.exists()) return

    val intent: Intent = Intent(Intent.ACTION_VIEW)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        intent.setDataAndType(Uri.fromFile(newVersionApk), "application/vnd.android.package-archive")
    } else {
        intent.setDataAndType(
            FileProvider.getUriForFile(this, this.packageName + ".fileprovider", newVersionApk),
            "application/vnd.android.package-archive"
        )
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    startActivity(intent)
    // The process exits as soon as the installer intent is sent, so no code after this call runs.
    System.exit(0)
}

/**
 * 轻量级 viewBinding 使用 by bindView<T>()
 */
inline fun <reified VB : ViewBinding> Fragment.bindView() =
    FragmentBindingDelegate(VB::class.java)


/**
 * With toList true, CommonListActivity opens with list_type 3. Otherwise RechargeActivity opens
 * with obj as an extra, and obj may be null. Both paths use the same right-to-left slide.
 */
fun AppCompatActivity.toRecharge(toList: Boolean, obj: AssetBean? = null) {
    if (alertEmailPopup()) return
    if (toList) {
        startActivity(Intent(this, CommonListActivity::class.java).apply {
            putExtra("list_type", 3)
        })
        overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
    } else {
        startActivity(Intent(this, RechargeActivity::class.java).apply {
            putExtra("obj", obj)
        })
        overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
    }
}

/**
 * Mirrors toRecharge, but uses list_type 4 and TibiActivity.
 */
fun AppCompatActivity.toTibi(toList: Boolean, obj: AssetBean? = null) {
    if (alertEmailPopup()) return
    if (toList) {
        startActivity(Intent(this, CommonListActivity::class.java).apply {
            putExtra("list_type", 4)
        })
        overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
    } else {
        startActivity(Intent(this, TibiActivity::class.java).apply {
            putExtra("obj", obj)
        })
        overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
    }
}

/**
 * Returns false when blocked by the email dialog and true once the screen is started.
 * Constants.CONTRACT_FLAG decides between the two transfer activities. The animation runs only
 * when animate is exactly true, so null skips it just like false.
 */
fun AppCompatActivity.toTranfsfer(value: Int, bitName: String? = "", animate: Boolean? = true): Boolean{
    if (alertEmailPopup()) return false
    val intent: Intent
    if (Constants.CONTRACT_FLAG) {
        intent = Intent(this, TransferActivity::class.java)
    } else {
        intent = Intent(this, TransferNoContractAcitivty::class.java)
    }
    intent.putExtra("target", value)
    // TextUtils.isEmpty treats null and "" the same. So the default "" and an explicit null both
    // leave out the "coin" extra.
    if (!TextUtils.isEmpty(bitName)) {
        intent.putExtra("coin", bitName)
    }
    startActivity(intent)

    if( animate == true ) overridePendingTransition(R.anim.slide_int_right,R.anim.slide_out_left)
    return true;
}

/**
 * Does nothing when the fragment has no activity. The email check runs only when the host is an
 * AppCompatActivity; any other host navigates without it. Because let is inline, the return inside
 * it exits toRecharge entirely.
 */
fun Fragment.toRecharge(toList: Boolean, obj: AssetBean? = null) {
    this.activity?.let {
        (it as? AppCompatActivity)?.let {
            if (it.alertEmailPopup()) return
        }

        if (toList) {
            it.startActivity(Intent(it, CommonListActivity::class.java).apply {
                putExtra("list_type", 3)
            })
            it.overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
        } else {
            it.startActivity(Intent(it, RechargeActivity::class.java).apply {
                putExtra("obj", obj)
            })
            it.overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
        }
    }
}

fun Fragment.toTibi(toList: Boolean, obj: AssetBean? = null) {
    this.activity?.let {
        (it as? AppCompatActivity)?.let {
            if (it.alertEmailPopup()) return
        }

        if (toList) {
            it.startActivity(Intent(it, CommonListActivity::class.java).apply {
                putExtra("list_type", 4)
            })
            it.overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
        } else {
            it.startActivity(Intent(it, TibiActivity::class.java).apply {
                putExtra("obj", obj)
            })
            it.overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
        }
    }
}

/**
 * Unlike the activity form, this returns nothing and always plays the slide animation.
 */
fun Fragment.toTranfsfer(value: Int, bitName: String? = "") {
    this.activity?.let {
        (it as? AppCompatActivity)?.let {
            if (it.alertEmailPopup()) return
        }

        val intent: Intent
        if (Constants.CONTRACT_FLAG) {
            intent = Intent(it, TransferActivity::class.java)
        } else {
            intent = Intent(it, TransferNoContractAcitivty::class.java)
        }
        intent.putExtra("target", value)
        if (!TextUtils.isEmpty(bitName)) {
            intent.putExtra("coin", bitName)
        }
        it.startActivity(intent)
        it.overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
    }
}

/*
 * Plain-function forms (the activity as first argument) used across the app.
 */
@JvmName("toRechargeOf1")
fun toRecharge(activity: AppCompatActivity, toList: Boolean, obj: AssetBean? = null) =
    activity.toRecharge(toList, obj)

/**
 * Each extension compiles to a static method whose first parameter is the receiver, with the same
 * JVM signature as its plain-function twin. The distinct JvmName avoids that clash, and Kotlin
 * callers still write toTibi.
 */
@JvmName("toTibiOf1")
fun toTibi(activity: AppCompatActivity, toList: Boolean, obj: AssetBean? = null) =
    activity.toTibi(toList, obj)

/**
 * Same signature clash as above, here including the Boolean return and the animate parameter.
 */
@JvmName("toTranfsferOf1")
fun toTranfsfer(activity: AppCompatActivity, value: Int, bitName: String? = "", animate: Boolean? = true): Boolean =
    activity.toTranfsfer(value, bitName, animate)
