/*
 * Keeps process-wide static state for the app: the application context captured once in onCreate,
 * a shared list of day sale order counts that other code fills and getDaySaleContent searches, and
 * a list of activities registered through addActivity for exitPrograms. Startup also hands the
 * application context to ApiManager.init, so that runs before any activity is created.
 */
package com.pritavan.medickeeper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.response.DaySaleOrderCount;

import java.util.ArrayList;
import java.util.List;

public class MedicApplication extends Application {
    /**
     * Set only in onCreate, so getContext returns null until the application has been created.
     */
    private static Context context;
    public static List<DaySaleOrderCount> daySaleOrderCounts = new ArrayList<>();
    private static List<Activity> activityList = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        if (context == null) {
            context = getApplicationContext();
        }

        ApiManager.init(getApplicationContext());
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Linear scan that returns the first entry whose strDate equals date, or null when the list is
     * empty or nothing matches. Every entry needs a non-null strDate; a null date just matches
     * nothing.
     */
    public static DaySaleOrderCount getDaySaleContent(String date) {
        if (daySaleOrderCounts == null || daySaleOrderCounts.isEmpty()) {
            Log.i("DmApplication", "DaySaleOrderCount 获取到对象为null  1111");
            return null;
        }

        for (int i = 0; i < daySaleOrderCounts.size(); i++) {
            if (daySaleOrderCounts.get(i).strDate.equals(date)) {
                return daySaleOrderCounts.get(i);
            }
        }

        Log.i("DmApplication", "DaySaleOrderCount 获取到对象为null  2222");
        return null;
    }

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Ending the process through the ActivityManager and killProcess path needs context, which
     * onCreate must already have set. With an empty activity list the loop body never runs and
     * control goes straight to that path.
     */
    public static void exitPrograms() {
        for (int i = 0; i < activityList.size(); i++) {
            activityList.get(i).finish();
            SystemClock.sleep(500);
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(context.getPackageName());
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
