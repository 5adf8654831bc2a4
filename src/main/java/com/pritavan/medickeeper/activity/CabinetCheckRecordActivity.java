/*
 * Shows one inventory record's header and its detail log. The record arrives in the static
 * inventoryData, which launch(Context, InventoryData) sets before starting the screen. initData
 * fills in the image, name, monthly sales and stock, then requests "getReplenishmentLogDetail" for
 * the record's prodNo and AppKeeper's vmid, and lists rep.data. The order matters: inventoryData
 * must be set before onCreate, because initData reads it right away. The refresh gestures are off,
 * and scroll tracking works as on the list screen.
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
import android.widget.ImageView;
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
import com.pritavan.medickeeper.adapter.CabinetCheckRecordAdapter;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.rep.InventoryDetailRep;
import com.pritavan.medickeeper.api.rep.InventoryRecordRep;
import com.pritavan.medickeeper.api.req.InventoryDetailReq;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.imageloader.ImageLoader;
import com.pritavan.medickeeper.keeper.AppKeeper;

import retrofit2.Call;
import retrofit2.Response;

public class CabinetCheckRecordActivity extends BaseImmersionActivity {

    private static final String TAG="CCRActivity === ";

    /**
     * Static, so one value is shared by all instances and stays after finish. launch(Context)
     * leaves it as it is, so that path shows whatever record was set last; with none the screen
     * closes.
     */
    private static InventoryRecordRep.InventoryData inventoryData;//需要从上一步带过来

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_cc_record_notice)
    TextView tv_cc_record_notice;

    @BindView(R.id.iv_cc_record_good_pic)
    ImageView iv_cc_record_good_pic;

    @BindView(R.id.tv_cc_record_good_name)
    TextView tv_cc_record_good_name;

    @BindView(R.id.tv_cc_record_month_sale_count)
    TextView tv_cc_record_month_sale_count;

    @BindView(R.id.tv_cc_record_goods_count)
    TextView tv_cc_record_goods_count;

    @BindView(R.id.rv_cabinet_check_record)
    RecyclerView rv_cabinet_check_record;

    @BindView(R.id.srl_ccr_inventory_detail)
    SmartRefreshLayout srl_ccr_inventory_detail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cabinet_check_record);
        MedicApplication.addActivity(this);
        ButterKnife.bind(this);
        tv_title.setText("柜机盘点记录");
        // initData runs after bind because it writes to the bound views.
        initData();
    }

    /**
     * Starts the screen without setting inventoryData.
     */
    public static void launch(Context context){
        Intent it=new Intent();
        it.setClass(context,CabinetCheckRecordActivity.class);
        context.startActivity(it);
    }

    public static void launch(Context context, InventoryRecordRep.InventoryData data){
        // The record is passed through a static assignment, not Intent extras. The assignment
        // comes before startActivity, so the value is in place when onCreate runs.
        inventoryData = data;
        context.startActivity(new Intent(context, CabinetCheckRecordActivity.class));
    }

    @OnClick(R.id.rl_back)
    public void backClick(){
        finish();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

    private void initData(){
        // No record (a screen the system recreates, or launch(Context) first): the screen closes.
        if (inventoryData == null) {
            finish();
            return;
        }
        String goodsName = inventoryData.prodName;
        String imageUrl = inventoryData.pic;
        int saleCount = inventoryData.sellCountMonth;
        int goodsCount = inventoryData.alreadyInNum;
        // prodNo is the key for the detail request.
        String prodNo = inventoryData.prodNo;

        ImageLoader.displayImage(this,imageUrl,iv_cc_record_good_pic);
        tv_cc_record_good_name.setText(goodsName);
        // Both counts are ints added to the labels. For example, sellCountMonth 12 shows
        // "本月销量：12", and alreadyInNum 5 shows "库存：5".
        tv_cc_record_month_sale_count.setText("本月销量："+saleCount);
        tv_cc_record_goods_count.setText("库存："+goodsCount);

        // The header is filled before the request starts, so it is visible while the request is in
        // flight. No progress dialog is shown.
        loadCabinetDetail(prodNo);
        initSmartRefreshLayout();
    }

    /**
     * Fetches the detail log for prodNo on the current cabinet and builds the list from the
     * result.
     */
    public void loadCabinetDetail(String prodNo){
        InventoryDetailReq inventoryDetailReq=new InventoryDetailReq();
        inventoryDetailReq.type=InventoryDetailReq.TYPE;
        inventoryDetailReq.prodNo=prodNo;
        inventoryDetailReq.vmid=AppKeeper.getInstance().getVmid();
        ApiManager.getApiService().getInventoryDetail(inventoryDetailReq).enqueue(new BaseCallback<InventoryDetailRep>(this) {
            @Override
            protected void onSuccess(InventoryDetailRep rep) {
                // The layout manager is set only on success, so until then the scroll listener's
                // null check skips tracking.
                LinearLayoutManager layoutManager=new LinearLayoutManager(CabinetCheckRecordActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_cabinet_check_record.setLayoutManager(layoutManager);
                CabinetCheckRecordAdapter cabinetCheckRecordAdapter=new CabinetCheckRecordAdapter(CabinetCheckRecordActivity.this,rep.data);
                rv_cabinet_check_record.setAdapter(cabinetCheckRecordAdapter);
                cabinetCheckRecordAdapter.notifyDataSetChanged();
            }

            // Passes straight to BaseCallback with no local handling.
            @Override
            public void onResponse(Call<BaseResult<InventoryDetailRep>> call, Response<BaseResult<InventoryDetailRep>> response) {
                super.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<BaseResult<InventoryDetailRep>> call, Throwable t) {
                // Failure gets only BaseCallback's handling. Nothing is logged here, and the list
                // stays empty.
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Both pull gestures are off. If they are turned back on, each listener closes its indicator
     * after 2000 ms.
     */
    public void initSmartRefreshLayout(){
        srl_ccr_inventory_detail.setEnableRefresh(false);
        srl_ccr_inventory_detail.setEnableLoadmore(false);
        srl_ccr_inventory_detail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.i(TAG, "触发刷新");
                srl_ccr_inventory_detail.finishRefresh(2000);//延时2秒
            }
        });
        srl_ccr_inventory_detail.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Toast.makeText(CabinetCheckRecordActivity.this,"触发加载更多",Toast.LENGTH_SHORT).show();
                Log.i(TAG, "触发加载更多");
                srl_ccr_inventory_detail.finishLoadmore(2000);//延时2秒
            }
        });
        // Saves the top row on every change of scroll state once a layout manager exists.
        rv_cabinet_check_record.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }
        });
    }

    /**
     * Reads the first attached child's adapter index and top offset in pixels. When the list has
     * no rows, the previous values stay.
     */
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_cabinet_check_record.getLayoutManager();

        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if(topView != null){
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }
    private int lastOffset;
    private int lastPosition;
    //让列表滚动到指定的位置
    private void scrollToPosition() {
        // Restores the saved row and offset. The defaults of 0 and 0 mean the top of the list.
        if (rv_cabinet_check_record.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) rv_cabinet_check_record.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }
}
