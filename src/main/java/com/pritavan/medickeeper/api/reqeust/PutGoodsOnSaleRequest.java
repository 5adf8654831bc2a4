/*
 * Copies a GoodsInfo's code, prices, channel, quantity and batch into a request that either puts
 * goods on sale or records a check, with the choice made by a constructor flag.
 */
package com.pritavan.medickeeper.api.reqeust;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pritavan.medickeeper.api.response.GoodsInfo;
import com.pritavan.medickeeper.keeper.AppKeeper;

public class PutGoodsOnSaleRequest extends BaseRequest {

    /**
     * Values for type: 1 for putting goods on sale, 2 when built from the check screen.
     */
    private static final int TYPE_PUT_ON_SALE = 1;
    private static final int TYPE_CHECK = 2;
    private String vmid;
    public String code;
    @SerializedName("guide")
    public double guidePrice;
    @SerializedName("cost")
    public double costPrice;
    @SerializedName("price")
    public double retailPrice;
    @SerializedName("channle")
    public String channel;
    @SerializedName("productnum")
    public int addSum;
    @SerializedName("batchNum")
    public String batchNum;
    public int type;
    /**
     * Stays -1 unless the constructor finds that the goods changed channel.
     */
    @SerializedName("channlold")
    public String oldChannel = "-1";
    public int stock;

    public PutGoodsOnSaleRequest(GoodsInfo goodsInfo, boolean fromCheckActivity) {
        this.vmid = AppKeeper.getInstance().getVmid();
        this.code = goodsInfo.code;
        guidePrice = goodsInfo.guidePrice;
        costPrice = goodsInfo.costPrice;
        retailPrice = goodsInfo.retailPrice;
        channel = goodsInfo.channel;
        // fromCheckActivity true gives type 2; false gives 1.
        type = fromCheckActivity? TYPE_CHECK: TYPE_PUT_ON_SALE;
        addSum = goodsInfo.addSum;
        batchNum = goodsInfo.batchNum;

        // TextUtils.equals treats two nulls as equal, so oldChannel changes only when the channel
        // differs: channel A1 with oldChannel B2 sends B2, while A1 with A1 keeps -1.
        if (!TextUtils.equals(goodsInfo.channel, goodsInfo.oldChannel)) {
            oldChannel = goodsInfo.oldChannel;
        }
    }

}
