/*
 * Shows the devices of the current shop in a RecyclerView and opens ShopActivity for a tapped
 * device. onCreate binds the views. initData then attaches an adapter built while repData is still
 * null, registers the item click handler and starts the network load. The load callback stores the
 * response in repData, gives the list a vertical layout manager and refreshes the adapter.
 * initSmartRefreshLayout sets pull gestures that only close their own indicators, and adds a
 * scroll listener that records the top item and its offset.
 */
package com.pritavan.medickeeper.activity;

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
import com.pritavan.medickeeper.adapter.ShopDeviceAdapter;
import com.pritavan.medickeeper.adapter.listener.ItemClickListener;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.rep.OrganDeviceRep;
import com.pritavan.medickeeper.api.req.OrganDeviceReq;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.model.constant.MKConstant;

import retrofit2.Call;

/**
 * 根据门店ID 获取 门店下设备点位编号列表
 */
public class ShopDeviceActivity extends BaseImmersionActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_shop_device)
    RecyclerView rv_shop_device;         // 门店设备点位数列表
    @BindView(R.id.srl_sd_device_list)
    SmartRefreshLayout srl_sd_device_list;
    ShopDeviceAdapter shopDeviceAdapter;
    /**
     * Latest response from loadDevicesPosition, null until the first successful load; the adapter
     * and the item click handler both read it.
     */
    OrganDeviceRep repData;

    private final static String TAG = "SDActivity === ";

    /**
     * Adapter position of the top visible item and its top in pixels, updated on each scroll state
     * change; both start at 0.
     */
    private int lastPosition, lastOffset;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_device);
        MedicApplication.addActivity(this);
        // Must follow setContentView so the annotated views exist, and precede initData, which
        // uses them.
        ButterKnife.bind(this);
        tv_title.setText("门店设备列表");
        initData();
        initSmartRefreshLayout();
    }

    @OnClick(R.id.rl_back)
    public void backClick(){
        ShopDeviceActivity.this.finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initData(){
        // repData is still null here; the loaded data reaches the adapter later through setRepData
        // in onSuccess.
        shopDeviceAdapter = new ShopDeviceAdapter(this, repData);
        rv_shop_device.setAdapter(shopDeviceAdapter);
        shopDeviceAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes repData.data directly, so adapter positions must follow the
                // order of that list.
                ShopActivity.launch(ShopDeviceActivity.this, repData.data.get(position));
            }
        });

        loadDevicesPosition();
    }

    public void loadDevicesPosition(){
        // The dialog opened here is closed in both onSuccess and onFailure.
        showProgressDialog(R.string.dg_loading);

        OrganDeviceReq req = new OrganDeviceReq();
        req.type = OrganDeviceReq.TYPE;
        // Reads the shop id from MKConstant.currentShop, so a shop must be selected before this
        // screen starts.
        req.organId = MKConstant.currentShop.id;
        ApiManager.getApiService().getOrganDeviceList(req)
                .enqueue(new BaseCallback<OrganDeviceRep>(ShopDeviceActivity.this) {
                    @Override
                    protected void onSuccess(OrganDeviceRep repData) {

                        // The callback parameter shadows the field, so the field is assigned with
                        // the qualified name.
                        ShopDeviceActivity.this.repData = repData;

                        // The layout manager is set only here, so before the first successful load
                        // the list has none.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ShopDeviceActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rv_shop_device.setLayoutManager(layoutManager);
                        shopDeviceAdapter.setRepData(ShopDeviceActivity.this.repData);
                        rv_shop_device.setAdapter(shopDeviceAdapter);
                        shopDeviceAdapter.notifyDataSetChanged();


                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseResult<OrganDeviceRep>> call, Throwable t) {
                        // BaseCallback's own failure handling runs first; the failure is then
                        // logged and the dialog is closed with its failure variant.
                        super.onFailure(call, t);
                        Log.i(TAG, "根据门店id获取设备点位列表失败！ t = "+t.toString());
                        hideProgressDialog4Fail();
                    }
                });
    }
    public void initSmartRefreshLayout(){
        // Pull-to-refresh is disabled while load-more stays registered; neither listener requests
        // data, and each only ends its animation after 2000 ms.
        srl_sd_device_list.setEnableRefresh(false);
        srl_sd_device_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.i(TAG, "触发刷新");
                srl_sd_device_list.finishRefresh(2000);
            }
        });
        srl_sd_device_list.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Log.i(TAG, "触发加载更多");
                srl_sd_device_list.finishLoadmore(2000);
            }
        });
        rv_shop_device.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Needed because the layout manager exists only after a successful load.
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }
        });
    }

    /**
     * Stores the first attached child's adapter position and its top in pixels; a partly hidden
     * item has a negative top, e.g. item 3 scrolled 40 px up gives lastPosition 3 and lastOffset
     * -40.
     */
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_shop_device.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        // With no children, as in an empty list, the previous values are kept.
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    /**
     * Restores the saved scroll by placing item lastPosition at lastOffset pixels from the top, so
     * position 3 with offset -40 shows the same view as before.
     */
    private void scrollToPosition() {
        if (rv_shop_device.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) rv_shop_device.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }
}
