/*
 * Sends a phone number with the code entered for it, plus the current machine id from AppKeeper;
 * the constructor takes mobile first, then code.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.pritavan.medickeeper.keeper.AppKeeper;

public class ValidMobileCodeRequest extends BaseRequest {

    /**
     * 验证码
     */
    public String code;

    /**
     * 手机号码
     */
    public String mobile;

    /**
     * 机器编号
     */
    public String vmid;

    public ValidMobileCodeRequest(String mobile, String code) {
        this.code = code;
        this.mobile = mobile;
        this.vmid = AppKeeper.getInstance().getVmid();
    }
}
