/*
 * Request body naming one bill by id, plus the inherited sn, encrypt and token fields.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.google.gson.annotations.SerializedName;

public class AccountDetailRequest extends BaseRequest {

    /**
     * 账单id
     */
    @SerializedName("accountId")
    public int accountId;

}
