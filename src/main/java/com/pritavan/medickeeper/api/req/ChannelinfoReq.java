/*
 * Same fields and TYPE value as ChannelPlateReq; type starts null until the caller copies TYPE
 * into it.
 */
package com.pritavan.medickeeper.api.req;

import com.pritavan.medickeeper.api.reqeust.BaseRequest;

/**
 * 获取通道列表信息
 */
public class ChannelinfoReq extends BaseRequest {
    public static final String TYPE = "getWareHousePlateByVmId";
    public String type;
    public String vmid;


}
