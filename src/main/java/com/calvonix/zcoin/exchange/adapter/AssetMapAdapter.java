/*
 * Shows asset shares as one chart header followed by one progress bar row per asset. Both the
 * constructor and resetPriceList sum every item's final price into totalPrice and store the first
 * item's share in ratio. The bar rows then read these values for their fractions. Position 0 is
 * the chart, and position n shows data item n-1. The ten-entry colors palette is shared by the
 * chart and the bars so that matching assets get matching colors.
 */
package com.calvonix.zcoin.exchange.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivanix.work.baselib.utils.ScreenUtil;
import com.mivanix.work.baselib.utils.StringUtil;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.AssetBean;
import com.calvonix.zcoin.personal.adapter.BaseListAdapter;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.PriceManager;
import com.calvonix.zcoin.widget.MapProgressView;
import com.calvonix.zcoin.widget.MyCircleMapView;

import java.util.ArrayList;

public class AssetMapAdapter extends BaseListAdapter<AssetBean> {

    private boolean hidden;
    /**
     * Sum of every item's final price. Each bar's fraction is computed against it.
     */
    private double totalPrice = 0;
    /**
     * Stays 0 when the constructor gets a null or empty list or a zero total.
     */
    private float ratio;//第一个占比例
    /**
     * Read once when the adapter is built. A later currency change is not picked up here.
     */
    private String currencyName = PriceManager.getCurrency().getName();
    /**
     * Ten colors. Bar index 9 and above all use the last entry.
     */
    private String[] colors = new String[]{"#0ECCB9", "#2ECDE6", "#2EA2E6", "#456AE6", "#6045E6",
            "#B045E6", "#F06926", "#FFAA33", "#FFCC33", "#E64545"};

    public AssetMapAdapter(Context context, ArrayList<AssetBean> arrayList, boolean hidden) {
        super(context, arrayList);
        this.hidden = hidden;
        // A null list leaves totalPrice and ratio at 0.
        if (arrayList == null) return;
        for (AssetBean assetBean : arrayList) {
            totalPrice += assetBean.getFinalPrice();
        }

        // The zero check avoids dividing by a zero total. For example, final prices 30 and 70 give
        // a total of 100 and a first share of 0.3.
        if (arrayList.size() > 0 && totalPrice != 0) {
            ratio = (float) StringUtil.divide(arrayList.get(0).getFinalPrice(), totalPrice);
        }


    }

    @Override
    public int getItemCount() {
        // One extra slot for the chart header. An empty list yields 0 rows, so the header is not
        // shown either.
        return mDataList == null || mDataList.size() == 0 ? 0 : mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mDataList == null || mDataList.size() == 0) return super.getItemViewType(position);
        // With three assets the positions are 0 to 3: position 0 is the header and positions 1 to
        // 3 are bars.
        return position == 0 ? 1 : 2;//1 为地图，2为进度条
    }

    public void hideMode(boolean hidden) {
        this.hidden = hidden;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ((MapViewHolder) holder).setData();
        } else ((ProgressViewHolder) holder).setData(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 2, including the base type used for an empty list, gets the
        // chart holder.
        if (viewType == 2) {
            return new ProgressViewHolder(mInflater.inflate(R.layout.item_map_progress, parent, false));
        } else {

            return new MapViewHolder(mInflater.inflate(R.layout.item_top, parent, false));
        }

    }

    /**
     * The list must not be null, because it is iterated before any check. With a zero total, ratio
     * keeps its previous value rather than being reset.
     */
    public void resetPriceList(ArrayList<AssetBean> list, boolean hidden) {
        totalPrice = 0;
        this.hidden = hidden;
        for (AssetBean assetBean : list) {
            totalPrice += assetBean.getFinalPrice();
        }
        if (list.size() > 0 && totalPrice != 0) {
            ratio = (float) StringUtil.divideJindu(list.get(0).getFinalPrice(), totalPrice, 5);
        }
        // The base class's resetList receives the list only after the totals are updated, so
        // rebinding rows see the new total.
        resetList(list);
    }

    private class MapViewHolder extends RecyclerView.ViewHolder {

        private MyCircleMapView mapView;

        public MapViewHolder(View itemView) {
            super(itemView);
            mapView = itemView.findViewById(R.id.iv_data);
            // The palette is handed to the chart once per holder.
            mapView.init(colors);
        }

        public void setData() {
            // The chart receives its own copy of the list, not the adapter's list.
            mapView.updateData(new ArrayList<>(mDataList));
        }
    }

    private class ProgressViewHolder extends RecyclerView.ViewHolder {

        private MapProgressView progressView;
        private TextView nameView;
        private int barWidth;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressView = itemView.findViewById(R.id.tv_progress);
            nameView = itemView.findViewById(R.id.tv_name);
            // Screen width minus 165dp converted to pixels, computed once per holder.
            barWidth = MyApplication.SCREENWIDTH - ScreenUtil.dip2px(mContext, 165.0F);
        }

        /**
         * Takes a data index, already shifted past the header. For example, a fraction of 0.00004
         * gives 0.004 percent, which is below 0.01 and is shown as "< 0.01%".
         */
        public void setData(int position) {
            final AssetBean item = getItem(position);
            double progress = StringUtil.divideJindu(item.getFinalPrice(), totalPrice, 5);
            String price = DataUtils.loadDecimal(item.getFinalPrice(), 2) + currencyName;
            double d = DataUtils.doubleConvert(progress * 100, 2);
            String proText = (d < 0.01 ? "< 0.01" : String.valueOf(d)) + "%";
            // The color index is capped at 9. Hidden mode masks the price and the percentage but
            // still shows the name.
            progressView.resetProgress(new Float(progress), ratio, colors[position >= 9 ? 9 : position],
                    barWidth, hidden ? "****" : price, hidden ? "****" : proText);
            nameView.setText(item.getName());
        }
    }
}
