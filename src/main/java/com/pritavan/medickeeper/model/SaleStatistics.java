/*
 * Serializable per-goods row holding a picture, a name and a monthly sale count kept as text.
 */
package com.pritavan.medickeeper.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class SaleStatistics implements Serializable {

    public Drawable goodsPic;

    public String goodsName;

    public String monthSaleCount;
}
