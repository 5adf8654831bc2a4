/*
 * Paints a vertical listDivider line at the right edge of every visible RecyclerView child and
 * reserves its width on each item's right side. The constructor loads the drawable once from the
 * theme, getItemOffsets makes the room, and onDraw fills that room for each child across the
 * parent's padded height.
 */
package com.pritavan.medickeeper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyDecoration extends RecyclerView.ItemDecoration {

    //    divide attribute
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Shared by all children; setBounds moves it before each draw.
     */
    private Drawable mDivider;

    public MyDecoration(Context context) {
        //get the divider attribute
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //the top and bottom of the vertical divider
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            //left: child right + margin right
            int left = child.getRight() + params.rightMargin;
            //right: left + divider's width
            int right = left + mDivider.getIntrinsicWidth();

            //set the bound
            mDivider.setBounds(left, top, right, bottom);
            //draw
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved only on the right, so a 2-pixel divider adds 2 pixels to each item's
        // slot and nothing above, below or to the left.
        outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
    }
}
