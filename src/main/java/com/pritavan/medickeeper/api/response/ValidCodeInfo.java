package com.pritavan.medickeeper.api.response;

/**
 * The order field is 0 for the current timestamp. Otherwise it holds the numeric verification
 * code.
 */
public class ValidCodeInfo extends BaseInfo {

    public String order; // 0 为当前通信时间戳 否则为验证码 数字

}
