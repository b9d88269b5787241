/*
 * Spaces a two-column list so that the outer edges and the middle gutter are equally wide. Each
 * item gets `spacing` below it. Even layout positions get double spacing on the left and single on
 * the right, and odd positions the reverse.
 */
package com.calvonix.zcoin.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public  class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing ;
    public SpaceItemDecoration(int spacing){

        this.spacing = spacing ;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        outRect.bottom = spacing ;
        // E.g. spacing 10: position 4 gets left 20 and right 10, and position 5 gets left 10 and
        // right 20. The middle gutter is 20, the same as each edge, and no space is added above.
        if (parent.getChildLayoutPosition(view) % 2 == 0){
            outRect.left = spacing * 2 ;
            outRect.right = spacing ;
        }else {
            outRect.right = spacing * 2 ;
            outRect.left = spacing ;
        }


    }

}
