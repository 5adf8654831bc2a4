/*
 * Carries only a phone number, sent as mobile, on top of the base fields.
 */
package com.pritavan.medickeeper.api.reqeust;

public class SendValidCodeRequest extends BaseRequest {

    /**
     * 手机号
     */
    public String mobile;

    public SendValidCodeRequest(String phoneNum) {
        this.mobile = phoneNum;
    }
}
