/*
 * Response body for a device's channel plate nested two levels deep: the outer data holds a
 * ChannelInfo whose own data holds the Channel, so the payload reads as data.data. The Channel
 * carries device and organisation identity, four stock counters and the per-slot wareHouseDetails
 * list.
 */
package com.pritavan.medickeeper.api.rep;

import com.pritavan.medickeeper.api.response.BaseInfo;

import java.util.List;

/**
 * 通道信息
 */
public class ChannelInfoRep extends BaseInfo {
    public ChannelInfo data;

    public class ChannelInfo {
        public Channel data;

    }

    public class Channel {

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

        public List<WareHouseDetails> wareHouseDetails;

        public class WareHouseDetails {
            public String id;
            /**
             * Starts at 1, not 0, when an instance is built in code.
             */
            public int type = 1;
            public String vmChannelNo;
            public int colorId;
            public int status;
            public int countInLine;
            public int itemWidth;
            public int visible;
        }
    }


}
