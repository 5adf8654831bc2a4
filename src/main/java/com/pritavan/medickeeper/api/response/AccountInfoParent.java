/*
 * Paged account list response: recordcount and pagecount arrive beside the "accounts" array that
 * Gson reads into accountInfoList.
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountInfoParent extends BaseInfo {
    @SerializedName("recordcount")
    public int recordcount;
    @SerializedName("pagecount")
    public int pagecount;
    @SerializedName("accounts")
    public List<AccountInfo> accountInfoList;
}
