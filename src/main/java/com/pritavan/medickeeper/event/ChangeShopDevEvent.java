package com.pritavan.medickeeper.event;

import com.pritavan.medickeeper.api.rep.OrganDeviceRep;
import com.pritavan.medickeeper.api.response.LoginInfo;

/**
 * The shop and device the sales statistics ended with.
 */
public class ChangeShopDevEvent {
    public LoginInfo.ShopInfo shop;
    public String vmid;
    public OrganDeviceRep vmids;
}
