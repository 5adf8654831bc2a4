/*
 * Paged notice list for the current machine; page number and size come from the caller, vmid from
 * AppKeeper.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.google.gson.annotations.SerializedName;
import com.pritavan.medickeeper.keeper.AppKeeper;

public class NoticeListRequest extends PageRequest {
    /**
     * 售货机编号
     */
    @SerializedName("vmid")
    public String vmid;

    public NoticeListRequest(int pageNumber, int pageSize) {
        super(pageNumber, pageSize);
        this.vmid = AppKeeper.getInstance().getVmid();

    }
}
