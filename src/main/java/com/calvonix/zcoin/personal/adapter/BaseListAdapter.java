/*
 * Base for the RecyclerView adapters in this package: it holds the backing ArrayList, an inflater
 * built from the context, and one optional OnItemClickListener that subclasses call from their
 * holders. Methods that change data mutate or replace mDataList and then refresh the view, using
 * notifyDataSetChanged for bulk changes and notifyItemChanged for one slot. getItemCount, getItem
 * and getData all treat a null list as empty, so a subclass can be built with null data and filled
 * later.
 */
package com.calvonix.zcoin.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.mivanix.work.baselib.listener.OnItemClickListener;
import com.calvonix.zcoin.R;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {
    protected Context mContext;
    protected ArrayList<T> mDataList;
    protected LayoutInflater mInflater;
    protected OnItemClickListener mOnItemClickListener;

    public BaseListAdapter(Context context, ArrayList<T> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataList = data;
    }

    /**
     * Appends to the current list; when there is none, the passed list itself becomes the backing
     * list, so later appends also change the caller's list. A null argument is ignored without a
     * refresh.
     */
    public void addData(ArrayList<T> data){
        if (data == null){
            return;
        }
        if (mDataList == null){
            mDataList = data;
        }else{
            mDataList.addAll(data);

        }
        notifyDataSetChanged();
    }

    public void clearData() {
        if (mDataList == null){
            return;
        }
        mDataList.clear();
        notifyDataSetChanged();
    }
    /**
     * Replaces the contents but keeps the same backing list object. When the argument already is
     * the backing list, clearing first would empty it before addAll, so that case only refreshes.
     */
    public void clearReupdate(ArrayList<T> dataList) {
        if (dataList == null){
            return;
        }
        if (mDataList == null) {
            mDataList = dataList;
        } else if (mDataList != dataList) {
            mDataList.clear();
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }


    /**
     * Returns the live backing list, not a copy; with no list it returns a new empty list that is
     * not attached to the adapter, so adding to it shows nothing.
     */
    public ArrayList<T> getData(){
        if (mDataList == null){
            return  new ArrayList<T>();
        }else{
            return mDataList;
        }
    }

    public T getItem(int position){
        // Bounds check: with 3 items, positions -1 and 3 both give null and positions 0 to 2
        // return the element.
        if (mDataList == null || position < 0 || mDataList.size() <= position){
            return null;
        }
        return mDataList.get(position);
    }


    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }
    /**
     * Ignores itemType and returns the whole backing list.
     */
    public ArrayList getTypeDataList(int itemType) {
        return mDataList;
    }

    /**
     * 跳转界面，进出动画配置
     */
    protected void goToIntent(Intent intent){
        if(mContext != null){
            // overridePendingTransition exists only on Activity, so any other context starts the
            // intent with the default transition.
            if(mContext instanceof Activity){
                Activity activity = (Activity)mContext;
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left);
            }else{
                mContext.startActivity(intent);
            }
        }
    }

    public void removeItem(int i){
        // Indexes at or past the current size are ignored.
        if (mDataList == null || mDataList.size() <= i){
            return;
        }
        mDataList.remove(i);
        notifyDataSetChanged();
    }

    /**
     * A null argument empties the current list. When there is no current list, or mData is that
     * very list, mData is adopted as it is, so null then leaves the adapter empty.
     */
    public void resetList(ArrayList<T> mData){
        if (mDataList != null && mDataList != mData){
            mDataList.clear();
            if (mData != null && !mData.isEmpty()) {
                mDataList.addAll(mData);
            }
        }else{
            mDataList = mData;
        }
        notifyDataSetChanged();
    }

    public void setDataList(ArrayList<T> dataList){
        if (dataList == null){
            return;
        }
        if (mDataList != null && mDataList != dataList){
            mDataList.clear();
            mDataList.addAll(dataList);
        }else{
            mDataList = dataList;
        }
        notifyDataSetChanged();
    }

    public void setItem(T item,int index){
        // Replaces one slot and refreshes only that row; indexes at or past the size are dropped.
        if (mDataList != null && mDataList.size() > index){
            mDataList.set(index,item);
            notifyItemChanged(index);
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }



    /**
     * Identity mapping and a constant false here; subclasses can override either.
     */
    public int getActualPosition(int position) {
        return position;
    }

    public boolean isSingle(int position) {
        return Boolean.FALSE;
    }
}
