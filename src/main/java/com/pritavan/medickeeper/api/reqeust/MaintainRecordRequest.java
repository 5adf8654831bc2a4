/*
 * Queries maintenance records for the current machine, adding only vmid from AppKeeper to the base
 * fields.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.pritavan.medickeeper.keeper.AppKeeper;

public class MaintainRecordRequest extends BaseRequest {
    /**
     * 售货机编号
     */
    public String vmid;

    public MaintainRecordRequest() {
        this.vmid = AppKeeper.getInstance().getVmid();
    }
}
