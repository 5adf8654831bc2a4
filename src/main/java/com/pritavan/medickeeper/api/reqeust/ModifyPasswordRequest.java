/*
 * Password change payload sending the old and new passwords under the keys oldpwd and newpwd; both
 * are stored exactly as passed in.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.google.gson.annotations.SerializedName;

public class ModifyPasswordRequest extends BaseRequest {

    /**
     * 旧密码
     */
    @SerializedName("oldpwd")
    public String oldPwd;

    /**
     * 新密码
     */
    @SerializedName("newpwd")
    public String newPwd;

    public ModifyPasswordRequest(String oldPwd, String newPwd) {
        super();
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }
}
