/*
 * Gives typed, final access to the nineteen views of the layout_ad_update layout, which is rooted
 * at a LinearLayout. Callers either inflate the layout, optionally adding it to a parent, or call
 * bind on a tree they already have. Both routes end in bind, which searches for each child by ID
 * in a fixed order. It then either builds the binding or throws, naming the first absent field.
 * Once built, the object only hands out the references it was given.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.MaxHeightRecyclerView;

/**
 * Views cannot be swapped after construction. Any change to the layout's IDs therefore needs
 * matching edits to the field, the constructor and bind.
 */
public final class LayoutAdUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView, so this ID may hold any TextView subclass; a view outside that hierarchy
     * fails the assignment cast in bind.
     */
    @NonNull
    public final TextView cancelBtn;

    /**
     * The Bank, Vx and Zhi fields form three parallel sets, each made of a CheckBox, a
     * FrameLayout, an ImageView and a TextView. All twelve are required just like the rest.
     */
    @NonNull
    public final CheckBox ckBankDialog;

    @NonNull
    public final CheckBox ckVxDialog;

    @NonNull
    public final CheckBox ckZhiDialog;

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final EditText etPrice;

    @NonNull
    public final FrameLayout flBank;

    @NonNull
    public final FrameLayout flVx;

    @NonNull
    public final FrameLayout flZhi;

    @NonNull
    public final ImageView ivBank;

    @NonNull
    public final ImageView ivVx;

    @NonNull
    public final ImageView ivZhi;

    /**
     * MaxHeightRecyclerView is a custom class, so the view under rl_data_ist must be that class or
     * a subclass for bind to succeed.
     */
    @NonNull
    public final MaxHeightRecyclerView rlDataIst;

    @NonNull
    public final TextView tvBankDialog;

    @NonNull
    public final TextView tvDanwei;

    @NonNull
    public final TextView tvMethodList;

    @NonNull
    public final TextView tvTipPrice;

    @NonNull
    public final TextView tvVxDialog;

    @NonNull
    public final TextView tvZhiDialog;

    /**
     * Parameter order follows the field order and the argument order in bind. Reordering one
     * without the others would still compile but silently swap views of the same type, such as two
     * of the many TextViews.
     */
    private LayoutAdUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
            @NonNull CheckBox ckBankDialog, @NonNull CheckBox ckVxDialog, @NonNull CheckBox ckZhiDialog,
            @NonNull TextView confirmBtn, @NonNull EditText etPrice, @NonNull FrameLayout flBank,
            @NonNull FrameLayout flVx, @NonNull FrameLayout flZhi, @NonNull ImageView ivBank,
            @NonNull ImageView ivVx, @NonNull ImageView ivZhi, @NonNull MaxHeightRecyclerView rlDataIst,
            @NonNull TextView tvBankDialog, @NonNull TextView tvDanwei, @NonNull TextView tvMethodList,
            @NonNull TextView tvTipPrice, @NonNull TextView tvVxDialog, @NonNull TextView tvZhiDialog) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.ckBankDialog = ckBankDialog;
        this.ckVxDialog = ckVxDialog;
        this.ckZhiDialog = ckZhiDialog;
        this.confirmBtn = confirmBtn;
        this.etPrice = etPrice;
        this.flBank = flBank;
        this.flVx = flVx;
        this.flZhi = flZhi;
        this.ivBank = ivBank;
        this.ivVx = ivVx;
        this.ivZhi = ivZhi;
        this.rlDataIst = rlDataIst;
        this.tvBankDialog = tvBankDialog;
        this.tvDanwei = tvDanwei;
        this.tvMethodList = tvMethodList;
        this.tvTipPrice = tvTipPrice;
        this.tvVxDialog = tvVxDialog;
        this.tvZhiDialog = tvZhiDialog;
    }

    /**
     * Narrows the return type to LinearLayout, the type bind casts the root to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree with no parent; the caller must add getRoot to a container.
     */
    @NonNull
    public static LayoutAdUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the layout's own LinearLayout, which bind casts.
        // Passing parent still lets the inflater create LayoutParams suited to it.
        View root = inflater.inflate(R.layout.layout_ad_update, parent, false);
        // With attachToParent true, a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView may be a tree the caller already holds. The lookups search its whole subtree, so
     * the root must be a LinearLayout only for the final cast to succeed.
     */
    @NonNull
    public static LayoutAdUpdateBinding bind(@NonNull View rootView) {
        // Every view is required; the field name of the first missing one is reported.
        int id;
        String missingName;
        missingId: {
            // ID styles are mixed: camelCase IDs such as cancelBtn keep their name as the field,
            // while snake_case IDs such as et_price become camelCase fields such as etPrice.
            // missingName always uses the field form.
            id = R.id.cancelBtn;
            missingName = "cancelBtn";
            TextView cancelBtn = rootView.findViewById(id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.ckBankDialog;
            missingName = "ckBankDialog";
            CheckBox ckBankDialog = rootView.findViewById(id);
            if (ckBankDialog == null) {
                break missingId;
            }

            id = R.id.ckVxDialog;
            missingName = "ckVxDialog";
            CheckBox ckVxDialog = rootView.findViewById(id);
            if (ckVxDialog == null) {
                break missingId;
            }

            id = R.id.ckZhiDialog;
            missingName = "ckZhiDialog";
            CheckBox ckZhiDialog = rootView.findViewById(id);
            if (ckZhiDialog == null) {
                break missingId;
            }

            id = R.id.confirmBtn;
            missingName = "confirmBtn";
            TextView confirmBtn = rootView.findViewById(id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.et_price;
            missingName = "etPrice";
            EditText etPrice = rootView.findViewById(id);
            if (etPrice == null) {
                break missingId;
            }

            id = R.id.fl_bank;
            missingName = "flBank";
            FrameLayout flBank = rootView.findViewById(id);
            if (flBank == null) {
                break missingId;
            }

            id = R.id.fl_vx;
            missingName = "flVx";
            FrameLayout flVx = rootView.findViewById(id);
            if (flVx == null) {
                break missingId;
            }

            id = R.id.fl_zhi;
            missingName = "flZhi";
            FrameLayout flZhi = rootView.findViewById(id);
            if (flZhi == null) {
                break missingId;
            }

            id = R.id.iv_bank;
            missingName = "ivBank";
            ImageView ivBank = rootView.findViewById(id);
            if (ivBank == null) {
                break missingId;
            }

            id = R.id.iv_vx;
            missingName = "ivVx";
            ImageView ivVx = rootView.findViewById(id);
            if (ivVx == null) {
                break missingId;
            }

            id = R.id.iv_zhi;
            missingName = "ivZhi";
            ImageView ivZhi = rootView.findViewById(id);
            if (ivZhi == null) {
                break missingId;
            }

            id = R.id.rl_data_ist;
            missingName = "rlDataIst";
            MaxHeightRecyclerView rlDataIst = rootView.findViewById(id);
            if (rlDataIst == null) {
                break missingId;
            }

            id = R.id.tvBankDialog;
            missingName = "tvBankDialog";
            TextView tvBankDialog = rootView.findViewById(id);
            if (tvBankDialog == null) {
                break missingId;
            }

            id = R.id.tv_danwei;
            missingName = "tvDanwei";
            TextView tvDanwei = rootView.findViewById(id);
            if (tvDanwei == null) {
                break missingId;
            }

            id = R.id.tv_method_list;
            missingName = "tvMethodList";
            TextView tvMethodList = rootView.findViewById(id);
            if (tvMethodList == null) {
                break missingId;
            }

            id = R.id.tvTipPrice;
            missingName = "tvTipPrice";
            TextView tvTipPrice = rootView.findViewById(id);
            if (tvTipPrice == null) {
                break missingId;
            }

            id = R.id.tvVxDialog;
            missingName = "tvVxDialog";
            TextView tvVxDialog = rootView.findViewById(id);
            if (tvVxDialog == null) {
                break missingId;
            }

            id = R.id.tvZhiDialog;
            missingName = "tvZhiDialog";
            TextView tvZhiDialog = rootView.findViewById(id);
            if (tvZhiDialog == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a root that is not a LinearLayout but holds
            // every child throws ClassCastException rather than the missing-view exception.
            return new LayoutAdUpdateBinding((LinearLayout) rootView, cancelBtn, ckBankDialog,
                    ckVxDialog, ckZhiDialog, confirmBtn, etPrice, flBank, flVx, flZhi, ivBank, ivVx,
                    ivZhi, rlDataIst, tvBankDialog, tvDanwei, tvMethodList, tvTipPrice, tvVxDialog,
                    tvZhiDialog);
        }
        // For example, a tree that lacks tv_danwei but contains every view checked before it
        // throws "Missing required view with ID: tvDanwei".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
