/*
 * Sets a new self-run device password tied to an order: the password is RSA-encrypted through
 * RsaUtils before being sent under the key code, while order and vmid are stored exactly as given
 * or read.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.google.gson.annotations.SerializedName;
import com.pritavan.medickeeper.api.rsa.RsaUtils;
import com.pritavan.medickeeper.keeper.AppKeeper;

public class NewDevicePasswordRequest extends BaseRequest {

    /**
     * 自营设备密码
     */
    @SerializedName("code")
    public String newPassword;

    /**
     * 售货机编号
     */
    public String vmid;

    /**
     * 订单号
     */
    public String order;

    public NewDevicePasswordRequest(String newPassword, String order) {
        super();
        // 加密密码
        this.newPassword = RsaUtils.encrypt(newPassword);
        this.order = order;
        this.vmid = AppKeeper.getInstance().getVmid();
    }
}
