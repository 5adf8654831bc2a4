/*
 * Response body listing clerks, read from the JSON key "clerks" into assistantInfoList.
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssistantListInfo extends BaseInfo {
    @SerializedName("clerks")
    public List<AssistantInfo> assistantInfoList;
}
