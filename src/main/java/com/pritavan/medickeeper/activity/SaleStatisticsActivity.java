/*
 * Shows sales statistics for one device of a shop: the paid and refunded totals and a paged list
 * of products sold over a chosen date range. The static launch methods store the shop, device and
 * date range in static fields before the screen starts, and onCreate reads them. onCreate then
 * loads the shop's device list, and its callback picks a device and date range and starts the
 * three statistics requests. Shop, device and date pickers all change that shared state and then
 * request the data again. On destroy, the final shop, device and device list are posted on
 * EventBus for other screens.
 */
package com.pritavan.medickeeper.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.pritavan.medickeeper.adapter.listener.ItemClickListener;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.rep.DevPayAmountRep;
import com.pritavan.medickeeper.api.rep.DevRefundAmtRep;
import com.pritavan.medickeeper.api.rep.OrganDeviceRep;
import com.pritavan.medickeeper.api.rep.SaleVolumeRep;
import com.pritavan.medickeeper.api.req.DevPayAmountReq;
import com.pritavan.medickeeper.api.req.DevRefundAmtReq;
import com.pritavan.medickeeper.api.req.OrganDeviceReq;
import com.pritavan.medickeeper.api.req.SaleVolumeReq;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.api.response.LoginInfo;
import com.pritavan.medickeeper.event.ChangeShopDevEvent;
import com.pritavan.medickeeper.event.ChangeTimeEvent;
import com.pritavan.medickeeper.keeper.AppKeeper;
import com.pritavan.medickeeper.model.constant.MKConstant;
import com.pritavan.medickeeper.opt.PopuOpt;
import com.pritavan.medickeeper.util.DateUtils;
import com.pritavan.medickeeper.util.GsonUtils;
import com.pritavan.medickeeper.view.TipDialog;
import com.pritavan.medickeeper.view.datepickerview.DatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives DatePicker callbacks through onDateSelected. The date, shop and device state is held in
 * static fields, so it outlives one instance and is shared with whichever code called launch.
 */
public class SaleStatisticsActivity extends BaseImmersionActivity implements DatePicker.OnDateSelectedListener {
    private static final String TAG = "SSActivity === ";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_store_name)
    RelativeLayout rl_store_name;
    @BindView(R.id.rl_device_name)
    RelativeLayout rl_device_name;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_show_date_selected)
    TextView tv_show_date_selected;
    @BindView(R.id.tv_dev_pay_amt)
    TextView tv_dev_pay_amt;
    @BindView(R.id.tv_dev_refund_amt)
    TextView tv_dev_refund_amt;
    @BindView(R.id.tv_yestodate)
    TextView tv_yestodate;
    @BindView(R.id.tv_sevendays)
    TextView tv_sevendays;
    @BindView(R.id.rv_sale_statistics)
    RecyclerView rv_sale_statistics;
    @BindView(R.id.srl_sale_statictics_list)
    com.scwang.smartrefresh.layout.SmartRefreshLayout srl_sale_statictics_list;

    /**
     * Both lists are taken from MKConstant when the activity is constructed. shopInfoList points
     * at MKConstant.shopList itself, so popup positions index into that shared list.
     */
    final List<String> shopNameList = MKConstant.getInstant().getShopNameListByShopList();
    final List<LoginInfo.ShopInfo> shopInfoList = MKConstant.shopList;
    OrganDeviceRep currentDevList;
    /**
     * Selects the range buttons in selectDate: 0 for yesterday, 1 for the seven-day button, 2 for
     * a picked range.
     */
    private static int dateType;
    private static Map<String, String> currentSDmap;
    /**
     * Empty strings mean no range is stored yet. The device-list callback checks isEmpty and then
     * uses yesterday for both ends.
     */
    private static String currenStartDa = "";
    private static String currentEndDa = "";
    /**
     * onCreate dereferences this at once, so it must be set by the three-argument launch before
     * the activity is created.
     */
    private static LoginInfo.ShopInfo currentShopInfo;
    private static String currentVmid;
    /**
     * Millisecond bounds of the last range, written by sevendaysClick and onDateSelected.
     */
    private long startTime;
    private long endTime;
    /**
     * Paging values are sent as strings in every request. initPage resets pageNo to 1.
     */
    private int pageNo = 1;
    private int pageSize = 40;
    /**
     * Accumulates pages for the load-more path. The first-page loader keeps its own local list and
     * never touches this one.
     */
    private List<SaleVolumeRep.Product> mList = new ArrayList<>();
    /**
     * Adapter position and pixel offset of the top visible row, saved while scrolling and
     * reapplied after each new adapter is bound.
     */
    private int lastPosition;
    private int lastOffset;
    /**
     * Set when another shop is picked, so the next device-list result replaces the stored vmid
     * with the first device instead of keeping the old one.
     */
    private boolean changeShop = false;

    public SaleStatisticsActivity() {
    }

    /*------------ Intent Transmit Data ------------*/
    public static void launch(Context context, Map<String, String> currentSD, int currentDatetype, String startDate, String endDate) {
        // Starts the activity first, then writes the static fields. This works because
        // startActivity only queues the launch and onCreate runs later on the main thread.
        Intent intent = new Intent(context, SaleStatisticsActivity.class);
        context.startActivity(intent);
        currentSDmap = currentSD;
        dateType = currentDatetype;
        currenStartDa = startDate;
        currentEndDa = endDate;
    }

    /**
     * Sets only the shop and device. The date fields keep whatever an earlier call left in them.
     */
    public static void launch(Context context, LoginInfo.ShopInfo shopInfo, String vmid) {
        Intent intent = new Intent(context, SaleStatisticsActivity.class);
        context.startActivity(intent);
        currentShopInfo = shopInfo;
        currentVmid = vmid;
    }
    /*------------ Intent Transmit Data End ------------*/

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_statistics);
        MedicApplication.addActivity(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tv_title.setText("销售统计");

        // The screen title and popups depend on state set by launch, and the device list must load
        // before any statistics request can name a vmid. Without a shop the screen closes.
        if (currentShopInfo == null) {
            finish();
            return;
        }
        tv_store_name.setText(currentShopInfo.name);
        initSmartRefreshLayout();
        loadDeviceList(currentShopInfo.id);


    }

    @OnClick(R.id.tv_title)
    public void wholeClick() {
        // Stores the current shop and the first device of the loaded list in the shared MKConstant
        // map; nothing happens before the list has loaded or when it is empty.
        if (currentDevList == null || currentDevList.data.isEmpty()) {
            return;
        }
        MKConstant.currentSD.put(MKConstant.KEY_CURREN_SHOP, MKConstant.currentShop.name);
        MKConstant.currentSD.put(MKConstant.KEY_CURREN_VMID, currentDevList.data.get(0).vmid);
        // Forwards the shared map, the current date range and the chosen shop and device, so the
        // record screen opens on the same selection.
        SaleRecordActivity.launch(SaleStatisticsActivity.this, MKConstant.currentSD, SaleStatisticsActivity.dateType, SaleStatisticsActivity.currenStartDa, SaleStatisticsActivity.currentEndDa, currentShopInfo, currentVmid);
    }

    @OnClick(R.id.rl_store_name)
    public void storeNameClick() {
        PopuOpt po = PopuOpt.newInstance();
        // Picking a shop updates the label, starts an async device-list request, and then records
        // the shop locally and in MKConstant. Its callback later picks a device and reloads the
        // statistics.
        po.initShopNamePop(SaleStatisticsActivity.this, shopInfoList, new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Must be true before the response arrives so that onSuccess switches to the new
                // shop's first device.
                changeShop = true;
                tv_store_name.setText(shopInfoList.get(position).name);      // 顶部门店名称切换
                loadDeviceList(shopInfoList.get(position).id);       // 根据shopId拿到设备列表
                currentShopInfo = shopInfoList.get(position);                      // 将当前门店赋值给变量管理
                MKConstant.currentShop = shopInfoList.get(position);                    // 将当前门店赋值给常量
            }
        });
        po.showPopu(tv_store_name);
    }

    @OnClick(R.id.rl_device_name)
    public void deviceNameClick() {
        // getDevList returns null when no device list has loaded yet, and that null is handed to
        // the popup.
        final List<String> devList = getDevList(currentDevList);                     // 拿到当前门店下 机器列表vmid
        PopuOpt po = PopuOpt.newInstance();
        po.initDevicesNamePop(this, devList, new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String currentDev = devList.get(position);                             // 当前选中机器名称
                tv_device_name.setText("设备号:" + currentDev);
                // Records the chosen vmid in AppKeeper and locally, then reloads all three
                // statistics with the stored range and current paging.
                AppKeeper.getInstance().setVmid(currentDev);
                currentVmid = currentDev;
                loadData(currentVmid, currenStartDa, currentEndDa, pageNo + "", pageSize + "");           // 当前设备 销售统计

            }
        });
        po.showPopuBelow(tv_device_name);
    }

    @OnClick({R.id.tv_show_date_selected, R.id.imageView})
    public void selectDateClick() {
        // The dialog can only be closed through its own controls. A selection arrives in
        // onDateSelected.
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(false);
        picker.setOnDateSelectedListener(this);
        picker.show();
    }

    @OnClick(R.id.tv_yestodate)     //现在是昨天
    public void yesTodayClick() {
        // Yesterday is today's date minus one calendar day, formatted yyyy-MM-dd and used as both
        // start and end, so the request covers one day.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        Date d = c.getTime();
        String da = new SimpleDateFormat("yyyy-MM-dd").format(d);
        // Resets paging before the type-0 request so the list starts again at page 1.
        initPage();
        selectDate(MKConstant.TYPE_DATE_YESTODY, da, da, pageNo + "", pageSize + "");
    }

    @OnClick(R.id.tv_sevendays)
    public void sevendaysClick() {
        // endTime becomes today at 00:00:00. The later 23:59:59 settings change only the calendar,
        // after endTime has been read.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        endTime = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // 7*24*60*60000 = 604,800,000 ms, which fits in an int. Starting from today's midnight,
        // sday is the date seven days earlier and eday is today's date.
        startTime = endTime - 7*24*60*60000;                  //将7天换算成毫秒

        Date startDate = new Date(startTime);
        String sday = new SimpleDateFormat("yyyy-MM-dd").format(startDate);
        Date endDate = new Date(endTime);
        String eday = new SimpleDateFormat("yyyy-MM-dd").format(endDate);
        // Type 1 selects the seven-day button in selectDate.
        initPage();
        selectDate(MKConstant.TYPE_DATE_SEVENDAY, sday, eday, pageNo + "", pageSize + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateTypeChange(ChangeTimeEvent event) {
        // Other screens can change the range through a ChangeTimeEvent. It runs on the main thread
        // because selectDate touches views, and it reuses the current paging without calling
        // initPage.
        selectDate(event.dateType, event.startDate, event.endDate, pageNo + "", pageSize + "");
    }

    @OnClick(R.id.back)
    public void backClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the final shop, vmid and device list back through EventBus, so a subscriber can
        // match this screen's last selection.
        ChangeShopDevEvent changeShopDevEvent = new ChangeShopDevEvent();
        changeShopDevEvent.shop = currentShopInfo;
        changeShopDevEvent.vmid = currentVmid;
        changeShopDevEvent.vmids = currentDevList;
        EventBus.getDefault().post(changeShopDevEvent);
        // Blocks the main thread for 100 ms after posting and before unregistering this
        // subscriber.
        SystemClock.sleep(100);
        EventBus.getDefault().unregister(this);
        finish();
    }

    @Override
    public void onDateSelected(DatePicker picker, Calendar startDate, long startTime, Calendar endDate, long endTime) {
        // The picker gives millisecond bounds, which are formatted with DateUtils.formatSimpleDate
        // for the request strings.
        this.startTime = startTime;
        this.endTime = endTime;
        String sstartDate = DateUtils.formatSimpleDate(startTime);
        String sendDate = DateUtils.formatSimpleDate(endTime);
        picker.dismiss();
        // Type 2 makes selectDate show the picked range as the button text.
        initPage();
        selectDate(MKConstant.TYPE_DATE_SELECT_DATE, sstartDate, sendDate, pageNo + "", pageSize + "");

    }

    /**
     * Called before each new range query so a fresh list starts at page 1 with no accumulated
     * rows.
     */
    public void initPage() {
        pageNo = 1;
        mList.clear();
    }

    /**
     * Writes the static range fields, so later device changes and the next launch reuse this
     * range.
     */
    public void insistCurrenSaleDate(int currentDatetype, String sday, String eday) {
        dateType = currentDatetype;
        currenStartDa = sday;
        currentEndDa = eday;
    }

    public void selectDate(int currentDatetype, String sday, String eday, String pageNo, String pageSize) {
        insistCurrenSaleDate(currentDatetype, sday, eday);

        // Exactly one of the three range controls is selected for types 0 to 2. For any other
        // value the views are left as they were, but data still loads.
        if (currentDatetype == MKConstant.TYPE_DATE_YESTODY) {

            tv_yestodate.setSelected(true);
            tv_sevendays.setSelected(false);
            tv_show_date_selected.setSelected(false);
            tv_show_date_selected.setText("选择时间段");
        } else if (currentDatetype == MKConstant.TYPE_DATE_SEVENDAY) {
            tv_yestodate.setSelected(false);
            tv_sevendays.setSelected(true);
            tv_show_date_selected.setSelected(false);
            tv_show_date_selected.setText("选择时间段");
        } else if (currentDatetype == MKConstant.TYPE_DATE_SELECT_DATE) {
            tv_yestodate.setSelected(false);
            tv_sevendays.setSelected(false);
            tv_show_date_selected.setSelected(true);
            tv_show_date_selected.setText(sday + "至" + eday);
        }
        // Always queries the device held in currentVmid, not a value passed in.
        loadData(currentVmid, sday, eday, pageNo, pageSize);           // 当前设备 销售统计
    }


    /**
     * Fetches the shop's devices asynchronously, then chooses the device and range and triggers
     * the statistics requests from onSuccess.
     */
    public OrganDeviceRep loadDeviceList(final String shopId) {
        OrganDeviceReq req = new OrganDeviceReq();
        req.organId = shopId;
        req.type = OrganDeviceReq.TYPE;
        // The callback runs after this method has returned.
        ApiManager.getApiService().getOrganDeviceList(req).enqueue(new BaseCallback<OrganDeviceRep>(this) {
            @Override
            protected void onSuccess(OrganDeviceRep deviceRep) {
                currentDevList = deviceRep;
                // With devices present, the first vmid is written to MKConstant.currentSD. The
                // stored vmid is kept unless it is null or a shop switch is pending.
                if (currentDevList.data.size() != 0) {
                    MKConstant.currentSD.put(MKConstant.KEY_CURREN_VMID, currentDevList.data.get(0).vmid);
                    if (currentVmid == null || changeShop) {    // 刚进来没有保存vmid  需要默认第一个设备vmid
                        currentVmid = currentDevList.data.get(0).vmid;
                    }
                    showCurrentDevId(currentVmid);          // 显示当前设备vmid
                    // Cleared only after a non-empty list has been applied, so a shop with no
                    // devices leaves the flag set.
                    changeShop = false;
                } else {
                    Log.i(TAG, "根据商店id获取设备列表 size = 0");
                    TipDialog.showTip(SaleStatisticsActivity.this, "该门店暂无设备");
                    // No device, so no statistics, and none of the previous shop's device.
                    currentVmid = null;
                    return;
                }

                String sday;
                String eday;
                // Falls back to yesterday for both ends when either stored bound is empty, for
                // example after launch with only a shop and vmid.
                if (currenStartDa.isEmpty() || currentEndDa.isEmpty()) {
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DAY_OF_MONTH, -1);
                    Date d = c.getTime();
                    String da = new SimpleDateFormat("yyyy-MM-dd").format(d);
                    sday = da;
                    eday = da;
                } else {
                    sday = currenStartDa;
                    eday = currentEndDa;
                }

                // Needed when no vmid was stored; the list is not empty here.
                if (currentVmid == null) {
                    currentVmid = currentDevList.data.get(0).vmid;
                }
                // The first load after creation always goes through yesTodayClick, which resets
                // paging and queries yesterday. Later loads reuse the stored range and dateType.
                if (firstIncome) {
                    yesTodayClick();
                } else {
                    loadDevPayAmount(currentVmid, sday, eday);           // 设备支付金额数据
                    loadDevRefundAmt(currentVmid, sday, eday);           // 设备退款金额
                    selectDate(dateType, sday, eday, pageNo + "", pageSize + "");
                }
                // Cleared after the first response, so later shop switches keep the chosen range.
                firstIncome = false;
            }

            @Override
            public void onResponse(Call<BaseResult<OrganDeviceRep>> call, Response<BaseResult<OrganDeviceRep>> response) {
                super.onResponse(call, response);
                String machineStr = GsonUtils.toJsonString(response.body());
                if (response.isSuccessful()) {
                    Log.i("MachineFragment", "machineStr = " + machineStr);
                } else {
                    Log.i("MachineFragment", "根据门店id获取设备列表失败！ machineStr = " + machineStr);
                }
            }

            @Override
            public void onFailure(Call<BaseResult<OrganDeviceRep>> call, Throwable t) {
                super.onFailure(call, t);
                Log.i("MachineFragment", "根据门店id获取设备列表失败！  t = " + t.toString());

            }
        });

        // Returns the value the field holds at call time. The new list is only stored later, when
        // onSuccess runs.
        return currentDevList;

    }

    /**
     * Sends the three statistics requests together, all for the same vmid and range. Each one
     * updates its own view when it returns.
     */
    public void loadData(String currentVmid, String sday, String eday, String pageNo, String pageSize) {
        loadSaleVolume(currentVmid, sday, eday, pageNo, pageSize);           // 销售统计信息
        loadDevPayAmount(currentVmid, sday, eday);           // 设备支付金额数据
        loadDevRefundAmt(currentVmid, sday, eday);           // 设备退款金额
    }

    public void loadSaleVolume(String currentVmid, String sday, String eday, String pageNo, String pageSize) {
        SaleVolumeReq req = new SaleVolumeReq();
        req.type = SaleVolumeReq.TYPE;
        req.vmid = currentVmid;
        req.startDate = sday;
        req.endDate = eday;
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        ApiManager.getApiService().getSaleVolume(req).enqueue(new BaseCallback<SaleVolumeRep>(this) {
            @Override
            protected void onSuccess(SaleVolumeRep saleVolumeRep) {
                // The server's page replaces the list shown. The activity's mList field is not
                // used here.
                List<SaleVolumeRep.Product> mList = saleVolumeRep.data;
                // A new layout manager and adapter are created on every response, so the view is
                // rebuilt rather than updated in place.
                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SaleStatisticsActivity.this);        // 销售统计布局管理
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_sale_statistics.setLayoutManager(linearLayoutManager);           // 销售统计布局管理
                SaleStatisticsAdapter adapter = new SaleStatisticsAdapter(SaleStatisticsActivity.this, mList);         // 销售统计适配器
                rv_sale_statistics.setAdapter(adapter);                       // 绑定销售统计适配器
                // Reapplies the saved top position and offset, so rebinding does not jump back to
                // the first row.
                scrollToPosition();
                adapter.update(mList);
            }

            @Override
            public void onFailure(Call<BaseResult<SaleVolumeRep>> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "获取销售统计数据失败 t = " + t.toString());
            }
        });
    }


    /**
     * Same request as loadSaleVolume, but each returned page is appended to the activity's mList.
     * The adapter then shows everything loaded since the last initPage.
     */
    public void loadSaleVolumeforLoadMore(String currentVmid, String sday, String eday, String pageNo, String pageSize) {
        SaleVolumeReq req = new SaleVolumeReq();
        req.type = SaleVolumeReq.TYPE;
        req.vmid = currentVmid;
        req.startDate = sday;
        req.endDate = eday;
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        ApiManager.getApiService().getSaleVolume(req).enqueue(new BaseCallback<SaleVolumeRep>(this) {
            @Override
            protected void onSuccess(SaleVolumeRep saleVolumeRep) {
                List<SaleVolumeRep.Product> mList = saleVolumeRep.data;
                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SaleStatisticsActivity.this);        // 销售统计布局管理
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_sale_statistics.setLayoutManager(linearLayoutManager);           // 销售统计布局管理
                SaleStatisticsAdapter adapter = new SaleStatisticsAdapter(SaleStatisticsActivity.this, mList);         // 销售统计适配器
                rv_sale_statistics.setAdapter(adapter);                       // 绑定销售统计适配器
                // Appends after the adapter was built with this page alone. update then swaps in
                // the full accumulated list.
                SaleStatisticsActivity.this.mList.addAll(mList);
                scrollToPosition();
                adapter.update(SaleStatisticsActivity.this.mList);
            }

            @Override
            public void onFailure(Call<BaseResult<SaleVolumeRep>> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "获取销售统计数据失败 t = " + t.toString());

            }
        });
    }

    /**
     * Asks for the paid total of the device over the range and shows it with a yuan sign.
     */
    public void loadDevPayAmount(String currentVmid, String startDate, String endDate) {
        DevPayAmountReq req = new DevPayAmountReq();
        req.type = DevPayAmountReq.TYPE;
        req.vmid = currentVmid;
        req.startDate = startDate;
        req.endDate = endDate;
        ApiManager.getApiService().getDevPayAmount(req).enqueue(new BaseCallback<DevPayAmountRep>(this) {
            @Override
            protected void onSuccess(DevPayAmountRep saleVolumeRep) {
                // The value is concatenated as it comes, with no number formatting.
                tv_dev_pay_amt.setText("¥" + saleVolumeRep.data);
            }

            @Override
            public void onFailure(Call<BaseResult<DevPayAmountRep>> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "获取设备支付金额失败 t = " + t.toString());

            }
        });
    }

    /**
     * Asks for the refund total of the device over the range and shows it the same way as the paid
     * total.
     */
    public void loadDevRefundAmt(final String currentVmid, String startDate, String endDate) {
        DevRefundAmtReq req = new DevRefundAmtReq();
        req.type = DevRefundAmtReq.TYPE;
        req.vmid = currentVmid;
        req.startDate = startDate;
        req.endDate = endDate;
        ApiManager.getApiService().getDevRefundAmt(req).enqueue(new BaseCallback<DevRefundAmtRep>(this) {
            @Override
            protected void onSuccess(DevRefundAmtRep deviceRep) {
                tv_dev_refund_amt.setText("¥" + deviceRep.data);
            }

            @Override
            public void onFailure(Call<BaseResult<DevRefundAmtRep>> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "获取设备退款金额失败 t = " + t.toString());

            }
        });
    }

    /*------------ Machine ------------*/
    public List<String> getDevList(OrganDeviceRep deviceRep) {
        // Maps each device entry to its vmid, keeping the server's order, so popup position i
        // matches data index i.
        List<String> finallist = new ArrayList<>();
        // Returns null rather than an empty list when nothing is loaded. An empty data list gives
        // an empty list.
        if (deviceRep == null) {
            Log.i("MachineFragment", "deviceRep == null !!!");
            return null;
        }
        for (int i = 0; i < deviceRep.data.size(); i++) {
            finallist.add(deviceRep.data.get(i).vmid);
        }
        return finallist;
    }

    /**
     * Keeps the label, AppKeeper and currentVmid set to the same device.
     */
    public void showCurrentDevId(String vmid) {
        tv_device_name.setText("设备号:" + vmid);
        AppKeeper.getInstance().setVmid(vmid);
        currentVmid = vmid;
    }

    /**
     * Pull-to-refresh is turned off. The load-more listener only ends the footer animation after
     * 2000 ms and sends no request.
     */
    public void initSmartRefreshLayout() {
        srl_sale_statictics_list.setEnableRefresh(false);
        srl_sale_statictics_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                Log.i(TAG, "触发刷新");
                srl_sale_statictics_list.finishRefresh(2000);
            }
        });

        srl_sale_statictics_list.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                Log.i(TAG, "触发加载更多");
                srl_sale_statictics_list.finishLoadmore(2000);
            }
        });
        // Saves the scroll position whenever the scroll state changes, so the next rebind of the
        // adapter can restore it.
        rv_sale_statistics.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() == null)
                    return;
                getPositionAndOffset();
            }
        });
    }

    /**
     * Takes the first attached child as the top row. getTop is negative when that row is partly
     * scrolled off, for example -30 when 30 px are hidden.
     */
    private void getPositionAndOffset() {

        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_sale_statistics.getLayoutManager();

        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);

        // With no children, such as an empty list, the previous values stay.
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }

    }

    //让布局跳转到指定位置
    private void scrollToPosition() {
        // lastPosition starts at 0, so before any scrolling this scrolls to row 0 with offset 0.
        if (rv_sale_statistics.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) rv_sale_statistics.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    /**
     * True until the first device-list response has been handled. That first response routes
     * through yesTodayClick.
     */
    private boolean firstIncome = true;

}
