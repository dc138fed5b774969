/*
 * Item decoration that reserves a fixed gap below every RecyclerView item, including the last;
 * space is in pixels.
 */
package com.pelralia.angel.yonghu.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecorationVertical extends RecyclerView.ItemDecoration{
    private int space;

    public SpacesItemDecorationVertical(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
