/*
 * Unshelving request that names the device, slot and user; it has no type field and no TYPE
 * constant.
 */
package com.pritavan.medickeeper.api.req;

import com.pritavan.medickeeper.api.reqeust.BaseRequest;

// 下架
public class LowerShelReq  extends BaseRequest{

    public String vmid;
    public String userId;
    public String channle;
    public String userName;

}
