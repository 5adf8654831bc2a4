/*
 * Runs a camera scan that must match the vending machine id held in the static currentVMid, which
 * launch(Context, String) sets. ScanManager drives the preview and reports back through scanResult
 * and scanError. A matching code pauses the scanner and requests the machine's channel plate data.
 * On success that data goes as JSON to ChannelActivity and this screen closes. A mismatch shows a
 * toast and relaunches the screen after 1.5 s. A missing camera permission is requested in
 * onCreate, and a grant also leads to a relaunch. EventBus events from other screens can close it.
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
import com.pritavan.medickeeper.api.rep.ChannelPlateRep;
import com.pritavan.medickeeper.api.req.ChannelPlateReq;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.event.PutGoodsEvent;
import com.pritavan.medickeeper.event.PutGoodsOnSaleSuccessEvent;
import com.pritavan.medickeeper.permission.OnPermission;
import com.pritavan.medickeeper.permission.Permission;
import com.pritavan.medickeeper.permission.XXPermissions;
import com.pritavan.medickeeper.util.GsonUtils;
import com.pritavan.medickeeper.view.ScanCropImageView;
import com.pritavan.medickeeper.view.timepickerview.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ScanActivity extends BaseImmersionActivity implements ScanListener {

    private static final String TAG = "ScanActivity === ";
    //当前选中的售货机编号
    private static String currentVMid;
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
    /**
     * Built in init during onCreate; onResume, onPause, openLight and the scan callbacks all
     * dereference it, so init must run before any of them.
     */
    private ScanManager scanManager;

    public static void launch(Context context) {
        Intent it = new Intent(context, ScanActivity.class);
        context.startActivity(it);
    }

    /**
     * The id is carried in a static field rather than in the Intent; it is assigned before the new
     * activity's onCreate can run, because startActivity only queues the launch on the main
     * thread.
     */
    public static void launch(Context context, String vmid) {
        Intent it = new Intent(context, ScanActivity.class);
        context.startActivity(it);
        currentVMid = vmid;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        MedicApplication.addActivity(this);
        ButterKnife.bind(this);
        tv_title.setText("柜机上货");
        // Registration lets the two @Subscribe methods close this screen; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        init();
        // The scanner is already created at this point; if permission is granted later, the
        // request callbacks relaunch the activity rather than restarting the camera in place.
        if (!XXPermissions.isHasPermission(this, "android.permission.CAMERA")) {
            requestPermission(Permission.Group.CAMERA);
        }
    }

    private void init() {
        // Passing this as the last argument makes the activity the ScanListener, so decode results
        // arrive in scanResult and scanError.
        scanManager = new ScanManager(this, capturePreview, captureContainer,
                captureCropView, captureScanLine, ScanManager.MODE_BARCODE | ScanManager.MODE_QRCODE, this);
    }

    /**
     * Destroys any current manager before building a new one on the same views, so only one
     * manager holds the camera, and the field now points at the instance the lifecycle methods
     * will use.
     */
    public ScanManager newScanManagerInstance() {
        if (scanManager != null) {
            scanManager.onDestroy();
        }
        scanManager = null;
        scanManager = new ScanManager(this, capturePreview, captureContainer,
                captureCropView, captureScanLine, ScanManager.MODE_BARCODE | ScanManager.MODE_QRCODE, this);
        return scanManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning resumes first and then the scan-line animation restarts, so each return to the
        // screen shows the animation again.
        scanManager.onResume();
        scanManager.restartAnim();
        Log.i(TAG, "执行onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanManager.onPause();
        Log.i(TAG, "执行onPause");
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super means no event can be delivered while the activity is being
        // torn down.
        EventBus.getDefault().unregister(this);
        hideProgressDialogImmediately();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatGoodsOnSaleSuccess(PutGoodsOnSaleSuccessEvent event) {
        finish();
    }
    /**
     * 收到PutGoodsEvent后finish
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shelvesOver(PutGoodsEvent event){
        // Finishes when the list of simple class names contains "ScanActivity"; for example
        // ["ChannelActivity", "ScanActivity"] finishes at index 1, and any other entries are
        // ignored.
        for (int i = 0; i < event.activitys.size(); i++) {
            if(event.activitys.get(i).equals(ScanActivity.class.getSimpleName())){
                finish();
            }
        }
    }

    @OnClick(R.id.rl_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.tv_input_pin)
    public void inputBarCode() {
        PINCodeActivity.launch(this, currentVMid);
    }

    @OnClick(R.id.tv_light)
    public void openLight(View view) {
        // The light is toggled first, then the button's selected state is read back from the
        // manager so it shows the real light state.
        scanManager.switchLight();
        view.setSelected(scanManager.isOpenLight());
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        // Pausing stops further decodes while the request or relaunch is pending; the light button
        // is then synced with the manager's state.
        scanManager.onPause();
        tv_light.setSelected(scanManager.isOpenLight());
        String resultString = rawResult.getText();
        ToastUtil.showToast(this, "扫码成功：" + resultString);
        // This is an exact, case-sensitive match; if currentVMid is null, equals returns false and
        // the mismatch branch runs.
        if (resultString.equals(currentVMid)) {
            loadChannelPlate(resultString);
        } else {
            ToastUtil.showToast(this, "登录的设备与扫描的设备不匹配！");
            restartScanActivity();
        }
    }

    public void restartScanActivity() {
        // The Handler binds to the calling thread's looper. After 1500 ms a fresh instance is
        // launched with the same id and this one finishes. If the id is null or empty, or the
        // screen was left meanwhile, nothing happens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //重启当前Activity
                if (!isFinishing() && currentVMid != null && !currentVMid.isEmpty()) {
                    ScanActivity.launch(ScanActivity.this, currentVMid);
                    finish();
                }

            }
        }, 1500);
    }

    private void loadChannelPlate(final String vmid) {
        ChannelPlateReq req = new ChannelPlateReq();
        // The request names its operation through the type string and carries the scanned id,
        // which equals currentVMid at this point.
        req.type = ChannelPlateReq.TYPE;
        req.vmid = vmid;
        ApiManager.getApiService().getChannelPlate(req)
                .enqueue(new BaseCallback<ChannelPlateRep>(this) {
                    @Override
                    protected void onSuccess(ChannelPlateRep channelPlateRep) {
                        // The response object is serialised to JSON so it can be passed to
                        // ChannelActivity; this screen finishes only after the launch call.
                        String channelPlateRepJson = GsonUtils.toJsonString(channelPlateRep);
                        ChannelActivity.launch(ScanActivity.this, channelPlateRepJson);
                        finish();
                    }

                    @Override
                    public void onFailure(Call<BaseResult<ChannelPlateRep>> call, Throwable t) {
                        // After the base handling, the scanner is resumed and re-armed so the user
                        // can scan again without restarting the screen.
                        super.onFailure(call, t);
                        Log.i(TAG, "获取货道轮盘信息失败 t = " + t.toString());
                        Toast.makeText(ScanActivity.this, "货道信息获取失败，请检查网络或扫描信息是否正确", Toast.LENGTH_SHORT).show();
                        //继续扫描
                        scanManager.onResume();
                        scanManager.reScan();
                    }
                });
    }

    @Override
    public void scanError(Exception e) {
        Log.i(TAG, "扫码错误！");
        // A decode error only logs and syncs the light button; it does not call reScan.
        tv_light.setSelected(scanManager.isOpenLight());
    }

    /**
     * 请求权限
     */
    public void requestPermission(String... permissions) {
        // If all permissions are granted, the screen relaunches. On a partial grant, only the
        // camera permission decides between relaunch and the settings dialog. A denial with quick
        // set shows the dialog; any other denial is only logged.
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
                            if (XXPermissions.isHasPermission(ScanActivity.this, "android.permission.CAMERA")) {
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
        // Cancel closes the screen; OK opens the system permission settings and leaves this
        // activity in place.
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
                XXPermissions.gotoPermissionSettings(ScanActivity.this);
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

    private void loadGoodsByBarCode(String barCode) {
    }
}
