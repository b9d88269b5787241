/*
 * Gives typed access to the coin-detail layout: a FrameLayout root with fourteen children, eleven
 * TextViews plus an ImageView, a LinearLayout and a PlaceViewKt. The inflate overloads create the
 * view tree and hand it to bind, which searches the root for each child ID in the same order as
 * the fields. bind stops at the first ID that finds nothing and reports that field's name in a
 * NullPointerException. The constructor runs only after all fourteen lookups succeed, so every
 * public field is non-null on any instance that is returned.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class LayoutCoinDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout coinDetailRoot;

    @NonNull
    public final TextView coinName;

    @NonNull
    public final ImageView ivHeadIcon;

    @NonNull
    public final LinearLayout llData;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvBlockSer;

    @NonNull
    public final TextView tvDetial;

    @NonNull
    public final TextView tvErc;

    @NonNull
    public final TextView tvExpandAmount;

    @NonNull
    public final TextView tvFoundation;

    @NonNull
    public final TextView tvFullname;

    @NonNull
    public final TextView tvNet;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvWhiteBook;

    @NonNull
    public final PlaceViewKt wrResult;

    /**
     * This constructor is private, so instances come only from bind, which passes views it has
     * already checked are non-null.
     */
    private LayoutCoinDetailBinding(@NonNull FrameLayout coinDetailRoot,
            @NonNull TextView coinName, @NonNull ImageView ivHeadIcon,
            @NonNull LinearLayout llData, @NonNull TextView tvAmount, @NonNull TextView tvBlockSer,
            @NonNull TextView tvDetial, @NonNull TextView tvErc, @NonNull TextView tvExpandAmount,
            @NonNull TextView tvFoundation, @NonNull TextView tvFullname, @NonNull TextView tvNet,
            @NonNull TextView tvTime, @NonNull TextView tvWhiteBook,
            @NonNull PlaceViewKt wrResult) {
        this.coinDetailRoot = coinDetailRoot;
        this.coinName = coinName;
        this.ivHeadIcon = ivHeadIcon;
        this.llData = llData;
        this.tvAmount = tvAmount;
        this.tvBlockSer = tvBlockSer;
        this.tvDetial = tvDetial;
        this.tvErc = tvErc;
        this.tvExpandAmount = tvExpandAmount;
        this.tvFoundation = tvFoundation;
        this.tvFullname = tvFullname;
        this.tvNet = tvNet;
        this.tvTime = tvTime;
        this.tvWhiteBook = tvWhiteBook;
        this.wrResult = wrResult;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return coinDetailRoot;
    }

    @NonNull
    public static LayoutCoinDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root keeps no LayoutParams until whoever adds
        // it to a container supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCoinDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching lets the inflater resolve the root's layout_
        // attributes against that parent; the manual addView below then attaches it only when
        // asked.
        View root = inflater.inflate(R.layout.layout_coin_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCoinDetailBinding bind(@NonNull View rootView) {
        // id holds the resource ID being looked up at each step. missingId is set just before
        // every break, so the throw after the block always has a name to report.
        int id;
        String missingId;
        // findViewById searches the root and all its descendants, so each child may sit at any
        // depth. If tv_erc and wr_result are both missing, the message ends in tvErc, because
        // tv_erc is checked seventh and wr_result last.
        missingId: {
            id = R.id.coin_name;
            TextView coinName = rootView.findViewById(id);
            if (coinName == null) {
                missingId = "coinName";
                break missingId;
            }

            id = R.id.iv_head_icon;
            ImageView ivHeadIcon = rootView.findViewById(id);
            if (ivHeadIcon == null) {
                missingId = "ivHeadIcon";
                break missingId;
            }

            id = R.id.ll_data;
            LinearLayout llData = rootView.findViewById(id);
            if (llData == null) {
                missingId = "llData";
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = rootView.findViewById(id);
            if (tvAmount == null) {
                missingId = "tvAmount";
                break missingId;
            }

            id = R.id.tv_block_ser;
            TextView tvBlockSer = rootView.findViewById(id);
            if (tvBlockSer == null) {
                missingId = "tvBlockSer";
                break missingId;
            }

            id = R.id.tv_detial;
            TextView tvDetial = rootView.findViewById(id);
            if (tvDetial == null) {
                missingId = "tvDetial";
                break missingId;
            }

            id = R.id.tv_erc;
            TextView tvErc = rootView.findViewById(id);
            if (tvErc == null) {
                missingId = "tvErc";
                break missingId;
            }

            id = R.id.tv_expand_amount;
            TextView tvExpandAmount = rootView.findViewById(id);
            if (tvExpandAmount == null) {
                missingId = "tvExpandAmount";
                break missingId;
            }

            id = R.id.tv_foundation;
            TextView tvFoundation = rootView.findViewById(id);
            if (tvFoundation == null) {
                missingId = "tvFoundation";
                break missingId;
            }

            id = R.id.tv_fullname;
            TextView tvFullname = rootView.findViewById(id);
            if (tvFullname == null) {
                missingId = "tvFullname";
                break missingId;
            }

            id = R.id.tv_net;
            TextView tvNet = rootView.findViewById(id);
            if (tvNet == null) {
                missingId = "tvNet";
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                missingId = "tvTime";
                break missingId;
            }

            id = R.id.tv_white_book;
            TextView tvWhiteBook = rootView.findViewById(id);
            if (tvWhiteBook == null) {
                missingId = "tvWhiteBook";
                break missingId;
            }

            // This is the last lookup. Assigning the result to PlaceViewKt throws
            // ClassCastException if the view with this ID is of another class.
            id = R.id.wr_result;
            PlaceViewKt wrResult = rootView.findViewById(id);
            if (wrResult == null) {
                missingId = "wrResult";
                break missingId;
            }

            // The root is cast to FrameLayout only after every child has been found.
            return new LayoutCoinDetailBinding((FrameLayout) rootView, coinName, ivHeadIcon,
                    llData, tvAmount, tvBlockSer, tvDetial, tvErc, tvExpandAmount, tvFoundation,
                    tvFullname, tvNet, tvTime, tvWhiteBook, wrResult);
        }
        // The message names the field rather than the resource, for example "Missing required view
        // with ID: llData".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
