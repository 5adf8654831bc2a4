/*
 * Response body holding one channel record directly under data, unlike the two-level nesting of
 * ChannelInfoRep; each wareHouseDetails item keeps only id, status and slot number.
 */
package com.pritavan.medickeeper.api.rep;

import com.pritavan.medickeeper.api.response.BaseInfo;

import java.util.List;

public class ChannelPlateRep extends BaseInfo {
    public ChannelInfo data;

    public class ChannelInfo {
        public String vmid;
        public String channelId;
        public String channelName;
        public String positionDesc;
        public String orginId;
        public String organName;
        public int totalStockCount;
        public int emptyStockCount;
        public int needAddGoodsStockCount;
        public int brokenStockCount;
        public List<ChannelItem> wareHouseDetails;

        public class ChannelItem {
            public String id;
            public int status;
            /**
             * An int here, but a String in ChannelInfoRep.
             */
            public int vmChannelNo;
        }
    }
}
