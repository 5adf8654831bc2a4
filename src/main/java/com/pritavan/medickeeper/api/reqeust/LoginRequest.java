/*
 * Login payload; Gson sends account under the key login and password under pwd, and the password
 * is stored exactly as passed in, with no RSA step here.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.google.gson.annotations.SerializedName;

public class LoginRequest extends BaseRequest {

    /**
     * 登录用户名
     */
    @SerializedName("login")
    public String account;

    /**
     * 登录密码
     */
    @SerializedName("pwd")
    public String password;

    public LoginRequest(String account, String password) {
        super();
        this.account = account;
        this.password = password;

    }

}
