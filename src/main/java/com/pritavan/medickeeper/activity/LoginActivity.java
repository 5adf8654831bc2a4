/*
 * Login screen. It prefills the account last kept by AppKeeper, checks that both account and
 * password are entered, hashes the password and posts a LoginRequest. On success the login data is
 * saved to AppKeeper, turned into JSON and handed to MainActivity before this screen closes. On
 * failure or error the progress dialog is hidden and a tip is shown. A separate forgot-password
 * dialog is held in a field so that back-press and destruction can dismiss it.
 */
package com.pritavan.medickeeper.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritavan.medickeeper.MedicApplication;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.reqeust.LoginRequest;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.api.response.LoginInfo;
import com.pritavan.medickeeper.keeper.AppKeeper;
import com.pritavan.medickeeper.util.AppUtils;
import com.pritavan.medickeeper.util.GsonUtils;
import com.pritavan.medickeeper.util.StringEncoder;
import com.pritavan.medickeeper.view.TipDialog;

import retrofit2.Call;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

  private static final String TAG = "LoginActivity === ";
  @BindView(R.id.forgetPasswordText)
  TextView forgetPasswordText;

  public static void launch(Context context) {
    context.startActivity(new Intent(context, LoginActivity.class));
  }

  @BindView(R.id.accountInput)
  EditText accountInput;

  @BindView(R.id.passwordInput)
  EditText passwordInput;

  @BindView(R.id.submitButton)
  TextView submitButton;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    MedicApplication.addActivity(this);
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    // A saved account is written only when non-empty. Otherwise the field keeps its layout
    // content.
    String account = AppKeeper.getInstance().getAccount();
    if (!TextUtils.isEmpty(account)) {
      accountInput.setText(account);
    }

  }

  //判断用户登录
  @OnClick(R.id.submitButton)
  public void submitButtonClick() {
    Log.i(TAG, "点击了登录按钮");
    String account = accountInput.getText().toString();
    String password = passwordInput.getText().toString();
    // The checks run in order, so an empty account is reported before an empty password, and focus
    // moves to the first empty field.
    if (TextUtils.isEmpty(account)) {
      TipDialog.showTip(this, R.string.tip_input_account);
      accountInput.requestFocus();
    } else if (TextUtils.isEmpty(password)) {
      TipDialog.showTip(this, R.string.tip_input_password);
      passwordInput.requestFocus();
    } else {
      AppUtils.isMobilePhone(account);
      // The password is replaced by StringEncoder.md5's output, so the hashed form is both sent in
      // the request and saved by setLoginInfo.
      password = StringEncoder.md5(password);
      login(account, password);
    }
  }

  private void login(String account, String password) {
    // The dialog shown here is closed on every outcome: immediately on success, and through
    // hideProgressDialog on failure or error.
    showProgressDialog(R.string.logining);

    LoginRequest request = new LoginRequest(account, password);
    ApiManager.getApiService()
            .login(request)
            .enqueue(new BaseCallback<LoginInfo>(this) {
              @Override
              protected void onSuccess(LoginInfo data) {
                // account and password are the login parameters captured by the callback, so the
                // stored password is the hashed one.
                AppKeeper.getInstance().setLoginInfo(data, account, password);
                String loginInfo = GsonUtils.toJsonString(data);
                MainActivity.launch(LoginActivity.this, loginInfo);
                // The dialog is hidden after MainActivity is launched and before finish, so it
                // does not outlive this activity.
                hideProgressDialogImmediately();
                finish();
              }

              @Override
              public void onFailure(Call<BaseResult<LoginInfo>> call, Throwable t) {
                super.onFailure(call, t);
                hideProgressDialog();
                TipDialog.showTip(LoginActivity.this, "登录失败！");
              }

              @Override
              public void onError(String message) {
                super.onError(message);
                hideProgressDialog();
                // Failure and error show different fixed texts, and the message passed to onError
                // is not displayed.
                TipDialog.showTip(LoginActivity.this, "登录错误！");
              }
            });

  }

  // 忘记密码对话框
  AlertDialog alertDialog;

  //点击忘记密码
  @OnClick(R.id.forgetPasswordText)
  public void forgetPasswordTextClick() {
    // A new dialog is built on every click and replaces the field, so only the most recent one is
    // dismissed by onBackPressed and onDestroy.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View view = View.inflate(this, R.layout.dialog_forget_pwd, null);
    TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
    TextView tv_dialog_msg = view.findViewById(R.id.tv_dialog_msg);
    Button bt_dialog_positive = view.findViewById(R.id.bt_dialog_positive);
    builder.setView(view);
    alertDialog = builder.create();
    // Touches outside are ignored, so the positive button or the back key closes the dialog.
    alertDialog.setCanceledOnTouchOutside(false);
    tv_dialog_title.setText("温馨提示");
    tv_dialog_msg.setText("忘记密码，请找管理员重置");
    //确定按钮监听
    bt_dialog_positive.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The guard skips dismissal if the field was cleared or the dialog is already closed.
        if (alertDialog != null && alertDialog.isShowing()) {
          alertDialog.dismiss();
        }
      }
    });
    alertDialog.show();
  }


  @Override
  public void onBackPressed() {
    // super runs first, then the dialog is dismissed and the field cleared, and only after that is
    // MedicApplication.exitPrograms called.
    super.onBackPressed();
    if (alertDialog != null) {
      alertDialog.dismiss();
      alertDialog = null;
    }

    MedicApplication.exitPrograms();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismissing here keeps a showing dialog from outliving the activity window. The null check
    // covers the case where back-press already cleared it.
    if (alertDialog != null) {
      alertDialog.dismiss();
      alertDialog = null;
    }
  }
}
