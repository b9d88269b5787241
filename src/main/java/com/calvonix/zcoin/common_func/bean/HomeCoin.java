/*
 * Holds a trading pair for home and market lists, and can also stand in for a section header row
 * through the String constructor. The pre-listing checks both need status 2, a site setting from
 * MyApplication and a non-empty list_time. They compare the parsed list time with the current time
 * plus setting.getBetween(). The asset getters fall back to splitting symbol on an underscore when
 * the stored asset name is empty.
 */
package com.calvonix.zcoin.common_func.bean;

import android.text.TextUtils;

import com.mivanix.work.baselib.utils.StringUtil;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.common_func.iter.ISection;
import com.calvonix.zcoin.otc.bean.SiteSetting;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeCoin implements ISection, Serializable {
    /**
     * Returns how long until listing, in the units of System.currentTimeMillis, clamped at 0.
     * Example: a list time of 1,000,000 with now plus between at 900,000 gives 100,000; any time
     * already past gives 0.
     */
    public long caculateFixTime() {
        if (status != 2) {
            return 0;
        }
        SiteSetting setting = MyApplication.getSetting();
        if (setting == null || TextUtils.isEmpty(list_time)) {
            return 0;
        }
        return Math.max(0, StringUtil.convertDataStrToLong(list_time) - (System.currentTimeMillis() + setting.getBetween()));
    }

    public String getBase_asset() {
        if (TextUtils.isEmpty(base_asset)) {
            if (TextUtils.isEmpty(symbol)) {
                return "";
            }
            // A symbol like "aaa_bbb" yields "aaa". Any count of parts other than two, as in
            // "a_b_c", returns an empty string.
            String[] base = symbol.split("_");
            if (base.length != 2) {
                return "";
            }
            return base[0];
        }
        return base_asset;
    }

    public String getQuote_asset() {
        if (TextUtils.isEmpty(quote_asset)) {
            if (TextUtils.isEmpty(symbol)) {
                return "";
            }
            // Same split as getBase_asset but takes the second part, so "aaa_bbb" yields "bbb".
            String[] base = symbol.split("_");
            if (base.length != 2) {
                return "";
            }
            return base[1];
        }
        return quote_asset;
    }

    public int recommend, recommend_order, orderIndex, merge_precision, warning_status;

    public double last, tick_size, cnt_price, open, low, volume, high, deal;
    public int base_asset_precision, quote_asset_precision, recommend_symbol_precision, observation_type;

    public String list_time;
    /**
     * 交易名称
     */
    public String symbol, concat_classes, icon;
    public boolean support_notification, isEmptyCoin;
    public int status;
    public String alert_percent, position_limit, off_shelf_time;
    /**
     * Only the String constructor sets this to true, so coins built with the no-argument
     * constructor are never sections.
     */
    private boolean isSection;
    private String section_name;

    public HomeCoin() {
    }

    /**
     * True exactly when caculateFixTime would return a positive value, that is, when the listing
     * time is still ahead.
     */
    public boolean isFixTime() {
        if (status != 2) {
            return false;
        }
        SiteSetting setting = MyApplication.getSetting();
        if (setting == null || TextUtils.isEmpty(list_time)) {
            return false;
        }
        return StringUtil.convertDataStrToLong(list_time) > (System.currentTimeMillis() + setting.getBetween());

    }

    /**
     * status 为 0 时未上线
     */
    public boolean isUnDeable() {
        return status == 0;
    }

    /**
     * A section header object; its coin fields keep their defaults.
     */
    public HomeCoin(String s) {
        isSection = true;
        this.section_name = s;
    }

    public boolean isRec() {
        return recommend == 1;
    }

    public void setSectionName(String section_name) {
        this.section_name = section_name;
    }

    @Override
    public boolean isSection() {
        return isSection;
    }

    public Object kline;
    public ArrayList<SymbolBlock> classes;
    public String CreatedAt, quote_asset, base_asset, base_asset_name, ID;

    @Override
    public String getSectionName() {
        return section_name;
    }

    /**
     * Reads the raw fields rather than the getters, so the symbol fallback does not apply, and an
     * empty field prints as "null/...".
     */
    @Override
    public String toString() {
        return base_asset + "/" + quote_asset;
    }
}
