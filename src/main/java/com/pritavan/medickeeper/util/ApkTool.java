package com.pritavan.medickeeper.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkTool {

    /**
     * The installed app's versionCode, 0 when the package manager doesn't know it.
     */
    public static int getLocalVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
