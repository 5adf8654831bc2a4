/*
 * Edits the goods in one vending-machine channel identified by vmid and channel number. The
 * three-argument launch stores these keys and the selected FlexBean in static fields. onCreate
 * reads them and calls loadGoodbyChannelVmid, which fills the form and also sets goodsCount,
 * batchNum and code. The plus and minus buttons move goodsCount between 0 and 10 and mirror it
 * into the count label. The positive button validates the form and submits a stocking request
 * through groundingInventory. The negative button calls goodsDown to take the channel's goods off
 * the shelf. Both requests show a progress dialog and close the screen after a success.
 */
package com.pritavan.medickeeper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritavan.medickeeper.MedicApplication;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.rep.GoodbyChannelVmidRep;
import com.pritavan.medickeeper.api.rep.GroundingInventoryRep;
import com.pritavan.medickeeper.api.rep.LowerShelfRep;
import com.pritavan.medickeeper.api.req.GoodbyChannelVmidReq;
import com.pritavan.medickeeper.api.req.GroundingInventoryReq;
import com.pritavan.medickeeper.api.req.LowerShelReq;
import com.pritavan.medickeeper.api.reqeust.SoldOutGoodsRequest;
import com.pritavan.medickeeper.api.response.BaseInfo;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.api.response.GoodsInfo;
import com.pritavan.medickeeper.filter.CashierInputFilter;
import com.pritavan.medickeeper.imageloader.ImageLoader;
import com.pritavan.medickeeper.keeper.AppKeeper;
import com.pritavan.medickeeper.model.FlexBean;
import com.pritavan.medickeeper.view.TipDialog;
import com.pritavan.medickeeper.view.timepickerview.util.ToastUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsMangementActivity extends BaseImmersionActivity {

    private static final String TAG = "GMActivity === ";
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_spec)
    TextView tv_goods_spec;
    @BindView(R.id.tv_channel_num)
    TextView tv_channel_num;
    @BindView(R.id.tv_goods_grounding_count)
    TextView tv_goods_grounding_count;
    @BindView(R.id.et_cost)
    EditText et_cost;
    @BindView(R.id.et_sale)
    EditText et_sale;
    @BindView(R.id.et_batch_num)
    EditText et_batch_num;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private int goodsCount = 0;

    /**
     * Set by the two-argument launch.
     */
    private static Object goodsData;

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GoodsMangementActivity.class);
        context.startActivity(intent);
    }

    public static void launch(Context context, Object data) {
        goodsData = data;
        Intent intent = new Intent();
        intent.setClass(context, GoodsMangementActivity.class);
        context.startActivity(intent);
    }

    /**
     * Launch arguments pass to onCreate through static fields. They keep their values between
     * launches until a later launch overwrites them.
     */
    private static Map<String, String> vmIdChannelNo;
    private static FlexBean currentFlexBean;

    /**
     * Assigning after startActivity still reaches onCreate, because the new screen is created only
     * after this call returns.
     */
    public static void launch(Context context, Map<String, String> vmIdChannelNo, FlexBean currentFlexBean) {
        context.startActivity(new Intent(context, GoodsMangementActivity.class));
        GoodsMangementActivity.vmIdChannelNo = vmIdChannelNo;
        GoodsMangementActivity.currentFlexBean = currentFlexBean;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_management);
        MedicApplication.addActivity(this);
        ButterKnife.bind(this);

        tv_title.setText("商品操作");
        // Shows 0 until the load response replaces it with the stored quantity.
        tv_goods_grounding_count.setText(goodsCount + "");

        // One filter array is shared by the sale and cost fields, so both accept the same input
        // format.
        InputFilter[] filters = new InputFilter[]{new CashierInputFilter()};
        //设置过滤器
        et_sale.setFilters(filters);
        et_cost.setFilters(filters);
        // Places the cursor after any existing cost text.
        et_cost.setSelection(et_cost.getText().length());

        // Requires the three-argument launch; without its map (a screen the system recreates) the
        // screen closes.
        if (vmIdChannelNo == null) {
            finish();
            return;
        }
        vmid = vmIdChannelNo.get("vmid");
        oldChannel = vmIdChannelNo.get("channelNo");

        // The logged-in user's id and name are cached for the take-down request.
        userId = AppKeeper.getInstance().getLoginInfo().userId;
        userName = AppKeeper.getInstance().getLoginInfo().userName;

        // 根据vmid、channelno获取商品默认信息
        loadGoodbyChannelVmid(vmid, oldChannel);

    }

    @OnClick(R.id.rl_back)
    public void backClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgressDialogImmediately();

    }

    @OnClick(R.id.iv_goods_reduce)
    public void goodsReduceClick() {
        // Counts can't go below 0 through these buttons. From 0, a tap only shows a toast.
        if (goodsCount > 0) {
            goodsCount--;

            // Click handlers already run on the UI thread, so runOnUiThread runs this label update
            // immediately.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_goods_grounding_count.setText(goodsCount + "");
                }
            });
        } else {
            ToastUtil.showToast(GoodsMangementActivity.this, "上架商品数量不能为负数");
        }
    }

    @OnClick(R.id.iv_goods_add)
    public void goodsAdd() {
        // Adding stops at 10. If the server reported more, for example 12, adding is refused while
        // reducing goes to 11.
        if (goodsCount < 10) {
            goodsCount++;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_goods_grounding_count.setText(goodsCount + "");
                }
            });
        } else {
            ToastUtil.showToast(GoodsMangementActivity.this, "最大上架商品数量不超过10个");
        }
    }

    /**
     * 商品下架
     */
    @OnClick(R.id.bt_negative)
    public void btNegativeClick() {
        goodsDown(vmid, oldChannel, userId, userName);
    }


    String oldChannel;
    String vmid;
    String userName;
    String userId;

    /**
     * 商品上架-提交按钮
     */
    @OnClick(R.id.bt_positive)
    public void btPositiveClick() {
        // The channel comes from the label that the load response filled, and the quantity is read
        // from the count label rather than goodsCount. Both show the same number.
        channel = tv_channel_num.getText().toString();
        cost = et_cost.getText().toString().trim();
        price = et_sale.getText().toString().trim();
        productNum = tv_goods_grounding_count.getText().toString();
        // Stocking always sends type 2.
        type = GroundingInventoryReq.TYPE_INVENTORY;

        if (cost.isEmpty()) {
            TipDialog.showTip(this, "成本价格不能为空");
            return;
        }

        if (price.isEmpty()) {
            TipDialog.showTip(this, "销售价格不能为空");
            return;
        }

        // The batch number is the one shown in et_batch_num, as loaded or as typed.
        batchNum = et_batch_num.getText().toString().trim();
        if (batchNum == null || batchNum.isEmpty()) {
            TipDialog.showTip(this, "批号不能为空");
            return;
        }

        // code is the barcode from the load response. It stays null if that load never succeeded.
        groundingInventory(vmid, batchNum, channel, oldChannel, code, price, cost, productNum, type);
    }

    String channel;
    String cost;
    String price;
    String batchNum;
    String productNum;
    String code;
    int type;

    /**
     * 根据vmid、货道号获取商品默认信息
     *
     * @param vmid
     * @param vmChannelNo channelNo
     */
    public void loadGoodbyChannelVmid(String vmid, String vmChannelNo) {
        GoodbyChannelVmidReq req = new GoodbyChannelVmidReq();
        // The type string selects the server lookup by machine and channel.
        req.type = GoodbyChannelVmidReq.TYPE;
        req.vmid = vmid;
        req.vmChannelNo = vmChannelNo;
        ApiManager.getApiService().getGoodbyChannelVmid(req).enqueue(new BaseCallback<GoodbyChannelVmidRep>(this) {

            @Override
            protected void onSuccess(GoodbyChannelVmidRep goodbyChannelVmidRep) {

                ImageLoader.displayImage(GoodsMangementActivity.this, goodbyChannelVmidRep.pic, ivAvatar);
                tv_goods_name.setText(goodbyChannelVmidRep.productName);
                tv_goods_spec.setText(goodbyChannelVmidRep.norms);
                tv_channel_num.setText(goodbyChannelVmidRep.vmChannelNo + "");
                tv_goods_grounding_count.setText(goodbyChannelVmidRep.alreadyInNum + "");
                et_cost.setText(goodbyChannelVmidRep.costPrice + "");
                et_sale.setText(goodbyChannelVmidRep.sellPrice + "");
                et_batch_num.setText(goodbyChannelVmidRep.batchNum);

                // Syncing goodsCount with the stored quantity makes plus and minus start from it.
                goodsCount = goodbyChannelVmidRep.alreadyInNum;
                batchNum = goodbyChannelVmidRep.batchNum;
                code = goodbyChannelVmidRep.barCode;
            }

            @Override
            public void onFailure(Call<BaseResult<GoodbyChannelVmidRep>> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "根据vmid、货道号获取商品失败 t = " + t.toString());
                Toast.makeText(GoodsMangementActivity.this, "获取商品失败~", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 商品上架请求
     *
     * @param vmid       设备id
     * @param batchNum   批号
     * @param channle    新货道号
     * @param channlold  原货道号
     * @param code       条形码
     * @param price      销售价格
     * @param cost       成本价
     * @param productnum 数量
     * @param type       类型
     */
    public void groundingInventory(String vmid, String batchNum, String channle, String channlold, String code,
                                   String price, String cost, String productnum, int type) {

        // The dialog is closed in onResponse below, depending on the outcome.
        showProgressDialog(R.string.dg_loading);

        GroundingInventoryReq req = new GroundingInventoryReq();
        req.vmid = vmid;
        req.batchNum = batchNum;
        req.channle = channle;
        req.channlold = channlold;
        req.code = code;
        req.cost = cost;
        req.price = price;
        req.productnum = productnum;
        req.type = type;
        req.userId = AppKeeper.getInstance().getLoginInfo().userId;
        req.userName = AppKeeper.getInstance().getLoginInfo().userName;
        ApiManager.getApiService().groundingInventory(req).enqueue(new BaseCallback<GroundingInventoryRep>(this) {

            // Left empty because the outcome is handled in the onResponse override.
            @Override
            protected void onSuccess(GroundingInventoryRep groundingInventoryRep) {
            }

            @Override
            public void onFailure(Call<BaseResult<GroundingInventoryRep>> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "盘点响应失败 t = " + t.toString());
                hideProgressDialogImmediately();
            }

            @Override
            public void onResponse(Call<BaseResult<GroundingInventoryRep>> call, Response<BaseResult<GroundingInventoryRep>> response) {
                super.onResponse(call, response);

                Log.i(TAG, "接收到盘点响应 response = " + response.toString());

                // For HTTP 200 with head code 0, the screen shows a toast, waits 500 ms and
                // closes. For any other head code, it shows the server message. For other HTTP
                // codes, it shows head.msg from the body, if there is one.
                if (response != null) {
                    if (response.code() == 200) {
                        if (response.body().head.code == 0) {
                            Log.i(TAG, "盘点响应成功 data = " + response.body().data.toString());

                            hideProgressDialogImmediately();

                            ToastUtil.showToast(GoodsMangementActivity.this, "盘点成功~");

                            // Blocks the callback thread for 500 ms before finish.
                            SystemClock.sleep(500);
                            finish();
                        } else {
                            hideProgressDialogImmediately();
                            TipDialog.showTip(GoodsMangementActivity.this, response.body().head.msg);
                        }
                    } else {
                        hideProgressDialogImmediately();
                        TipDialog.showTip(GoodsMangementActivity.this, response.body() == null ? "服务器返回错误" : response.body().head.msg);
                    }
                } else {
                    hideProgressDialogImmediately();
                    TipDialog.showTip(GoodsMangementActivity.this, "服务器返回错误");
                }
            }
        });
    }

    /**
     * 商品下架请求
     *
     * @param vmid
     * @param channle
     * @param userId
     * @param userName
     */
    public void goodsDown(String vmid, String channle, String userId, String userName) {

        // The channel sent is oldChannel, the channel this screen was opened for.
        showProgressDialog(R.string.dg_loading);
        LowerShelReq req = new LowerShelReq();
        req.vmid = vmid;
        req.channle = channle;
        req.userId = userId;
        req.userName = userName;
        ApiManager.getApiService().goodsDown(req).enqueue(new BaseCallback<LowerShelfRep>(this) {

            @Override
            protected void onSuccess(LowerShelfRep lowerShelfRep) {
                Log.i(TAG, "商品下架成功 data =" + lowerShelfRep.toString());
                hideProgressDialogImmediately();

                ToastUtil.showToast(GoodsMangementActivity.this, "商品下架成功！");

                SystemClock.sleep(500);
                finish();
            }

            @Override
            public void onFailure(Call<BaseResult<LowerShelfRep>> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "商品下架失败 t =" + t.toString());
                // Failure closes the dialog with the fail variant instead of
                // hideProgressDialogImmediately.
                hideProgressDialog4Fail();
            }
        });
    }

    /**
     * 商品下架
     */
    public void soldOutGoods(GoodsInfo goods, int channelState) {
        // Sends the goods' sku and channel. The success result is ignored and no progress dialog
        // is shown.
        ApiManager.getApiService().goodsSoldOut(new SoldOutGoodsRequest(goods.sku, goods.channel))
                .enqueue(new BaseCallback<BaseInfo>(this) {
            @Override
            protected void onSuccess(BaseInfo baseInfo) {

            }
        });
    }


}
