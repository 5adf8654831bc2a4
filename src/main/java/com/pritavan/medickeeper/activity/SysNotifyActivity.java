/*
 * Shows the system notices in a paged list. onCreate binds the views, attaches an empty adapter,
 * sets up pull-up loading and then requests page 1. Each pull-up asks the server for the page
 * after currPageNum. A non-empty answer is appended to the adapter and becomes the new
 * currPageNum, so that field tracks the last page actually received. A scroll listener separately
 * records the top visible item and its pixel offset in lastPosition and lastOffset.
 */
package com.pritavan.medickeeper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pritavan.medickeeper.MedicApplication;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.adapter.SysNotifyAdapter;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.reqeust.NoticeListRequest;
import com.pritavan.medickeeper.api.response.Notice;
import com.pritavan.medickeeper.api.response.NoticeListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知
 */
public class SysNotifyActivity extends BaseImmersionActivity {

    private static final String TAG = "SysNotifyActivity === ";

    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.rv_sys_notice) RecyclerView rv_sys_notice;
    @BindView(R.id.srl_sys_notify) SmartRefreshLayout srl_sys_notify;

    private SysNotifyAdapter sysNotifyAdapter;

    /**
     * Number of the last page accepted; starting at 1 makes the first pull-up request page 2.
     */
    private int currPageNum = 1;

    /**
     * Adapter position of the topmost visible item and the pixel position of its top edge,
     * refreshed on each scroll-state change; both stay 0 until the first one.
     */
    private int lastPosition, lastOffset;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SysNotifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_notify);

        MedicApplication.addActivity(this);

        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and would stay null before it.
        ButterKnife.bind(this);

        tv_title.setText("系统通知");

        // The adapter starts empty and is filled later from the asynchronous response, so the list
        // first draws with no rows.
        List<Notice> noticeList = new ArrayList<>();
        sysNotifyAdapter = new SysNotifyAdapter(this, noticeList);

        LinearLayoutManager linear = new LinearLayoutManager(this);
        linear.setOrientation(LinearLayoutManager.VERTICAL);
        rv_sys_notice.setLayoutManager(linear);
        rv_sys_notice.setAdapter(sysNotifyAdapter);
        sysNotifyAdapter.notifyDataSetChanged();


        initSmartRefreshLayout();

        // 加载消息列表数据
        loadNoticeList(currPageNum, false);
    }

    @OnClick(R.id.rl_back)
    public void backClick() {
        finish();
    }

    /**
     * 刷新 消息列表
     */
    private void loadNoticeList(int pageNumber,boolean fromUser){

        // Pages hold 20 notices, and the same 20 is the full-page test in onSuccess.
        NoticeListRequest listRequest = new NoticeListRequest(pageNumber,20);
        ApiManager.getApiService().loadNoticeList(listRequest).enqueue(new BaseCallback<NoticeListInfo>(this) {
            @Override
            protected void onSuccess(NoticeListInfo data) {

                if (sysNotifyAdapter == null){
                    sysNotifyAdapter.setList(data.noticeList);
                    return;
                }

                // Only the call from onCreate passes page 1, since pull-up always passes
                // currPageNum + 1, which is at least 2.
                if (pageNumber == 1){//刷新列表（只在打开时加载一次）
                    sysNotifyAdapter.addDataList(data.noticeList);
                    currPageNum = 1;
                }else {//加载更多

                    // A null or empty page is dropped and currPageNum is left as it was. With
                    // currPageNum at 3, an empty page 4 means the next pull-up asks for page 4
                    // again.
                    if (data.noticeList != null && data.noticeList.size() > 0){


                        // A full page is only logged; a short page does not stop later pull-ups.
                        if (data.noticeList.size() == 20){
                            Log.i(TAG, "这一页满了，还可以加载更多");
                        }
                        //加载具体数据！接在已显示的通知后面
                        sysNotifyAdapter.addDataList(data.noticeList);
                        currPageNum = pageNumber;
                    }
                }
                // 通知刷新界面
                sysNotifyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);

                if (rv_sys_notice.getAdapter() == null){
                    //加载默认的空状态
                    sysNotifyAdapter.setList(null);
                    rv_sys_notice.setAdapter(sysNotifyAdapter);
                }
            }
        });
    }


    public void initSmartRefreshLayout(){
        // Pull-down refresh is switched off, so only pull-up loading reaches the server; the
        // refresh listener below just logs and closes after 2000 ms.
        srl_sys_notify.setEnableRefresh(false);
        srl_sys_notify.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.i(TAG,"触发刷新");

                srl_sys_notify.finishRefresh(2000);
            }
        });
        srl_sys_notify.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Log.i(TAG,"触发加载更多");
                // The footer is told to close 2000 ms from now, before the request is even sent,
                // so it closes on that timer whatever the response.
                srl_sys_notify.finishLoadmore(2000);

                // 加载更多数据
                loadNoticeList(currPageNum+1, false);

            }
        });

        //滚动状态变化时记录当前位置
        rv_sys_notice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Recording on every state change means the values left behind are those from the
                // last change, normally when the list comes to rest.
                if(recyclerView.getLayoutManager() != null) {
                    // 记录第一个可见项的位置和偏移
                    getPositionAndOffset();
                }
            }
        });
    }


    /**
     * 获得第一个可见项的位置、距离顶部的偏移
     */
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) rv_sys_notice.getLayoutManager();
        // The first attached child is the topmost item on screen. Its getTop is negative when it
        // is partly scrolled off, e.g. -40 when 40 px of it are hidden.
        View topView = layoutManager.getChildAt(0);

        // With no children, as with an empty list, the previous values are kept.
        if (topView != null) {
            lastOffset = topView.getTop();
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    /**
     * 滑动到指定的位置
     */
    private void scrollToPosition() {
        if (rv_sys_notice.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) rv_sys_notice.getLayoutManager()).
                    scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

}
