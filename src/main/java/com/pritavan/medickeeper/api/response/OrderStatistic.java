/*
 * Dated order count; the nested list type reads these rows from the "sales" key.
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderStatistic {
    public String date;
    public int count;

    public static class OrderStatisticListInfo extends BaseInfo {
        @SerializedName("sales")
        public List<OrderStatistic> orderStatisticList;
    }
}
