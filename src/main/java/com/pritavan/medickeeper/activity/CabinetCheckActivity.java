/*
 * Shows the inventory records of one cabinet and lets the user open any record. The cabinet is the
 * vmid held by AppKeeper, and the records come from an ApiManager request of type
 * "getReplenishmentLogByVmId". onCreate runs one load with an empty search key behind a progress
 * dialog. After that, every edit of the search box triggers a reload that shows no dialog. Each
 * successful response builds a new layout manager and adapter from rep.data, and tapping an item's
 * child passes that record to CabinetCheckRecordActivity. The refresh layout has both gestures
 * turned off, and the scroll listener only tracks the top row's position and pixel offset.
 */
package com.pritavan.medickeeper.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.pritavan.medickeeper.adapter.CabinetCheckAdapter;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.rep.InventoryRecordRep;
import com.pritavan.medickeeper.api.req.InventoryRecordReq;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.keeper.AppKeeper;
import com.pritavan.medickeeper.util.GsonUtils;

import java.util.List;

import retrofit2.Call;

public class CabinetCheckActivity extends BaseImmersionActivity {

    /**
     * Used only by the refresh, load-more and scroll logging. The load callbacks log under the
     * literal tag "CabinetCheckActivity" instead.
     */
    private static final String TAG="CabCheckActivity === ";

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_cabinet_check_goods)
    RecyclerView rv_cabinet_check_goods;

    @BindView(R.id.et_search_shop_by_name)
    EditText et_search_shop_by_name;

    @BindView(R.id.srl_inventory_month_list)
    SmartRefreshLayout srl_inventory_month_list;

    public String vmid="180705502027";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cabinet_check);
        MedicApplication.addActivity(this);
        // Binding must follow setContentView so the bound ids exist in the inflated layout.
        // tv_title is null until this line, so the title can only be set after it.
        ButterKnife.bind(this);
        tv_title.setText("柜机盘点");
        // The first load uses the dialog variant. Later searches go through
        // loadCabinetCheckRecord, which shows no dialog.
        loadCabinetCheckRecordEmpty("");
        initSmartRefreshLayout();
        // Every character change sends its own request, and that includes deleting back to an
        // empty string. The requests run asynchronously; only the answer for the current text is
        // shown.
        et_search_shop_by_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged passes the whole current text, not just the change. For
                // example, typing "ab" sends one request with "a" and then one with "ab".
                loadCabinetCheckRecord(editable.toString());
            }
        });
    }

    /**
     * The ViewBinding calls this through a debounced click listener on rl_back.
     */
    @OnClick(R.id.rl_back)
    public void backClick(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog left open by loadCabinetCheckRecordEmpty when the screen goes
        // away before its callback runs.
        hideProgressDialogImmediately();
    }

    /**
     * Fetches the records that match searchKey while a progress dialog is shown. On success it
     * replaces the list; on failure it hides the dialog with a failure message.
     */
    public void loadCabinetCheckRecordEmpty(final String searchKey){
        showProgressDialog(R.string.dg_loading);
        InventoryRecordReq inventoryRecordReq=new InventoryRecordReq();
        // The type string picks the server operation. loadCabinetCheckRecord sends the same
        // request shape.
        inventoryRecordReq.type=InventoryRecordReq.TYPE;
        // The vmid sent comes from the AppKeeper singleton, not from this class's vmid field.
        inventoryRecordReq.vmid=AppKeeper.getInstance().getVmid();
        inventoryRecordReq.searchKey=searchKey;
        // enqueue returns at once. BaseCallback, built with this activity, delivers the parsed
        // InventoryRecordRep to onSuccess.
        ApiManager.getApiService().getInventoryRecord(inventoryRecordReq).enqueue(new BaseCallback<InventoryRecordRep>(this) {
            @Override
            protected void onSuccess(final InventoryRecordRep rep) {
                Log.i("CabinetCheckActivity", "获取盘点记录成功 dataStr = " + GsonUtils.toJsonString(rep));
                // A new layout manager and adapter are built for every response, so the previous
                // scroll position is dropped. lastPosition and lastOffset are not restored here.
                LinearLayoutManager layoutManager=new LinearLayoutManager(CabinetCheckActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_cabinet_check_goods.setLayoutManager(layoutManager);
                CabinetCheckAdapter cabinetCheckAdapter=new CabinetCheckAdapter(CabinetCheckActivity.this,rep.data);
                rv_cabinet_check_goods.setAdapter(cabinetCheckAdapter);
                cabinetCheckAdapter.notifyDataSetChanged();
                // The click listener captures this same list, so pos indexes the records the
                // adapter was built from. A later response installs a new adapter and listener
                // with its own list.
                final List<InventoryRecordRep.InventoryData> data=rep.data;
                cabinetCheckAdapter.setItemChildClickListener(new CabinetCheckAdapter.OnChildClickListener() {
                    @Override
                    public void onItemChildClick(int pos) {
                        // launch stores the record in a static field of CabinetCheckRecordActivity
                        // before starting it.
                        CabinetCheckRecordActivity.launch(CabinetCheckActivity.this, data.get(pos));
                    }
                });
                // The dialog is hidden here only on success. The failure path closes it through
                // hideProgressDialog4Fail instead.
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<BaseResult<InventoryRecordRep>> call, Throwable t) {
                // BaseCallback's own failure handling runs first, then the local log and message.
                super.onFailure(call, t);
                Log.i("CabinetCheckActivity", "获取盘点记录失败  t= " + t.getMessage());
                hideProgressDialog4Fail("获取盘点记录失败");
            }
        });
    }



    /**
     * Sends the same request as loadCabinetCheckRecordEmpty but without a dialog, for search as
     * you type. On success it swaps in a new adapter. On failure it only logs, so the list shown
     * before stays on screen.
     */
    public void loadCabinetCheckRecord(final String searchKey){
        InventoryRecordReq inventoryRecordReq=new InventoryRecordReq();
        inventoryRecordReq.type=InventoryRecordReq.TYPE;
        inventoryRecordReq.vmid=AppKeeper.getInstance().getVmid();
        inventoryRecordReq.searchKey=searchKey;
        ApiManager.getApiService().getInventoryRecord(inventoryRecordReq).enqueue(new BaseCallback<InventoryRecordRep>(this) {
            @Override
            protected void onSuccess(final InventoryRecordRep rep) {
                Log.i("CabinetCheckActivity", "获取盘点记录成功 dataStr = " + GsonUtils.toJsonString(rep));
                // An answer for an older search key than the text now typed is dropped.
                if (!searchKey.equals(et_search_shop_by_name.getText().toString())) {
                    return;
                }
                LinearLayoutManager layoutManager=new LinearLayoutManager(CabinetCheckActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_cabinet_check_goods.setLayoutManager(layoutManager);
                CabinetCheckAdapter cabinetCheckAdapter=new CabinetCheckAdapter(CabinetCheckActivity.this,rep.data);
                rv_cabinet_check_goods.setAdapter(cabinetCheckAdapter);
                cabinetCheckAdapter.notifyDataSetChanged();
                final List<InventoryRecordRep.InventoryData> data=rep.data;
                cabinetCheckAdapter.setItemChildClickListener(new CabinetCheckAdapter.OnChildClickListener() {
                    @Override
                    public void onItemChildClick(int pos) {
                        CabinetCheckRecordActivity.launch(CabinetCheckActivity.this, data.get(pos));
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult<InventoryRecordRep>> call, Throwable t) {
                super.onFailure(call, t);
                Log.i("CabinetCheckActivity", "获取盘点记录失败  t= " + t.getMessage());
            }
        });
    }


    /**
     * Both pull gestures are turned off, so these listeners fire only if refresh or load-more is
     * turned back on. When they do fire, finishRefresh(2000) and finishLoadmore(2000) close the
     * header or footer after 2000 ms.
     */
    public void initSmartRefreshLayout(){
        srl_inventory_month_list.setEnableRefresh(false);
        srl_inventory_month_list.setEnableLoadmore(false);
        srl_inventory_month_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.i(TAG, "触发刷新");
                srl_inventory_month_list.finishRefresh(2000);//延时2秒
            }
        });
        srl_inventory_month_list.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Toast.makeText(CabinetCheckActivity.this,"触发加载更多",Toast.LENGTH_SHORT).show();
                Log.i(TAG, "触发加载更多");
                srl_inventory_month_list.finishLoadmore(2000);//延时2秒
            }
        });
        // Records the top row on each change of scroll state, such as when dragging, flinging or
        // settling begins or ends.
        rv_cabinet_check_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The layout manager stays null until the first successful load sets one, so
                // scroll events before that are ignored.
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }
        });
    }

    /**
     * Child 0 of the layout manager is the topmost attached row. getTop gives its pixel offset,
     * which is negative when the row is partly scrolled off, and getPosition gives its adapter
     * index. With no rows attached, the earlier values are kept.
     */
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_cabinet_check_goods.getLayoutManager();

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
        // Scrolls back to the saved row using scrollToPositionWithOffset. lastPosition starts at 0
        // and lastOffset at 0, so before any scroll this goes to the top.
        if (rv_cabinet_check_goods.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) rv_cabinet_check_goods.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }


}
