/*
 * Draws an image with an L-shaped bracket at each of its four corners, framing the view's bounds
 * as a scan area. Each bracket is two 18dp lines meeting at a corner. They are drawn after the
 * image, so they sit on top of it. Sizes in dp go through dpToPx, which uses the context kept by
 * the constructor.
 */
package com.pritavan.medickeeper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.pritavan.medickeeper.R;

public class ScanCropImageView extends AppCompatImageView {

    private Context context;
    public ScanCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public ScanCropImageView(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width and height are read on every draw, so the brackets follow the current size.
        // Because the lines run along the view's edges, half of each stroke's width falls outside
        // the bounds and is clipped.
        int w = getWidth();
        int h = getHeight();
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(),R.color.colorBluePrimary));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(dpToPx(5));
        //左上
        canvas.drawLine(0, 0, 0, dpToPx(18), paint);
        canvas.drawLine(0, 0, dpToPx(18), 0, paint);
        //左下
        canvas.drawLine(0, h-dpToPx(18), 0, h, paint);
        canvas.drawLine(0, h, dpToPx(18), h, paint);
        //右上
        canvas.drawLine(w-dpToPx(18), 0, w, 0, paint);
        canvas.drawLine(w, 0, w, dpToPx(18), paint);
        //右下
        canvas.drawLine(w, h-dpToPx(18), w, h, paint);
        canvas.drawLine(w-dpToPx(18), h, w, h, paint);
    }

    public int dp2px(float dpValue) {
        // The cast truncates toward zero: at density 1.5, 5dp is 7.5 px and is drawn 7 px wide.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public int dpToPx(float dps){
        return  dp2px(dps);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
