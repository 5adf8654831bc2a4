/*
 * Request for the status of every device under organId, with type set from TYPE.
 */
package com.pritavan.medickeeper.api.req;

import com.pritavan.medickeeper.api.reqeust.BaseRequest;

public class DevicesInfoReq extends BaseRequest {
    public static final String TYPE = "getVmStatusInfoByOrganId";
    public String type;
    public String organId;

}
