/*
 * Binds the nine text views of layout_bank to typed fields under a RelativeLayout root. inflate
 * creates the tree and delegates to bind. bind looks up each id in declared order and builds the
 * immutable holder only when all of them are found. Four fields are typed AppCompatTextView and
 * the rest plain TextView, so the layout must use matching classes or binding fails with a cast
 * error. The first id not found is reported by field name in a NullPointerException.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutBankBinding implements ViewBinding {
    /**
     * Held as RelativeLayout because bind casts the supplied root to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed AppCompatTextView, so the view at tv_bank must be that class or a subclass, not a
     * plain TextView.
     */
    @NonNull
    public final AppCompatTextView tvBank;

    @NonNull
    public final TextView tvBankInfo;

    @NonNull
    public final TextView tvBankNameTag;

    @NonNull
    public final AppCompatTextView tvNumber;

    @NonNull
    public final TextView tvNumberTag;

    @NonNull
    public final AppCompatTextView tvReceiver;

    @NonNull
    public final TextView tvReceiverTag;

    @NonNull
    public final AppCompatTextView tvRemark;

    @NonNull
    public final TextView tvRemarkTag;

    /**
     * Reached only from bind after every lookup succeeded, so none of the arguments is null.
     */
    private LayoutBankBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView tvBank,
            @NonNull TextView tvBankInfo, @NonNull TextView tvBankNameTag,
            @NonNull AppCompatTextView tvNumber, @NonNull TextView tvNumberTag,
            @NonNull AppCompatTextView tvReceiver, @NonNull TextView tvReceiverTag,
            @NonNull AppCompatTextView tvRemark, @NonNull TextView tvRemarkTag) {
        this.rootView = rootView;
        this.tvBank = tvBank;
        this.tvBankInfo = tvBankInfo;
        this.tvBankNameTag = tvBankNameTag;
        this.tvNumber = tvNumber;
        this.tvNumberTag = tvNumberTag;
        this.tvReceiver = tvReceiver;
        this.tvReceiverTag = tvReceiverTag;
        this.tvRemark = tvRemark;
        this.tvRemarkTag = tvRemarkTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; attaching is done separately so the inflated
        // root, not the parent, is what gets bound.
        View root = inflater.inflate(R.layout.layout_bank, parent, false);
        // A true flag with a null parent fails at addView, so callers pass a container whenever
        // they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBankBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its field name set.
        int id;
        String idName;
        missingId: {
            id = R.id.tv_bank;
            idName = "tvBank";
            // findViewById searches the root and its descendants; a null result casts without
            // error and is caught by the check below.
            AppCompatTextView tvBank = (AppCompatTextView) rootView.findViewById(id);
            if (tvBank == null) {
                break missingId;
            }

            id = R.id.tv_bank_info;
            idName = "tvBankInfo";
            TextView tvBankInfo = (TextView) rootView.findViewById(id);
            if (tvBankInfo == null) {
                break missingId;
            }

            id = R.id.tv_bank_name_tag;
            idName = "tvBankNameTag";
            TextView tvBankNameTag = (TextView) rootView.findViewById(id);
            if (tvBankNameTag == null) {
                break missingId;
            }

            id = R.id.tv_number;
            idName = "tvNumber";
            AppCompatTextView tvNumber = (AppCompatTextView) rootView.findViewById(id);
            if (tvNumber == null) {
                break missingId;
            }

            // Example: if the first four views are found and tv_number_tag is missing, idName is
            // tvNumberTag when the break happens, and the receiver and remark ids are never
            // searched.
            id = R.id.tv_number_tag;
            idName = "tvNumberTag";
            TextView tvNumberTag = (TextView) rootView.findViewById(id);
            if (tvNumberTag == null) {
                break missingId;
            }

            id = R.id.tv_receiver;
            idName = "tvReceiver";
            // As with tv_bank, a plain TextView at this id passes the lookup but throws
            // ClassCastException at this cast.
            AppCompatTextView tvReceiver = (AppCompatTextView) rootView.findViewById(id);
            if (tvReceiver == null) {
                break missingId;
            }

            id = R.id.tv_receiver_tag;
            idName = "tvReceiverTag";
            TextView tvReceiverTag = (TextView) rootView.findViewById(id);
            if (tvReceiverTag == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            idName = "tvRemark";
            AppCompatTextView tvRemark = (AppCompatTextView) rootView.findViewById(id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tv_remark_tag;
            idName = "tvRemarkTag";
            TextView tvRemarkTag = (TextView) rootView.findViewById(id);
            if (tvRemarkTag == null) {
                break missingId;
            }

            // The root cast comes last, so a layout whose top element is not a RelativeLayout
            // fails only once every child has been found.
            return new LayoutBankBinding((RelativeLayout) rootView, tvBank, tvBankInfo,
                    tvBankNameTag, tvNumber, tvNumberTag, tvReceiver, tvReceiverTag, tvRemark,
                    tvRemarkTag);
        }
        // Reached only through a break, with idName naming the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
