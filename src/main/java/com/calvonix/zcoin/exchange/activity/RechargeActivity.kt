/*
 * Shows a deposit address and its QR code for a chosen asset and chain, and lets the user copy,
 * save or share them. An AssetBean arrives either in the launching intent or back from a picker
 * screen. updateAsset resets the screen and selects the first rechargeable chain. updateChain then
 * builds the numbered tip text and calls getRechargeUrl, whose response fills address, momoAddress
 * and, through Create2DCode, qrBitmap. The bitmapReady and saved flags and the request disposable
 * are state shared by these steps, and each asset or chain switch resets them, so save and share
 * act only on a bitmap that has been rendered.
 */
package com.calvonix.zcoin.exchange.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.fastjson.JSON
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.listener.OnOperCallback
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.FileUtils
import com.mivanix.work.baselib.utils.LogUtils
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.AssetBean
import com.calvonix.zcoin.common_func.bean.ChainCoin
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.personal.activity.CommonListActivity
import com.calvonix.zcoin.utils.BrachEventUtil
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.FlowLayout
import com.calvonix.zcoin.widget.ShareDialog

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.Hashtable

import kotlinx.android.synthetic.main.activity_recharge.*

import org.json.JSONException
import org.json.JSONObject

/**
 * Screen state goes from asset, to chain, to address, to bitmap; switching asset or chain clears
 * every later stage before it is rebuilt.
 */
class RechargeActivity : BaseKtActivity() {
    /**
     * Written only by Create2DCode; save and share both read it.
     */
    private var qrBitmap: Bitmap? = null
    /**
     * Holds the flag from the last save callback, so a second save of the same code shows an alert
     * instead; updateChain resets it.
     */
    private var saved = false
    /**
     * Gates the save and share buttons; it is cleared on every asset or chain switch and set only
     * once the QR bitmap is on screen.
     */
    private var bitmapReady = false
    private var address: String? = null
    /**
     * Holds the second part of a colon-separated address; it is filled only for chains where
     * isHasMomo is true.
     */
    private var momoAddress: String? = null
    private var asset: AssetBean? = null
    private var chain: ChainCoin? = null
    /**
     * The address request in flight; it is disposed before each new one so that a late response
     * for a previous chain cannot overwrite the current address.
     */
    private var request: Disposable? = null
    /**
     * Ties the picker launched from fl_select to the result handled in onActivityResult.
     */
    private val requestCode = 112
    private val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge)
        val string = getString(R.string.asset_charge)
        // The toolbar's right icon opens the record list at position 0, filtered by the current
        // asset name or by an empty name if no asset is set.
        initToolbar(null, string, R.mipmap.icon_return_back, null, R.mipmap.icon_hua_record, View.OnClickListener {
            var intent = Intent(this@RechargeActivity, RecordDataActivity::class.java)
            intent.putExtra("position", 0)
            intent.putExtra("name",asset?.name?:"")
            startActivity(intent)
        })
        // Without an asset in the intent there is nothing to show, so the screen closes before any
        // view is touched.
        val info = intent.getSerializableExtra("obj")
        if (info == null) {
            finishIt()
            return
        }
        fl_address_tag.shapeBg(R.color.light_blue, ScreenUtil.dip2px(this, 2f))

        // Listeners are attached before updateAsset, because updateAsset may call updateChain and
        // configure views that the listeners read.
        initListeners()
        updateAsset(info as AssetBean)
    }

    private fun initListeners() {
        fl_select.setOnClickListener {
            val intent =  Intent(this@RechargeActivity, CommonListActivity::class.java)
            intent.putExtra("list_type",13)
            startActivityForResult(intent,requestCode)
        }
        // Saving before the QR code is rendered only shows the loading toast.
        tv_save.setOnClickListener {
            if (bitmapReady) {
                saveQrCode()
            } else XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
        }

        tv_share.setOnClickListener(object : com.calvonix.zcoin.core.SubClickListener("") {
            override fun singleClick() {
                if (bitmapReady && qrBitmap != null) {
                    showShareDialog(qrBitmap)
                } else XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            }
        })

        // The success toast is shown even when address is empty and nothing was copied.
        tv_copy.setOnClickListener(View.OnClickListener {
            if (!TextUtils.isEmpty(address))
                StringUtil.copy(applicationContext, address)
            XjToastUtils.showToastCenter(getString(R.string.oper_success), applicationContext)
        })

        tv_copy_momo.setOnClickListener(View.OnClickListener {
            if (!TextUtils.isEmpty(momoAddress))
                StringUtil.copy(applicationContext, momoAddress)
            XjToastUtils.showToastCenter(getString(R.string.oper_success), applicationContext)
        })
        tv_address_tag.setAlign(false)
        findViewById<TextView>(R.id.tv_tip_address).setOnClickListener {
            val str1 = getString(R.string.recharge_part1)
            val str2 = getString(R.string.recharge_part2)

            // With a memo-capable chain, the tip is str1 followed by str2, and only the str2 range
            // gets the 11dp size and the point_uncheck colour. If chain is null or has no memo,
            // the tip is str1 alone.
            val sequence: SpannableString =    chain?.let { chain ->
                    if (chain.isHasMomo()){
                    val spantimeText1 = SpannableString(str1 + str2)
                    ViewUtil.setPartTextSize2(spantimeText1, str1.length, spantimeText1.length,
                            ScreenUtil.dip2px(this@RechargeActivity, 11f))
                    ViewUtil.getForground(spantimeText1, (str1 + str2),
                            resources.getColor(R.color.point_uncheck), str1.length, spantimeText1.length)
                    spantimeText1
                }else SpannableString(str1)
                 }?:SpannableString(str1)
            showTipPopup (findViewById<TextView>(R.id.tv_tip_address), sequence)
        }
    }

    /**
     * Does nothing until qrBitmap exists. The saved flag comes back asynchronously through
     * OnOperCallback, so a tap made before the callback arrives still reaches FileUtils.
     */
    private fun saveQrCode() {
        val bitmap = qrBitmap ?: return
        if (saved) {
            XjToastUtils.showToastCenter(getString(R.string.invite_code_save_alert), applicationContext)
            return
        }
        FileUtils.saveBitmapToFile(bitmap,
                "exchangeDir", this, R.string.invite_save_to, R.string.invite_save_to_galley, object : OnOperCallback {
            override fun onResult(flag: Boolean, target: String) {
                saved = flag
            }
        })
    }
    /**
     * Renders content as a QR code into qrBitmap and iv_codeview, and sets bitmapReady only after
     * every step succeeds. Any exception is caught and printed, which leaves bitmapReady false and
     * save and share blocked.
     */
    fun Create2DCode(content: String,w:Int,h:Int) {
        try {
            val hst:MutableMap<EncodeHintType, Any> = Hashtable()
            // 指定编码格式
            hst.put(EncodeHintType.CHARACTER_SET,"utf-8")
            // 指定纠错等级
            hst.put(EncodeHintType.ERROR_CORRECTION,ErrorCorrectionLevel.H)
            //设置 外边框大小
            hst.put(EncodeHintType.MARGIN,1)

            val writer = QRCodeWriter()
            // Only content, the format and the size w by h are passed to encode.
            var matrix: BitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, w, h)
            // Replaces the encoded matrix with the cropped copy from trimMatrix, so the bitmap
            // takes its size from the trimmed matrix, not from w and h.
            matrix= trimMatrix(matrix)
            val width = matrix.getWidth()
            val height = matrix.getHeight()
            // Pixels are stored row by row: the module at (x, y) sits at index y * width + x, so
            // for width 100 the point (3, 2) lands at 203.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = -0x1000000 // #000000
                    } else {
                        pixels[y * width + x] = -0x1 // #ffffff
                    }
                }
            }
            qrBitmap  = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // 通过像素数组生成bitmap
            qrBitmap!!.setPixels(pixels, 0, width, 0, 0, width, height)
            iv_codeview.setImageBitmap(qrBitmap)
            bitmapReady = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Fetches the deposit address for an asset and chain id. Empty input returns before the views
     * are cleared. Otherwise the old address views and QR image are cleared first, so stale data
     * is never shown while loading.
     */
    fun getRechargeUrl(name: String,id: String,hasMomo:Boolean) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) return
        var map: MutableMap<String, String> = HashMap()
        map["asset"] = name
        map["coin_id"] = id
        ll_address.hide(true)
        ll_momo.hide(true)
        iv_codeview.setImageBitmap(null)


        showLoadding()
        // Disposing first keeps only the newest request able to reach onNext.
        request?.dispose()
        request = HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/rechargeAddress")).setMap(map)
                .setMthod(HttpMethod.GET)
                .setCallback(object : AbsApiCallbackImpl() {

                    override fun onTokenExpired(code: Int) {

                    }

                    // On failure the retry view is shown, and tapping retry goes through onRetry,
                    // which re-requests with the current chain.
                    override fun onFailed(code: String, msg: String?) {
                        showRetryView()
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(msg, applicationContext)
                        }
                    }

                    // The response JSON is read for its address field, and the address and memo
                    // views are shown as they are filled.
                    override fun onNext(t: String?) {
                        hidePlaceHolder()
                        // The tv_address_momo check skips filling when the synthetic view is
                        // unavailable.
                        if (!TextUtils.isEmpty(t) && tv_address_momo != null) {
                            try {
                                var tmp =JSONObject(t).optString("address")
                                // For a memo chain, "abc:123" gives address "abc" and momoAddress
                                // "123". Both "abc:" and "abc" keep the whole string as address,
                                // and "a:b:c" keeps "a" and "b" and drops "c".
                                if (hasMomo){
                                    val strings = tmp.split(":")
                                    if (strings.size>1&&!TextUtils.isEmpty(strings[1])) {
                                        address =strings[0]
                                        momoAddress = strings[1];
                                        tv_address_momo.text =momoAddress
                                        ll_momo.visit()

                                    }else address = tmp
                                } else address = tmp
                                tv_address.text =address
                                ll_address.visit()
                                // The QR code is requested as a 129dp square in pixels, but
                                // trimMatrix can still change the final bitmap size.
                                val QR_WIDTH =ScreenUtil.dip2px(applicationContext,129f)

                                // Only address is encoded; the memo part is never put into the QR
                                // code.
                                Create2DCode(address?:"",QR_WIDTH,QR_WIDTH)

                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } catch (e: WriterException) {
                                e.printStackTrace()
                            }
                            LogUtils.d(TAG, t)

                        }
                    }

                    override fun onComplete() {
                    }
                }).build().executeIt()
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    /**
     * The picker started from fl_select returns the chosen asset under "obj". Other request codes,
     * cancelled results and a null extra are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(this.requestCode ==requestCode && resultCode == Activity.RESULT_OK && data !=null){
            val obj = data.getSerializableExtra("obj")
            obj?.let {
                updateAsset(it as AssetBean)
            }
        }

    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Re-requests with the current chain's name, id and memo flag; nothing happens when no chain
     * is selected.
     */
    override fun onRetry() {
        super.onRetry()
        chain?.let {
            getRechargeUrl(asset?.name ?: "",it.coin_id ?: "",it.isHasMomo())
        }
    }

    private fun showShareDialog(mBitmap: Bitmap?) {

        val shareDialog = ShareDialog(this)
        BrachEventUtil.onCustomEvent("Invite_pic")
        // The share recycles the bitmap it is given once saved; this screen keeps showing its own.
        shareDialog.updateData(ShareDialog.DIALOGTYPE.TYPE_IMG_NOT_SHOW, mBitmap?.copy(Bitmap.Config.ARGB_8888, false), "", "")
        shareDialog.bindTarget("", "", false, "wx", "wx_circle", "weibo", "tg","save")
        if (!isFinishing && !shareDialog.isShowing)
            shareDialog.show()
    }
    companion object {
        private const val TAG = "RechargeActivity"
    }
    override fun needToolbar(): Boolean {
        return true
    }

    /**
     * Copies the set modules into a new matrix anchored at (0, 0), starting at the offset given by
     * the first two entries of getEnclosingRectangle. The new matrix is sized from the third and
     * fourth entries plus one.
     */
    private fun trimMatrix(originalMatrix:BitMatrix):BitMatrix {
        val ltrb: IntArray = originalMatrix.getEnclosingRectangle()
        var resWidth: Int = ltrb[2] + 1
        var resHeight: Int = ltrb[3] + 1
        var resMatrix = BitMatrix(resWidth, resHeight)
        resMatrix.clear()
        for (i in 0 until resWidth) {
            for ( j in 0 until resHeight) {
                if (originalMatrix.get(ltrb[0] + i,
                                ltrb[1] + j)) resMatrix.set(i,j)
            }
        }
        return resMatrix
    }
    /**
     * Shows a bubble containing sequence above parent, with its arrow near the right edge of
     * parent.
     */
    private fun showTipPopup(parent: View, sequence: CharSequence) {

        //view最外层布局

        val mPopupWindow =  PopupWindow(this)
        var mRootView =  LayoutInflater.from(this).inflate(R.layout.layout_bubble_bottom, null)
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.contentView = mRootView
        mPopupWindow.setBackgroundDrawable(null)
        mPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT

        val iv_angle =mPopupWindow.contentView.findViewById<ImageView>(R.id.iv_angle)
        val mPopLayoutParams =iv_angle.layoutParams as  LinearLayout.LayoutParams
        val tv_tip = mPopupWindow.contentView.findViewById<TextView>(R.id.tv_content)
        // Puts the bubble's arrow 10dp in from the right end of the anchor: a 200px-wide anchor at
        // a density of 3 gives a leftMargin of 170px.
        mPopLayoutParams.leftMargin = parent.width-ScreenUtil.dip2px(this,10f)
        iv_angle.layoutParams =mPopLayoutParams

        //点击位置信息
        val location = IntArray(2)
        parent.getLocationOnScreen(location)
        tv_tip.text =sequence

        // The content is measured before it is shown, because the vertical offset below needs its
        // height.
        mRootView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED)

        //显示PopupWindow
        val popupX = 0

        val xOffInDp = ScreenUtil.dip2px(this@RechargeActivity,10f)   //X轴方向偏移10dp

        // Moves the bubble up by its own height plus 15dp, so its bottom sits above the anchor's
        // top edge.
        val yOffInDp = -(mRootView.getMeasuredHeight()+ScreenUtil.dip2px(this@RechargeActivity,15f))       //Y轴方向上移弹窗高度加15dp

        // popupX is passed in the gravity position, xOffInDp as x, and the anchor's screen top
        // plus the upward offset as y.
        mPopupWindow.showAtLocation(parent, popupX, xOffInDp, location[1]+yOffInDp)
    }

    /**
     * Stores the chain, and for a non-null chain it rebuilds the tip text and requests that
     * chain's address. A null chain only clears chain.
     */
    private fun updateChain(newChain:ChainCoin?) {
        chain =newChain
        newChain?.let {
            // A new chain invalidates the old QR code, so save and share stay blocked and a new
            // save is allowed.
            bitmapReady = false
            saved = false
            if(it.isHasMomo()){
                fl_address_tag.visit()
                tv_address_tag.text =getString(R.string.recharge_both_tip,asset?.name?:"",getString(R.string.app_name))
            }else fl_address_tag.hide(true)
            var infoContent =StringBuilder()
            // info2 is the asset name followed by the chain name in parentheses, for example
            // "USDT(TRC20)".
            val info2 =(if(TextUtils.isEmpty(it.chain_name))asset?.name.toString() else asset?.name?:"")+ "(" + (it.chain_name ?: "")+ ")"
            infoContent.append(getString(R.string.recharge_txt_tip_tag_all,info2))
            // totalPoint numbers the appended tips. With min_confirmation 12, min_amount "0.01"
            // and no memo, the confirm line counts as 2 without a prefix, and the minimum line is
            // prefixed "3.". With min_confirmation 0, the minimum line gets "2." instead.
            var totalPoint = 1
            if(it.min_confirmation>0){
                totalPoint++
                val info1 = if(TextUtils.isEmpty(it.chain_name))asset?.name.toString() else (asset?.name?:"")+ "(" + (it.chain_name ?: "")+ ")"
                infoContent.append(getString(R.string.recharge_txt_confirm,info1,""+it.min_confirmation))
            }
            if(!TextUtils.isEmpty(it.min_amount)&&it.min_amount.toDouble()>0){
                totalPoint++
                infoContent.append((totalPoint).toString()+"."+getString(R.string.recharge_min_tip,it.min_amount+" "+info2))

            }
            if(it.isHasMomo()){
                totalPoint++
                infoContent.append((totalPoint).toString()+"."+getString(R.string.recharge_tag_append,info2))

            }
            // content is parsed as a JSON object, and only its "recharge" string is appended as
            // the last numbered tip.
            if(!TextUtils.isEmpty(it.content)) {
                val json = JSON.parseObject(it.content)
                var content = json.getString("recharge")
                if (!TextUtils.isEmpty(content)) {
                    totalPoint++
                    infoContent.append((totalPoint).toString() + "." + content +"\n")
                }
            }

            findViewById<TextView>(R.id.tv_tip).text =infoContent.toString()

            // The address request starts only after the tip text is in place, from the same chain
            // values.
            getRechargeUrl(asset?.name ?: "",it.coin_id ?: "",it.isHasMomo())

        }
    }
    /**
     * Resets all address, QR and chain state for a new asset, then picks the first rechargeable
     * chain, which starts the address request. It also fills the chain selector with the asset's
     * chains.
     */
    private fun updateAsset(newAsset:AssetBean?) {
        asset = newAsset
        newAsset?.let { assetBean ->
            findViewById<TextView>(R.id.tv_select).text = assetBean.asset_name
            findViewById<TextView>(R.id.tv_coin_name).text = assetBean.name

            var defaultindex = 0
            // This clearing runs before any chain is chosen, so an asset with no rechargeable
            // chain keeps chain null and the address views hidden, and sends no request.
            chain = null
            address = null
            momoAddress = null
            bitmapReady = false
            // Cancels a request still running for the previous asset before hidePlaceHolder clears
            // any retry view.
            request?.dispose()
            hidePlaceHolder()
            ll_address.hide(true)
            ll_momo.hide(true)
            iv_codeview.setImageBitmap(null)
            fl_address_tag.hide(true)
            // Only the first rechargeable chain is selected; if none qualifies, defaultindex stays
            // 0 and no address is requested.
            if(!assetBean.chains.isNullOrEmpty())
                for((index,it) in assetBean.chains!!.withIndex()){
                    if(it.isRechageable()){
                        updateChain(it)
                        // Records which chain was auto-selected, so the flow layout below is given
                        // the same default index.
                        defaultindex = index
                        break
                    }
                }
            // Without chains, the chain label and selector are hidden; otherwise both are shown
            // and the selector is filled.
            if(assetBean.chains?.size?:0<=0){
                findViewById<AppCompatTextView>(R.id.tv_chain_tag).hide(true)
                findViewById<FlowLayout<ChainCoin>>(R.id.fuck_flow).hide(true)
            }else{
            findViewById<AppCompatTextView>(R.id.tv_chain_tag).visit()
                findViewById<FlowLayout<ChainCoin>>(R.id.fuck_flow).visit()
            (findViewById<FlowLayout<ChainCoin>>(R.id.fuck_flow)).setData(assetBean.chains, object : FlowLayout.FlowItemClickListener<ChainCoin> {
                override fun clickItem(value: ChainCoin?): Boolean {
                    // A chain that is not rechargeable shows the paused toast naming the asset and
                    // chain, then returns false without changing the current chain.
                    if (value != null && !value.isRechageable()) {
                        XjToastUtils.showToastCenter(getString(R.string.pause_recharge,assetBean.name + "(" + value.chain_name + ")"), applicationContext)
                        return false
                    }
                    updateChain(value)
                    return true
                }
            }, R.color.cancel_bg, R.drawable.shape_green_border1, defaultindex, resources.getColor(R.color.special_tip), resources.getColor(R.color.btn_or_special))
            }
        }
    }


}
