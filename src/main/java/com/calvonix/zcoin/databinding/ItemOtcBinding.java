/*
 * Binds the views of the item_otc layout to typed fields, so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up
 * seventeen child views by resource ID and builds an instance only when every one is found.
 * Otherwise it throws, naming the first missing field. Every field is final and set once in the
 * private constructor, so a binding always reflects the view tree it was built from.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Holds one reference per child view of a single inflated item_otc tree. An instance comes only
 * from bind, so all eighteen references are non-null once it exists.
 */
public final class ItemOtcBinding implements ViewBinding {
    /**
     * Root of the bound tree. It is kept private and exposed through getRoot with the
     * RelativeLayout type that bind casts it to.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final EditText etPrice;
    @NonNull
    public final EditText evInput;
    @NonNull
    public final LinearLayout llBtn;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDanwei;
    @NonNull
    public final TextView tvDanwei2;
    @NonNull
    public final TextView tvGo;
    /**
     * Typed as ImageView, unlike its TextView neighbours. bind casts the R.id.tv_icon lookup to
     * ImageView, so the layout must keep an ImageView or subclass under that ID, or bind fails
     * with a ClassCastException.
     */
    @NonNull
    public final ImageView tvIcon;
    @NonNull
    public final TextView tvImg;
    @NonNull
    public final TextView tvLimit;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSinglePrice;
    @NonNull
    public final TextView tvXiadan;

    /**
     * Private, so instances come only from bind, which has already null-checked each argument. The
     * parameter order matches the order in which bind passes its lookups.
     */
    private ItemOtcBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPrice, @NonNull EditText evInput, @NonNull LinearLayout llBtn, @NonNull LinearLayout llEdit, @NonNull LinearLayout llTop, @NonNull TextView tvAll, @NonNull TextView tvAmount, @NonNull TextView tvCancel, @NonNull TextView tvDanwei, @NonNull TextView tvDanwei2, @NonNull TextView tvGo, @NonNull ImageView tvIcon, @NonNull TextView tvImg, @NonNull TextView tvLimit, @NonNull TextView tvName, @NonNull TextView tvSinglePrice, @NonNull TextView tvXiadan) {
        this.rootView = rootView;
        this.etPrice = etPrice;
        this.evInput = evInput;
        this.llBtn = llBtn;
        this.llEdit = llEdit;
        this.llTop = llTop;
        this.tvAll = tvAll;
        this.tvAmount = tvAmount;
        this.tvCancel = tvCancel;
        this.tvDanwei = tvDanwei;
        this.tvDanwei2 = tvDanwei2;
        this.tvGo = tvGo;
        this.tvIcon = tvIcon;
        this.tvImg = tvImg;
        this.tvLimit = tvLimit;
        this.tvName = tvName;
        this.tvSinglePrice = tvSinglePrice;
        this.tvXiadan = tvXiadan;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view object bind received, typed as RelativeLayout, for attaching to a
        // parent.
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a container
     * and the caller must add it somewhere itself.
     */
    @NonNull
    public static ItemOtcBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemOtcBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // False is passed to LayoutInflater.inflate whatever z is, so the parent is used only to
        // build the root's layout params. Attaching is done separately by addView, and only when z
        // is true; in that case viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_otc, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Both inflate paths end here, so a layout missing any required ID fails at inflation time
        // rather than on first use of a field.
        return bind(inflate);
    }

    /**
     * Looks up each child in a fixed order, with one null check per lookup. The first null stops
     * the search, records that field's name in str and falls through to the throw. findViewById
     * searches the given view and its descendants.
     */
    @NonNull
    public static ItemOtcBinding bind(@NonNull View view) {
        String str;
        EditText editText = (EditText) view.findViewById(R.id.et_price);
        if (editText != null) {
            EditText editText2 = (EditText) view.findViewById(R.id.ev_input);
            if (editText2 != null) {
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_btn);
                if (linearLayout != null) {
                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_edit);
                    if (linearLayout2 != null) {
                        LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.ll_top);
                        if (linearLayout3 != null) {
                            TextView textView = (TextView) view.findViewById(R.id.tv_all);
                            if (textView != null) {
                                TextView textView2 = (TextView) view.findViewById(R.id.tv_amount);
                                if (textView2 != null) {
                                    TextView textView3 = (TextView) view.findViewById(R.id.tv_cancel);
                                    if (textView3 != null) {
                                        TextView textView4 = (TextView) view.findViewById(R.id.tv_danwei);
                                        if (textView4 != null) {
                                            TextView textView5 = (TextView) view.findViewById(R.id.tv_danwei2);
                                            if (textView5 != null) {
                                                TextView textView6 = (TextView) view.findViewById(R.id.tv_go);
                                                if (textView6 != null) {
                                                    ImageView imageView = (ImageView) view.findViewById(R.id.tv_icon);
                                                    if (imageView != null) {
                                                        TextView textView7 = (TextView) view.findViewById(R.id.tv_img);
                                                        if (textView7 != null) {
                                                            TextView textView8 = (TextView) view.findViewById(R.id.tv_limit);
                                                            if (textView8 != null) {
                                                                TextView textView9 = (TextView) view.findViewById(R.id.tv_name);
                                                                if (textView9 != null) {
                                                                    TextView textView10 = (TextView) view.findViewById(R.id.tv_single_price);
                                                                    if (textView10 != null) {
                                                                        TextView textView11 = (TextView) view.findViewById(R.id.tv_xiadan);
                                                                        if (textView11 != null) {
                                                                            // Reached only when all seventeen lookups succeeded.
                                                                            // The cast of view to RelativeLayout throws
                                                                            // ClassCastException if the root of the bound tree
                                                                            // is another type.
                                                                            return new ItemOtcBinding((RelativeLayout) view, editText, editText2, linearLayout, linearLayout2, linearLayout3, textView, textView2, textView3, textView4, textView5, textView6, imageView, textView7, textView8, textView9, textView10, textView11);
                                                                        }
                                                                        // Each else branch stores the Java field name rather
                                                                        // than the layout ID, so the exception message
                                                                        // carries the field name.
                                                                        str = "tvXiadan";
                                                                    } else {
                                                                        str = "tvSinglePrice";
                                                                    }
                                                                } else {
                                                                    str = "tvName";
                                                                }
                                                            } else {
                                                                str = "tvLimit";
                                                            }
                                                        } else {
                                                            str = "tvImg";
                                                        }
                                                    } else {
                                                        str = "tvIcon";
                                                    }
                                                } else {
                                                    str = "tvGo";
                                                }
                                            } else {
                                                str = "tvDanwei2";
                                            }
                                        } else {
                                            str = "tvDanwei";
                                        }
                                    } else {
                                        str = "tvCancel";
                                    }
                                } else {
                                    str = "tvAmount";
                                }
                            } else {
                                str = "tvAll";
                            }
                        } else {
                            str = "llTop";
                        }
                    } else {
                        str = "llEdit";
                    }
                } else {
                    str = "llBtn";
                }
            } else {
                str = "evInput";
            }
        } else {
            str = "etPrice";
        }
        // Example: if et_price and ev_input exist but ll_btn does not, the chain stops at the
        // third check and throws "Missing required view with ID: llBtn". Later views are never
        // looked up, so only the first absent one is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
