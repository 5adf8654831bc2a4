/*
 * Base for plain activities with the coloured status bar used by BaseFragmentActivity, plus
 * full-screen, title-less and portrait-locked windows. From onCreate to onDestroy it forwards
 * connectivity broadcasts to onNetworkChanged. It owns one lazily created loading dialog that,
 * once shown, stays visible at least about a second. Two hideProgressDialog4Fail variants show a
 * failure message and schedule its hide 1500 ms later.
 */
package com.pritavan.medickeeper.activity;

import android.annotation.TargetApi;
import android.app.Activity;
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
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.util.StatusBarUtil;
import com.pritavan.medickeeper.view.LoadingDialog;

public class BaseImmersionActivity extends Activity {
    private Dialog loadingDialog;
    private long loadingStartTime;
    private static final String TAG = "BIActivity === ";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // StatusBarUtil colours the status bar before the window flags are changed.
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#2AA3E6"));
        // Must come before any content is set, so subclasses call super.onCreate before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mConnectivityChanged, filter);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Does nothing below KitKat, where the translucent status flag does not exist.
     */
    protected void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
    }

    /**
     * Toggles only the translucent status bit with OR or AND-NOT, keeping the other flags, then
     * writes the attributes back.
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
     * Builds the dialog once and reuses it, so str matters only on the first call. A showing
     * dialog keeps its start time, and a null from createLoadingDialog means nothing is shown.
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
     * Enforces about 1000 ms of visibility from the last show. For example, shown at t=0 and
     * hidden at t=250, the dismiss is posted 750 ms later. The Handler needs a looper on the
     * calling thread.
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
     * Dismisses at once, ignoring the minimum display time.
     */
    public void hideProgressDialogImmediately() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Accepts this class's listener type and calls it right after dismiss, immediately or after
     * the remaining delay. It must be non-null whenever a dialog exists.
     */
    public void hideProgressDialog(final HideProgressDialogListener listener) {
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
     * Shows the failure text from resources and hides it 1500 ms later. Because 1500 is past the
     * 1000 ms minimum, that hide dismisses at once, unless an earlier show left the dialog up with
     * its original text.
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
     * Same as the resource variant, but with caller-supplied text. That text appears only if this
     * call creates the dialog.
     */
    public void hideProgressDialog4Fail(String msg) {
        showProgressDialog(msg);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        }, 1500);
    }

    /**
     * The listener that the listener overload above calls.
     */
    public interface HideProgressDialogListener {
        public void onDialogHided();
    }

    /**
     * Override to supply another dialog; returning null turns the show calls into no-ops.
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
     * Broadcasts without a network info extra are reported as no connectivity.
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
     * Empty hook that subclasses override to react to connectivity changes.
     */
    protected void onNetworkChanged(boolean hasConnectivity) {

    }

}
