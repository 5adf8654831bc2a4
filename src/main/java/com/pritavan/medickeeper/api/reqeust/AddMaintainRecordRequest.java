/*
 * Maintenance record payload; Gson sends bugKind and bugType under the keys bugclassify and
 * bugtype.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.google.gson.annotations.SerializedName;
import com.pritavan.medickeeper.keeper.AppKeeper;

public class AddMaintainRecordRequest extends BaseRequest {
    public String id;

    public String vmid;

    public String man;

    public String time;

    @SerializedName("bugclassify")
    public int bugKind;

    @SerializedName("bugtype")
    public String bugType;

    public String desc;

    /**
     * For a new record: id, time and man stay null, and vmid comes from AppKeeper.
     */
    public AddMaintainRecordRequest(int bugKind, String bugType, String desc) {
        this.bugKind = bugKind;
        this.bugType = bugType;
        this.desc = desc;
        this.vmid = AppKeeper.getInstance().getVmid();
    }

    /**
     * Fills every field, including id, time and man, from the caller; vmid still comes from
     * AppKeeper, not from a parameter.
     */
    public AddMaintainRecordRequest(String id, int bugKind, String bugType, String desc, String time, String man) {
        this.id = id;
        this.bugKind = bugKind;
        this.bugType = bugType;
        this.desc = desc;
        this.time = time;
        this.man = man;
        this.vmid = AppKeeper.getInstance().getVmid();
    }
}
