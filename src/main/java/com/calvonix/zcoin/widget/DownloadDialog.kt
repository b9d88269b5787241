/*
 * Downloads an APK from url into a fixed file under the app's inner directory, shows byte counts
 * and a percentage as progress arrives, and then installs it. The download's Disposable is kept,
 * so dismissing the dialog, or switching the URL through reUpdteUrl, stops the running request.
 * Request callbacks post their UI updates to the main dispatcher, and the total size from
 * onStartDownload drives the percentage. When the request emits, the install path on Android O and
 * later first checks whether the app may request package installs and opens the system setting if
 * it may not. Otherwise it launches the installer and ends the process.
 */
package com.calvonix.zcoin.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.biz.IProgressCallback
import com.mivanix.work.baselib.request.DownloadRequest
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.VersionUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.utils.XjToastUtils
import io.reactivex.disposables.Disposable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * cancel_flag only controls whether the cancel text is visible; tapping outside never dismisses
 * the dialog.
 */
class DownloadDialog(context: Context, var url: String, cancel_flag: Boolean = true) :
    Dialog(context, R.style.style_custom_dialog3) {
    private val contentView: View =
        LayoutInflater.from(context).inflate(R.layout.layout_download, null)
    private var mDisposable: Disposable? = null
    /**
     * Zero until onStartDownload reports a size. While it is zero, only the downloaded byte count
     * updates, not the bar or the percentage.
     */
    private var totalSize = 0L

    init {
        setContentView(contentView)
        setDialogWidth()
        setCanceledOnTouchOutside(false)
        // The download starts as soon as the dialog is constructed, not when it is shown.
        downloadApk()
        setOnDismissListener {
            // Runs on every dismissal, including those from the install and settings paths.
            mDisposable?.dispose()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(View.OnClickListener {
            dismiss()
        })
        findViewById<TextView>(R.id.tv_cancel).appear(cancel_flag)
    }

    private fun downloadApk() {
        val apkDir = File(VersionUtil.reqDirectoryInnerPath() + File.separator + "apkDir")
        if (!apkDir.exists()) {
            apkDir.mkdirs()
        }
        var apkPath = apkDir.absolutePath
        // Every download targets the same newVersion.apk path.
        apkPath = apkPath + File.separator + "newVersion.apk"
        val newApk = File(apkPath)
        val downloadRequest =
            HttpProxy.createBuilder().setMthod(HttpMethod.DOWNLOAD).setUrl(url).setCallback(object :
                IProgressCallback {
                override fun onProgress(current: Long, doneNow: Boolean) {
                    GlobalScope.launch(Dispatchers.Main) {
                        findViewById<TextView>(R.id.tv_now).text =
                            StringUtil.getDataSize(current)
                        // Progress beyond the reported total leaves the bar and the percentage as
                        // they were. toInt truncates the scaled value rather than rounding it.
                        if (totalSize != 0L && totalSize >= current) {
                            val percent = StringUtil.divideLong(current, totalSize)
                            findViewById<ProgressBar>(R.id.myprogressbar).progress = (100 * percent).toInt()
                            findViewById<TextView>(R.id.tv_now_progress).text =
                                (100 * percent).toInt().toString() + "%"
                        }
                    }
                }

                override fun onTokenExpired(code: Int) {

                }

                override fun onNetError(isNoNet: Boolean) {

                }

                override fun onStartDownload(total: Long) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // Written inside the main-dispatcher coroutine, the same place onProgress
                        // reads it.
                        totalSize = total
                        findViewById<TextView>(R.id.tv_total).text = StringUtil.getDataSize(total)
                    }
                }

                override fun onAbundonUser() {

                }

                override fun preExpired() {

                }

                override fun onNext(t: Void?) {
                    // Installation starts from the emitted value; onComplete does nothing.
                    checkAndInstall(context, newApk)
                }

                override fun onComplete() {

                }

                override fun onFailed(code: String, msg: String?) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // Falls back to the generic error string when the message is null or
                        // empty.
                        XjToastUtils.showToastCenter(if (msg.isNullOrEmpty()) context.getString(R.string.error) else msg, context)
                    }
                }

            }).build() as DownloadRequest

        // Keeping the Disposable lets the dismiss listener and reUpdteUrl stop this request.
        mDisposable = downloadRequest.setFileName(newApk).executeIt()
    }

    fun reUpdteUrl(url: String) {
        this.url = url
        // The old request is disposed before a new one is built, since both target the same
        // newVersion.apk.
        mDisposable?.dispose()
        // Reset so percentages wait for the new total. The size texts keep their old values until
        // new callbacks arrive.
        totalSize = 0
        findViewById<ProgressBar>(R.id.myprogressbar).progress = 0
        downloadApk()
    }

    private fun setDialogWidth() {
        val window: Window? = window
        if (window != null) {
            val lp: WindowManager.LayoutParams = window.attributes
            // Four fifths of the stored screen width; the height wraps the content.
            lp.width = MyApplication.SCREENWIDTH * 4 / 5
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }
    }


    @RequiresApi(Build.VERSION_CODES.O)
    private fun openUnknownSourceSettings(context: Context?) {
        context ?: return
        // startActivityForResult needs an Activity. If none is found in the wrapper chain, nothing
        // happens and the dialog stays open.
        val activity = findActivity(context)
        if (activity != null) {
            val packageUri = Uri.parse("package:" + context.packageName)
            val intent =
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri)
            // The result returns to that Activity under request code 1777; this dialog does not
            // observe it.
            activity.startActivityForResult(intent, 1777)
            XjToastUtils.showToastCenter(
                "请打开允许来自此来源的应用，否则应用无法正常安装",
                context
            )
            dismiss()
        }
    }

    private fun findActivity(context: Context?): Activity? {
        // Unwraps ContextWrapper base contexts recursively. It yields null for a null context or
        // for a context that is neither an Activity nor a wrapper.
        context ?: return null
        if (context is Activity) {
            return context
        } else if (context is ContextWrapper) {
            val baseContext = context.baseContext
            return findActivity(baseContext)
        }
        return null
    }

    /**
     * 检测当前App是否有安装包的权限
     */
    private fun checkAndInstall(
        context: Context,
        file: File
    ) {
        // Before O there is no per-app install permission to check, so the installer starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val isCan = canInstallPackages(context)
            try {
                if (!isCan) {
                    openUnknownSourceSettings(context)
                } else {
                    installApk(context, file)
                }
            } catch (e: Exception) {
                // Exceptions from the settings or install path are only printed.
                e.printStackTrace()
            }
        } else {
            installApk(context, file)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun canInstallPackages(context: Context?): Boolean {
        // A null context or package manager counts as not allowed, which leads to the settings
        // screen.
        return context?.packageManager?.canRequestPackageInstalls() ?: false
    }

    private fun installApk(context: Context, file: File) {
        val installIntent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            installIntent.setDataAndType(
                Uri.fromFile(file),
                "application/vnd.android.package-archive"
            )
        } else {
            val uriForFile =
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    file
                )
            installIntent.setDataAndType(
                uriForFile,
                "application/vnd.android.package-archive"
            )
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Besides the intent flag, each activity able to handle the intent is granted access
            // to the Uri explicitly.
            context.packageManager.queryIntentActivities(
                installIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
                .forEach {
                    val packageName = it.activityInfo.packageName
                    context.grantUriPermission(
                        packageName,
                        uriForFile,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
        }
        context.startActivity(installIntent)
        dismiss()
        // The process ends right after the installer activity is started and the dialog is
        // dismissed.
        System.exit(0)
    }


}
