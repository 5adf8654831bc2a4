/*
 * Request for replenishment log details of one product number on one device; type must be set from
 * TYPE.
 */
package com.pritavan.medickeeper.api.req;

import com.pritavan.medickeeper.api.reqeust.BaseRequest;

public class InventoryDetailReq extends BaseRequest {

    public static final String TYPE = "getReplenishmentLogDetail";

    public String type;
    public String prodNo;
    public String vmid;
}
