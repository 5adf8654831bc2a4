/*
 * Paged query for bills within a time range, serialized by Gson under the keys starttime, endtime,
 * sorttype, type and vmid, with vmid read from AppKeeper when the request is built.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.google.gson.annotations.SerializedName;
import com.pritavan.medickeeper.keeper.AppKeeper;

public class AccountRequest extends PageRequest {
    /**
     * 查询账单的开始时间
     */
    @SerializedName("starttime")
    public long starttime;

    /**
     * 查询账单的结束时间
     */
    @SerializedName("endtime")
    public long endtime;


    /**
     * 排序方式 0：时间倒序 1：时间升序
     */
    @SerializedName("sorttype")
    public int sorttype;

    /**
     * 账单类型
     */
    @SerializedName("type")
    public int type;

    /**
     * 售货机编号
     */
    @SerializedName("vmid")
    public String vmid;

    /**
     * Both constructors set sorttype to 0 and never set type, so type stays 0; callers who want
     * other values assign the public fields after construction.
     */
    public AccountRequest(int pageNumber, long startTime, long endTime, int pageSize) {
        super(pageNumber, pageSize);
        this.starttime = startTime;
        this.endtime = endTime;
        this.sorttype = 0;
        this.vmid = AppKeeper.getInstance().getVmid();
    }

    /**
     * Same as the four-argument form, with the page size fixed at 20.
     */
    public AccountRequest(int pageNumber, long startTime, long endTime) {
        super(pageNumber, 20);
        this.starttime = startTime;
        this.endtime = endTime;
        this.sorttype = 0;
        this.vmid = AppKeeper.getInstance().getVmid();
    }

}
