/*
 * Request whose int type is TYPE_GROUNDING (1) or TYPE_INVENTORY (2); unlike most requests, type
 * is an int and there is no string TYPE constant.
 */
package com.pritavan.medickeeper.api.req;

import com.pritavan.medickeeper.api.reqeust.BaseRequest;

public class GroundingInventoryReq extends BaseRequest {
    public static final int TYPE_GROUNDING = 1;
    public static final int TYPE_INVENTORY = 2;

    public int type;
    public String batchNum;    //批号
    /**
     * Like code and productnum, these fields take comma-separated lists such as 1,2.
     */
    public String channle;     //补入通道   ,1,2
    public String channlold;   //补出通道   1,2
    public String code;        // 商品编码  000001,000002
    public String cost;        //商品供价
    public String price;        //商品售价
    public String productnum;  //商品数量  1,2
    public String userId;      //用户ID
    public String userName;    //用户名称
    public String vmid;        //设备标识
}
