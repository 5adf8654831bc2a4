/*
 * Response for the medicine in one device channel slot; its fields sit at the top level rather
 * than under a data member.
 */
package com.pritavan.medickeeper.api.rep;

import com.pritavan.medickeeper.api.response.BaseInfo;

/**
 * 根据设备编号和通道号查询通道药品信息
 */
public class GoodbyChannelVmidRep extends BaseInfo {
    public String id;
    public String pic;
    public String prodNo;
    public String productName;
    public double sellPrice;
    public double costPrice;
    public int vmChannelNo;
    public int alreadyInNum;
    public String barCode;
    public String batchNum;
    public String norms;
    public int status;
}
