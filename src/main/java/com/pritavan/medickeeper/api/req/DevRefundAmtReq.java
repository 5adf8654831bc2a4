/*
 * Request for one device's refund total between two date strings; type starts null until set from
 * TYPE.
 */
package com.pritavan.medickeeper.api.req;

import com.pritavan.medickeeper.api.reqeust.BaseRequest;

/**
 * 指定时间内该设备退款总额
 */
public class DevRefundAmtReq extends BaseRequest {
    public static final String TYPE = "deviceRefundAmt";

    public String type;
    public String vmid;
    public String startDate;
    public String endDate;
}
