/*
 * Binds order records to list rows, one holder per row, and shows each order's time, asset,
 * amounts, a buy or sale title and a status label. Colours are resolved once at construction and
 * shared by every holder. Binding stores the order on its holder so that a row tap can pass that
 * order's number to the clickDetail callback. Whether a row reads as buy or sale depends on the
 * adapter-wide isAdOrder flag as well as the order type.
 */
package com.calvonix.zcoin.otc.ui.adapter

import android.content.Context
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.otc.bean.FabiOrder
import com.calvonix.zcoin.utils.DataUtils

class FabiOrderAdapter(isAdOrder:Boolean,context: Context, list: ArrayList<FabiOrder>?, clickDetail:(String?)-> Unit, retryCallback:(()->Unit)?): BaseListKtAdapter<FabiOrder>(context, list,retryCallback) {

    var isAdOrder:Boolean=false
    private var typeColor=0
    private var unfinishColor=0
    private var finishColor=0

    var clickDetail:(String?)-> Unit ={}
    /**
     * Constructor arguments are copied into the mutable properties here, and the three colours are
     * read from resources once rather than on every bind.
     */
    init {
        this.isAdOrder=isAdOrder
        this.clickDetail=clickDetail
        typeColor=context.resources.getColor(R.color.btn_or_special)
        unfinishColor=context.resources.getColor(R.color.special_redcolor)
        finishColor=context.resources.getColor(R.color.font_b1)
    }
    /**
     * The cast assumes every holder comes from onCreateViewHolderCommon below.
     */
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bindToView(getItem(position))

    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_fabi_order, parent, false)
        return MyViewHolder(view)
    }

    inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        private val timeView=itemView.findViewById<TextView>(R.id.order_time)
        private val titleView=itemView.findViewById<TextView>(R.id.order_title)
        private val tagAmountView=itemView.findViewById<TextView>(R.id.tag_order_amount)
        private val tagTotalView=itemView.findViewById<TextView>(R.id.tag_order_total_amount)
        private val amountView=itemView.findViewById<TextView>(R.id.order_amount)
        private val totalView=itemView.findViewById<TextView>(R.id.order_total_amount)
        private val statusView=itemView.findViewById<TextView>(R.id.order_status)
        private val iconView=itemView.findViewById<ImageView>(R.id.order_icon)

        init {
            // The listener reads the order field at tap time rather than at creation, so a
            // recycled holder reports whatever order it was last bound to, or null before any
            // bind.
            itemView.setOnClickListener {
                clickDetail(order?.order_no)
            }
        }

        private var order:FabiOrder ?= null
        fun bindToView(order: FabiOrder?){
            order?.also {
                timeView.text=StringUtil.convertTargetToLocalDotDayAll(it.CreatedAt)
                tagAmountView.text= context.getString(R.string.order_num_tag3,it.asset)
                tagTotalView.text=context.getString(R.string.order_acnum_tag2,it.currency)
                amountView.text=DataUtils.addThousandSeparator(DataUtils.loadCommon(it.amount)).toString()
                val descSpan:SpannableString
                // Order types are seen from opposite sides: a plain order of type 1 is a buy,
                // while an ad order is a buy only when its type is 2. For example, isAdOrder true
                // with type 1 takes the sale branch.
                if((!isAdOrder && it.type==1) || (isAdOrder && it.type==2)){
                    val name=context!!.getString(R.string.line_buy)
                    iconView.setImageResource(R.mipmap.icon_fabi_order_buy)
                    descSpan=SpannableString(name+" "+it.asset)
                    // Both branches colour only the leading word, characters 0 to name.length,
                    // with typeColor, leaving the space and asset name in the default colour.
                    ViewUtil.getForground(descSpan,null,typeColor,0,name.length)
                }else{
                    val name=context!!.getString(R.string.line_sale)
                    iconView.setImageResource(R.mipmap.icon_fabi_order_sale)
                    descSpan=SpannableString(name+" "+it.asset)
                    ViewUtil.getForground(descSpan,null,typeColor,0,name.length)
                }
                titleView.text=descSpan

                // The total is cut to 2 decimals first and then grouped with thousand separators,
                // unlike the amount above, which uses loadCommon.
                totalView.text=DataUtils.addThousandSeparator(DataUtils.loadDecimal(it.total_amount,2))

                // An is_appeal value other than 0 or 2 takes priority over the order status and
                // shows the appealing label in the unfinished colour.
                if(it.is_appeal!=0 && it.is_appeal!=2){
                    statusView.text=context!!.getString(R.string.appealing_status)
                    statusView.setTextColor(unfinishColor)
                }else{
                    // Waiting-pay and paid statuses use the unfinished colour; cancelled,
                    // finished, success and expired use the finished colour.
                    when(it.status){
                        FabiOrder.STATUS_WAITPAY->{
                            statusView.text= context!!.getString(R.string.pay_wait)
                            statusView.setTextColor(unfinishColor)
                        }
                        FabiOrder.STATUS_CANCELED->{
                            statusView.text=context!!.getString(R.string.pay_cancel)
                            statusView.setTextColor(finishColor)
                        }
                        FabiOrder.STATUS_FINISH->{
                            statusView.text=context!!.getString(R.string.pay_finish)
                            statusView.setTextColor(finishColor)
                        }
                        FabiOrder.STATUS_SUCCESS->{
                            statusView.text=context!!.getString(R.string.pay_success)
                            statusView.setTextColor(finishColor)
                        }
                        FabiOrder.STATUS_EXPIRED->{
                            statusView.text=context!!.getString(R.string.pay_expired)
                            statusView.setTextColor(finishColor)
                        }
                        FabiOrder.STATUS_PAIED->{
                            statusView.text=context!!.getString(R.string.pay_paied)
                            statusView.setTextColor(unfinishColor)
                        }
                    }
                }

            }
            // The order is stored last so the click listener set in init sees it.
            this.order=order
        }

    }
}
