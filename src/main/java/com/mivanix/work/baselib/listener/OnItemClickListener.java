/*
 * Callbacks for a tap on a list item or a button inside it.
 */
package com.mivanix.work.baselib.listener;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

    void onItemButtonClick(View view, int position);

}
