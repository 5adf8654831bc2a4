package com.pritavan.medickeeper.api.rep;

import com.pritavan.medickeeper.api.response.BaseInfo;

/**
 * 发送指令
 */
public class RebootRep extends BaseInfo {

}
