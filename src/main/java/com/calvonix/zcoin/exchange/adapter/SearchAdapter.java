/*
 * Shows search symbols in three row kinds: ranked hot rows, a single clear-history row, and plain
 * result rows with a favorite toggle. When the history flag is set and the list is nonempty, the
 * first hotSize positions are hot rows and position hotSize is the clear row. Later positions bind
 * to list index position - 1. Otherwise every position is a result row. hasHistoryItems caches its
 * answer in hasItems, which onBindViewHolder reads after getItemViewType has refreshed it.
 * Favoriting, hot-row taps and clearing go out through OnShowFixCallback, while result-row taps
 * may save history and open the K-line screen.
 */
package com.calvonix.zcoin.exchange.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.SiteUtils;
import com.calvonix.zcoin.common_func.bean.HomeCoin;
import com.calvonix.zcoin.common_func.bean.SymbolCache;
import com.calvonix.zcoin.core.SubClickListener;
import com.calvonix.zcoin.db.DBXManager;
import com.calvonix.zcoin.kline.activity.KLinesActivity;
import com.calvonix.zcoin.personal.adapter.BaseListAdapter;
import com.calvonix.zcoin.utils.PriceManager;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.HotRankView;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseListAdapter<SymbolCache> {

    /**
     * When true, rows are laid out as hot entries, a clear row, then history entries, and tapping
     * a result row does not save it to history again.
     */
    public boolean history;
    /**
     * Number of leading list entries shown as hot rows; it is also the position of the
     * clear-history row.
     */
    private int hotSize;
    /**
     * Last answer of hasHistoryItems, read by onBindViewHolder to shift list indexes past the
     * clear row.
     */
    private boolean hasItems;
    private OnShowFixCallback callback;

    public SearchAdapter(Context context, ArrayList<SymbolCache> list, int hotSize, boolean history, OnShowFixCallback callback) {
        super(context, list);
        this.history = history;
        this.hotSize = hotSize;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        int itemCount;
        // A slot for the clear row is added only when entries exist beyond the hot ones; e.g.
        // hotSize 3 with 5 entries gives 6 rows, while a null or empty list gives 0.
        if (hasHistoryItems() && mDataList.size() > hotSize) {
            itemCount = mDataList.size() + 1;
        } else {
            itemCount = (mDataList != null && mDataList.size() != 0) ? mDataList.size() : 0;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHistoryItems()) {
            if (position < hotSize) {
                return 3;
            }
            if (position == hotSize) {
                return 2;
            }
        }
        return 1;
    }

    public boolean isHistory() {
        return history;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // A Bundle payload with an isFavor key only swaps a result row's favorite icon; the clear
        // row and empty payloads go to the superclass bind.
        if (getItemViewType(position) == 2) {
            super.onBindViewHolder(holder, position, payloads);
        } else if (payloads == null || payloads.size() == 0) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is read, and it is cast to Bundle.
            Bundle bundle = (Bundle) payloads.get(0);
            boolean result = bundle.containsKey("isFavor");
            if (result) {
                boolean favor = bundle.getBoolean("isFavor");
                ((SearchItemHolder) holder).favorView.setImageResource(favor ? R.mipmap.icon_favor2 : R.mipmap.icon_unfavor2);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new SearchItemHolder(mInflater.inflate(R.layout.item_search, parent, false));
        }
        if (viewType == 2) {
            return new RemoveHistoryHolder(mInflater.inflate(R.layout.item_remove, parent, false));
        }
        // Any type other than 1 or 2 gets a hot-row holder.
        return new HotItemHolder(mInflater.inflate(R.layout.item_search_hot, parent, false));
    }

    public void setData(ArrayList<SymbolCache> list) {
        // A null list is ignored; an existing list is cleared and refilled in place, and no notify
        // call is made here, so the caller must refresh the adapter.
        if (list == null) {
            return;
        }
        if (mDataList != null) {
            mDataList.clear();
            mDataList.addAll(list);
        } else {
            mDataList = list;
        }
    }

    /**
     * Takes effect on layout only after the adapter is refreshed.
     */
    public void setHistory(boolean history) {
        this.history = history;
    }

    public void updateHotSize(int hotSize) {
        this.hotSize = hotSize;
    }

    /**
     * Result row; symbol stays null until bind runs, and both click handlers return early while it
     * is null.
     */
    private class SearchItemHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView favorView;

        private SymbolCache symbol;

        public SearchItemHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_coin_name);
            favorView = itemView.findViewById(R.id.ck_favor);
            // SubClickListener gets the fast-click error text and a 2000 ms interval.
            favorView.setOnClickListener(new SubClickListener(mContext.getString(R.string.toast_fast_error), 2000L) {
                @Override
                protected void singleClick() {
                    if (symbol == null) {
                        return;
                    }
                    boolean favor = !symbol.isFavor();
                    // Symbol and icon change only when the callback reports success, so a failed
                    // request leaves the row as it was.
                    if (callback != null && callback.favorSymbol(symbol.getName(), favor, favorView)) {
                        symbol.setFavor(favor);
                        favorView.setImageResource(symbol.isFavor() ? R.mipmap.title_mark01 : R.mipmap.title_mark02);
                    }
                }
            });
            itemView.setOnClickListener(v -> {
                if (symbol == null) {
                    return;
                }
                // Symbols without price data from PriceManager show a no-data toast and open
                // nothing.
                HomeCoin coin = PriceManager.INSTANCE.getSymbolBe(symbol.getName());
                if (coin == null) {
                    XjToastUtils.showToastCenter(mContext.getString(R.string.no_data));
                    return;
                }
                // Saving happens before the fix-time check, so a symbol under fix is still
                // recorded outside history mode.
                if (!history) {
                    DBXManager.getInstance().saveHistory(symbol);
                }
                // Fix-time symbols only show a tip and never open the chart.
                if (coin.isFixTime()) {
                    XjToastUtils.showToastCenter(mContext.getString(R.string.coin_fix_tip));
                    return;
                }
                //上传：热门搜索的币对
                SiteUtils.INSTANCE.uploadHotSearch(coin.base_asset);
                // KLinesActivity receives the symbol under the "name" extra.
                Intent intent = new Intent(mContext, KLinesActivity.class);
                intent.putExtra("name", symbol.getName());
                goToIntent(intent);
            });
        }

        public void bind(SymbolCache symbol) {
            this.symbol = symbol;
            nameView.setText(symbol.getBase_asset() + "/" + symbol.getQuote_asset());
            favorView.setImageResource(symbol.isFavor() ? R.mipmap.title_mark01 : R.mipmap.title_mark02);
        }
    }

    private class HotItemHolder extends RecyclerView.ViewHolder {
        private TextView rankView;
        private TextView nameView;
        private HotRankView hotRankView;

        public HotItemHolder(View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.tv_level);
            nameView = itemView.findViewById(R.id.tv_name);
            hotRankView = itemView.findViewById(R.id.hot_view);

            // The symbol is looked up from the current adapter position at click time and its name
            // is passed to clickSearch.
            itemView.setOnClickListener(new SubClickListener("") {
                @Override
                protected void singleClick() {
                    if (callback != null) {
                        SymbolCache symbol = getItem(getAdapterPosition());
                        if (symbol == null) {
                            return;
                        }
                        callback.clickSearch(symbol.getName());
                    }
                }
            });
        }

        public void bind(SymbolCache symbol) {
            if (symbol != null) {
                // Badge and label come from the adapter position: positions 0-2 get their own
                // badges, later ones a common badge, and the label shows position + 1.
                int pos = getAdapterPosition();
                if (pos == 0) {
                    rankView.setBackgroundResource(R.mipmap.icon_hot_rank1);
                } else if (pos == 1) {
                    rankView.setBackgroundResource(R.mipmap.icon_hot_rank2);
                } else if (pos == 2) {
                    rankView.setBackgroundResource(R.mipmap.icon_hot_rank3);
                } else {
                    rankView.setBackgroundResource(R.mipmap.icon_hot_rank_common);
                }
                rankView.setText(pos + 1 + "");
                nameView.setText(symbol.getName());
                // Score steps down with rank: positions 0-2 give 5, 3-5 give 4, 6-7 give 3.5, and
                // 8 onward give 3; e.g. position 6 shows rank 7 with score 3.5.
                float score = 5f;
                if (pos < 3) {
                    score = 5F;
                } else if (pos < 6) {
                    score = 4F;
                } else if (pos < 8) {
                    score = 3.5F;
                } else {
                    score = 3.0F;
                }
                hotRankView.updateRankScore(score);
            }
        }
    }

    private class RemoveHistoryHolder extends RecyclerView.ViewHolder {
        public RemoveHistoryHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.iv_delete).setOnClickListener(v -> {
                // After stored history is removed, a nonempty list is cut back to its first
                // hotSize entries so only hot rows remain; with hotSize 0 the list is emptied.
                DBXManager.getInstance().removeHistory();
                if (hotSize > 0 && mDataList.size() > 0) {
                    resetList(new ArrayList<>(mDataList.subList(0, hotSize)));
                } else {
                    mDataList.clear();
                    notifyDataSetChanged();
                }
                // clearAll fires only when nothing is left to show.
                if (callback != null && (mDataList == null || mDataList.isEmpty())) {
                    callback.clearAll();
                }
            });
        }
    }

    private boolean hasHistoryItems() {
        // True only in history mode with a nonempty list; the answer is also stored in hasItems.
        boolean itemExist = history && mDataList != null && mDataList.size() != 0;
        hasItems = itemExist;
        return hasItems;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Result rows after the clear row use index position - 1 through hasItems; e.g. with
        // hotSize 3, position 4 binds entry 3. Hot rows use the position directly, and the clear
        // row binds nothing.
        if (getItemViewType(position) == 1) {
            int newPosition = hasItems ? position - 1 : position;
            ((SearchItemHolder) holder).bind(getItem(newPosition));
        } else if (getItemViewType(position) == 3) {
            ((HotItemHolder) holder).bind(getItem(position));
        }
    }

    /**
     * favorSymbol returns whether the change succeeded; clickSearch gets a hot symbol's name;
     * clearAll runs once the list is emptied.
     */
    public interface OnShowFixCallback {
        void clearAll();

        void clickSearch(String symbol);

        boolean favorSymbol(String name, boolean favor, View view);
    }
}
