/*
 * Opens the current machine with a password that is RSA-encrypted through RsaUtils before being
 * stored in pwd; vmid comes from AppKeeper.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.pritavan.medickeeper.api.rsa.RsaUtils;
import com.pritavan.medickeeper.keeper.AppKeeper;

public class OpenDeviceRequest extends BaseRequest {

    /**
     * 售货机编号
     */
    public String vmid;

    /**
     * 售货机密码
     */
    public String pwd;

    public OpenDeviceRequest(String password) {
        super();
        // 加密
        this.pwd = RsaUtils.encrypt(password);
        vmid = AppKeeper.getInstance().getVmid();
    }
}
