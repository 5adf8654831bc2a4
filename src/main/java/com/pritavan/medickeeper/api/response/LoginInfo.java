/*
 * Login payload with user identity, token, company and shop list; it overrides getPrivateMsg so
 * BaseInfo.getErrorMsg shows login-specific messages.
 */
package com.pritavan.medickeeper.api.response;

import com.pritavan.medickeeper.api.ErrorMsg;

import java.util.List;

public class LoginInfo extends BaseInfo {
    //登录信息

    public String userId;

    public String userName;

    public int identity;//用户身份：0：员工，1：管理员

    public String token;

    public String companyName;

    public String companyId;

    public List<ShopInfo> list;

    @Override
    public String getPrivateMsg(int code) {
        // Codes 1001, 1003 and 1004 map to fixed messages; any other code returns null, so the
        // base class uses its generic message with the code.
        switch (code) {
            case 1001:
                return ErrorMsg.ERR_SN_ENCRYPT;
            case 1003:
                return ErrorMsg.ERR_ACCOUNT_NOT_EXIST;
            case 1004:
                return ErrorMsg.ERR_PASSWORD_ERROR;
            default:
                return null;

        }
    }

    public static class ShopInfo {
        public String id;
        public String name;
        public String addr;
    }
}
