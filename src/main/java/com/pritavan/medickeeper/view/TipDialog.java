/*
 * Shows a short message in a centered dialog with a transparent background that closes itself
 * after two seconds. The static showTip helpers build the dialog, store the text and listener,
 * then call show. The first show runs onCreate, which inflates the layout, sizes the window,
 * copies the stored text into the view and creates the Handler. show then posts the timed
 * dismissal to that Handler. The text must be set before the first show, since it is only read in
 * onCreate.
 */
package com.pritavan.medickeeper.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class TipDialog extends Dialog {

    @BindView(R.id.text)
    TextView text;

    /**
     * A non-empty tip takes precedence over tipResId. A tipResId of zero means no resource was
     * set.
     */
    private String tip;
    private int tipResId;
    private OnFinishListener onFinishListener;
    private Handler handler;
    private Context context;

    public TipDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected TipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public TipDialog(@NonNull Context context) {
        this(context, R.style.AppTheme_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);

        initDialogParams();
        initValue();
        handler = new Handler();
    }

    private void initValue() {
        if (!TextUtils.isEmpty(tip)) {
            text.setText(tip);
        } else if (tipResId != 0) {
            text.setText(tipResId);
        }
    }

    public void setTip(String tip) {

        this.tip = tip;
    }

    public void setTip(int tipResId) {
        this.tipResId = tipResId;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    private void initDialogParams() {
        Window window = getWindow();

        // The context must be an Activity, since it is cast to one to reach the display size.
        WindowManager manager = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams p = window.getAttributes();

        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The width is 85% of the display width, so a 1080 px display gives 918 px. The height is
        // fixed at 120dp.
        p.width = (int)(manager.getDefaultDisplay().getWidth()*0.85);
        p.height = DensityUtil.dip2px(120);
        p.horizontalMargin=0;
        p.verticalMargin=0;
        window.setAttributes(p);
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs first so that onCreate has created the handler before the post.
        handler.postDelayed(dismissRunnable, 2000);
    }

    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
            // The listener fires only on the timed dismissal, not when dismiss is called directly.
            if (onFinishListener != null) {
                onFinishListener.onFinish();
            }
        }
    };

    @Override
    public void dismiss() {
        // Removing the callback stops a pending timer from dismissing again or notifying the
        // listener after a manual dismiss.
        handler.removeCallbacks(dismissRunnable);
        context = null;
        super.dismiss();
    }

    public static TipDialog showTip(Context context, int resId) {
        return showTip(context, context.getString(resId), null);
    }

    public static TipDialog showTip(Context context, String text) {
        return showTip(context, text, null);
    }

    public static TipDialog showTip(Context context, int resId, OnFinishListener onFinishListener) {
        return showTip(context, context.getString(resId), onFinishListener);
    }

    public static TipDialog showTip(Context context, String text, OnFinishListener onFinishListener) {
        TipDialog tipDialog = new TipDialog(context);
        tipDialog.setTip(text);
        tipDialog.setOnFinishListener(onFinishListener);
        tipDialog.show();
        return tipDialog;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
