/*
 * A centered loading dialog that shows a single line of tip text. The static show methods build it
 * with the app's dialog theme, store the tip and show it. onCreate then inflates the layout, binds
 * the TextView, sizes the window to 85% of the screen width by 80dp high, and copies the stored
 * tip into the view. The tip is copied only in onCreate, so setTip must be called before the first
 * show. The context must be an Activity, because the window size is read through its
 * WindowManager.
 */
package com.pritavan.medickeeper.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.util.DensityUtil;

/**
 * description：loading
 */
public class LoadingDialog extends Dialog {

    @BindView(R.id.text)
    TextView text;
    /**
     * Kept only for initDialogParams; dismiss clears it.
     */
    private Context context;
    private String tip;
    private int tipResId;

    public LoadingDialog(@NonNull Context context) {
        this(context, R.style.AppTheme_Dialog);
    }

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // Touches outside do not close the dialog, so it stays up until code dismisses it.
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        initDialogParams();
        initValue();

    }

    private void initValue() {
        // A non-empty string wins over a resource id; if neither is set, the layout's own text
        // stays.
        if (!TextUtils.isEmpty(tip)) {
            text.setText(tip);
        } else if (tipResId != 0) {
            text.setText(tipResId);
        }
    }

    public void setTip(String msg) {
        this.tip = msg;
    }

    public void setTip(int resId) {
        this.tipResId = resId;
    }

    private void initDialogParams() {
        Window window = this.getWindow(); // 得到对话框的窗口．
        WindowManager wm = ((Activity) this.context).getWindowManager();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);// 设置重力
        window.setBackgroundDrawableResource(android.R.color.transparent);

        //设置对话框大小
        int dialogHeight = DensityUtil.dip2px(80);
        // On a 1080-pixel-wide display this is 918.0, which becomes 918 when cast below.
        double width = wm.getDefaultDisplay().getWidth()*0.85; //设置为屏幕宽的85%

        wl.width = (int) width;
        wl.height = dialogHeight;

        wl.horizontalMargin = 0.0f;   //设置水平间距，非LayoutParams里面的设置
        wl.verticalMargin = 0.0f;  //设置竖直间距，非LayoutParams里面的设置

        window.setAttributes(wl);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Drops the Activity reference; the window was already sized in onCreate and does not need
        // it again.
        context = null;
        super.dismiss();
    }

    public static LoadingDialog show(Context context, @StringRes int msgId) {
        // Resolves the string resource first, then takes the same path as the String overload.
        return show(context, context.getString(msgId));
    }

    public static LoadingDialog show(Context context, String msg) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setTip(msg);
        loadingDialog.show();
        return loadingDialog;
    }
}
