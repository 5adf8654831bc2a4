/*
 * Runs the startup screen. After creation it asks the server for update details for the stored
 * device id, then either shows an update dialog or, after a short delay, moves on to the login
 * screen or an automatic login with the stored account. Delayed work goes through one Handler, and
 * launchRunnable is the pending step that back-press and onDestroy cancel. Request failures show a
 * tip and finish the screen two seconds later. The static urlDownload carries the update link from
 * the server response to the permission result, where the download starts once storage access is
 * granted.
 */
package com.pritavan.medickeeper.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pritavan.medickeeper.MedicApplication;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.rep.UpdateRep;
import com.pritavan.medickeeper.api.req.UpdateReq;
import com.pritavan.medickeeper.api.reqeust.LoginRequest;
import com.pritavan.medickeeper.api.reqeust.UpgradeRequest;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.api.response.LoginInfo;
import com.pritavan.medickeeper.api.response.UpgradeInfo;
import com.pritavan.medickeeper.keeper.AppKeeper;
import com.pritavan.medickeeper.util.ApkTool;
import com.pritavan.medickeeper.util.GsonUtils;
import com.pritavan.medickeeper.util.UpdataAPP;
import com.pritavan.medickeeper.view.TipDialog;

import java.io.File;

import retrofit2.Call;

public class WelcomeActivity extends BaseActivity {

    private static final String TAG = "WelcomeActivity === ";

    /**
     * Request code for the storage permission prompt, matched again in onRequestPermissionsResult.
     */
    int REQUEST = 0;
    /**
     * Read once when the activity object is constructed, so login uses the credentials stored at
     * that moment.
     */
    String password = AppKeeper.getInstance().getPassword();
    String account = AppKeeper.getInstance().getAccount();

    private Handler handler = new Handler();
    /**
     * Checks the logout flag when it runs, not when it is posted. Logged-out users go to
     * LoginActivity, and all others are logged in with the stored account.
     */
    private Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            if (AppKeeper.getInstance().isLogout()) {
                // 去登录
                Intent intent = new Intent();
                intent.setClass(WelcomeActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                // 自动登录
                login(account, password);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        MedicApplication.addActivity(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onStart, so the check starts only once the screen is fully set
        // up.
        loadUpdateInfo();
    }

    /**
     * Alternate update check: on success the response is only logged and printed and nothing
     * navigates, so calling this alone leaves the screen in place.
     */
    public void loadAppIsUpdate(){
        String vmid = AppKeeper.getInstance().getVmid();
        UpgradeRequest upgradeRequest = new UpgradeRequest();
        upgradeRequest.vmid = vmid;

        ApkTool.getLocalVersion(this.getApplicationContext());

        ApiManager.getApiService().checkUpgrade(upgradeRequest).enqueue(new BaseCallback<UpgradeInfo>(this) {
            @Override
            protected void onSuccess(UpgradeInfo data) {
                // The response is turned back into JSON with Gson and reparsed with fastjson only
                // to print its inner data object.
                String dataStr = new Gson().toJson(data);

                JSONObject json = JSON.parseObject(dataStr).getJSONObject("data");
                System.out.println(json);

                Log.e(TAG, "请求app是否需要升级 成功， dataStr = " + dataStr);

                if (data == null){
                    Log.i(TAG, "   data  is  null !!!");
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);

                Log.e(TAG, "请求app是否需要升级 异常， errorMsg = " + errorMsg);
            }

            @Override
            public void onFailure(Call<BaseResult<UpgradeInfo>> call, Throwable t) {
                super.onFailure(call, t);

                Log.e(TAG, "请求app是否需要升级 失败， t = " + t.toString());
            }
        });
    }


    public void loadUpdateInfo(){

        // The device picked last, or the default device before any was picked.
        String vmid = AppKeeper.getInstance().getVmid();
        if (TextUtils.isEmpty(vmid)) {
            vmid = "180705502027";
        }
        UpdateReq updateReq = new UpdateReq();
        updateReq.vmid = vmid;

        // Local version number from ApkTool, compared below with the server's updateInfo.version.
        int currentVer = ApkTool.getLocalVersion(this.getApplicationContext());

        ApiManager.getApiService().getUpdateInfo(updateReq).enqueue(new BaseCallback<UpdateRep>(this) {
            @Override
            protected void onSuccess(UpdateRep data) {
                Log.e(TAG, "dataStr = " + GsonUtils.toJsonString(data));

                if (data != null){

                    // No update record means there is nothing to install, so startup continues
                    // after 3000 ms.
                    if (data.updateInfo == null){
                        Log.i(TAG, "data.updateInfo is null .");

                        handler.postDelayed(launchRunnable, 3000);

                        return;
                    }

                    // isForce 0 continues after 3000 ms, and 1 compares versions: local 5 against
                    // server 6 shows the dialog, while server 5 continues after 2000 ms. Any other
                    // value posts nothing, so the screen stays until it is closed.
                    if (data.updateInfo.isForce == 0){
                        Log.e(TAG, "请求app是否需要升级,  程序不需要升级");

                        handler.postDelayed(launchRunnable, 3000);

                    }else if (data.updateInfo.isForce == 1){

                        if (currentVer < data.updateInfo.version){
                            Log.i(TAG, "请求app是否需要升级,  程序有新版本需要升级!版本号：" + data.updateInfo.version + ", url = " + data.updateInfo.link);

                            // Saved in the static field before the dialog appears, so the
                            // permission result, which receives no url, can start the same
                            // download.
                            urlDownload = data.updateInfo.link;

                            //弹出对话框进行显示
                            showUpdateDialog(data.updateInfo.link);
                        }else {//当前版本就是最新的了
                            Log.i(TAG, "程序版本不需要升级， 版本号："+data.updateInfo.version);

                            handler.postDelayed(launchRunnable, 2000);
                        }
                    }

                }else {
                    Log.i(TAG, "   data  is  null !!!");

                    TipDialog.showTip(WelcomeActivity.this, "网络请求有误~请稍后重试~");
                    // closeThis waits 2000 ms so the tip stays visible before the screen finishes.
                    closeThis();
                }

            }

            @Override
            public void onFailure(Call<BaseResult<UpdateRep>> call, Throwable t) {
                super.onFailure(call, t);

                Log.e(TAG, "请求app是否需要升级 失败， t = " + t.toString());

                TipDialog.showTip(WelcomeActivity.this, "糟糕！网络访问失败~请稍后重试~");
                closeThis();
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);

                Log.e(TAG, "请求app是否需要升级 失败， errorMsg = " + errorMsg);

                TipDialog.showTip(WelcomeActivity.this, "糟糕！网络错误~请稍后重试~");

                closeThis();
            }
        });


    }



    /**
     * 退出当前页面
     */
    public void closeThis(){
        // This runnable is separate from launchRunnable, so removeCallbacks(launchRunnable) in
        // onDestroy and onBackPressed does not cancel it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WelcomeActivity.this.finish();
            }
        },2000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Cancelling the pending launch keeps a delayed login from starting after the user has
        // backed out.
        handler.removeCallbacks(launchRunnable);
        MedicApplication.exitPrograms();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending launch step so it does not run once the activity is destroyed.
        handler.removeCallbacks(launchRunnable);
    }

    private void login(String account, String password) {
        ApiManager.getApiService().login(new LoginRequest(account, password)).enqueue(new BaseCallback<LoginInfo>(this) {
            @Override
            protected void onSuccess(LoginInfo data) {
                // Saves the login result together with the account and password, then hands the
                // result to MainActivity as a JSON string.
                AppKeeper.getInstance().setLoginInfo(data, account, password);
                //传递登录信息json
                String dataStr = GsonUtils.toJsonString(data);
                MainActivity.launch(WelcomeActivity.this, dataStr);
                finish();
            }

            @Override
            public void onFailure(Call<BaseResult<LoginInfo>> call, Throwable t) {
                super.onFailure(call, t);
                hideProgressDialog();
                TipDialog.showTip(WelcomeActivity.this, "登录失败！");

                // A network failure just finishes the screen, while a server error in onError
                // below opens LoginActivity first.
                finish();

            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                hideProgressDialog();
                TipDialog.showTip(WelcomeActivity.this, "登录错误！");

                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    public static String urlDownload;

    /**
     * 软件升级对话框
     */
    private void showUpdateDialog(String url){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so back and outside taps do not close it, and one of the two buttons
        // must be chosen.
        builder.setCancelable(false);
        builder.setTitle("版本更新提示");
        builder.setMessage("檢查到有最新版本,是否更新?");

        //暂不更新按钮
        builder.setNegativeButton("暫不更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining does not post launchRunnable; it calls MedicApplication.exitPrograms
                // instead of continuing to login.
                dialog.dismiss();
                //忽略按钮
                MedicApplication.exitPrograms();
            }
        });

        //立刻更新按钮
        builder.setPositiveButton("立刻更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //如果有权限就可以执行下载更新操作了

                if (ContextCompat.checkSelfPermission(WelcomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    //下载app，升级

                    UpdataAPP.getInstance(WelcomeActivity.this).updateAPP(url);

                    Log.i(TAG, "执行下载app程序升级");

                }else {
                    //没有权限，弹出对话框
                    ActivityCompat.requestPermissions(WelcomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST);

                    Log.i(TAG, "没有获得相应权限，弹出对话框获取  ");

                }
            }
        });

        builder.show();

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST){

            // An empty result array, which Android returns when the prompt is interrupted, counts
            // as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

                Log.i(TAG, "用户赋予权限，执行相应逻辑");

                UpdataAPP.getInstance(this).updateAPP(urlDownload);

            }else {
                Log.i(TAG, "用户拒绝授权");
                Toast.makeText(this, "拒绝授权", Toast.LENGTH_SHORT).show();
                // After a refusal the update dialog is shown again, so the user keeps choosing
                // until permission is granted or the update is declined.
                showUpdateDialog(urlDownload);

            }

        }

    }

    /**
     * 安装apk文件
     */
    public void installApk(File file){
        // Opens the file with ACTION_VIEW and the APK MIME type so the system package installer
        // handles it; FLAG_ACTIVITY_NEW_TASK lets the installer start in its own task.
        Intent intent= new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivityForResult(intent,0);
    }

}
