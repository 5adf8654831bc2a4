/*
 * Asks for a four-digit PIN on a custom on-screen number pad and checks it against the last four
 * characters of the machine ID given to launch. When it matches, the activity requests that
 * machine's channel plate data and opens ChannelActivity with the response as JSON. Keys from the
 * pad are appended to or deleted from the PIN field, and each text change is checked. A full
 * four-character entry either starts the request or shows an error toast. A progress dialog covers
 * the request and is closed on success, on failure, or when the activity is destroyed.
 */
package com.pritavan.medickeeper.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvevia.android.OnNumberKeyboardListener;
import com.renvevia.android.RenveViaView;
import com.pritavan.medickeeper.MedicApplication;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.rep.ChannelPlateRep;
import com.pritavan.medickeeper.api.req.ChannelPlateReq;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.util.GsonUtils;
import com.pritavan.medickeeper.view.PwdEditText;
import com.pritavan.medickeeper.view.timepickerview.util.ToastUtil;

import retrofit2.Call;

public class PINCodeActivity extends BaseImmersionActivity {

    private static final String TAG = "PINCodeActivity === ";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.pet_pwd)
    PwdEditText pet_pwd;
    @BindView(R.id.view_keyboard)
    RenveViaView view_keyboard;
    /**
     * Static, so it keeps the last ID passed to launch across instances; the one-argument launch
     * leaves any earlier value in place.
     */
    private static String currenVmid;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PINCodeActivity.class));
    }

    public static void launch(Context context, String vmid) {
        context.startActivity(new Intent(context, PINCodeActivity.class));
        currenVmid = vmid;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_code);
        //Activity管理
        MedicApplication.addActivity(this);
        ButterKnife.bind(this);

        tv_title.setText("输入PIN码");

        //设置密码长度
        pet_pwd.setTextLength(4);
        //设置下划线默认颜色
        pet_pwd.setdefaultColorColor(Color.parseColor("#EEEEEE"));
        //设置下划线选中颜色
        pet_pwd.setcheckedColorColor(Color.parseColor("#EEEEEE"));
        //设置背景颜色
        pet_pwd.setBackColor(Color.parseColor("#FFFFFF"));
        //设置密码颜色
        pet_pwd.setPwdTextColor(Color.parseColor("#2BA3E6"));
        //设置圆大小
        pet_pwd.setCircle(15);
        //是否显示密码
        pet_pwd.setPwd(true);

        //不弹出系统键盘
        pet_pwd.setInputType(0);
        //设置键盘样式
        int keyboardType = 0;
        // Type 0 selects the plain number pad; showKeyBoardType maps it.
        showKeyBoardType(keyboardType);

        // Acts only when the text is exactly four characters long; shorter input does nothing, and
        // a null machine ID is only logged.
        pet_pwd.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String mPwdEdit) {
                //获取输入的密码

                if (mPwdEdit.length() == 4) {
                    if (currenVmid == null) {
                        Log.i(TAG, "vmid为空！");
                        return;
                    }
                    // The PIN is the last four characters of the ID: for vmid "MK00123456" the
                    // expected entry is "3456". The ID needs at least four characters, or
                    // substring throws.
                    if (currenVmid.substring(currenVmid.length() - 4, currenVmid.length()).equals(mPwdEdit)) {
                        loadChannelPlate(currenVmid);
                    } else {
                        ToastUtil.showToast(PINCodeActivity.this, "PIN码有误，请重新输入~");
                    }
                }
            }
        });

        view_keyboard.setOnNumberKeyboardListener(new OnNumberKeyboardListener() {
            @Override
            public void onNumberKey(int keyCode, String number) {
                // Delete removes the last character and does nothing on empty input; any other key
                // appends its number string, which triggers the text-change check above.
                if (keyCode == RenveViaView.KEYCODE_DELETE) {  //删除键
                    //删除输入内容
                    int indexDelete = pet_pwd.length() - 1;
                    if (indexDelete >= 0) {
                        pet_pwd.getText().delete(indexDelete, indexDelete + 1);
                    }
                } else {
                    //追加输入内容
                    pet_pwd.append(number);
                }
            }
        });
    }

    /**
     * Shows the loading dialog, builds a request from the fixed type and the given ID, and sends
     * it asynchronously; the result arrives in the callback below on BaseCallback's terms.
     */
    private void loadChannelPlate(String vmid) {
        showProgressDialog(R.string.dg_loading);

        ChannelPlateReq req = new ChannelPlateReq();
        req.type = ChannelPlateReq.TYPE;
        req.vmid = vmid;

        ApiManager.getApiService()
                .getChannelPlate(req)
                .enqueue(new BaseCallback<ChannelPlateRep>(this) {
                    @Override
                    protected void onSuccess(ChannelPlateRep rep) {
                        hideProgressDialog(new HideProgressDialogListener() {
                            @Override
                            public void onDialogHided() {
                                PINCodeActivity.this.finish();
                            }
                        });
                        // The response is turned back into JSON because ChannelActivity.launch
                        // takes it as a string.
                        String rep2json = GsonUtils.toJsonString(rep);
                        ChannelActivity.launch(PINCodeActivity.this, rep2json);
                        PINCodeActivity.this.finish();
                    }

                    @Override
                    public void onFailure(Call<BaseResult<ChannelPlateRep>> call, Throwable t) {
                        // The shared failure handling in BaseCallback runs first; the screen then
                        // closes only after the dialog has been hidden.
                        super.onFailure(call, t);
                        Log.i(TAG, "获取货道轮盘信息失败 t = " + t.toString());
                        hideProgressDialog(new HideProgressDialogListener() {
                            @Override
                            public void onDialogHided() {
                                PINCodeActivity.this.finish();
                            }
                        });
                    }
                });
    }

    @OnClick(R.id.rl_back)
    public void onBackClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog at once, without waiting, so it does not outlive the activity's
        // window.
        hideProgressDialogImmediately();
    }

    /**
     * Maps 0 to pad type 1 with a plain color for special keys, 1 to type 2 and 2 to type 3, both
     * with a selector drawable; any other value leaves the pad unchanged.
     */
    public void showKeyBoardType(int type) {
        if (type == 0) {  //数字键盘
            view_keyboard.setKeyboardType(1);
            view_keyboard.setSpecialKeyBackground(new ColorDrawable(getResources().getColor(R.color.colorKeyBlank)));
        } else if (type == 1) {  // 圆点键盘
            view_keyboard.setKeyboardType(2);
            view_keyboard.setSpecialKeyBackground(getResources().getDrawable(R.drawable.selector_key_background));
        } else if (type == 2) { //身份证键盘
            view_keyboard.setKeyboardType(3);
            view_keyboard.setSpecialKeyBackground(getResources().getDrawable(R.drawable.selector_key_background));
        }
    }
}
