/*
 * Shows the shop name and device id of the device handed to launch, with a back row that closes
 * the screen.
 */
package com.pritavan.medickeeper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritavan.medickeeper.MedicApplication;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.api.rep.OrganDeviceRep;

/**
 * 门店设备详情: the shop and the id of one device from the shop's device list.
 */
public class ShopActivity extends BaseImmersionActivity {
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sa_shop_name)
    TextView tv_sa_shop_name;
    @BindView(R.id.tv_sa_vmid)
    TextView tv_sa_vmid;

    /**
     * Static and not in the intent: launch must set it before the activity starts, since onCreate
     * reads it.
     */
    private static OrganDeviceRep.DeviceData deviceData;

    public static void launch(Context context, OrganDeviceRep.DeviceData data) {
        deviceData = data;
        context.startActivity(new Intent(context, ShopActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        MedicApplication.addActivity(this);
        // Must follow setContentView so the bound ids exist in the layout.
        ButterKnife.bind(this);
        tv_title.setText("门店设备");
        // Both fields come from the DeviceData passed to launch.
        tv_sa_shop_name.setText(deviceData.organName);
        tv_sa_vmid.setText(deviceData.vmid);
    }

    @OnClick(R.id.rl_back)
    public void backClick() {
        finish();
    }
}
