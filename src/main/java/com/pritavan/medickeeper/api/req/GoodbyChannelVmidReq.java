/*
 * Request for the goods in one slot, identified by vmid and vmChannelNo, with the slot number sent
 * as a string.
 */
package com.pritavan.medickeeper.api.req;

import com.pritavan.medickeeper.api.reqeust.BaseRequest;

/**
 * 根据设备编号和通道号查询通道药品信息
 */
public class GoodbyChannelVmidReq extends BaseRequest {

    public static final String TYPE = "findByVmidAndVmChannelNo";
    public String type;
    public String vmChannelNo;
    public String vmid;
}
