/*
 * Searches goods by name for the current machine; the keyword is sent under the key name and
 * cannot change once built.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.google.gson.annotations.SerializedName;
import com.pritavan.medickeeper.keeper.AppKeeper;

public class SearchGoodsRequest extends BaseRequest {

    /**
     * 商品名字
     */
    @SerializedName("name")
    public final String keyword;

    /**
     * 售货机编号
     */
    public String vmid;

    public SearchGoodsRequest(String keyword) {
        this.keyword = keyword;
        this.vmid = AppKeeper.getInstance().getVmid();
    }
}
