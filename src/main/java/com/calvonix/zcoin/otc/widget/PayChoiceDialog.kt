/*
 * Shows OTC payment methods in a bottom sheet half the screen tall and reports the one the user
 * taps. The constructor sets the layout, fills the list, then sizes the window and the list. The
 * adapter's mSelectPoi marks the row whose type equals currentType; bind uses it to highlight that
 * row, and each row's click handler uses it to ignore taps there. A tap on any other row passes
 * its OTCPayMethod to clickItem and dismisses the sheet.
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
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.widget.MaxHeightRecyclerView

class PayChoiceDialog(
    context: Context,var clickItem: (OTCPayMethod) -> Unit,
    list: ArrayList<OTCPayMethod>?,
    var currentType: Int
) : BottomSheetDialog(context, R.style.style_custom_dialog3) {
    /**
     * Built once in setupList, so it is null only until init has run.
     */
    private var adapter: MyApdater? = null
    // The sheet's own views are always in layout_pay_choice.
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!
    /**
     * Makes the window full width and SCREENHEIGHT / 2 tall, then caps the list at that height
     * minus dip2px(70). With SCREENHEIGHT 2000 the sheet is 1000 tall and the list at most 1000
     * minus dip2px(70).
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
        // Must come first: the overridden findViewById asserts non-null, so setupList and setWidth
        // would throw before a layout is set.
        setContentView(R.layout.layout_pay_choice)
        setupList(list)
        setWidth()
        // Outside taps do not close the sheet; tv_close is wired to dismiss in setupList.
        setCanceledOnTouchOutside(false)
    }
    private fun setupList(list: ArrayList<OTCPayMethod>?) {
        findViewById<MaxHeightRecyclerView>(R.id.rl_fuck_list).layoutManager = LinearLayoutManager(context)
        adapter = MyApdater(list)
        // Picks the row whose type equals currentType. If several match, the last index wins; if
        // none match, mSelectPoi stays -1 and no row is highlighted.
        list?.forEachIndexed { index, method ->
            if (method.type == currentType) {
                adapter?.mSelectPoi = index
            }
        }
        findViewById<MaxHeightRecyclerView>(R.id.rl_fuck_list).adapter = adapter
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
        // While the list can still scroll up, it stops its parents from intercepting, so the drag
        // scrolls the list. At the top, the parents may take the gesture instead. Returning false
        // still lets the RecyclerView handle the event itself.
        findViewById<MaxHeightRecyclerView>(R.id.rl_fuck_list).setOnTouchListener { _, event ->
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
         * Index of the preselected row, or -1 for none; bind and the click handler both compare it
         * with adapterPosition.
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

            /**
             * A null item leaves the row as it was. The selected row gets the light-blue border
             * and shows iv_choice. The type then picks the label, the icon and the fields: 0 shows
             * name plus bank and sub_bank, 1 the alipay fields, 2 the wechat fields. Other types
             * set no text.
             */
            fun bind(method: OTCPayMethod?) {
                method?.let {
                    itemView.setBackgroundResource(if (mSelectPoi == adapterPosition) R.drawable.shape_border_light_blue else R.drawable.shape_light_gray)
                    choiceView.appear(mSelectPoi == adapterPosition, false)
                    when (it.type) {
                        0 -> {
                            methodNameView.text = context.getString(R.string.otc_method_bank)
                            methodNameView.imgToLeft(R.mipmap.otc_icon_card)
                            nameView.text = it.name
                            accountView.text = "${it.bank} ${it.sub_bank}"
                        }
                        1 -> {
                            methodNameView.text = context.getString(R.string.otc_method_zhi)
                            methodNameView.imgToLeft(R.mipmap.otc_icon_zhi)
                            nameView.text = it.alipay_name
                            accountView.text = it.alipay_account
                        }
                        2 -> {
                            methodNameView.text = context.getString(R.string.otc_method_wx)
                            methodNameView.imgToLeft(R.mipmap.otc_icon_vx)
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
                view.setOnClickListener(object : SubClickListener(""){
                    override fun singleClick() {
                        // Tapping the already selected row does nothing and leaves the sheet open.
                        if (adapterPosition == mSelectPoi) {
                            return
                        }
                        clickItem(getItem(adapterPosition))
                        dismiss()
                    }
                })
            }
        }

    }
}
