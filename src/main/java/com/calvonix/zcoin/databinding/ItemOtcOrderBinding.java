/*
 * Binds the item_otc_order layout, a RelativeLayout root with eight child views, to final fields.
 * inflate loads the layout and always hands the result to bind. bind looks each child up by ID and
 * either builds the binding or throws, naming the first field it could not find. Callers get the
 * root through getRoot and read the public fields directly.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemOtcOrderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvBtn;
    /**
     * Typed as ImageView; bind casts the R.id.tv_icon lookup to ImageView, so the layout must keep
     * an ImageView or subclass there or binding fails with ClassCastException.
     */
    @NonNull
    public final ImageView tvIcon;
    @NonNull
    public final TextView tvImage;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSinglePrice;
    @NonNull
    public final TextView tvTotal;

    /**
     * Private; reached only from bind, after every argument has passed its null check.
     */
    private ItemOtcOrderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTop, @NonNull TextView tvAmount, @NonNull TextView tvBtn, @NonNull ImageView tvIcon, @NonNull TextView tvImage, @NonNull TextView tvName, @NonNull TextView tvSinglePrice, @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.llTop = llTop;
        this.tvAmount = tvAmount;
        this.tvBtn = tvBtn;
        this.tvIcon = tvIcon;
        this.tvImage = tvImage;
        this.tvName = tvName;
        this.tvSinglePrice = tvSinglePrice;
        this.tvTotal = tvTotal;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemOtcOrderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemOtcOrderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // A given parent only supplies layout params, because inflate is called with attach false.
        // addView runs only when z is true, and then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_otc_order, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks IDs in the order llTop, tvAmount, tvBtn, tvIcon, tvImage, tvName, tvSinglePrice,
     * tvTotal. A later view is searched only after every earlier one was found.
     */
    @NonNull
    public static ItemOtcOrderBinding bind(@NonNull View view) {
        String str;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_top);
        if (linearLayout != null) {
            TextView textView = (TextView) view.findViewById(R.id.tv_amount);
            if (textView != null) {
                TextView textView2 = (TextView) view.findViewById(R.id.tv_btn);
                if (textView2 != null) {
                    ImageView imageView = (ImageView) view.findViewById(R.id.tv_icon);
                    if (imageView != null) {
                        TextView textView3 = (TextView) view.findViewById(R.id.tv_image);
                        if (textView3 != null) {
                            TextView textView4 = (TextView) view.findViewById(R.id.tv_name);
                            if (textView4 != null) {
                                TextView textView5 = (TextView) view.findViewById(R.id.tv_single_price);
                                if (textView5 != null) {
                                    TextView textView6 = (TextView) view.findViewById(R.id.tv_total);
                                    if (textView6 != null) {
                                        // Needs the bound root to be a RelativeLayout; any other
                                        // root type throws ClassCastException here.
                                        return new ItemOtcOrderBinding((RelativeLayout) view, linearLayout, textView, textView2, imageView, textView3, textView4, textView5, textView6);
                                    }
                                    str = "tvTotal";
                                } else {
                                    str = "tvSinglePrice";
                                }
                            } else {
                                str = "tvName";
                            }
                        } else {
                            str = "tvImage";
                        }
                    } else {
                        str = "tvIcon";
                    }
                } else {
                    str = "tvBtn";
                }
            } else {
                str = "tvAmount";
            }
        } else {
            str = "llTop";
        }
        // Example: a tree missing only tv_image passes four checks and throws "Missing required
        // view with ID: tvImage". tv_name and the views after it are not searched.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
