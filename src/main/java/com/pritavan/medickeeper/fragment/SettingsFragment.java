/*
 * Shows the settings screen: the current shop name and device id, plus actions for logout, system
 * notices and customer service. onCreateView fills the two labels from in-memory MKConstant state.
 * onHiddenChanged refreshes them each time the fragment is shown again, and it reads the device id
 * from AppKeeper's stored preferences instead. Logout goes through a confirmation dialog.
 * Confirming marks the session logged out in AppKeeper, overwrites the saved password, opens
 * LoginActivity and finishes the host activity.
 */
package com.pritavan.medickeeper.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.activity.CustomerServiceActivity;
import com.pritavan.medickeeper.activity.LoginActivity;
import com.pritavan.medickeeper.activity.SysNotifyActivity;
import com.pritavan.medickeeper.keeper.AppKeeper;
import com.pritavan.medickeeper.model.constant.MKConstant;

public class SettingsFragment extends Fragment {
    /**
     * Badge image shown on the system notice row; sysInfo hides it once the notice screen is
     * opened.
     */
    @BindView(R.id.badgeView)
    ImageView badgeView;
    @BindView(R.id.tv_setting_vmid)
    TextView tv_setting_vmid;
    @BindView(R.id.tv_setting_shop_name)
    TextView tv_setting_shop_name;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding has to happen before the setText calls below, because the annotated fields stay
        // null until ButterKnife fills them from this view.
        ButterKnife.bind(this, view);
        // The first device id comes from the MKConstant.currentSD map, not from AppKeeper as in
        // onHiddenChanged. A missing entry shows the MKConstant.noDevice text.
        String vmid = MKConstant.currentSD.get(MKConstant.KEY_CURREN_VMID);
        // Assumes MKConstant.currentShop is already set and non-null when the view is created.
        String currentShopName = MKConstant.currentShop.name;
        tv_setting_shop_name.setText(currentShopName);
        if (vmid == null) {
            tv_setting_vmid.setText(MKConstant.noDevice);
        } else {
            tv_setting_vmid.setText(vmid);
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible. Re-reading the device id from
        // AppKeeper picks up a device stored while the fragment was hidden.
        if (!hidden) {
            String vmid = AppKeeper.getInstance().getVmid();
            if (vmid == null) {
                tv_setting_vmid.setText(MKConstant.noDevice);
            } else {
                tv_setting_vmid.setText(vmid);
            }
            tv_setting_shop_name.setText(MKConstant.currentShop.name);
        }
    }

    @OnClick(R.id.logoutButton)
    public void logoutClick() {
        new AlertDialog.Builder(getContext()).setTitle("温馨提示").setMessage("确定要退出吗？")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Both writes use commit, so the logout flag and the overwritten password
                        // entry are on disk before LoginActivity starts. The stored account is
                        // left in place.
                        AppKeeper.getInstance().setIsLogout(true);
                        AppKeeper.getInstance().setPassword(null);
                        LoginActivity.launch(getActivity());
                        // Finishing the host activity keeps the back button from returning to this
                        // screen after logout.
                        getActivity().finish();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }


    /**
     * 系统通知
     */
    @OnClick(R.id.rl_setting_sys_notify)
    public void sysInfo() {
        SysNotifyActivity.launch(getActivity());
        // The badge is hidden as soon as the notice screen is launched, whether or not any notice
        // is read.
        badgeView.setVisibility(View.GONE);
    }

    /**
     * 联系我们
     */
    @OnClick(R.id.rl_setting_customer_service)
    public void customerServiceClick() {
        CustomerServiceActivity.launch(getActivity());
    }

}
