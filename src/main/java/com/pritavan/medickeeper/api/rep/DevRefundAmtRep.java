/*
 * Response carrying one device's refund total for a period as a double.
 */
package com.pritavan.medickeeper.api.rep;

import com.pritavan.medickeeper.api.response.BaseInfo;

/**
 * 指定时间内该设备退款总额
 */
public class DevRefundAmtRep extends BaseInfo {
    public double data;
}
