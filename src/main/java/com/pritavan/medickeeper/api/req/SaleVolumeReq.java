/*
 * Paged request for per-product sales volume on one device between two dates, with the paging
 * values sent as strings.
 */
package com.pritavan.medickeeper.api.req;

import com.pritavan.medickeeper.api.reqeust.BaseRequest;

/**
 * 销量统计
 */
public class SaleVolumeReq extends BaseRequest {

    public static final String TYPE = "deviceProductSaleVolume";
    public String type;
    public String vmid;
    public String pageNo;
    public String pageSize;
    public String startDate;
    public String endDate;
}
