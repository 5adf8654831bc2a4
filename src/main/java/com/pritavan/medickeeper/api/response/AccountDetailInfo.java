/*
 * Holds one statement day's figures for an account, parsed by Gson with each field bound to its
 * JSON key through @SerializedName, and inherits the sn check and error lookup from BaseInfo. The
 * sums noted beside amount and accountAmt describe the server's figures; the class stores what
 * arrives and computes none of them.
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

public class AccountDetailInfo extends BaseInfo {
    @SerializedName("accountDate")
    public String accountDate;//账单日期，0时0分0秒时间戳
    @SerializedName("initAmt")
    public double initAmt;//初始金额
    @SerializedName("payAmt")
    public double payAmt;//买药金额
    @SerializedName("refundAmt")
    public double refundAmt;//退货金额
    @SerializedName("amount")
    public double amount;//出售金额 = payAmt + refundAmt
    /**
     * The Java name matches the JSON key "serivceAmt" exactly, so renaming one side alone leaves
     * this field at 0.0.
     */
    @SerializedName("serivceAmt")
    public double serivceAmt;//服务费金额
    @SerializedName("accountAmt")
    public double accountAmt;//到账金额 = amount + serivceAmt
    @SerializedName("status")
    public int status;//到账成功标志：0代表已到账、1代表未到账
    @SerializedName("organName")
    public String organName;//扣款机构名称
    @SerializedName("accountTime")
    public String accountTime;//到账时间
    @SerializedName("entryTime")
    public String entryTime;
    @SerializedName("paymentNo")
    public String paymentNo;//流水号。
    /**
     * Prints every field for logging; the doubles use Double's default text, not the two-decimal
     * pattern used by the other response classes.
     */
    @Override
    public String toString() {
        return "AccountDetailInfo{" +
                "accountDate='" + accountDate + '\'' +
                ", initAmt=" + initAmt +
                ", payAmt=" + payAmt +
                ", refundAmt=" + refundAmt +
                ", amount=" + amount +
                ", serivceAmt=" + serivceAmt +
                ", accountAmt=" + accountAmt +
                ", status=" + status +
                ", organName='" + organName + '\'' +
                ", accountTime='" + accountTime + '\'' +
                ", entryTime='" + entryTime + '\'' +
                ", paymentNo='" + paymentNo + '\'' +
                '}';
    }
}
