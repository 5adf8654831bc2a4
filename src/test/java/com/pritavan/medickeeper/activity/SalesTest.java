/*
 * Checks the sale statistics screens against the test server. statistics opens the statistics
 * activity for the login's first shop and VMID and waits until its list and sums have loaded.
 * listed reports -1 while a list has no layout manager, so waits can tell an unset list from an
 * empty one. The tests cover the yesterday, seven-day and picked-range views, switching shop or
 * device, a shop without devices, the record screen under server failures and its switch to
 * details, and the operator's path from main to the summary and details screens.
 */
package com.pritavan.medickeeper.activity;

import android.support.v7.widget.RecyclerView;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.ServerTestRunner;
import com.pritavan.medickeeper.api.response.LoginInfo;
import com.pritavan.medickeeper.model.constant.MKConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static com.pritavan.medickeeper.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(ServerTestRunner.class)
public class SalesTest {
    /**
     * Kept from setUp so the tests can pick shops by index from login.list.
     */
    private LoginInfo login;

    @Before
    public void setUp() {
        reset();
        login = loggedIn(VMID);
    }

    private SaleStatisticsActivity statistics() {
        SaleStatisticsActivity activity = (SaleStatisticsActivity) launch(host -> SaleStatisticsActivity.launch(host, login.list.get(0), VMID));
        // Rows and the refund sum can arrive at different times, so both are awaited before any
        // test reads them.
        waitFor(() -> listed(activity, R.id.rv_sale_statistics) == 3 && text(activity, R.id.tv_dev_refund_amt).length() > 0);
        return activity;
    }

    private static int listed(android.app.Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // -1 means the list is not set up yet; its adapter is read only once a layout manager
        // exists.
        return list.getLayoutManager() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void waitForSums(android.app.Activity activity, String paid, String refunded) {
        waitFor(() -> text(activity, R.id.tv_dev_pay_amt).equals(paid) && text(activity, R.id.tv_dev_refund_amt).equals(refunded));
    }

    @Test
    public void statisticsForYesterdaySevenDaysAndAPickedRange() {
        SaleStatisticsActivity activity = statistics();
        // Yesterday is the default range: 53.0 paid and 6.5 refunded, with three products listed.
        waitForSums(activity, "¥53.0", "¥6.5");
        RecyclerView list = activity.findViewById(R.id.rv_sale_statistics);
        assertEquals("板蓝根颗粒", text(row(list, 0), R.id.tv_goods_name));
        assertEquals("本月销量：2", text(row(list, 0), R.id.tv_month_sale_count));
        assertTrue(activity.findViewById(R.id.tv_yestodate).isSelected());

        click(activity, R.id.tv_sevendays);
        waitForSums(activity, "¥124.5", "¥29.0");
        waitFor(() -> listed(activity, R.id.rv_sale_statistics) == 4);

        click(activity, R.id.iv_select_date);
        // pickDays(3, 3) picks a range from three days ago to three days ago, so the label shows
        // the same day at both ends.
        pickDays(3, 3);
        waitForSums(activity, "¥15.0", "¥0.0");
        assertEquals(day(3) + "至" + day(3), text(activity, R.id.tv_show_date_selected));
        waitFor(() -> listed(activity, R.id.rv_sale_statistics) == 1);
    }

    @Test
    public void switchingShopOrDeviceReloadsTheFigures() {
        SaleStatisticsActivity activity = statistics();
        click(activity, R.id.rl_device_name);
        // Index 1 is the first shop's second device, whose yesterday figures are 12.0 and 0.0.
        pickFromPopup(1);
        waitForSums(activity, "¥12.0", "¥0.0");
        assertEquals("设备号:180705502031", text(activity, R.id.tv_device_name));

        click(activity, R.id.rl_store_name);
        // Switching to the second shop also switches the device to that shop's own device.
        pickFromPopup(1);
        waitForSums(activity, "¥45.0", "¥0.0");
        assertEquals("康宁药房滨江店", text(activity, R.id.tv_store_name));
        assertEquals("设备号:180705502045", text(activity, R.id.tv_device_name));
    }

    @Test
    public void aShopWithoutDevicesShowsNoOtherShopsFigures() throws Exception {
        SaleStatisticsActivity activity = statistics();
        waitForSums(activity, "¥53.0", "¥6.5");
        click(activity, R.id.rl_store_name);
        // Index 2 is a shop with no devices: a tip appears, later ranges show zero sums instead of
        // the last shop's figures, and the whole-record link opens nothing.
        pickFromPopup(2);
        waitFor(() -> "该门店暂无设备".equals(tip()));
        click(activity, R.id.tv_sevendays);
        waitForSums(activity, "¥0.0", "¥0.0");
        click(activity, R.id.tv_whole);
        assertNull(started(activity));

        // Opening the screen directly for that shop with a null device shows the same tip and
        // leaves the screen open.
        SaleStatisticsActivity first = (SaleStatisticsActivity) launch(host -> SaleStatisticsActivity.launch(host, login.list.get(2), null));
        waitFor(() -> "该门店暂无设备".equals(tip()));
        assertFalse(first.isFinishing());
        // Passes the extra name "currentShopInfo" together with the statistics screen's class to
        // the shared helper.
        assertClosesWithout(SaleStatisticsActivity.class, "currentShopInfo");
    }

    @Test
    public void recordStaysOpenWhenTheServerFails() {
        SaleStatisticsActivity activity = statistics();
        // Sets the static current shop to the first shop before the record screen is opened.
        MKConstant.currentShop = login.list.get(0);
        // Both record endpoints fail; each later click is followed by settle so the failed replies
        // arrive, and the screen must still be open at the end.
        server().failing.add("deviceProductSaleVolume");
        server().failing.add("deviceProductSaleRecord");
        click(activity, R.id.tv_whole);
        SaleRecordActivity record = (SaleRecordActivity) follow(activity);
        settle();
        click(record, R.id.tv_check_details);
        settle();
        click(record, R.id.tv_sevendays);
        settle();
        click(record, R.id.tv_check_details);
        click(record, R.id.tv_yestodate);
        settle();
        assertFalse(record.isFinishing());
    }

    @Test
    public void wholeRecordSwitchesToDetailsAndSendsItsRangeBack() {
        SaleStatisticsActivity activity = statistics();
        MKConstant.currentShop = login.list.get(0);
        click(activity, R.id.tv_whole);
        SaleRecordActivity record = (SaleRecordActivity) follow(activity);
        // Yesterday's record starts in statistics mode with three products.
        waitFor(() -> listed(record, R.id.rv_sale_view_statistics) == 3);
        RecyclerView list = record.findViewById(R.id.rv_sale_view_statistics);

        click(record, R.id.tv_check_details);
        // In details mode the toggle's label switches to the statistics label; yesterday also has
        // three detail lines.
        waitFor(() -> text(record, R.id.tv_check_details).equals("查看统计"));
        assertEquals(3, listed(record, R.id.rv_sale_view_statistics));
        assertEquals("板蓝根颗粒", text(row(list, 0), R.id.tv_goods_name));
        assertEquals("x2", text(row(list, 0), R.id.tv_goods_count));
        assertEquals(day(1) + " 19:05:00", text(row(list, 0), R.id.tv_date));

        click(record, R.id.tv_sevendays);
        // Seven days give 8 detail lines, and switching back to statistics groups them into 4
        // products.
        waitFor(() -> listed(record, R.id.rv_sale_view_statistics) == 8);
        click(record, R.id.tv_check_details);
        waitFor(() -> text(record, R.id.tv_check_details).equals("查看明细") && listed(record, R.id.rv_sale_view_statistics) == 4);

        // Closing the record sends its seven-day range back, so the statistics screen shows the
        // seven-day sums with that tab selected.
        destroy(record);
        waitForSums(activity, "¥124.5", "¥29.0");
        assertTrue(activity.findViewById(R.id.tv_sevendays).isSelected());
    }

    @Test
    public void operatorsSalesEntryOpensTheSummaryAndItsDetails() {
        // A second reset drops the login from setUp, so this test logs in through the form with
        // the operator account.
        reset();
        LoginActivity login = typeLogin("13800000002", "888888");
        waitFor(() -> started(login) != null);
        MainActivity main = (MainActivity) follow(login);
        // Main shows the operator's only device once its data has loaded.
        waitFor(() -> text(main, R.id.tv_dev_id).equals("设备号:180705502045"));
        click(main, R.id.ll_sale_statistics);
        SaleViewStatisticsActivity summary = (SaleViewStatisticsActivity) follow(main);
        assertEquals("康宁药房滨江店", text(summary, R.id.tv_store_name));
        assertEquals("180705502045", text(summary, R.id.tv_device_name));
        waitFor(() -> listed(summary, R.id.rv_sale_view_statistics) == 1);
        RecyclerView list = summary.findViewById(R.id.rv_sale_view_statistics);
        assertEquals("电子体温计", text(row(list, 0), R.id.tv_goods_name));
        click(summary, R.id.tv_sevendays);
        waitFor(() -> listed(summary, R.id.rv_sale_view_statistics) == 2);
        click(summary, R.id.iv_select_date);
        pickDays(3, 3);
        // Waits for the product name as well, since the list can briefly still hold the previous
        // single row.
        waitFor(() -> listed(summary, R.id.rv_sale_view_statistics) == 1 && text(row(list, 0), R.id.tv_goods_name).equals("布洛芬缓释胶囊"));
        assertEquals("本月销量：2", text(row(list, 0), R.id.tv_month_sale_count));

        click(summary, R.id.tv_check_details);
        SaleCheckDetailsActivity details = (SaleCheckDetailsActivity) follow(summary);
        waitFor(() -> listed(details, R.id.rv_sale_check_details) == 1);
        RecyclerView lines = details.findViewById(R.id.rv_sale_check_details);
        assertEquals("x2", text(row(lines, 0), R.id.tv_goods_count));
        assertEquals(day(3) + " 10:10:00", text(row(lines, 0), R.id.tv_date));
        click(details, R.id.tv_yestodate);
        // Yesterday's detail line is a different product from the picked day's.
        waitFor(() -> text(row(lines, 0), R.id.tv_goods_name).equals("电子体温计"));
        click(details, R.id.tv_view_statistics);
        // The view statistics button returns to a summary screen.
        assertTrue(follow(details) instanceof SaleViewStatisticsActivity);
    }
}
