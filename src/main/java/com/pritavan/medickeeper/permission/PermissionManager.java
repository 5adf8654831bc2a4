/*
 * Static helpers around XXPermissions: request permissions, check them while showing a toast with
 * the outcome, or open the permission settings screen.
 */
package com.pritavan.medickeeper.permission;

import android.app.Activity;

import com.pritavan.medickeeper.view.timepickerview.util.ToastUtil;

import java.util.List;

/**
 * 权限申请工具类
 */
public class PermissionManager {
    /**
     * 申请权限
     */

    public static void requestPermission(final Activity activity , String ... permissions){

        // Granted results are ignored. On denial, the settings screen opens only when quick is
        // true; otherwise nothing happens.
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            XXPermissions.gotoPermissionSettings(activity);
                        }
                    }
                });

    }



    /**
     * 判断权限是否打开
     */
    public static boolean isHasPermission(Activity activity,String... permissions) {
        // A toast is shown on both branches, so every call gives visible feedback; the return
        // value is the XXPermissions check result.
        if(XXPermissions.isHasPermission(activity,permissions)){
            ToastUtil.showToast(activity,"已经获取到权限，不需要再次申请了");
            return true;
        }
        ToastUtil.showToast(activity,"还没有获取到权限或者部分权限未授予");
        return false;
    }


    /**
     * 跳转到权限设置界面
     */
    public static void gotoPermissionSettings(Activity context) {
        XXPermissions.gotoPermissionSettings(context);
    }



}
