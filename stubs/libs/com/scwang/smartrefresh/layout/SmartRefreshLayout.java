/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which is not served for
 * android.support. It holds one content view; pulling the content down past its top calls the
 * refresh listener, pulling it up past its end calls the load-more listener, each on release and
 * when enabled. The content follows the finger and stays offset until finishRefresh or
 * finishLoadmore ends the refresh or load after the given delay.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private final int touchSlop;
    private float downY;
    private int state = IDLE;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
    }

    public void finishRefresh(int delayed) {
        finish(REFRESHING, delayed);
    }

    public void finishLoadmore(int delayed) {
        finish(LOADING, delayed);
    }

    private void finish(final int which, int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == which) {
                    state = IDLE;
                    moveContent(0);
                }
            }
        }, delayed);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Which pull a drag of dy starts: REFRESHING for down at the top, LOADING for up at the end. */
    private int pullOf(float dy) {
        View content = content();
        if (state != IDLE || content == null || Math.abs(dy) <= touchSlop) {
            return IDLE;
        }
        // A pull counts as soon as it passes the touch slop, and no header or footer is drawn,
        // whereas the library shows a header and footer and starts a refresh or load only once the
        // pull passes their trigger height.
        if (dy > 0 && enableRefresh && !content.canScrollVertically(-1)) {
            return REFRESHING;
        }
        if (dy < 0 && enableLoadmore && !content.canScrollVertically(1)) {
            return LOADING;
        }
        return IDLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pullOf(event.getY() - downY) != IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullOf(dy) != IDLE) {
                    moveContent(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int pull = pullOf(dy);
                if (pull == REFRESHING && onRefreshListener != null) {
                    state = REFRESHING;
                    onRefreshListener.onRefresh(this);
                } else if (pull == LOADING && onLoadmoreListener != null) {
                    state = LOADING;
                    onLoadmoreListener.onLoadmore(this);
                } else {
                    moveContent(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                moveContent(0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveContent(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }
}
