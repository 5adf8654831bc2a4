/*
 * Dashboard totals; every field binds to the JSON key of the same name.
 */
package com.pritavan.medickeeper.api.response;

public class StatisticsInfo extends BaseInfo {

    public double todaysell; //今日销售额
    public int products; //商品件数
    public int look; //醒目订单数
    public int orders; //今日出货订单量

}
