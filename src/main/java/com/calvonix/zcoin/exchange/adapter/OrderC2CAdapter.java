/*
 * Lists C2C orders. Each row shows the side in a buy or sell colour, the price, the amount, their
 * product as the total, the creation time and a status badge. A full bind derives every field in
 * MyViewHolder.setData. A payload bind reads only the first Bundle and, for its "status" and
 * "cancel_reason" keys, rewrites just the badge. Taps pass the position stored at the last full
 * bind to the base class's item click listener.
 */
package com.calvonix.zcoin.exchange.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivanix.work.baselib.utils.StringUtil;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.C2CBean;
import com.calvonix.zcoin.personal.adapter.BaseListAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderC2CAdapter extends BaseListAdapter<C2CBean> {
    private int buyColor;
    private int saleColor;

    /**
     * Side colours are resolved once: buyColor for buy orders and saleColor for all others.
     */
    public OrderC2CAdapter(Context context, ArrayList<C2CBean> data) {
        super(context, data);
        buyColor = context.getResources().getColor(R.color.percent_high);
        saleColor = context.getResources().getColor(R.color.pink_low);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.setData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_c2c, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // With no payloads the bind goes to the superclass.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is read, so keys in any later payloads for the same bind are
            // dropped.
            Bundle bundle = (Bundle) payloads.get(0);
            C2CBean bean = getItem(position);
            // A null item ends the partial bind and leaves the row as it was.
            if (bean == null) return;
            // Keys are handled in keySet order. When both keys are present, the one handled last
            // decides the badge text.
            for (String key : bundle.keySet()) {
                if ("status".equals(key)) {

                    // Uses the same status order as setData: waiting, cancelled, finished,
                    // checking, else paid. Keep both chains in step so partial and full binds
                    // agree. Visibility is not changed in this branch.
                    if (bean.isWaitPay()) {
                        viewHolder.statusView.setText(mContext.getString(R.string.pay_wait));
                    } else if (bean.isCanceled()) {
                        viewHolder.statusView.setText(mContext.getString(R.string.pay_cancel));
                    } else if (bean.isFinish()) {
                        viewHolder.statusView.setText(mContext.getString(R.string.pay_finish));
                    } else if (bean.isChecking()) {
                        // 待审核
                        viewHolder.statusView.setText(mContext.getString(R.string.pay_loadding));
                    } else {
                        viewHolder.statusView.setText(mContext.getString(R.string.pay_paied));
                    }

                    viewHolder.statusView.setBackgroundResource(bean.isCanceled() ? R.drawable.shape_cancel :
                            R.drawable.shape_gray);
                    continue;
                }

                // The first matching reason, checked as expired, then user cancel, then cancel
                // failure, makes the badge visible and replaces its text. If none matches, the
                // badge stays as it was.
                if ("cancel_reason".equals(key)) {

                    if (bean.isExpire()) {
                        viewHolder.statusView.setVisibility(View.VISIBLE);
                        viewHolder.statusView.setText(mContext.getString(R.string.expire_txt));
                        continue;
                    }

                    if (bean.isUserCancel()) {
                        viewHolder.statusView.setVisibility(View.VISIBLE);
                        viewHolder.statusView.setText(mContext.getString(R.string.cancel_user));
                        continue;
                    }

                    if (bean.isCancelFailure()) {
                        viewHolder.statusView.setVisibility(View.VISIBLE);
                        viewHolder.statusView.setText(mContext.getString(R.string.cancel_failure));
                        continue;
                    }
                }
            }
        }


    }

    /**
     * position is saved in setData and read by the click listener, so a tap reports the index from
     * the last full bind, not a live adapter position.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView sideView;
        TextView priceView;
        TextView amountView;
        TextView totalView;
        TextView extraView;
        TextView statusView;
        TextView timeView;
        private int position;

        public MyViewHolder(View itemView) {
            super(itemView);
            sideView = itemView.findViewById(R.id.tv_b);
            priceView = itemView.findViewById(R.id.tv_price);
            amountView = itemView.findViewById(R.id.tv_num);
            totalView = itemView.findViewById(R.id.tv_cj);
            extraView = itemView.findViewById(R.id.tv_zs);
            statusView = itemView.findViewById(R.id.tv_deal);
            timeView = itemView.findViewById(R.id.tv_time);

            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }

        public void setData(int i) {
            C2CBean trade = getItem(i);
            this.position = i;
            sideView.setTextColor(trade.isBuy() ? buyColor : saleColor);
            sideView.setText(mContext.getString(trade.isBuy() ? R.string.line_buy : R.string.line_sale));
            // Building the BigDecimal from the value's string form keeps the printed digits, so a
            // value printed as 0.1 stays "0.1".
            priceView.setText(new BigDecimal(trade.price + "").toString());
            amountView.setText(new BigDecimal(trade.amount + "").toString());
            totalView.setText(StringUtil.mul(trade.amount, trade.price) + "");

            timeView.setText(StringUtil.convertTargetToLocalReverseTime(trade.CreatedAt));

            if (trade.isWaitPay()) {
                statusView.setText(mContext.getString(R.string.pay_wait));
            } else if (trade.isCanceled()) {
                statusView.setText(mContext.getString(R.string.pay_cancel));
            } else if (trade.isFinish()) {
                statusView.setText(mContext.getString(R.string.pay_finish));
            } else if (trade.isChecking()) {
                // 待审核
                statusView.setText(mContext.getString(R.string.pay_loadding));
            } else {
                statusView.setText(mContext.getString(R.string.pay_paied));
            }

            // Waiting orders show the badge only on the buy side. A sell order waiting for payment
            // hides it unless a cancel reason below makes it visible again.
            if (trade.isWaitPay()) {
                if (trade.isBuy()) {
                    statusView.setVisibility(View.VISIBLE);
                } else {
                    statusView.setVisibility(View.GONE);
                }
            } else {
                statusView.setVisibility(View.VISIBLE);
            }


            // Cancel reasons override the status text set above and force the badge visible. They
            // are checked in the order expired, user cancel, cancel failure.
            if (trade.isExpire()) {
                // 过期
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(mContext.getString(R.string.expire_txt));
            } else if (trade.isUserCancel()) {
                // 手动取消
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(mContext.getString(R.string.cancel_user));
            } else if (trade.isCancelFailure()) {
                // 取消失败
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(mContext.getString(R.string.cancel_failure));
            }

            // The background depends only on isCanceled and is set last, after the text and
            // visibility.
            statusView.setBackgroundResource(trade.isCanceled() ? R.drawable.shape_cancel :
                    R.drawable.shape_gray);
        }
    }
}
