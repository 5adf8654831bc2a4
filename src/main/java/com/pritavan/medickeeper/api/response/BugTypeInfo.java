/*
 * One fault type entry, with its kind read from the "bugclassify" key.
 */
package com.pritavan.medickeeper.api.response;

import com.google.gson.annotations.SerializedName;

public class BugTypeInfo {
    public String id;//故障id
    public String name;//故障名称
    @SerializedName("bugclassify")
    public int bugKind;//故障类型
}
