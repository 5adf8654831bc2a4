/*
 * Shows one product for a machine channel and sends a shelving request built from the edited
 * count, prices, batch number and channels. Callers pass the data through launch, which stores the
 * machine/channel map, a product JSON string, a bar code and a FlexBean in static fields. onCreate
 * then reads the vmid and old channel from the map, and initData fills the views from the parsed
 * product. The minus and plus buttons move goodsCount one step at a time and mirror it in the
 * count view. The confirm button validates the text fields and then calls groundingInventory,
 * which adds the logged-in user, posts a PutGoodsOnSaleSuccessEvent on success and closes the
 * screen.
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
import com.pritavan.medickeeper.api.req.GoodbyChannelVmidReq;
import com.pritavan.medickeeper.api.req.GroundingInventoryReq;
import com.pritavan.medickeeper.api.reqeust.LoadGoodsByCodeRequest;
import com.pritavan.medickeeper.api.reqeust.PutGoodsOnSaleRequest;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.api.response.GoodsInfo;
import com.pritavan.medickeeper.event.PutGoodsOnSaleSuccessEvent;
import com.pritavan.medickeeper.filter.CashierInputFilter;
import com.pritavan.medickeeper.imageloader.ImageLoader;
import com.pritavan.medickeeper.keeper.AppKeeper;
import com.pritavan.medickeeper.model.FlexBean;
import com.pritavan.medickeeper.util.GsonUtils;
import com.pritavan.medickeeper.view.TipDialog;
import com.pritavan.medickeeper.view.timepickerview.util.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ShopGoodsActivity extends BaseImmersionActivity {

    private final static String TAG = "ShopGoodsActivity === ";

    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_goods_grounding_count) TextView tv_goods_grounding_count;
    @BindView(R.id.et_cost) EditText et_cost;
    @BindView(R.id.et_sale) EditText et_sale;
    @BindView(R.id.et_batch_num) EditText et_batch_num;

    @BindView(R.id.ivAvatar) ImageView ivAvatar;
    @BindView(R.id.tv_goods_name) TextView tv_goods_name;
    @BindView(R.id.tv_goods_spec) TextView tv_goods_spec;
    @BindView(R.id.tv_channel_num) TextView tv_channel_num;

    /**
     * This field only drives the minus/plus bounds. The count actually sent on confirm is read
     * back from tv_goods_grounding_count's text.
     */
    private int goodsCount = 0;

    /**
     * These statics are shared by all instances and keep whatever the last launch call set. The
     * shorter launch forms leave the others unchanged, while initData reads every one of them, so
     * only the five-argument launch supplies everything the screen needs.
     */
    private static FlexBean currentFlexBean;
    private static Map<String, String> vmIdChannelNo;
    private static String goodsInfoStr;
    private static String barCode;

    /**
     * vmid and oldChannel come from the launch map in onCreate. code and batchNum are set by
     * initData or loadGoodbyChannelVmid, and productNum is set on confirm.
     */
    String vmid,channel,batchNum,cost, code, price, productNum,oldChannel;
    int type;

    /**
     * Sets no statics, so the screen works only with values left by an earlier launch.
     */
    public static void launch(Context context) {
        Intent it = new Intent();
        it.setClass(context, ShopGoodsActivity.class);
        context.startActivity(it);
    }

    public static void launch(Context context, Object param) {
        // Only the cast to Map is checked at runtime; the String key and value types are not, so a
        // map of another kind fails later, when its values are read as strings.
        vmIdChannelNo = (Map<String, String>) param;
        Intent it = new Intent();
        it.setClass(context, ShopGoodsActivity.class);
        context.startActivity(it);
    }

    public static void launch(Context context, Map<String, String> vmIdChannelNo, String str) {
        Intent intent = new Intent(context, ShopGoodsActivity.class);
        context.startActivity(intent);
        // Assigning the statics after startActivity still reaches onCreate in time when launch
        // runs on the main thread. The new activity's onCreate runs on that same thread, so it
        // cannot start before this call returns.
        ShopGoodsActivity.vmIdChannelNo = vmIdChannelNo;
        goodsInfoStr = str;
    }

    public static void launch(Context context, Map<String, String> vmIdChannelNo, String str, String barCode) {
        Intent intent = new Intent(context, ShopGoodsActivity.class);
        context.startActivity(intent);
        ShopGoodsActivity.vmIdChannelNo = vmIdChannelNo;
        goodsInfoStr = str;
        ShopGoodsActivity.barCode = barCode;
    }

    public static void launch(Context context, Map<String, String> vmIdChannelNo, String str, String barCode, FlexBean currentFlexBean) {
        Intent intent = new Intent(context, ShopGoodsActivity.class);
        context.startActivity(intent);
        ShopGoodsActivity.vmIdChannelNo = vmIdChannelNo;
        goodsInfoStr = str;
        ShopGoodsActivity.barCode = barCode;
        ShopGoodsActivity.currentFlexBean = currentFlexBean;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_goods);
        MedicApplication.addActivity(this);
        // bind must come after setContentView, because the binding searches the decor view and
        // throws if a required id is not there yet.
        ButterKnife.bind(this);

        tv_title.setText("商品操作");
        tv_goods_grounding_count.setText(goodsCount + "");
        // The same CashierInputFilter instance restricts what can be typed into both the sale and
        // the cost price.
        InputFilter[] filters = new InputFilter[]{new CashierInputFilter()};
        et_sale.setFilters(filters);
        et_cost.setFilters(filters);
        et_cost.setSelection(et_cost.getText().length());

        // The map must hold the keys "vmid" and "channelNo". A missing key yields null, which is
        // later sent unchanged as the request's vmid or channlold.
        vmid = vmIdChannelNo.get("vmid");
        oldChannel = vmIdChannelNo.get("channelNo");
        initData();
    }

    public void initData() {
        GoodsInfo goodsInfo = GsonUtils.fromJsonString(goodsInfoStr, GoodsInfo.class);
        // An islock of 1 disables both price fields and gives them the non-editable background,
        // and 0 re-enables them. Any other value leaves the fields as the layout set them.
        if (goodsInfo.islock == 1) {
            //锁定
            et_cost.setEnabled(false);
            et_sale.setEnabled(false);
            et_cost.setFocusable(false);
            et_sale.setFocusable(false);
            et_cost.setBackgroundResource(R.drawable.bg_et_cant_edit);
            et_sale.setBackgroundResource(R.drawable.bg_et_cant_edit);
        } else if (goodsInfo.islock == 0) {
            et_cost.setEnabled(true);
            et_sale.setEnabled(true);
            et_cost.setFocusable(true);
            et_sale.setFocusable(true);
            et_cost.setBackgroundResource(R.drawable.selector_reduce);
            et_sale.setBackgroundResource(R.drawable.selector_reduce);
        }
        ImageLoader.displayImage(this, goodsInfo.image, ivAvatar);
        tv_goods_name.setText(goodsInfo.name);
        tv_goods_spec.setText(goodsInfo.dosage);
        // With the white channel background, the FlexBean's own text is shown. With any other
        // colour id, the product's oldChannel is shown instead. The label's text is what confirm
        // later sends as the new channel.
        if (currentFlexBean.colorId == R.drawable.bg_channel_item_white) {
            tv_channel_num.setText(currentFlexBean.text + "");
        } else {
            tv_channel_num.setText(goodsInfo.oldChannel + "");
        }
        tv_goods_grounding_count.setText(goodsInfo.stock + "");
        et_cost.setText(goodsInfo.costPrice + "");
        et_sale.setText(goodsInfo.retailPrice + "");
        et_batch_num.setText(goodsInfo.batchNum);
        // Stock is copied without the 0 to 10 bounds. For example, a stock of 12 shows 12; plus is
        // then refused, and minus goes to 11.
        goodsCount = goodsInfo.stock;
        batchNum = goodsInfo.batchNum;
        // The bar code sent on confirm comes from launch, not from the parsed product.
        code = barCode;
    }

    @OnClick(R.id.rl_back)
    public void backClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 根据vmid、货道号获取商品
     */
    public void loadGoodbyChannelVmid(String vmid, String vmChannelNo) {
        // The type string selects the lookup by machine and channel. A successful reply overwrites
        // every view and goodsCount, batchNum and code, replacing what initData showed, and then
        // posts PutGoodsOnSaleSuccessEvent.
        GoodbyChannelVmidReq req = new GoodbyChannelVmidReq();
        req.type = GoodbyChannelVmidReq.TYPE;
        req.vmid = vmid;
        req.vmChannelNo = vmChannelNo;
        ApiManager.getApiService().getGoodbyChannelVmid(req).enqueue(new BaseCallback<GoodbyChannelVmidRep>(this) {

            @Override
            protected void onSuccess(GoodbyChannelVmidRep data) {
                ImageLoader.displayImage(ShopGoodsActivity.this, data.pic, ivAvatar);
                tv_goods_name.setText(data.productName);
                tv_goods_spec.setText(data.norms);

                tv_channel_num.setText(data.vmChannelNo + "");

                tv_goods_grounding_count.setText(data.alreadyInNum + "");
                et_cost.setText(data.costPrice + "");
                et_sale.setText(data.sellPrice + "");
                et_batch_num.setText(data.batchNum);
                goodsCount = data.alreadyInNum;
                batchNum = data.batchNum;

                code = data.barCode;
                EventBus.getDefault().post(new PutGoodsOnSaleSuccessEvent());
            }

            @Override
            public void onFailure(Call<BaseResult<GoodbyChannelVmidRep>> call, Throwable t) {
                // On failure, BaseCallback's handling runs first and the error is then logged. The
                // views keep their earlier values.
                super.onFailure(call, t);
                Log.i(TAG, "根据vmid、货道号获取商品失败 t = " + t.toString());
            }
        });
    }

    /**
     * 根据商品条形码获取商品
     */
    private void loadGoodsByBarCode(String barcode) {
        LoadGoodsByCodeRequest request = new LoadGoodsByCodeRequest(barcode);
        ApiManager.getApiService().loadGoodsByBarCode(request).enqueue(new BaseCallback<GoodsInfo>(this) {
            @Override
            protected void onSuccess(GoodsInfo data) {

            }

            @Override
            public void onError(String errorMsg) {
                // The error is logged after BaseCallback's own error handling.
                super.onError(errorMsg);
                Log.i(TAG, "根据商品条形码获取商品失败 errorMsg = " + errorMsg);
            }
        });
    }

    /**
     * 上架数量减一
     */
    @OnClick(R.id.tv_reduce)
    public void goodsReduceClick() {
        // At 0 the count stays 0, a toast is shown, and the view is not touched.
        if (goodsCount > 0) {
            goodsCount--;
        } else {
            Toast.makeText(this, "上架商品数量不能为负数", Toast.LENGTH_SHORT).show();
            return;
        }
        // Click handlers already run on the UI thread, and runOnUiThread then runs the Runnable
        // immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_goods_grounding_count.setText(goodsCount + "");
            }
        });
    }

    /**
     * 上架数量加一
     */
    @OnClick(R.id.tv_add)
    public void goodsAdd() {
        // At 10 the count stays 10 and a toast explains the limit. From 9, one press gives 10.
        if (goodsCount < 10) {
            goodsCount++;
        } else {
            //上架商品不能超过n个
            ToastUtil.showToast(this, "最大上架商品数量不超过10个");
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_goods_grounding_count.setText(goodsCount + "");
            }
        });
    }

    @OnClick(R.id.bt_negative)
    public void btNegativeClick() {
        finish();
    }

    @OnClick(R.id.bt_positive)
    public void btPositiveClick() {

        // These locals hide the fields of the same names, so the fields are not updated here. The
        // channel is read from the label that initData or loadGoodbyChannelVmid filled.
        String batchNum = et_batch_num.getText().toString();
        String channel = tv_channel_num.getText().toString(); //货道
        String cost = et_cost.getText().toString();
        String price = et_sale.getText().toString();
        // The checks run in the order cost, sale price, batch number, and the first empty one
        // shows its tip and stops. Only emptiness is checked, so a count of 0 reaches the server
        // and comes back as status 1005.
        if (cost.isEmpty()) {
            TipDialog.showTip(this, "成本价格不能为空");
            return;
        }
        if (price.isEmpty()) {
            TipDialog.showTip(this, "销售价格不能为空");
            return;
        }
        if(batchNum.isEmpty()) {
            TipDialog.showTip(this, "批号不能为空");
            return;
        }
        productNum = tv_goods_grounding_count.getText().toString();

        // The confirm button always sends type 1, with the old channel taken from the launch map.
        groundingInventory(vmid, batchNum, channel, oldChannel, code, price, cost, productNum, GroundingInventoryReq.TYPE_GROUNDING);

    }

    /**
     * 商品上架功能
     */
    public void groundingInventory(String vmid, String batchNum, String channle, String channlold, String code, String price, String cost, String productnum, int type) {
        // The progress dialog is shown before sending, and each reply path below hides it:
        // onSuccess, onFailure, or a non-zero status.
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
        // The user id and name are read from AppKeeper's login info at send time, so a login must
        // already exist.
        req.userId = AppKeeper.getInstance().getLoginInfo().userId;
        req.userName = AppKeeper.getInstance().getLoginInfo().userName;
        ApiManager.getApiService().groundingInventory(req).enqueue(new BaseCallback<GroundingInventoryRep>(this) {
            @Override
            protected void onSuccess(GroundingInventoryRep data) {
                Log.i(TAG, "上架响应成功 data = " + data.toString());

                // The dialog is hidden first and the event is posted so that listeners can
                // refresh. The calling thread then pauses 500 ms before the screen closes.
                hideProgressDialogImmediately();
                EventBus.getDefault().post(new PutGoodsOnSaleSuccessEvent());
                SystemClock.sleep(500);
                finish();
            }


            @Override
            public void onFailure(Call<BaseResult<GroundingInventoryRep>> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "上架响应失败 t = " + t.toString());

                hideProgressDialog4Fail();
            }

            @Override
            public void onResponse(Call<BaseResult<GroundingInventoryRep>> call, Response<BaseResult<GroundingInventoryRep>> response) {
                // BaseCallback's onResponse runs first. Here only the head is inspected: code 0 is
                // just logged, leaving the dialog to onSuccess.
                super.onResponse(call, response);
                Log.i(TAG, "接收到上架响应 response = " + response.toString());
                if (!response.isSuccessful()) {
                    hideProgressDialog4Fail();
                    return;
                }

                int status = response.body().head.code;
                String msg = response.body().head.msg;
                if (status == 0) {
                    Log.i(TAG, "上架成功！ code = " + status);
                } else if (status == 1005){
                    hideProgressDialog4Fail("上架商品数量需大于0~");
                } else {
                    hideProgressDialog4Fail(msg);
                }
            }
        });
    }

    public void putGoodsOnSale() {
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.goodsId = ""; //商品id
        goodsInfo.addSum = 8;
        goodsInfo.batchNum = "";
        goodsInfo.addSum = 1;
        goodsInfo.channel = "";
        goodsInfo.oldChannel = "";
        goodsInfo.code = "";
        ApiManager.getApiService().putGoodsOnSale(new PutGoodsOnSaleRequest(goodsInfo, false)).enqueue(new BaseCallback<GoodsInfo>(this) {
            @Override
            protected void onSuccess(GoodsInfo data) {

            }
        });
    }

}
