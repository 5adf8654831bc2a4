/*
 * Catalogue request; unlike the other requests, it does not extend BaseRequest.
 */
package com.pritavan.medickeeper.api.req;

public class GetAllGoodsReq  {

    public static final String TYPE = "getAllMedickeeperGoods";
    public String type;
    public String vmid;
}
