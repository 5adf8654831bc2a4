/*
 * Gson fills desc and time from the JSON keys named on each field.
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * 系统通知
 */
public class Notice {
    @SerializedName("desc")
    public String desc;
    @SerializedName("time")
    public String time;
}
