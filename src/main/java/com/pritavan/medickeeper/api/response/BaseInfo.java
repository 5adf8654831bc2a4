/*
 * Base for response payloads that turns a head code into a message: getErrorMsg rejects a
 * mismatched sn, then tries the subclass hook getPrivateMsg, else a generic message carrying the
 * code.
 */
package com.pritavan.medickeeper.api.response;

import android.text.TextUtils;

import com.pritavan.medickeeper.api.ErrorMsg;
import com.pritavan.medickeeper.api.rsa.RsaUtils;

public class BaseInfo {
    public String enscypt;
    public String sn;

    public String getErrorMsg(String enscypt, int code) {
        String decrypt = RsaUtils.decrypt(enscypt);
        if (!TextUtils.equals(sn, decrypt)) {
            return ErrorMsg.ERR_SN_ENCRYPT;
        }

        String privateErrorMsg = getPrivateMsg(code);
        if (TextUtils.isEmpty(privateErrorMsg)) {
            return getUnknownError(code);
        } else {
            return privateErrorMsg;
        }
    }

    private String getUnknownError(int code) {
        return String.format(ErrorMsg.ERR_UNKNOWN, String.valueOf(code));
    }

    /**
     * Subclasses override this to map their own codes; null or empty falls back to the generic
     * message.
     */
    protected String getPrivateMsg(int code) {
        return null;
    }
}
