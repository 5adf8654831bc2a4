/*
 * Keeps the login session and app flags in a private SharedPreferences file named "AppKeeper"
 * behind a single shared instance. Each value has a getter and setter keyed by the constants
 * below. Setters use commit, so the value is written before they return. The account and device
 * passwords pass through RsaUtils.encrypt on write and RsaUtils.decrypt on read. Other components
 * can observe changes by registering listeners, and isHasNewNoticeKey tells them when the notice
 * flag changed.
 */
package com.pritavan.medickeeper.keeper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pritavan.medickeeper.MedicApplication;
import com.pritavan.medickeeper.api.response.LoginInfo;
import com.pritavan.medickeeper.api.rsa.RsaUtils;
import com.pritavan.medickeeper.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AppKeeper {
    /**
     * Created when the class is initialized, so MedicApplication.getContext() must already return
     * a context the first time AppKeeper is used.
     */
    private static final AppKeeper keeper = new AppKeeper();

    private final SharedPreferences preferences;

    private static final String TOKEN = "token";
    private static final String USER_ID = "user_id";
    private static final String VMID = "vmid";
    private static final String HAS_NEW_NOTICE = "has_new_notice";
    private static final String ACCOUNT = "account";
    private static final String PASSWORD = "password";
    private static final String ACCOUNT_NAME = "account_name";
    private static final String NEED_REFRESH_GOODS_TYPE_LIST = "need_refresh_goods_type_list";
    private static final String USER_NAME = "userName";
    private static final String DEVICE_PASSWORD = "device_password";
    private static final String LOGIN_REP = "login_rep";
    private static final String IDENTITY = "identity";
    private static final String IS_LOGOUT = "is_logout";
    private static final String LOGIN_INFO = "login_info";

    private static final String URL_UPDATE_APK = "url_update_apk";
    private static final String PATH_INSTALL_APK = "path_install_apk";


    public static AppKeeper getInstance() {
        return keeper;
    }

    private AppKeeper() {
        Context context = MedicApplication.getContext();
        preferences = context.getSharedPreferences("AppKeeper", Context.MODE_PRIVATE);
    }

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        preferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    public void unRegisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        preferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    /**
     * synchronized only orders this setter against the other synchronized setters. setVmid,
     * putLoginRepStr, the getters and several other methods do not take the lock.
     */
    public synchronized void setToken(String token) {
        // commit blocks until the write finishes and returns a success flag, which is ignored here
        // as in the other setters.
        preferences.edit().putString(TOKEN, token).commit();
    }

    public String getToken() {
        return preferences.getString(TOKEN, null);
    }


    public synchronized void setUrlUpdateApk(String url) {
        preferences.edit().putString(URL_UPDATE_APK, url).commit();
    }

    public String getUrlUpdateApk() {
        return preferences.getString(URL_UPDATE_APK, null);
    }

    public synchronized void setInstallApkPath(String path) {
        preferences.edit().putString(PATH_INSTALL_APK, path).commit();
    }

    public String getPathInstallApk() {
        return preferences.getString(PATH_INSTALL_APK, null);
    }


    public synchronized void setNeedRefreshGoodsTypeList(boolean needRefresh) {
        preferences.edit().putBoolean(NEED_REFRESH_GOODS_TYPE_LIST, needRefresh).commit();
    }

    public boolean isNeedRefreshGoodsTypeList() {
        return preferences.getBoolean(NEED_REFRESH_GOODS_TYPE_LIST, false);
    }


    public synchronized void setAccount(String account) {
        preferences.edit().putString(ACCOUNT, account).commit();
    }

    public String getAccount() {
        return preferences.getString(ACCOUNT, null);
    }

    /**
     * Stored encrypted with RsaUtils, like the device password.
     */
    public synchronized void setPassword(String password) {
        preferences.edit().putString(PASSWORD, RsaUtils.encrypt(password)).commit();
    }

    public String getPassword() {
        // Unlike getDevicePassword, this passes the stored value to RsaUtils.decrypt without
        // checking for a missing entry.
        return RsaUtils.decrypt(preferences.getString(PASSWORD, null));
    }

    public String getVmid() {
        return preferences.getString(VMID, null);
    }

    public void setVmid(String vmid) {
        preferences.edit().putString(VMID, vmid).commit();
    }

    public String getEncryptAccount() {
        String account = getAccount();
        if (!TextUtils.isEmpty(account)) {
            // An 11-digit run keeps its first 3 and last 4 digits, so "13812345678" becomes
            // "138****5678". Values without such a run come back unchanged, and null or empty
            // gives "".
            account = account.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        } else {
            account = "";
        }
        return account;
    }

    public String getAccountName() {
        return preferences.getString(ACCOUNT_NAME, null);
    }

    /**
     * loginInfo is dereferenced for userId, userName and identity, so it must be non-null. All the
     * fields, including IS_LOGOUT reset to false, go out in one commit.
     */
    public synchronized void setLoginInfo(LoginInfo loginInfo, String account, String password) {
        String loginInfoString = null;
        if (loginInfo != null) {
            loginInfoString = GsonUtils.toJsonString(loginInfo);
        }
        preferences.edit().putString(ACCOUNT, account)
                .putString(PASSWORD, RsaUtils.encrypt(password))
                .putString(USER_ID, loginInfo.userId)
                .putString(USER_NAME, loginInfo.userName)
                .putInt(IDENTITY, loginInfo.identity)
                .putString(LOGIN_INFO, loginInfoString)
                .putBoolean(IS_LOGOUT, false)
                .commit();
    }

    public LoginInfo getLoginInfo() {
        String loginInfoString = preferences.getString(LOGIN_INFO, null);
        LoginInfo loginInfo = null;
        if (!TextUtils.isEmpty(loginInfoString)) {
            loginInfo = GsonUtils.fromJsonString(loginInfoString, LoginInfo.class);
        }
        return loginInfo;
    }

    public synchronized void setDevicePassword(String password) {
        String encryptPassword = null;
        // Null or empty passwords are stored as null, so getDevicePassword returns null for them
        // instead of decrypting.
        if (!TextUtils.isEmpty(password)) {
            encryptPassword = RsaUtils.encrypt(password);
        }
        preferences.edit().putString(DEVICE_PASSWORD, encryptPassword).commit();
    }

    public String getDevicePassword() {
        String encryptPassword = preferences.getString(DEVICE_PASSWORD, null);
        if (!TextUtils.isEmpty(encryptPassword)) {
            return RsaUtils.decrypt(encryptPassword);
        } else {
            return null;
        }
    }

    public List<String> getShopInfo(Context context) {
        // Parses the raw response saved by putLoginRepStr, not the LOGIN_INFO JSON. It returns the
        // shop names in list order and requires that a response with a non-null list was stored.
        LoginInfo loginInfo = GsonUtils.fromJsonString(getLoginRepStr(), LoginInfo.class);
        List<String> shops = new ArrayList<String>();
        for (int i = 0; i < loginInfo.list.size(); i++) {
            shops.add(loginInfo.list.get(i).name);
        }
        return shops;
    }

    public void putLoginRepStr(String loginRep) {
        preferences.edit().putString(LOGIN_REP, loginRep).commit();
    }

    public String getLoginRepStr() {
        // Defaults to an empty string rather than null when nothing was stored.
        String loginRep = preferences.getString(LOGIN_REP, "");
        return loginRep;
    }

    public boolean isStoreManager() {
        // When identity was never stored, the default of 1 makes the user not a store manager.
        int type = preferences.getInt(IDENTITY, 1);
        boolean isStore = type == 0;//  0:店长, 1:操作员
        return isStore;
    }

    public void clearData() {
        // Removes every key, so afterwards isLogout returns true and getUserId returns "-1" from
        // their defaults.
        preferences.edit().clear().commit();
    }


    public void setHasNewNotice(boolean hasNewNotice) {
        preferences.edit().putBoolean(HAS_NEW_NOTICE, hasNewNotice).commit();
    }

    public boolean hasNewNotice() {
        return preferences.getBoolean(HAS_NEW_NOTICE, false);
    }


    /**
     * Compares against the key a change listener receives; TextUtils.equals returns false for a
     * null key instead of throwing.
     */
    public static boolean isHasNewNoticeKey(String key) {
        return TextUtils.equals(key, HAS_NEW_NOTICE);
    }


    public synchronized void setIsLogout(boolean isLogout) {
        preferences.edit().putBoolean(IS_LOGOUT, isLogout).commit();
    }

    public boolean isLogout() {
        // Defaults to true, so a fresh install counts as logged out until setLoginInfo writes
        // false.
        return preferences.getBoolean(IS_LOGOUT, true);
    }

    public synchronized void setUserId(String user_id) {
        preferences.edit().putString(USER_ID, user_id).commit();
    }

    public String getUserId() {
        // Returns "-1" when no user id has been saved.
        return preferences.getString(USER_ID, "-1");
    }
}
