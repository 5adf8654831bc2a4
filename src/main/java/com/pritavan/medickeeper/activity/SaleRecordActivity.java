/*
 * Shows sales for one vending device over a chosen date range, either as a summary or as a detail
 * list. The static `launch` stores the shop, device id, date type and range in static fields.
 * `onCreate` then binds views, fills the header and calls `initData`, which replays the stored
 * date type through `yesTodayClick`, `sevendaysClick` or `selectDate`. `selectDate` records the
 * range, highlights the matching date tab, and uses the parity of `recordTypeCount` to choose a
 * summary or detail request; `isDateClick` chooses between the two variants of each request. Every
 * response installs a fresh layout manager and adapter on the RecyclerView. `onDestroy` posts the
 * last chosen type and range as a `ChangeTimeEvent`.
 */
package com.pritavan.medickeeper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import com.pritavan.medickeeper.adapter.SaleCheckDetailsAdapter;
import com.pritavan.medickeeper.adapter.SaleStatisticsAdapter;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.rep.OrganDeviceRep;
import com.pritavan.medickeeper.api.rep.SaleDetailRep;
import com.pritavan.medickeeper.api.rep.SaleVolumeRep;
import com.pritavan.medickeeper.api.req.SaleDetailReq;
import com.pritavan.medickeeper.api.req.SaleVolumeReq;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.api.response.LoginInfo;
import com.pritavan.medickeeper.event.ChangeTimeEvent;
import com.pritavan.medickeeper.model.constant.MKConstant;
import com.pritavan.medickeeper.util.DateUtils;
import com.pritavan.medickeeper.view.datepickerview.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 这个activity用来处理查看销售统计相关的事宜
 */

public class SaleRecordActivity extends BaseImmersionActivity implements DatePicker.OnDateSelectedListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.srl_view_sale_statictics)
    SmartRefreshLayout srl_view_sale_statictics;
    @BindView(R.id.rv_sale_view_statistics)
    RecyclerView rv_sale_view_statistics;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_yestodate)
    TextView tv_yestodate;
    @BindView(R.id.tv_sevendays)
    TextView tv_sevendays;
    @BindView(R.id.tv_show_date_selected)
    TextView tv_show_date_selected;
    @BindView(R.id.tv_check_details)
    TextView tv_check_details;
    /**
     * Millisecond bounds set by `sevendaysClick` and by the picker callback; requests themselves
     * receive formatted yyyy-MM-dd strings, not these values.
     */
    private long startTime;
    private long endTime;
    /**
     * True after a date tab or a picker choice, false at creation and after the summary/detail
     * toggle. It only decides whether the "DateClick" request variants run, and those differ from
     * the others in leaving the toggle label unchanged.
     */
    private boolean isDateClick;
    private boolean checkState = true;
    /**
     * Its parity picks the view in `selectDate`: even means summary, odd means detail. Only
     * `checkDetailsClick` increments it, so each press flips the mode. For example, 0 gives
     * summary, one press gives 1 and detail, a second press gives 2 and summary again.
     */
    private int recordTypeCount = 0; // 计数器，，来记录点击按钮个数

    /**
     * Every request asks for page "1" with 40 rows; the detail requests parse these strings to
     * int.
     */
    private static String pageNo = "1";
    private static String pageSize = "40";

    private static final String TAG = "SaleRecordActivity === ";

    /**
     * 0 is yesterday, 1 is the last seven days, 2 is a custom range. It is static so that `launch`
     * can set it before `onCreate` reads it in `initData`; `insistCurrenSaleDate` overwrites it on
     * every `selectDate`.
     */
    private static int dateType; // 查看昨日、七日还是任意时间段
    OrganDeviceRep currentDevList;
    /**
     * Set only by the seven-argument `launch`. `onCreate` dereferences `currentShopInfo.name`, so
     * that overload must run before the activity is created.
     */
    private static LoginInfo.ShopInfo currentShopInfo;
    private static String currentVmid;

    /**
     * Pull-to-refresh is disabled, and the load-more handler only ends its animation after 2000 ms
     * without fetching another page. The scroll listener records the first visible row whenever
     * the scroll state changes.
     */
    public void initSmartRefreshLayout() {
        srl_view_sale_statictics.setEnableRefresh(false); //禁用下拉刷新
        srl_view_sale_statictics.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
                Log.i(TAG, "触发刷新");
                srl_view_sale_statictics.finishRefresh(2000);
            }
        });
        srl_view_sale_statictics.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@android.support.annotation.NonNull RefreshLayout refreshlayout) {
                Log.i(TAG, "触发加载更多");
                srl_view_sale_statictics.finishLoadmore(2000);
            }
        });

        rv_sale_view_statistics.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@android.support.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Guards the cast in `getPositionAndOffset`, which needs the `LinearLayoutManager`
                // installed by the first response.
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void backClick(){
        finish();
    }

    @Override
    protected void onDestroy() {
        // `currentType`, `currenStartDa` and `currentEndDa` hold the user's latest choice, because
        // every `selectDate` call and every tab or picker handler updates them. The receiver of
        // the event therefore sees the range last shown here.
        super.onDestroy();
        // 发送时间给之前的activity
        ChangeTimeEvent changeEvent = new ChangeTimeEvent();
        changeEvent.dateType = currentType;
        changeEvent.startDate = currenStartDa;
        changeEvent.endDate = currentEndDa;
        EventBus.getDefault().post(changeEvent);
        finish();
    }

    private int lastPosition;
    private int lastOffset;

    /**
     * Saves the adapter position and top pixel offset of the first attached child. If no child is
     * attached, the previous values are kept.
     */
    private void getPositionAndOffset() {

        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_sale_view_statistics.getLayoutManager();

        View view = layoutManager.getChildAt(0);
        if (view != null) {
            lastOffset = view.getTop();
            lastPosition = layoutManager.getPosition(view);
        }
    }

    /**
     * Restores the saved row at its saved pixel offset, so the list returns to the same visual
     * place rather than just to the row.
     */
    private void scrollToPosition() {
        if (rv_sale_view_statistics.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) rv_sale_view_statistics.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    /**
     * The map handed to either `launch` overload, kept statically like the other launch arguments.
     */
    private static Map<String, String> currentSDmap = new HashMap<>();

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_view_statistics);
        MedicApplication.addActivity(this);
        ButterKnife.bind(this);

        // `yesTodayClick` and `sevendaysClick` set this back to true during `initData`; only a
        // stored type of 2 performs its first load with the flag false.
        isDateClick=false; // 表示不是日期点击

        tv_title.setText("查看销售统计");
        tv_check_details.setText("查看明细");
        // Requires `currentShopInfo` to be non-null; it is filled by the seven-argument `launch`.
        tv_store_name.setText(currentShopInfo.name);
        tv_device_name.setText(currentVmid);
        initSmartRefreshLayout();
        initData();
    }

    private static boolean isFirst = true;

    /**
     * `startActivity` only schedules creation, so the static assignment after it still lands
     * before `onCreate` runs on the main thread.
     */
    public static void launch(Context context, Map<String,String> sdMap) {
        context.startActivity(new Intent(context,SaleRecordActivity.class));
        currentSDmap = sdMap;
    }

    private static String currenStartDa = "";
    private static String currentEndDa = "";
    private static int currentType;

    /**
     * Stores all display state in statics for `onCreate` and `initData`. `currentType` copies
     * `dateType` so that `onDestroy` reports the original type if the user changes nothing.
     */
    public static void launch(Context context , Map<String, String> currentSDmap, int type, String currenStartDa, String currentEndDa
        , LoginInfo.ShopInfo currentShopInfo, String currentVmid) {
        context.startActivity(new Intent(context, SaleRecordActivity.class));
        SaleRecordActivity.currentSDmap = currentSDmap;
        SaleRecordActivity.dateType = type;
        SaleRecordActivity.currenStartDa = currenStartDa;
        SaleRecordActivity.currentEndDa = currentEndDa;
        SaleRecordActivity.currentShopInfo = currentShopInfo;
        SaleRecordActivity.currentVmid = currentVmid;
        currentType = dateType;
    }

    // 选中查看明细

    @OnClick(R.id.tv_check_details)
    public void checkDetailsClick(){
        // Re-requests the current range and date type in the opposite mode. Because the flag is
        // false, the response also relabels the button: "查看统计" while details show, "查看明细" while
        // the summary shows.
        isDateClick=false;
        recordTypeCount++;
        selectDate(currentType,currenStartDa,currentEndDa,pageNo,pageSize,recordTypeCount);
    }

    @OnClick(R.id.tv_yestodate)
    public void yesTodayClick() {
        isDateClick=true;
        // Both ends of the range are the same day. Run on day D, the request covers D-1 to D-1.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);   //昨天的时间
        Date time = cal.getTime();
        String form = new SimpleDateFormat("yyyy-MM-dd").format(time);
        selectDate(MKConstant.TYPE_DATE_YESTODY,form,form,pageNo+"",pageSize+"",recordTypeCount);
        // `selectDate` takes the type as an argument, so updating `currentType` after the call
        // does not affect this request.
        currentType = MKConstant.TYPE_DATE_YESTODY;    // 更新当前选择时间类型
    }

    @OnClick(R.id.tv_sevendays)
    public void sevendaysClick() {
        isDateClick=true;
        // `endTime` is today's midnight. The later 23:59:59 settings change only the Calendar, not
        // the already captured `endTime`.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        endTime = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // 7*24*60*60*1000 = 604,800,000, which fits in int. Run on day D, the range is D-7 to D
        // inclusive.
        startTime = endTime - 7 * 24 * 60 * 60 * 1000;
        Date start_time = new Date(startTime);
        String start_datetime = new SimpleDateFormat("yyyy-MM-dd").format(start_time);
        Date end_time = new Date(endTime);
        String End_datetime = new SimpleDateFormat("yyyy-MM-dd").format(end_time);
        selectDate(MKConstant.TYPE_DATE_SEVENDAY,start_datetime,End_datetime,pageNo+"",pageSize+"",recordTypeCount);
        currentType = MKConstant.TYPE_DATE_SEVENDAY;    // 更新当前选择时间类型
    }

    @OnClick({R.id.iv_select_date, R.id.ll_svsa_select_date})
    public void selectDataClick() {
        // Outside touches do not dismiss the picker; the chosen range returns through
        // `onDateSelected`.
        DatePicker datePicker = new DatePicker(this);
        datePicker.setCanceledOnTouchOutside(false);
        datePicker.setOnDateSelectedListener(this);
        datePicker.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initData() {
        if (dateType == MKConstant.TYPE_DATE_YESTODY) {
            yesTodayClick();
        } else if (dateType == MKConstant.TYPE_DATE_SEVENDAY) {
            sevendaysClick();
        } else if (dateType == MKConstant.TYPE_DATE_SELECT_DATE) {
            selectDate(dateType, currenStartDa, currentEndDa, pageNo + "", pageSize + "",recordTypeCount);
        }
    }

    /**
     * Writes the latest type and range to the statics read by `checkDetailsClick`, `initData` and
     * `onDestroy`.
     */
    public void insistCurrenSaleDate(int type, String currentStartDa, String currentEndDa) {
        SaleRecordActivity.dateType = type;
        SaleRecordActivity.currenStartDa = currentStartDa;
        SaleRecordActivity.currentEndDa = currentEndDa;
    }

    /**
     * @param type  0表示昨天，1表示近七天，2表示任意时间段
     */
    public void selectDate(int type, String start_time, String end_time, String pageNo, String pageSize, int currentRecordTypeCount) {
        // Runs before the request so that a later toggle or close uses this range even if the
        // request fails.
        insistCurrenSaleDate(type, start_time, end_time);  // 记录最新的开始时间和结束时间
        switch (type) {
            case MKConstant.TYPE_DATE_YESTODY:
                tv_yestodate.setSelected(true);
                tv_sevendays.setSelected(false);
                tv_show_date_selected.setSelected(false);
                tv_show_date_selected.setText("选择时间段");
                break;
            case MKConstant.TYPE_DATE_SEVENDAY:
                tv_yestodate.setSelected(false);
                tv_sevendays.setSelected(true);
                tv_show_date_selected.setSelected(false);
                tv_show_date_selected.setText("选择时间段");
                break;
            case MKConstant.TYPE_DATE_SELECT_DATE:
                tv_yestodate.setSelected(false);
                tv_sevendays.setSelected(false);
                tv_show_date_selected.setSelected(true);
                // For a custom range, the tab label itself displays the chosen dates, for example
                // "2024-01-01至2024-01-07".
                tv_show_date_selected.setText(start_time + "至" + end_time);
                break;
            default:
        }
        // `recordTypeCount` starts at 0 and only grows, so the remainder is 0 or 1 and the default
        // branch is not reached.
        int currentRecordPosition = currentRecordTypeCount%2;
        switch (currentRecordPosition) {
            case 0:
                if(isDateClick){
                    // 真实的查看销售数据请求
                    loadSaleVolumeDateClick(currentVmid,
                            start_time, end_time, pageNo, pageSize);
                }else{
                    loadSaleVolume(currentVmid,
                            start_time, end_time, pageNo, pageSize);
                }
                break;
            case 1:
                if(isDateClick){
                    // 实际存在的销售明细请求
                    loadSaleDetailDateClick(currentVmid,
                            start_time, end_time, Integer.parseInt(pageNo), Integer.parseInt(pageSize));
                }else{
                    loadSaleDetail(currentVmid,
                            start_time, end_time, Integer.parseInt(pageNo), Integer.parseInt(pageSize));
                }
                break;
            default:
        }
    }

    /**
     * 销售统计请求
     *
     * @param vmid      售货机编号
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @param pageNo    分页页码
     * @param pageSize  每页大小
     */
    public void loadSaleVolume(String vmid, final String startDate, final String endDate, String pageNo, String pageSize) {
        isFirst = false;
        SaleVolumeReq saleVolumeReq = new SaleVolumeReq();
        saleVolumeReq.type = SaleVolumeReq.TYPE;
        saleVolumeReq.vmid = vmid;
        saleVolumeReq.startDate = startDate;
        saleVolumeReq.endDate = endDate;
        saleVolumeReq.pageNo = pageNo;
        saleVolumeReq.pageSize = pageSize;
        ApiManager.getApiService().getSaleVolume(saleVolumeReq).enqueue(new BaseCallback<SaleVolumeRep>(this) {
            @Override
            protected void onSuccess(SaleVolumeRep rep) {

            }

            @Override
            public void onFailure(Call<BaseResult<SaleVolumeRep>> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "获取销售统计数据失败 t = " + t.toString());
            }

            @Override
            public void onResponse(Call<BaseResult<SaleVolumeRep>> call, Response<BaseResult<SaleVolumeRep>> response) {
                super.onResponse(call, response);
                if (!response.isSuccessful()) {
                    return;
                }
                // Labels the toggle for the mode it will switch to next, which is detail.
                tv_check_details.setText("查看明细");
                SaleVolumeRep saleVolumeRep = response.body().data;
                List<SaleVolumeRep.Product> products = saleVolumeRep.data;
                // A new layout manager and adapter replace the previous ones, so switching between
                // summary and detail swaps the adapter type completely.
                LinearLayoutManager layoutManager = new LinearLayoutManager(SaleRecordActivity.this);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                rv_sale_view_statistics.setLayoutManager(layoutManager);

                SaleStatisticsAdapter adapter = new SaleStatisticsAdapter(SaleRecordActivity.this, products);
                rv_sale_view_statistics.setAdapter(adapter);
                adapter.update(products);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 销售明细请求
     *
     * @param vmid      售货机编码
     * @param startDate 开始日期 yyyy-MM-dd
     * @param endDate   结束日期 yyyy-MM-dd
     * @param pageNo    分页页码
     * @param pageSize  每页大小
     */
    public void loadSaleDetail(String vmid, String startDate, String endDate, int pageNo, int pageSize) {
        isFirst = false;
        SaleDetailReq saleDetailReq = new SaleDetailReq();
        saleDetailReq.type = SaleDetailReq.TYPE;
        saleDetailReq.vmid = vmid;
        saleDetailReq.startDate = startDate;
        saleDetailReq.endDate = endDate;
        saleDetailReq.pageNo = pageNo;
        saleDetailReq.pageSize = pageSize;
        ApiManager.getApiService().getSaleDetail(saleDetailReq).enqueue(new BaseCallback<SaleDetailRep>(this) {
            @Override
            protected void onSuccess(SaleDetailRep rep) {

            }

            @Override
            public void onFailure(Call<BaseResult<SaleDetailRep>> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "获取销售明细失败 t = " + t.toString());
            }

            @Override
            public void onResponse(Call<BaseResult<SaleDetailRep>> call, Response<BaseResult<SaleDetailRep>> response) {
                super.onResponse(call, response);
                if (!response.isSuccessful()) {
                    return;
                }
                // Details are now showing, so the toggle offers a return to the statistics view.
                tv_check_details.setText("查看统计");
                SaleDetailRep saleDetailRep = response.body().data;
                List<SaleDetailRep.ProdDtail> prodDtails = saleDetailRep.data;
                LinearLayoutManager layoutManager = new LinearLayoutManager(SaleRecordActivity.this);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                rv_sale_view_statistics.setLayoutManager(layoutManager);

                SaleCheckDetailsAdapter adapter = new SaleCheckDetailsAdapter(SaleRecordActivity.this, prodDtails);
                rv_sale_view_statistics.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 销售统计请求(日期点击)
     *
     * @param vmid      售货机编号
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @param pageNo    分页页码
     * @param pageSize  每页大小
     */
    public void loadSaleVolumeDateClick(String vmid, final String startDate, final String endDate, String pageNo, String pageSize) {
        isFirst = false;
        SaleVolumeReq saleVolumeReq = new SaleVolumeReq();
        saleVolumeReq.type = SaleVolumeReq.TYPE;
        saleVolumeReq.vmid = vmid;
        saleVolumeReq.startDate = startDate;
        saleVolumeReq.endDate = endDate;
        saleVolumeReq.pageNo = pageNo;
        saleVolumeReq.pageSize = pageSize;
        ApiManager.getApiService().getSaleVolume(saleVolumeReq).enqueue(new BaseCallback<SaleVolumeRep>(this) {
            @Override
            protected void onSuccess(SaleVolumeRep rep) {

            }

            @Override
            public void onFailure(Call<BaseResult<SaleVolumeRep>> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "获取销售统计数据失败 t = " + t.toString());
            }

            @Override
            public void onResponse(Call<BaseResult<SaleVolumeRep>> call, Response<BaseResult<SaleVolumeRep>> response) {
                super.onResponse(call, response);
                if (!response.isSuccessful()) {
                    return;
                }
                SaleVolumeRep saleVolumeRep = response.body().data;
                List<SaleVolumeRep.Product> products = saleVolumeRep.data;
                LinearLayoutManager layoutManager = new LinearLayoutManager(SaleRecordActivity.this);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                rv_sale_view_statistics.setLayoutManager(layoutManager);

                SaleStatisticsAdapter adapter = new SaleStatisticsAdapter(SaleRecordActivity.this, products);
                rv_sale_view_statistics.setAdapter(adapter);
                adapter.update(products);
                adapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * 销售明细请求(日期点击)
     *
     * @param vmid      售货机编码
     * @param startDate 开始日期 yyyy-MM-dd
     * @param endDate   结束日期 yyyy-MM-dd
     * @param pageNo    分页页码
     * @param pageSize  每页大小
     */
    public void loadSaleDetailDateClick(String vmid, String startDate, String endDate, int pageNo, int pageSize) {
        isFirst = false;
        SaleDetailReq saleDetailReq = new SaleDetailReq();
        saleDetailReq.type = SaleDetailReq.TYPE;
        saleDetailReq.vmid = vmid;
        saleDetailReq.startDate = startDate;
        saleDetailReq.endDate = endDate;
        saleDetailReq.pageNo = pageNo;
        saleDetailReq.pageSize = pageSize;
        ApiManager.getApiService().getSaleDetail(saleDetailReq).enqueue(new BaseCallback<SaleDetailRep>(this) {
            @Override
            protected void onSuccess(SaleDetailRep rep) {

            }

            @Override
            public void onFailure(Call<BaseResult<SaleDetailRep>> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "获取销售明细失败 t = " + t.toString());
            }

            @Override
            public void onResponse(Call<BaseResult<SaleDetailRep>> call, Response<BaseResult<SaleDetailRep>> response) {
                super.onResponse(call, response);
                if (!response.isSuccessful()) {
                    return;
                }
                SaleDetailRep saleDetailRep = response.body().data;
                List<SaleDetailRep.ProdDtail> prodDtails = saleDetailRep.data;
                LinearLayoutManager layoutManager = new LinearLayoutManager(SaleRecordActivity.this);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                rv_sale_view_statistics.setLayoutManager(layoutManager);

                SaleCheckDetailsAdapter adapter = new SaleCheckDetailsAdapter(SaleRecordActivity.this, prodDtails);
                rv_sale_view_statistics.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onDateSelected(DatePicker datepicker, Calendar startDate, long startTimeInMillis,
                               Calendar endDate, long endTimeInMillis) {
        // Marks the load as a date selection and keeps the current `recordTypeCount`, so a new
        // range reloads the same summary or detail mode.
        isDateClick=true;
        startTime = startTimeInMillis;
        endTime = endTimeInMillis;
        String message = DateUtils.formatSimpleDate(startTime) + "至" + DateUtils.formatSimpleDate(endTime);
        datepicker.dismiss();

        // The start and end millis are formatted by `DateUtils.formatSimpleDate` into the strings
        // sent and shown on the tab.
        selectDate(MKConstant.TYPE_DATE_SELECT_DATE, DateUtils.formatSimpleDate(startTimeInMillis), DateUtils.formatSimpleDate(endTimeInMillis), pageNo + "", pageSize + "",recordTypeCount);
        currentType = MKConstant.TYPE_DATE_SELECT_DATE;    // 更新当前选择时间类型
    }

}
