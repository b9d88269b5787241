/*
 * Drives an order-book list of 1 + 2 × rowCount rows. In the default both-sides mode, sale entries
 * fill the top rowCount rows, the current-price row sits at position rowCount, and buy entries
 * fill the rows below it. The one-sided modes put the price row first (buy) or last (sale) and
 * give every other row to that side. getItemViewType and getItem both map a position through mode
 * and rowCount, so they must stay in step with getItemCount and with the row that updatePrice
 * refreshes. The reset methods fill the two lists and totals, and each depth row draws a bar equal
 * to its amount divided by its side's total, while resetPrice and updatePrice feed the price row.
 */
package com.calvonix.zcoin.exchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivanix.work.baselib.utils.StringUtil;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.DepthBean;
import com.calvonix.zcoin.common_func.bean.HomeCoin;
import com.calvonix.zcoin.common_func.iter.OnClickItemListener;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.LabelUtil;
import com.calvonix.zcoin.utils.PriceManager;
import com.calvonix.zcoin.widget.RecColorView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class DepthAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private HomeCoin coin;
    /**
     * Last trade price shown in the price row and passed to the click listener; clearData sets it
     * back to 0.
     */
    private double lastPrice;
    private ArrayList<DepthBean> buyList, saleList;

    /**
     * Denominators for the depth-bar ratio. resetData(ArrayList, ArrayList) sets each to the
     * largest single num in its list, and the other setters take them from the caller. A total of
     * 0 leaves every bar on that side at ratio 0.
     */
    private double buyTotal, saleTotal;
    private OnClickItemListener clickListener;

    public static final int MODE_BUY = 1, MODE_SALE = 2, MODE_BOTH = 3;
    public static final int TYPE_BUY = 1, TYPE_SALE = 2, TYPE_NOW = 3;
    private LabelUtil labelUtil;
    /**
     * Set only by resetPrice from the bound coin; while true, the price row shows dashes and
     * ignores taps.
     */
    private boolean fixTime;

    public DepthAdapter2(Context context, ArrayList<DepthBean> buyList, ArrayList<DepthBean> saleList, HomeCoin coin, double lastPrice) {
        this.context = context;
        this.coin = coin;
        this.lastPrice = lastPrice;
        // Null arguments become empty lists so that later reads and clears need no null checks.
        // Non-null lists are held by reference, so the reset methods clear and refill the caller's
        // own lists.
        this.buyList = buyList == null ? new ArrayList<>() : buyList;
        this.saleList = saleList == null ? new ArrayList<>() : saleList;
        labelUtil = LabelUtil.INSTANCE;
    }

    private int mode = MODE_BOTH;

    /**
     * Every row must be redrawn, because a mode change alters which type and which entry each
     * position maps to.
     */
    public void changeMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public class MyDepthViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView priceView, amountView;
        private RecColorView depthView;

        public MyDepthViewHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_price);
            amountView = itemView.findViewById(R.id.tv_amount);
            depthView = itemView.findViewById(R.id.rec_view);

            priceView.setTextColor(context.getResources().getColor(R.color.font_b1));


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tapped row's entry is found through the same position mapping used for binding.
            // Placeholder rows have no entry, so tapping them does nothing.
            DepthBean bean = getItem(getAdapterPosition());
            if (bean != null && clickListener != null) {
                String s = precisionPrice == -1 ? DataUtils.loadCommon(bean.price)
                        : DataUtils.loadDecimal(bean.price, precisionPrice);
                clickListener.clickItem(s);
            }
        }

        public void setData(int position) {
            DepthBean item = getItem(position);
            // A row is on the buy side in buy mode, or in both-sides mode when it lies below the
            // price row (position > rowCount). All other depth rows use the sale colours.
            boolean isBuy = mode == MODE_BUY || (mode == MODE_BOTH && position > rowCount);
            priceView.setTextColor(isBuy ? labelUtil.getPercent_color_high() : labelUtil.getPercent_color_low());
            // Rows past the end of a list show dashes and an empty bar, so a short book still
            // fills every row.
            if (item == null) {
                priceView.setText("--");
                amountView.setText("--");
                depthView.refreshColorView(0, 0d);
                return;
            }
            // Example: with buyTotal 50 and an entry num of 10, the buy bar is drawn at ratio 0.2.
            double ratio = 0d;
            if (buyTotal > 0 && isBuy) {
                ratio = item.num / buyTotal;
            } else if (saleTotal > 0 && !isBuy) {
                ratio = item.num / saleTotal;
            }

            depthView.refreshColorView(isBuy ? labelUtil.getDepth_high() : labelUtil.getDepth_low(), ratio);

            priceView.setText(precisionPrice == -1 ? DataUtils.loadCommon(item.price)
                    : DataUtils.loadDecimal(item.price, precisionPrice));
            // Amounts of 1000 or more are scaled to B, M or K, with fewer decimal places as the
            // integer part grows. For example, 12,345,678 gives idx 12, which is two digits, so it
            // is divided by 1,000,000 to 2 places and given an M suffix.
            if (item.num >= (1000000000.0)) {
                int idx = (int) Math.floor(item.num / 1000000000.0);
                int floor = 4 - digitWidth(idx);
                amountView.setText(DataUtils.loadCommon(StringUtil.divideJindu(item.num, 1000000000.0, floor)) + "B");
            } else if (item.num >= 1000000) {
                int idx = (int) Math.floor(item.num / (1000000.0));
                int floor = 4 - digitWidth(idx);
                amountView.setText(DataUtils.loadCommon(StringUtil.divideJindu(item.num, 1000000.0, floor)) + "M");
            } else if (item.num >= 1000) {
                int idx = (int) Math.floor((item.num / 1000.0));
                int floor = 4 - digitWidth(idx);
                amountView.setText(DataUtils.loadCommon(StringUtil.divideJindu(item.num, 1000.0, floor)) + "K");
            } else {
                // Below 1000, when no amount precision is set, 5 minus the integer digit count is
                // used: 7.5 is shown to 4 places and 250.3 to 2 places.
                if (precisionNum == -1) {
                    int idx = (int) Math.floor(item.num);
                    int floor = 5 - digitWidth(idx);
                    amountView.setText(DataUtils.loadDecimal(item.num, floor));
                } else {
                    amountView.setText(DataUtils.loadDecimal(item.num, precisionNum));
                }
            }
        }

        /**
         * The digit count is capped at 3, so a scaled value of 1000 or more (possible only in the
         * B branch) still gets 4 - 3 = 1 decimal place.
         */
        private int digitWidth(int num) {
            if (num < 10) {
                return 1;
            } else if (num < 100) {
                return 2;
            } else {
                return 3;
            }
        }
    }

    public class MyTextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView priceView, percentView;

        public MyTextViewHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_now_price);
            percentView = itemView.findViewById(R.id.tv_percent);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The last price, formatted to precisionPrice, goes to the listener.
            if (clickListener != null && !fixTime) {
                String s = DataUtils.loadDecimal(lastPrice + "", precisionPrice);
                clickListener.clickItem(s);
            }
        }

        public void setData() {
            // With no coin bound, the row keeps whatever text its views already hold.
            if (coin == null) return;
            if (fixTime) {
                priceView.setText("--");
                percentView.setText("--%");
            } else {
                priceView.setText(DataUtils.loadDecimal(lastPrice + "", precisionPrice));
                percentView.setText(convertText);
            }
        }
    }

    /**
     * Rows per side. The list always has 2 × rowCount + 1 rows (11 by default), however many
     * entries the lists hold.
     */
    private int rowCount = 5;

    public void updateItemCount(int realSize) {
        if (realSize == rowCount) return;
        rowCount = realSize;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Buy mode puts the price row at 0 and buy rows after it. Sale mode fills the first 2 ×
        // rowCount rows with sale entries and puts the price row last. In both-sides mode with
        // rowCount 5, positions 0–4 are sale, 5 is the price row and 6–10 are buy.
        if (mode == MODE_BUY) {
            type = position > 0 ? TYPE_BUY : TYPE_NOW;
        } else if (mode == MODE_SALE) {
            type = position < rowCount * 2 ? TYPE_SALE : TYPE_NOW;
        } else {
            if (position < rowCount) {
                type = TYPE_SALE;
            } else if (position == rowCount) {
                type = TYPE_NOW;
            } else {
                type = TYPE_BUY;
            }
        }

        return type;
    }

    @Override
    public int getItemCount() {
        return 1 + 2 * rowCount;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The casts rely on onCreateViewHolder building a MyTextViewHolder for TYPE_NOW and a
        // MyDepthViewHolder for every other type.
        int type = getItemViewType(position);
        if (type == TYPE_NOW) {
            ((MyTextViewHolder) holder).setData();
        } else {
            ((MyDepthViewHolder) holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_NOW) {
            viewHolder = new MyTextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_depth_nowprice, parent, false));
        } else {
            viewHolder = new MyDepthViewHolder(LayoutInflater.from(context).inflate(R.layout.item_depth, parent, false));
        }
        return viewHolder;
    }

    /**
     * Converted value of the last price: "≈ " plus the currency symbol and value, or "< " plus the
     * symbol and 0.01 when the value is below 0.01. It is null until resetPrice with a coin, or
     * updatePrice, sets it.
     */
    private String convertText;

    /**
     * -1 means no precision is set: prices then go through loadCommon, and amounts under 1000
     * choose their own decimal places.
     */
    private int precisionPrice = -1, precisionNum = -1;

    /**
     * Nothing is redrawn here; the new precisions apply from the next bind.
     */
    public void setJingdu(int precisionPrice, int precisionNum) {
        this.precisionPrice = precisionPrice;
        this.precisionNum = precisionNum;
    }

    public void resetPrice(HomeCoin coin) {
        // clearData also empties both lists and zeroes lastPrice, so a null coin leaves an empty
        // book with lastPrice 0.
        clearData();
        this.coin = coin;
        this.fixTime = coin != null && coin.isFixTime();

        buyTotal = 0;
        saleTotal = 0;

        if (coin != null) {
            this.lastPrice = coin.last;
            PriceManager priceManager = PriceManager.INSTANCE;
            // The value of one unit of the quote asset is multiplied by the last price. For
            // example, a conversion of 7 and a last price of 2 give cnt 14, shown with the "≈ "
            // prefix.
            double convert = priceManager.updatePriceAsset(coin.quote_asset, 1);

            double cnt = StringUtil.mul(convert, lastPrice);

            convertText = (cnt < 0.01 ? "< " : "≈ ") + PriceManager.getCurrency().getSymbol()
                    + (cnt < 0.01 ? "0.01" : DataUtils.getRmbConvertThousand(cnt));
        }

        notifyDataSetChanged();
    }

    public void resetData(ArrayList<DepthBean> sells, ArrayList<DepthBean> buys) {
        // The first argument fills buyList and the second fills saleList. Both are sorted from
        // highest to lowest price, and each total becomes the largest single num in its list, so
        // that entry draws a full bar.
        saleTotal = buyTotal = 0;
        this.buyList.clear();
        if (sells != null) {
            this.buyList.addAll(sells);

            // Returns -1 when o1 has the higher price, which puts higher prices first.
            // Collections.sort is stable, so entries with equal prices keep their incoming order.
            Collections.sort(this.buyList, (o1, o2) -> {
                int result = 0;
                if (o1.price > o2.price) {
                    result = -1;
                } else if (o1.price == o2.price) {
                    result = 0;
                } else {
                    result = 1;
                }
                return result;
            });

            for (DepthBean bean : buyList) {
                buyTotal = Math.max(bean.num, buyTotal);
            }
        }

        this.saleList.clear();
        if (buys != null) {
            this.saleList.addAll(buys);

            Collections.sort(this.saleList, (o1, o2) -> {
                int result = 0;
                if (o1.price > o2.price) {
                    result = -1;
                } else if (o1.price == o2.price) {
                    result = 0;
                } else {
                    result = 1;
                }
                return result;
            });

            for (DepthBean bean : saleList) {
                saleTotal = Math.max(bean.num, saleTotal);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Copies the collections unsorted, in iteration order, and uses the totals as given. The first
     * collection again fills buyList.
     */
    public void resetData(Collection<DepthBean> sells, Collection<DepthBean> buys, double buyTotal, double saleTotal, boolean notify) {
        this.buyList.clear();
        this.saleList.clear();
        if (sells != null) {
            this.buyList.addAll(sells);
        }
        if (buys != null) {
            this.saleList.addAll(buys);
        }
        this.buyTotal = buyTotal;
        this.saleTotal = saleTotal;
        if (!notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces only the sale side; total becomes the sale bar denominator.
     */
    public void resetSale(Collection<DepthBean> beans, double total) {
        this.saleList.clear();
        if (beans != null) {
            this.saleList.addAll(beans);
        }
        this.saleTotal = total;
        notifyDataSetChanged();
    }

    public void resetBuy(Collection<DepthBean> beans, double total) {
        this.buyList.clear();
        if (beans != null) {
            this.buyList.addAll(beans);
        }
        this.buyTotal = total;
        notifyDataSetChanged();
    }


    public void setOnClickListenre(OnClickItemListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Refreshes only the price row. Its position for each mode (rowCount in both-sides mode, 0 in
     * buy mode, 2 × rowCount in sale mode) must match getItemViewType. cnt is an already converted
     * value, formatted as in resetPrice.
     */
    public void updatePrice(Double lastPrice, double cnt) {
        this.lastPrice = lastPrice;
        convertText = (cnt < 0.01 ? "< " : "≈ ") + PriceManager.getCurrency().getSymbol()
                + (cnt < 0.01 ? "0.01" : DataUtils.getRmbConvertThousand(cnt));
        int position = mode == MODE_BOTH ? rowCount
                : (mode == MODE_BUY ? 0 : rowCount * 2);
        notifyItemChanged(position);
    }

    /**
     * sale：0-4， buy: 6-10，五档卖单在前，五档买单在后
     */
    public DepthBean getItem(int position) {
        // In buy mode, position p reads buyList[p - 1], and the price row at 0 gets null. In sale
        // mode, a list holding at least 2 × rowCount entries shows its last 2 × rowCount (rowCount
        // 5 with 14 entries: position 0 reads index 4). A shorter list is read from the top, and
        // the remaining rows get null.
        if (mode == MODE_BUY) {
            return position > 0 && buyList.size() > position - 1 ? buyList.get(position - 1) : null;
        } else if (mode == MODE_SALE) {
            return saleList.size() >= 2 * rowCount ? saleList.get(saleList.size() - 2 * rowCount + position)
                    : (saleList.size() <= position ? null : saleList.get(position));
        } else {
            // Sale rows are bottom-aligned, so the list's last entry sits next to the price row.
            // For example, rowCount 5 with 3 entries leaves positions 0 and 1 null and maps
            // positions 2–4 to indices 0–2.
            if (position < rowCount) {
                return saleList.size() >= rowCount ? saleList.get(saleList.size() - rowCount + position)
                        : (saleList.size() <= (rowCount - position - 1) ? null : saleList.get(saleList.size() - rowCount + position));
            } else {
                // Buy rows start just below the price row, with position rowCount + 1 reading
                // index 0.
                return position > rowCount && buyList.size() > position - rowCount - 1 ? buyList.get(position - rowCount - 1) : null;
            }
        }
    }


    /**
     * No redraw is posted here; resetPrice notifies after calling it.
     */
    public void clearData() {
        this.buyList.clear();
        this.saleList.clear();
        this.coin = null;
        lastPrice = 0d;
    }

    public ArrayList<DepthBean> getSaleList() {
        return saleList;
    }

    public ArrayList<DepthBean> getBuyList() {
        return buyList;
    }


    /**
     * Expects prices in ascending order. An exact price match returns its index; otherwise the
     * bounds narrow until they are adjacent or equal, and the nearer bound is returned. An empty
     * list gives null. Example: prices 1, 2, 3, 4 with key 3.4 narrow to indices 2 and 3, and
     * since 0.4 is not above half the gap (0.5), index 2 is returned.
     */
    public static Integer binarysearchKey(ArrayList<DepthBean> depths, double key) {
        if (depths.isEmpty()) {
            return null;
        }
        int indexEnd = depths.size() - 1;
        int indexStar = 0;
        while (indexEnd != indexStar) {
            int index = (indexEnd + indexStar) / 2;
            int length = indexEnd - indexStar;
            DepthBean depth = depths.get(index);
            if (depth == null) {
                continue;
            }
            if (key == depth.price) {
                return index;
            } else if (key > depth.price) {
                indexStar = index;
            } else {
                indexEnd = index;
            }
            // The length is measured before the bounds move, so breaking here leaves the bounds at
            // most one index apart.
            if (length <= 2) {
                break;
            }
        }

        // The key is compared with the midpoint of the two bound prices. A one-element list skips
        // the loop and returns index 0.
        double range = depths.get(indexEnd).price - depths.get(indexStar).price;
        if (key - depths.get(indexStar).price > range / 2) {
            return indexEnd;
        }
        return indexStar;
    }
}
