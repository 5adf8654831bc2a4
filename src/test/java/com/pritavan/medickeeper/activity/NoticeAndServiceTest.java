/*
 * Checks the system notice list and the customer service call flow. The notice test adds forty
 * day-old notices to the server data and pulls up the list to load pages of twenty, checking where
 * each page starts and ends. The service test counts creations of the service activity with a
 * proxy lifecycle callback, then walks the CALL_PHONE permission request, the prompt dialog, and
 * the call intent.
 */
package com.pritavan.medickeeper.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.ServerTestRunner;
import com.pritavan.medickeeper.view.PromptWarnDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

import shopserver.ShopServer;

import static com.pritavan.medickeeper.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ServerTestRunner.class)
public class NoticeAndServiceTest {

    @Before
    public void setUp() {
        reset();
        loggedIn(VMID);
    }

    @Test
    public void noticesNewestFirstAndTheNextPageOnPullingUp() {
        for (int i = 0; i < 40; i++) {
            ShopServer.Notice notice = new ShopServer.Notice();
            notice.vmid = VMID;
            notice.daysAgo = 1;
            // Times run from 20:00 to 20:39, so a higher i is newer and "补货提醒39" is the newest
            // added notice.
            notice.time = String.format("20:%02d:00", i);
            notice.desc = "补货提醒" + i;
            server().data.notices.add(notice);
        }
        SysNotifyActivity activity = start(SysNotifyActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.rv_sys_notice);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Row 0 is a notice already in the server data, dated today at 00:00:00, which is newer
        // than all the day-old ones.
        assertEquals("2号货道库存不足，请及时补货", text(row(list, 0), R.id.tv_notify_txt));
        assertEquals(day(0) + " 00:00:00", text(row(list, 0), R.id.tv_notify_time));
        // The first page holds that notice plus added notices 39 down to 21, which is 20 rows.
        assertEquals("补货提醒39", text(row(list, 1), R.id.tv_notify_txt));
        row(list, 19);
        pullUp(activity.findViewById(R.id.srl_sys_notify));
        waitFor(() -> list.getAdapter().getItemCount() == 40);
        // The second page continues with notices 20 down to 1 at rows 20 to 39.
        assertEquals("补货提醒20", text(row(list, 20), R.id.tv_notify_txt));
        row(list, 39);
        // Advances the clock before the second pull-up.
        idleFor(2000);
        pullUp(activity.findViewById(R.id.srl_sys_notify));
        // The last page holds only three rows: added notice 0 and two older notices from the
        // server data.
        waitFor(() -> list.getAdapter().getItemCount() == 43);
        assertEquals("补货提醒0", text(row(list, 40), R.id.tv_notify_txt));
        assertEquals("系统将于周日凌晨升级", text(row(list, 42), R.id.tv_notify_txt));
    }

    @Test
    public void customerServiceAsksThenCallsOnConfirm() {
        int[] created = {0};
        // The proxy answers every lifecycle callback with null, which fits their void returns, and
        // counts only onActivityCreated for this activity; the one-element array lets the lambda
        // change the count.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{Application.ActivityLifecycleCallbacks.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onActivityCreated") && args[0] instanceof CustomerServiceActivity) {
                        created[0]++;
                    }
                    return null;
                }));
        CustomerServiceActivity activity = start(CustomerServiceActivity.class, new Intent());
        // Starting the screen must create the activity exactly once.
        assertEquals(1, created[0]);
        click(activity, R.id.contactLayout);
        // Without the permission, the first click only requests CALL_PHONE and shows no dialog.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(ShadowDialog.getLatestDialog());
        // The intent recorded before the grant is kept, to show later that confirming the prompt
        // starts nothing new.
        Intent asked = started(activity);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The result is delivered by hand with request code 200, after the permission has been
        // granted in the shadow application.
        activity.onRequestPermissionsResult(200, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});

        PromptWarnDialog dialog = (PromptWarnDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.confirm_phone_call, CustomerServiceActivity.CONTACT_PHONE), text(dialog.getWindow().getDecorView(), R.id.promptText));
        // The navigate button dismisses the prompt without starting a call.
        click(dialog.findViewById(R.id.navigateButton));
        assertFalse(dialog.isShowing());
        assertSame(asked, started(activity));

        // With the permission held, a click shows the prompt directly, and its positive button
        // starts an ACTION_CALL intent to the contact number.
        click(activity, R.id.contactLayout);
        PromptWarnDialog again = (PromptWarnDialog) ShadowDialog.getLatestDialog();
        click(again.findViewById(R.id.positiveButton));
        Intent call = started(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + CustomerServiceActivity.CONTACT_PHONE, call.getDataString());
    }
}
