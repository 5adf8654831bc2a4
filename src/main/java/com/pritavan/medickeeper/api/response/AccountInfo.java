/*
 * One row of an account list, filled by Gson; it has no BaseInfo parent, so it carries no sn or
 * error lookup of its own.
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

public class AccountInfo {
    @SerializedName("accountId")
    public int accountId;//id
    @SerializedName("accountDate")
    public String accountDate;//账单日期，0时0分0秒的时间戳
    @SerializedName("accountAmt")
    public double accountAmt;//到账金额：支付金额+服务费- 手续费-返利 = 出售金额+服务费
    @SerializedName("balance")
    public double balance;//账户余额
}
