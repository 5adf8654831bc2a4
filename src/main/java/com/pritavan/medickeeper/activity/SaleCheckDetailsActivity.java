/*
 * Shows a list of sales details for one shop device over a date range, with buttons for yesterday,
 * the last seven days, or a range picked in a DatePicker. The caller passes context through static
 * fields set by launch, and onCreate reads them to fill the header and run initData. Every range
 * choice goes through selectDate. selectDate stores the range back into the statics, updates which
 * selector is highlighted and calls loadSaleDetail, whose callback replaces the list with the
 * fetched rows. Because this state is static, it carries into the next launch and is handed
 * unchanged to the statistics screen.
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
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.rep.SaleDetailRep;
import com.pritavan.medickeeper.api.req.SaleDetailReq;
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

/**
 * Receives picker results through onDateSelected, because it registers itself as the DatePicker's
 * listener.
 */
public class SaleCheckDetailsActivity extends BaseImmersionActivity implements DatePicker.OnDateSelectedListener {

    private static final String TAG = "SCDActivity === ";

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.srl_check_sale_details)
    SmartRefreshLayout srl_check_sale_details;
    @BindView(R.id.rv_sale_check_details)
    RecyclerView rv_sale_check_details;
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
     * Not read here except to forward to SaleViewStatisticsActivity. Being static, it stays from
     * one launch to the next.
     */
    private static Map<String, String> currentSDmap = new HashMap<>();

    /**
     * Page number and size used by the range buttons and initData. The parameters of selectDate
     * and loadSaleDetail shadow these names.
     */
    private static int pageNo = 1;
    private static int pageSize = 40;

    private static LoginInfo.ShopInfo currentShopInfo;
    private String vmid;
    private static String currentVmid;
    /*
     * 0：代表昨日
     * 1：代表近七天
     * 2：代表选中某个时间段
     * */
    private static int dateType;
    /**
     * Range strings in yyyy-MM-dd form when set by the buttons or the picker. launch may set them
     * from outside; they start out empty.
     */
    private static String currenStartDa = "";
    private static String currentEndDa = "";
    /**
     * Epoch milliseconds last computed by the seven-day button or received from the picker.
     */
    private long startTime;
    private long endTime;

    /**
     * Top offset in pixels and adapter position of the first visible row, captured by
     * getPositionAndOffset and restored by scrollToPosition. The position starts at 0.
     */
    private int lastOffset;
    private int lastPosition;

    /**
     * onCreate runs only after startActivity returns, so the map assigned afterwards is in place
     * in time. The other statics keep their earlier values, so currentShopInfo must already be
     * non-null from a previous launch, because onCreate reads its name.
     */
    public static void launch(Context context, Map<String, String> currentSDmap) {
        context.startActivity(new Intent(context, SaleCheckDetailsActivity.class));
        SaleCheckDetailsActivity.currentSDmap = currentSDmap;
    }

    /**
     * Sets every static the screen reads. The dateType given here decides which range initData
     * loads on open.
     */
    public static void launch(Context context, Map<String, String> currentSDmap, int dateType, String currenStartDa, String currentEndDa, LoginInfo.ShopInfo currentShopInfo, String currentVmid) {
        context.startActivity(new Intent(context, SaleCheckDetailsActivity.class));
        SaleCheckDetailsActivity.currentSDmap = currentSDmap;
        SaleCheckDetailsActivity.dateType = dateType;
        SaleCheckDetailsActivity.currenStartDa = currenStartDa;
        SaleCheckDetailsActivity.currentEndDa = currentEndDa;
        SaleCheckDetailsActivity.currentShopInfo = currentShopInfo;
        SaleCheckDetailsActivity.currentVmid = currentVmid;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_check_details);
        MedicApplication.addActivity(this);
        // Views must be bound before any of the view fields below are touched.
        ButterKnife.bind(this);

        tv_title.setText("销售明细");
        // Requires currentShopInfo to be set by launch beforehand.
        tv_store_name.setText(currentShopInfo.name);
        tv_device_name.setText(currentVmid);
        // Listeners are installed before initData triggers the first load.
        initSmartRefreshLayout();
        initData();
    }

    @OnClick(R.id.tv_view_statistics)
    public void viewStatisticsClick() {
        // Hands over the current range, shop and device, then closes this screen so the two don't
        // stack.
        SaleViewStatisticsActivity.launch(this, currentSDmap, dateType, currenStartDa, currentEndDa, currentShopInfo, currentVmid);
        finish();
    }

    @OnClick(R.id.rl_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.tv_yestodate)
    public void yesTodayClick() {
        // Steps back one calendar day from now. Start and end both get that day's string, so the
        // query covers a single day.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        Date date = calendar.getTime();
        String yesterdayStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
        selectDate(MKConstant.TYPE_DATE_YESTODY, yesterdayStr, yesterdayStr, pageNo, pageSize);
    }

    @OnClick(R.id.tv_sevendays)
    public void sevendaysClick() {
        Calendar calendar = Calendar.getInstance();

        // Clears hour, minute and second (not milliseconds), so endTime is about today's midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        endTime = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // 24*60*60*1000*7 = 604,800,000, which fits in an int. Start is therefore exactly seven
        // days before endTime: the start string is the day a week ago and the end string is today.
        startTime = endTime - 24*60*60*1000 * 7;

        Date startDate = new Date(startTime);
        String startTimeStr = new SimpleDateFormat("yyyy-MM-dd").format(startDate);

        Date endDate = new Date(endTime);
        String endTimeStr = new SimpleDateFormat("yyyy-MM-dd").format(endDate);

        selectDate(MKConstant.TYPE_DATE_SEVENDAY, startTimeStr, endTimeStr, pageNo, pageSize);
    }

    @OnClick (R.id.iv_select_date)
    public void selectDateClick() {
        // Touching outside the picker does not dismiss it. The chosen range comes back through
        // onDateSelected.
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(false);
        picker.setOnDateSelectedListener(this);
        picker.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initData() {

        // Values 0 and 1 recompute their range from today, and 2 reuses the stored strings. Any
        // other value loads the stored range as it is.
        if(dateType == MKConstant.TYPE_DATE_YESTODY) {
            yesTodayClick();
        } else if(dateType == MKConstant.TYPE_DATE_SEVENDAY) {
            sevendaysClick();
        } else if(dateType == MKConstant.TYPE_DATE_SELECT_DATE){
            selectDate(MKConstant.TYPE_DATE_SELECT_DATE, currenStartDa, currentEndDa, pageNo, pageSize);
        } else {
            loadSaleDetail(currentVmid, currenStartDa, currentEndDa, pageNo, pageSize);
        }
    }

    @Override
    public void onDateSelected(DatePicker view, Calendar startDate, long start, Calendar endDate, long end) {
        // Keeps the picker's milliseconds, dismisses the dialog and then loads the range formatted
        // by DateUtils.formatSimpleDate.
        startTime = start;
        endTime = end;
        String statisticalDays = DateUtils.formatSimpleDate(startTime) + "至" + DateUtils.formatSimpleDate(endTime);
        view.dismiss();
        selectDate(MKConstant.TYPE_DATE_SELECT_DATE, DateUtils.formatSimpleDate(startTime), DateUtils.formatSimpleDate(endTime), pageNo, pageSize);
    }

    /**
     * Although written through this, the fields are static, so the stored range is shared with the
     * next launch and with the statistics screen.
     */
    public void insistCurrenSaleDate(int dateType, String currenStartDa, String currentEndDa) {
        this.dateType = dateType;
        this.currenStartDa = currenStartDa;
        this.currentEndDa = currentEndDa;
    }

    /**
     * Stores the range first, then sets the highlight, then requests data. Type 2 labels the
     * picker field as start + "至" + end. Types outside 0 to 2 are still stored and loaded but
     * leave the highlights unchanged.
     */
    public void selectDate(int dateType, String startDate, String endDate, int pageNo, int pageSize) {
        insistCurrenSaleDate(dateType, startDate, endDate);
        if(dateType == MKConstant.TYPE_DATE_YESTODY) {
            tv_yestodate.setSelected(true);
            tv_sevendays.setSelected(false);
            tv_show_date_selected.setSelected(false);
            tv_show_date_selected.setText("选择时间段");
        } else if(dateType == MKConstant.TYPE_DATE_SEVENDAY) {
            tv_yestodate.setSelected(false);
            tv_sevendays.setSelected(true);
            tv_show_date_selected.setSelected(false);
            tv_show_date_selected.setText("选择时间段");
        } else if(dateType == MKConstant.TYPE_DATE_SELECT_DATE) {
            tv_yestodate.setSelected(false);
            tv_sevendays.setSelected(false);
            tv_show_date_selected.setSelected(true);
            tv_show_date_selected.setText(startDate + "至" + endDate);
        }
        // Always queries with the static currentVmid.
        loadSaleDetail(currentVmid, startDate, endDate, pageNo, pageSize);
    }

    /*
    * 获取销售明细列表数据
    * */
    public void loadSaleDetail(String vmid, String startDate, String endDate, int currentPageno, int pageSize) {
        // A fresh request is built for each call. type is always the constant SaleDetailReq.TYPE.
        SaleDetailReq req = new SaleDetailReq();
        req.type = SaleDetailReq.TYPE;
        req.vmid = vmid;
        req.startDate = startDate;
        req.endDate = endDate;

        req.pageNo = currentPageno;
        req.pageSize = pageSize;

        Call<BaseResult<SaleDetailRep>> call = ApiManager.getApiService().getSaleDetail(req);

        // enqueue returns at once; the callback runs when the response arrives.
        call.enqueue(new BaseCallback<SaleDetailRep>(this) {

            @Override
            protected void onSuccess(SaleDetailRep data) {
                // Each success creates a new layout manager and adapter from the returned rows, so
                // a response replaces the list instead of appending to it.
                List<SaleDetailRep.ProdDtail> prodDtail = data.data;

                //设置RecyclerView布局
                LinearLayoutManager layoutManager = new LinearLayoutManager(SaleCheckDetailsActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_sale_check_details.setLayoutManager(layoutManager);

                SaleCheckDetailsAdapter saleCheckDetailsAdapter = new SaleCheckDetailsAdapter(SaleCheckDetailsActivity.this, prodDtail);
                rv_sale_check_details.setAdapter(saleCheckDetailsAdapter);
                saleCheckDetailsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<BaseResult<SaleDetailRep>> call, Throwable t) {
                // Keeps BaseCallback's failure handling, then logs. The list is left as it was.
                super.onFailure(call, t);
                Log.i(TAG,"获取销售明细失败 t = "+t.toString());
            }
        });
    }

    public void initSmartRefreshLayout() {
        // Pull-to-refresh is disabled, so only load-more can fire. Its listener logs and closes
        // the footer after 2000 ms without fetching another page.
        srl_check_sale_details.setEnableRefresh(false);
        //触发刷新
        srl_check_sale_details.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.i(TAG,"触发刷新");
                srl_check_sale_details.finishRefresh(2000);
            }
        });
        //触发加载更多
        srl_check_sale_details.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                Log.i(TAG,"触发加载更多");
                srl_check_sale_details.finishLoadmore(2000);
            }
        });
    }

    /**
     * Reads the first attached child. If the list has no children, the previous values stay.
     */
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_sale_check_details.getLayoutManager();

        View firstVisibleItem = layoutManager.getChildAt(0);
        if (firstVisibleItem != null) {
            lastOffset = firstVisibleItem.getTop();
            lastPosition = layoutManager.getPosition(firstVisibleItem);
        }
    }

    private void scrollToPosition() {
        // Restores both the row and its pixel offset, only when a layout manager exists and the
        // stored position is not negative.
        if (rv_sale_check_details.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) rv_sale_check_details.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

}
