/*
 * Holds typed references to the views of the activity_setting layout, so callers reach each one as
 * a field instead of looking it up by ID. A binding is built through inflate, which creates the
 * layout and hands its root to bind, or through bind alone on a view tree that already exists.
 * bind looks up each required ID once, in field order. It then either passes them all to the
 * private constructor or throws, naming the first one it could not find. After construction the
 * references are final and never looked up again, so the binding reflects the tree as it was at
 * bind time.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivitySettingBinding implements ViewBinding {
    /**
     * The layout's outermost view, exposed only through getRoot; it is typed RelativeLayout
     * because bind casts the root it receives to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The three FrameLayout fields need a FrameLayout or subclass in the layout: bind assigns each
     * lookup result to a FrameLayout variable, and a view of another type fails with
     * ClassCastException at that assignment.
     */
    @NonNull
    public final FrameLayout flKlineColor;

    @NonNull
    public final FrameLayout flMarketSet;

    @NonNull
    public final FrameLayout layoutProfit;

    /**
     * The TextView fields follow the same rule, so each of their IDs must resolve to a TextView or
     * subclass.
     */
    @NonNull
    public final TextView tvAbout;

    @NonNull
    public final TextView tvCache;

    @NonNull
    public final TextView tvCacheLayout;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvFloat;

    @NonNull
    public final TextView tvKlineColor;

    @NonNull
    public final TextView tvKlineColorTag;

    @NonNull
    public final TextView tvLauguage;

    @NonNull
    public final TextView tvLauguageTag;

    @NonNull
    public final TextView tvLine;

    @NonNull
    public final TextView tvMarketSet;

    @NonNull
    public final TextView tvNet;

    @NonNull
    public final TextView tvNotify;

    @NonNull
    public final TextView tvPriceMethod;

    @NonNull
    public final TextView tvPriceTag;

    /**
     * Unlike the tv-prefixed fields around it, this one is typed ImageView, so the view with
     * tv_profit_method must be an ImageView; making it a TextView in the layout would make bind
     * throw ClassCastException.
     */
    @NonNull
    public final ImageView tvProfitMethod;

    @NonNull
    public final TextView tvProfitTag;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvVersioncode;

    /**
     * The View-typed fields accept any view class, so these IDs can change widget type in the
     * layout without breaking bind; only their presence is checked.
     */
    @NonNull
    public final View vDvider3;

    @NonNull
    public final View vDvider4;

    @NonNull
    public final View vDvider5;

    @NonNull
    public final View vDvider6;

    @NonNull
    public final View vFloat;

    @NonNull
    public final View vKline;

    @NonNull
    public final View vKlineColor;

    @NonNull
    public final View vMarketSet;

    @NonNull
    public final View vNotify;

    @NonNull
    public final View vPrice;

    @NonNull
    public final View vProfit;

    @NonNull
    public final View vdivider2;

    @NonNull
    public final View vdividerVersion;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null
     * here. The parameter order must match the argument list in bind exactly, because many
     * parameters share a type and a swap would compile but wire fields to the wrong views.
     */
    private ActivitySettingBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flKlineColor,
            @NonNull FrameLayout flMarketSet,
            @NonNull FrameLayout layoutProfit,
            @NonNull TextView tvAbout,
            @NonNull TextView tvCache,
            @NonNull TextView tvCacheLayout,
            @NonNull TextView tvExit,
            @NonNull TextView tvFeedback,
            @NonNull TextView tvFloat,
            @NonNull TextView tvKlineColor,
            @NonNull TextView tvKlineColorTag,
            @NonNull TextView tvLauguage,
            @NonNull TextView tvLauguageTag,
            @NonNull TextView tvLine,
            @NonNull TextView tvMarketSet,
            @NonNull TextView tvNet,
            @NonNull TextView tvNotify,
            @NonNull TextView tvPriceMethod,
            @NonNull TextView tvPriceTag,
            @NonNull ImageView tvProfitMethod,
            @NonNull TextView tvProfitTag,
            @NonNull TextView tvVersion,
            @NonNull TextView tvVersioncode,
            @NonNull View vDvider3,
            @NonNull View vDvider4,
            @NonNull View vDvider5,
            @NonNull View vDvider6,
            @NonNull View vFloat,
            @NonNull View vKline,
            @NonNull View vKlineColor,
            @NonNull View vMarketSet,
            @NonNull View vNotify,
            @NonNull View vPrice,
            @NonNull View vProfit,
            @NonNull View vdivider2,
            @NonNull View vdividerVersion) {
        this.rootView = rootView;
        this.flKlineColor = flKlineColor;
        this.flMarketSet = flMarketSet;
        this.layoutProfit = layoutProfit;
        this.tvAbout = tvAbout;
        this.tvCache = tvCache;
        this.tvCacheLayout = tvCacheLayout;
        this.tvExit = tvExit;
        this.tvFeedback = tvFeedback;
        this.tvFloat = tvFloat;
        this.tvKlineColor = tvKlineColor;
        this.tvKlineColorTag = tvKlineColorTag;
        this.tvLauguage = tvLauguage;
        this.tvLauguageTag = tvLauguageTag;
        this.tvLine = tvLine;
        this.tvMarketSet = tvMarketSet;
        this.tvNet = tvNet;
        this.tvNotify = tvNotify;
        this.tvPriceMethod = tvPriceMethod;
        this.tvPriceTag = tvPriceTag;
        this.tvProfitMethod = tvProfitMethod;
        this.tvProfitTag = tvProfitTag;
        this.tvVersion = tvVersion;
        this.tvVersioncode = tvVersioncode;
        this.vDvider3 = vDvider3;
        this.vDvider4 = vDvider4;
        this.vDvider5 = vDvider5;
        this.vDvider6 = vDvider6;
        this.vFloat = vFloat;
        this.vKline = vKline;
        this.vKlineColor = vKlineColor;
        this.vMarketSet = vMarketSet;
        this.vNotify = vNotify;
        this.vPrice = vPrice;
        this.vProfit = vProfit;
        this.vdivider2 = vdivider2;
        this.vdividerVersion = vdividerVersion;
    }

    /**
     * Returns the root that bind received, the same object on every call.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so LayoutInflater ignores layout_ attributes on the XML root that need a
     * parent to take effect, and the root is left unattached for the caller to place.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the call returns the layout's
        // own root rather than the parent, and that root is what bind needs. The parent is still
        // passed so that the root gets layout params generated from it.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException. Because the view is attached here, before bind, the returned
        // binding's root is already inside the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after inflation and attaching, so a layout lacking one of the IDs fails
        // here with the NullPointerException from bind, with the root already added to the parent
        // if one was requested.
        return bind(root);
    }

    /**
     * Works on any view tree, whether inflated here or elsewhere. findViewById searches rootView
     * and its descendants, so each ID may sit at any depth, but the root itself must be a
     * RelativeLayout for the final cast.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // The first missing view is reported by its field name.
        int id;
        // Assigned only on the paths that break out of the block. Java's definite-assignment rule
        // accepts its use in the throw because each break assigns it first, and the return path
        // never reaches the throw.
        String missingName;
        // A break out of this labeled block jumps straight to the throw below, while falling
        // through the whole block ends in the return, so there is no loop or flag. Lookups stop at
        // the first null: if tv_cache is absent, flKlineColor, flMarketSet, layoutProfit and
        // tvAbout are found, tvCache is null, and the message names "tvCache" even if later IDs
        // are missing too.
        missingId: {
            // Lookups run in field declaration order; moving a block changes which name is
            // reported when several views are missing, but not whether bind succeeds.
            id = R.id.fl_kline_color;
            FrameLayout flKlineColor = rootView.findViewById(id);
            if (flKlineColor == null) {
                missingName = "flKlineColor";
                break missingId;
            }

            id = R.id.fl_market_set;
            FrameLayout flMarketSet = rootView.findViewById(id);
            if (flMarketSet == null) {
                missingName = "flMarketSet";
                break missingId;
            }

            id = R.id.layout_profit;
            FrameLayout layoutProfit = rootView.findViewById(id);
            if (layoutProfit == null) {
                missingName = "layoutProfit";
                break missingId;
            }

            id = R.id.tv_about;
            TextView tvAbout = rootView.findViewById(id);
            if (tvAbout == null) {
                missingName = "tvAbout";
                break missingId;
            }

            id = R.id.tv_cache;
            TextView tvCache = rootView.findViewById(id);
            if (tvCache == null) {
                missingName = "tvCache";
                break missingId;
            }

            id = R.id.tv_cache_layout;
            TextView tvCacheLayout = rootView.findViewById(id);
            if (tvCacheLayout == null) {
                missingName = "tvCacheLayout";
                break missingId;
            }

            id = R.id.tv_exit;
            TextView tvExit = rootView.findViewById(id);
            if (tvExit == null) {
                missingName = "tvExit";
                break missingId;
            }

            id = R.id.tv_feedback;
            TextView tvFeedback = rootView.findViewById(id);
            if (tvFeedback == null) {
                missingName = "tvFeedback";
                break missingId;
            }

            id = R.id.tv_float;
            TextView tvFloat = rootView.findViewById(id);
            if (tvFloat == null) {
                missingName = "tvFloat";
                break missingId;
            }

            id = R.id.tv_kline_color;
            TextView tvKlineColor = rootView.findViewById(id);
            if (tvKlineColor == null) {
                missingName = "tvKlineColor";
                break missingId;
            }

            id = R.id.tv_kline_color_tag;
            TextView tvKlineColorTag = rootView.findViewById(id);
            if (tvKlineColorTag == null) {
                missingName = "tvKlineColorTag";
                break missingId;
            }

            id = R.id.tv_lauguage;
            TextView tvLauguage = rootView.findViewById(id);
            if (tvLauguage == null) {
                missingName = "tvLauguage";
                break missingId;
            }

            id = R.id.tv_lauguage_tag;
            TextView tvLauguageTag = rootView.findViewById(id);
            if (tvLauguageTag == null) {
                missingName = "tvLauguageTag";
                break missingId;
            }

            id = R.id.tv_line;
            TextView tvLine = rootView.findViewById(id);
            if (tvLine == null) {
                missingName = "tvLine";
                break missingId;
            }

            id = R.id.tv_market_set;
            TextView tvMarketSet = rootView.findViewById(id);
            if (tvMarketSet == null) {
                missingName = "tvMarketSet";
                break missingId;
            }

            id = R.id.tv_net;
            TextView tvNet = rootView.findViewById(id);
            if (tvNet == null) {
                missingName = "tvNet";
                break missingId;
            }

            id = R.id.tv_notify;
            TextView tvNotify = rootView.findViewById(id);
            if (tvNotify == null) {
                missingName = "tvNotify";
                break missingId;
            }

            id = R.id.tv_price_method;
            TextView tvPriceMethod = rootView.findViewById(id);
            if (tvPriceMethod == null) {
                missingName = "tvPriceMethod";
                break missingId;
            }

            id = R.id.tv_price_tag;
            TextView tvPriceTag = rootView.findViewById(id);
            if (tvPriceTag == null) {
                missingName = "tvPriceTag";
                break missingId;
            }

            id = R.id.tv_profit_method;
            ImageView tvProfitMethod = rootView.findViewById(id);
            if (tvProfitMethod == null) {
                missingName = "tvProfitMethod";
                break missingId;
            }

            id = R.id.tv_profit_tag;
            TextView tvProfitTag = rootView.findViewById(id);
            if (tvProfitTag == null) {
                missingName = "tvProfitTag";
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                missingName = "tvVersion";
                break missingId;
            }

            id = R.id.tv_versioncode;
            TextView tvVersioncode = rootView.findViewById(id);
            if (tvVersioncode == null) {
                missingName = "tvVersioncode";
                break missingId;
            }

            id = R.id.v_dvider3;
            View vDvider3 = rootView.findViewById(id);
            if (vDvider3 == null) {
                missingName = "vDvider3";
                break missingId;
            }

            id = R.id.v_dvider4;
            View vDvider4 = rootView.findViewById(id);
            if (vDvider4 == null) {
                missingName = "vDvider4";
                break missingId;
            }

            id = R.id.v_dvider5;
            View vDvider5 = rootView.findViewById(id);
            if (vDvider5 == null) {
                missingName = "vDvider5";
                break missingId;
            }

            id = R.id.v_dvider6;
            View vDvider6 = rootView.findViewById(id);
            if (vDvider6 == null) {
                missingName = "vDvider6";
                break missingId;
            }

            id = R.id.v_float;
            View vFloat = rootView.findViewById(id);
            if (vFloat == null) {
                missingName = "vFloat";
                break missingId;
            }

            id = R.id.v_kline;
            View vKline = rootView.findViewById(id);
            if (vKline == null) {
                missingName = "vKline";
                break missingId;
            }

            id = R.id.v_kline_color;
            View vKlineColor = rootView.findViewById(id);
            if (vKlineColor == null) {
                missingName = "vKlineColor";
                break missingId;
            }

            id = R.id.v_market_set;
            View vMarketSet = rootView.findViewById(id);
            if (vMarketSet == null) {
                missingName = "vMarketSet";
                break missingId;
            }

            id = R.id.v_notify;
            View vNotify = rootView.findViewById(id);
            if (vNotify == null) {
                missingName = "vNotify";
                break missingId;
            }

            id = R.id.v_price;
            View vPrice = rootView.findViewById(id);
            if (vPrice == null) {
                missingName = "vPrice";
                break missingId;
            }

            id = R.id.v_profit;
            View vProfit = rootView.findViewById(id);
            if (vProfit == null) {
                missingName = "vProfit";
                break missingId;
            }

            id = R.id.vdivider2;
            View vdivider2 = rootView.findViewById(id);
            if (vdivider2 == null) {
                missingName = "vdivider2";
                break missingId;
            }

            // This is the last of the 36 child lookups; getting past it means every required view
            // exists in the tree.
            id = R.id.vdivider_version;
            View vdividerVersion = rootView.findViewById(id);
            if (vdividerVersion == null) {
                missingName = "vdividerVersion";
                break missingId;
            }

            // The cast throws ClassCastException, not the NullPointerException below, if the root
            // passed in is some other type. It runs only after all lookups, so a tree that both
            // lacks an ID and has the wrong root reports the missing ID.
            return new ActivitySettingBinding((RelativeLayout) rootView, flKlineColor, flMarketSet,
                    layoutProfit, tvAbout, tvCache, tvCacheLayout, tvExit, tvFeedback, tvFloat,
                    tvKlineColor, tvKlineColorTag, tvLauguage, tvLauguageTag, tvLine, tvMarketSet,
                    tvNet, tvNotify, tvPriceMethod, tvPriceTag, tvProfitMethod, tvProfitTag,
                    tvVersion, tvVersioncode, vDvider3, vDvider4, vDvider5, vDvider6, vFloat, vKline,
                    vKlineColor, vMarketSet, vNotify, vPrice, vProfit, vdivider2, vdividerVersion);
        }
        // Reached only through a break, so missingName is always set here. The message carries the
        // field name, not the numeric ID held in id, for example "Missing required view with ID:
        // tvCache".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
