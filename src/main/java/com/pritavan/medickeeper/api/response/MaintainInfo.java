/*
 * One repair record with fault kind and handling status, plus display helpers that turn the int
 * codes into Chinese labels and null or empty strings into "". BugKind.getBugKindList builds the
 * fixed menu of kinds in the order self-check, hardware, software, other, each paired with the
 * same label getBugKindText gives.
 */
package com.pritavan.medickeeper.api.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MaintainInfo {
    public static final int KIND_SELF_CHECK = 0;
    public static final int KIND_OTHER = 1;
    public static final int KIND_HARDWARE = 2;
    public static final int KIND_SOFTWARE = 3;
    public static final int STATUS_UNHANDLED = 0;
    public static final int STATUS_HANDLED = 1;
    public String id;
    @SerializedName("name")
    public String bugTypeName; //故障类型名称
    @SerializedName("bugclassify")
    public int bugKind; //故障种类
    @SerializedName("bugtype")
    public String bugType; //故障类型id
    public String desc; //描述
    public String time; //到达时间
    public String man; //维修人
    public int status; //当前状态

    /**
     * Any status other than STATUS_HANDLED, including unknown values, shows as unhandled.
     */
    public String getStatusText() {
        return status == STATUS_HANDLED ? "已处理" : "未处理";
    }

    public String getBugKindText() {
        // KIND_OTHER has no case of its own; it and any unlisted value fall to the default label,
        // so bugKind 7 also shows as other.
        switch (bugKind) {
            case KIND_HARDWARE:
                return "硬件故障";
            case KIND_SOFTWARE:
                return "软件故障";
            case KIND_SELF_CHECK:
                return "自检故障";
            default:
                return "其他故障";
        }
    }

    public String getTimeFormatted() {
        return TextUtils.isEmpty(time) ? "" : time;
    }

    public String getHandler() {
        return TextUtils.isEmpty(man) ? "" : man;
    }

    public boolean hasHandled() {
        return status == STATUS_HANDLED;
    }

    public static class BugKind {
        public int bugKindId;
        public String bugKind;

        public BugKind(int bugKindId, String bugKind) {
            this.bugKindId = bugKindId;
            this.bugKind = bugKind;
        }

        /**
         * Builds a new list on each call, so a caller can change it without affecting others.
         */
        public static List<BugKind> getBugKindList() {
            List<BugKind> bugKindList = new ArrayList<>();
            bugKindList.add(new BugKind(MaintainInfo.KIND_SELF_CHECK, "自检故障"));
            bugKindList.add(new BugKind(MaintainInfo.KIND_HARDWARE, "硬件故障"));
            bugKindList.add(new BugKind(MaintainInfo.KIND_SOFTWARE, "软件故障"));
            bugKindList.add(new BugKind(MaintainInfo.KIND_OTHER, "其他故障"));

            return bugKindList;
        }
    }
}
