/*
 * Response listing the status of each device in an organisation, with one DevInfo per device.
 */
package com.pritavan.medickeeper.api.rep;

import com.pritavan.medickeeper.api.response.BaseInfo;

import java.util.List;

public class DevicesInfoRep extends BaseInfo {

    public List<DevInfo> data;

    public class DevInfo {
        public String vmid;
        public String channelId;
        public String channelName;
        public String positionDesc;
        public String orginId;
        public String organName;
        /**
         * Status, temperature and humidity are held as text, not numbers, so parse them before
         * comparing.
         */
        public String status;
        public String temperature;
        public String humidity;
        public String vmVersion;
        public String lowerMachineVersion;
        public String webVersion;
    }
}
