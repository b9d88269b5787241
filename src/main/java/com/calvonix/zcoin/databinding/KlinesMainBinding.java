/*
 * Holds direct references to the views of the klines_main layout so callers reach them without
 * searching the tree again. Both inflate overloads build the view tree with LayoutInflater,
 * optionally add it to a parent, and then hand the root to bind. bind finds each child by ID,
 * throws as soon as one is absent, and otherwise passes all of them to the private constructor.
 * The resulting object never changes: every field is final and set once, and getRoot returns the
 * same RelativeLayout that bind received.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.kline.KLineView;
import com.calvonix.zcoin.widget.MyCustomViewPager;
import com.calvonix.zcoin.widget.PlaceViewKt;

/**
 * Instances come only from bind, because the constructor is private, and both inflate overloads
 * end by calling bind.
 */
public final class KlinesMainBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; its static type is RelativeLayout because bind
     * casts the root view to that class before constructing.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout baseHeader;

    @NonNull
    public final ImageView baseHeaderLeft;

    @NonNull
    public final ImageView baseHeaderRightLeft;

    @NonNull
    public final TextView baseHeaderTitle;

    @NonNull
    public final ImageView bottomFavor;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final KLineView klvMain;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final LinearLayout ll3;

    @NonNull
    public final LinearLayout llBotom;

    @NonNull
    public final NestedScrollView sscrollview;

    @NonNull
    public final TabLayout tabLeftTab;

    /**
     * Declared with its fully qualified name, which resolves to the same SlidingTabLayout class
     * that is also imported above.
     */
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout tlTabLayout;

    @NonNull
    public final TextView tvHigh;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvLeft1;

    @NonNull
    public final TextView tvLeft2;

    @NonNull
    public final TextView tvLeft3;

    @NonNull
    public final TextView tvLow;

    @NonNull
    public final TextView tvPercent;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTop;

    @NonNull
    public final TextView tvVolume;

    @NonNull
    public final MyCustomViewPager vpager;

    @NonNull
    public final PlaceViewKt wrResultss;

    /**
     * Stores each view as given, with no checks of its own. The non-null contract holds because
     * bind is the only caller and passes only lookups it has already tested against null.
     */
    private KlinesMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout baseHeader,
            @NonNull ImageView baseHeaderLeft, @NonNull ImageView baseHeaderRightLeft,
            @NonNull TextView baseHeaderTitle, @NonNull ImageView bottomFavor, @NonNull ImageView ivLine,
            @NonNull KLineView klvMain, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
            @NonNull LinearLayout ll3, @NonNull LinearLayout llBotom, @NonNull NestedScrollView sscrollview,
            @NonNull TabLayout tabLeftTab, @NonNull com.flyco.tablayout.SlidingTabLayout tlTabLayout,
            @NonNull TextView tvHigh, @NonNull TextView tvLeft, @NonNull TextView tvLeft1,
            @NonNull TextView tvLeft2, @NonNull TextView tvLeft3, @NonNull TextView tvLow,
            @NonNull TextView tvPercent, @NonNull TextView tvPrice, @NonNull TextView tvRight,
            @NonNull TextView tvTop, @NonNull TextView tvVolume, @NonNull MyCustomViewPager vpager,
            @NonNull PlaceViewKt wrResultss) {
        this.rootView = rootView;
        this.baseHeader = baseHeader;
        this.baseHeaderLeft = baseHeaderLeft;
        this.baseHeaderRightLeft = baseHeaderRightLeft;
        this.baseHeaderTitle = baseHeaderTitle;
        this.bottomFavor = bottomFavor;
        this.ivLine = ivLine;
        this.klvMain = klvMain;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.llBotom = llBotom;
        this.sscrollview = sscrollview;
        this.tabLeftTab = tabLeftTab;
        this.tlTabLayout = tlTabLayout;
        this.tvHigh = tvHigh;
        this.tvLeft = tvLeft;
        this.tvLeft1 = tvLeft1;
        this.tvLeft2 = tvLeft2;
        this.tvLeft3 = tvLeft3;
        this.tvLow = tvLow;
        this.tvPercent = tvPercent;
        this.tvPrice = tvPrice;
        this.tvRight = tvRight;
        this.tvTop = tvTop;
        this.tvVolume = tvVolume;
        this.vpager = vpager;
        this.wrResultss = wrResultss;
    }

    /**
     * Returns the narrower RelativeLayout type rather than View, so callers can use
     * layout-specific methods without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the tree is built with no parent, so nothing is
     * attached and the caller must add getRoot to a container itself.
     */
    @NonNull
    public static KlinesMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KlinesMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true. Here parent only lets the
        // inflater build suitable LayoutParams, and root stays the inflated RelativeLayout rather
        // than becoming parent. That matters because bind casts whatever it receives to
        // RelativeLayout.
        View root = inflater.inflate(R.layout.klines_main, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up 27 views anywhere under rootView, not only among its direct children. rootView must
     * itself be a RelativeLayout, or the cast before construction fails with ClassCastException.
     */
    @NonNull
    public static KlinesMainBinding bind(@NonNull View rootView) {
        // Every view is required; the field name of the first missing one is reported.
        int id;
        String missingName;
        // Each break leaves this block with missingName still holding the name set just before the
        // failed lookup, so control falls to the throw. Reaching the return means every lookup
        // succeeded.
        missingId: {
            // Lookups run in alphabetical order of field name, and that order decides what is
            // reported. If tvHigh and vpager are both absent, the message names tvHigh, because
            // the block exits there before vpager is ever searched.
            id = R.id.base_header;
            missingName = "baseHeader";
            // findViewById is generic, so the result is cast to the declared type on assignment. A
            // view with this ID but an unrelated class throws ClassCastException here instead of
            // being treated as missing.
            RelativeLayout baseHeader = rootView.findViewById(id);
            if (baseHeader == null) {
                break missingId;
            }

            id = R.id.base_header_left;
            missingName = "baseHeaderLeft";
            ImageView baseHeaderLeft = rootView.findViewById(id);
            if (baseHeaderLeft == null) {
                break missingId;
            }

            id = R.id.base_header_right_left;
            missingName = "baseHeaderRightLeft";
            ImageView baseHeaderRightLeft = rootView.findViewById(id);
            if (baseHeaderRightLeft == null) {
                break missingId;
            }

            id = R.id.base_header_title;
            missingName = "baseHeaderTitle";
            TextView baseHeaderTitle = rootView.findViewById(id);
            if (baseHeaderTitle == null) {
                break missingId;
            }

            id = R.id.bottom_favor;
            missingName = "bottomFavor";
            ImageView bottomFavor = rootView.findViewById(id);
            if (bottomFavor == null) {
                break missingId;
            }

            id = R.id.iv_line;
            missingName = "ivLine";
            ImageView ivLine = rootView.findViewById(id);
            if (ivLine == null) {
                break missingId;
            }

            id = R.id.klv_main;
            missingName = "klvMain";
            // KLineView is a custom class, so the view under klv_main in the layout must be that
            // class or a subclass for the cast on assignment to succeed.
            KLineView klvMain = rootView.findViewById(id);
            if (klvMain == null) {
                break missingId;
            }

            id = R.id.ll1;
            missingName = "ll1";
            LinearLayout ll1 = rootView.findViewById(id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.ll2;
            missingName = "ll2";
            LinearLayout ll2 = rootView.findViewById(id);
            if (ll2 == null) {
                break missingId;
            }

            id = R.id.ll3;
            missingName = "ll3";
            LinearLayout ll3 = rootView.findViewById(id);
            if (ll3 == null) {
                break missingId;
            }

            id = R.id.ll_botom;
            missingName = "llBotom";
            LinearLayout llBotom = rootView.findViewById(id);
            if (llBotom == null) {
                break missingId;
            }

            id = R.id.sscrollview;
            missingName = "sscrollview";
            NestedScrollView sscrollview = rootView.findViewById(id);
            if (sscrollview == null) {
                break missingId;
            }

            id = R.id.tab_left_tab;
            missingName = "tabLeftTab";
            TabLayout tabLeftTab = rootView.findViewById(id);
            if (tabLeftTab == null) {
                break missingId;
            }

            id = R.id.tl_tab_layout;
            missingName = "tlTabLayout";
            // The fully qualified type matches the field declaration; the object found must be a
            // SlidingTabLayout, not the material TabLayout used for tabLeftTab.
            com.flyco.tablayout.SlidingTabLayout tlTabLayout = rootView.findViewById(id);
            if (tlTabLayout == null) {
                break missingId;
            }

            id = R.id.tv_high;
            missingName = "tvHigh";
            TextView tvHigh = rootView.findViewById(id);
            if (tvHigh == null) {
                break missingId;
            }

            id = R.id.tv_left;
            missingName = "tvLeft";
            TextView tvLeft = rootView.findViewById(id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_left_1;
            missingName = "tvLeft1";
            TextView tvLeft1 = rootView.findViewById(id);
            if (tvLeft1 == null) {
                break missingId;
            }

            id = R.id.tv_left_2;
            missingName = "tvLeft2";
            TextView tvLeft2 = rootView.findViewById(id);
            if (tvLeft2 == null) {
                break missingId;
            }

            id = R.id.tv_left_3;
            missingName = "tvLeft3";
            TextView tvLeft3 = rootView.findViewById(id);
            if (tvLeft3 == null) {
                break missingId;
            }

            id = R.id.tv_low;
            missingName = "tvLow";
            TextView tvLow = rootView.findViewById(id);
            if (tvLow == null) {
                break missingId;
            }

            id = R.id.tv_percent;
            missingName = "tvPercent";
            TextView tvPercent = rootView.findViewById(id);
            if (tvPercent == null) {
                break missingId;
            }

            id = R.id.tv_price;
            missingName = "tvPrice";
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_right;
            missingName = "tvRight";
            TextView tvRight = rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_top;
            missingName = "tvTop";
            TextView tvTop = rootView.findViewById(id);
            if (tvTop == null) {
                break missingId;
            }

            id = R.id.tv_volume;
            missingName = "tvVolume";
            TextView tvVolume = rootView.findViewById(id);
            if (tvVolume == null) {
                break missingId;
            }

            id = R.id.vpager;
            missingName = "vpager";
            MyCustomViewPager vpager = rootView.findViewById(id);
            if (vpager == null) {
                break missingId;
            }

            id = R.id.wr_resultss;
            missingName = "wrResultss";
            PlaceViewKt wrResultss = rootView.findViewById(id);
            if (wrResultss == null) {
                break missingId;
            }

            // The root cast runs only after every lookup succeeds. A wrong root type whose tree
            // also lacks a child therefore reports the missing child, not a ClassCastException.
            return new KlinesMainBinding((RelativeLayout) rootView, baseHeader, baseHeaderLeft,
                    baseHeaderRightLeft, baseHeaderTitle, bottomFavor, ivLine, klvMain, ll1, ll2, ll3,
                    llBotom, sscrollview, tabLeftTab, tlTabLayout, tvHigh, tvLeft, tvLeft1, tvLeft2,
                    tvLeft3, tvLow, tvPercent, tvPrice, tvRight, tvTop, tvVolume, vpager, wrResultss);
        }
        // Reached only through a break. The message ends with the field name, for example "Missing
        // required view with ID: tvPrice", rather than the numeric ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
