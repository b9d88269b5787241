/*
 * Runs a QR scanner screen that takes codes from the live camera fragment or from an image picked
 * from the gallery, and sends every decoded string to handleScanResult. Web addresses open
 * IndexBannerActivity. JSON that carries the remote-login key is checked with a GET to qr/parse,
 * and on success the screen moves to AuthLoginActivity. Unsupported or failed codes show a toast
 * and call resumeCapture, so the fragment keeps scanning. The only shared state is
 * requestDisposable, which holds the pending qr/parse request until onDestroy disposes it.
 */
package com.calvonix.zcoin.personal.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ValidateUtils
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.personal.fragment.CaptureSecondFragment
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.QRCodeParseUtils
import com.calvonix.zcoin.utils.UriUtil
import com.calvonix.zcoin.utils.ValidateHelper
import com.calvonix.zcoin.utils.XjToastUtils

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class CodeCaptureActivity : BaseKtActivity(), CodeUtils.AnalyzeCallback {

    /**
     * Set only by parseQrId; a later scan replaces the reference.
     */
    private var requestDisposable: Disposable? = null

    override fun needToolbar(): Boolean = true
    override fun needPlaceHolder(): Boolean = false

    override fun onAnalyzeFailed() {
        resumeCapture()
    }

    override fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String?) {
        handleScanResult(result)
    }

    /**
     * Request code sent with the image picker and checked again in onActivityResult.
     */
    val REQUEST_CODE_SCAN_GALLERY: Int = 111

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_code_capture)
        val title = getString(R.string.code_capture)
        // The album action opens a system picker limited to images, and its result comes back in
        // onActivityResult.
        initToolbarHidden(null, title, R.mipmap.icon_return_back, null, getString(R.string.album_txt), R.color.btn_or_special, object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*"
                startActivityForResult(intent, REQUEST_CODE_SCAN_GALLERY)
            }
        })

        // The layout must host a CaptureSecondFragment under capture_fragment, or this hard cast
        // throws; registering the callback is what routes camera results here.
        val fragment = supportFragmentManager.findFragmentById(R.id.capture_fragment) as CaptureSecondFragment
        fragment.setAnalyzeCallback(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, another request code or missing data leaves the screen as it is;
        // otherwise decodeQrFromUri hides the dialog shown here on both of its paths.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SCAN_GALLERY && data != null) {
            showProgressDialog(true)
            decodeQrFromUri(data.data)
        }
    }

    private fun decodeQrFromUri(uri: Uri?) {
        if (uri != null) {
            // Path lookup and decoding block, so they run on the IO dispatcher, and runOnUiThread
            // brings the result back before the dialog or navigation is touched.
            GlobalScope.launch(Dispatchers.IO) {
                val path = UriUtil.getRealPathFromUri(MyApplication.getContext(), uri)
                val result = QRCodeParseUtils.syncDecodeQRCode(path)
                runOnUiThread {
                    showProgressDialog(false)
                    handleScanResult(result)
                }
            }
        } else {
            showProgressDialog(false)
        }
    }

    /**
     * A null or empty result falls through with no toast and no resumed scan.
     */
    private fun handleScanResult(result: String?) {
        try {
            if (!result.isNullOrEmpty()) {
                if (ValidateUtils.validateWebSite(result)) { // 如果是网址
                    val intent = Intent(this@CodeCaptureActivity, IndexBannerActivity::class.java)
                    intent.putExtra("url", result)
                    goToActivity(intent)
                    finish()
                } else {
                    // Text that is neither a web address nor a JSON object makes this constructor
                    // throw, so the catch shows the unsupported-code toast and resumes scanning;
                    // for example, plain "abc" ends there.
                    val jsonObject = JSONObject(result!!)
                    if (jsonObject.has(Constants.KEY_REMOTE_LOGIN)) {
                        val qrid = jsonObject.optString(Constants.KEY_REMOTE_LOGIN)
                        parseQrId(qrid)
                    } else { // 不是扫码登录码
                        XjToastUtils.showToastCenter(getString(R.string.not_support_code))
                        resumeCapture()
                    }
                }
            }
        } catch (e: Exception) {
            XjToastUtils.showToastCenter(getString(R.string.not_support_code))
            e.printStackTrace()
            resumeCapture()
        }
    }

    /**
     * An empty qrid returns at once. The response body in onNext is not read: success alone leads
     * on, and openAuthLogin receives the scanned qrid itself.
     */
    private fun parseQrId(qrId: String?) {
        if (TextUtils.isEmpty(qrId)) return
        val map = HashMap<String, String>().apply {
            put("qrid", qrId!!)
        }
        requestDisposable = HttpProxy.createBuilder()
                .setMthod(HttpMethod.GET)
                .setMap(DataUtils.getDataConverter(map))
                .setUrl(Constants.getUrl("qr/parse"))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onTokenExpired(code: Int) {
                    }

                    override fun onComplete() {
                    }

                    override fun onNext(t: String?) {
                        openAuthLogin(qrId)
                    }

                    override fun onFailed(code: String, msg: String?) {
                        resumeCapture()
                        XjToastUtils.showToastCenter(msg)
                    }

                }).build().executeIt()
    }

    override fun onDestroy() {
        requestDisposable?.dispose()
        super.onDestroy()
    }

    private fun resumeCapture() {
        val fragment = supportFragmentManager.findFragmentById(R.id.capture_fragment)
        fragment?.let { (fragment as CaptureSecondFragment).continuCapture() }
    }

    /**
     * In both branches AuthLoginActivity opens with the value under "login_json" and this screen
     * finishes. When the user is not logged in, that step is wrapped in an ActionGo for
     * ValidateHelper.onSafeValidate and runs only when the helper invokes it.
     */
    private fun openAuthLogin(loginJson: String?) {
        if (!isLogin()) {
            ValidateHelper.onSafeValidate(this@CodeCaptureActivity, object : ActionGo {
                override fun invokeAction() {
                    val intent = Intent(this@CodeCaptureActivity, AuthLoginActivity::class.java)
                    intent.putExtra("login_json", loginJson)
                    goToActivity(intent)
                    finish()
                }
            })
        } else {
            val intent = Intent(this@CodeCaptureActivity, AuthLoginActivity::class.java)
            intent.putExtra("login_json", loginJson)
            goToActivity(intent)
            finish()
        }
    }
}
