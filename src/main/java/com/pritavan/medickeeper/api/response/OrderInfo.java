/*
 * One order from the order list: its goods, status code, amount and times, plus the paging counts
 * sent with it. Helpers format these for display, turning status codes into labels, the price into
 * two decimals and missing times into "无". getMergedGoodsList collapses repeated goods entries
 * into one per goodsId with a count.
 */
package com.pritavan.medickeeper.api.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderInfo {

    public static final int STATUS_ORDER_WAIT_FOR_HANDLE = 1; //订单状态：1：未受理
    public static final int STATUS_ORDER_HANDLED = 2; //订单状态：2：已受理
    public static final int STATUS_HAD_NOT_DELIVERED = 3; //订单状态：3：未出货
    public static final int STATUS_DELIVERED = 4; //订单状态：4：已出货
    public static final int STATUS_ORDER_DELIVER_ERROR = 5; //订单状态：5：出货失败
    public static final int STATUS_ORDER_CANCEL = 6; //订单状态：6：已注销
    @SerializedName("orderid")
    public String orderId;
    @SerializedName("ordertime")
    public String orderTime; //生成时间
    @SerializedName("buytime")
    public String buyTime; //购买时间
    @SerializedName("goods")
    public List<GoodsInfo> goodsInfoList;
    public int status; //订单状态，取值见 STATUS_ 常量
    public double price; //金额
    public int count; //购买件数

    @SerializedName("pagecount")
    public int pageCount; //页数
    public int dayordercount;
    @SerializedName("recordcount")
    public int recordCount;
    public int goodfailcount;

    public List<GoodsInfo> getMergedGoodsList() {
        if (goodsInfoList != null) {
            Map<String, GoodsInfo> goodsInfoMap = new HashMap<>();
            for (GoodsInfo goodsInfo : goodsInfoList) {
                // Each entry counts as one unit: the first object seen for a goodsId is kept with
                // buyAmount reset to 1 and later duplicates only raise it, so ids A, B, A give A
                // with 2 and B with 1.
                GoodsInfo goodsInfoTmp = goodsInfoMap.get(goodsInfo.goodsId);
                if (goodsInfoTmp == null) {
                    goodsInfo.buyAmount = 1;
                    goodsInfoMap.put(goodsInfo.goodsId, goodsInfo);
                } else {
                    goodsInfoTmp.buyAmount += 1;
                }
            }
            // HashMap order is unspecified, so the merged list may not follow the input order; its
            // entries are the original objects, now changed.
            return new ArrayList<>(goodsInfoMap.values());
        } else {
            // A null goods list yields null rather than an empty list.
            return null;
        }
    }

    public String getStatusStr() {
        String statusStr;
        // Values outside 1 to 6 fall through to the abnormal-order label.
        switch (status) {
            case STATUS_ORDER_WAIT_FOR_HANDLE:
                statusStr = "未受理";
                break;
            case STATUS_ORDER_HANDLED:
                statusStr = "已受理";
                break;
            case STATUS_HAD_NOT_DELIVERED:
                statusStr = "未出货";
                break;
            case STATUS_DELIVERED:
                statusStr = "已出货";
                break;
            case STATUS_ORDER_DELIVER_ERROR:
                statusStr = "出货失败";
                break;
            case STATUS_ORDER_CANCEL:
                statusStr = "已注销";
                break;
            default:
                statusStr = "订单异常";
                break;
        }
        return statusStr;
    }

    /**
     * Returns the server's count field rather than summing the goods entries.
     */
    public int getTotalGoodsCount() {
        return count;
    }

    public String getTotalPay() {
        DecimalFormat decimalFormat = new DecimalFormat("###,##0.00");
        return decimalFormat.format(price);
    }

    public String getOrderTime() {
        return TextUtils.isEmpty(orderTime) ? "无" : orderTime;
    }

    public String getOrderDate() {
        if (TextUtils.isEmpty(orderTime)) {
            return "无";
        }
        // SimpleDateFormat.parse reads from the start and ignores trailing text, so a value like
        // "yyyy-MM-dd HH:mm:ss" reduces to its date part when formatted back.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(orderTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // No date to group by, as with an empty time.
            return "无";
        }
        return simpleDateFormat.format(date);
    }

    public String getBuyTime() {
        return TextUtils.isEmpty(buyTime) ? "无" : buyTime;
    }
}
