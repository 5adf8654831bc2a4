/*
 * Response listing replenishment records, each tying a product and its picture to a channel slot,
 * with the replenished and stocked quantities, monthly sales and the restocking user.
 */
package com.pritavan.medickeeper.api.rep;

import com.pritavan.medickeeper.api.response.BaseInfo;

import java.util.List;

public class InventoryRecordRep extends BaseInfo {
    public List<InventoryData> data;


    public class InventoryData {

        public String pic;
        public int sellCountMonth;
        public String channelId;
        public String createTime;
        public String id;
        public String organId;
        public String prodId;
        public String prodName;
        public int replenishmentNum;
        public int vmChannelNo;
        public String prodNo;
        public String barCode;
        public int alreadyInNum;
        public String userName;
        public String vmid;

    }
}
