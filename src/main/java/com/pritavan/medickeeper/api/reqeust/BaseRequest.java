/*
 * Common fields for every request: each construction draws a fresh serial number, its
 * RSA-encrypted form and the current login token.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.pritavan.medickeeper.api.SerializeNoGenerator;
import com.pritavan.medickeeper.api.rsa.RsaUtils;
import com.pritavan.medickeeper.keeper.AppKeeper;

public class BaseRequest {
    public BaseRequest() {
        // Must run first, because the next line encrypts sn; swapping them would pass null to
        // RsaUtils.encrypt.
        this.sn = SerializeNoGenerator.get();
        this.encrypt = RsaUtils.encrypt(sn);        // 用rsa加密sn
        // Read at construction, so the request keeps whatever token AppKeeper held at that moment.
        this.token = AppKeeper.getInstance().getToken();            // 设置token
    }

    public String sn;
    public String encrypt;
    public String token;
}
