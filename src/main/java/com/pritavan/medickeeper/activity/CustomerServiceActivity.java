/*
 * Lets the user call customer service. Tapping the contact area checks the CALL_PHONE permission
 * and asks for it on API 23 and above when it is missing. Once the permission is held, a confirm
 * dialog appears before CONTACT_PHONE is dialed. A granted request comes back through
 * onRequestPermissionsResult and takes the same callPhone path; a denied one ends with nothing
 * shown.
 */
package com.pritavan.medickeeper.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritavan.medickeeper.MedicApplication;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.view.PromptWarnDialog;

/**
 * 联系客服，直接进行电话拨打
 */
public class CustomerServiceActivity extends BaseImmersionActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Only CALL_PHONE is requested, so the result handler checks just grantResults[0].
     */
    private String[] perms = {Manifest.permission.CALL_PHONE };
    /**
     * Matched in onRequestPermissionsResult to tell this request's result apart from others.
     */
    private final int PERMS_REQUEST_CODE = 200;
    /**
     * Used both in the dialog prompt and in the tel: URI, so the shown number and the dialed
     * number are always the same.
     */
    public static final String CONTACT_PHONE = "000-0000-0000";

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CustomerServiceActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        MedicApplication.addActivity(this);
        ButterKnife.bind(this);
        tv_title.setText("客服咨询");
    }

    @OnClick(R.id.rl_back)
    public void backClick(){
        finish();
    }

    @OnClick(R.id.contactLayout)
    public void onContactClick(){
        //因为安卓6.0之后 读写手机选项为危险权限，需要手动申请，动态权限一般需要重写
        //回调方法 onRequestPermissionsResult() 处理通过或者不通过情况
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(perms, PERMS_REQUEST_CODE);
            } else {
                callPhone();
            }
        }else {
            callPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which comes back when the request is interrupted, fails the
        // length check and nothing happens.
        if (requestCode == PERMS_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone();
        }
    }

    /**
     * Checks the permission again so the dialog never opens without it; the confirm button runs
     * the dial step and cancel only dismisses.
     */
    private void callPhone() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) ==
                PackageManager.PERMISSION_GRANTED) {
            new PromptWarnDialog.Builder(this)
                    .iconResId(R.mipmap.ic_function_report)
                    .prompt(this.getString(R.string.confirm_phone_call, CONTACT_PHONE))
                    .optionButton(R.string.cancel, new PromptWarnDialog.DialogButtonListener() {
                        @Override
                        public void onButtonClick(PromptWarnDialog dialog) {
                            dialog.dismiss();
                        }
                    }, R.string.confirm, new PromptWarnDialog.DialogButtonListener() {
                        @Override
                        public void onButtonClick(PromptWarnDialog dialog) {
                            dialog.dismiss();
                            // The permission is checked once more at confirm time because the
                            // dialog can stay open while it changes; ACTION_CALL starts the call
                            // directly, without the dialer's own confirmation.
                            if (ActivityCompat.checkSelfPermission(CustomerServiceActivity.this, Manifest.permission.CALL_PHONE) ==
                                    PackageManager.PERMISSION_GRANTED) {
                                // 用intent启动拨打电话
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + CONTACT_PHONE);
                                intent.setData(data);
                                startActivity(intent);
                            }
                        }
                    })
                    .create()
                    .show();
        }
    }

}
