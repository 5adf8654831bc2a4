/*
 * Request that carries only a device vmid beyond the BaseRequest fields.
 */
package com.pritavan.medickeeper.api.req;

import com.pritavan.medickeeper.api.reqeust.BaseRequest;

public class UpdateReq extends BaseRequest {

    public String vmid;
}
