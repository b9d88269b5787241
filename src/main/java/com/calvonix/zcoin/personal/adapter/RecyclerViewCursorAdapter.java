/*
 * Adapts a Cursor to RecyclerView. Count, ids and bound rows are read from the current cursor and
 * gated by mDataValid. The DataSetObserver follows the cursor's own change and invalidate signals,
 * and the optional ContentObserver requeries the cursor when its content changes. swapCursor is
 * the one place that moves both observers from the old cursor to the new one and resets the id
 * column; changeCursor also closes the old cursor.
 */
package com.calvonix.zcoin.personal.adapter;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter over a Cursor: rows are the cursor's rows, ids its "_id" column. With
 * FLAG_REGISTER_CONTENT_OBSERVER the cursor is requeried when its content changes.
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Tested as a bit, so flags of 2 or 3 register the content observer and 1 does not.
     */
    public static final int FLAG_REGISTER_CONTENT_OBSERVER = 2;

    protected Context mContext;
    protected Cursor mCursor;
    /**
     * While false, getItemCount is 0, getItemId gives NO_ID and binding throws.
     */
    protected boolean mDataValid;
    protected int mRowIDColumn;
    private final ContentObserver mChangeObserver;
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            mDataValid = false;
            notifyDataSetChanged();
        }
    };

    public RecyclerViewCursorAdapter(Context context, Cursor c, int flags) {
        mContext = context;
        mChangeObserver = (flags & FLAG_REGISTER_CONTENT_OBSERVER) != 0
                ? new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public boolean deliverSelfNotifications() {
                return true;
            }

            @Override
            public void onChange(boolean selfChange) {
                if (mCursor != null && !mCursor.isClosed()) {
                    // The requery result becomes the validity flag, so a failed requery empties
                    // the list.
                    mDataValid = mCursor.requery();
                    notifyDataSetChanged();
                }
            }
        } : null;
        // With a null c, swapCursor returns at once because mCursor is already null, and
        // mDataValid stays false.
        swapCursor(c);
    }

    /** Binds the holder to the cursor already moved to the row. */
    public abstract void onBindViewHolder(@NonNull VH holder, @NonNull Cursor cursor);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Binding is reached only for positions below getItemCount, so a failed move means the
        // data changed without a notify.
        if (!mDataValid || !mCursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        onBindViewHolder(holder, mCursor);
    }

    @Override
    public int getItemCount() {
        return mDataValid && mCursor != null ? mCursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        // A cursor without an "_id" column gets -1 here, so every row has NO_ID.
        if (mDataValid && mCursor != null && mRowIDColumn >= 0 && mCursor.moveToPosition(position)) {
            return mCursor.getLong(mRowIDColumn);
        }
        return RecyclerView.NO_ID;
    }

    public Cursor getCursor() {
        return mCursor;
    }

    /** Replaces the cursor and closes the old one. */
    public void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) old.close();
    }

    /** Replaces the cursor and returns the old one, not closed. */
    public Cursor swapCursor(Cursor newCursor) {
        // Passing the current cursor returns null, so changeCursor never closes the cursor still
        // in use.
        if (newCursor == mCursor) return null;
        Cursor old = mCursor;
        if (old != null) {
            if (mChangeObserver != null) old.unregisterContentObserver(mChangeObserver);
            old.unregisterDataSetObserver(mDataSetObserver);
        }
        mCursor = newCursor;
        if (newCursor != null) {
            if (mChangeObserver != null) newCursor.registerContentObserver(mChangeObserver);
            newCursor.registerDataSetObserver(mDataSetObserver);
            mRowIDColumn = newCursor.getColumnIndex("_id");
            mDataValid = true;
        } else {
            mRowIDColumn = -1;
            mDataValid = false;
        }
        notifyDataSetChanged();
        return old;
    }
}
