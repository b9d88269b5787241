/*
 * A scanner screen that does not act on codes itself: the first result from the camera fragment or
 * from a gallery image goes back to the calling activity through setResult, and the screen
 * finishes. A camera decode failure only resumes scanning. Gallery images are decoded off the main
 * thread, and the result is handed back on the UI thread.
 */
package com.calvonix.zcoin.personal.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.uuzuche.lib_zxing.activity.CodeUtils
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.personal.fragment.CaptureSecondFragment
import com.calvonix.zcoin.utils.QRCodeParseUtils
import com.calvonix.zcoin.utils.UriUtil

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 提币扫码
class CodeCaptureTibiActivity : BaseKtActivity(), CodeUtils.AnalyzeCallback {

    private var requestDisposable: Disposable? = null

    override fun needToolbar(): Boolean = true
    override fun needPlaceHolder(): Boolean = false

    override fun onAnalyzeFailed() {
        resumeCapture()
    }

    override fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String?) {
        returnScanResult(result)
    }

    /**
     * Request code passed to the image picker and matched in onActivityResult.
     */
    val REQUEST_CODE_SCAN_GALLERY: Int = 112

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_code_capture)
        val title = getString(R.string.code_capture)
        initToolbarHidden(null, title, R.mipmap.icon_return_back, null, getString(R.string.album_txt), R.color.btn_or_special, object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*"
                startActivityForResult(intent, REQUEST_CODE_SCAN_GALLERY)
            }
        })

        // The layout must host a CaptureSecondFragment under capture_fragment; without this
        // registration, camera results never reach onAnalyzeSuccess.
        val fragment = supportFragmentManager.findFragmentById(R.id.capture_fragment) as CaptureSecondFragment
        fragment.setAnalyzeCallback(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The dialog is shown once data is present; decodeQrFromUri is then called only for a
        // non-null uri, and it hides the dialog after decoding.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SCAN_GALLERY) {
            data?.run {
                showProgressDialog(true)
                val uri = data.data
                uri?.let { decodeQrFromUri(it) }
            }
        }
    }

    private fun decodeQrFromUri(uri: Uri?) {
        if (uri != null) {
            // Path lookup and decoding block, so they run on the IO dispatcher and come back
            // through runOnUiThread before touching the dialog or finishing.
            GlobalScope.launch(Dispatchers.IO) {
                val path = UriUtil.getRealPathFromUri(MyApplication.getContext(), uri)
                val result = QRCodeParseUtils.syncDecodeQRCode(path)
                runOnUiThread {
                    showProgressDialog(false)
                    returnScanResult(result)
                }
            }
        } else {
            showProgressDialog(false)
        }
    }

    override fun onDestroy() {
        requestDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Returns RESULT_OK with result_type 1 and result_string. The string is passed on unchanged
     * and may be null when decoding found nothing; the caller reads both values from the extras.
     */
    private fun returnScanResult(result: String?) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putInt("result_type", 1)
        bundle.putString("result_string", result)
        intent.putExtras(bundle)
        this@CodeCaptureTibiActivity.setResult(Activity.RESULT_OK, intent)
        this@CodeCaptureTibiActivity.finish()
    }

    private fun resumeCapture() {
        val fragment = supportFragmentManager.findFragmentById(R.id.capture_fragment)
        fragment?.let { (fragment as CaptureSecondFragment).continuCapture() }
    }
}
