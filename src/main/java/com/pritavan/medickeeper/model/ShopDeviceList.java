/*
 * Serializable entry pairing an image with four string fields: a shop name, an id and two goods
 * counts.
 */
package com.pritavan.medickeeper.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ShopDeviceList implements Serializable {

    public Drawable drawable;

    public String shopName;

    public String deviecId;

    public String onSaleGoodsCount;

    public String oosGoodsCount;
}
