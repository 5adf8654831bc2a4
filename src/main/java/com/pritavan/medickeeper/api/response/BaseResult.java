/*
 * Generic Gson wrapper around every response: head carries the status code and message, data the
 * typed payload, and sn with encrypt an optional check. isSuccess and isTokenExpired read
 * head.code, and getErrorMsg picks the message to show by checking in a fixed order.
 */
package com.pritavan.medickeeper.api.response;

import android.text.TextUtils;

import com.pritavan.medickeeper.api.ErrorMsg;
import com.pritavan.medickeeper.api.rsa.RsaUtils;

public class BaseResult<T extends BaseInfo> {
    public String sn;
    public String encrypt;
    public Head head;
    public T data;

    public String getErrorMsg() {
        // The sn check runs only when sn is present, and a mismatch wins over any head message.
        if (!TextUtils.isEmpty(sn)) {
            String decrypt = RsaUtils.decrypt(encrypt);
            if (!TextUtils.equals(sn, decrypt)) {
                return ErrorMsg.ERR_SN_ENCRYPT;
            }
        }
        if (head == null) {
            return String.format(ErrorMsg.ERR_UNKNOWN, "head为空");
        } else if (data == null) {
            return String.format(ErrorMsg.ERR_UNKNOWN, "data为空");
        } else {
            // A server message takes priority; otherwise the payload maps head.code, with the
            // wrapper's encrypt passed in as enscypt.
            if (TextUtils.isEmpty(head.msg)) {
                return data.getErrorMsg(encrypt, head.code);
            } else {
                return head.msg;
            }
        }
    }

    /**
     * Both flags return false when head is missing, so a null head counts as neither success nor
     * expiry.
     */
    public boolean isTokenExpired() {
        return head != null && head.isTokenExpired();
    }

    public boolean isSuccess() {
        return head != null && head.isSuccess();
    }

    public static class Head {
        private static final int CODE_TOKEN_EXPIRED = 505;
        private static final int CODE_SUCCESS = 0;

        public int code;
        public String msg;

        public boolean isTokenExpired() {
            return code == CODE_TOKEN_EXPIRED;
        }

        public boolean isSuccess() {
            return code == CODE_SUCCESS;
        }
    }
}
