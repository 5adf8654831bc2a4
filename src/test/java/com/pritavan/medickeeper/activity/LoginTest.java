/*
 * Checks the welcome and login flow and the API client's token handling against the test server.
 * With no stored login, the welcome screen opens login after its splash delay. With a stored
 * login, it logs in again and either opens main, with the login reply as JSON in the "login_rep"
 * extra, or opens login if the stored password is refused. Other tests drive the login form's
 * empty-field, wrong-password and success paths, and the last two call the API service directly.
 */
package com.pritavan.medickeeper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.pritavan.medickeeper.MedicApplication;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.ServerTestRunner;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.reqeust.DeviceRequest;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.api.response.LoginInfo;
import com.pritavan.medickeeper.api.response.StatisticsInfo;
import com.pritavan.medickeeper.keeper.AppKeeper;
import com.pritavan.medickeeper.util.GsonUtils;
import com.pritavan.medickeeper.util.StringEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static com.pritavan.medickeeper.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ServerTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // Only reset, with no loggedIn, so each test here starts logged out.
        reset();
    }

    @Test
    public void freshInstallOpensLoginAfterTheSplash() {
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        // Waits until the welcome screen has posted its delayed task to the main looper; at that
        // point no activity has been started yet.
        waitFor(() -> shadowOf(welcome.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
        assertNull(started(welcome));
        // Advancing the clock by 3000 ms runs the delayed task, which starts login.
        idleFor(3000);
        assertEquals(LoginActivity.class.getName(), started(welcome).getComponent().getClassName());
    }

    @Test
    public void storedLoginOpensMainByItself() {
        LoginInfo stored = new LoginInfo();
        stored.userId = "1001";
        // Stores the login the same way a successful login would, as the account plus the md5 of
        // the password, with only a user id set.
        AppKeeper.getInstance().setLoginInfo(stored, ACCOUNT, StringEncoder.md5(PASSWORD));
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        // Each poll advances the clock by 1000 ms, so the re-login reply and any delayed start can
        // run.
        waitFor(() -> {
            idleFor(1000);
            return started(welcome) != null;
        });
        Intent main = started(welcome);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        LoginInfo info = GsonUtils.fromJsonString(main.getStringExtra("login_rep"), LoginInfo.class);
        assertEquals("康宁医药连锁", info.companyName);
        // The fresh reply from the server replaces the stored info, with the company name and
        // three shops.
        assertEquals(3, info.list.size());
    }

    @Test
    public void emptyFieldsAreAskedFor() {
        // The account field is checked first; the password tip appears only once an account is
        // typed.
        LoginActivity login = typeLogin("", "");
        assertEquals(login.getString(R.string.tip_input_account), tip());
        login = typeLogin(ACCOUNT, "");
        assertEquals(login.getString(R.string.tip_input_password), tip());
    }

    @Test
    public void storedLoginWithAChangedPasswordOpensLogin() {
        LoginInfo stored = new LoginInfo();
        stored.userId = "1001";
        // The md5 of a password the server does not accept, so the automatic login fails.
        AppKeeper.getInstance().setLoginInfo(stored, ACCOUNT, StringEncoder.md5("654321"));
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        waitFor(() -> {
            idleFor(1000);
            return started(welcome) != null;
        });
        assertEquals(LoginActivity.class.getName(), started(welcome).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheErrorTip() {
        LoginActivity login = typeLogin(ACCOUNT, "654321");
        // The loading dialog is taken while the request is still pending, before the error reply
        // arrives.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        waitFor(() -> "登录错误！".equals(tip()));
        assertNull(started(login));
        assertTrue(AppKeeper.getInstance().isLogout());
        // Destroying the login screen must dismiss the loading dialog it left open.
        destroy(login);
        assertFalse(loading.isShowing());
    }

    @Test
    public void rightPasswordOpensMainAndKeepsTheLogin() {
        LoginActivity login = typeLogin(ACCOUNT, PASSWORD);
        waitFor(() -> started(login) != null);
        Intent main = started(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("王店长", GsonUtils.fromJsonString(main.getStringExtra("login_rep"), LoginInfo.class).userName);
        assertEquals(ACCOUNT, AppKeeper.getInstance().getAccount());
        assertEquals(StringEncoder.md5(PASSWORD), AppKeeper.getInstance().getPassword());
        // The persisted preference under "password" is present but must not contain the md5 text
        // as it is, while AppKeeper still returns the md5.
        String kept = MedicApplication.getContext().getSharedPreferences("AppKeeper", 0).getString("password", null);
        assertNotNull(kept);
        assertFalse(kept.contains(StringEncoder.md5(PASSWORD)));
        assertFalse(AppKeeper.getInstance().isLogout());
    }

    @Test
    public void forgotPasswordShowsItsDialog() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.forgetPasswordText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("忘记密码，请找管理员重置", text(dialog.findViewById(android.R.id.content), R.id.tv_dialog_msg));
        dialog.findViewById(R.id.bt_dialog_positive).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void expiredTokenLogsInAgainAndResends() throws Exception {
        loggedIn(VMID);
        // A stale token makes the first call fail on the server side, so the client has to log in
        // again and resend.
        AppKeeper.getInstance().setToken("stale");
        BaseResult<StatisticsInfo> reply = ApiManager.getApiService().getStoreStatisticsInfo(new DeviceRequest()).execute().body();
        assertTrue(reply.isSuccess());
        String token = AppKeeper.getInstance().getToken();
        // The call succeeded with a token that replaced the stale one.
        assertNotEquals("stale", token);
        assertNotNull(token);
        assertTrue(ApiManager.getApiService().getStoreStatisticsInfo(new DeviceRequest()).execute().body().isSuccess());
        // A second call reuses the new token without logging in again.
        assertEquals(token, AppKeeper.getInstance().getToken());

        AppKeeper.getInstance().setToken("stale");
        server().failing.add("login");
        // When the re-login fails as well, the server's 505 head code is passed through to the
        // caller.
        assertEquals(505, ApiManager.getApiService().getStoreStatisticsInfo(new DeviceRequest()).execute().body().head.code);
    }

    @Test
    public void wrongEncryptIsRefused() throws Exception {
        DeviceRequest request = new DeviceRequest();
        // The encrypt value is taken from a second, separately built request instead of the one
        // sent, and the server answers with head code 1001.
        request.encrypt = new DeviceRequest().encrypt;
        BaseResult<StatisticsInfo> reply = ApiManager.getApiService().getStoreStatisticsInfo(request).execute().body();
        assertEquals(1001, reply.head.code);
    }
}
