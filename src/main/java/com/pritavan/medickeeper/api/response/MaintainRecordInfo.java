/*
 * Response body listing repair records, read from the JSON key "repair".
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaintainRecordInfo extends BaseInfo {
    @SerializedName("repair")
    public List<MaintainInfo> maintainInfoList;
}
