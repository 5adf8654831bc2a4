/*
 * Shows the vending devices of one shop and keeps the list current. loadDevicesInfo sends the shop
 * id to the device-status API, and each success rebuilds the RecyclerView adapter from the
 * response. A background DevStateThread posts an empty message every 10 seconds. The Handler
 * answers each message by reloading the shop stored in MKConstant.currentShop, so that shared
 * field decides what every poll fetches. The shop picker writes a new shop into
 * MKConstant.currentShop and loads it at once. onDestroy sets finishLoadDevStatus to stop the
 * polling loop.
 */
package com.pritavan.medickeeper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pritavan.medickeeper.MedicApplication;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.adapter.DeviceAdapter;
import com.pritavan.medickeeper.adapter.listener.ItemClickListener;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.rep.DevicesInfoRep;
import com.pritavan.medickeeper.api.req.DevicesInfoReq;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.api.response.LoginInfo;
import com.pritavan.medickeeper.model.constant.MKConstant;
import com.pritavan.medickeeper.opt.PopuOpt;

import java.util.List;

import retrofit2.Call;

public class DeviceManagementActivity extends BaseImmersionActivity {

    @BindView(R.id.rv_device)
    RecyclerView rv_device;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_dma_shop_name)
    LinearLayout ll_dma_shop_name;
    @BindView(R.id.tv_dma_shop_name)
    TextView tv_dma_shop_name;
    @BindView(R.id.srl_dm_device_list)
    SmartRefreshLayout srl_dm_device_list;

    /**
     * Shop list handed over by launch. It is read only when the shop picker opens, not in
     * onCreate.
     */
    public static List<LoginInfo.ShopInfo> shopInfoList;
    DeviceAdapter deviceAdapter;
    private static final String TAG = "DMActivity === ";

    /**
     * startActivity returns before the new screen's onCreate runs, so assigning the static list
     * afterwards still takes effect before the user can open the picker.
     */
    public static void launch(Context context, List<LoginInfo.ShopInfo> shopInfoList) {
        context.startActivity(new Intent(context, DeviceManagementActivity.class));
        DeviceManagementActivity.shopInfoList = shopInfoList;
    }

    DevStateThread stateThread;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_management);
        MedicApplication.addActivity(this);
        ButterKnife.bind(this);

        tv_title.setText("设备管理");
        initSmartRefreshLayout();

        // Requires MKConstant.currentShop to be set before launch, because its id and name are
        // read here without a null check, unlike the Handler path.
        loadDevicesInfo(MKConstant.currentShop.id);

        tv_dma_shop_name.setText(MKConstant.currentShop.name);

        // The polling thread starts after the first load is queued, and its first message
        // immediately triggers a second load of the same shop.
        stateThread = new DevStateThread();
        stateThread.start();

    }

    @OnClick(R.id.rl_back)
    public void onBackClick() {
        finish();
    }

    /**
     * The stop flag for DevStateThread. It is written on the UI thread in onDestroy and read by
     * the polling loop.
     */
    private boolean finishLoadDevStatus = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before interrupting because SystemClock.sleep ignores interrupts. The loop only ends
        // when it next checks this flag, up to 10 seconds later.
        finishLoadDevStatus = true;
        if (stateThread != null) {
            if (stateThread.isAlive()) {
                stateThread.interrupt();
            }
            stateThread = null;
        }
    }

    @OnClick(R.id.ll_dma_shop_name)
    public void chooseShopClick() {
        // Captured so that the popup and its click callback index the same list, even if the
        // static field is replaced while the popup is open.
        final List<LoginInfo.ShopInfo> shopInfos = shopInfoList;
        MKConstant.getInstant().getShopNameListByShopList();
        PopuOpt opt = PopuOpt.newInstance();
        opt.initShopNamePop(this, shopInfos, new ItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The chosen shop becomes the global current shop, so later polls from the Handler
                // fetch this shop instead of the first one.
                tv_dma_shop_name.setText(shopInfos.get(index).name);
                MKConstant.currentShop = shopInfos.get(index);
                loadDevicesInfo(shopInfos.get(index).id);
            }
        });
        opt.showPopu(ll_dma_shop_name);
    }

    /**
     * 根据商店id获取设备列表
     *
     * @param id
     */
    public void loadDevicesInfo(String id) {
        DevicesInfoReq req = new DevicesInfoReq();
        // The type string selects the server operation, and organId carries the shop id.
        req.type = DevicesInfoReq.TYPE;
        req.organId = id;
        ApiManager.getApiService().getDevicesInfo(req).enqueue(new BaseCallback<DevicesInfoRep>(this) {

            @Override
            protected void onSuccess(DevicesInfoRep devicesInfoRep) {
                // A late answer for a shop no longer picked is dropped.
                if (!id.equals(MKConstant.currentShop.id)) {
                    return;
                }

                // A new adapter and layout manager are installed on every success, including each
                // 10-second poll, so the list is rebuilt from the latest response rather than
                // updated in place; the saved scroll position is then restored.
                deviceAdapter = new DeviceAdapter(DeviceManagementActivity.this, devicesInfoRep);

                LinearLayoutManager layoutManager = new LinearLayoutManager(DeviceManagementActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_device.setLayoutManager(layoutManager);
                rv_device.setAdapter(deviceAdapter);
                deviceAdapter.notifyDataSetChanged();
                scrollToPosition();
            }

            @Override
            public void onFailure(Call<BaseResult<DevicesInfoRep>> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "根据当前商店id获取设备列表状态失败！t = " + t.toString());
            }
        });
    }

    /**
     * 初始化SmartRefreshLayout
     */
    public void initSmartRefreshLayout() {
        // Pull-down refresh is disabled, so the refresh listener below only applies if refresh is
        // enabled later.
        srl_dm_device_list.setEnableRefresh(false);
        srl_dm_device_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.i(TAG, "触发刷新");
                // Ends the refresh animation after a 2000 ms delay without loading anything.
                srl_dm_device_list.finishRefresh(2000);
            }
        });
        srl_dm_device_list.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                Toast.makeText(DeviceManagementActivity.this, "触发加载更多", Toast.LENGTH_SHORT).show();
                Log.i(TAG, "触发加载更多");
                // Load-more only shows a toast and closes its footer after 2000 ms. No extra page
                // is fetched.
                srl_dm_device_list.finishLoadmore(2000);
            }
        });
        rv_device.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Whenever the scroll state changes, the current top position and offset are
                // saved.
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }
        });
    }

    private int lastOffset;
    private int lastPosition;

    /**
     * Saves the adapter position of the first visible child and its top edge in pixels. The offset
     * is negative when that row is partly scrolled off, for example -40 when 40 px are hidden.
     * Nothing is saved when the list is empty.
     */
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_device.getLayoutManager();
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            lastOffset = topView.getTop();
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    /**
     * Restores the saved position and offset. With nothing saved, both values are 0 and the list
     * goes to the top.
     */
    private void scrollToPosition() {
        if (rv_device.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) rv_device.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    class DevStateThread extends Thread {

        @Override
        public void run() {
            super.run();

            // One iteration every 10 seconds: post message 0, then sleep. The message only asks
            // the UI thread to reload.
            while (!finishLoadDevStatus) {
                Log.i(TAG, "执行定时加载设备状态");
                //手动刷新
                handler.sendEmptyMessage(0);
                SystemClock.sleep(10 * 1000);
            }
        }
    }

    /**
     * Created during activity construction on the main thread, so handleMessage, and with it every
     * reload and adapter swap, runs on the UI thread. The message contents are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (MKConstant.currentShop != null) {
                loadDevicesInfo(MKConstant.currentShop.id);
            }

        }
    };

}
