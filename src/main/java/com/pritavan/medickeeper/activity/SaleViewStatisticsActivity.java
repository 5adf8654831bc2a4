/*
 * Shows per-product sales figures for one device over a chosen date range: yesterday, the last
 * seven days, or a range picked in a date dialog. launch stores the shop, the device id and the
 * date choice in static fields; onCreate binds the views, and initData replays that choice. Every
 * choice goes through selectDate, which records it, marks the matching control as selected and
 * calls loadSaleVolume. The asynchronous result of that call replaces the list's adapter. The
 * static state is also handed on to SaleCheckDetailsActivity, so the date choice is kept when
 * moving between the two screens.
 */
package com.pritavan.medickeeper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.pritavan.medickeeper.adapter.SaleStatisticsAdapter;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.rep.OrganDeviceRep;
import com.pritavan.medickeeper.api.rep.SaleVolumeRep;
import com.pritavan.medickeeper.api.req.SaleVolumeReq;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.api.response.LoginInfo;
import com.pritavan.medickeeper.model.constant.MKConstant;
import com.pritavan.medickeeper.util.DateUtils;
import com.pritavan.medickeeper.view.datepickerview.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SaleViewStatisticsActivity extends BaseImmersionActivity implements DatePicker.OnDateSelectedListener {

    private static final String TAG = "SVSActivity === ";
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
    /**
     * Date choice: 0 is yesterday, 1 is the last seven days, and 2 is the custom range
     * currenStartDa to currentEndDa; any other value makes initData load nothing. Because it is
     * static, it outlives this instance and is seen by the next launch.
     */
    private static int dateType;
    private long endTime;
    /**
     * pageNo and pageSize are never reassigned in this class, so every request asks for page 1
     * with 40 rows; the load-more gesture does not advance them.
     */
    private static String pageNo = "1";
    private static String pageSize = "40";
    /**
     * Millisecond bounds of the last range, written by sevendaysClick and onDateSelected; requests
     * use the formatted date strings instead.
     */
    private long startTime;
    private static Map<String,String> currentSDmap = new HashMap<>();
    private static String currenStartDa = "";
    private static String currentEndDa = "";
    private static String currentVmid;
    private static LoginInfo.ShopInfo currentShopInfo;
    /**
     * Top offset and adapter position of the first visible row, recorded by the scroll listener
     * and read by scrollToPosition.
     */
    private int lastOffset;
    private int lastPosition;
    OrganDeviceRep currentDevList;


    /**
     * Replaces only currentSDmap; dateType, the dates, the shop and the device keep whatever
     * values earlier launches or selections left in the statics.
     */
    public static void launch(Context context,Map<String,String> currentSDmap) {
        context.startActivity(new Intent(context, SaleViewStatisticsActivity.class));
        SaleViewStatisticsActivity.currentSDmap = currentSDmap;
    }

    /**
     * Every argument goes into a static field that onCreate and initData read. shopInfo must not
     * be null, because onCreate dereferences its name.
     */
    public static void launch(Context context, Map<String,String> currentSDmap, int dateType, String currenStartDa, String currentEndDa, LoginInfo.ShopInfo shopInfo, String currentVmid) {
        context.startActivity(new Intent(context, SaleViewStatisticsActivity.class));
        SaleViewStatisticsActivity.currentSDmap = currentSDmap;
        SaleViewStatisticsActivity.dateType = dateType;
        SaleViewStatisticsActivity.currenStartDa = currenStartDa;
        SaleViewStatisticsActivity.currentEndDa = currentEndDa;
        SaleViewStatisticsActivity.currentShopInfo = shopInfo;
        SaleViewStatisticsActivity.currentVmid = currentVmid;

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_view_statistics);
        MedicApplication.addActivity(this);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set; initData below depends on these bound views.
        ButterKnife.bind(this);

        tv_title.setText("查看销售统计");

        // currentShopInfo is dereferenced here, so the seven-argument launch must have run at
        // least once before this screen opens.
        tv_store_name.setText(currentShopInfo.name);

        tv_device_name.setText(currentVmid);

        //配置下拉、上拉刷新
        initSmartRefreshLayout();


        // Runs after the refresh layout is configured and loads data for the date choice that
        // launch or a previous screen left in dateType.
        initData();

    }

    @OnClick(R.id.rl_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.tv_check_details)
    public void checkDetailsClick() {
        // Passes the current static selection forward, then closes this screen.
        SaleCheckDetailsActivity.launch(SaleViewStatisticsActivity.this,currentSDmap,dateType,currenStartDa,currentEndDa,currentShopInfo,currentVmid);
        finish();
    }


    @OnClick(R.id.tv_yestodate)
    public void yesTodayClick() {
        // Yesterday is both the start and the end of the range. If today is day D, the request
        // covers D-1 to D-1 as yyyy-MM-dd strings.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH,-1);
        Date date = calendar.getTime();
        String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
        selectDate(MKConstant.TYPE_DATE_YESTODY,""+time,""+time,pageNo,pageSize);
    }

    @OnClick(R.id.tv_sevendays)
    public void sevendaysClick() {
        Calendar cal = Calendar.getInstance();

        // endTime becomes the start of today; milliseconds are not reset, but the yyyy-MM-dd
        // format hides them.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        endTime = cal.getTimeInMillis();

        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);

        // 7 * 24 * 60 * 60 * 1000L = 604,800,000 ms, and the L keeps the product in long
        // arithmetic. With today as D, st is D-7 and et is D.
        startTime = endTime - (7 * 24 * 60 * 60 * 1000L);

        Date stt = new Date(startTime);
        String st = new SimpleDateFormat("yyyy-MM-dd").format(stt);

        Date ett = new Date(endTime);
        String et = new SimpleDateFormat("yyyy-MM-dd").format(ett);

        selectDate(MKConstant.TYPE_DATE_SEVENDAY,st,et,""+pageNo,pageSize);
    }

    @OnClick({R.id.iv_select_date,R.id.ll_svsa_select_date})
    public void selectDataClick() {
        // The dialog cannot be dismissed by tapping outside it; a finished selection comes back
        // through onDateSelected on this activity.
        DatePicker datePicker = new DatePicker(SaleViewStatisticsActivity.this);
        datePicker.setCanceledOnTouchOutside(false);
        datePicker.setOnDateSelectedListener(this);
        datePicker.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initData() {
        // For choices 0 and 1, the range is recomputed from today; for choice 2, the stored
        // strings are reused as they are.
        if (dateType == MKConstant.TYPE_DATE_YESTODY) {
            yesTodayClick();
        } else if (dateType == MKConstant.TYPE_DATE_SEVENDAY) {
            sevendaysClick();
        } else if (dateType == MKConstant.TYPE_DATE_SELECT_DATE) {
            selectDate(MKConstant.TYPE_DATE_SELECT_DATE,currenStartDa,currentEndDa,""+pageNo,pageSize);
        }
    }

    /**
     * 保持当前选中的日期
     * @param dateType 日期选择类型
     * @param selectDateStart 开始时间
     * @param selectDateEnd 结束时间
     */
    public void insistCurrenSaleDate(int dateType ,String selectDateStart,String selectDateEnd) {
        // These assignments write static fields through this, so the values are shared by every
        // instance and are what checkDetailsClick passes on.
        this.dateType = dateType;
        this.currenStartDa = selectDateStart;
        this.currentEndDa = selectDateEnd;
    }

    //设备选中日期后
    public void selectDate(int type,String selectDateStart,String selectDateEnd,String currentPage,String currentPageSize) {
        // Recording the choice first keeps the statics in step with what is shown, even if the
        // request below fails.
        insistCurrenSaleDate(type,selectDateStart,selectDateEnd);
        // Exactly one of the three date controls is marked selected. The range label shows
        // "start至end" only for type 2; otherwise it resets to its prompt.
        if (type == MKConstant.TYPE_DATE_YESTODY) {
            tv_yestodate.setSelected(true);
            tv_sevendays.setSelected(false);
            tv_show_date_selected.setSelected(false);
            tv_show_date_selected.setText("选择时间段");
        } else if (type == MKConstant.TYPE_DATE_SEVENDAY) {
            tv_yestodate.setSelected(false);
            tv_sevendays.setSelected(true);
            tv_show_date_selected.setSelected(false);
            tv_show_date_selected.setText("选择时间段");
        } else if (type == MKConstant.TYPE_DATE_SELECT_DATE) {
            tv_yestodate.setSelected(false);
            tv_sevendays.setSelected(false);
            tv_show_date_selected.setSelected(true);
            tv_show_date_selected.setText(selectDateStart+"至"+selectDateEnd);


        }
        // Always uses the device id from the static currentVmid, never one supplied by the caller.
        loadSaleVolume(currentVmid,selectDateStart,selectDateEnd,currentPage,currentPageSize);
    }


    /**
     * 商品销售统计接口
     * @param vmid
     * @param startDate
     * @param endDate
     * @param currentPage
     * @param currentPageSize
     */
    public void loadSaleVolume(String vmid,String startDate,String endDate,String currentPage,String currentPageSize) {
        // type names the server query; every value, including the page number and size, is sent as
        // a string.
        SaleVolumeReq saleVolumeReq = new SaleVolumeReq();
        saleVolumeReq.type = SaleVolumeReq.TYPE;
        saleVolumeReq.vmid = vmid;
        saleVolumeReq.startDate = startDate;
        saleVolumeReq.endDate = endDate;
        saleVolumeReq.pageNo = currentPage;
        saleVolumeReq.pageSize = currentPageSize;
        // The call is asynchronous: BaseCallback delivers onSuccess or onFailure later, so this
        // method returns before any data is shown.
        ApiManager.getApiService().getSaleVolume(saleVolumeReq).enqueue(new BaseCallback<SaleVolumeRep>(SaleViewStatisticsActivity.this) {
            @Override
            protected void onSuccess(SaleVolumeRep data) {
                List<SaleVolumeRep.Product> product = data.data;
                LinearLayoutManager linearLayoutManager;
                // Each response installs a fresh layout manager and adapter, so the list shows
                // only the latest page, starting from the top.
                linearLayoutManager = new LinearLayoutManager(SaleViewStatisticsActivity.this);
                //设置为垂直布局，这也是默认的
                linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                rv_sale_view_statistics.setLayoutManager(linearLayoutManager);
                // 创建Adapter，并指定数据集
                SaleStatisticsAdapter adapter = new SaleStatisticsAdapter(SaleViewStatisticsActivity.this,product);
                // 设置Adapter
                rv_sale_view_statistics.setAdapter(adapter);
                adapter.update(product);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<BaseResult<SaleVolumeRep>> call, Throwable t) {
                // The base failure handling runs first; here the failure is only logged, and the
                // list keeps its previous contents.
                super.onFailure(call, t);
                Log.i(TAG,"获取销售统计数据失败 t = "+t.toString());
            }
        });
    }

    /**
     * 日期选择器选择完回调
     * @param datePicker
     * @param startCalendar
     * @param startDate
     * @param endCalendar
     * @param endDate
     */
    @Override
    public void onDateSelected(DatePicker datePicker, Calendar startCalendar, long startDate, Calendar endCalendar, long endDate) {
        // The picker reports millisecond bounds. They are stored and also turned into date strings
        // with DateUtils.formatSimpleDate for the request.
        this.startTime = startDate;
        this.endTime = endDate;

        String timeString = DateUtils.formatSimpleDate(startDate)+"至"+DateUtils.formatSimpleDate(endDate);
        // The dialog is dismissed before loading, so it closes whether or not the request
        // succeeds.
        datePicker.dismiss();
        selectDate(MKConstant.TYPE_DATE_SELECT_DATE,DateUtils.formatSimpleDate(startDate),DateUtils.formatSimpleDate(endDate),""+pageNo,pageSize);
    }

    //初始化下拉加载以及上拉刷新功能
    public void initSmartRefreshLayout() {
        // Pull-to-refresh is switched off, so its listener runs only if refresh is enabled again.
        // Both listeners only end their animation after 2000 ms and load no data.
        srl_view_sale_statictics.setEnableRefresh(false);
        srl_view_sale_statictics.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.i(TAG,"触发刷新");
                srl_view_sale_statictics.finishRefresh(2000);
            }
        });

        srl_view_sale_statictics.setOnLoadmoreListener(new OnLoadmoreListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Log.i(TAG,"触发加载更多");
                srl_view_sale_statictics.finishLoadmore(2000);
            }
        });
        // Every scroll state change records the first visible row, so the saved position follows
        // the latest scroll.
        rv_sale_view_statistics.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }
        });
    }

    private void getPositionAndOffset() {
        // getChildAt(0) is the first attached child, that is, the top visible row; its getTop can
        // be negative when the row is partly scrolled off the screen.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_sale_view_statistics.getLayoutManager();
        //获取可视范围第一个item的View
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    private void scrollToPosition() {
        // lastPosition and lastOffset start at 0, so before any scroll this goes to the first row
        // at offset 0.
        if (rv_sale_view_statistics.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) rv_sale_view_statistics.getLayoutManager()).scrollToPositionWithOffset(lastPosition,lastOffset);
        }
    }
}
