/*
 * Dated sales amount, with the nested list type reading rows from "sales".
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.List;

public class SaleStatistic {
    public String date;

    public double money;

    /**
     * Formats money with grouping and two decimals, so 1234.5 reads "1,234.50".
     */
    public String getSaleSum() {
        DecimalFormat decimalFormat = new DecimalFormat("###,##0.00");
        return decimalFormat.format(money);
    }

    public static class SaleStatisticListInfo extends BaseInfo {
        @SerializedName("sales")
        public List<SaleStatistic> saleStatisticList;
    }
}
