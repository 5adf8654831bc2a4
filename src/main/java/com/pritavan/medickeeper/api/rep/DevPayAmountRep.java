/*
 * Response carrying one device's sales total for a period as a double.
 */
package com.pritavan.medickeeper.api.rep;

import com.pritavan.medickeeper.api.response.BaseInfo;

/**
 * 时间段内设备销售总额
 */
public class DevPayAmountRep extends BaseInfo {
    public double data;
}
