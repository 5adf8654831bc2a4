package com.pritavan.medickeeper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritavan.medickeeper.activity.LoginActivity;
import com.pritavan.medickeeper.api.response.LoginInfo;
import com.pritavan.medickeeper.keeper.AppKeeper;
import com.pritavan.medickeeper.model.constant.MKConstant;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.reqeust.LoginRequest;
import com.pritavan.medickeeper.util.StringEncoder;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers shared by the tests: the stand-in, waiting for its answers, and the statics a login and
 * the home tab set.
 */
public final class TestSupport {
    public static final String ACCOUNT = "13800000001";
    public static final String PASSWORD = "123456";
    public static final String VMID = "180705502027";

    private TestSupport() {
    }

    public static ShopServer server() {
        return ServerTestRunner.server();
    }

    /**
     * Fresh stand-in data and app statics, as on a new install.
     */
    public static void reset() {
        server().reload();
        AppKeeper.getInstance().clearData();
        MKConstant.currentShop = null;
        MKConstant.shopList = null;
        MKConstant.currentSD.clear();
        EventBus.clearCaches();
        ShadowToast.reset();
        lastStarted = null;
        controllers.clear();
        MedicApplication.daySaleOrderCounts.clear();
    }

    /**
     * Clicks the view and lets the main looper run what the click posted. A bound click blocks
     * further clicks until a runnable it posts to the view has run; a view that was never drawn or
     * is gone since (a dismissed dialog) never runs it, so each click here starts unblocked, as a
     * person's later click would.
     */
    public static void click(View view) {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Runs the main looper until the condition holds, giving the stand-in time to answer.
     */
    public static void waitFor(BooleanSupplier condition) {
        if (!runLooper(10000, condition)) {
            fail("condition not reached in time");
        }
    }

    /** Runs the main looper for up to ms of real time, until the condition holds. */
    private static boolean runLooper(long ms, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    /**
     * Runs the main looper for half a second of real time, so that what was asked has been
     * answered where nothing on screen shows it.
     */
    public static void settle() {
        runLooper(500, () -> false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the tip dialog that shows last, or null before any dialog. */
    public static String tip() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null ? null : text(dialog.getWindow().getDecorView(), R.id.text);
    }

    /**
     * Creates the screen as the system does after the app's process was gone, with the static
     * field its launch fills empty, and checks that it closes.
     */
    public static void assertClosesWithout(Class<? extends Activity> screen, String field) throws ReflectiveOperationException {
        java.lang.reflect.Field launched = screen.getDeclaredField(field);
        launched.setAccessible(true);
        launched.set(null, null);
        assertTrue(Robolectric.buildActivity(screen).create().get().isFinishing());
    }

    /** Lets the main looper's clock run on by ms. */
    public static void idleFor(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static Intent lastStarted;

    /**
     * The activity started last, or null when none was since the last follow; the record of
     * started activities is shared by all activities, newest first.
     */
    public static Intent started(Activity activity) {
        Intent newest = shadowOf(activity).getNextStartedActivity();
        if (newest != null) {
            lastStarted = newest;
            while (shadowOf(activity).getNextStartedActivity() != null) {
                // older ones
            }
        }
        return lastStarted;
    }

    private static final java.util.Map<Activity, ActivityController<?>> controllers = new java.util.HashMap<>();

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Closes a screen that start or follow opened, as the system does after finish. */
    public static void destroy(Activity activity) {
        controllers.remove(activity).pause().stop().destroy();
    }

    /**
     * Picks the days from daysAgo first to daysAgo last in the DatePicker dialog that shows last,
     * and confirms.
     */
    public static void pickDays(int firstDaysAgo, int lastDaysAgo) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), found);
        java.time.LocalDate first = java.time.LocalDate.now().minusDays(firstDaysAgo);
        java.time.LocalDate last = java.time.LocalDate.now().minusDays(lastDaysAgo);
        ((android.widget.DatePicker) found.get(0)).updateDate(first.getYear(), first.getMonthValue() - 1, first.getDayOfMonth());
        ((android.widget.DatePicker) found.get(1)).updateDate(last.getYear(), last.getMonthValue() - 1, last.getDayOfMonth());
        click(found.get(2));
    }

    /** The date pickers, then the button, of a view tree. */
    private static void collect(View view, java.util.List<View> found) {
        if (view instanceof android.widget.DatePicker) {
            found.add(found.size() - (int) found.stream().filter(v -> v instanceof android.widget.Button).count(), view);
        } else if (view instanceof android.widget.Button) {
            found.add(view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** yyyy-MM-dd of the day daysAgo days before today. */
    public static String day(int daysAgo) {
        return java.time.LocalDate.now().minusDays(daysAgo).toString();
    }

    /**
     * Runs a screen's launch(...) from a plain activity and starts the screen it asked for.
     */
    public static Activity launch(java.util.function.Consumer<Activity> launcher) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        launcher.accept(host);
        return follow(host);
    }

    /** Starts the screen that the given activity's last startActivity named. */
    public static Activity follow(Activity from) {
        Intent intent = started(from);
        lastStarted = null;
        if (intent == null) {
            fail("no activity started by " + from);
        }
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lays the view out on the screen, so that its lists make their rows.
     */
    public static void layout(View view) {
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        view.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** The row at position of a list. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list.getRootView());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Drags the content of a pull-to-refresh layout up from its bottom edge and lets go. */
    public static void pullUp(View layout) {
        long now = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 3; step++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + step * 10, android.view.MotionEvent.ACTION_MOVE, x, y - step * 60, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 40, android.view.MotionEvent.ACTION_UP, x, y - 180, 0));
    }

    /** Picks the row at position in the popup list that shows last. */
    public static void pickFromPopup(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_fm_list_shop_name);
        layout(popup.getContentView());
        click(list.getLayoutManager().findViewByPosition(position));
    }

    /** Opens the login screen, types the account and password into it and submits them. */
    public static LoginActivity typeLogin(String account, String password) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.accountInput)).setText(account);
        ((EditText) login.findViewById(R.id.passwordInput)).setText(password);
        click(login, R.id.submitButton);
        return login;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * What a login leaves behind: AppKeeper's login and the shops, as LoginActivity and the home
     * tab store them, with the first shop and the given device current.
     */
    public static LoginInfo loggedIn(String vmid) {
        LoginInfo info;
        try {
            info = ApiManager.getApiService().login(new LoginRequest(ACCOUNT, StringEncoder.md5(PASSWORD))).execute().body().data;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AppKeeper.getInstance().setLoginInfo(info, ACCOUNT, StringEncoder.md5(PASSWORD));
        MKConstant.shopList = info.list;
        MKConstant.currentShop = info.list.get(0);
        AppKeeper.getInstance().setVmid(vmid);
        MKConstant.currentSD.put(MKConstant.KEY_CURREN_SHOP, info.list.get(0).name);
        MKConstant.currentSD.put(MKConstant.KEY_CURREN_VMID, vmid);
        return info;
    }
}
