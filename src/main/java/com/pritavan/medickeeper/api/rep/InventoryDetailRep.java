/*
 * Response listing replenishment log entries, each recording a channel slot, the product, the user
 * and the stock before (oldStock) and after (newStock).
 */
package com.pritavan.medickeeper.api.rep;

import com.google.gson.annotations.SerializedName;
import com.pritavan.medickeeper.api.response.BaseInfo;

import java.util.List;

public class InventoryDetailRep extends BaseInfo {

    @SerializedName("data")
    public List<InventoryDetailData> data;


    public class InventoryDetailData {

        public String channelId;
        public String createTime;
        public String id;
        public int oldStock;
        public String organId;
        public String prodId;
        public String prodName;
        public int replenishmentNum;
        public int newStock;
        /**
         * An int code whose values are not defined in this class.
         */
        public int replenishmentType;

        public int vmChannelNo;
        public String prodNo;
        public String barCode;

        public String userId;
        public String userName;
        public String vmid;
    }
}
