/*
 * No constructor fills vmid, so it stays null unless a caller assigns it after construction.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.google.gson.annotations.SerializedName;

public class UpgradeRequest extends BaseRequest {

    /**
     * 售货机编号
     */
    @SerializedName("vmid")
    public String vmid;
}
