/*
 * Response listing the online devices of an organisation. Every field has an explicit Gson
 * SerializedName equal to its Java name, so renaming a field does not change the JSON key it
 * reads.
 */
package com.pritavan.medickeeper.api.rep;

import com.google.gson.annotations.SerializedName;
import com.pritavan.medickeeper.api.response.BaseInfo;

import java.util.List;

/**
 * 上线设备
 */
public class OrganDeviceRep extends BaseInfo {

    @SerializedName("data")
    public List<DeviceData> data;

    public class DeviceData {

        @SerializedName("channelId")
        public String channelId;
        @SerializedName("channelName")
        public String channelName;
        /**
         * Stock counts arrive as strings here, unlike the int counters in ChannelInfoRep.
         */
        @SerializedName("needAddGoodsStockCount")
        public String needAddGoodsStockCount;
        @SerializedName("organName")
        public String organName;
        @SerializedName("orginId")
        public String orginId;
        @SerializedName("positionDesc")
        public String positionDesc;
        @SerializedName("sellingGoodsStockCount")
        public String sellingGoodsStockCount;
        @SerializedName("vmid")
        public String vmid;
    }

}
