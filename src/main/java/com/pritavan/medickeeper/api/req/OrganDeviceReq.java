/*
 * Request for an organisation's online device list. TYPE is static but not final, so any code can
 * reassign the shared value.
 */
package com.pritavan.medickeeper.api.req;

import com.google.gson.annotations.SerializedName;
import com.pritavan.medickeeper.api.reqeust.BaseRequest;

/**
 * 上线设备
 */
public class OrganDeviceReq extends BaseRequest {
    public static String TYPE = "getVmListInfoByOrganId";
    @SerializedName("type")
    public String type;
    @SerializedName("organId")
    public String organId;
}
