/*
 * Binds the views of layout_asset_share to typed fields so callers reach them without repeated
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind can also wrap
 * a tree inflated elsewhere; it resolves ten child ids in a fixed order and then calls the private
 * constructor. All fields are final and set once in that constructor, so a binding never changes
 * after it is created. A missing child stops construction with a NullPointerException that names
 * the first absent field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutAssetShareBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to FrameLayout, so the layout's top element
     * must be a FrameLayout or a subclass.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout flImg;

    @NonNull
    public final FrameLayout flShow;

    @NonNull
    public final FrameLayout flWrap;

    @NonNull
    public final ImageView ivBottom;

    @NonNull
    public final ImageView ivCode;

    @NonNull
    public final ImageView ivShow;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final RecyclerView rlList;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final View vFuck;

    /**
     * Private so instances come only from bind, which has already null-checked every argument.
     */
    private LayoutAssetShareBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout flImg,
            @NonNull FrameLayout flShow, @NonNull FrameLayout flWrap, @NonNull ImageView ivBottom,
            @NonNull ImageView ivCode, @NonNull ImageView ivShow, @NonNull LinearLayout llBottom,
            @NonNull RecyclerView rlList, @NonNull TextView tvCancel, @NonNull View vFuck) {
        this.rootView = rootView;
        this.flImg = flImg;
        this.flShow = flShow;
        this.flWrap = flWrap;
        this.ivBottom = ivBottom;
        this.ivCode = ivCode;
        this.ivShow = ivShow;
        this.llBottom = llBottom;
        this.rlList = rlList;
        this.tvCancel = tvCancel;
        this.vFuck = vFuck;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAssetShareBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to resolve the root's XML layout params
        // against; use the three-argument form when a container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAssetShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params; attaching is done
        // by addView below so that the returned view is the inflated root, not parent.
        View root = inflater.inflate(R.layout.layout_asset_share, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAssetShareBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its field name set.
        int id;
        String idName;
        missingId: {
            // Lookups run in field order. For example, if fl_img is found but fl_show is absent,
            // idName is flShow at the break, the message reads "Missing required view with ID:
            // flShow", and later ids are never searched.
            id = R.id.fl_img;
            idName = "flImg";
            // Casting a null result succeeds, so an absent view still reaches the null check; a
            // view of another type throws ClassCastException here instead.
            ConstraintLayout flImg = (ConstraintLayout) rootView.findViewById(id);
            if (flImg == null) {
                break missingId;
            }

            id = R.id.fl_show;
            idName = "flShow";
            FrameLayout flShow = (FrameLayout) rootView.findViewById(id);
            if (flShow == null) {
                break missingId;
            }

            id = R.id.fl_wrap;
            idName = "flWrap";
            FrameLayout flWrap = (FrameLayout) rootView.findViewById(id);
            if (flWrap == null) {
                break missingId;
            }

            id = R.id.iv_bottom;
            idName = "ivBottom";
            ImageView ivBottom = (ImageView) rootView.findViewById(id);
            if (ivBottom == null) {
                break missingId;
            }

            id = R.id.iv_code;
            idName = "ivCode";
            ImageView ivCode = (ImageView) rootView.findViewById(id);
            if (ivCode == null) {
                break missingId;
            }

            id = R.id.iv_show;
            idName = "ivShow";
            ImageView ivShow = (ImageView) rootView.findViewById(id);
            if (ivShow == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            idName = "llBottom";
            LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.rl_list;
            idName = "rlList";
            RecyclerView rlList = (RecyclerView) rootView.findViewById(id);
            if (rlList == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            idName = "tvCancel";
            TextView tvCancel = (TextView) rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.v_fuck;
            idName = "vFuck";
            // No cast, since the field is a plain View, so any widget type carrying v_fuck is
            // accepted.
            View vFuck = rootView.findViewById(id);
            if (vFuck == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a wrong root type surfaces as
            // ClassCastException, not as a missing-view error.
            return new LayoutAssetShareBinding((FrameLayout) rootView, flImg, flShow, flWrap,
                    ivBottom, ivCode, ivShow, llBottom, rlList, tvCancel, vFuck);
        }
        // Reached only through a break. idName still holds the name of the lookup that returned
        // null, and only idName goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
