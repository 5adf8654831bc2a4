/*
 * Response body listing fault types from the JSON key "bugtype".
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BugTypeListInfo extends BaseInfo {
    @SerializedName("bugtype")
    public List<BugTypeInfo> bugTypeInfoList;
}
