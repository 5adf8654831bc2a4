/*
 * Scans a product barcode while stocking a vending machine channel. Context comes from the static
 * vmChannelMap and currentFlexBean, which the launch overloads set and later screens receive. The
 * scanned text is sent to the goods lookup. On success the goods JSON, the map, the code and the
 * flex bean go to ShopGoodsActivity. On failure a tip dialog appears and the screen relaunches
 * after one second. Camera permission handling and EventBus closing follow the same pattern as the
 * machine scan screen.
 */
package com.pritavan.medickeeper.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pritavan.scanner.zxing.ScanListener;
import cn.pritavan.scanner.zxing.ScanManager;

import com.google.zxing.Result;
import com.pritavan.medickeeper.MedicApplication;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.reqeust.LoadGoodsByCodeRequest;
import com.pritavan.medickeeper.api.response.GoodsInfo;
import com.pritavan.medickeeper.event.PutGoodsOnSaleSuccessEvent;
import com.pritavan.medickeeper.model.FlexBean;
import com.pritavan.medickeeper.permission.OnPermission;
import com.pritavan.medickeeper.permission.Permission;
import com.pritavan.medickeeper.permission.XXPermissions;
import com.pritavan.medickeeper.util.GsonUtils;
import com.pritavan.medickeeper.view.ScanCropImageView;
import com.pritavan.medickeeper.view.TipDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 药品扫描上货
 */
public class ScanGoodsActivity extends BaseImmersionActivity implements ScanListener {

    private static final String TAG = "ScanGoodsActivity === ";
    /**
     * Static and replaced by reference in the launch overloads; launch(Context) keeps whatever map
     * was stored before, and restartScanActivity depends on that.
     */
    private static Map<String, String> vmChannelMap = new HashMap<>();
    //当前货道柔性数据
    private static FlexBean currentFlexBean;
    @BindView(R.id.capture_preview)
    SurfaceView capturePreview;
    @BindView(R.id.captureScanLine)
    ImageView captureScanLine;
    @BindView(R.id.scanImage)
    ScanCropImageView scanImage;
    @BindView(R.id.captureCropView)
    RelativeLayout captureCropView;
    @BindView(R.id.captureContainer)
    RelativeLayout captureContainer;
    @BindView(R.id.tv_light)
    TextView tv_light;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private ScanManager scanManager;

    /**
     * Holds the most recently shown tip so onDestroy can dismiss it.
     */
    TipDialog tipDialog;

    public static void launch(Context context) {
        Intent it = new Intent(context, ScanGoodsActivity.class);
        context.startActivity(it);
    }

    public static void launch(Context context, Map<String, String> vmChannelMap) {
        Intent it = new Intent(context, ScanGoodsActivity.class);
        context.startActivity(it);
        ScanGoodsActivity.vmChannelMap = vmChannelMap;
    }

    public static void launch(Context context, Map<String, String> vmChannelMap, FlexBean flexBean) {
        Intent it = new Intent(context, ScanGoodsActivity.class);
        context.startActivity(it);
        ScanGoodsActivity.vmChannelMap = vmChannelMap;
        currentFlexBean = flexBean;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_goods);
        MedicApplication.addActivity(this);
        ButterKnife.bind(this);
        tv_title.setText("柜机上货");
        init();
        EventBus.getDefault().register(this);
        // When permission is granted later, the callbacks relaunch the screen so a new scanner
        // starts with camera access.
        if (!XXPermissions.isHasPermission(this, "android.permission.CAMERA")) {
            requestPermission(Permission.Group.CAMERA);
        }
    }

    private void init() {
        scanManager = new ScanManager(this, capturePreview, captureContainer,
                captureCropView, captureScanLine, ScanManager.MODE_BARCODE | ScanManager.MODE_QRCODE, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanManager.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // This covers the failed lookup path: the tip shown in onError is still up when
        // restartScanActivity finishes this instance one second later.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatGoodsOnSaleSuccess(PutGoodsOnSaleSuccessEvent event) {
        finish();
    }

    @OnClick(R.id.rl_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.tv_input_pin)
    public void inputBarCode() {
        // Manual entry gets the same map and flex bean that a scan would pass on.
        InputBarCodeActivity.launch(this, vmChannelMap, currentFlexBean);
    }

    @OnClick(R.id.tv_light)
    public void openLight(View view) {
        scanManager.switchLight();
        view.setSelected(scanManager.isOpenLight());
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        // Scanning pauses while the lookup runs, so only one barcode is resolved at a time.
        scanManager.onPause();
        tv_light.setSelected(scanManager.isOpenLight());
        String resultString = rawResult.getText();
        loadGoodsByBarCode(resultString);
    }

    private void loadGoodsByBarCode(final String resultString) {
        ApiManager.getApiService().loadGoodsByBarCode(new LoadGoodsByCodeRequest(resultString))
                .enqueue(new BaseCallback<GoodsInfo>(this) {
                    @Override
                    protected void onSuccess(GoodsInfo goods) {
                        String goodsJson = GsonUtils.toJsonString(goods);
                        // This screen does not finish here; it stays on the stack until a
                        // PutGoodsOnSaleSuccessEvent arrives or the user presses back.
                        ShopGoodsActivity.launch(ScanGoodsActivity.this, vmChannelMap, goodsJson, resultString, currentFlexBean);
                    }

                    @Override
                    public void onError(String msg) {
                        // The scanner is re-armed, the not-found tip is shown, and then the
                        // delayed relaunch replaces this instance, so the re-armed scanner is used
                        // for at most about a second.
                        super.onError(msg);
                        scanManager.onResume();
                        scanManager.reScan();
                        tipDialog = TipDialog.showTip(ScanGoodsActivity.this, "没有找到该商品，请确认商品码是否正确？");
                        restartScanActivity();
                    }
                });
    }

    @Override
    public void scanError(Exception e) {
        // 扫码出错继续扫码
        scanManager.reScan();
        Toast.makeText(this, "扫码错误！", Toast.LENGTH_SHORT).show();
        tv_light.setSelected(scanManager.isOpenLight());
    }

    public void restartScanActivity() {
        // The relaunch is unconditional and uses launch(Context), so the new instance runs on the
        // map and flex bean already held in the static fields.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //重启当前Activity，除非已经离开了
                if (!isFinishing()) {
                    ScanGoodsActivity.launch(ScanGoodsActivity.this);
                    finish();
                }
            }
        }, 1000);
    }

    /**
     * 请求权限
     */
    public void requestPermission(String... permissions) {
        // Same decision flow as the machine scan screen: a full grant relaunches, a partial grant
        // depends on the camera permission alone, and a quick denial opens the settings dialog.
        XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            Log.i(TAG, "获取权限成功！");
                            restartScanActivity();//重启activity
                        } else {
                            Log.i(TAG, "获取权限成功，部分权限未正常授予！");
                            //扫码权限已经同意
                            if (XXPermissions.isHasPermission(ScanGoodsActivity.this, "android.permission.CAMERA")) {
                                Log.i(TAG, "获取摄像头权限成功，可进行扫描");
                                restartScanActivity();
                            } else {
                                Log.i(TAG, "获取摄像头权限失败，无法扫描");
                                showPermissionDialog();
                            }

                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            showPermissionDialog();
                        } else {
                            Log.i(TAG, "获取权限失败！");
                        }
                    }
                });
    }

    /**
     * 再次询问权限(ps:当拒绝授权后跳出该提示框)
     */
    public void showPermissionDialog() {
        // Cancel closes the screen; OK sends the user to the system permission settings and leaves
        // this activity running.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.create();
        builder.setTitle("提示");
        builder.setMessage("权限已被拒绝，无法正常使用该功能，是否去打开权限?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                XXPermissions.gotoPermissionSettings(ScanGoodsActivity.this);
            }
        });
        builder.show();
    }

    /**
     * 判断权限(ps:此方法不具备请求和打开权限设置界面的功能)
     */
    public void isHasPermission() {
        XXPermissions.isHasPermission(this, Permission.Group.STORAGE);
    }

    /**
     * 打开权限设置界面(ps:此方法不具备请求权限的功能)
     */
    public void gotoPermissionSettings() {
        XXPermissions.gotoPermissionSettings(this);
    }
}
