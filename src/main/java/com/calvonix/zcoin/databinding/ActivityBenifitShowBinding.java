/*
 * Binds the activity_benifit_show resource, whose root is a FrameLayout. inflate builds the tree,
 * and bind resolves twenty-three views by ID in a fixed order, from appBarTop through vTime,
 * stopping at the first one it cannot find. On success the root and every view go to the private
 * constructor and are exposed as final fields, so callers reach the widgets directly without
 * further lookups. The fields are never reassigned, and the binding holds no state beyond these
 * references.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.exchange.widget.ProfitDetaitLayout;
import com.calvonix.zcoin.exchange.widget.ProfitRateLayout;
import com.calvonix.zcoin.exchange.widget.TrendLayout;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

public final class ActivityBenifitShowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBarTop;

    @NonNull
    public final RelativeLayout baseHeader;

    @NonNull
    public final ImageView baseHeaderLeft;

    @NonNull
    public final ImageView baseHeaderRight;

    @NonNull
    public final TextView baseHeaderTitle;

    @NonNull
    public final ConstraintLayout ccTime;

    @NonNull
    public final ProfitDetaitLayout detailLayout;

    @NonNull
    public final EditText etEnd;

    @NonNull
    public final EditText etStart;

    @NonNull
    public final ImageView iconTip;

    @NonNull
    public final LinearLayout llOper;

    @NonNull
    public final ProfitRateLayout rateLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TabLayout tabTitle;

    @NonNull
    public final TrendLayout trendLayout;

    @NonNull
    public final TextView tvBenifit;

    @NonNull
    public final TextView tvDays;

    @NonNull
    public final TextView tvFilter;

    @NonNull
    public final ProgressButton tvGo;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTagBeni;

    /**
     * Declared as plain View, so bind accepts any widget type at this ID; only its absence fails.
     */
    @NonNull
    public final View vTime;

    /**
     * Only bind calls this, after every argument has been checked for null. Several neighbouring
     * parameters share a type, such as the run of TextViews from tvBenifit to tvTagBeni, so
     * swapping two in the call would still compile but wire fields to the wrong views.
     */
    private ActivityBenifitShowBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBarTop, @NonNull RelativeLayout baseHeader,
            @NonNull ImageView baseHeaderLeft, @NonNull ImageView baseHeaderRight,
            @NonNull TextView baseHeaderTitle, @NonNull ConstraintLayout ccTime,
            @NonNull ProfitDetaitLayout detailLayout, @NonNull EditText etEnd,
            @NonNull EditText etStart, @NonNull ImageView iconTip, @NonNull LinearLayout llOper,
            @NonNull ProfitRateLayout rateLayout, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TabLayout tabTitle, @NonNull TrendLayout trendLayout,
            @NonNull TextView tvBenifit, @NonNull TextView tvDays, @NonNull TextView tvFilter,
            @NonNull ProgressButton tvGo, @NonNull TextView tvRate, @NonNull TextView tvTag,
            @NonNull TextView tvTagBeni, @NonNull View vTime) {
        this.rootView = rootView;
        this.appBarTop = appBarTop;
        this.baseHeader = baseHeader;
        this.baseHeaderLeft = baseHeaderLeft;
        this.baseHeaderRight = baseHeaderRight;
        this.baseHeaderTitle = baseHeaderTitle;
        this.ccTime = ccTime;
        this.detailLayout = detailLayout;
        this.etEnd = etEnd;
        this.etStart = etStart;
        this.iconTip = iconTip;
        this.llOper = llOper;
        this.rateLayout = rateLayout;
        this.refreshLayout = refreshLayout;
        this.tabTitle = tabTitle;
        this.trendLayout = trendLayout;
        this.tvBenifit = tvBenifit;
        this.tvDays = tvDays;
        this.tvFilter = tvFilter;
        this.tvGo = tvGo;
        this.tvRate = tvRate;
        this.tvTag = tvTag;
        this.tvTagBeni = tvTagBeni;
        this.vTime = vTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBenifitShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBenifitShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the layout root, not parent, which bind casts.
        // With attachToParent true the root is added afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_benifit_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBenifitShowBinding bind(@NonNull View rootView) {
        String missingView;
        // Before each lookup missingView takes that field's name, so a break carries the name of
        // the first absent view to the throw below. The constructor is reached only if the whole
        // block runs through.
        missingId: {
            missingView = "appBarTop";
            // Resource names here mix camelCase and snake_case, for example R.id.etEnd next to
            // R.id.et_start. Each name must match the layout exactly, or the lookup returns null
            // and bind throws.
            AppBarLayout appBarTop = rootView.findViewById(R.id.appBarTop);
            if (appBarTop == null) {
                break missingId;
            }

            missingView = "baseHeader";
            RelativeLayout baseHeader = rootView.findViewById(R.id.base_header);
            if (baseHeader == null) {
                break missingId;
            }

            missingView = "baseHeaderLeft";
            ImageView baseHeaderLeft = rootView.findViewById(R.id.base_header_left);
            if (baseHeaderLeft == null) {
                break missingId;
            }

            missingView = "baseHeaderRight";
            ImageView baseHeaderRight = rootView.findViewById(R.id.base_header_right);
            if (baseHeaderRight == null) {
                break missingId;
            }

            missingView = "baseHeaderTitle";
            TextView baseHeaderTitle = rootView.findViewById(R.id.base_header_title);
            if (baseHeaderTitle == null) {
                break missingId;
            }

            missingView = "ccTime";
            ConstraintLayout ccTime = rootView.findViewById(R.id.cc_time);
            if (ccTime == null) {
                break missingId;
            }

            missingView = "detailLayout";
            // findViewById returns a generic type, so the cast to the declared class happens on
            // assignment. If the view at this ID is not a ProgressDetaitLayout, bind fails with
            // ClassCastException instead of the missing-view exception.
            ProfitDetaitLayout detailLayout = rootView.findViewById(R.id.detailLayout);
            if (detailLayout == null) {
                break missingId;
            }

            missingView = "etEnd";
            EditText etEnd = rootView.findViewById(R.id.etEnd);
            if (etEnd == null) {
                break missingId;
            }

            missingView = "etStart";
            EditText etStart = rootView.findViewById(R.id.et_start);
            if (etStart == null) {
                break missingId;
            }

            missingView = "iconTip";
            ImageView iconTip = rootView.findViewById(R.id.icon_tip);
            if (iconTip == null) {
                break missingId;
            }

            missingView = "llOper";
            LinearLayout llOper = rootView.findViewById(R.id.llOper);
            if (llOper == null) {
                break missingId;
            }

            missingView = "rateLayout";
            ProfitRateLayout rateLayout = rootView.findViewById(R.id.rateLayout);
            if (rateLayout == null) {
                break missingId;
            }

            missingView = "refreshLayout";
            SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
            if (refreshLayout == null) {
                break missingId;
            }

            missingView = "tabTitle";
            TabLayout tabTitle = rootView.findViewById(R.id.tab_title);
            if (tabTitle == null) {
                break missingId;
            }

            missingView = "trendLayout";
            TrendLayout trendLayout = rootView.findViewById(R.id.trendLayout);
            if (trendLayout == null) {
                break missingId;
            }

            missingView = "tvBenifit";
            TextView tvBenifit = rootView.findViewById(R.id.tvBenifit);
            if (tvBenifit == null) {
                break missingId;
            }

            missingView = "tvDays";
            TextView tvDays = rootView.findViewById(R.id.tv_days);
            if (tvDays == null) {
                break missingId;
            }

            missingView = "tvFilter";
            TextView tvFilter = rootView.findViewById(R.id.tv_filter);
            if (tvFilter == null) {
                break missingId;
            }

            missingView = "tvGo";
            // The local's type decides the cast, so the view at R.id.tv_go must be a
            // ProgressButton.
            ProgressButton tvGo = rootView.findViewById(R.id.tv_go);
            if (tvGo == null) {
                break missingId;
            }

            missingView = "tvRate";
            TextView tvRate = rootView.findViewById(R.id.tv_rate);
            if (tvRate == null) {
                break missingId;
            }

            missingView = "tvTag";
            TextView tvTag = rootView.findViewById(R.id.tv_tag);
            if (tvTag == null) {
                break missingId;
            }

            missingView = "tvTagBeni";
            TextView tvTagBeni = rootView.findViewById(R.id.tv_tag_beni);
            if (tvTagBeni == null) {
                break missingId;
            }

            missingView = "vTime";
            // The last lookup. If only v_time is absent, the exception names "vTime" after
            // twenty-two successful lookups.
            View vTime = rootView.findViewById(R.id.v_time);
            if (vTime == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups returned views. The arguments follow the
            // constructor's parameter order one for one.
            return new ActivityBenifitShowBinding((FrameLayout) rootView, appBarTop, baseHeader,
                    baseHeaderLeft, baseHeaderRight, baseHeaderTitle, ccTime, detailLayout, etEnd,
                    etStart, iconTip, llOper, rateLayout, refreshLayout, tabTitle, trendLayout,
                    tvBenifit, tvDays, tvFilter, tvGo, tvRate, tvTag, tvTagBeni, vTime);
        }
        // Reached only through a break. The message holds the field name, not the resource name: a
        // missing R.id.et_start gives "Missing required view with ID: etStart".
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
