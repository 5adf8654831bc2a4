/*
 * Keeps one shared instance whose context is replaced on every getInstance call. updateAPP asks
 * DownloadManager to fetch the url into a fixed file in the app's external files directory and
 * reacts to its callbacks. Start and progress values and a cancel go to the log, and an error
 * shows a short toast. Completion opens the saved file with a package-archive view intent. Call
 * getInstance before updateAPP, since the callbacks use whichever context the latest getInstance
 * stored.
 */
package com.pritavan.medickeeper.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import cn.pritavan.network.DownloadCallback;
import cn.pritavan.network.DownloadManager;

import java.io.File;

/**
 * Downloads a new version of the app into its external files and then hands the file to the
 * package installer.
 */
public class UpdataAPP {
    private static final String TAG = "UpdataAPP";
    private static UpdataAPP instance;
    private Context context;

    public static UpdataAPP getInstance(Context context) {
        if (instance == null) {
            instance = new UpdataAPP();
        }
        // The context is overwritten on each call, not only when the instance is created, so a
        // running download's callbacks toast and start the installer with the newest context.
        instance.context = context;
        return instance;
    }

    public void updateAPP(String url) {
        // Every download is given the same file name, so each one targets the path of the one
        // before.
        File file = new File(context.getExternalFilesDir(null), "medickeeper.apk");
        DownloadManager.getInstance().download(url, file.getAbsolutePath(), new DownloadCallback() {
            @Override
            public void onCancel() {
                Log.i(TAG, "下载已取消");
            }

            @Override
            public void onCompleted(String saveFilePath) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // NEW_TASK lets startActivity run from a context that is not an activity, such as
                // the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A file Uri with the package-archive MIME type is what routes the intent to the
                // package installer.
                intent.setDataAndType(Uri.fromFile(new File(saveFilePath)), "application/vnd.android.package-archive");
                context.startActivity(intent);
            }

            @Override
            public void onDownLoading(double percent) {
                Log.i(TAG, "下载进度：" + percent);
            }

            @Override
            public void onError(Throwable throwable) {
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart(double percent) {
                Log.i(TAG, "开始下载：" + percent);
            }
        });
    }
}
