/*
 * Goods record shared by detail, channel, channel-sync and order responses; Gson fills it, and the
 * alternate keys let the same class read payloads that name a field differently, such as "goods"
 * for name. The status helpers compare status with the two STATUS_ constants, the price getters
 * format with grouping and two decimals, and OrderInfo recounts buyAmount when it merges goods.
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsInfo extends BaseInfo {
    public static final int STATUS_SOLD_OUT = 0; // 0：已售罄
    public static final int STATUS_ON_SALE = 1; // 1：在售

    // 1.商品详情所需：
    @SerializedName(value = "name", alternate = "goods")
    public String name; // 货品名称
    @SerializedName("cost")
    public double costPrice; // 手机app上的进货价格--销售报表需要
    @SerializedName("price")
    public double retailPrice; // 终端零售价（详情）
    @SerializedName("batchNum")
    public String batchNum; // 批次号
    @SerializedName("id")
    public String goodsId; // 货品id
    @SerializedName("guide")
    public double guidePrice; // 参考价格
    @SerializedName("dosis")
    public String dosage; // 详情中介绍
    @SerializedName(value = "code", alternate = "barcode")
    public String code; // 药品条码--主APP货道和货道管理-货道配置需要
    @SerializedName(value = "img", alternate = "picture")
    public String image; // 照片信息--主APP货道和货道管理-货道配置需要

    // 2.主APP货道需要：
    public int stock; // 药品存量--主APP货道需要
    public int status; // 0：已售罄--主APP货道需要
    /**
     * GoodsStockInfo fills this and oldChannel from the same channel number; when channlold is
     * absent from the JSON, oldChannel keeps its default "-1".
     */
    public String channel; // 所在货道

    // 3.货道同步：
    @SerializedName("channlold")
    public String oldChannel = "-1"; // 原始货道，以便做货道同步
    @SerializedName("productnum")
    public int addSum; // 添加货品数量

    // 4.管理员下可配置的：
    @SerializedName("count")
    public int buyAmount; //订单里面的购买数量
    @SerializedName("islock")
    public int islock; //1,0是否锁定 是否允许等待支付
    public String sku; //2 SKU 用于根据商品id获取该商品的各个货道可用商品
    public List<Integer> channels; //3.该商品的各个货道 根据SKU得到 结果有多个货道数

    /**
     * Pattern "###,##0.00" groups thousands and keeps two decimals: 1234.5 becomes "1,234.50" and
     * 0 becomes "0.00".
     */
    public String getCostPriceFormatted() {
        DecimalFormat decimalFormat = new DecimalFormat("###,##0.00");
        return decimalFormat.format(costPrice);
    }

    public String getRetailPriceFormatted() {
        DecimalFormat decimalFormat = new DecimalFormat("###,##0.00");
        return decimalFormat.format(retailPrice);
    }

    public String getGuidePriceFormatted() {
        DecimalFormat decimalFormat = new DecimalFormat("###,##0.00");
        return decimalFormat.format(guidePrice);
    }

    public String getBatchNum() {
        return batchNum;
    }

    /**
     * A status other than 0 or 1 makes both isSoldOut and isOnSale return false.
     */
    public boolean isSoldOut() {
        return status == STATUS_SOLD_OUT;
    }

    public boolean isOnSale() {
        return status == STATUS_ON_SALE;
    }

    public void setSoldOut() {
        status = STATUS_SOLD_OUT;
    }
}
