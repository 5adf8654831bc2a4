/*
 * Reserves a header band above the first item of each group of RecyclerView rows and draws a
 * sticky copy of the current group's header pinned to the top. Rows are grouped when consecutive
 * adapter positions share the same order date from the subclass's getHeaderName. Headers come
 * either from a supplied OnDecorationHeadDraw view, rendered through its drawing cache and kept
 * per adapter position in headViewMap, or are painted as a filled rectangle with the date and a
 * summary from MedicApplication.getDaySaleContent. Each onDrawOver pass records the bottom Y of
 * every header it drew, and the single-tap gesture handler uses those values to report header
 * clicks. loadImage caches Glide drawables by URL and drops the cached header view so it is
 * rebuilt on the next draw; onDestory clears all of this state.
 */
package com.pritavan.medickeeper.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pritavan.medickeeper.MedicApplication;
import com.pritavan.medickeeper.api.response.DaySaleOrderCount;
import com.pritavan.medickeeper.api.response.OrderInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply the per-position OrderInfo through getHeaderName; its order date decides group
 * membership and the header text.
 */
public abstract class NormalDecoration extends RecyclerView.ItemDecoration {
    //头部点击事件接口
    public interface OnHeaderClickListener {
        public void headerClick(int adapterPosition);
    }

    //头部绘制事件接口
    public interface OnDecorationHeadDraw {
        public View getHeaderView(int adapterPosition);
    }

    protected String TAG = "QDX";
    /**
     * Default height in pixels; replaced once by the measured height of the custom header view
     * when OnDecorationHeadDraw is set, or by setHeaderHeight.
     */
    protected int headerHeight = 136;//分组的高度
    private int textPaddingLeft = 50;//分组文字左边padding值
    private int textSize = 38;//分组文字大小
    private int textSizeDeit = 22;//副标题文字大小
    private int textColor = 0xFF000000;//分组文字颜色
    private int headerContentColor = 0xFFEEEEEE;//分组背景颜色
    /**
     * Makes sure the custom header view is measured for its height only once, on the first
     * getItemOffsets call after a draw listener is set.
     */
    private boolean isInitHeight = false;
    //需要悬停的header position,key,组的索引位置,value Y轴坐标;
    private SparseArray<Integer> stickyHeaderPosArray = new SparseArray<>();
    //需要悬停的header view 集合,key 组的索引位置
    private Map<Integer, View> headViewMap = new HashMap<>();
    private OnHeaderClickListener headerClickEvent;//头部点击事件
    private OnDecorationHeadDraw headerDrawEvent;//头部绘制事件
    private GestureDetector gestureDetector;
    private RecyclerView mRecyclerView;

    /**
     * Only single taps are acted on; every other gesture callback returns false so scrolling still
     * reaches the RecyclerView.
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        //为处理头部点击事件的监听器
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            for (int i = 0; i < stickyHeaderPosArray.size(); i++) {
                int yAxis = stickyHeaderPosArray.valueAt(i);
                float y = e.getY();
                // A header occupies the band from its recorded bottom minus headerHeight up to
                // that bottom; with a stored value of 300 and headerHeight 136, taps at y 164
                // through 300 hit it.
                if (yAxis - headerHeight <= y && y <= yAxis) {
                    if (headerClickEvent != null) {
                        headerClickEvent.headerClick(stickyHeaderPosArray.keyAt(i));
                    }
                    // The tap is consumed once it lands on a header, even when no click listener
                    // is registered.
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };
    /**
     * Keyed by image URL and filled only from the Glide callback in loadImage, so a later
     * getHeaderView call can set the image without loading it again.
     */
    private Map<String, Drawable> imgDrawableMap = new HashMap<>();//手动绘制头部时候使用

    public NormalDecoration() {
        mHeaderTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The title paint starts half-transparent black; textColor is applied to the summary paint
        // instead, and setTextColor later changes only this title paint.
        mHeaderTxtPaint.setColor(Color.parseColor("#7F000000"));
        mHeaderTxtPaint.setTextSize(textSize);
        mHeaderTxtPaint.setTextAlign(Paint.Align.LEFT);

        mHeaderDeitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHeaderDeitPaint.setColor(textColor);
        mHeaderDeitPaint.setTextSize(textSizeDeit);
        mHeaderDeitPaint.setTextAlign(Paint.Align.LEFT);

        mHeaderContentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHeaderContentPaint.setColor(headerContentColor);

        Paint.FontMetrics fontMetrics = mHeaderTxtPaint.getFontMetrics();
        // Offset added to a target y so that text drawn with that baseline appears vertically
        // centred on y; with ascent -30 and descent 8 it is (30 + 8) / 2 - 8 = 11.
        txtYAxis = (-fontMetrics.ascent + fontMetrics.descent) / 2 - fontMetrics.descent;
    }

    /**
     * 需要重写的地方
     *
     * @param adapterPosition
     * @return
     */
    public abstract OrderInfo getHeaderName(int adapterPosition);

    private Paint mHeaderTxtPaint;
    private Paint mHeaderDeitPaint;
    private Paint mHeaderContentPaint;
    private final float txtYAxis;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (mRecyclerView == null) mRecyclerView = parent;
        if (headerDrawEvent != null && !isInitHeight) {
            // Only position 0's header is measured, with unspecified width and height, so every
            // header is assumed to share that height.
            View headerView = headerDrawEvent.getHeaderView(0);
            headerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            headerHeight = headerView.getMeasuredHeight();
            isInitHeight = true;
        }
        final int adapterPosition = parent.getChildAdapterPosition(view);
        final OrderInfo headerWrapper = getHeaderName(adapterPosition);

        // Rows without header data or without an order date get no extra offset.
        if (headerWrapper == null) return;
        String daySaleContent = headerWrapper.getOrderDate();
        MedicApplication.getDaySaleContent(daySaleContent);
        if (daySaleContent == null) return;

        if (isFirstOfGroup(adapterPosition, daySaleContent)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);


        if (mRecyclerView == null) mRecyclerView = parent;

        // The gesture detector and the parent's touch listener are set up lazily on the first
        // draw; a View keeps a single OnTouchListener, so this takes the place of any previously
        // set one.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(parent.getContext(), gestureListener);
            parent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }

        // Cleared on every pass, so only headers visible in the current frame can be hit by a tap.
        stickyHeaderPosArray.clear();
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int stickLayoutTop = 0;
        String stickTitle = null;
        int stickPos = 0;
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            final int adapterPosition = parent.getChildAdapterPosition(view);
            final OrderInfo headerWrapper = getHeaderName(adapterPosition);
            if (headerWrapper == null) continue;
            String daySaleContent = headerWrapper.getOrderDate();
            MedicApplication.getDaySaleContent(daySaleContent);
            int totalNum = headerWrapper.dayordercount;
            int errorNum = headerWrapper.goodfailcount;
            // The first visible child fixes which group's header sticks, and this is recorded
            // before the null-date check below.
            if (i == 0) {
                stickPos = adapterPosition;
                stickTitle = daySaleContent;
            }
            if (daySaleContent == null) continue;
            int top = view.getTop();
            //处理头部,需要绘制头部的位置x,y

            if (isFirstOfGroup(adapterPosition, daySaleContent)) {
                if (headerDrawEvent != null) {
                    // A custom header is laid out at the list's content width and headerHeight,
                    // then its drawing-cache bitmap is reused on later frames until loadImage
                    // removes it.
                    if (headViewMap.get(adapterPosition) == null) {
                        View headerView = headerDrawEvent.getHeaderView(adapterPosition);
                        headerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        headerView.setDrawingCacheEnabled(true);
                        headerView.layout(0, 0, right, headerHeight);
                        headViewMap.put(adapterPosition, headerView);
                        // Drawn at top - headerHeight, exactly into the space added by
                        // getItemOffsets.
                        c.drawBitmap(headerView.getDrawingCache(), left, top - headerHeight, null);
                    } else {
                        c.drawBitmap(headViewMap.get(adapterPosition).getDrawingCache(), left, top - headerHeight, null);
                    }

                } else {
                    DaySaleOrderCount dayOrderCount = MedicApplication.getDaySaleContent(daySaleContent);
                    // Summary text built from the day's totalPay and outFail counts.
                    String head = "共计" + dayOrderCount.totalPay.intValue() + "笔交易 出货失败" + dayOrderCount.outFail.intValue() + "笔";
                    c.drawRect(left, top - headerHeight, right, top, mHeaderContentPaint);
                    // The summary line is centred a third of the height above the row top and the
                    // date two thirds above it; with headerHeight 136 and top 500 the summary sits
                    // at 455 (integer 136 / 3 = 45) and the date at about 409.
                    c.drawText(head,
                            left + textPaddingLeft, top - headerHeight / 3 + txtYAxis, mHeaderDeitPaint);
                    c.drawText(daySaleContent,
                            left + textPaddingLeft, top - headerHeight / 1.5f + txtYAxis, mHeaderTxtPaint);
                }

                // When the next group's header band approaches the top, the sticky header is
                // pushed up by the overlap: with headerHeight 136 and top 200 the shift is -72, so
                // the sticky header's bottom at 64 meets that header's top edge at 200 - 136 = 64.
                if (headerHeight < top && top <= headerHeight * 2) {
                    stickLayoutTop = top - headerHeight * 2;
                }
                // Stores the row top, which is the header's bottom edge, for the tap hit test.
                stickyHeaderPosArray.put(adapterPosition, top);
                Log.i(TAG, "绘制各个头部" + adapterPosition);
            }

        }
        // Nothing sticks when there are no children or the first visible child has no header data.
        if (stickTitle == null) return;
        // The translation moves only the sticky header, and restore keeps it from affecting later
        // drawing on the canvas.
        c.save();
        c.translate(0, stickLayoutTop);


        if (headerDrawEvent != null) {
            if (headViewMap.get(stickPos) == null) {
                View headerView = headerDrawEvent.getHeaderView(stickPos);
                headerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                headerView.setDrawingCacheEnabled(true);
                headerView.layout(0, 0, right, headerHeight);
                headViewMap.put(stickPos, headerView);
                c.drawBitmap(headerView.getDrawingCache(), left, 0, null);
            } else {
                c.drawBitmap(headViewMap.get(stickPos).getDrawingCache(), left, 0, null);
            }
        } else {

            // Same layout as the in-list headers but measured from y 0: date centred a third of
            // the way down, summary two thirds down.
            c.drawRect(left, 0, right, headerHeight, mHeaderContentPaint);
            c.drawText(stickTitle,
                    left + textPaddingLeft, headerHeight / 3 + txtYAxis,
                    mHeaderTxtPaint);
            DaySaleOrderCount dayOrderCount = MedicApplication.getDaySaleContent(stickTitle);
            String head = "共计" + dayOrderCount.totalPay.intValue() + "笔交易 出货失败" + dayOrderCount.outFail.intValue() + "笔";

            c.drawText(head,
                    left + textPaddingLeft, headerHeight / 1.5f + txtYAxis,
                    mHeaderDeitPaint);
        }
        c.restore();
        Log.i(TAG, "绘制悬浮头部");
    }

    /**
     * 判断是否是头部
     *
     * @param pos 当前postion
     * @return true 需要绘制头部  false 不需要绘制头部
     */
    boolean isFirstOfGroup(int pos, String headerName) {
        // Position 0 always opens a group; any other position opens one when its date differs from
        // the previous position's date, which needs getHeaderName(pos - 1) to return non-null.
        if (pos == 0) {
            return true;
        } else {
            String lastName = getHeaderName(pos - 1).getOrderDate();

            return !headerName.equals(lastName);
        }
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        headerClickEvent = listener;
    }

    public void setOnDecorationHeadDraw(OnDecorationHeadDraw drawListener) {
        headerDrawEvent = drawListener;
    }

    /**
     * Meant to be called while building a custom header view; mRecyclerView must already be set by
     * a layout or draw pass. If the drawable is not cached yet, Glide loads it asynchronously,
     * then the cached header for pos is dropped and the list invalidated, so the next draw calls
     * getHeaderView again and finds the image in the cache.
     */
    public void loadImage(String url, final int pos, ImageView image) {
        if (getImg(url) != null) {
            Log.i("qdx", "Glide 加载完图片" + pos);
            image.setImageDrawable(getImg(url));
        } else {
            Glide.with(mRecyclerView.getContext()).load(url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Log.i("qdx", "Glide回调" + pos);
                    headViewMap.remove(pos);
                    imgDrawableMap.put(url, resource);
                    mRecyclerView.postInvalidate();

                }
            });
        }
    }

    private Drawable getImg(String url) {
        return imgDrawableMap.get(url);

    }

    /**
     * Resets the caches, the recorded header positions, both listeners and the RecyclerView
     * reference; the gesture detector and the touch listener remain installed.
     */
    public void onDestory() {
        headViewMap.clear();
        imgDrawableMap.clear();
        stickyHeaderPosArray.clear();
        mRecyclerView = null;
        setOnHeaderClickListener(null);
        setOnDecorationHeadDraw(null);
    }

    /**
     * 设置头部的高度,单位像素px
     *
     * @param headerHeight
     */
    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    /**
     * 设置文字左边的Padding
     *
     * @param textPaddingLeft 单位像素px
     */
    public void setTextPaddingLeft(int textPaddingLeft) {
        this.textPaddingLeft = textPaddingLeft;
    }

    /**
     * 设置头部字体的大小
     *
     * @param textSize 单位像素px
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        mHeaderTxtPaint.setTextSize(textSize);
    }

    /**
     * 设置头部字体的颜色
     *
     * @param textColor ARGB值
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        mHeaderTxtPaint.setColor(textColor);
    }

    /**
     * 设置头部内容的背景色
     *
     * @param headerContentColor ARGB值  例如 白色:0xFFFFFFFF
     */
    public void setHeaderContentColor(int headerContentColor) {
        // Changes the background used only by the painted fallback headers, not by custom header
        // views.
        this.headerContentColor = headerContentColor;
        mHeaderContentPaint.setColor(headerContentColor);
    }

}
