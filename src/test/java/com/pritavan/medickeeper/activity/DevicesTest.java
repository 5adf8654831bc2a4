/*
 * Checks the device screens against the test server: device management with its shop switch,
 * device control with its version panel and reboot dialog, and the shop device list.
 * deviceManagement builds the management activity from the intent its own launch method produces
 * and sets its poll stop flag before the lifecycle runs. deviceControl builds on it by opening one
 * device row, and reboot drives the password dialog and returns the tip it leads to. Server-side
 * state is read through server().reboots and changed through server().failing.
 */
package com.pritavan.medickeeper.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.ServerTestRunner;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.pritavan.medickeeper.model.constant.MKConstant;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.pritavan.medickeeper.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ServerTestRunner.class)
public class DevicesTest {

    @Before
    public void setUp() {
        reset();
        loggedIn(VMID);
    }

    /**
     * Opens device management with its 10 s poll already stopped, as onDestroy stops it: under
     * Robolectric the poll's sleep returns at once, so it would post reloads without end.
     */
    private DeviceManagementActivity deviceManagement() throws ReflectiveOperationException {
        // A plain host activity is needed because launch starts the screen from an activity; its
        // shadow records the started intent, which is then reused.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceManagementActivity.launch(host, MKConstant.shopList);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The controller is built without setup, so the instance exists but onCreate has not run
        // yet.
        ActivityController<DeviceManagementActivity> controller = Robolectric.buildActivity(DeviceManagementActivity.class, intent);
        // The flag must be set before setup; once the lifecycle starts, the poll loop would
        // already be running. A renamed field makes getDeclaredField throw NoSuchFieldException.
        Field stop = DeviceManagementActivity.class.getDeclaredField("finishLoadDevStatus");
        stop.setAccessible(true);
        stop.setBoolean(controller.get(), true);
        // setup runs the create, start and resume steps with the poll already marked as stopped.
        return controller.setup().get();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    @Test
    public void deviceManagementListsTheShopsDevicesAndSwitchesShop() throws Exception {
        DeviceManagementActivity activity = deviceManagement();
        RecyclerView list = activity.findViewById(R.id.rv_device);
        // The first shop has two devices: row 0 is online and row 1 is offline.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("康宁药房中山店", text(activity, R.id.tv_dma_shop_name));
        assertEquals("设备ID" + VMID, rowText(list, 0, R.id.tv_device_name));
        assertEquals("在线", rowText(list, 0, R.id.tv_device_state));
        assertEquals("离线", rowText(list, 1, R.id.tv_device_state));

        click(activity, R.id.ll_dma_shop_name);
        // Index 1 in the popup is the second shop, which has a single device in the fault state.
        pickFromPopup(1);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("康宁药房滨江店", text(activity, R.id.tv_dma_shop_name));
        assertEquals("设备ID180705502045", rowText(list, 0, R.id.tv_device_name));
        assertEquals("故障", rowText(list, 0, R.id.tv_device_state));
    }

    private DeviceControlActivity deviceControl(int position) throws Exception {
        DeviceManagementActivity activity = deviceManagement();
        RecyclerView list = activity.findViewById(R.id.rv_device);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        click(row(list, position));
        return (DeviceControlActivity) follow(activity);
    }

    @Test
    public void deviceControlShowsTheDeviceAndItsVersions() throws Exception {
        // Position 1 is the offline device, so its state and readings are checked.
        DeviceControlActivity control = deviceControl(1);
        assertEquals("设备号:180705502031", text(control, R.id.tv_device_num));
        assertEquals("离线", text(control, R.id.tv_state));
        assertEquals("温度：8℃", text(control, R.id.tv_temp));
        assertEquals("湿度：50%", text(control, R.id.tv_humidity));
        // The version panel starts hidden, and each click on its header toggles it.
        assertEquals(View.GONE, control.findViewById(R.id.ll_version_info).getVisibility());
        click(control, R.id.rl_ver_info);
        assertEquals(View.VISIBLE, control.findViewById(R.id.ll_version_info).getVisibility());
        assertEquals("当前设备版本：2.3.0", text(control, R.id.tv_current_ver));
        assertEquals("下位机控制版本：未知", text(control, R.id.tv_serv_ver));
        click(control, R.id.rl_ver_info);
        assertEquals(View.GONE, control.findViewById(R.id.ll_version_info).getVisibility());
        click(control, R.id.tv_setting);
        // The settings entry only shows a not-yet-open tip.
        assertEquals("该功能暂未开放~，敬请期待~", tip());
    }

    private String reboot(DeviceControlActivity control, String password) {
        click(control, R.id.bt_reboot);
        // The reboot button opens an AlertDialog that holds the password field and its confirm
        // button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        ((EditText) dialog.findViewById(R.id.et_reboot_pwd)).setText(password);
        click(dialog.findViewById(R.id.bt_dialog_login_pwd_positive));
        // Waits until a newer dialog has replaced the password dialog, so the request has been
        // handled before the tip is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        return tip();
    }

    @Test
    public void rebootChecksThePassword() throws Exception {
        DeviceControlActivity control = deviceControl(0);
        // A wrong password leaves no reboot entry for VMID on the server.
        assertEquals("重启失败，请确认密码是否正确！", reboot(control, "000000"));
        assertNull(server().reboots.get(VMID));
        assertEquals("执行重启成功,重启期间无法售卖，请耐心等待~", reboot(control, PASSWORD));
        // The right password records exactly one reboot for VMID.
        assertEquals(Integer.valueOf(1), server().reboots.get(VMID));
        // The button label changes while the reboot runs, so this waits for it to read the reboot
        // label again before the next attempt.
        waitFor(() -> text(control, R.id.bt_reboot).equals(control.getString(R.string.reboot)));
        // Making the server fail cmdReboot checks the generic failure tip even when the password
        // is right.
        server().failing.add("cmdReboot");
        assertEquals("重启失败！", reboot(control, PASSWORD));
        // Passes the extra name "devInfoDetail" together with the control screen's class to the
        // shared helper.
        assertClosesWithout(DeviceControlActivity.class, "devInfoDetail");
    }

    @Test
    public void shopDevicesListTheDevicesAndOpenOne() {
        ShopDeviceActivity activity = start(ShopDeviceActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.rv_shop_device);
        // The layout manager is checked first, and the adapter is read only after that, so the
        // count is taken once the list has been set up.
        waitFor(() -> list.getLayoutManager() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("康宁药房中山店", rowText(list, 0, R.id.tv_sd_shop_name));
        assertTrue(rowText(list, 0, R.id.tv_sd_device_id).contains(VMID));
        assertEquals("缺货数量：1", rowText(list, 0, R.id.tv_sd_goods_onsale_count));
        assertEquals("在售商品数量：5", rowText(list, 0, R.id.tv_sd_oos_goods_count));
        // Row 1 is the second device, which opens the shop screen for device 180705502031.
        click(row(list, 1));
        ShopActivity shop = (ShopActivity) follow(activity);
        assertEquals("康宁药房中山店", text(shop, R.id.tv_sa_shop_name));
        assertEquals("180705502031", text(shop, R.id.tv_sa_vmid));
        click(shop, R.id.rl_back);
        // The back control finishes the shop screen.
        assertTrue(shop.isFinishing());
    }
}
