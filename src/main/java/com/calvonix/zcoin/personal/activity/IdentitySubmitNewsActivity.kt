/*
 * Runs the identity-check step where the user gives three photos (front, back and a handheld
 * shot), uploads each to an Alibaba OSS bucket, then confirms the set with the server. Temporary
 * OSS credentials come from a Hawk cache or from the user/oss/auth endpoint, and an OSSClient is
 * built from them on a pool thread; picking and uploading wait until that client exists. A picked
 * image goes from the gallery result to an OSS put under a random key, then to a user/uploadImage
 * call that records the key, and only that call's success marks the slot done. Each slot's state
 * lives in an UploadImage, and submit posts user/confirmIdentity once all three report success.
 * Leaving by the back key or the toolbar hands the current paths back to the caller under "obj".
 */
package com.calvonix.zcoin.personal.activity

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.NetworkTools
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.common_func.bean.IdentityImageBean
import com.calvonix.zcoin.common_func.bean.OsBean
import com.calvonix.zcoin.common_func.bean.UploadImage
import com.calvonix.zcoin.common_func.bean.UploadImageStatus
import com.calvonix.zcoin.common_func.bean.UserInfo
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.databinding.ActivityIdentiySubmitBinding
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.im.ThreadPoolManager
import com.calvonix.zcoin.utils.BrachEventUtil
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.GlideEngine
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.utils.XjToastUtils
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

/**
 * Slot numbers used by the upload, delete and display methods are 0 for the front image, 3 for the
 * back and 1 for the holder image; any value other than 0 or 3 takes the holder branch. Gallery
 * requests use a separate 0..2 card index that onActivityResult maps back to these slot numbers.
 */
class IdentitySubmitNewsActivity : BaseKtNewsActivity<ActivityIdentiySubmitBinding>(), View.OnClickListener {

    /**
     * Set from the "id" extra; if it is empty, onCreate finishes the screen. It is sent with every
     * delete, upload and confirm request.
     */
    private var identityId: String? = null
    /**
     * Code from the "code" extra, shown in the second holder tip; an empty string is used when the
     * extra is missing.
     */
    private var identityCode: String? = null

    /**
     * Temporary OSS credentials, bucket and endpoint. It is null until loaded from the cache or
     * fetched, and picks and uploads are refused while it is null.
     */
    var osBean: OsBean? = null
    /**
     * Assigned by the runnable from initConfig on a pool thread, so it can still be null just
     * after osBean is set; pickImage and uploadFile both check it.
     */
    var ossClient: OSS? = null

    /**
     * Collects every HTTP call started here so onDestroy can drop them together.
     */
    private var requestDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Each uploadFile call overwrites this, so only the latest OSS put is cancelled in onDestroy.
     */
    private var ossUploadTask: OSSAsyncTask<*>? = null
    /**
     * Kept so onDestroy can ask the pool to remove the client setup if it has not run yet.
     */
    private var ossInitRunnable: Runnable? = null

    /**
     * Document type from the "type" extra, read once on first use through identityType; it chooses
     * which placeholder icons the slots show.
     */
    private val identityTypeLazy = lazy { intent.getIntExtra("type", NewIdentityActiivity.TYPE_SF_DEFAULT) }

    /**
     * Paths passed in under "pathes". populateImages replaces a missing extra with an empty bean,
     * and finishWithResult writes the current slot paths back into it.
     */
    private var identityImages: IdentityImageBean? = null

    /**
     * Per-slot state. It starts as not uploaded, then moves through loading to success or failure,
     * or straight to uploaded when populateImages finds a passed-in path.
     */
    private var positiveImage: UploadImage = UploadImage(null, UploadImageStatus.NOT_UPLOAD)
    private var negativeImage: UploadImage = UploadImage(null, UploadImageStatus.NOT_UPLOAD)
    private var holderImage: UploadImage = UploadImage(null, UploadImageStatus.NOT_UPLOAD)

    /**
     * Success mark icon, chosen once from MyApplication.isTruyo on first use.
     */
    private val markIconResLazy = lazy {
        if (MyApplication.isTruyo)
            R.mipmap.icon_freeze_mark
        else
            R.mipmap.icon_success_mark
    }

    override fun nowInflater(): ActivityIdentiySubmitBinding {
        return ActivityIdentiySubmitBinding.inflate(layoutInflater)
    }

    override fun needHeadBar(): Boolean {
        return true
    }

    override fun needPlaceView(): Boolean {
        return true
    }

    /**
     * The toolbar back arrow returns the same result as the back key. The id check runs before any
     * view setup, so a missing id ends the screen before any OSS or server work starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.identiy_new_title)) {
            finishWithResult()
        }
        identityId = intent.getStringExtra("id")
        identityCode = intent.getStringExtra("code")
        if (!checkIdentityId()) {
            finish()
            return
        }
        initPlaceMainColor(resources.getColor(R.color.common_page_bg))

        initViews()
        bindClickListeners()
        showInvestImages()
    }

    private fun initViews() {
        // The placeholder's retry goes straight to the server fetch and skips the cache check in
        // loadOssConfig.
        obtainPlaceView()?.setRetryListener {
            fetchOssCredentials()
        }

        setupTipText()
        loadOssConfig()
        populateImages()
    }

    private fun setupTipText() {
        binding.tvUseTip.text = getString(R.string.identity_unique_tip, getString(R.string.app_name))
        val tipNoSub11 = getString(R.string.identity_submit_new_tag1)
        val tipNoSub12 = getString(R.string.identity_submit_new_tag2)
        val span = SpannableString(tipNoSub11)
        // Only the first place where tag2 appears inside tag1 becomes a link. For example, with
        // tag1 "Contact support now" and tag2 "support", index is 8 and the span covers 8..15. If
        // tag2 is not found, plain text is shown.
        val index = tipNoSub11.indexOf(tipNoSub12)
        if (index != -1) {
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@IdentitySubmitNewsActivity, CommonWebActivity::class.java)
                    intent.putExtra("url", LabelUtil.loadKefuUrl(BaseApplication.local_language))
                    goToActivity(intent)
                }

                // Without a super call, the default link styling is skipped, so the link gets this
                // color and no underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.btn_or_special)
                }
            }, index, index + tipNoSub12.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod is what makes taps on the ClickableSpan reach onClick.
            binding.tvService.movementMethod = LinkMovementMethod.getInstance()
            binding.tvService.text = span
        } else {
            binding.tvService.text = tipNoSub11
        }
    }

    private fun loadOssConfig() {
        osBean = Hawk.get<OsBean>("osbean")
        // The cache is used only while its expiration, compared with currentTimeMillis, is still
        // later than now; an expiration equal to now counts as expired because the test is <=. An
        // expired bean is dropped and fresh credentials are fetched behind a loading placeholder.
        if (osBean == null || osBean!!.expiration <= System.currentTimeMillis()) {
            osBean = null
            obtainPlaceView()?.showLoadding()
            fetchOssCredentials()
        } else {
            initConfig()
        }
    }

    /**
     * The delete buttons send slot numbers 0, 3 and 1 for the front, back and holder cards.
     */
    private fun bindClickListeners() {
        binding.ivEdit.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                deleteImage(0)
            }
        })
        binding.ivEdit2.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                deleteImage(3)
            }
        })
        binding.ivEdit3.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                deleteImage(1)
            }
        })
        binding.tvSubmit.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                // This check still blocks submit while a slot is re-uploading, because
                // setLoadingImage leaves the button's enabled state as it was.
                if (!allImagesUploaded()) {
                    XjToastUtils.showToastCenter(getString(R.string.identity_pic_fail))
                    return
                }
                submit()
            }
        })
        // The three cards go through onClick, which turns them into gallery requests.
        binding.rlFuck1.setOnClickListener(this)
        binding.rlFuck2.setOnClickListener(this)
        binding.rlFuck3.setOnClickListener(this)
    }

    /**
     * True only when all three slots report isUploadSuccess, whether the slot was restored from a
     * passed-in path or finished an upload here.
     */
    private fun allImagesUploaded(): Boolean {
        return positiveImage.isUploadSuccess() && negativeImage.isUploadSuccess() && holderImage.isUploadSuccess()
    }

    /**
     * The investment images are shown only when the running package name equals this literal;
     * otherwise their visibility is left as the layout sets it.
     */
    private fun showInvestImages() {
        if (this.packageName == "com.calvonix.zcoin") {
            binding.apply {
                ivInvest1.visit()
                ivInvest2.visit()
                ivInvest3.visit()
            }
        }
    }

    /**
     * Returns a slot to its empty placeholder after a failed upload or a successful delete: it
     * resets the status, shows the type-specific icon and hides the mark, edit button and
     * progress. Unlike setSuccessImage, it recomputes the submit button, so submit turns off as
     * soon as any slot is not done.
     */
    internal fun resetFailedImage(type: Int) {
        if (type == 0) {
            positiveImage.resetFailure()
            // Passport and ride types have their own placeholders; every other type uses the
            // identity-card icons.
            if (identityType == NewIdentityActiivity.TYPE_PASSPORT)
                binding.ivFuck1.setImageResource(R.mipmap.icon_passport_positive)
            else if (identityType == NewIdentityActiivity.TYPE_RIDE)
                binding.ivFuck1.setImageResource(R.mipmap.icon_ride_positive)
            else
                binding.ivFuck1.setImageResource(R.mipmap.icon_identity_positive)
            binding.ivMark1.hide(true)
            binding.ivEdit.hide(true)
            binding.progressPositive.hide(true)
        } else if (type == 3) {
            negativeImage.resetFailure()
            if (identityType == NewIdentityActiivity.TYPE_PASSPORT)
                binding.ivFuck2.setImageResource(R.mipmap.icon_passport_negative)
            else if (identityType == NewIdentityActiivity.TYPE_RIDE)
                binding.ivFuck2.setImageResource(R.mipmap.icon_ride_negative)
            else
                binding.ivFuck2.setImageResource(R.mipmap.icon_identity_negative)
            binding.ivMark2.hide(true)
            binding.ivEdit2.hide(true)
            binding.progressNegative.hide(true)
        } else {
            holderImage.resetFailure()
            if (identityType == NewIdentityActiivity.TYPE_PASSPORT)
                binding.ivFuck3.setImageResource(R.mipmap.icon_holder_passport)
            else if (identityType == NewIdentityActiivity.TYPE_RIDE)
                binding.ivFuck3.setImageResource(R.mipmap.icon_holder_ride)
            else
                binding.ivFuck3.setImageResource(R.mipmap.icon_holder_identity)
            binding.ivMark3.hide(true)
            binding.ivEdit3.hide(true)
            binding.progressHolder.hide(true)
        }
        binding.tvSubmit.isEnabled = allImagesUploaded()
    }

    /**
     * Shows the slot's placeholder with a progress indicator while an upload runs. The edit button
     * and the submit button are not changed here.
     */
    private fun setLoadingImage(type: Int) {
        if (type == 0) {
            positiveImage.resetLoadding()
            if (identityType == NewIdentityActiivity.TYPE_PASSPORT)
                binding.ivFuck1.setImageResource(R.mipmap.icon_passport_positive)
            else if (identityType == NewIdentityActiivity.TYPE_RIDE)
                binding.ivFuck1.setImageResource(R.mipmap.icon_ride_positive)
            else
                binding.ivFuck1.setImageResource(R.mipmap.icon_identity_positive)
            binding.ivMark1.hide(true)
            binding.progressPositive.visit()
        } else if (type == 3) {
            negativeImage.resetLoadding()
            if (identityType == NewIdentityActiivity.TYPE_PASSPORT)
                binding.ivFuck2.setImageResource(R.mipmap.icon_passport_negative)
            else if (identityType == NewIdentityActiivity.TYPE_RIDE)
                binding.ivFuck2.setImageResource(R.mipmap.icon_ride_negative)
            else
                binding.ivFuck2.setImageResource(R.mipmap.icon_identity_negative)
            binding.ivMark2.hide(true)
            binding.progressNegative.visit()
        } else {
            holderImage.resetLoadding()
            if (identityType == NewIdentityActiivity.TYPE_PASSPORT)
                binding.ivFuck3.setImageResource(R.mipmap.icon_holder_passport)
            else if (identityType == NewIdentityActiivity.TYPE_RIDE)
                binding.ivFuck3.setImageResource(R.mipmap.icon_holder_ride)
            else
                binding.ivFuck3.setImageResource(R.mipmap.icon_holder_identity)
            binding.ivMark3.hide(true)
            binding.progressHolder.visit()
        }
    }

    /**
     * Marks a slot done, storing the local file path (an empty string if it is null), and shows
     * its mark and edit button. This method can enable submit but never disables it.
     */
    private fun setSuccessImage(type: Int, path: String?) {
        binding?.let {
            if (type == 0) {
                positiveImage.resetSuccess(path ?: "")
                it.ivEdit.visit()
                it.ivMark1.setImageResource(markIconRes)
                it.ivMark1.visit()
                it.progressPositive.hide(true)
            } else if (type == 3) {
                negativeImage.resetSuccess(path ?: "")
                it.ivEdit2.visit()
                it.ivMark2.setImageResource(markIconRes)
                it.ivMark2.visit()
                it.progressNegative.hide(true)
            } else {
                holderImage.resetSuccess(path ?: "")
                it.ivEdit3.visit()
                it.ivMark3.visit()
                it.ivMark3.setImageResource(markIconRes)
                it.progressHolder.hide(true)
            }
            if (allImagesUploaded()) {
                it.tvSubmit.isEnabled = true
            }
        }
    }

    /**
     * Reads the passed-in paths, sizes the three cards, restores slots that already have images
     * and builds the holder instructions.
     */
    private fun populateImages() {
        val imgsObj = intent.getSerializableExtra("pathes")
        val countryCode = intent.getStringExtra("country_code")
        // A missing extra gives an empty bean, so finishWithResult still has an object to write
        // into.
        identityImages = if (imgsObj == null) IdentityImageBean() else imgsObj as IdentityImageBean
        val binding = this@IdentitySubmitNewsActivity.binding ?: return
        val lp1 = binding.rlFuck1.layoutParams
        val lp2 = binding.rlFuck2.layoutParams
        val lp3 = binding.rlFuck3.layoutParams
        // If dip2px gives 120px for 40dp, a 1080px-wide screen gets cards 960px wide and 960 * 594
        // / 960 = 594px tall, keeping a 960:594 ratio.
        val width = MyApplication.SCREENWIDTH - ScreenUtil.dip2px(this@IdentitySubmitNewsActivity, 40F)
        val height = (width * 594f / 960).toInt()
        lp1.width = width
        lp1.height = height
        binding.rlFuck1.layoutParams = lp1
        lp2.width = width
        lp2.height = height
        binding.rlFuck2.layoutParams = lp2
        lp3.width = width
        lp3.height = height
        binding.rlFuck3.layoutParams = lp3
        // A non-empty path marks the slot uploaded with no server call, loads the image with Glide
        // and shows the mark and edit button.
        identityImages?.run {
            if (!TextUtils.isEmpty(path1)) {
                positiveImage.path = path1
                positiveImage.status = UploadImageStatus.UPLOADED
                Glide.with(applicationContext).load(path1).apply(RequestOptions().fitCenter()).into(binding.ivFuck1)
                binding.ivMark1.setImageResource(markIconRes)
                binding.ivMark1.visit()
                binding.ivEdit.visit()
            }
            if (!TextUtils.isEmpty(path2)) {
                negativeImage.path = path2
                negativeImage.status = UploadImageStatus.UPLOADED
                Glide.with(applicationContext).load(path2).apply(RequestOptions().fitCenter()).into(binding.ivFuck2)
                binding.ivMark2.setImageResource(markIconRes)
                binding.ivMark2.visit()
                binding.ivEdit2.visit()
            }
            if (!TextUtils.isEmpty(path3)) {
                holderImage.path = path3
                holderImage.status = UploadImageStatus.UPLOADED
                Glide.with(applicationContext).load(path3).apply(RequestOptions().fitCenter()).into(binding.ivFuck3)
                binding.ivMark3.setImageResource(markIconRes)
                binding.ivMark3.visit()
                binding.ivEdit3.visit()
            }
        }
        // Submit starts enabled only when all three paths were passed in.
        binding.tvSubmit.isEnabled = allImagesUploaded()
        val fre1 = getString(R.string.identity_part_zj)
        val fre2 = getString(R.string.identity_part_explain)
        val fre3 = getString(R.string.identity_part_keep)
        val fre4 = getString(R.string.identity_part_date)
        val fre5 = getString(R.string.random_code)
        val fre6 = getString(R.string.app_site_label)
        // Six labels are formatted into the template. Each one is then found with indexOf and
        // styled in yellow, bold, at the 14dp size.
        val tipNoSub11 = getString(R.string.new_identity_annonce_txt2, fre1, fre2, fre3, fre4, fre5, fre6)
        val span = SpannableString(tipNoSub11)
        // indexOf finds only the first occurrence, so if a label's text also appears earlier in
        // the template, that earlier spot gets the styling. A label that is not found (-1) is left
        // plain.
        val index1 = tipNoSub11.indexOf(fre1)
        val index2 = tipNoSub11.indexOf(fre2)
        val index3 = tipNoSub11.indexOf(fre3)
        val index4 = tipNoSub11.indexOf(fre4)
        val index5 = tipNoSub11.indexOf(fre5)
        val index6 = tipNoSub11.indexOf(fre6)
        val mainColor = resources.getColor(R.color.yellow_txt)
        val fontSize = ScreenUtil.dip2px(this@IdentitySubmitNewsActivity, 14F)
        if (index1 > -1) {
            ViewUtil.getForground(span, "", mainColor, index1, index1 + fre1.length)
            ViewUtil.setPartTextSize2(span, index1, index1 + fre1.length, fontSize)
            span.setSpan(StyleSpan(Typeface.BOLD), index1, index1 + fre1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (index2 > -1) {
            ViewUtil.getForground(span, "", mainColor, index2, index2 + fre2.length)
            ViewUtil.setPartTextSize2(span, index2, index2 + fre2.length, fontSize)
            span.setSpan(StyleSpan(Typeface.BOLD), index2, index2 + fre2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (index3 > -1) {
            ViewUtil.getForground(span, "", mainColor, index3, index3 + fre3.length)
            ViewUtil.setPartTextSize2(span, index3, index3 + fre3.length, fontSize)
            span.setSpan(StyleSpan(Typeface.BOLD), index3, index3 + fre3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (index4 > -1) {
            ViewUtil.getForground(span, "", mainColor, index4, index4 + fre4.length)
            ViewUtil.setPartTextSize2(span, index4, index4 + fre4.length, fontSize)
            span.setSpan(StyleSpan(Typeface.BOLD), index4, index4 + fre4.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (index5 > -1) {
            ViewUtil.getForground(span, "", mainColor, index5, index5 + fre5.length)
            ViewUtil.setPartTextSize2(span, index5, index5 + fre5.length, fontSize)
            span.setSpan(StyleSpan(Typeface.BOLD), index5, index5 + fre5.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (index6 > -1) {
            ViewUtil.getForground(span, "", mainColor, index6, index6 + fre6.length)
            ViewUtil.setPartTextSize2(span, index6, index6 + fre6.length, fontSize)
            span.setSpan(StyleSpan(Typeface.BOLD), index6, index6 + fre6.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvHolderTip.text = span
        binding.tvHolderTip2.text = getString(R.string.your_random_code, identityCode ?: "")
        // Country code "CN" selects the identity-card placeholders whatever the document type is.
        if (countryCode == "CN") {
            binding.ivFuck1.setImageResource(R.mipmap.icon_identity_positive)
            binding.ivFuck2.setImageResource(R.mipmap.icon_identity_negative)
            binding.ivFuck3.setImageResource(R.mipmap.icon_holder_identity)
        } else {
            if (identityType == NewIdentityActiivity.TYPE_PASSPORT) {
                binding.ivFuck1.setImageResource(R.mipmap.icon_passport_positive)
                binding.ivFuck2.setImageResource(R.mipmap.icon_passport_negative)
                binding.ivFuck3.setImageResource(R.mipmap.icon_holder_passport)
            } else if (identityType == NewIdentityActiivity.TYPE_RIDE) {
                binding.ivFuck1.setImageResource(R.mipmap.icon_ride_positive)
                binding.ivFuck2.setImageResource(R.mipmap.icon_ride_negative)
                binding.ivFuck3.setImageResource(R.mipmap.icon_holder_ride)
            } else {
                binding.ivFuck1.setImageResource(R.mipmap.icon_identity_positive)
                binding.ivFuck2.setImageResource(R.mipmap.icon_identity_negative)
                binding.ivFuck3.setImageResource(R.mipmap.icon_holder_identity)
            }
        }
    }

    /**
     * Handles only the three gallery request codes; a cancelled pick or any other request is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val selectList: List<LocalMedia>?
            when (requestCode) {
                REQUEST_SELECT_POSITIVE, REQUEST_SELECT_NEGATIVE, REQUEST_SELECT_HOLDER -> {
                    selectList = PictureSelector.obtainMultipleResult(data)
                    // The test is true for both a null and an empty list, so either case ends here
                    // without an upload.
                    if (selectList?.isEmpty() != false) {
                        return
                    }
                    var targetPath: String = selectList[0].path
                    // content URIs are resolved to a real file path before upload
                    if (targetPath.startsWith("content")) {
                        val uri = Uri.parse(targetPath)
                        // If the content URI cannot be turned into a file, the pick is dropped
                        // with no message.
                        val bigF = UriUtils.uri2File(uri) ?: return
                        targetPath = bigF.path
                    }
                    // Gallery codes map to slot numbers: 10 goes to 0 (front), 11 to 3 (back) and
                    // 12 to 1 (holder).
                    if (requestCode == REQUEST_SELECT_POSITIVE) {
                        uploadFile(targetPath, 0)
                    } else if (requestCode == REQUEST_SELECT_NEGATIVE) {
                        uploadFile(targetPath, 3)
                    } else if (requestCode == REQUEST_SELECT_HOLDER) {
                        uploadFile(targetPath, 1)
                    }
                }
            }
        }
    }

    /**
     * Asks the server to remove one slot's image, with a progress dialog covering the call. The
     * slot is reset locally only on success; on failure it keeps its image and the server message
     * is shown.
     */
    private fun deleteImage(type: Int) {
        showProgressDialog(true)
        val map: MutableMap<String, String?> = HashMap()
        map["identity_id"] = identityId
        map["img_type"] = Integer.toString(type)
        requestDisposables.add(HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/deleteImage"))
                .setMthod(HttpMethod.POST)
                .setMap(map)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(s: String?) {
                        showProgressDialog(false)
                        resetFailedImage(type)
                    }

                    override fun onFailed(statusCode: String, errorMessage: String?) {
                        showProgressDialog(false)
                        showToast(errorMessage)
                    }

                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }

                    override fun onComplete() {}
                })
                .build().executeIt())
    }

    /**
     * Confirms the whole set; the submit click handler has already checked that all three slots
     * succeeded.
     */
    private fun submit() {
        binding.tvSubmit.showLoadding()
        UmengEventUtils.clickCommon("personal_id_2", null)
        val map: MutableMap<String, String?> = HashMap()
        map["id"] = identityId
        requestDisposables.add(HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/confirmIdentity"))
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(s: String?) {
                        BrachEventUtil.onCustomEvent("Certification_pic")
                        binding.tvSubmit.resetTxt()
                        // Calls setIdentityLoadding on the cached UserInfo, if there is one, and
                        // then opens MainActivity. CLEAR_TOP with SINGLE_TOP reuses an existing
                        // MainActivity and closes the activities above it.
                        val myApplication = application as MyApplication
                        val userInfo: UserInfo? = myApplication.userInfo
                        userInfo?.setIdentityLoadding()
                        val intent = Intent(this@IdentitySubmitNewsActivity, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        goToActivity(intent)
                        finish()
                    }

                    override fun onFailed(statusCode: String, errorMessage: String?) {
                        binding.tvSubmit.resetTxt()
                        showToast(errorMessage)
                    }

                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }

                    override fun onComplete() {}
                })
                .build().executeIt())
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    /**
     * Copies each slot's current path into identityImages and returns it under "obj" with
     * RESULT_OK. This is the same bean type that populateImages reads from "pathes".
     */
    private fun finishWithResult() {
        val intent = Intent()
        val bundle = Bundle()
        identityImages?.run {
            path1 = positiveImage.path
            path2 = negativeImage.path
            path3 = holderImage.path
        }
        bundle.putSerializable("obj", identityImages)
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        finish()
    }

    // request codes are the slot index plus 10
    private fun pickImage(type: Int) {
        // Picking is refused until both the credentials and the client exist, the same guard
        // uploadFile uses.
        if (osBean == null || ossClient == null) {
            showToast(getString(R.string.loadding))
            return
        }
        // Opens a single-select image gallery with a camera option and a .png image format; the
        // request code is the card index plus 10.
        PictureSelector.create(this@IdentitySubmitNewsActivity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .isCamera(true)
                .imageFormat(".png")
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(type + 10)
    }

    /**
     * A click on a card whose upload is running is refused with a toast; otherwise the card's 0..2
     * index goes to pickImage.
     */
    override fun onClick(v: View) {
        val vId = v.id
        if (vId == binding.rlFuck1.id) {
            if (positiveImage.isLoadding()) {
                showToast(getString(R.string.image_loadding))
                return
            }
            pickImage(0)
        } else if (vId == binding.rlFuck2.id) {
            if (negativeImage.isLoadding()) {
                showToast(getString(R.string.image_loadding))
                return
            }
            pickImage(1)
        } else if (vId == binding.rlFuck3.id) {
            if (holderImage.isLoadding()) {
                showToast(getString(R.string.image_loadding))
                return
            }
            pickImage(2)
        }
    }

    private fun initConfig() {
        // The runnable reads osBean when it runs, not when it is queued. It turns on OSS SDK
        // logging and builds the client from the endpoint and the STS token triple.
        ossInitRunnable = object : Runnable {
            override fun run() {
                val endpoint = osBean!!.endpoint
                val credentialProvider = OSSStsTokenCredentialProvider(osBean!!.access_key_id,
                        osBean!!.access_key_secret, osBean!!.security_token)
                OSSLog.enableLog()
                ossClient = OSSClient(this@IdentitySubmitNewsActivity.applicationContext, endpoint, credentialProvider)
            }
        }
        ThreadPoolManager.getInstance().execute(ossInitRunnable)
    }

    private fun checkIdentityId(): Boolean {
        if (TextUtils.isEmpty(identityId)) {
            showToast(getString(R.string.id_unfind))
            return false
        }
        return true
    }

    /**
     * Fetches fresh STS credentials. On success it hides the placeholder, caches the parsed OsBean
     * under "osbean" and starts client setup through initConfig.
     */
    private fun fetchOssCredentials() {
        requestDisposables.add(HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/oss/auth"))
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(s: String?) {
                        // An empty body returns before the placeholder is hidden, so the loading
                        // view stays up.
                        if (TextUtils.isEmpty(s)) {
                            return
                        }
                        obtainPlaceView()?.hideView()
                        try {
                            val json = JSONObject(s)
                            // If the "credentials" object is missing, this returns after the
                            // placeholder is hidden and osBean is unchanged, so picks keep showing
                            // the loading toast.
                            val credentials = json.optJSONObject("credentials") ?: return
                            val securityToken = credentials.optString("security_token")
                            val keyId = credentials.optString("access_key_id")
                            val expireString = credentials.optString("expiration")
                            // The expiration string becomes the long value that loadOssConfig
                            // compares with currentTimeMillis.
                            val expiration = StringUtil.convertDataStrToLong(expireString)
                            val keySecret = credentials.optString("access_key_secret")
                            val bucketName = json.optString("bucket")
                            val endpoint = json.optString("endpoint")
                            osBean = OsBean(keyId, keySecret, securityToken,
                                    expiration, endpoint, bucketName)
                            Hawk.put("osbean", osBean)
                            initConfig()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailed(statusCode: String, errorMessage: String?) {
                        // The retry view's listener, set in initViews, calls this method again.
                        obtainPlaceView()?.showRetryView()
                        showToast(errorMessage)
                    }

                    // Token expiry is ignored here, while the other requests send the user to
                    // login.
                    override fun onTokenExpired(code: Int) {}
                    override fun onComplete() {}
                })
                .build().executeIt())
    }

    /**
     * Disposes pending HTTP callbacks, cancels the latest upload and removes any client setup that
     * has not run, all before the activity is torn down.
     */
    override fun onDestroy() {
        requestDisposables.clear()
        ossUploadTask?.cancel()
        ThreadPoolManager.getInstance().remove(ossInitRunnable)
        super.onDestroy()
    }

    /**
     * Shows the local file in the slot's card, then registers the uploaded key with the server.
     * The slot stays in its loading state until that call answers.
     */
    private fun ossSuccess(type: Int, objKey: String?, localPath: String?) {
        if (type == 0) {
            Glide.with(applicationContext).load(localPath).apply(RequestOptions().fitCenter()).into(binding.ivFuck1)
            uploadImageRequest(objKey, type, localPath)
        } else if (type == 3) {
            Glide.with(applicationContext).load(localPath).apply(RequestOptions().fitCenter()).into(binding.ivFuck2)
            uploadImageRequest(objKey, type, localPath)
        } else {
            Glide.with(applicationContext).load(localPath).apply(RequestOptions().fitCenter()).into(binding.ivFuck3)
            uploadImageRequest(objKey, type, localPath)
        }
    }

    /**
     * The object key goes to the server as "filename", and the slot number as img_type (slot 3
     * sends "3"). Success stores the local path in the slot; failure resets the slot and shows the
     * server message.
     */
    private fun uploadImageRequest(objKey: String?, type: Int, localPath: String?) {
        val map: MutableMap<String, String?> = HashMap()
        map["identity_id"] = identityId
        map["img_type"] = type.toString() + ""
        map["filename"] = objKey
        requestDisposables.add(HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/uploadImage"))
                .setMthod(HttpMethod.POST)
                .setMap(map)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(result: String?) {
                        setSuccessImage(type, localPath)
                    }

                    override fun onFailed(statusCode: String, errorMessage: String?) {
                        resetFailedImage(type)
                        showToast(errorMessage)
                    }

                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }

                    override fun onComplete() {}
                })
                .build().executeIt())
    }

    /**
     * Guards run in order: empty path, missing file, no network (centered toast) and OSS not
     * ready. Each one returns before any slot state changes, and only after all pass does the slot
     * switch to loading.
     */
    private fun uploadFile(filePath: String?, type: Int) {
        if (TextUtils.isEmpty(filePath)) return
        val file = File(filePath ?: "")
        if (!file.exists()) return
        val chk = NetworkTools.isNetConnect2(this)
        if (!chk) {
            XjToastUtils.showToastCenter(getString(R.string.no_net_tip))
            return
        }
        if (osBean == null || ossClient == null) {
            showToast(getString(R.string.loadding))
            return
        }
        setLoadingImage(type)
        val objKey = generateObjectKey(filePath ?: "")
        // The put uses the bucket from osBean, the random key and the local file path.
        val put = PutObjectRequest(osBean!!.bucket, objKey, filePath)
        // The progress callback is empty, so the spinner is the only sign of progress.
        put.setProgressCallback { _, _, _ -> }
        // OSS callbacks may arrive off the main thread, so both outcomes switch to it with
        // runOnUiThread before touching views.
        ossUploadTask = ossClient!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                runOnUiThread { ossSuccess(type, objKey, request.uploadFilePath) }
            }

            override fun onFailure(request: PutObjectRequest, clientException: ClientException?,
                                   serviceException: ServiceException?) {
                // A failed put resets the slot without a toast.
                runOnUiThread { resetFailedImage(type) }
            }
        })
    }

    /**
     * The key is a random UUID followed by the path's text from the last dot onward. For example,
     * "/sdcard/DCIM/photo.png" gives a UUID followed by ".png".
     */
    private fun generateObjectKey(filePath: String): String {
        val mIndex = filePath.lastIndexOf(".")
        val mImageEnd = filePath.substring(mIndex)
        return UUID.randomUUID().toString() + mImageEnd
    }

    /**
     * Reading this is the first point where the "type" extra is read from the intent.
     */
    private val identityType: Int
        get() = identityTypeLazy.value

    private val markIconRes: Int
        get() = markIconResLazy.value

    /**
     * Gallery request codes, each equal to 10 plus the card index that onClick passes to
     * pickImage.
     */
    companion object {
        private const val REQUEST_SELECT_POSITIVE = 10
        private const val REQUEST_SELECT_NEGATIVE = 11
        private const val REQUEST_SELECT_HOLDER = 12
    }
}
