/*
 * Count of one goods item sold on a date; the nested list type reads these rows from the "sales"
 * key.
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsStatistic {

    public String date;
    public int count;//货品当天销售件数

    public static class GoodsStatisticListInfo extends BaseInfo {
        @SerializedName("sales")
        public List<GoodsStatistic> goodsStatisticList;
    }
}
