/*
 * Checks the main screen's four tabs and the home tab built from the logged-in user's shops and
 * devices. `setUp` logs in, clears the static `MKConstant.currentShop`, starts `MainActivity` with
 * the login JSON, and waits for the sales and news counts. Tests then switch shops and devices
 * through popups and follow the app's shared state, such as `AppKeeper`'s vmid and `MKConstant`'s
 * current shop, alongside what the screen shows.
 */
package com.pritavan.medickeeper.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.ServerTestRunner;
import com.pritavan.medickeeper.activity.CabinetCheckActivity;
import com.pritavan.medickeeper.activity.CustomerServiceActivity;
import com.pritavan.medickeeper.activity.DeviceManagementActivity;
import com.pritavan.medickeeper.activity.LoginActivity;
import com.pritavan.medickeeper.activity.MainActivity;
import com.pritavan.medickeeper.activity.SaleStatisticsActivity;
import com.pritavan.medickeeper.activity.ScanActivity;
import com.pritavan.medickeeper.activity.ShopDeviceActivity;
import com.pritavan.medickeeper.activity.SysNotifyActivity;
import com.pritavan.medickeeper.api.response.LoginInfo;
import com.pritavan.medickeeper.keeper.AppKeeper;
import com.pritavan.medickeeper.model.constant.MKConstant;
import com.pritavan.medickeeper.util.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static com.pritavan.medickeeper.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(ServerTestRunner.class)
public class MainTest {
    private MainActivity main;

    @Before
    public void setUp() {
        reset();
        LoginInfo info = loggedIn(VMID);
        // `currentShop` is static and would carry over from an earlier test, so it is cleared
        // before the screen starts, which makes the first shop the starting point.
        MKConstant.currentShop = null;
        main = start(MainActivity.class, new Intent().putExtra("login_rep", GsonUtils.toJsonString(info)));
        // Sales and news counts come from separate requests, so both must be filled before a test
        // can check the home figures.
        waitFor(() -> text(main, R.id.tv_today_sales_count).length() > 0 && text(main, R.id.tv_news_info_count).length() > 0);
    }

    /**
     * Tabs are switched by hiding and showing fragments, so the visible tab is the first fragment
     * that is not hidden, or null if every fragment is hidden.
     */
    private Fragment shown() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void tabButtonsShowTheirFragments() {
        assertTrue(shown() instanceof MachineFragment);
        assertTrue(main.findViewById(R.id.machineButton).isSelected());
        click(main, R.id.getHomeButton);
        assertTrue(shown() instanceof GetHomeFragment);
        assertTrue(main.findViewById(R.id.getHomeButton).isSelected());
        assertFalse(main.findViewById(R.id.machineButton).isSelected());
        click(main, R.id.orderButton);
        assertTrue(shown() instanceof OrderFragment);
        click(main, R.id.settingsButton);
        assertTrue(shown() instanceof SettingsFragment);
        assertTrue(main.findViewById(R.id.settingsButton).isSelected());
        click(main, R.id.machineButton);
        assertTrue(shown() instanceof MachineFragment);
    }

    @Test
    public void homeTabShowsTheShopsFiguresAndSwitches() {
        assertEquals("康宁医药连锁", text(main, R.id.tv_business_name));
        assertEquals("康宁药房中山店", text(main, R.id.tv_shop_name));
        assertEquals("设备数量：2", text(main, R.id.tv_shop_device_count));
        assertEquals("设备号:" + VMID, text(main, R.id.tv_dev_id));
        assertEquals("22.0", text(main, R.id.tv_today_sales_amount));
        assertEquals("2", text(main, R.id.tv_today_sales_count));
        assertEquals("3", text(main, R.id.tv_news_info_count));
        assertEquals("2号货道库存不足，请及时补货", text(main, R.id.tv_notice_msg));

        click(main, R.id.ll_shop_name);
        // Popup item 2 is a shop with no devices: the device label becomes `MKConstant.noDevice`,
        // figures drop to zero and the notice is empty. Item 0 then brings back the first shop's
        // figures.
        pickFromPopup(2);
        waitFor(() -> text(main, R.id.tv_shop_device_count).equals("设备数量：0"));
        assertEquals(MKConstant.noDevice, text(main, R.id.tv_dev_id));
        assertEquals("0.0", text(main, R.id.tv_today_sales_amount));
        assertEquals("0", text(main, R.id.tv_today_sales_count));
        assertEquals("0", text(main, R.id.tv_news_info_count));
        assertEquals("", text(main, R.id.tv_notice_msg));
        click(main, R.id.ll_shop_name);
        pickFromPopup(0);
        waitFor(() -> text(main, R.id.tv_today_sales_amount).equals("22.0") && text(main, R.id.tv_news_info_count).equals("3"));

        // Choosing the second device in the device popup changes the figures and also the vmid
        // stored in `AppKeeper`, which other screens read.
        click(main, R.id.ll_dev_id);
        pickFromPopup(1);
        waitFor(() -> text(main, R.id.tv_today_sales_amount).equals("0.0"));
        assertEquals("设备号:180705502031", text(main, R.id.tv_dev_id));
        assertEquals("180705502031", AppKeeper.getInstance().getVmid());

        click(main, R.id.ll_shop_name);
        // Choosing the second shop makes its first device current. The change is seen on screen,
        // in `MKConstant.currentShop` and in `currentSD`.
        pickFromPopup(1);
        waitFor(() -> text(main, R.id.tv_dev_id).equals("设备号:180705502045") && text(main, R.id.tv_notice_msg).equals("温控模块故障"));
        assertEquals("康宁药房滨江店", text(main, R.id.tv_shop_name));
        assertEquals("设备数量：1", text(main, R.id.tv_shop_device_count));
        assertEquals("1", text(main, R.id.tv_news_info_count));
        assertEquals("s02", MKConstant.currentShop.id);
        assertEquals("180705502045", MKConstant.currentSD.get(MKConstant.KEY_CURREN_VMID));
    }

    /**
     * Returns the intent of the screen started by the click; each entry below is checked only by
     * the class it targets.
     */
    private Intent entry(int id) {
        click(main, id);
        return started(main);
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        assertEquals(ScanActivity.class.getName(), entry(R.id.ll_device_on_goods).getComponent().getClassName());
        assertEquals(ShopDeviceActivity.class.getName(), entry(R.id.ll_shop_management).getComponent().getClassName());
        assertEquals(SaleStatisticsActivity.class.getName(), entry(R.id.ll_sale_statistics).getComponent().getClassName());
        assertEquals(CabinetCheckActivity.class.getName(), entry(R.id.ll_to_cabinet_check).getComponent().getClassName());
        assertEquals(DeviceManagementActivity.class.getName(), entry(R.id.ll_device_management).getComponent().getClassName());
        // The device management screen is given the very same shop list object held in
        // `MKConstant`, through its static field.
        assertSame(MKConstant.shopList, DeviceManagementActivity.shopInfoList);
        assertEquals(SysNotifyActivity.class.getName(), entry(R.id.rl_news).getComponent().getClassName());
        click(main, R.id.ll_refund_service);
        assertEquals("该功能暂未开放~，敬请期待~", tip());
    }

    @Test
    public void homeTabFollowsTheDeviceTheSalesScreenEndedWith() {
        // The home tab takes over the device last chosen on the sales screen once that screen is
        // destroyed: its figures and device label change, while the shop stays the same.
        click(main, R.id.ll_sale_statistics);
        SaleStatisticsActivity sales = (SaleStatisticsActivity) follow(main);
        waitFor(() -> text(sales, R.id.tv_dev_refund_amt).length() > 0);
        click(sales, R.id.rl_device_name);
        pickFromPopup(1);
        waitFor(() -> text(sales, R.id.tv_dev_pay_amt).equals("¥12.0"));
        destroy(sales);
        waitFor(() -> text(main, R.id.tv_today_sales_amount).equals("0.0"));
        assertEquals("设备号:180705502031", text(main, R.id.tv_dev_id));
        assertEquals("康宁药房中山店", text(main, R.id.tv_shop_name));
    }

    @Test
    public void settingsTabShowsTheDeviceAndLogsOut() {
        click(main, R.id.settingsButton);
        assertEquals(VMID, text(main, R.id.tv_setting_vmid));
        assertEquals("康宁药房中山店", text(main, R.id.tv_setting_shop_name));
        assertEquals(SysNotifyActivity.class.getName(), entry(R.id.rl_setting_sys_notify).getComponent().getClassName());
        assertEquals(CustomerServiceActivity.class.getName(), entry(R.id.rl_setting_customer_service).getComponent().getClassName());

        // Before the dialog is confirmed the user is not logged out. Confirming clears the
        // password but keeps the account, and opens the login screen.
        click(main, R.id.logoutButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(AppKeeper.getInstance().isLogout());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(AppKeeper.getInstance().isLogout());
        assertNull(AppKeeper.getInstance().getPassword());
        assertEquals(ACCOUNT, AppKeeper.getInstance().getAccount());
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void getHomeTabShowsItsText() {
        click(main, R.id.getHomeButton);
        assertEquals("该功能暂未开放~，敬请期待~", ((TextView) ((ViewGroup) shown().getView()).getChildAt(0)).getText().toString());
    }
}
