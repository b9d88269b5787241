/*
 * Lists OTC payment methods in a half-screen bottom sheet and also checks each row against
 * buy_method. A row whose type text is not found in buy_method is drawn dimmed with the tv_unable
 * marker and ignores taps. currentType is a string, compared with each type's toString to
 * preselect a row. A tap on a usable, unselected row passes the method to clickItem and dismisses
 * the sheet. After the layout is set, the title is replaced with select_method_tag.
 */
package com.calvonix.zcoin.otc.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.imgToLeft
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.widget.MaxHeightRecyclerView

class PayChoiceDialog2(
    context: Context,var clickItem: (OTCPayMethod) -> Unit,
    list: ArrayList<OTCPayMethod>?,
    var currentType: String,
    var buy_method :String
) : BottomSheetDialog(context, R.style.style_custom_dialog3) {
    private var adapter: MyApdater? = null
    // The sheet's own views are always in layout_pay_choice.
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!
    /**
     * Full width and SCREENHEIGHT / 2 tall; the list is capped at that height minus dip2px(70).
     */
    fun setWidth() {
        window?.let {
            it.attributes = it.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = MyApplication.SCREENHEIGHT / 2
            }
        }
        findViewById<MaxHeightRecyclerView>(R.id.rl_fuck_list)
            .resetMaxHeight(MyApplication.SCREENHEIGHT / 2 - ScreenUtil.dip2px(context, 70F))
    }
    init {
        // Has to run before any findViewById, because the override asserts that the view exists.
        setContentView(R.layout.layout_pay_choice)
        findViewById<TextView>(R.id.tv_method_title).text = context.getString(R.string.select_method_tag)
        setupList(list)
        setWidth()
        // Outside taps do not close the sheet; tv_close dismisses it.
        setCanceledOnTouchOutside(false)
    }
    private fun setupList(list: ArrayList<OTCPayMethod>?) {
        findViewById<MaxHeightRecyclerView>(R.id.rl_fuck_list).layoutManager = LinearLayoutManager(context)
        adapter = MyApdater(list)
        // Each Int type is turned into text before comparing. "1" matches type 1, but "01" matches
        // nothing and leaves mSelectPoi at -1. If several rows match, the last one wins.
        list?.forEachIndexed { index, method ->
            if (method.type.toString() == currentType) {
                adapter?.mSelectPoi = index
            }
        }
        findViewById<MaxHeightRecyclerView>(R.id.rl_fuck_list).adapter = adapter
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
        // Below the top of the list, parents may not intercept, so the drag scrolls the list. At
        // the top, the gesture can go to the enclosing views. Returning false still lets the
        // RecyclerView process the event.
        findViewById<MaxHeightRecyclerView>(R.id.rl_fuck_list).setOnTouchListener { view, event ->
            //判断scrollview是否滑到顶部
            if (findViewById<MaxHeightRecyclerView>(R.id.rl_fuck_list).canScrollVertically(-1)) {
                findViewById<MaxHeightRecyclerView>(R.id.rl_fuck_list).requestDisallowInterceptTouchEvent(true)
            } else {
                findViewById<MaxHeightRecyclerView>(R.id.rl_fuck_list).requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }
    private inner class MyApdater(list: ArrayList<OTCPayMethod>?) : BaseListAdapter<OTCPayMethod>(context, list) {
        /**
         * Preselected row index, or -1 for none; compared with adapterPosition when binding and
         * clicking.
         */
        var mSelectPoi = -1
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val method = getItem(position)
            (holder as MyViewHolder).bind(method)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = mInflater.inflate(R.layout.item_otcmethod_choicce, parent, false)
            return MyViewHolder(view)
        }

        private inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val choiceView: View
            private val methodNameView: TextView
            private val accountView: TextView
            private val nameView: TextView
            private val unableView : View

            fun bind(method: OTCPayMethod?) {
                method?.let {
                    itemView.setBackgroundResource(if (mSelectPoi == adapterPosition) R.drawable.shape_border_light_blue else R.drawable.shape_light_gray)
                    choiceView.appear(mSelectPoi == adapterPosition, false)
                    // A row is unable when its type text is not a substring of buy_method. With
                    // "0,2", types 0 and 2 are usable and 1 is unable. Because this is a plain
                    // substring test, "12" would make both 1 and 2 usable.
                    val isUnable = false == buy_method.contains(it.type.toString())
                    methodNameView.textColor(if (isUnable) R.color.main_txt_coin_color else R.color.font_b1)
                    // Unable rows get main_txt_coin_color on the label and show tv_unable; usable
                    // rows get font_b1 and hide it.
                    unableView.appear(flag = isUnable)

                    when (it.type) {
                        0 -> {
                            methodNameView.text = context.getString(R.string.otc_method_bank)
                            // Only the bank case also sets the label's enabled state.
                            methodNameView.setEnabled(!isUnable)
                            // The second argument is 50 for unable rows and 255 for usable ones,
                            // the same in every case.
                            methodNameView.imgToLeft(R.mipmap.otc_icon_card, if (isUnable) 50 else 255)
                            nameView.text = it.name
                            accountView.text = "${it.bank} ${it.sub_bank}"
                        }
                        1 -> {
                            methodNameView.text = context.getString(R.string.otc_method_zhi)
                            methodNameView.imgToLeft(R.mipmap.otc_icon_zhi, if (isUnable) 50 else 255)
                            nameView.text = it.alipay_name
                            accountView.text = it.alipay_account
                        }
                        2 -> {
                            methodNameView.text = context.getString(R.string.otc_method_wx)
                            methodNameView.imgToLeft(R.mipmap.otc_icon_vx, if (isUnable) 50 else 255)
                            nameView.text = it.wechat_name
                            accountView.text = it.wechat_account
                        }
                    }
                }
            }
            init {
                choiceView = view.findViewById(R.id.iv_choice)
                methodNameView = view.findViewById(R.id.tv_method_name)
                accountView = view.findViewById(R.id.tv_method_account)
                nameView = view.findViewById(R.id.tv_method_name_2)
                unableView = view.findViewById(R.id.tv_unable)
                view.setOnClickListener(object : SubClickListener(""){
                    override fun singleClick() {
                        // A tap on the already selected row is ignored.
                        if (adapterPosition == mSelectPoi) {
                            return
                        }
                        val item = getItem(adapterPosition)
                        item?.run {
                            // A tap on an unable row is dropped and the sheet stays open, so only
                            // types listed in buy_method reach clickItem.
                            if(true == buy_method.contains(item.type.toString())){
                                clickItem(this)
                                dismiss()
                            }
                        }
                    }
                })
            }
        }

    }
}
