/*
 * Paged order list response; the orders sit under the payload's own "data" key, beside per-day
 * tallies and page counts.
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListInfo extends BaseInfo {

    @SerializedName("data")
    public List<OrderInfo> orderInfoList;
    @SerializedName("daySaleCount")
    public List<DaySaleOrderCount> daySaleOrderCounts; //当天销售统计
    @SerializedName("pagecount")
    public int pagecount;

    @SerializedName("recordcount")
    public int recordcount;
}
