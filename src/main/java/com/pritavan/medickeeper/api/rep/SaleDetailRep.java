/*
 * Response holding per-product sale records, each with product number, name, picture, count and
 * creation time as text.
 */
package com.pritavan.medickeeper.api.rep;

import com.pritavan.medickeeper.api.response.BaseInfo;

import java.util.List;

/**
 * 销售明细
 */
public class SaleDetailRep extends BaseInfo {

    public List<ProdDtail> data;

    public class ProdDtail {

        public String prodNo;
        public String prodName;
        public String pic;
        public int count;
        public String creatTime;
    }
}
