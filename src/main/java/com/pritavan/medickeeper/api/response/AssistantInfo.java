/*
 * One clerk entry; mobile and name have no @SerializedName, so they bind to JSON keys of the same
 * name.
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

public class AssistantInfo {
    @SerializedName("id")
    public String assistantId;//id

    @SerializedName("img")
    public String image;//用户头像信息

    public String mobile; //手机号码

    public String name; //用户名
}
