/*
 * One catalogue product as nested in GetAllGoodsRep, with double prices, an image list, a slot
 * number, a stocked quantity and a restock flag.
 */
package com.pritavan.medickeeper.api.rep;

import java.util.List;

public class Goods {
    public String id;
    public String prodNo;
    public String productName;
    public double sellPrice;
    public double costPrice;
    public List<String> imgs;
    public int vmChannelNo;
    public int alreadyInNum;
    public String barCode;
    public String batchNum;
    public boolean needAddGoods;
}
