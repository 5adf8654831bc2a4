/*
 * Draws a vertical divider to the right of every visible RecyclerView child, using the theme's
 * listDivider drawable, and reserves that divider's width as right-hand space for each item.
 * getItemOffsets widens each item's slot by the divider width so that onDraw has room to paint in
 * it, and both read the single mDivider loaded once in the constructor.
 */
package com.pritavan.medickeeper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AutoHeightDecoration extends RecyclerView.ItemDecoration {
    //系统自带的分割线属性
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };
    /**
     * Shared by all children; its bounds are reset for each child just before that child's divider
     * is drawn.
     */
    private Drawable mDivider;

    public AutoHeightDecoration(Context context) {
        //1.获取默认的listDivider
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        //2.设置给Drawable mDivider
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //竖直方向的分割线，所以top的值即parent的top值
        int top = parent.getPaddingTop();
        //parent的高度-底部距离，是竖直方向分割线的长度
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        /**
         * 循环获取parent中正在显示的item view
         * 根据这些view的位置，来绘制右侧间隔线的位置
         */
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams)child.getLayoutParams();
            //child的右边边界+右margin
            int left = child.getRight() + params.rightMargin;
            //间隔线的右边边界
            int right =left+ mDivider.getIntrinsicWidth();
            // Each line spans the parent's padded height, not the child's. For example, a child
            // with right 300, rightMargin 8 and a 2-pixel divider gets x from 308 to 310.
            mDivider.setBounds(left, top, right, bottom);
            //绘制分割线
            mDivider.draw(c);
        }

    }

    //每个ItemView的偏移，这里只在右侧留出分割线的宽度
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
    }
}
