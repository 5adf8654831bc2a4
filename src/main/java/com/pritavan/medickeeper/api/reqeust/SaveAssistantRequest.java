/*
 * Payload for creating or editing an assistant: passwords are RSA-encrypted before being stored,
 * and the image is always sent as an empty string.
 */
package com.pritavan.medickeeper.api.reqeust;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pritavan.medickeeper.api.rsa.RsaUtils;

public class SaveAssistantRequest extends BaseRequest {
    /**
     * 助手名字
     */
    public String name;

    /**
     * 头像
     */
    @SerializedName("img")
    public String image;

    /**
     * 助手手机号
     */
    public String mobile;

    /**
     * 密码
     */
    @SerializedName("pwd")
    public String password;

    /**
     * 助手编号
     */
    @SerializedName("id")
    public String assistantId;

    /**
     * For creating: no id is set, and the password is always encrypted.
     */
    public SaveAssistantRequest(String name, String mobile, String password) {
        this.name = name;
        this.mobile = mobile;
        this.password = RsaUtils.encrypt(password);
        this.image = "";
    }

    public SaveAssistantRequest(String assistantId, String name, String mobile, String password) {
        this.assistantId = assistantId;
        this.name = name;
        this.mobile = mobile;
        // 如果密码不为空就设置密码
        if (!TextUtils.isEmpty(password)) {
            this.password = RsaUtils.encrypt(password);
        } else {
            this.password = "";
        }
        this.image = "";
    }

}
