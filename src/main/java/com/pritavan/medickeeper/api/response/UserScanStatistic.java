/*
 * Dated scan count; the nested list type reads rows from the JSON key "revises".
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserScanStatistic{
    public String date;
    public int count;

    public static class UserScanStatisticListInfo extends BaseInfo {
        @SerializedName("revises")
        public List<UserScanStatistic> scanList;
    }
}
