/*
 * Request for a device's replenishment log, narrowed by searchKey; type must be set from TYPE.
 */
package com.pritavan.medickeeper.api.req;

import com.pritavan.medickeeper.api.reqeust.BaseRequest;

public class InventoryRecordReq extends BaseRequest {

    public static final String TYPE = "getReplenishmentLogByVmId";
    public String searchKey;
    public String type;
    public String vmid;
}
