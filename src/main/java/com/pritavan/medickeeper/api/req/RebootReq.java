/*
 * Command request for one device that carries login and pwd; type is set from TYPE_REBOOT.
 */
package com.pritavan.medickeeper.api.req;

import com.pritavan.medickeeper.api.reqeust.BaseRequest;

/**
 * 发送指令
 */
public class RebootReq extends BaseRequest {
    public static final String TYPE_REBOOT = "cmdReboot";

    public String vmid;
    public String type;
    public String login;
	public String pwd;
}
