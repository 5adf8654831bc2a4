/*
 * Shows a paged list of order records for a date range. Pages are loaded from the API and appended
 * to a RecyclerView that has a header decoration. On creation, and whenever the fragment is shown
 * again, it selects the past-week range; picking dates in a DatePicker replaces that range. Either
 * path resets pageNumber to 1 and pageCountFlag to false, then calls loadOrderRecord. Its success
 * callback appends the page to mList, advances pageNumber and records pageCount, so later
 * load-more requests stop after the last page. The scroll position is saved on each scroll state
 * change and restored after each append.
 */
package com.pritavan.medickeeper.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pritavan.medickeeper.MedicApplication;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.activity.MainActivity;
import com.pritavan.medickeeper.adapter.OrderRecordAdapter;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.reqeust.OrderRequest;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.api.response.OrderInfo;
import com.pritavan.medickeeper.api.response.OrderListInfo;
import com.pritavan.medickeeper.event.NewsScanedEvent;
import com.pritavan.medickeeper.util.DateUtils;
import com.pritavan.medickeeper.util.GsonUtils;
import com.pritavan.medickeeper.view.NormalDecoration;
import com.pritavan.medickeeper.view.datepickerview.DatePicker;
import com.pritavan.medickeeper.view.timepickerview.util.BottomDialog;
import com.pritavan.medickeeper.view.timepickerview.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class OrderFragment extends Fragment implements DatePicker.OnDateSelectedListener {

    /**
     * Holds the rows from all loaded pages. The adapter and the header decoration both read from
     * it, and every range change clears it.
     */
    private List<OrderInfo> mList = new ArrayList<>();
    private OrderRecordAdapter adapter;
    private OrderListInfo orderListInfo;
    Unbinder unbinder;
    @BindView(R.id.aweekButton)
    TextView aweekButton;
    @BindView(R.id.calendarButton)
    ImageView calendarButton;
    @BindView(R.id.timeText)
    TextView timeText;

    /**
     * The most recent page as returned by the server. It is replaced on each successful load and
     * cleared by onDateSelected.
     */
    private List<OrderInfo> dataList = new ArrayList<>();
    /**
     * The next page to request, counting from 1. It is incremented only in onSuccess, so a request
     * that never reaches onSuccess leaves it unchanged.
     */
    private int pageNumber = 1;
    private BottomDialog bottomDialog;
    private final String TAG = "OrderRecordFragment";
    /**
     * The range bounds in epoch milliseconds, sent with every OrderRequest. They are set by
     * loadAweekData or onDateSelected.
     */
    private long startTime;
    private long endTime;
    private int recordCount;
    private int mListCount;
    /**
     * The server's total page count. It is checked only while pageCountFlag is true, that is,
     * after a successful response for the range.
     */
    private int pageCount;
    private boolean pageCountFlag = false;
    /**
     * The adapter position and top pixel offset of the first attached row. The scroll listener
     * saves them, and scrollToPosition replays them after new data arrives.
     */
    private int lastOffset;
    private int lastPosition;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.srl_order)
    SmartRefreshLayout srl_order;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);

        unbinder = ButterKnife.bind(this, view);
        // Gives the decoration the OrderInfo at each position, or null while mList is empty.
        NormalDecoration itemDecoration = new NormalDecoration() {
            @Override
            public OrderInfo getHeaderName(int position) {
                if (mList.isEmpty()) {
                    return null;
                } else {
                    return mList.get(position);
                }
            }
        };
        itemDecoration.setOnHeaderClickListener(new NormalDecoration.OnHeaderClickListener() {
            @Override
            public void headerClick(int position) {
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listView.addItemDecoration(itemDecoration);
        listView.setLayoutManager(layoutManager);
        // The adapter must exist before loadAweekDataClick runs below, because that path calls
        // adapter.notifyDataSetChanged. It is attached to listView only in onSuccess.
        adapter = new OrderRecordAdapter(getActivity());
        initSmartRefreshLayout();
        notifyOrderRecordView();
        mList.clear();
        // Starts the past-week load right away, so the list fills on first display.
        loadAweekDataClick(aweekButton);
        pageNumber = 1;
        aweekButton.setSelected(true);
        calendarButton.setVisibility(View.VISIBLE);
        listView.smoothScrollToPosition(0);
        notifyOrderRecordView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the ButterKnife-bound view fields; they stay null until onCreateView runs again.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible. The range reverts to the past week and the
        // list restarts from page 1, discarding any custom range.
        if (!hidden) {
            pageNumber = 1;
            loadAweekDataClick(aweekButton);
            aweekButton.setSelected(true);
            calendarButton.setVisibility(View.VISIBLE);
            listView.smoothScrollToPosition(0);
            notifyOrderRecordView();
        }
    }

    /**
     * Posts a NewsScanedEvent with count "0" and scaned_news set to true through the default
     * EventBus. It is called on creation and each time the fragment is shown.
     */
    private void  notifyOrderRecordView(){
        NewsScanedEvent event=new NewsScanedEvent();
        event.news = event.new News();
        event.news.count = "0";
        event.news.scaned_news = true;
        EventBus.getDefault().post(event);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Sets the range to the seven days ending at today's local midnight, then loads page 1. For
     * example, if midnight is T, endTime = T and startTime = T - 604800000, which is
     * 7*24*60*60*1000 and still fits in an int.
     */
    private void loadAweekData(boolean isAppend) {
        pageNumber = 1;
        mList.clear();
        adapter.notifyDataSetChanged();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        endTime = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        startTime = (endTime - 7 * 24 * 60 * 60 * 1000);
        Date sDate = new Date(startTime);
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sDateTimeStr = sdfs.format(sDate);
        Date eDate = new Date(endTime);
        SimpleDateFormat sdfe = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String eDateTimeStr = sdfe.format(eDate);
        // Each bound is formatted to a string with second resolution, then converted back through
        // DateUtils.stringToLong. On ParseException, any bound not yet converted keeps the value
        // computed above.
        try {
            startTime = DateUtils.stringToLong(sDateTimeStr, "yyyy-MM-dd HH:mm:ss");
            endTime = DateUtils.stringToLong(eDateTimeStr, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reset before the request, so the old range's pageCount can't refuse page 1; the response
        // sets it back to true along with the new pageCount.
        pageCountFlag = false;
        loadOrderRecord(pageNumber, isAppend);
        listView.smoothScrollToPosition(0);
    }

    private void loadOrderDataPaging(boolean isAppend) {
        loadOrderRecord(pageNumber, isAppend);
    }

    /**
     * Requests one page for the current startTime and endTime. Once a response has been seen, a
     * pageNumber beyond pageCount is refused. For example, with pageCount 3, load-more requests
     * pages 2 and 3; pageNumber then becomes 4 and the call returns without sending a request.
     */
    private void loadOrderRecord(final int finalPageNumber, boolean isAppend) {
        if (pageCountFlag) {
            if (pageCount < pageNumber) {
                return;
            }
        }
        OrderRequest request = new OrderRequest(finalPageNumber, startTime, endTime);
        // With no vmid on the request, a toast is shown and nothing is sent.
        if (request.vmid == null) {
            ToastUtil.showToast(getActivity(), "没有设备");
            return;
        }
        Call<BaseResult<OrderListInfo>> call = ApiManager.getApiService().loadOrderRecord(request);
        Log.i(TAG, "request = " + GsonUtils.toJsonString(request));
        // The host activity is cast to MainActivity, so this fragment must be hosted by
        // MainActivity or the cast throws ClassCastException.
        call.enqueue(new BaseCallback<OrderListInfo>((MainActivity) getActivity()) {
            @Override
            protected void onSuccess(OrderListInfo data) {
                // Dropped when the view is gone, or when the answer is for another range or for a
                // page already added.
                if (data == null || listView == null || request.startTime != startTime
                        || request.endTime != endTime || finalPageNumber != pageNumber) {
                    return;
                }
                Log.i(TAG, "data = " + GsonUtils.toJsonString(data));
                Log.i(TAG, "finalPageNumber = " + finalPageNumber);
                Log.i(TAG, "data.orderInfoList = " + GsonUtils.toJsonString(data.orderInfoList));
                Log.i(TAG, "总记录数data.recordcount：" + data.recordcount);
                Log.i(TAG, "总页数data.pagecount：" + data.pagecount);

                try {
                    Log.i(TAG, "startTime：" + DateUtils.longToString(startTime, "yyyy-MM-dd hh:mm:ss")
                            + ",endTime：" + DateUtils.longToString(endTime, "yyyy-MM-dd hh:mm:ss"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Daily counts are appended to the application-wide
                // MedicApplication.daySaleOrderCounts. This class only adds to that list, so each
                // page and each reload adds more entries.
                if (data.daySaleOrderCounts != null) {
                    for (int i = 0; i < data.daySaleOrderCounts.size(); i++) {
                        MedicApplication.daySaleOrderCounts.add(data.daySaleOrderCounts.get(i));
                    }
                }

                recordCount = data.recordcount;
                pageCount = data.pagecount;
                mListCount = mList.size();
                pageCountFlag = true;
                // Advances to the next page only after a successful, non-null response.
                pageNumber++;
                // The adapter is attached on every success, so listView has no adapter until the
                // first response.
                listView.setAdapter(adapter);
                dataList = data.orderInfoList;
                // A null page list empties the displayed rows, including earlier pages.
                if (dataList == null) {
                    Log.i(TAG, "dataList = NULL ,return   .不显示");

                    mList.clear();
                    adapter.addDatas(mList);
                    adapter.notifyDataSetChanged();

                    return;
                }
                mList.addAll(dataList);
                adapter.addDatas(mList);
                // Restores the row and offset saved by the scroll listener, so appending a page
                // keeps the current view in place.
                scrollToPosition();
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void initSmartRefreshLayout() {
        // Pull-to-refresh is disabled; only load-more at the bottom fetches data.
        srl_order.setEnableRefresh(false);
        srl_order.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.i(TAG, "触发刷新");
                srl_order.finishRefresh(2000);
            }
        });
        srl_order.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                Log.i(TAG, "触发加载更多");
                // Requests the current pageNumber. finishLoadmore(2000) ends the loading indicator
                // after a 2000 ms delay, whether or not the response has arrived.
                loadOrderDataPaging(true);
                srl_order.finishLoadmore(2000);
            }
        });

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    // Saves the position on every scroll state change, so the stored values
                    // reflect the latest scroll before data arrives.
                    getPositionAndOffset();
                }
            }
        });
    }

    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) listView.getLayoutManager();
        // Child 0 is the topmost attached row; its getTop is negative when it is partly scrolled
        // off.
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            lastOffset = topView.getTop();
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    private void scrollToPosition() {
        // lastPosition starts at 0, so before any scroll this moves to the first row with offset
        // 0.
        if (listView.getLayoutManager() != null && lastPosition >= 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) listView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    @OnClick(R.id.aweekButton)
    public void loadAweekDataClick(View view) {
        pageNumber = 1;
        mList.clear();
        timeText.setText(R.string.select_time);
        calendarButton.setVisibility(View.VISIBLE);
        view.setSelected(true);
        loadAweekData(true);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.calendarButton, R.id.timeText})
    public void selectTime() {
        // The picker stays open on outside touches and reports back through onDateSelected on this
        // fragment.
        DatePicker picker = new DatePicker(getContext());
        picker.setCanceledOnTouchOutside(false);
        picker.setOnDateSelectedListener(this);
        picker.show();
    }

    @Override
    public void onDateSelected(DatePicker datePicker, Calendar startCal, long start, Calendar endCal, long end) {
        startTime = start;
        endTime = end;
        String sDateStr = DateUtils.formatSimpleDate(start);
        String endDateStr = DateUtils.formatSimpleDate(end);
        String time = sDateStr + "至" + endDateStr;
        aweekButton.setSelected(false);
        timeText.setText(time);
        datePicker.dismiss();
        pageNumber = 1;
        pageCountFlag = false;
        // dataList can be null when the last response had no orderInfoList.
        if (dataList != null) {
            dataList.clear();
        } else {
            Log.e(TAG, "onDateSelected dataList == null.  !");
        }
        mList.clear();
        if (mList == null) {
            Log.i(TAG, "mList 对象为空！");
            ToastUtil.showToast(getActivity(), "mList 对象为空！");
            return;
        }
        adapter.addDatas(mList);
        adapter.notifyDataSetChanged();
        loadOrderRecord(pageNumber, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
