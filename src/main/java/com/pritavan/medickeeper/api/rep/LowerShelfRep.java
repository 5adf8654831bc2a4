package com.pritavan.medickeeper.api.rep;

import com.pritavan.medickeeper.api.response.BaseInfo;

/**
 * 下架
 */
public class LowerShelfRep extends BaseInfo {

}
