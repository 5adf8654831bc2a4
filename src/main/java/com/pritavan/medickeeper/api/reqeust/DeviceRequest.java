/*
 * Device request carrying only the machine id, read from AppKeeper, alongside the base sn, encrypt
 * and token.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.pritavan.medickeeper.keeper.AppKeeper;

public class DeviceRequest extends BaseRequest {

    /**
     * 售货机编号
     */
    public String vmid;

    public DeviceRequest() {
        this.vmid = AppKeeper.getInstance().getVmid();
    }
}
