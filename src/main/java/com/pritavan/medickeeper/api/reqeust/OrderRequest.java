/*
 * Paged order query over a start and end time for the current machine, serialized under the keys
 * starttime, endtime and sorttype.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.google.gson.annotations.SerializedName;
import com.pritavan.medickeeper.keeper.AppKeeper;

public class OrderRequest extends PageRequest {

    /**
     * Values for sortType; both constructors pick SORT_DESC, so ascending order needs sortType set
     * to SORT_ASC after construction.
     */
    public static final int SORT_DESC = 0;
    public static final int SORT_ASC = 1;
    @SerializedName("starttime")
    public long startTime;
    @SerializedName("endtime")
    public long endTime;
    @SerializedName("sorttype")
    public int sortType;
    public String vmid;

    public OrderRequest(int pageNumber, long startTime, long endTime, int pageSize) {
        super(pageNumber, pageSize);
        this.startTime = startTime;
        this.endTime = endTime;
        this.sortType = SORT_DESC;
        this.vmid = AppKeeper.getInstance().getVmid();
    }

    /**
     * Same as the four-argument form, with the page size fixed at 20.
     */
    public OrderRequest(int pageNumber, long startTime, long endTime) {
        super(pageNumber, 20);
        this.startTime = startTime;
        this.endTime = endTime;
        this.sortType = SORT_DESC;
        this.vmid = AppKeeper.getInstance().getVmid();
    }

}
