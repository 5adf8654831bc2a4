/*
 * Paged stock response grouped by channel; getStockGoodsList flattens it into one GoodsInfo per
 * channel, stamping each with its channel number.
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GoodsStockInfo extends BaseInfo {
    @SerializedName("pagecount")
    public int pageCount;
    @SerializedName("recordcount")
    public int recordCount;
    @SerializedName("channles")
    public List<ChannelGoods> channelGoodsList;

    public List<GoodsInfo> getStockGoodsList() {
        // Returns null, not an empty list, when the response had no channel array.
        List<GoodsInfo> stockGoodsList = null;
        if (channelGoodsList != null) {
            stockGoodsList = new ArrayList<>();
            for (ChannelGoods channelGoods : channelGoodsList) {
                // Only the first goods entry of a channel is kept and channels with a null or
                // empty goods list are skipped, so a channel holding A and B yields only A,
                // modified in place.
                if (channelGoods.goodsInfoList != null && channelGoods.goodsInfoList.size() > 0) {
                    GoodsInfo goodsInfo = channelGoods.goodsInfoList.get(0);
                    goodsInfo.channel = channelGoods.channelNo;
                    goodsInfo.oldChannel = channelGoods.channelNo;//原始硬件货道号
                    stockGoodsList.add(goodsInfo);
                }
            }
        }
        return stockGoodsList;
    }

    public static class ChannelGoods {
        @SerializedName("channle")
        public String channelNo;
        @SerializedName("goods")
        public List<GoodsInfo> goodsInfoList;
    }
}
