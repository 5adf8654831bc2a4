/*
 * Shows one device's details and lets the user ask the server to reboot it. launch stores the
 * device record in the static devInfoDetail, and initData reads it in onCreate to fill the labels;
 * verClick shows or hides the version panel on each tap. A reboot sends the account, the device id
 * and the MD5 of the typed password, then a background thread posts a once-per-second countdown to
 * handler, which relabels and disables the reboot button until the count reaches zero.
 * exitRebootTime is set when the response reports failure and lets that countdown stop early. A
 * RebootEvent from EventBus starts a shorter countdown of the same kind.
 */
package com.pritavan.medickeeper.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;
import com.pritavan.medickeeper.MedicApplication;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.rep.DevicesInfoRep;
import com.pritavan.medickeeper.api.rep.RebootRep;
import com.pritavan.medickeeper.api.req.RebootReq;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.event.RebootEvent;
import com.pritavan.medickeeper.keeper.AppKeeper;
import com.pritavan.medickeeper.util.StringEncoder;
import com.pritavan.medickeeper.view.TipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class DeviceControlActivity extends BaseImmersionActivity {
    private static final String TAG = "DCActivity === ";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_ver_info)
    RelativeLayout rl_ver_info;
    @BindView(R.id.cb_ver_info)
    ImageView cb_ver_info;
    @BindView(R.id.bt_reboot)
    Button bt_reboot;
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    @BindView(R.id.ll_version_info)
    LinearLayout ll_version_info;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.tv_device_num)
    TextView tv_device_num;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_current_ver)
    TextView tv_current_ver;
    @BindView(R.id.tv_web_ver)
    TextView tv_web_ver;
    @BindView(R.id.tv_serv_ver)
    TextView tv_serv_ver;
    @BindView(R.id.tv_temp)
    TextView tv_temp;
    @BindView(R.id.tv_humidity)
    TextView tv_humidity;

    /**
     * Number of taps on the version row: an odd count shows the version panel and an even count
     * hides it, so the panel starts hidden at zero.
     */
    private int count = 0;
    /**
     * Set when the reboot request fails, either by HTTP status or by a nonzero head code, so the
     * running 15-second countdown posts 0 and stops; it is reset to false each time the reboot
     * dialog opens.
     */
    private boolean exitRebootTime = false;
    /**
     * Static so launch can hand the device to the new instance; it outlives any one activity and
     * is read by initData and by the reboot request.
     */
    public static DevicesInfoRep.DevInfo devInfoDetail;

    /**
     * Starts the screen and records the device it shows in devInfoDetail for initData to read.
     */
    public static void launch(Context context, DevicesInfoRep.DevInfo devInfoDetail) {
        Intent intent = new Intent(context, DeviceControlActivity.class);
        context.startActivity(intent);
        DeviceControlActivity.devInfoDetail = devInfoDetail;
    }

    /**
     * getDrawable(int) on a Context needs API level 21, which is why this method and verClick
     * carry the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_control);
        // Registered here and unregistered in onDestroy, so onReboot receives events only while
        // this activity exists.
        EventBus.getDefault().register(this);
        MedicApplication.addActivity(this);
        // Must run before any bound view is used, because the lines below set tv_title,
        // cb_ver_info and the other fields it fills in.
        ButterKnife.bind(this);
        tv_title.setText("设备管理");
        // Starts collapsed to match count = 0: right-pointing icon, with the panel and divider
        // hidden.
        Drawable drawable_rt = getDrawable(R.mipmap.icon_click_into);
        cb_ver_info.setImageDrawable(drawable_rt);
        ll_version_info.setVisibility(View.GONE);
        v_line.setVisibility(View.GONE);
        bt_reboot.setClickable(true);
        initData();

    }

    public void initData() {
        // Without the launch's device (a screen the system recreates) the screen closes.
        if (devInfoDetail == null) {
            finish();
            return;
        }
        tv_device_num.setText("设备号:" + devInfoDetail.vmid);
        tv_state.setText(getStatusDescript(devInfoDetail.status));
        // A missing version string shows a placeholder, while temperature and humidity are
        // concatenated as they are.
        tv_current_ver.setText("当前设备版本：" + (devInfoDetail.vmVersion == null ? "未知" : devInfoDetail.vmVersion));
        tv_web_ver.setText("页面展示版本：" + (devInfoDetail.webVersion == null ? "未知" : devInfoDetail.webVersion));
        tv_serv_ver.setText("下位机控制版本：" + (devInfoDetail.lowerMachineVersion == null ? "未知" : devInfoDetail.lowerMachineVersion));
        tv_temp.setText("温度：" + devInfoDetail.temperature + "℃");
        tv_humidity.setText("湿度：" + devInfoDetail.humidity + "%");

    }

//状态  0：离线   1：在线   3：故障

    public String getStatusDescript(String status) {
        // Any code other than the three listed, such as "2", yields an empty string; status must
        // be non-null because equals is called on it.
        String statusDesc = "";
        if (status.equals("0")) {
            statusDesc = "离线";
        } else if (status.equals("1")) {
            statusDesc = "在线";

        } else if (status.equals("3")) {
            statusDesc = "故障";
        }

        return statusDesc;
    }


    /**
     * Receives countdown steps from background threads, with msg.what carrying the seconds left.
     * It is created in a field initializer on the main thread, so handleMessage runs there and may
     * touch the button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For example, what = 7 disables the button and shows the label ending in 7S; what = 0
            // restores the reboot label, clickability and normal background.
            int time = msg.what;
            if (time != 0) {
                bt_reboot.setText("重启中" + time + "S");
                bt_reboot.setClickable(false);
                bt_reboot.setSelected(false);
                bt_reboot.setBackgroundResource(R.drawable.selector_bt_reboot_ing);
            } else {
                bt_reboot.setText(R.string.reboot);
                bt_reboot.setClickable(true);
                bt_reboot.setSelected(false);
                bt_reboot.setBackgroundResource(R.drawable.selector_bt_reboot);
            }
        }
    };

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 60; i >= 0; i--) {
                bt_reboot.setText("重启中" + i + "S");
                SystemClock.sleep(1 * 1000);
                if (i == 0) {
                    bt_reboot.setText(R.string.reboot);
                }
            }
        }
    };

    /**
     * Delivered on the main thread, so the countdown runs on a new thread. It posts 10 down to 0,
     * one per second, and sends 0 twice: before and after the last sleep.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReboot(RebootEvent rebootEvent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 10; i >= 0; i--) {
                    handler.sendEmptyMessage(i);
                    SystemClock.sleep(1 * 1000);
                    if (i == 0) {
                        handler.sendEmptyMessage(i);
                        return;
                    }
                }
            }
        }).start();
    }

    @OnClick(R.id.rl_back)
    public void backClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick(R.id.rl_ver_info)
    public void verClick() {
        // The first tap makes count 1 and expands the panel with the down icon; the second makes
        // it 2 and collapses it again.
        count = count + 1;
        if (count % 2 == 0) {
            Drawable drawable_rt = getDrawable(R.mipmap.icon_click_into);
            cb_ver_info.setImageDrawable(drawable_rt);
            ll_version_info.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        } else {
            Drawable drawable_down = getDrawable(R.mipmap.icon_click_into_down);
            cb_ver_info.setImageDrawable(drawable_down);
            ll_version_info.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
        }
    }

    //    重启
    @OnClick(R.id.bt_reboot)
    public void rebootClick() {
        // Clears any failure left by a previous attempt so the new countdown is not stopped at its
        // first step.
        exitRebootTime = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        View view = View.inflate(this, R.layout.dialog_devc_login_pwd, null);
        ImageView iv_dialog_login_pwd_close = view.findViewById(R.id.iv_dialog_login_pwd_close);
        TextView tv_dialog_lgin_pwd_title = view.findViewById(R.id.tv_dialog_lgin_pwd_title);
        GridPasswordView gpv_customUi = view.findViewById(R.id.gpv_customUi);
        EditText et_reboot_pwd = view.findViewById(R.id.et_reboot_pwd);
        Button bt_dialog_login_pwd_positive = view.findViewById(R.id.bt_dialog_login_pwd_positive);
        gpv_customUi.setPasswordVisibility(true);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        // Tapping outside does not close it; the close icon or the confirm button dismisses it.
        alertDialog.setCanceledOnTouchOutside(false);
        tv_dialog_lgin_pwd_title.setText(getText(R.string.please_input_login_pwd));
        bt_dialog_login_pwd_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request carries the device id from devInfoDetail, the account from AppKeeper
                // and only the MD5 hash of the typed password.
                RebootReq rebootReq = new RebootReq();
                rebootReq.type = RebootReq.TYPE_REBOOT;
                rebootReq.vmid = devInfoDetail.vmid;
                rebootReq.login = AppKeeper.getInstance().getAccount();
                rebootReq.pwd = StringEncoder.md5(et_reboot_pwd.getText().toString());
                // enqueue returns at once and the response comes later, so the countdown below
                // starts before the outcome is known and depends on exitRebootTime to stop it.
                ApiManager.getApiService().rebootDevice(rebootReq).enqueue(new BaseCallback<RebootRep>(DeviceControlActivity.this) {
                    @Override
                    public void onResponse(Call<BaseResult<RebootRep>> call, Response<BaseResult<RebootRep>> response) {
                        super.onResponse(call, response);
                        // A non-2xx HTTP status marks failure and shows a tip without reading the
                        // body.
                        if (!response.isSuccessful()) {
                            exitRebootTime = true;
                            TipDialog.showTip(DeviceControlActivity.this, "重启失败！");
                            return;
                        }
                        // A head code of 0 means the server accepted the reboot; any other code is
                        // reported to the user as a possibly wrong password.
                        if (response.body().head.code == 0) {
                            Log.i(TAG, "设备：" + devInfoDetail.vmid + "重启成功！ msg = " + response.body().head.msg);
                            TipDialog.showTip(DeviceControlActivity.this, "执行重启成功,重启期间无法售卖，请耐心等待~");
                        } else {
                            Log.i(TAG, "设备：" + devInfoDetail.vmid + "重启失败！ msg = " + response.body().head.msg);
                            exitRebootTime = true;
                            TipDialog.showTip(DeviceControlActivity.this, "重启失败，请确认密码是否正确！");
                        }
                    }

                    // Results are fully handled in onResponse above, so nothing happens here.
                    @Override
                    protected void onSuccess(RebootRep data) {

                    }
                });
                // The countdown and the dismiss happen only while the dialog is still showing.
                if (alertDialog != null && alertDialog.isShowing()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Counts 15 to 0, one message per second, checking exitRebootTime
                            // before each step: a failure reported during second 5 makes the next
                            // pass send 0, restoring the button, and end.
                            for (int i = 15; i >= 0; i--) {
                                if (exitRebootTime) {
                                    handler.sendEmptyMessage(0);
                                    return;
                                }
                                handler.sendEmptyMessage(i);
                                SystemClock.sleep(1 * 1000);
                                if (i == 0) {
                                    handler.sendEmptyMessage(i);
                                    return;
                                }
                            }
                        }
                    }).start();
                    alertDialog.dismiss();
                }
            }
        });
        // Closing by the icon dismisses the dialog without sending any request or starting a
        // countdown.
        iv_dialog_login_pwd_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

    @OnClick(R.id.tv_setting)
    public void settingClick() {

        // Only shows a tip; no setting is opened or changed.
        TipDialog.showTip(DeviceControlActivity.this, "该功能暂未开放~，敬请期待~");
    }
}
