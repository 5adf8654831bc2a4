/*
 * Request for a device's channel plate; type starts null until the caller copies TYPE into it.
 */
package com.pritavan.medickeeper.api.req;

import com.pritavan.medickeeper.api.reqeust.BaseRequest;

/**
 * 获取通道列表信息
 */
public class ChannelPlateReq extends BaseRequest {
    public static final String TYPE = "getWareHousePlateByVmId";
    public String type;
    public String vmid;

}
