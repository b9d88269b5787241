/*
 * Fills a ConstraintLayout with the payment details of an OTC order, inflating one of two layouts
 * into itself and then setting its child views. bindWaitDataToView inflates the wait-pay layout
 * and, for the counterparty who must pay, lists the payment methods through bindMethodList and
 * fillMethodViews. bindPaidDataToView and bindFinishDataToView inflate the paid-info layout and
 * show the chosen method, proof and payment time. Every child lookup goes through find, which
 * shares one id-to-view cache across all bind calls. Click handling is delegated to listener
 * objects that receive this layout, the order, the method(s) and the dialog callbacks.
 */
package com.calvonix.zcoin.otc.widget

import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.mivanix.work.baselib.listener.OnOperCallback
import com.mivanix.work.baselib.utils.FileUtils
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.imgToLeft
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.otc.bean.OTCFabiOrder
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.CenterAlignImageSpan

class OTCDetailPayInfoLayout : ConstraintLayout {

    /**
     * Image that saveBitmap writes to a file; saveBitmapToFile receives it as is, even if it is
     * still null.
     */
    var bitmap: Bitmap? = null
    /**
     * Set from the save callback's result; once true, saveBitmap only shows a toast instead of
     * saving again.
     */
    var saved = false

    /**
     * Created on the first find call and never cleared, so ids resolved once keep pointing at the
     * same view for the life of this layout.
     */
    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    // 带缓存的 findViewById
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> find(id: Int): T {
        // Lazily creates the map, so a layout that never looks up a child allocates no cache.
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        // A missing entry and a stored null both lead to a fresh findViewById, so ids not found
        // earlier are retried on each call.
        if (view == null) {
            view = findViewById(id)
            cache[id] = view
        }
        // Unchecked cast: the caller's type argument must match the real view class of the id, or
        // a ClassCastException is thrown at the use site.
        return view as T
    }

    //支付方式的處理
    internal fun fillMethodViews(
        methodTagView: TextView,//方式名称
        nameView: TextView,//实名名称
        codeTagView: TextView,//二维码标题
        codeView: TextView,//二维码查看
        accountTagView: TextView,//账号Tag
        accountView: TextView,//账号号码
        method: OTCPayMethod
    ) {
        // Types 0, 1 and 2 are handled; any other value leaves all six views exactly as they were
        // before the call.
        when (method.type) {
            0 -> {
                methodTagView.text = context.getString(R.string.otc_method_bank)

                nameView.text = method.name

                codeTagView.text = context.getString(R.string.otc_detail_bank_number)
                codeView.text = method.card_no
                // Bank card number gets a copy icon on its right; the Alipay and WeChat branches
                // instead set QR and arrow drawables on both sides.
                codeView.imgToRight(R.mipmap.otc_icon_copy)

                methodTagView.imgToLeft(R.mipmap.otc_icon_card)

                accountTagView.text = context.getString(R.string.fabi_detail_bank_detail)
                // Bank name and branch are joined with a space here, while the paid and finished
                // bindings concatenate them with no separator.
                accountView.text = "${method.bank} ${method.sub_bank}"
            }
            1 -> {
                methodTagView.text = context.getString(R.string.otc_method_zhi)

                nameView.text = method.alipay_name

                codeTagView.text = context.getString(R.string.fabi_detail_code)

                codeView.text = context.getString(R.string.fabi_odetail_look)
                methodTagView.imgToLeft(R.mipmap.otc_icon_zhi)

                // Resources.getDrawable without a theme argument returns a fresh drawable from the
                // mipmap resource on each call.
                val right = resources.getDrawable(R.mipmap.icon_arrow_right)
                val left = resources.getDrawable(R.mipmap.icon_2code)

                // setCompoundDrawables draws nothing sensible without bounds, so each drawable is
                // sized to its minimum width and height first.
                right.setBounds(0, 0, right.minimumWidth, right.minimumHeight)
                left.setBounds(0, 0, left.minimumWidth, left.minimumHeight)

                // Passing null for top and bottom clears any drawable previously set in those
                // positions on this TextView.
                codeView.setCompoundDrawables(left, null, right, null)

                accountTagView.text = context.getString(R.string.fabI_detail_receiver_account)
                accountView.text =  "${method.alipay_account}"
            }
            2 -> {
                methodTagView.text = context.getString(R.string.otc_method_wx)
                nameView.text = method.wechat_name
                codeTagView.text = context.getString(R.string.fabi_detail_code)

                codeView.text = context.getString(R.string.fabi_odetail_look)
                methodTagView.imgToLeft(R.mipmap.otc_icon_vx)

                val right = resources.getDrawable(R.mipmap.icon_arrow_right)
                val left = resources.getDrawable(R.mipmap.icon_2code)

                right.setBounds(0, 0, right.minimumWidth, right.minimumHeight)
                left.setBounds(0, 0, left.minimumWidth, left.minimumHeight)

                codeView.setCompoundDrawables(left, null, right, null)

                accountTagView.text = context.getString(R.string.fabI_detail_receiver_account)
                accountView.text = "${method.wechat_account}"
            }
        }

    }

    /**
     * Binds a finished order: the paid-info layout is inflated, the card-number row is hidden, and
     * only the method label, proof entry and payment time are shown. If method is null, only the
     * title is set and the method, proof and time views keep their layout defaults.
     */
    fun bindFinishDataToView(
        isMerchant: Boolean,
        bean: OTCFabiOrder,
        method: OTCPayMethod?,
        showProveDialog: (url: String) -> Unit,
        showCodeDialog: (bitmapUrl: String) -> Unit
    ) {
        // Inflates and attaches the layout to this view; calling a bind method again adds another
        // copy while find keeps returning the views it cached first.
        LayoutInflater.from(context).inflate(R.layout.layout_otcdetail_paidinfo, this)
        //是否是我卖出的
        val isSale =
            bean.type == 1 && isMerchant || bean.type == 2 && !isMerchant
        // Unlike bindPaidDataToView, this block is hidden for both sides.
        find<FrameLayout>(R.id.fl_detail_paid).hide(true)
        if (isSale) {
            find<TextView>(R.id.tv_paid_title).text = context.getString(R.string.fabi_sale_me)
        } else {
            find<TextView>(R.id.tv_paid_title).text =
                context.getString(R.string.fabi_detail_sale_tag)
        }
        // The card label, code and divider are hidden for all method types here; this method never
        // makes them visible again.
        find<TextView>(R.id.card_left).hide(true)
        find<TextView>(R.id.tv_code).hide(true)
        find<View>(R.id.v_divider_paid_code).hide(true)
        method?.let {
            if (it.type == 0) {
                find<TextView>(R.id.method_left).imgToLeft(R.mipmap.otc_icon_card)

                find<TextView>(R.id.method_left).text = context.getString(R.string.otc_method_bank)

                find<TextView>(R.id.tv_method_detail).text = method.bank + method.sub_bank

                find<TextView>(R.id.tv_method_detail).textColor(R.color.font_b1)

            } else if (it.type == 1) {
                find<TextView>(R.id.method_left).imgToLeft(R.mipmap.otc_icon_zhi)

                find<TextView>(R.id.method_left).text = context.getString(R.string.otc_method_zhi)

                find<TextView>(R.id.tv_method_detail).textColor(R.color.font_b3)
                find<TextView>(R.id.tv_method_detail).text = context.getString(R.string.pay_paied)

            } else if (it.type == 2) {
                find<TextView>(R.id.method_left).imgToLeft(R.mipmap.otc_icon_vx)

                find<TextView>(R.id.method_left).text = context.getString(R.string.otc_method_wx)
                find<TextView>(R.id.tv_method_detail).textColor(R.color.font_b3)
                find<TextView>(R.id.tv_method_detail).text = context.getString(R.string.pay_paied)

            }
            //是否有凭证
            find<TextView>(R.id.tv_evident).setOnClickListener(
                EvidenceClickListener(
                    bean,
                    this,
                    isMerchant,
                    method,
                    showProveDialog
                )
            )
            // An empty or null purchase_proof switches the label to the "none" string and passes 0
            // to ViewUtil.setDrawableRight for the right drawable.
            if (TextUtils.isEmpty(bean.purchase_proof)) {
                find<TextView>(R.id.tv_evident).text = context.getString(R.string.fabi_none)
                ViewUtil.setDrawableRight(find<TextView>(R.id.tv_evident), 0)
            } else
                find<TextView>(R.id.tv_evident).setTextColor(
                    context.resources.getColor(
                        R.color.btn_or_special
                    )
                )

            // payed_time is shown through StringUtil.convertTargetToLocalDotDayAll, which turns it
            // into local date-time text.
            find<TextView>(R.id.tv_time).text =
                StringUtil.convertTargetToLocalDotDayAll(bean.payed_time)
        }

    }

    /**
     * Binds a paid order. Compared with the finished binding, it shows the seller a second tip
     * and, for bank transfers, the card number, and during an appeal turns the Alipay/WeChat row
     * into a clickable QR-code link.
     */
    fun bindPaidDataToView(
        isMerchant: Boolean,
        bean: OTCFabiOrder,
        method: OTCPayMethod?,
        showProveDialog: (url: String) -> Unit,
        showCodeDialog: (bitmapUrl: String) -> Unit
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_otcdetail_paidinfo, this)
        //是否是我卖出的
        val isSale =
            bean.type == 1 && isMerchant || bean.type == 2 && !isMerchant
        if (isSale) {
            find<TextView>(R.id.tv_fuck_tip2).text =
                context.getString(R.string.fabi_detail_sale_tip2)
            find<TextView>(R.id.tv_paid_title).text = context.getString(R.string.fabi_sale_me)
        } else {
            // The paid block is hidden only for the buying side; the selling side keeps it and
            // sees tip2.
            find<FrameLayout>(R.id.fl_detail_paid).hide(true)
            find<TextView>(R.id.tv_paid_title).text =
                context.getString(R.string.fabi_detail_sale_tag)
        }
        // Runs after the sale/buy title is set, so during an appeal (is_appeal == 1) this title
        // replaces either one.
        if (bean.is_appeal == 1) {
            find<TextView>(R.id.tv_paid_title).text =
                context.getString(R.string.fabi_pay_detail_tag)
        }
        // Hidden by default first; only the bank branch below shows them again, and only when
        // isSale.
        find<TextView>(R.id.card_left).hide(true)
        find<TextView>(R.id.tv_code).hide(true)
        find<View>(R.id.v_divider_paid_code).hide(true)
        method?.let {
            if (it.type == 0) {
                find<TextView>(R.id.method_left).imgToLeft(R.mipmap.otc_icon_card)

                find<TextView>(R.id.method_left).text = context.getString(R.string.otc_method_bank)

                find<TextView>(R.id.tv_method_detail).text = method.bank + method.sub_bank

                find<TextView>(R.id.tv_method_detail).textColor(R.color.font_b1)
                // Only the seller sees their own card number; the buyer keeps the rows hidden by
                // the lines above.
                if (isSale) {
                    find<TextView>(R.id.card_left).visit()
                    find<TextView>(R.id.tv_code).visit()
                    find<View>(R.id.v_divider_paid_code).visit()
                    find<TextView>(R.id.card_left).text = context.getString(R.string.bank_num)
                    find<TextView>(R.id.tv_code).text = method.card_no

                }
            } else if (it.type == 1) {
                find<TextView>(R.id.method_left).imgToLeft(R.mipmap.otc_icon_zhi)

                find<TextView>(R.id.method_left).text = context.getString(R.string.otc_method_zhi)

                if (bean.is_appeal == 1) {
                    find<TextView>(R.id.tv_method_detail).textColor(R.color.font_b1)
                    find<TextView>(R.id.tv_method_detail).text =
                        context.getString(R.string.fabi_odetail_look)
                    val text = context.getString(R.string.fabi_odetail_look)
                    // The first character (a space) is later covered by the QR icon and the last
                    // by the arrow icon. Example with text "View": " \t View\t  " has length 10,
                    // so spans cover indices 0..1 and 9..10.
                    val sbText = SpannableString(" \t $text\t  ")
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from growing the
                    // icon span.
                    sbText.setSpan(
                        CenterAlignImageSpan(context, R.mipmap.icon_2code),
                        0,
                        1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    sbText.setSpan(
                        CenterAlignImageSpan(context, R.mipmap.icon_arrow_right),
                        sbText.length - 1,
                        sbText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Replaces the plain string set just above with the icon-decorated text.
                    find<TextView>(R.id.tv_method_detail).text = sbText
                    // Only this appeal branch makes the method detail clickable; outside an appeal
                    // it is plain paid-status text.
                    find<TextView>(R.id.tv_method_detail).setOnClickListener(
                        AlipayDetailClickListener(
                            text, bean, isSale, this,
                            isMerchant, method, showCodeDialog, showProveDialog
                        )
                    )

                } else {
                    find<TextView>(R.id.tv_method_detail).textColor(R.color.font_b3)
                    find<TextView>(R.id.tv_method_detail).text = context.getString(R.string.pay_paied)

                }

            } else if (it.type == 2) {
                find<TextView>(R.id.method_left).imgToLeft(R.mipmap.otc_icon_vx)

                find<TextView>(R.id.method_left).text = context.getString(R.string.otc_method_wx)
                if (bean.is_appeal == 1) {

                    find<TextView>(R.id.tv_method_detail).textColor(R.color.font_b1)
                    find<TextView>(R.id.tv_method_detail).text =
                        context.getString(R.string.fabi_odetail_look)
                    val text = context.getString(R.string.fabi_odetail_look)
                    // Has one trailing space fewer than the Alipay version, so the arrow span
                    // takes the last space, directly after the tab.
                    val sbText = SpannableString(" \t $text\t ")
                    sbText.setSpan(
                        CenterAlignImageSpan(context, R.mipmap.icon_2code),
                        0,
                        1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    sbText.setSpan(
                        CenterAlignImageSpan(context, R.mipmap.icon_arrow_right),
                        sbText.length - 1,
                        sbText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    find<TextView>(R.id.tv_method_detail).text = sbText

                    find<TextView>(R.id.tv_method_detail).setOnClickListener(
                        WechatDetailClickListener(
                            text,
                            bean,
                            isSale,
                            this,
                            isMerchant,
                            method,
                            showCodeDialog,
                            showProveDialog
                        )
                    )

                } else {
                    find<TextView>(R.id.tv_method_detail).textColor(R.color.font_b3)
                    find<TextView>(R.id.tv_method_detail).text = context.getString(R.string.pay_paied)
                }

            }
            //是否有凭证
            find<TextView>(R.id.tv_evident).setOnClickListener(
                PaidEvidenceClickListener(
                    bean, isSale, this, isMerchant, method, showCodeDialog,
                    showProveDialog
                )
            )
            if (TextUtils.isEmpty(bean.purchase_proof)) {
                find<TextView>(R.id.tv_evident).text = context.getString(R.string.fabi_none)
                ViewUtil.setDrawableRight(find<TextView>(R.id.tv_evident), 0)
            } else
                find<TextView>(R.id.tv_evident).setTextColor(
                    context.resources.getColor(
                        R.color.btn_or_special
                    )
                )

            find<TextView>(R.id.tv_time).text =
                StringUtil.convertTargetToLocalDotDayAll(bean.payed_time)
        }
    }



    /**
     * Binds an order still waiting for payment. For type 1 the merchant sees an empty placeholder
     * and the other party sees the method list; any other type swaps these roles. The placeholder
     * side gets tip2 and the method-list side gets the buy tip.
     */
    fun bindWaitDataToView(
        bean: OTCFabiOrder,
        methodsList: ArrayList<OTCPayMethod>?,
        isMerchant: Boolean,
        showCodeDialog: (bitmapUrl: String) -> Unit
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_otcdetail_waitpay, this)
        if (bean.type == 1) {
            //我当前是商家
            if (isMerchant) {
                // Inflated with a null parent, so its root layout params are replaced by the
                // params built next.
                val empty = LayoutInflater.from(context)
                    .inflate(R.layout.layout_no_data_simple, null)
                // -1 is MATCH_PARENT width; the height is 200dp turned into pixels by
                // ScreenUtil.dip2px, so the placeholder keeps the same physical size on any
                // screen.
                val params =
                    FrameLayout.LayoutParams(-1, ScreenUtil.dip2px(context, 200f))
                find<FrameLayout>(R.id.fl_method_content).addView(empty, params)
                find<TextView>(R.id.tv_fuck_tip).text =
                    context.getString(R.string.fabi_detail_sale_tip2)
            } else {
                find<TextView>(R.id.tv_title).text = context.getString(R.string.fabi_detail_sale_tag)
                bindMethodList(methodsList, showCodeDialog)
                find<TextView>(R.id.tv_fuck_tip).text =
                    context.getString(R.string.fabi_odetail_buy_tip)

            }
        } else {
            if (isMerchant) {
                find<TextView>(R.id.tv_title).text = context.getString(R.string.fabi_detail_sale_tag)

                bindMethodList(methodsList, showCodeDialog)
                find<TextView>(R.id.tv_fuck_tip).text =
                    context.getString(R.string.fabi_odetail_buy_tip)

            } else {
                val empty = LayoutInflater.from(context)
                    .inflate(R.layout.layout_no_data_simple, null)
                val params =
                    FrameLayout.LayoutParams(-1, ScreenUtil.dip2px(context, 200f))
                find<FrameLayout>(R.id.fl_method_content).addView(empty, params)
                find<TextView>(R.id.tv_fuck_tip).text =
                    context.getString(R.string.fabi_detail_sale_tip2)
            }
        }
    }

    /**
     * Shows the first method of the list inside fl_method_content and wires click listeners that
     * get the whole list. A null or empty list adds nothing, which leaves the content frame empty.
     */
    private fun bindMethodList(
        list: ArrayList<OTCPayMethod>?,
        showCodeDialog: (bitmapUrl: String) -> Unit
    ) {
        if (list == null || list.size <= 0) return
        val methodOperItem =
            LayoutInflater.from(context).inflate(R.layout.layout_waitpay_method_list, null)

        // Added with default FrameLayout params since the view was inflated without a parent.
        find<FrameLayout>(R.id.fl_method_content).addView(methodOperItem)
        val methodTagView = methodOperItem.findViewById<TextView>(R.id.tv_otc_fabi_zhifu_tag)// 交易方式
        val methodView = methodOperItem.findViewById<TextView>(R.id.tv_otc_fabi_sale_zhifu)//支付方式
        val nameView = methodOperItem.findViewById<TextView>(R.id.tv_otc_fabi_sale_name)//真实姓名
        val codeTagView = methodOperItem.findViewById<TextView>(R.id.tv_otc_fabi_sale_alipay)//二维码 银行卡账号
        val codeView = methodOperItem.findViewById<TextView>(R.id.tv_otc_fabi_sale_alipay_code)//二维码 银行卡账号
        val accountTagView = methodOperItem.findViewById<TextView>(R.id.tv_otc_fabi_sale_wechat)//账号标题
        val accountView = methodOperItem.findViewById<TextView>(R.id.tv_otc_fabi_sale_name_wechat)//账号内容

        // Only the first method is filled in initially; the listeners get the list and the views
        // and handle anything beyond that.
        val method = list[0]
        // list is passed to MethodViewClickListener twice, as the first and as the tenth argument.
        methodView.setOnClickListener(
            MethodViewClickListener(
                list, method, methodTagView,
                nameView, codeTagView, codeView,
                accountTagView, accountView, this, list, showCodeDialog
            )
        )
        // These three listeners capture the initial method, so they keep that object even if the
        // shown method changes.
        codeView.setOnClickListener(CodeViewClickListener(method, this, list, showCodeDialog))
        nameView.setOnClickListener(NameViewClickListener(method, this, list, showCodeDialog))
        accountView.setOnClickListener(AccountViewClickListener(method, this, list, showCodeDialog))

        // Called after the listeners are set, using the same views, so the first method's labels
        // and drawables appear at once.
        fillMethodViews(
            methodTagView,//方式名称
            nameView,//实名名称
            codeTagView,//二维码标题
            codeView,//二维码查看
            accountTagView,//账号Tag
            accountView,//账号号码
            method
        )
        // With a single method, methodView is hidden through hide(false).
        if (list.size == 1) {
            methodView.hide(false)
        }
    }

    /**
     * Saves bitmap at most once per successful save; a later call after success only tells the
     * user it is already saved.
     */
    private fun saveBitmap() {
        if (saved)
            XjToastUtils.showToastCenter(
                context.getString(R.string.invite_code_save_alert),
                context.applicationContext
            )
        else
            FileUtils.saveBitmapToFile(
                bitmap,
                "exchangeDir",
                context,
                R.string.invite_save_to,
                R.string.invite_save_to_galley,
                object : OnOperCallback {
                    // A failed save stores false, leaving saving possible on the next call.
                    override fun onResult(flag: Boolean, filePath: String) {
                        this@OTCDetailPayInfoLayout.saved = flag
                    }
                })
    }
}
