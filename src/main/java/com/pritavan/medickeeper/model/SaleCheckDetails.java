/*
 * Serializable row for one sale: goods name, picture, count text and sale time text.
 */
package com.pritavan.medickeeper.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class SaleCheckDetails implements Serializable {

    public String goodsName;

    public Drawable goodsPic;

    public String singleCount;

    /**
     * 售卖时间
     */

    public String saleDate;
}
