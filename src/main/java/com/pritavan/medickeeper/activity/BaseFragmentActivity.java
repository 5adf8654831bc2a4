/*
 * Base for fragment-hosting activities, with the same full-screen, portrait,
 * connectivity-forwarding and minimum-visible loading dialog behaviour as BaseActivity, plus a
 * coloured status bar. One dialog is created lazily and reused; show records the start time that
 * the hide methods measure against. hideProgressDialog4Fail chains a show with a hide delayed by
 * 1500 ms. Its listener overload takes BaseActivity's listener interface, not the one nested here.
 */
package com.pritavan.medickeeper.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.util.StatusBarUtil;
import com.pritavan.medickeeper.view.LoadingDialog;

public class BaseFragmentActivity extends FragmentActivity {
    private static final String TAG = "BFActivity === ";
    private Dialog loadingDialog;
    private long loadingStartTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is applied through StatusBarUtil right after super.onCreate.
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#2AA3E6"));
        // This runs before any content is set, so subclasses must call super.onCreate before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Paired with the unregister in onDestroy; it is registered once per instance.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mConnectivityChanged, filter);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Has no effect below KitKat, where the translucent status flag is not available.
     */
    protected void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
    }

    /**
     * Sets or clears only the translucent status bit, keeping the other flags, then applies the
     * attributes back to the window.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void showProgressDialog(int messageId) {
        showProgressDialog(getString(messageId));
    }

    /**
     * The message is used only when the dialog is first created; a dialog that is already showing
     * keeps its original start time.
     */
    public void showProgressDialog(String str) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        if (null == loadingDialog) {
            loadingDialog = createLoadingDialog(str);
        }
        if (loadingDialog != null) {
            loadingDialog.show();
            loadingStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Enforces at least 1000 ms of visibility. For example, shown at t=0 and hidden at t=400, the
     * dismiss runs after 600 ms. The Handler needs a looper on the calling thread.
     */
    public void hideProgressDialog() {
        if (loadingDialog != null) {
            long currentTime = System.currentTimeMillis();
            long diff = currentTime - loadingStartTime;
            if (diff > 1000) {
                loadingDialog.dismiss();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                }, 1000 - diff);
            }
        }
    }

    /**
     * Dismisses without waiting out the minimum display time.
     */
    public void hideProgressDialogImmediately() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Uses BaseActivity's listener type. The listener runs after dismiss, either at once or after
     * the remaining delay, and must be non-null if a dialog exists.
     */
    public void hideProgressDialog(final BaseActivity.HideProgressDialogListener listener) {
        if (loadingDialog != null) {
            long currentTime = System.currentTimeMillis();
            long diff = currentTime - loadingStartTime;
            if (diff > 1000) {
                loadingDialog.dismiss();
                listener.onDialogHided();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        listener.onDialogHided();
                    }
                }, 1000 - diff);
            }
        }
    }

    /**
     * Example: with no dialog yet, the failure text is shown at t=0, and the hide at t=1500 sees
     * diff 1500 > 1000 and dismisses at once. If a dialog was already created, it keeps its first
     * text, because showProgressDialog uses the message only when creating it.
     */
    public void hideProgressDialog4Fail() {
        showProgressDialog(R.string.dg_load_fail);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        }, 1500);
    }

    /**
     * Not the type accepted by the listener overload of hideProgressDialog in this class, which
     * takes BaseActivity.HideProgressDialogListener.
     */
    public interface HideProgressDialogListener {
        public void onDialogHided();
    }

    /**
     * Override to supply a different dialog; a null result leaves the show calls doing nothing.
     */
    protected Dialog createLoadingDialog(String msg) {
        return LoadingDialog.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mConnectivityChanged);
        hideProgressDialogImmediately();
    }

    /**
     * A missing network info extra is treated as no connectivity.
     */
    private BroadcastReceiver mConnectivityChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            boolean hasConnectivity = networkInfo != null && networkInfo.isConnected();
            Log.i(TAG, "onNetworkChanged:hasConnectivity=" + hasConnectivity);
            onNetworkChanged(hasConnectivity);
        }
    };

    /**
     * Empty hook that subclasses override to react to each connectivity broadcast.
     */
    protected void onNetworkChanged(boolean hasConnectivity) {

    }

}
