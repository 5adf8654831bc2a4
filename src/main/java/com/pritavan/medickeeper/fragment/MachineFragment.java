/*
 * Runs the device home screen: on view creation it picks a current shop, the first in the list
 * when none is set, and loads its device list; from that it chooses the current device and fetches
 * its sales figures and notices. Shop and device choices from the two pop-ups, and a
 * ChangeShopDevEvent from another screen, go through the same showShop and showDevice path. The
 * chosen shop sits in MKConstant.currentShop and MKConstant.currentSD, the device in AppKeeper,
 * where the entry clicks read them back.
 */
package com.pritavan.medickeeper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pritavan.medickeeper.activity.CabinetCheckActivity;
import com.pritavan.medickeeper.activity.DeviceManagementActivity;
import com.pritavan.medickeeper.activity.MainActivity;
import com.pritavan.medickeeper.activity.SaleStatisticsActivity;
import com.pritavan.medickeeper.activity.SaleViewStatisticsActivity;
import com.pritavan.medickeeper.activity.ScanActivity;
import com.pritavan.medickeeper.activity.ShopDeviceActivity;
import com.pritavan.medickeeper.activity.SysNotifyActivity;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.adapter.listener.ItemClickListener;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.rep.OrganDeviceRep;
import com.pritavan.medickeeper.api.req.OrganDeviceReq;
import com.pritavan.medickeeper.api.reqeust.DeviceRequest;
import com.pritavan.medickeeper.api.reqeust.NoticeListRequest;
import com.pritavan.medickeeper.api.response.NoticeListInfo;
import com.pritavan.medickeeper.api.response.StatisticsInfo;
import com.pritavan.medickeeper.event.ChangeShopDevEvent;
import com.pritavan.medickeeper.keeper.AppKeeper;
import com.pritavan.medickeeper.model.constant.MKConstant;
import com.pritavan.medickeeper.opt.PopuOpt;
import com.pritavan.medickeeper.view.AutoMarqueeTextView;
import com.pritavan.medickeeper.view.TipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备首页: the company, the current shop and device, today's figures, the notices and the
 * entries to the shop's screens. The current shop and device are kept in MKConstant and AppKeeper
 * for the other screens.
 */
public class MachineFragment extends Fragment {
    AutoMarqueeTextView tv_notice_msg;
    LinearLayout ll_device_on_goods;
    TextView tv_shop_name;
    LinearLayout ll_shop_name;
    TextView tv_news_info_count;
    TextView tv_business_name;
    TextView tv_dev_id;
    TextView tv_today_sales_amount;
    TextView tv_today_sales_count;
    TextView tv_shop_device_count;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * The current shop's devices, in the server's order.
     */
    private List<String> vmids = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_machine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        tv_business_name.setText(MainActivity.companyName);
        // showShop reads currentShop at once, so when none is chosen the shop list must hold at
        // least one shop.
        if (MKConstant.currentShop == null && MKConstant.shopList != null && !MKConstant.shopList.isEmpty()) {
            MKConstant.currentShop = MKConstant.shopList.get(0);
        }
        showShop();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbinding so no event arrives while the views are being cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Shows the current shop and loads its devices, then the current device's figures and notices.
     */
    private void showShop() {
        tv_shop_name.setText(MKConstant.currentShop.name);
        // currentSD records the shop name under KEY_CURREN_SHOP; the statistics screen is given
        // this same map.
        MKConstant.currentSD.put(MKConstant.KEY_CURREN_SHOP, MKConstant.currentShop.name);
        OrganDeviceReq req = new OrganDeviceReq();
        req.type = OrganDeviceReq.TYPE;
        req.organId = MKConstant.currentShop.id;
        ApiManager.getApiService().getOrganDeviceList(req).enqueue(new BaseCallback<OrganDeviceRep>(getActivity()) {
            @Override
            protected void onSuccess(OrganDeviceRep data) {
                // The reply can arrive after onDestroyView; with the views gone the result is
                // dropped.
                if (tv_shop_device_count == null) {
                    return;
                }
                showDevices(data);
                String vmid = AppKeeper.getInstance().getVmid();
                // Keeps the saved device when this shop has it, else takes the first, else null:
                // saved A2 with devices [A1, A3] gives A1, and an empty list gives null.
                showDevice(vmids.contains(vmid) ? vmid : (vmids.isEmpty() ? null : vmids.get(0)));
            }
        });
    }

    /**
     * Makes vmid the current device and loads its figures and notices; with null (a shop with no
     * device) it shows empty figures and asks the server nothing.
     */
    private void showDevice(String vmid) {
        // Set first, and also for null, so the entry clicks below read the device shown here.
        AppKeeper.getInstance().setVmid(vmid);
        if (vmid == null) {
            // Removing the key keeps a previous shop's device out of currentSD.
            MKConstant.currentSD.remove(MKConstant.KEY_CURREN_VMID);
            tv_dev_id.setText(MKConstant.noDevice);
            tv_today_sales_amount.setText("0.0");
            tv_today_sales_count.setText("0");
            tv_news_info_count.setText("0");
            tv_notice_msg.setText("");
            return;
        }
        MKConstant.currentSD.put(MKConstant.KEY_CURREN_VMID, vmid);
        tv_dev_id.setText("设备号:" + vmid);
        // The figures and the notices are fetched independently; either may arrive first or fail
        // alone.
        ApiManager.getApiService().getStoreStatisticsInfo(new DeviceRequest()).enqueue(new BaseCallback<StatisticsInfo>(getActivity()) {
            @Override
            protected void onSuccess(StatisticsInfo data) {
                // Same guard as in showShop, since this reply too can outlive the view.
                if (tv_today_sales_amount != null) {
                    tv_today_sales_amount.setText(String.valueOf(data.todaysell));
                    tv_today_sales_count.setText(String.valueOf(data.orders));
                }
            }
        });
        ApiManager.getApiService().loadNoticeList(new NoticeListRequest(1, 20)).enqueue(new BaseCallback<NoticeListInfo>(getActivity()) {
            @Override
            protected void onSuccess(NoticeListInfo data) {
                if (tv_news_info_count != null) {
                    // The count is the size of the returned list, so it is bounded by what the
                    // server sent for this request; the marquee shows the first notice's text, or
                    // nothing when the list is empty.
                    tv_news_info_count.setText(String.valueOf(data.noticeList.size()));
                    tv_notice_msg.setText(data.noticeList.isEmpty() ? "" : data.noticeList.get(0).desc);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the views can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeShopDevEvent(ChangeShopDevEvent event) {
        MKConstant.currentShop = event.shop;
        tv_shop_name.setText(event.shop.name);
        MKConstant.currentSD.put(MKConstant.KEY_CURREN_SHOP, event.shop.name);
        // The device list is replaced only when the event carries one; otherwise vmids keeps its
        // entries.
        if (event.vmids != null) {
            showDevices(event.vmids);
        }
        // A null vmid shows empty figures, as for a shop without devices.
        showDevice(event.vmid);
    }

    private void showDevices(OrganDeviceRep devices) {
        // Cleared first so the list holds only this reply's devices, in the server's order, which
        // decides the default device in showShop.
        vmids.clear();
        for (OrganDeviceRep.DeviceData device : devices.data) {
            vmids.add(device.vmid);
        }
        tv_shop_device_count.setText("设备数量：" + vmids.size());
    }

    void shopNameChooseClick() {
        final PopuOpt popuOpt = PopuOpt.newInstance();
        popuOpt.initShopNamePop(getActivity(), MKConstant.shopList, new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes MKConstant.shopList, the list the pop-up was built from;
                // choosing a shop reloads its devices.
                MKConstant.currentShop = MKConstant.shopList.get(position);
                showShop();
            }
        });
        popuOpt.showPopu(ll_shop_name);
    }

    void chooseDevicesClick() {
        PopuOpt popuOpt = PopuOpt.newInstance();
        popuOpt.initDevicesNamePop(getActivity(), vmids, new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Choosing a device keeps the shop and only reloads that device's figures and
                // notices.
                showDevice(vmids.get(position));
            }
        });
        popuOpt.showPopuBelow(tv_dev_id);
    }

    void deviceOnGoodsClick() {
        // Passes AppKeeper's device, which is null while the shop has none.
        ScanActivity.launch(getActivity(), AppKeeper.getInstance().getVmid());
    }

    void shopManagementClick() {
        startActivity(new Intent(getActivity(), ShopDeviceActivity.class));
    }

    void saleStatisticsClick() {
        // Store managers open SaleStatisticsActivity with the shop and device; others open
        // SaleViewStatisticsActivity on the yesterday date type, with empty start and end dates
        // and the currentSD map.
        if (AppKeeper.getInstance().isStoreManager()) {
            SaleStatisticsActivity.launch(getActivity(), MKConstant.currentShop, AppKeeper.getInstance().getVmid());
        } else {
            SaleViewStatisticsActivity.launch(getActivity(), MKConstant.currentSD, MKConstant.TYPE_DATE_YESTODY, "", "",
                    MKConstant.currentShop, AppKeeper.getInstance().getVmid());
        }
    }

    void cabinetCheckClick() {
        startActivity(new Intent(getActivity(), CabinetCheckActivity.class));
    }

    void deviceManagementClick() {
        DeviceManagementActivity.launch(getActivity(), MKConstant.shopList);
    }

    void newsClick() {
        SysNotifyActivity.launch(getActivity());
    }

    void refundService() {
        // Only shows a notice that the feature isn't open; nothing else is called.
        TipDialog.showTip(getActivity(), "该功能暂未开放~，敬请期待~");
    }
}
