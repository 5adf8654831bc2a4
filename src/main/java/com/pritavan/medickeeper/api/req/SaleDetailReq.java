/*
 * Paged request for one device's sale records between two date strings. pageNo and pageSize are
 * ints here, whereas SaleVolumeReq sends them as strings.
 */
package com.pritavan.medickeeper.api.req;

import com.pritavan.medickeeper.api.reqeust.BaseRequest;

/**
 * 销售明细
 */
public class SaleDetailReq extends BaseRequest {
    public static String TYPE = "deviceProductSaleRecord";
    public String type;
    public String vmid;
    public String startDate;
    public String endDate;
    public int pageNo;
    public int pageSize;
}
