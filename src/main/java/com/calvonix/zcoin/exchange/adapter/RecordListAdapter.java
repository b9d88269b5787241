package com.calvonix.zcoin.exchange.adapter;

import android.content.Context;

import com.calvonix.zcoin.common_func.bean.AuthorBean;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * The order rows of the older OrderActivity: RecordKtListAdapter with a Java callback for the
 * cancel button (order id, market).
 */
public class RecordListAdapter extends RecordKtListAdapter {

    public interface OnCancelListener {
        void onCancel(String orderId, String market);
    }

    public RecordListAdapter(Context context, ArrayList<AuthorBean> list, OnCancelListener listener) {
        super(context, list, () -> Unit.INSTANCE, (orderId, market) -> {
            listener.onCancel(orderId, market);
            return Unit.INSTANCE;
        });
    }
}
