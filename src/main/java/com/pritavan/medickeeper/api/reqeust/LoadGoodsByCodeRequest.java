/*
 * Looks up goods by barcode for the current station; the constructor takes the code and reads vmid
 * from AppKeeper.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.pritavan.medickeeper.keeper.AppKeeper;

public class LoadGoodsByCodeRequest extends BaseRequest {
    /**
     * 商品条码
     */
    public String code;
    /**
     * 站点id
     */
    public String vmid;

    public LoadGoodsByCodeRequest(String code) {
        this.code = code;
        this.vmid = AppKeeper.getInstance().getVmid();
    }
}
