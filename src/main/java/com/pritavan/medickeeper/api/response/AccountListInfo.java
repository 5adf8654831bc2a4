/*
 * Unpaged account list response, reading the same "accounts" key without any counts.
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountListInfo extends BaseInfo {
    @SerializedName("accounts")
    public List<AccountInfo> accountInfoList;
}
