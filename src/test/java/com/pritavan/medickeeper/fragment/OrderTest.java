/*
 * Checks the order tab: recent orders grouped under day headers, a picked date range, a week
 * reset, paging by pulling up, and the case of no device. `openOrders` logs in and opens the tab.
 * It is kept out of `setUp` so that a test can add server orders before the first load. `rows` and
 * `drawnHeaders` read the list's adapter count and the header text drawn on its canvas.
 */
package com.pritavan.medickeeper.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.ServerTestRunner;
import com.pritavan.medickeeper.activity.MainActivity;
import com.pritavan.medickeeper.api.response.LoginInfo;
import com.pritavan.medickeeper.keeper.AppKeeper;
import com.pritavan.medickeeper.util.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

import static com.pritavan.medickeeper.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(ServerTestRunner.class)
public class OrderTest {
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() {
        reset();
    }

    private void openOrders() {
        LoginInfo info = loggedIn(VMID);
        main = start(MainActivity.class, new Intent().putExtra("login_rep", GsonUtils.toJsonString(info)));
        waitFor(() -> text(main, R.id.tv_dev_id).length() > 0);
        click(main, R.id.orderButton);
        list = main.findViewById(R.id.listView);
    }

    /**
     * -1 while the list has no adapter yet, so a wait for a count such as 0 or 6 cannot pass
     * before the first load has arrived.
     */
    private int rows() {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The texts the list draws over its rows: the day headers. */
    private List<String> drawnHeaders() {
        List<String> texts = new ArrayList<>();
        // Lays the view tree out first, so the list has a size for the bitmap. The canvas keeps
        // every string passed to its `drawText(String, ...)` instead of painting it.
        layout(list.getRootView());
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void lastWeeksOrdersByDayAndTheBadgeHides() {
        openOrders();
        waitFor(() -> rows() == 6);
        // The order count badge is hidden once the tab has shown its orders. The newest order
        // comes first, and a failed order's status is drawn in red rather than the accent colour.
        assertEquals(View.GONE, main.findViewById(R.id.tv_tab_order_news_count).getVisibility());
        View newest = row(list, 0);
        assertEquals("板蓝根颗粒", text(newest, R.id.item_title));
        assertEquals("付款时间:" + day(1) + " 19:05:00", text(newest, R.id.item_deit));
        assertEquals("¥ 24.0", text(newest, R.id.item_price));
        assertEquals(main.getColor(R.color.colorAccent), ((TextView) newest.findViewById(R.id.item_status)).getCurrentTextColor());
        View failed = row(list, 1);
        assertEquals(main.getColor(R.color.colorTextRed), ((TextView) failed.findViewById(R.id.item_status)).getCurrentTextColor());
        list.scrollToPosition(0);
        List<String> headers = drawnHeaders();
        assertTrue(headers.toString(), headers.contains(day(1)));
        // Each day header also carries a summary of the day's orders, here three orders with one
        // failed shipment.
        assertTrue(headers.toString(), headers.contains("共计3笔交易 出货失败1笔"));
    }

    @Test
    public void aPickedRangeListsOnlyItsOrdersAndAWeekGoesBack() {
        openOrders();
        waitFor(() -> rows() == 6);
        click(main, R.id.timeText);
        // A range of three days ago to three days ago lists only that day's order and shows the
        // range in the label; the week button restores the full list and the default label.
        pickDays(3, 3);
        waitFor(() -> rows() == 1);
        assertEquals(day(3) + "至" + day(3), text(main, R.id.timeText));
        assertEquals("医用口罩", text(row(list, 0), R.id.item_title));
        click(main, R.id.aweekButton);
        waitFor(() -> rows() == 6);
        assertEquals(main.getString(R.string.select_time), text(main, R.id.timeText));

        // A week asked for just before a day without orders is picked: only the day's answer counts.
        click(main, R.id.timeText);
        // `performClick` is called directly so the week request is still outstanding when the day
        // is picked and the answers arrive in that order.
        main.findViewById(R.id.aweekButton).performClick();
        pickDays(30, 30);
        settle();
        assertEquals(0, rows());
        click(main, R.id.aweekButton);
        waitFor(() -> rows() == 6);
    }

    @Test
    public void pullingUpLoadsTheNextPageUntilTheLast() {
        // Adds 20 orders of 5.0 each, two days ago at 10:00 to 10:19, on top of the 6 seeded ones.
        // The first page shows 20, one pull adds the remaining 6 for 26, and a further pull adds
        // nothing.
        for (int i = 0; i < 20; i++) {
            ShopServer.Order order = new ShopServer.Order();
            order.orderid = "P" + i;
            order.vmid = VMID;
            order.daysAgo = 2;
            order.time = String.format("10:%02d:00", i);
            order.status = 4;
            ShopServer.OrderLine line = new ShopServer.OrderLine();
            line.barCode = "6901234560053";
            line.count = 1;
            line.price = 5.0;
            order.lines.add(line);
            server().data.orders.add(order);
        }
        openOrders();
        waitFor(() -> rows() == 20);
        // Asks for the last row before each pull, so the list has reached its end when the pull
        // starts.
        row(list, 19);
        pullUp(main.findViewById(R.id.srl_order));
        waitFor(() -> rows() == 26);
        row(list, 25);
        pullUp(main.findViewById(R.id.srl_order));
        idleFor(2000);
        assertEquals(26, rows());
    }

    @Test
    public void withoutADeviceNothingIsAsked() {
        openOrders();
        waitFor(() -> rows() == 6);
        // With no vmid the week button only shows a toast; no request is sent.
        AppKeeper.getInstance().setVmid(null);
        click(main, R.id.aweekButton);
        assertEquals("没有设备", ShadowToast.getTextOfLatestToast());
    }
}
