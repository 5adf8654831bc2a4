/*
 * Request for one device's sales total between two date strings; type starts null until set from
 * TYPE.
 */
package com.pritavan.medickeeper.api.req;

import com.pritavan.medickeeper.api.reqeust.BaseRequest;

/**
 * 时间段内设备销售总额
 */
public class DevPayAmountReq extends BaseRequest {

    public static final String TYPE = "deviceSaleAmt";
    public String type;
    public String vmid;
    public String startDate;
    public String endDate;
}
