package com.pritavan.medickeeper.api.rep;

import com.pritavan.medickeeper.api.response.BaseInfo;

/**
 * 上架 | 补货
 */
public class GroundingInventoryRep extends BaseInfo {

}
