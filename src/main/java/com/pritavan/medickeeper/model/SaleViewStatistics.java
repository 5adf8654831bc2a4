/*
 * Holds one goods picture, a goods name and a monthly sale count stored as a string.
 */
package com.pritavan.medickeeper.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class SaleViewStatistics implements Serializable {

    public Drawable goodsPic;

    public String goodsName;

    public String monthSaleCount;
}
