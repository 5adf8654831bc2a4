/*
 * Paged stock query for the current machine, twenty items per page, with vmid read from AppKeeper
 * at construction.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.pritavan.medickeeper.keeper.AppKeeper;

public class LoadStockOfGoodsRequest extends PageRequest {

    private static final int PAGE_SIZE = 20;
    private String vmid;

    public LoadStockOfGoodsRequest(int pageNumber) {
        super(pageNumber, PAGE_SIZE);
        this.vmid = AppKeeper.getInstance().getVmid();
    }
}
