/*
 * Base for full-screen, title-less, portrait-locked activities. It listens for connectivity
 * broadcasts from onCreate until onDestroy and passes each result to the overridable
 * onNetworkChanged. It also manages one lazily created loading dialog and keeps it visible for at
 * least about one second once shown.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.pritavan.medickeeper.view.LoadingDialog;

public class BaseActivity extends Activity {
    private Dialog loadingDialog;
    private long loadingStartTime;
    private static final String TAG = "BaseActivity === ";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is added, which is why it
        // comes ahead of super.onCreate and before any setContentView in subclasses.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // This registration is paired with the unregister in onDestroy; each instance registers
        // exactly once.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mConnectivityChanged, filter);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * On versions below KitKat the translucent status flag does not exist, so this call then does
     * nothing.
     */
    protected void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
    }

    /**
     * When on is true, OR sets only the translucent status bit; when false, AND with the
     * complement clears it. Other window flags are left as they were until setAttributes applies
     * the result.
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
     * The dialog is built once and reused, so str only takes effect on the first call and later
     * messages are ignored. The early return keeps loadingStartTime from being reset while the
     * dialog is showing. If createLoadingDialog returns null, nothing is shown.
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
     * The dialog stays up at least 1000 ms after the last show. For example, shown at t=0 and
     * hidden at t=300, the dismiss is posted 700 ms later; hidden at t=1500, it is dismissed at
     * once. The Handler binds to the calling thread's looper, so call this from a looper thread
     * such as the main thread.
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
     * Skips the minimum display time.
     */
    public void hideProgressDialogImmediately() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Same timing as hideProgressDialog, and the listener runs right after dismiss in both
     * branches. The listener must be non-null whenever a dialog exists; it is never called if no
     * dialog was created.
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

    public interface HideProgressDialogListener {
        public void onDialogHided();
    }

    /**
     * Subclasses may override this to supply their own dialog; returning null makes
     * showProgressDialog a no-op.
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
     * A broadcast without a network info extra counts as no connectivity.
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
     * Does nothing by default; subclasses override it to react to each connectivity broadcast.
     */
    protected void onNetworkChanged(boolean hasConnectivity) {

    }

}
