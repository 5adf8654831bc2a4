/*
 * Response body listing notices from the JSON key "notifys".
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoticeListInfo extends BaseInfo {
    @SerializedName("notifys")
    public List<Notice> noticeList;
}
