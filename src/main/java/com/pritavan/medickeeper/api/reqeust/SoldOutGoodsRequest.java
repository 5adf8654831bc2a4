/*
 * Identifies an item by sku and channel on the current machine; all fields are private and final,
 * set once in the constructor, and channel is sent under the key channle.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.google.gson.annotations.SerializedName;
import com.pritavan.medickeeper.keeper.AppKeeper;

public class SoldOutGoodsRequest extends BaseRequest {
    private final String vmid;

    @SerializedName("channle")
    private final String channel;

    private final String sku;

    public SoldOutGoodsRequest(String sku, String channel) {
        this.vmid = AppKeeper.getInstance().getVmid();
        this.sku = sku;
        this.channel = channel;
    }
}
