/*
 * Checks the cabinet check screen against the test server. Each test starts from a reset,
 * logged-in state for VMID and waits until the product list holds five rows before reading any row
 * text. Expected refill times and monthly sales are computed relative to today, so the assertions
 * hold on any run date. The tests cover the list contents, the name search filter, and the
 * per-product refill record screen opened from a row.
 */
package com.pritavan.medickeeper.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.ServerTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static com.pritavan.medickeeper.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(ServerTestRunner.class)
public class CabinetCheckTest {
    private CabinetCheckActivity check;
    private RecyclerView list;

    @Before
    public void setUp() {
        // Resetting first clears the server data and any stored login, so loggedIn and the
        // five-row count start from a known state.
        reset();
        loggedIn(VMID);
        check = start(CabinetCheckActivity.class, new Intent());
        list = check.findViewById(R.id.rv_cabinet_check_goods);
        // The adapter can still be null right after start, so it is checked before its count;
        // waiting for all five rows keeps the tests from reading a half-loaded list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
    }

    /** Units of the data's orders that fall in this month, given as {days ago, units}. */
    private static int thisMonth(int[]... sales) {
        // Sums the units of sales dated today minus the given days whose month is the current
        // month. For example, on the 3rd of a month, {0,1} and {1,2} count but {6,1} falls in the
        // previous month, giving 3; mid-month all three count, giving 4.
        int units = 0;
        for (int[] sale : sales) {
            units += LocalDate.now().minusDays(sale[0]).getMonth() == LocalDate.now().getMonth() ? sale[1] : 0;
        }
        return units;
    }

    private static String daysAgo(int days, String time) {
        // Formats the date the given number of days back at the given time, as the list shows it;
        // for example, daysAgo(5, "18:00:00") is the date five days ago followed by " 18:00:00".
        return LocalDate.now().minusDays(days).atTime(java.time.LocalTime.parse(time)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void listsEveryProductWithItsLatestRefill() {
        assertEquals("板蓝根颗粒", text(row(list, 0), R.id.tv_cabinet_goods_name));
        // The first product's sales were 1, 2 and 1 units at 0, 1 and 6 days ago, and only those
        // within this month are expected.
        assertEquals("本月销量：" + thisMonth(new int[]{0, 1}, new int[]{1, 2}, new int[]{6, 1}), text(row(list, 0), R.id.tv_inventory_month_sell_count));
        assertEquals("库存：8", text(row(list, 0), R.id.tv_inventory_stock_count));
        assertEquals(daysAgo(5, "18:00:00"), text(row(list, 0), R.id.tv_inventory_time));
        assertEquals("补货：3", text(row(list, 0), R.id.tv_inventory_count));
        assertEquals("货道：1", text(row(list, 0), R.id.tv_inventory_channel_num));
        assertEquals("阿莫西林胶囊", text(row(list, 3), R.id.tv_cabinet_goods_name));
        // Row 3 has no refill amount, so it shows zero.
        assertEquals("补货：0", text(row(list, 3), R.id.tv_inventory_count));
    }

    @Test
    public void searchShowsTheProductsWhoseNameHoldsTheText() {
        EditText search = check.findViewById(R.id.et_search_shop_by_name);
        search.setText("胶囊");
        // Only two of the five names contain the typed text, and they keep their list order.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("布洛芬缓释胶囊", text(row(list, 0), R.id.tv_cabinet_goods_name));
        assertEquals("阿莫西林胶囊", text(row(list, 1), R.id.tv_cabinet_goods_name));
        // Clearing the text must bring back all five rows.
        search.setText("");
        waitFor(() -> list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void recordShowsTheRefillHistoryNewestFirst() throws Exception {
        click(row(list, 0).findViewById(R.id.tv_item_more_record));
        // follow returns the activity that the check screen started from the row's record link.
        CabinetCheckRecordActivity record = (CabinetCheckRecordActivity) follow(check);
        assertEquals("板蓝根颗粒", text(record, R.id.tv_cc_record_good_name));
        assertEquals("库存：8", text(record, R.id.tv_cc_record_goods_count));
        RecyclerView history = record.findViewById(R.id.rv_cabinet_check_record);
        // The refill history is newest first: row 0 is the refill of 3 made five days ago, and row
        // 1 is an older refill of 8.
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 2);
        assertEquals(daysAgo(5, "18:00:00"), text(row(history, 0), R.id.tv_cc_record_time));
        assertEquals("补货：3", text(row(history, 0), R.id.tv_cc_record_put_goods));
        assertEquals("操作者：李操作员", text(row(history, 0), R.id.tv_cc_record_operator));
        assertEquals("补货：8", text(row(history, 1), R.id.tv_cc_record_put_goods));
        assertEquals("货道：1", text(row(history, 1), R.id.tv_cc_record_channel_num));
        // Passes the extra name "inventoryData" together with the record screen's class to the
        // shared helper.
        assertClosesWithout(CabinetCheckRecordActivity.class, "inventoryData");
    }
}
